/*
 * Binds the views of the activity_favorite_channels layout, whose root is a DrawerLayout, to typed
 * final fields so callers can reach each widget without doing their own lookups. Callers either
 * inflate the layout through one of the inflate methods, which pass the new root to bind, or call
 * bind on a root they already hold. bind looks up every required id under the root in a fixed
 * order, and the first id it cannot find stops the whole binding with a NullPointerException that
 * names that id. A successful bind hands all the views to the private constructor, which stores
 * them once, and getRoot returns the root.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvotra.player.R;

/**
 * Holds one reference per required view, and getRoot is the one method the ViewBinding interface
 * asks for. Every field is final and set only by the constructor, so a binding never changes which
 * views it points at. Each fresh inflation of the layout needs its own binding.
 */
public final class ActivityFavoriteChannelsBinding implements ViewBinding {
  /**
   * The layout root, which is the same object as drawerLayout, since bind gets both by casting the
   * root rather than looking a DrawerLayout up by id.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFullscreen;

  /**
   * Typed as ImageView rather than ImageButton, so the view with this id must be an ImageView or a
   * subclass of it, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final MaterialCardView cardChannels;

  @NonNull
  public final MaterialCardView cardEpg;

  @NonNull
  public final MaterialCardView cardPlayer;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * This is not a child found by id but the root itself, so code can use it as the drawer without
   * going through getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final LinearLayout fsBottomOverlay;

  @NonNull
  public final ImageButton fsBtnAi;

  @NonNull
  public final ImageButton fsBtnAutoVolume;

  @NonNull
  public final ImageButton fsBtnBack;

  @NonNull
  public final ImageButton fsBtnDecoder;

  @NonNull
  public final ImageButton fsBtnGrid;

  @NonNull
  public final ImageButton fsBtnInfo;

  @NonNull
  public final ImageButton fsBtnNext;

  @NonNull
  public final ImageButton fsBtnPlayPause;

  @NonNull
  public final ImageButton fsBtnPrev;

  @NonNull
  public final ImageButton fsBtnProgram;

  @NonNull
  public final ImageButton fsBtnSubtitle;

  @NonNull
  public final ImageButton fsBtnVpn;

  @NonNull
  public final ImageButton fsBtnVpnRotate;

  /**
   * Typed only as View, so bind accepts whatever view class the layout uses for this id, and
   * callers get only the View API on it.
   */
  @NonNull
  public final View fsEpgProgress;

  @NonNull
  public final View fsEpgTrack;

  @NonNull
  public final View fsTopTint;

  @NonNull
  public final TextView fsTxtChannelTitle;

  @NonNull
  public final TextView fsTxtNextTime;

  @NonNull
  public final TextView fsTxtNextTitle;

  @NonNull
  public final TextView fsTxtNowTime;

  @NonNull
  public final TextView fsTxtNowTitle;

  /**
   * Guidelines only guide the layout, but bind still requires both to be present, so removing
   * either from the layout makes bind throw even if no code reads these fields.
   */
  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final LinearLayout layoutOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View previewScrim;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final NavigationView rightNav;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView txtCategoryName;

  @NonNull
  public final TextView txtNextTime;

  @NonNull
  public final TextView txtNextTitle;

  @NonNull
  public final TextView txtNowTime;

  @NonNull
  public final TextView txtNowTitle;

  @NonNull
  public final TextView txtOverlayChannel;

  @NonNull
  public final TextView txtOverlayProgram;

  @NonNull
  public final TextView txtPlayerError;

