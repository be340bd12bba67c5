/*
 * Holds typed references to the nine named views of the activity_recently_watched layout, whose
 * root is a ConstraintLayout. Inflating always ends in bind. bind looks up each id below the root
 * in a fixed order and throws on the first one absent. Any instance that is returned therefore
 * holds all nine views, none null.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorvotra.player.R;

public final class ActivityRecentlyWatchedBinding implements ViewBinding {
  /**
   * The root returned by getRoot, typed as ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final ImageButton btnMore;

  /**
   * A Material Components MaterialCardView. The layout must use this class, or a subclass of it,
   * under this id.
   */
  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvRecentChannels;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so it is reached only from bind after every lookup has succeeded. Each argument goes
   * into the field of the same name.
   */
  private ActivityRecentlyWatchedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView btnClearAll, @NonNull ImageButton btnMore,
      @NonNull MaterialCardView headerCard, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView rvRecentChannels, @NonNull TextView txtEmpty,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearAll = btnClearAll;
    this.btnMore = btnMore;
    this.headerCard = headerCard;
    this.progressLoading = progressLoading;
    this.rvRecentChannels = rvRecentChannels;
    this.txtEmpty = txtEmpty;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentlyWatchedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentlyWatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout parameters. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_recently_watched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentlyWatchedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The search covers only views below rootView. A view that has this id but is not an
      // ImageButton throws ClassCastException on assignment.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      // Typed as TextView, so the view under this id must be a TextView or a subclass of it.
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.headerCard;
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rvRecentChannels;
      RecyclerView rvRecentChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentChannels == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout, after all nine
      // ids were found.
      return new ActivityRecentlyWatchedBinding((ConstraintLayout) rootView, btnBack, btnClearAll,
          btnMore, headerCard, progressLoading, rvRecentChannels, txtEmpty, txtSubtitle, txtTitle);
    }
    // Only reachable through a break. For example, if txtEmpty and txtTitle are both missing, the
    // message names txtEmpty, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
