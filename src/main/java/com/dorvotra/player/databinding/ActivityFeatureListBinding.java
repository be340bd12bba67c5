/*
 * Binds the views of the activity_feature_list layout to typed fields, so callers reach them
 * without repeated lookups. Instances come from inflate, which builds the tree from that layout
 * and passes its root to bind, or from bind called directly on a root the caller already holds.
 * bind looks up each of the sixteen required children by id in a fixed order and builds the
 * instance only when all are found; otherwise it throws. Every field is final and set once, so an
 * instance keeps pointing at the views found when it was bound.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public final class ActivityFeatureListBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot(); its static type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnVoice;

  @NonNull
  public final LinearLayout chipRow;

  @NonNull
  public final LinearLayout chipRow2;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final HorizontalScrollView chipScroll2;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final LinearLayout searchRow;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor stores them without further checks.
   */
  private ActivityFeatureListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageButton btnBack, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnVoice, @NonNull LinearLayout chipRow,
      @NonNull LinearLayout chipRow2, @NonNull HorizontalScrollView chipScroll,
      @NonNull HorizontalScrollView chipScroll2, @NonNull EditText editSearch,
      @NonNull MaterialCardView headerCard, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView rvItems, @NonNull LinearLayout searchRow, @NonNull TextView txtEmpty,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnVoice = btnVoice;
    this.chipRow = chipRow;
    this.chipRow2 = chipRow2;
    this.chipScroll = chipScroll;
    this.chipScroll2 = chipScroll2;
    this.editSearch = editSearch;
    this.headerCard = headerCard;
    this.progressLoading = progressLoading;
    this.rvItems = rvItems;
    this.searchRow = searchRow;
    this.txtEmpty = txtEmpty;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the view callers add to a window or
    // parent.
    return rootView;
  }

  @NonNull
  public static ActivityFeatureListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, so layout
    // attributes on the root take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters here and the root is added by hand afterwards. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_feature_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes inflated and caller-supplied roots through the same lookups.
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null the break leaves
    // id naming that first missing view and the later lookups never run. For example, if btnAction
    // and btnBack are found but btnMore is not, the block exits with id equal to R.id.btnMore.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      ImageButton btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chipRow;
      LinearLayout chipRow = ViewBindings.findChildViewById(rootView, id);
      if (chipRow == null) {
        break missingId;
      }

      id = R.id.chipRow2;
      LinearLayout chipRow2 = ViewBindings.findChildViewById(rootView, id);
      if (chipRow2 == null) {
        break missingId;
      }

      id = R.id.chipScroll;
      HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = R.id.chipScroll2;
      HorizontalScrollView chipScroll2 = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll2 == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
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

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.searchRow;
      LinearLayout searchRow = ViewBindings.findChildViewById(rootView, id);
      if (searchRow == null) {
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

      // Reached only when all sixteen lookups succeeded; the cast then requires the root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new ActivityFeatureListBinding((ConstraintLayout) rootView, btnAction, btnBack, btnMore,
          btnVoice, chipRow, chipRow2, chipScroll, chipScroll2, editSearch, headerCard,
          progressLoading, rvItems, searchRow, txtEmpty, txtSubtitle, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