  /**
   * Only bind calls this, and it passes the views in exactly this parameter order. Many parameters
   * share a type, such as ImageButton or TextView, so swapping two arguments would still compile
   * but would wire fields to the wrong views. The order here and in the call must change together.
   */
  private ActivityFavoriteChannelsBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnFullscreen,
      @NonNull ImageView btnMore, @NonNull MaterialCardView cardChannels,
      @NonNull MaterialCardView cardEpg, @NonNull MaterialCardView cardPlayer,
      @NonNull ConstraintLayout contentRoot, @NonNull DrawerLayout drawerLayout,
      @NonNull TextInputEditText edtSearch, @NonNull LinearLayout fsBottomOverlay,
      @NonNull ImageButton fsBtnAi, @NonNull ImageButton fsBtnAutoVolume,
      @NonNull ImageButton fsBtnBack, @NonNull ImageButton fsBtnDecoder,
      @NonNull ImageButton fsBtnGrid, @NonNull ImageButton fsBtnInfo,
      @NonNull ImageButton fsBtnNext, @NonNull ImageButton fsBtnPlayPause,
      @NonNull ImageButton fsBtnPrev, @NonNull ImageButton fsBtnProgram,
      @NonNull ImageButton fsBtnSubtitle, @NonNull ImageButton fsBtnVpn,
      @NonNull ImageButton fsBtnVpnRotate, @NonNull View fsEpgProgress,
      @NonNull View fsEpgTrack, @NonNull View fsTopTint, @NonNull TextView fsTxtChannelTitle,
      @NonNull TextView fsTxtNextTime, @NonNull TextView fsTxtNextTitle,
      @NonNull TextView fsTxtNowTime, @NonNull TextView fsTxtNowTitle,
      @NonNull Guideline guideHorizontal, @NonNull Guideline guideVertical,
      @NonNull MaterialCardView headerCard, @NonNull LinearLayout layoutOverlay,
      @NonNull PlayerView playerView, @NonNull View previewScrim,
      @NonNull ProgressBar progressLoading, @NonNull NavigationView rightNav,
      @NonNull RecyclerView rvChannels, @NonNull TextInputLayout searchLayout,
      @NonNull TextView txtCategoryName, @NonNull TextView txtNextTime,
      @NonNull TextView txtNextTitle, @NonNull TextView txtNowTime, @NonNull TextView txtNowTitle,
      @NonNull TextView txtOverlayChannel, @NonNull TextView txtOverlayProgram,
      @NonNull TextView txtPlayerError) {
    // @NonNull is not checked at runtime. The values are non-null only because bind never reaches
    // this constructor when any lookup returned null.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFullscreen = btnFullscreen;
    this.btnMore = btnMore;
    this.cardChannels = cardChannels;
    this.cardEpg = cardEpg;
    this.cardPlayer = cardPlayer;
    this.contentRoot = contentRoot;
    this.drawerLayout = drawerLayout;
    this.edtSearch = edtSearch;
    this.fsBottomOverlay = fsBottomOverlay;
    this.fsBtnAi = fsBtnAi;
    this.fsBtnAutoVolume = fsBtnAutoVolume;
    this.fsBtnBack = fsBtnBack;
    this.fsBtnDecoder = fsBtnDecoder;
    this.fsBtnGrid = fsBtnGrid;
    this.fsBtnInfo = fsBtnInfo;
    this.fsBtnNext = fsBtnNext;
    this.fsBtnPlayPause = fsBtnPlayPause;
    this.fsBtnPrev = fsBtnPrev;
    this.fsBtnProgram = fsBtnProgram;
    this.fsBtnSubtitle = fsBtnSubtitle;
    this.fsBtnVpn = fsBtnVpn;
    this.fsBtnVpnRotate = fsBtnVpnRotate;
    this.fsEpgProgress = fsEpgProgress;
    this.fsEpgTrack = fsEpgTrack;
    this.fsTopTint = fsTopTint;
    this.fsTxtChannelTitle = fsTxtChannelTitle;
    this.fsTxtNextTime = fsTxtNextTime;
    this.fsTxtNextTitle = fsTxtNextTitle;
    this.fsTxtNowTime = fsTxtNowTime;
    this.fsTxtNowTitle = fsTxtNowTitle;
    this.guideHorizontal = guideHorizontal;
    this.guideVertical = guideVertical;
    this.headerCard = headerCard;
    this.layoutOverlay = layoutOverlay;
    this.playerView = playerView;
    this.previewScrim = previewScrim;
    this.progressLoading = progressLoading;
    this.rightNav = rightNav;
    this.rvChannels = rvChannels;
    this.searchLayout = searchLayout;
    this.txtCategoryName = txtCategoryName;
    this.txtNextTime = txtNextTime;
    this.txtNextTitle = txtNextTitle;
    this.txtNowTime = txtNowTime;
    this.txtNowTitle = txtNowTitle;
    this.txtOverlayChannel = txtOverlayChannel;
    this.txtOverlayProgram = txtOverlayProgram;
    this.txtPlayerError = txtPlayerError;
  }

  /**
   * Returns the DrawerLayout root, the same object that the drawerLayout field holds.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere, and LayoutInflater ignores the
   * root's layout_ attributes, which need a parent to become layout params.
   */
  @NonNull
  public static ActivityFavoriteChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout params for the root;
   * attachToParent decides only whether the root is then added to that parent.
   */
  @NonNull
  public static ActivityFavoriteChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent, which is what bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_favorite_channels, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException
    // after the inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the root may already sit
    // inside parent when the exception is thrown.
    return bind(root);
  }

  /**
   * The root must be a DrawerLayout that contains every id below as a descendant. Lookups run in
   * the listed order and stop at the first miss. For example, if the layout has no cardEpg, the
   * four lookups before it succeed and id is left holding R.id.cardEpg. The break then skips the
   * constructor call, and the message names that resource in the package:id/cardEpg form that
   * getResourceName returns.
   */
  @NonNull
  public static ActivityFavoriteChannelsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup leave with a single break while id still holds the
    // id that failed. Only a pass where every lookup succeeds reaches the return inside the block.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants, skips the root itself, and returns null
      // when no descendant has the id. The generic result is cast to the declared variable type,
      // so a view of the wrong class throws ClassCastException here instead of the missing-view
      // error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cardChannels;
      MaterialCardView cardChannels = ViewBindings.findChildViewById(rootView, id);
      if (cardChannels == null) {
        break missingId;
      }

      id = R.id.cardEpg;
      MaterialCardView cardEpg = ViewBindings.findChildViewById(rootView, id);
      if (cardEpg == null) {
        break missingId;
      }

      id = R.id.cardPlayer;
      MaterialCardView cardPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayer == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // The DrawerLayout is the root, which findChildViewById would not match, so it is taken by
      // casting. A root of any other class throws ClassCastException here, but only after the
      // seven lookups above have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.edtSearch;
      TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fsBottomOverlay;
      LinearLayout fsBottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fsBottomOverlay == null) {
        break missingId;
      }

      id = R.id.fsBtnAi;
      ImageButton fsBtnAi = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnAi == null) {
        break missingId;
      }

      id = R.id.fsBtnAutoVolume;
      ImageButton fsBtnAutoVolume = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnAutoVolume == null) {
        break missingId;
      }

      id = R.id.fsBtnBack;
      ImageButton fsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnBack == null) {
        break missingId;
      }

      id = R.id.fsBtnDecoder;
      ImageButton fsBtnDecoder = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnDecoder == null) {
        break missingId;
      }

      id = R.id.fsBtnGrid;
      ImageButton fsBtnGrid = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnGrid == null) {
        break missingId;
      }

      id = R.id.fsBtnInfo;
      ImageButton fsBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnInfo == null) {
        break missingId;
      }

      id = R.id.fsBtnNext;
      ImageButton fsBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnNext == null) {
        break missingId;
      }

      id = R.id.fsBtnPlayPause;
      ImageButton fsBtnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnPlayPause == null) {
        break missingId;
      }

      id = R.id.fsBtnPrev;
      ImageButton fsBtnPrev = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnPrev == null) {
        break missingId;
      }

      id = R.id.fsBtnProgram;
      ImageButton fsBtnProgram = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnProgram == null) {
        break missingId;
      }

      id = R.id.fsBtnSubtitle;
      ImageButton fsBtnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnSubtitle == null) {
        break missingId;
      }

      id = R.id.fsBtnVpn;
      ImageButton fsBtnVpn = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnVpn == null) {
        break missingId;
      }

      id = R.id.fsBtnVpnRotate;
      ImageButton fsBtnVpnRotate = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnVpnRotate == null) {
        break missingId;
      }

      // Like fsEpgTrack and fsTopTint, this is found as a plain View, so no class check beyond
      // View applies to it.
      id = R.id.fsEpgProgress;
      View fsEpgProgress = ViewBindings.findChildViewById(rootView, id);
      if (fsEpgProgress == null) {
        break missingId;
      }

      id = R.id.fsEpgTrack;
      View fsEpgTrack = ViewBindings.findChildViewById(rootView, id);
      if (fsEpgTrack == null) {
        break missingId;
      }

      id = R.id.fsTopTint;
      View fsTopTint = ViewBindings.findChildViewById(rootView, id);
      if (fsTopTint == null) {
        break missingId;
      }

      id = R.id.fsTxtChannelTitle;
      TextView fsTxtChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsTxtChannelTitle == null) {
        break missingId;
      }

      id = R.id.fsTxtNextTime;
      TextView fsTxtNextTime = ViewBindings.findChildViewById(rootView, id);
      if (fsTxtNextTime == null) {
        break missingId;
      }

      id = R.id.fsTxtNextTitle;
      TextView fsTxtNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsTxtNextTitle == null) {
        break missingId;
      }

      id = R.id.fsTxtNowTime;
      TextView fsTxtNowTime = ViewBindings.findChildViewById(rootView, id);
      if (fsTxtNowTime == null) {
        break missingId;
      }

      id = R.id.fsTxtNowTitle;
      TextView fsTxtNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsTxtNowTitle == null) {
        break missingId;
      }

      id = R.id.guideHorizontal;
      Guideline guideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal == null) {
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

      id = R.id.layoutOverlay;
      LinearLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      // The media3 PlayerView must be a descendant of the root; bind only stores it and attaches
      // no player.
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previewScrim;
      View previewScrim = ViewBindings.findChildViewById(rootView, id);
      if (previewScrim == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rightNav;
      NavigationView rightNav = ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.txtCategoryName;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txtNextTime;
      TextView txtNextTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNextTime == null) {
        break missingId;
      }

      id = R.id.txtNextTitle;
      TextView txtNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNextTitle == null) {
        break missingId;
      }

      id = R.id.txtNowTime;
      TextView txtNowTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNowTime == null) {
        break missingId;
      }

      id = R.id.txtNowTitle;
      TextView txtNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNowTitle == null) {
        break missingId;
      }

      id = R.id.txtOverlayChannel;
      TextView txtOverlayChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlayChannel == null) {
        break missingId;
      }

      id = R.id.txtOverlayProgram;
      TextView txtOverlayProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlayProgram == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every local holds a non-null view and the
      // binding can be built.
      id = R.id.txtPlayerError;
      TextView txtPlayerError = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerError == null) {
        break missingId;
      }

      // Casts the root again for rootView, so rootView and drawerLayout end up holding the same
      // DrawerLayout.
      return new ActivityFavoriteChannelsBinding((DrawerLayout) rootView, btnBack, btnFullscreen,
          btnMore, cardChannels, cardEpg, cardPlayer, contentRoot, drawerLayout, edtSearch,
          fsBottomOverlay, fsBtnAi, fsBtnAutoVolume, fsBtnBack, fsBtnDecoder, fsBtnGrid,
          fsBtnInfo, fsBtnNext, fsBtnPlayPause, fsBtnPrev, fsBtnProgram, fsBtnSubtitle, fsBtnVpn,
          fsBtnVpnRotate, fsEpgProgress, fsEpgTrack, fsTopTint, fsTxtChannelTitle, fsTxtNextTime,
          fsTxtNextTitle, fsTxtNowTime, fsTxtNowTitle, guideHorizontal, guideVertical, headerCard,
          layoutOverlay, playerView, previewScrim, progressLoading, rightNav, rvChannels,
          searchLayout, txtCategoryName, txtNextTime, txtNextTitle, txtNowTime, txtNowTitle,
          txtOverlayChannel, txtOverlayProgram, txtPlayerError);
    }
    // Reached only through a break, so id is the first required id that was not found.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of being returned as null, so
    // callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
