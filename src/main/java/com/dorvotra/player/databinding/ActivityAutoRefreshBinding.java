/*
 * Binds the auto-refresh layout's views to typed fields: back and more buttons, a refresh-now
 * text, an interval options container, a progress bar and two status texts. Callers either inflate
 * the layout, which then calls bind, or bind a view they already have. bind checks the seven
 * children in a fixed order and builds the binding only when all are found. On the first missing
 * id it throws a NullPointerException naming that id's resource.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

/**
 * Each public field is final and set once in the constructor, so the binding always refers to the
 * views of the root it was built from.
 */
public final class ActivityAutoRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton autoRefreshBack;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final TextView btnRefreshNow;

  @NonNull
  public final LinearLayout intervalOptions;

  @NonNull
  public final ProgressBar refreshProgress;

  @NonNull
  public final TextView refreshStatusDetail;

  @NonNull
  public final TextView refreshStatusTitle;

  /**
   * Private; bind is the only caller, so the arguments are always the views it found under the
   * same root.
   */
  private ActivityAutoRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton autoRefreshBack, @NonNull ImageButton btnMore,
      @NonNull TextView btnRefreshNow, @NonNull LinearLayout intervalOptions,
      @NonNull ProgressBar refreshProgress, @NonNull TextView refreshStatusDetail,
      @NonNull TextView refreshStatusTitle) {
    this.rootView = rootView;
    this.autoRefreshBack = autoRefreshBack;
    this.btnMore = btnMore;
    this.btnRefreshNow = btnRefreshNow;
    this.intervalOptions = intervalOptions;
    this.refreshProgress = refreshProgress;
    this.refreshStatusDetail = refreshStatusDetail;
    this.refreshStatusTitle = refreshStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, so bind
    // works on the inflated view.
    View root = inflater.inflate(R.layout.activity_auto_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoRefreshBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be reported by name below.
    int id;
    // Lookups run in declaration order; when several views are absent, only the earliest in that
    // order is reported.
    missingId: {
      id = R.id.autoRefreshBack;
      ImageButton autoRefreshBack = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRefreshNow;
      TextView btnRefreshNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshNow == null) {
        break missingId;
      }

      id = R.id.intervalOptions;
      LinearLayout intervalOptions = ViewBindings.findChildViewById(rootView, id);
      if (intervalOptions == null) {
        break missingId;
      }

      id = R.id.refreshProgress;
      ProgressBar refreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgress == null) {
        break missingId;
      }

      id = R.id.refreshStatusDetail;
      TextView refreshStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (refreshStatusDetail == null) {
        break missingId;
      }

      id = R.id.refreshStatusTitle;
      TextView refreshStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (refreshStatusTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven children were found, so a root
      // of another type fails only once every lookup has passed.
      return new ActivityAutoRefreshBinding((LinearLayout) rootView, autoRefreshBack, btnMore,
          btnRefreshNow, intervalOptions, refreshProgress, refreshStatusDetail, refreshStatusTitle);
    }
    // The exception text joins the fixed prefix with the resource name, e.g.
    // package:id/refreshProgress if the progress bar was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
