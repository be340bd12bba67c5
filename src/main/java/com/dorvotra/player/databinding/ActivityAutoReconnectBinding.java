/*
 * Binds the auto-reconnect layout's root LinearLayout, two image buttons, an options container and
 * two status texts to public fields. inflate inflates the layout, optionally adds it to a parent,
 * and passes the root to bind. bind looks up the five children in order and returns a binding only
 * when all are present. Otherwise it throws a NullPointerException that names the first missing
 * id.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class ActivityAutoReconnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton autoReconnectBack;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final LinearLayout reconnectOptions;

  @NonNull
  public final TextView reconnectStatusDetail;

  @NonNull
  public final TextView reconnectStatusTitle;

  /**
   * Reached only from bind after every view was found, so each public field holds a real view.
   */
  private ActivityAutoReconnectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton autoReconnectBack, @NonNull ImageButton btnMore,
      @NonNull LinearLayout reconnectOptions, @NonNull TextView reconnectStatusDetail,
      @NonNull TextView reconnectStatusTitle) {
    this.rootView = rootView;
    this.autoReconnectBack = autoReconnectBack;
    this.btnMore = btnMore;
    this.reconnectOptions = reconnectOptions;
    this.reconnectStatusDetail = reconnectStatusDetail;
    this.reconnectStatusTitle = reconnectStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching happens below, after
    // inflation and before binding.
    View root = inflater.inflate(R.layout.activity_auto_reconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoReconnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be reported by name below.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below
    // without repeating the throw.
    missingId: {
      id = R.id.autoReconnectBack;
      ImageButton autoReconnectBack = ViewBindings.findChildViewById(rootView, id);
      if (autoReconnectBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.reconnectOptions;
      LinearLayout reconnectOptions = ViewBindings.findChildViewById(rootView, id);
      if (reconnectOptions == null) {
        break missingId;
      }

      id = R.id.reconnectStatusDetail;
      TextView reconnectStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (reconnectStatusDetail == null) {
        break missingId;
      }

      id = R.id.reconnectStatusTitle;
      TextView reconnectStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (reconnectStatusTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, even when all
      // five children were found.
      return new ActivityAutoReconnectBinding((LinearLayout) rootView, autoReconnectBack, btnMore,
          reconnectOptions, reconnectStatusDetail, reconnectStatusTitle);
    }
    // The id left over from the failed lookup is turned into its resource name, for example
    // package:id/reconnectOptions when only that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
