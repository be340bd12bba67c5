/*
 * Wraps the manage-categories layout, whose root is a LinearLayout, and gives typed access to its
 * two image buttons, progress bar, recycler view and empty-state text. Both inflate overloads
 * inflate R.layout.activity_manage_categories and then call bind. bind resolves the five ids in
 * order and either returns a binding with every field set or throws, naming the first id it could
 * not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class ActivityManageCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton manageCategoriesBack;

  @NonNull
  public final ProgressBar progressManageCategories;

  @NonNull
  public final RecyclerView rvManageCategories;

  @NonNull
  public final TextView txtManageCategoriesEmpty;

  private ActivityManageCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnMore, @NonNull ImageButton manageCategoriesBack,
      @NonNull ProgressBar progressManageCategories, @NonNull RecyclerView rvManageCategories,
      @NonNull TextView txtManageCategoriesEmpty) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.manageCategoriesBack = manageCategoriesBack;
    this.progressManageCategories = progressManageCategories;
    this.rvManageCategories = rvManageCategories;
    this.txtManageCategoriesEmpty = txtManageCategoriesEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes become LayoutParams of the parent's
    // type; attachToRoot stays false so the returned view is the inflated root, which bind
    // expects.
    View root = inflater.inflate(R.layout.activity_manage_categories, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every failed lookup breaks out with id still set to that view's id; if btnMore and
    // txtManageCategoriesEmpty are both absent, only btnMore is reported, because lookups stop at
    // the first gap.
    missingId: {
      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.manageCategoriesBack;
      ImageButton manageCategoriesBack = ViewBindings.findChildViewById(rootView, id);
      if (manageCategoriesBack == null) {
        break missingId;
      }

      id = R.id.progressManageCategories;
      ProgressBar progressManageCategories = ViewBindings.findChildViewById(rootView, id);
      if (progressManageCategories == null) {
        break missingId;
      }

      id = R.id.rvManageCategories;
      RecyclerView rvManageCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvManageCategories == null) {
        break missingId;
      }

      id = R.id.txtManageCategoriesEmpty;
      TextView txtManageCategoriesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtManageCategoriesEmpty == null) {
        break missingId;
      }

      // The LinearLayout cast is not covered by the lookups, so a different root class throws
      // ClassCastException here after all five views were found.
      return new ActivityManageCategoriesBinding((LinearLayout) rootView, btnMore,
          manageCategoriesBack, progressManageCategories, rvManageCategories,
          txtManageCategoriesEmpty);
    }
    // Turns the numeric id into its readable resource name so the message names the layout entry,
    // for example one ending in id/rvManageCategories.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
