/*
 * Gives typed access to the nineteen views of the login layout plus its ConstraintLayout root, so
 * callers use fields instead of finding and casting views themselves. Both inflate overloads
 * inflate R.layout.activity_login and then call bind. bind looks up every required id under the
 * root in a fixed order. It either builds the binding with all references set or throws, naming
 * the first id it could not find. An instance holds only these references and never changes them,
 * and getRoot hands back the view to put on screen.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.dorvotra.player.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot; bind casts whatever view it is
   * given to this type when it builds the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout brandingContainer;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final CheckBox chkRemember;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtUsername;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final FrameLayout loginCard;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final CircularProgressIndicator loginLoading;

  @NonNull
  public final LinearLayout loginLoadingLayout;

  @NonNull
  public final TextView loginVpnHint;

  @NonNull
  public final TextView loginVpnLabel;

  @NonNull
  public final SwitchMaterial loginVpnSwitch;

  @NonNull
  public final LinearLayout loginVpnToggle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTagline;

  @NonNull
  public final TextView txtLoading;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout brandingContainer, @NonNull MaterialButton btnLogin,
      @NonNull CheckBox chkRemember, @NonNull TextInputEditText edtPassword,
      @NonNull TextInputEditText edtUsername, @NonNull Guideline guideline,
      @NonNull ImageView imgLogo, @NonNull ConstraintLayout leftPanel,
      @NonNull FrameLayout loginCard, @NonNull LinearLayout loginContainer,
      @NonNull CircularProgressIndicator loginLoading, @NonNull LinearLayout loginLoadingLayout,
      @NonNull TextView loginVpnHint, @NonNull TextView loginVpnLabel,
      @NonNull SwitchMaterial loginVpnSwitch, @NonNull LinearLayout loginVpnToggle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTagline, @NonNull TextView txtLoading) {
    this.rootView = rootView;
    this.brandingContainer = brandingContainer;
    this.btnLogin = btnLogin;
    this.chkRemember = chkRemember;
    this.edtPassword = edtPassword;
    this.edtUsername = edtUsername;
    this.guideline = guideline;
    this.imgLogo = imgLogo;
    this.leftPanel = leftPanel;
    this.loginCard = loginCard;
    this.loginContainer = loginContainer;
    this.loginLoading = loginLoading;
    this.loginLoadingLayout = loginLoadingLayout;
    this.loginVpnHint = loginVpnHint;
    this.loginVpnLabel = loginVpnLabel;
    this.loginVpnSwitch = loginVpnSwitch;
    this.loginVpnToggle = loginVpnToggle;
    this.tvSubtitle = tvSubtitle;
    this.tvTagline = tvTagline;
    this.txtLoading = txtLoading;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout rather than the plain View
   * the ViewBinding interface declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's own
   * layout_ attributes are dropped until the view is added somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the parent's kind of
    // LayoutParams from the root's layout attributes, yet still returns the inflated root rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, otherwise addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view tree, not only one made by inflate, as long as every required id
   * exists beneath the given view.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup jumps to the shared error path after the block, with id still set to the
    // id that failed; reaching the return inside the block means all nineteen lookups succeeded.
    missingId: {
      // Lookups run in alphabetical order of the field names, and that order only decides which id
      // is reported: if btnLogin and txtLoading are both absent, the error names btnLogin and the
      // later lookups never run.
      id = R.id.brandingContainer;
      // findChildViewById searches beneath rootView, so the root itself is never matched, and each
      // result is returned already typed to the local variable it is assigned to.
      LinearLayout brandingContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandingContainer == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.chkRemember;
      CheckBox chkRemember = ViewBindings.findChildViewById(rootView, id);
      if (chkRemember == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      TextInputEditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.loginCard;
      FrameLayout loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.loginLoading;
      CircularProgressIndicator loginLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginLoading == null) {
        break missingId;
      }

      id = R.id.loginLoadingLayout;
      LinearLayout loginLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingLayout == null) {
        break missingId;
      }

      id = R.id.loginVpnHint;
      TextView loginVpnHint = ViewBindings.findChildViewById(rootView, id);
      if (loginVpnHint == null) {
        break missingId;
      }

      id = R.id.loginVpnLabel;
      TextView loginVpnLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginVpnLabel == null) {
        break missingId;
      }

      id = R.id.loginVpnSwitch;
      SwitchMaterial loginVpnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginVpnSwitch == null) {
        break missingId;
      }

      id = R.id.loginVpnToggle;
      LinearLayout loginVpnToggle = ViewBindings.findChildViewById(rootView, id);
      if (loginVpnToggle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTagline;
      TextView tvTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagline == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      // The lookups above never check the root's class, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, even though every child was found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, brandingContainer, btnLogin,
          chkRemember, edtPassword, edtUsername, guideline, imgLogo, leftPanel, loginCard,
          loginContainer, loginLoading, loginLoadingLayout, loginVpnHint, loginVpnLabel,
          loginVpnSwitch, loginVpnToggle, tvSubtitle, tvTagline, txtLoading);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/edtUsername, so the message points at the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it; the bind call fails before any
    // partly built binding can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
