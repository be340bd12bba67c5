/*
 * Holds typed references to the eleven named views of the activity_parental_lock layout, whose
 * root is a LinearLayout. Both inflate methods build the view tree from that layout and pass it to
 * bind. bind looks up each required id below the root in a fixed order and throws on the first id
 * it cannot find. Only bind calls the private constructor, so any instance that is returned holds
 * all eleven views, none of them null.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityParentalLockBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is private and reached only through getRoot, which returns
   * it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLockNow;

  @NonNull
  public final TextView btnLockOff;

  @NonNull
  public final TextView btnLockSave;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton parentalBack;

  @NonNull
  public final TextView parentalError;

  @NonNull
  public final TextView parentalStatus;

  @NonNull
  public final EditText pinFirst;

  @NonNull
  public final EditText pinSecond;

  @NonNull
  public final ProgressBar progressParental;

  @NonNull
  public final RecyclerView rvParental;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded. Each
   * argument is stored unchanged in the field of the same name.
   */
  private ActivityParentalLockBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLockNow,
      @NonNull TextView btnLockOff, @NonNull TextView btnLockSave, @NonNull ImageButton btnMore,
      @NonNull ImageButton parentalBack, @NonNull TextView parentalError,
      @NonNull TextView parentalStatus, @NonNull EditText pinFirst, @NonNull EditText pinSecond,
      @NonNull ProgressBar progressParental, @NonNull RecyclerView rvParental) {
    this.rootView = rootView;
    this.btnLockNow = btnLockNow;
    this.btnLockOff = btnLockOff;
    this.btnLockSave = btnLockSave;
    this.btnMore = btnMore;
    this.parentalBack = parentalBack;
    this.parentalError = parentalError;
    this.parentalStatus = parentalStatus;
    this.pinFirst = pinFirst;
    this.pinSecond = pinSecond;
    this.progressParental = progressParental;
    this.rvParental = rvParental;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentalLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentalLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parental_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityParentalLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnLockNow;
      // findChildViewById searches the views below rootView, not rootView itself. If a view with
      // this id exists but is not a TextView, the assignment throws ClassCastException instead of
      // reaching the null check.
      TextView btnLockNow = ViewBindings.findChildViewById(rootView, id);
      if (btnLockNow == null) {
        break missingId;
      }

      id = R.id.btnLockOff;
      TextView btnLockOff = ViewBindings.findChildViewById(rootView, id);
      if (btnLockOff == null) {
        break missingId;
      }

      id = R.id.btnLockSave;
      TextView btnLockSave = ViewBindings.findChildViewById(rootView, id);
      if (btnLockSave == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.parentalBack;
      ImageButton parentalBack = ViewBindings.findChildViewById(rootView, id);
      if (parentalBack == null) {
        break missingId;
      }

      id = R.id.parentalError;
      TextView parentalError = ViewBindings.findChildViewById(rootView, id);
      if (parentalError == null) {
        break missingId;
      }

      id = R.id.parentalStatus;
      TextView parentalStatus = ViewBindings.findChildViewById(rootView, id);
      if (parentalStatus == null) {
        break missingId;
      }

      id = R.id.pinFirst;
      EditText pinFirst = ViewBindings.findChildViewById(rootView, id);
      if (pinFirst == null) {
        break missingId;
      }

      id = R.id.pinSecond;
      EditText pinSecond = ViewBindings.findChildViewById(rootView, id);
      if (pinSecond == null) {
        break missingId;
      }

      id = R.id.progressParental;
      ProgressBar progressParental = ViewBindings.findChildViewById(rootView, id);
      if (progressParental == null) {
        break missingId;
      }

      id = R.id.rvParental;
      RecyclerView rvParental = ViewBindings.findChildViewById(rootView, id);
      if (rvParental == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // every id was found.
      return new ActivityParentalLockBinding((LinearLayout) rootView, btnLockNow, btnLockOff,
          btnLockSave, btnMore, parentalBack, parentalError, parentalStatus, pinFirst, pinSecond,
          progressParental, rvParental);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // both pinSecond and rvParental are absent, the message names pinSecond, because it is checked
    // first. getResourceName gives the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
