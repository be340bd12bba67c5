/*
 * Wraps the master channel search layout and exposes typed references to its buttons, search
 * input, header card, progress bar, results list and status text, with a ConstraintLayout root.
 * Both inflate overloads inflate R.layout.activity_master_channel_search and then pass the result
 * to bind. bind looks up the nine ids alphabetically under the root and only builds the object
 * once all of them are found. A missing view ends the call with an exception naming its id, so a
 * binding that exists always has every field filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvotra.player.R;

public final class ActivityMasterChannelSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower ConstraintLayout type; bind
   * supplies it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMore;

  /**
   * searchLayout and edtMasterSearch are bound as two separate fields, each with its own id
   * lookup, so code can reach the edit field directly without going through the layout.
   */
  @NonNull
  public final TextInputEditText edtMasterSearch;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final RecyclerView rvMasterResults;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final LinearLayout titleGroup;

  @NonNull
  public final TextView txtSearchStatus;

  private ActivityMasterChannelSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnMore,
      @NonNull TextInputEditText edtMasterSearch, @NonNull MaterialCardView headerCard,
      @NonNull ProgressBar progressSearch, @NonNull RecyclerView rvMasterResults,
      @NonNull TextInputLayout searchLayout, @NonNull LinearLayout titleGroup,
      @NonNull TextView txtSearchStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.edtMasterSearch = edtMasterSearch;
    this.headerCard = headerCard;
    this.progressSearch = progressSearch;
    this.rvMasterResults = rvMasterResults;
    this.searchLayout = searchLayout;
    this.titleGroup = titleGroup;
    this.txtSearchStatus = txtSearchStatus;
  }

  /**
   * Returns the exact view passed to bind, narrowed from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the root get no LayoutParams until the
   * view is added to a ViewGroup.
   */
  @NonNull
  public static ActivityMasterChannelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterChannelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the root's layout attributes be turned into the parent's
    // LayoutParams; attachToRoot false keeps the return value as the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_master_channel_search, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterChannelSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out to the error path with id still holding the id it searched for,
    // so the message always names the first view in this order that is absent.
    missingId: {
      // The order decides which gap is reported: if btnBack and txtSearchStatus are both missing,
      // only btnBack appears in the error.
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

      id = R.id.edtMasterSearch;
      TextInputEditText edtMasterSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtMasterSearch == null) {
        break missingId;
      }

      id = R.id.headerCard;
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.progressSearch;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.rvMasterResults;
      RecyclerView rvMasterResults = ViewBindings.findChildViewById(rootView, id);
      if (rvMasterResults == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.txtSearchStatus;
      TextView txtSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchStatus == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups succeed, and a root of another
      // class fails here with ClassCastException, not the missing-view error.
      return new ActivityMasterChannelSearchBinding((ConstraintLayout) rootView, btnBack, btnMore,
          edtMasterSearch, headerCard, progressSearch, rvMasterResults, searchLayout, titleGroup,
          txtSearchStatus);
    }
    // getResourceName maps the numeric id to a readable name such as one ending in
    // id/searchLayout, so a broken layout is reported by entry rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
