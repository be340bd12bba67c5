/*
 * Holds typed references to the views of the activity_player layout, whose root is a
 * ConstraintLayout. It exposes thirty-six public fields: thirty-five are found by id, and root is
 * the layout's own root. Both inflate methods build the tree from that layout and hand it to bind.
 * bind checks each id in the order written and stops with an exception naming the first one
 * absent. Only bind calls the private constructor, so every instance holds every view, and
 * rootView and root always point at the same object.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same ConstraintLayout object that the public root field
   * exposes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomOverlay;

  @NonNull
  public final ImageButton btnAi;

  @NonNull
  public final ImageButton btnAspect;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnChat;

  @NonNull
  public final ImageButton btnDecoder;

  @NonNull
  public final ImageButton btnGrid;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final ImageButton btnProgram;

  @NonNull
  public final ImageButton btnSubtitle;

  @NonNull
  public final ImageButton btnVpn;

  @NonNull
  public final ImageButton btnVpnRotate;

  @NonNull
  public final LinearLayout controlsRow;

  /**
   * Typed as a plain View, so the layout may put a view of any class under this id without a cast
   * failing.
   */
  @NonNull
  public final View epgProgress;

  /**
   * Also a plain View, so any class of view with this id is accepted.
   */
  @NonNull
  public final View epgTrack;

  @NonNull
  public final ImageView imgChannelLogo;

  @NonNull
  public final TextView labelNext;

  @NonNull
  public final TextView labelNow;

  /**
   * A Media3 UI PlayerView. The layout must use this class, or a subclass of it, under this id.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by id. bind fills it from rootView itself, so it can never be the cause of a
   * missing-view failure.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View topTint;

  @NonNull
  public final TextView txtChannelNumber;

  @NonNull
  public final TextView txtChannelTitle;

  @NonNull
  public final TextView txtClock;

  @NonNull
  public final TextView txtFocusLabel;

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
  public final TextView txtPlayerError;

  /**
   * Private, so only bind creates instances, and only once all thirty-five lookups have succeeded.
   * Arguments are stored one-to-one into the fields of the same names.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomOverlay, @NonNull ImageButton btnAi, @NonNull ImageButton btnAspect,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnChat, @NonNull ImageButton btnDecoder,
      @NonNull ImageButton btnGrid, @NonNull ImageButton btnInfo, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPlayPause, @NonNull ImageButton btnPrev,
      @NonNull ImageButton btnProgram, @NonNull ImageButton btnSubtitle, @NonNull ImageButton btnVpn,
      @NonNull ImageButton btnVpnRotate, @NonNull LinearLayout controlsRow,
      @NonNull View epgProgress, @NonNull View epgTrack, @NonNull ImageView imgChannelLogo,
      @NonNull TextView labelNext, @NonNull TextView labelNow, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root, @NonNull View topTint,
      @NonNull TextView txtChannelNumber, @NonNull TextView txtChannelTitle, @NonNull TextView txtClock,
      @NonNull TextView txtFocusLabel, @NonNull TextView txtNextTime, @NonNull TextView txtNextTitle,
      @NonNull TextView txtNowTime, @NonNull TextView txtNowTitle,
      @NonNull TextView txtOverlayChannel, @NonNull TextView txtPlayerError) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.btnAi = btnAi;
    this.btnAspect = btnAspect;
    this.btnBack = btnBack;
    this.btnChat = btnChat;
    this.btnDecoder = btnDecoder;
    this.btnGrid = btnGrid;
    this.btnInfo = btnInfo;
    this.btnMore = btnMore;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.btnProgram = btnProgram;
    this.btnSubtitle = btnSubtitle;
    this.btnVpn = btnVpn;
    this.btnVpnRotate = btnVpnRotate;
    this.controlsRow = controlsRow;
    this.epgProgress = epgProgress;
    this.epgTrack = epgTrack;
    this.imgChannelLogo = imgChannelLogo;
    this.labelNext = labelNext;
    this.labelNow = labelNow;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.root = root;
    this.topTint = topTint;
    this.txtChannelNumber = txtChannelNumber;
    this.txtChannelTitle = txtChannelTitle;
    this.txtClock = txtClock;
    this.txtFocusLabel = txtFocusLabel;
    this.txtNextTime = txtNextTime;
    this.txtNextTitle = txtNextTitle;
    this.txtNowTime = txtNowTime;
    this.txtNowTitle = txtNowTitle;
    this.txtOverlayChannel = txtOverlayChannel;
    this.txtPlayerError = txtPlayerError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The declared return type is narrowed from View to ConstraintLayout, so callers can use
    // layout-specific members without casting.
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing id throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomOverlay;
      // Each lookup searches the views beneath rootView, not rootView itself. A view that has the
      // right id but the wrong class throws ClassCastException on assignment instead of returning
      // null.
      LinearLayout bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.btnAi;
      ImageButton btnAi = ViewBindings.findChildViewById(rootView, id);
      if (btnAi == null) {
        break missingId;
      }

      id = R.id.btnAspect;
      ImageButton btnAspect = ViewBindings.findChildViewById(rootView, id);
      if (btnAspect == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChat;
      ImageButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnDecoder;
      ImageButton btnDecoder = ViewBindings.findChildViewById(rootView, id);
      if (btnDecoder == null) {
        break missingId;
      }

      id = R.id.btnGrid;
      ImageButton btnGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnProgram;
      ImageButton btnProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnProgram == null) {
        break missingId;
      }

      id = R.id.btnSubtitle;
      ImageButton btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      id = R.id.btnVpn;
      ImageButton btnVpn = ViewBindings.findChildViewById(rootView, id);
      if (btnVpn == null) {
        break missingId;
      }

      id = R.id.btnVpnRotate;
      ImageButton btnVpnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnVpnRotate == null) {
        break missingId;
      }

      id = R.id.controlsRow;
      LinearLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = R.id.epgProgress;
      // Because the local is a plain View, only a missing id, never a wrong class, can stop the
      // check here.
      View epgProgress = ViewBindings.findChildViewById(rootView, id);
      if (epgProgress == null) {
        break missingId;
      }

      id = R.id.epgTrack;
      View epgTrack = ViewBindings.findChildViewById(rootView, id);
      if (epgTrack == null) {
        break missingId;
      }

      id = R.id.imgChannelLogo;
      ImageView imgChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgChannelLogo == null) {
        break missingId;
      }

      id = R.id.labelNext;
      TextView labelNext = ViewBindings.findChildViewById(rootView, id);
      if (labelNext == null) {
        break missingId;
      }

      id = R.id.labelNow;
      TextView labelNow = ViewBindings.findChildViewById(rootView, id);
      if (labelNow == null) {
        break missingId;
      }

      id = R.id.playerView;
      // If the layout put a different class under this id, the assignment throws
      // ClassCastException before the null check.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast sits between the lookups. A missing id earlier in the list is reported first. A
      // root that is not a ConstraintLayout fails here with ClassCastException, before topTint or
      // any later id is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.topTint;
      View topTint = ViewBindings.findChildViewById(rootView, id);
      if (topTint == null) {
        break missingId;
      }

      id = R.id.txtChannelNumber;
      TextView txtChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelNumber == null) {
        break missingId;
      }

      id = R.id.txtChannelTitle;
      TextView txtChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelTitle == null) {
        break missingId;
      }

      id = R.id.txtClock;
      TextView txtClock = ViewBindings.findChildViewById(rootView, id);
      if (txtClock == null) {
        break missingId;
      }

      id = R.id.txtFocusLabel;
      TextView txtFocusLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFocusLabel == null) {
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

      id = R.id.txtPlayerError;
      // This is the last of the thirty-five lookups. Passing it means every required view was
      // found.
      TextView txtPlayerError = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerError == null) {
        break missingId;
      }

      // rootView is cast again here. Because it is the same object already held in root, the first
      // two constructor arguments are the same object.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, bottomOverlay, btnAi, btnAspect,
          btnBack, btnChat, btnDecoder, btnGrid, btnInfo, btnMore, btnNext, btnPlayPause, btnPrev,
          btnProgram, btnSubtitle, btnVpn, btnVpnRotate, controlsRow, epgProgress, epgTrack,
          imgChannelLogo, labelNext, labelNow, playerView, progressBar, root, topTint,
          txtChannelNumber, txtChannelTitle, txtClock, txtFocusLabel, txtNextTime, txtNextTitle,
          txtNowTime, txtNowTitle, txtOverlayChannel, txtPlayerError);
    }
    // Reached only by a break. id holds the first failing lookup. For example, if btnVpn and
    // txtClock are both absent, only btnVpn is named, in the package:type/entry form from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
