/*
 * Wraps the dashboard screen's view tree so callers reach each child through a typed final field
 * instead of repeated id lookups. Control runs inflate, then bind, then the private constructor:
 * inflate builds the tree from the activity_dashboard layout, bind finds every required id beneath
 * the root, and the constructor stores the results. The root must be a DrawerLayout, and it is
 * exposed both by getRoot and by the drawerLayout field, which hold the same object. If any id is
 * absent, bind throws instead of returning, so a binding that exists has every field set.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.dorvotra.player.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root view
 * through getRoot.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after casting it. This is the same reference that is stored
   * in drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor. Replacing one of these
   * views at runtime therefore leaves this field pointing at the old view.
   */
  @NonNull
  public final MaterialCardView accountCard;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final MaterialButton btnRenew;

  @NonNull
  public final MaterialCardView cardCatchup;

  @NonNull
  public final MaterialCardView cardEvents;

  @NonNull
  public final MaterialCardView cardFavorites;

  @NonNull
  public final MaterialCardView cardLiveEvents;

  @NonNull
  public final MaterialCardView cardLiveTv;

  @NonNull
  public final MaterialCardView cardNotification;

  @NonNull
  public final MaterialCardView cardSettings;

  @NonNull
  public final MaterialCardView cardSupport;

  @NonNull
  public final MaterialCardView cardTrending;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * This field is not found by id. It is the root itself, cast in bind, so it never refers to a
   * nested drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Both guidelines are in the required set like every other field. Removing either from the
   * layout makes bind throw, even though they show no content.
   */
  @NonNull
  public final Guideline footerGuide;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout menuContainer;

  /**
   * Found like the other children, by searching beneath the root for its id.
   */
  @NonNull
  public final NavigationView rightNav;

  @NonNull
  public final TextView txtAccountType;

  @NonNull
  public final TextView txtAccountUpdated;

  @NonNull
  public final TextView txtClock;

  @NonNull
  public final TextView txtConnections;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtExpiry;

  @NonNull
  public final TextView txtPlan;

  @NonNull
  public final TextView txtRemaining;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtVpnStatus;

  /**
   * Only bind calls this constructor. Many parameters share a type, for example the fourteen
   * TextViews, so swapping two of them at the call site would still compile but attach a field to
   * the wrong view.
   */
  private ActivityDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialCardView accountCard, @NonNull ImageView btnMore,
      @NonNull MaterialButton btnRenew, @NonNull MaterialCardView cardCatchup,
      @NonNull MaterialCardView cardEvents, @NonNull MaterialCardView cardFavorites,
      @NonNull MaterialCardView cardLiveEvents, @NonNull MaterialCardView cardLiveTv,
      @NonNull MaterialCardView cardNotification, @NonNull MaterialCardView cardSettings,
      @NonNull MaterialCardView cardSupport, @NonNull MaterialCardView cardTrending,
      @NonNull ConstraintLayout contentRoot, @NonNull DrawerLayout drawerLayout,
      @NonNull Guideline footerGuide, @NonNull Guideline guideVertical,
      @NonNull MaterialCardView headerCard, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layoutTime, @NonNull LinearLayout layoutTitle,
      @NonNull LinearLayout menuContainer, @NonNull NavigationView rightNav, @NonNull TextView txtAccountType,
      @NonNull TextView txtAccountUpdated, @NonNull TextView txtClock, @NonNull TextView txtConnections,
      @NonNull TextView txtDate, @NonNull TextView txtExpiry, @NonNull TextView txtPlan,
      @NonNull TextView txtRemaining, @NonNull TextView txtStatus, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle, @NonNull TextView txtUserName, @NonNull TextView txtVpnStatus) {
    // Plain field stores with no checks. Non-null values are guaranteed because bind returns early
    // through the throw on any failed lookup.
    this.rootView = rootView;
    this.accountCard = accountCard;
    this.btnMore = btnMore;
    this.btnRenew = btnRenew;
    this.cardCatchup = cardCatchup;
    this.cardEvents = cardEvents;
    this.cardFavorites = cardFavorites;
    this.cardLiveEvents = cardLiveEvents;
    this.cardLiveTv = cardLiveTv;
    this.cardNotification = cardNotification;
    this.cardSettings = cardSettings;
    this.cardSupport = cardSupport;
    this.cardTrending = cardTrending;
    this.contentRoot = contentRoot;
    this.drawerLayout = drawerLayout;
    this.footerGuide = footerGuide;
    this.guideVertical = guideVertical;
    this.headerCard = headerCard;
    this.imgLogo = imgLogo;
    this.layoutTime = layoutTime;
    this.layoutTitle = layoutTitle;
    this.menuContainer = menuContainer;
    this.rightNav = rightNav;
    this.txtAccountType = txtAccountType;
    this.txtAccountUpdated = txtAccountUpdated;
    this.txtClock = txtClock;
    this.txtConnections = txtConnections;
    this.txtDate = txtDate;
    this.txtExpiry = txtExpiry;
    this.txtPlan = txtPlan;
    this.txtRemaining = txtRemaining;
    this.txtStatus = txtStatus;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
    this.txtVpnStatus = txtVpnStatus;
  }

  /**
   * Returns the same DrawerLayout as the drawerLayout field. This is the view a caller hands to
   * the screen as its content.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. The layout's root is therefore built without a parent to
   * resolve its layout parameters against.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. With attach
    // set to true, inflate would return the parent instead of the layout's root, and bind would
    // then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call fails with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the returned fields refer to views that are already
    // in the parent when one was given.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a DrawerLayout, or the casts below throw ClassCastException.
   * Each lookup searches the views beneath rootView for one id and yields null when no such view
   * is found.
   */
  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit. Before each search the id variable is
    // set to the id being sought, so after a break it still names the view that was missing.
    missingId: {
      // Lookups run in a fixed order, and the first null stops all later ones. If both txtClock
      // and txtDate were missing, only txtClock would be reported, because it is checked first.
      id = R.id.accountCard;
      MaterialCardView accountCard = ViewBindings.findChildViewById(rootView, id);
      if (accountCard == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRenew;
      MaterialButton btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.cardCatchup;
      MaterialCardView cardCatchup = ViewBindings.findChildViewById(rootView, id);
      if (cardCatchup == null) {
        break missingId;
      }

      id = R.id.cardEvents;
      MaterialCardView cardEvents = ViewBindings.findChildViewById(rootView, id);
      if (cardEvents == null) {
        break missingId;
      }

      id = R.id.cardFavorites;
      MaterialCardView cardFavorites = ViewBindings.findChildViewById(rootView, id);
      if (cardFavorites == null) {
        break missingId;
      }

      id = R.id.cardLiveEvents;
      MaterialCardView cardLiveEvents = ViewBindings.findChildViewById(rootView, id);
      if (cardLiveEvents == null) {
        break missingId;
      }

      id = R.id.cardLiveTv;
      MaterialCardView cardLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (cardLiveTv == null) {
        break missingId;
      }

      id = R.id.cardNotification;
      MaterialCardView cardNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardNotification == null) {
        break missingId;
      }

      id = R.id.cardSettings;
      MaterialCardView cardSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardSettings == null) {
        break missingId;
      }

      id = R.id.cardSupport;
      MaterialCardView cardSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardSupport == null) {
        break missingId;
      }

      id = R.id.cardTrending;
      MaterialCardView cardTrending = ViewBindings.findChildViewById(rootView, id);
      if (cardTrending == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // No lookup or null check here, because the root is reused directly. A root of any other
      // type fails at this cast, before any later lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.footerGuide;
      Guideline footerGuide = ViewBindings.findChildViewById(rootView, id);
      if (footerGuide == null) {
        break missingId;
      }

      id = R.id.guideVertical;
      Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.headerCard;
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // The navigation view must sit beneath the root like the other children. Assigning it to the
      // root itself would fail this search.
      id = R.id.rightNav;
      NavigationView rightNav = ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }

      id = R.id.txtAccountType;
      TextView txtAccountType = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountType == null) {
        break missingId;
      }

      id = R.id.txtAccountUpdated;
      TextView txtAccountUpdated = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountUpdated == null) {
        break missingId;
      }

      id = R.id.txtClock;
      TextView txtClock = ViewBindings.findChildViewById(rootView, id);
      if (txtClock == null) {
        break missingId;
      }

      id = R.id.txtConnections;
      TextView txtConnections = ViewBindings.findChildViewById(rootView, id);
      if (txtConnections == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtExpiry;
      TextView txtExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiry == null) {
        break missingId;
      }

      id = R.id.txtPlan;
      TextView txtPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtPlan == null) {
        break missingId;
      }

      id = R.id.txtRemaining;
      TextView txtRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtRemaining == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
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

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // This is the last required id. Reaching the end of this check means all lookups have
      // succeeded.
      id = R.id.txtVpnStatus;
      TextView txtVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtVpnStatus == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both casts act on the same object,
      // so rootView and drawerLayout end up equal.
      return new ActivityDashboardBinding((DrawerLayout) rootView, accountCard, btnMore, btnRenew,
          cardCatchup, cardEvents, cardFavorites, cardLiveEvents, cardLiveTv, cardNotification,
          cardSettings, cardSupport, cardTrending, contentRoot, drawerLayout, footerGuide,
          guideVertical, headerCard, imgLogo, layoutTime, layoutTitle, menuContainer, rightNav,
          txtAccountType, txtAccountUpdated, txtClock, txtConnections, txtDate, txtExpiry, txtPlan,
          txtRemaining, txtStatus, txtSubtitle, txtTitle, txtUserName, txtVpnStatus);
    }
    // Runs only after a break. It turns the int id into its resource name, so the message shows a
    // readable package, type and entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate declare nothing. A layout that lacks any required
    // id fails here the first time it is bound, instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
