package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

/**
 * Binds the five required children of activity_epg_channel_list; every public field is non-null
 * after bind() returns.
 */
public final class ActivityEpgChannelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefreshNow;

  @NonNull
  public final LinearLayout channelContainer;

  @NonNull
  public final LinearLayout epgHeaderContainer;

  @NonNull
  public final LinearLayout epgRowsContainer;

  @NonNull
  public final TextView txtEpgStatus;

  /**
   * Private: instances come only from bind(), after every view has been found.
   */
  private ActivityEpgChannelListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRefreshNow, @NonNull LinearLayout channelContainer,
      @NonNull LinearLayout epgHeaderContainer, @NonNull LinearLayout epgRowsContainer,
      @NonNull TextView txtEpgStatus) {
    this.rootView = rootView;
    this.btnRefreshNow = btnRefreshNow;
    this.channelContainer = channelContainer;
    this.epgHeaderContainer = epgHeaderContainer;
    this.epgRowsContainer = epgRowsContainer;
    this.txtEpgStatus = txtEpgStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpgChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpgChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; passing attachToParent as true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_epg_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpgChannelListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was missing.
      id = R.id.btnRefreshNow;
      // findChildViewById looks below rootView, not at rootView itself.
      Button btnRefreshNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshNow == null) {
        break missingId;
      }

      id = R.id.channelContainer;
      LinearLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      id = R.id.epgHeaderContainer;
      LinearLayout epgHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgHeaderContainer == null) {
        break missingId;
      }

      id = R.id.epgRowsContainer;
      LinearLayout epgRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgRowsContainer == null) {
        break missingId;
      }

      id = R.id.txtEpgStatus;
      TextView txtEpgStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEpgStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even after
      // all five lookups succeed.
      return new ActivityEpgChannelListBinding((LinearLayout) rootView, btnRefreshNow,
          channelContainer, epgHeaderContainer, epgRowsContainer, txtEpgStatus);
    }
    // Reached only from a break; the resource name replaces the raw integer id in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
