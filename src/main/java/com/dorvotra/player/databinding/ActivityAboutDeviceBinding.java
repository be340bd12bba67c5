/*
 * Connects the views of the about-device layout to typed fields so callers can use them without
 * looking up ids. Both inflate methods inflate the layout and then call bind. bind finds each
 * required child by id, in a fixed order, and builds the binding only when all of them exist. If
 * any is missing, bind throws a NullPointerException naming the first id it could not find.
 * getRoot then returns the layout's root LinearLayout.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class ActivityAboutDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it is
   * given, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutAppName;

  @NonNull
  public final TextView aboutAppVersion;

  @NonNull
  public final ImageButton aboutBack;

  @NonNull
  public final TextView aboutPlatformChip;

  @NonNull
  public final ScrollView aboutScroll;

  @NonNull
  public final LinearLayout aboutSections;

  @NonNull
  public final ImageButton btnMore;

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup
   * succeeded, so none of the public fields is null.
   */
  private ActivityAboutDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutAppName, @NonNull TextView aboutAppVersion,
      @NonNull ImageButton aboutBack, @NonNull TextView aboutPlatformChip,
      @NonNull ScrollView aboutScroll, @NonNull LinearLayout aboutSections,
      @NonNull ImageButton btnMore) {
    this.rootView = rootView;
    this.aboutAppName = aboutAppName;
    this.aboutAppVersion = aboutAppVersion;
    this.aboutBack = aboutBack;
    this.aboutPlatformChip = aboutPlatformChip;
    this.aboutScroll = aboutScroll;
    this.aboutSections = aboutSections;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: a non-null parent still lets the inflater build layout params
    // for the root, and the step below does any attaching.
    View root = inflater.inflate(R.layout.activity_about_device, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be reported by name below.
    int id;
    // A break skips the return at the end of the block and falls through to the exception, so the
    // exception is reached only after a failed lookup.
    missingId: {
      id = R.id.aboutAppName;
      TextView aboutAppName = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppName == null) {
        break missingId;
      }

      id = R.id.aboutAppVersion;
      TextView aboutAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppVersion == null) {
        break missingId;
      }

      id = R.id.aboutBack;
      ImageButton aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.aboutPlatformChip;
      TextView aboutPlatformChip = ViewBindings.findChildViewById(rootView, id);
      if (aboutPlatformChip == null) {
        break missingId;
      }

      id = R.id.aboutScroll;
      ScrollView aboutScroll = ViewBindings.findChildViewById(rootView, id);
      if (aboutScroll == null) {
        break missingId;
      }

      id = R.id.aboutSections;
      LinearLayout aboutSections = ViewBindings.findChildViewById(rootView, id);
      if (aboutSections == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      return new ActivityAboutDeviceBinding((LinearLayout) rootView, aboutAppName,
          aboutAppVersion, aboutBack, aboutPlatformChip, aboutScroll, aboutSections, btnMore);
    }
    // If both aboutBack and btnMore are missing, id still holds aboutBack's id because that lookup
    // runs first, so the message ends with its full resource name, in the form
    // package:id/aboutBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
