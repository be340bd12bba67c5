/*
 * Binds the views of the activity_live_category layout, whose root is a DrawerLayout, to typed
 * final fields. inflate creates the tree from that layout and passes its root to bind, and bind
 * can also be called on a root obtained elsewhere. bind resolves fifteen children by id in a fixed
 * order, takes the root itself as the drawerLayout field, and builds the instance; the first child
 * it cannot find stops the search and causes a NullPointerException naming that id.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvotra.player.R;

public final class ActivityLiveCategoryBinding implements ViewBinding {
  /**
   * Same object as the drawerLayout field; both come from the root passed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Not looked up: bind fills it by casting the root, so this field and getRoot() return the same
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final ConstraintLayout favoritesSection;

  @NonNull
  public final ConstraintLayout headerCard;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Holds the ViewStub found at bind time. Inflating a ViewStub replaces it in the hierarchy, so
   * afterwards this field still refers to the detached stub, and calling bind on a tree whose stub
   * was already inflated fails at this id.
   */
  @NonNull
  public final ViewStub rightNavStub;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvFavorite;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView txtAllCategories;

  @NonNull
  public final TextView txtCategoryCount;

  @NonNull
  public final TextView txtFavoriteCount;

  @NonNull
  public final TextView txtFavoriteTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so only bind creates instances, after its null checks; no checks are repeated here.
   */
  private ActivityLiveCategoryBinding(@NonNull DrawerLayout rootView, @NonNull ImageView btnMore,
      @NonNull ConstraintLayout contentRoot, @NonNull DrawerLayout drawerLayout,
      @NonNull TextInputEditText edtSearch, @NonNull ConstraintLayout favoritesSection,
      @NonNull ConstraintLayout headerCard, @NonNull ImageView imgLogo,
      @NonNull ViewStub rightNavStub, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvFavorite, @NonNull TextInputLayout searchLayout,
      @NonNull TextView txtAllCategories, @NonNull TextView txtCategoryCount,
      @NonNull TextView txtFavoriteCount, @NonNull TextView txtFavoriteTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.contentRoot = contentRoot;
    this.drawerLayout = drawerLayout;
    this.edtSearch = edtSearch;
    this.favoritesSection = favoritesSection;
    this.headerCard = headerCard;
    this.imgLogo = imgLogo;
    this.rightNavStub = rightNavStub;
    this.rvCategories = rvCategories;
    this.rvFavorite = rvFavorite;
    this.searchLayout = searchLayout;
    this.txtAllCategories = txtAllCategories;
    this.txtCategoryCount = txtCategoryCount;
    this.txtFavoriteCount = txtFavoriteCount;
    this.txtFavoriteTitle = txtFavoriteTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityLiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes that need a container stay
    // unapplied until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the root itself when asked, so parent is
    // used for layout parameters either way. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_live_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the first id whose view was
    // missing. For example, if btnMore is found but contentRoot is not, the block exits with id
    // equal to R.id.contentRoot and the remaining thirteen lookups are skipped.
    missingId: {
      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // The root stands in for the drawerLayout view and is cast directly, so a root that is not a
      // DrawerLayout throws ClassCastException here, before the later lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.edtSearch;
      TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.favoritesSection;
      ConstraintLayout favoritesSection = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSection == null) {
        break missingId;
      }

      id = R.id.headerCard;
      ConstraintLayout headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // A ViewStub is still in the tree only until it is inflated, so this lookup succeeds only if
      // the stub is unused when bind runs.
      id = R.id.rightNavStub;
      ViewStub rightNavStub = ViewBindings.findChildViewById(rootView, id);
      if (rightNavStub == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvFavorite;
      RecyclerView rvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorite == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.txtAllCategories;
      TextView txtAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (txtAllCategories == null) {
        break missingId;
      }

      id = R.id.txtCategoryCount;
      TextView txtCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryCount == null) {
        break missingId;
      }

      id = R.id.txtFavoriteCount;
      TextView txtFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoriteCount == null) {
        break missingId;
      }

      id = R.id.txtFavoriteTitle;
      TextView txtFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFavoriteTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views; the root is cast again to
      // match the constructor's DrawerLayout parameter.
      return new ActivityLiveCategoryBinding((DrawerLayout) rootView, btnMore, contentRoot,
          drawerLayout, edtSearch, favoritesSection, headerCard, imgLogo, rightNavStub, rvCategories,
          rvFavorite, searchLayout, txtAllCategories, txtCategoryCount, txtFavoriteCount,
          txtFavoriteTitle, txtTitle);
    }
    // Converts the last id tried into its readable resource name, so the error message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
