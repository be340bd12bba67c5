/*
 * Builds one object that holds a typed reference to each view with an id in the channel list
 * layout, whose root is a DrawerLayout. Callers start at one of the two inflate methods or, if
 * they already have an inflated root, at bind. inflate creates the view tree and may attach it to
 * a parent, then passes the root to bind. bind looks up every child id in a fixed order, casts
 * each to its field type, and hands the results to the private constructor. If a required view is
 * missing, bind throws instead of returning a partial object, and the fields never change after
 * construction.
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
 * Every public field is final and is set once by the constructor, so a caller can keep the binding
 * and read views from it without null checks for as long as it holds the view tree.
 */
public final class ActivityChannelListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same root object here and to
   * drawerLayout, so both refer to one DrawerLayout instance.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final MaterialCardView cardChannels;

  @NonNull
  public final MaterialCardView cardEpg;

  @NonNull
  public final MaterialCardView cardPlayer;

  @NonNull
  public final LinearLayout categoryTitleBlock;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Not looked up by id like the other fields: bind casts the root view itself into this field, so
   * it is always identical to getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputEditText edtSearch;

  /**
   * This field and the fs-prefixed ones after it are found the same way as the rest: by an id
   * whose name matches the field name, and cast to the declared type.
   */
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
   * Declared as plain View, so only View methods are available here unless the caller casts; the
   * layout may use any View subclass for this id.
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
   * Both Guideline fields are held like any other child; the binding only exposes them and never
   * reads or moves them.
   */
  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final LinearLayout layoutOverlay;

  /**
   * Only a reference to the media3 view; the binding never attaches a player, so the caller must
   * do that before anything plays.
   */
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
  public final TextView txtCategorySub;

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
   * Private, so instances come only from bind. The constructor copies each argument into the field
   * of the same name with no checks, because bind has already rejected null lookups before calling
   * it.
   */
  private ActivityChannelListBinding(@NonNull DrawerLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnFullscreen, @NonNull ImageView btnMore,
      @NonNull MaterialCardView cardChannels, @NonNull MaterialCardView cardEpg,
      @NonNull MaterialCardView cardPlayer, @NonNull LinearLayout categoryTitleBlock,
      @NonNull ConstraintLayout contentRoot, @NonNull DrawerLayout drawerLayout,
      @NonNull TextInputEditText edtSearch, @NonNull LinearLayout fsBottomOverlay,
      @NonNull ImageButton fsBtnAi, @NonNull ImageButton fsBtnAutoVolume,
      @NonNull ImageButton fsBtnBack, @NonNull ImageButton fsBtnDecoder,
      @NonNull ImageButton fsBtnGrid, @NonNull ImageButton fsBtnInfo,
      @NonNull ImageButton fsBtnNext, @NonNull ImageButton fsBtnPlayPause,
      @NonNull ImageButton fsBtnPrev, @NonNull ImageButton fsBtnProgram,
      @NonNull ImageButton fsBtnSubtitle, @NonNull ImageButton fsBtnVpn,
      @NonNull ImageButton fsBtnVpnRotate, @NonNull View fsEpgProgress, @NonNull View fsEpgTrack,
      @NonNull View fsTopTint, @NonNull TextView fsTxtChannelTitle,
      @NonNull TextView fsTxtNextTime, @NonNull TextView fsTxtNextTitle,
      @NonNull TextView fsTxtNowTime, @NonNull TextView fsTxtNowTitle,
      @NonNull Guideline guideHorizontal, @NonNull Guideline guideVertical,
      @NonNull MaterialCardView headerCard, @NonNull LinearLayout layoutOverlay,
      @NonNull PlayerView playerView, @NonNull View previewScrim,
      @NonNull ProgressBar progressLoading, @NonNull NavigationView rightNav,
      @NonNull RecyclerView rvChannels, @NonNull TextInputLayout searchLayout,
      @NonNull TextView txtCategoryName, @NonNull TextView txtCategorySub,
      @NonNull TextView txtNextTime, @NonNull TextView txtNextTitle, @NonNull TextView txtNowTime,
      @NonNull TextView txtNowTitle, @NonNull TextView txtOverlayChannel,
      @NonNull TextView txtOverlayProgram, @NonNull TextView txtPlayerError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFullscreen = btnFullscreen;
    this.btnMore = btnMore;
    this.cardChannels = cardChannels;
    this.cardEpg = cardEpg;
    this.cardPlayer = cardPlayer;
    this.categoryTitleBlock = categoryTitleBlock;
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
    this.txtCategorySub = txtCategorySub;
    this.txtNextTime = txtNextTime;
    this.txtNextTitle = txtNextTitle;
    this.txtNowTime = txtNowTime;
    this.txtNowTitle = txtNowTitle;
    this.txtOverlayChannel = txtOverlayChannel;
    this.txtOverlayProgram = txtOverlayProgram;
    this.txtPlayerError = txtPlayerError;
  }

  /**
   * Returns the DrawerLayout that was inflated or passed to bind; this is the view a caller
   * installs, for example with setContentView.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout root's parent-dependent layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater in every case, so the result is the layout's own root rather
    // than the parent. If true were passed, inflate would return the parent, and bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_channel_list, parent, false);
    // Attaching is done by hand after inflation. A caller that passes attachToParent true must
    // pass a non-null parent, or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root goes through the same lookup path as a view supplied directly to bind, so both
    // entry points give the same checks and errors.
    return bind(root);
  }

  /**
   * The root must be a DrawerLayout, or a ClassCastException is thrown at the cast below. Every
   * other listed id must resolve to a descendant of the matching type. The first missing id stops
   * the lookups and is reported by name.
   */
  @NonNull
  public static ActivityChannelListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the error path turns into a resource name.
    int id;
    // A labeled block: each failed lookup breaks out of it, skips the return at the end, and falls
    // through to the code that throws.
    missingId: {
      // Lookups run in the same order as the fields and constructor parameters. For example, if
      // btnBack exists but btnFullscreen does not, the second check breaks with id set to
      // btnFullscreen.
      id = R.id.btnBack;
      // ViewBindings.findChildViewById returns its result as the requested type. If a view has the
      // id but a different class, the assignment throws ClassCastException instead of returning
      // null.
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

      id = R.id.categoryTitleBlock;
      LinearLayout categoryTitleBlock = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleBlock == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and id is not updated, since this step has no null
      // check and cannot break out of the block.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups resume after the root cast. From here each result again must be non-null, or the
      // block exits with id naming the failed view.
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

      // Each fs lookup follows the same pattern. A missing id here reports fsBtnVpnRotate, even if
      // later ids such as fsEpgProgress are also missing, because the search stops at the first
      // failure.
      id = R.id.fsBtnVpnRotate;
      ImageButton fsBtnVpnRotate = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnVpnRotate == null) {
        break missingId;
      }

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

      // Expects the view with this id to be a media3 PlayerView or a subclass; a view of another
      // class here throws ClassCastException rather than being reported as missing.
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

      // The search layout and its edit text are looked up separately. Neither is checked against
      // the other, so both only need to exist somewhere under the root.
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

      id = R.id.txtCategorySub;
      TextView txtCategorySub = ViewBindings.findChildViewById(rootView, id);
      if (txtCategorySub == null) {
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

      // Last lookup. Passing this check means every field type and id has been verified, so the
      // constructor below gets only non-null views.
      id = R.id.txtPlayerError;
      TextView txtPlayerError = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerError == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. This and drawerLayout are the same
      // object, which is why getRoot and the drawerLayout field always agree.
      return new ActivityChannelListBinding((DrawerLayout) rootView, btnBack, btnFullscreen,
          btnMore, cardChannels, cardEpg, cardPlayer, categoryTitleBlock, contentRoot, drawerLayout,
          edtSearch, fsBottomOverlay, fsBtnAi, fsBtnAutoVolume, fsBtnBack, fsBtnDecoder, fsBtnGrid,
          fsBtnInfo, fsBtnNext, fsBtnPlayPause, fsBtnPrev, fsBtnProgram, fsBtnSubtitle, fsBtnVpn,
          fsBtnVpnRotate, fsEpgProgress, fsEpgTrack, fsTopTint, fsTxtChannelTitle, fsTxtNextTime,
          fsTxtNextTitle, fsTxtNowTime, fsTxtNowTitle, guideHorizontal, guideVertical, headerCard,
          layoutOverlay, playerView, previewScrim, progressLoading, rightNav, rvChannels,
          searchLayout, txtCategoryName, txtCategorySub, txtNextTime, txtNextTitle, txtNowTime,
          txtNowTitle, txtOverlayChannel, txtOverlayProgram, txtPlayerError);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the missing view, for example txtPlayerError if that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout without one of the listed views fails at bind
    // time. Callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
