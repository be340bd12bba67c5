/*
 * Binds the views of the activity_live_support layout, whose root is a LinearLayout, to twenty
 * typed final fields. inflate builds the tree from that layout and hands the root to bind; bind
 * may also be given a root the caller already has. bind looks up every child by id in a fixed
 * order, stops at the first that is absent and throws a NullPointerException naming it, and
 * otherwise passes all twenty views and the root to the private constructor. Nothing is looked up
 * again later, so the fields keep referring to the views present at bind time.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class ActivityLiveSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind obtains it by casting the root it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnPickImage;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final LinearLayout channelColumn;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final LinearLayout composer;

  @NonNull
  public final LinearLayout imageBar;

  @NonNull
  public final ImageButton imageCancel;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView readOnlyNote;

  @NonNull
  public final LinearLayout replyBar;

  @NonNull
  public final ImageButton replyCancel;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageButton supportBack;

  @NonNull
  public final TextView supportSubtitle;

  /**
   * Private, so the only way to obtain an instance is through bind, whose checks guarantee each
   * argument is non-null; the constructor just stores them.
   */
  private ActivityLiveSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnPickImage, @NonNull ImageButton btnSend,
      @NonNull LinearLayout channelColumn, @NonNull RecyclerView channelList,
      @NonNull TextView channelTitle, @NonNull LinearLayout composer,
      @NonNull LinearLayout imageBar, @NonNull ImageButton imageCancel,
      @NonNull ImageView imagePreview, @NonNull EditText messageInput,
      @NonNull RecyclerView messageList, @NonNull ProgressBar messageProgress,
      @NonNull TextView messageStatus, @NonNull TextView readOnlyNote,
      @NonNull LinearLayout replyBar, @NonNull ImageButton replyCancel,
      @NonNull TextView replyText, @NonNull ImageButton supportBack,
      @NonNull TextView supportSubtitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnPickImage = btnPickImage;
    this.btnSend = btnSend;
    this.channelColumn = channelColumn;
    this.channelList = channelList;
    this.channelTitle = channelTitle;
    this.composer = composer;
    this.imageBar = imageBar;
    this.imageCancel = imageCancel;
    this.imagePreview = imagePreview;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.messageProgress = messageProgress;
    this.messageStatus = messageStatus;
    this.readOnlyNote = readOnlyNote;
    this.replyBar = replyBar;
    this.replyCancel = replyCancel;
    this.replyText = replyText;
    this.supportBack = supportBack;
    this.supportSubtitle = supportSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLiveSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching even when attachToParent is true; the explicit
    // addView that follows does the attaching, and it requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_live_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any required id fails in the same way
    // regardless of how the root was created.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id being searched, so a break leaves it naming the
    // first view that was not found. For example, if the first nineteen views exist but
    // supportSubtitle does not, nineteen lookups succeed, the twentieth returns null, and the
    // block exits with id equal to R.id.supportSubtitle.
    missingId: {
      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPickImage;
      ImageButton btnPickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPickImage == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.channelColumn;
      LinearLayout channelColumn = ViewBindings.findChildViewById(rootView, id);
      if (channelColumn == null) {
        break missingId;
      }

      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.composer;
      LinearLayout composer = ViewBindings.findChildViewById(rootView, id);
      if (composer == null) {
        break missingId;
      }

      id = R.id.imageBar;
      LinearLayout imageBar = ViewBindings.findChildViewById(rootView, id);
      if (imageBar == null) {
        break missingId;
      }

      id = R.id.imageCancel;
      ImageButton imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.messageProgress;
      ProgressBar messageProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.readOnlyNote;
      TextView readOnlyNote = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyNote == null) {
        break missingId;
      }

      id = R.id.replyBar;
      LinearLayout replyBar = ViewBindings.findChildViewById(rootView, id);
      if (replyBar == null) {
        break missingId;
      }

      id = R.id.replyCancel;
      ImageButton replyCancel = ViewBindings.findChildViewById(rootView, id);
      if (replyCancel == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.supportBack;
      ImageButton supportBack = ViewBindings.findChildViewById(rootView, id);
      if (supportBack == null) {
        break missingId;
      }

      id = R.id.supportSubtitle;
      TextView supportSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (supportSubtitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found their views; the cast requires the root to be a
      // LinearLayout, and a root of another type throws ClassCastException here.
      return new ActivityLiveSupportBinding((LinearLayout) rootView, btnMore, btnPickImage, btnSend,
          channelColumn, channelList, channelTitle, composer, imageBar, imageCancel, imagePreview,
          messageInput, messageList, messageProgress, messageStatus, readOnlyNote, replyBar,
          replyCancel, replyText, supportBack, supportSubtitle);
    }
    // Resolves the id left by the failed lookup into its package:type/entry name for the message;
    // only the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
