/*
 * Holds typed references to the views of the support-message layout, whose root is a LinearLayout
 * rather than a card. inflate reads the layout and passes its root to bind. bind looks up seven
 * children by id, authorBadge and authorName first and replyQuote last, and stops at the first one
 * that is absent. Unlike the card bindings, the root is not exposed as a public field. It is cast
 * to LinearLayout only when the holder is constructed, after every lookup has succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class ItemSupportMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView authorBadge;

    @NonNull
    public final TextView authorName;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout extras;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView messageTime;

    @NonNull
    public final TextView replyQuote;

    private ItemSupportMessageBinding(@NonNull LinearLayout rootView,
            @NonNull TextView authorBadge, @NonNull TextView authorName, @NonNull ImageView avatar,
            @NonNull LinearLayout extras, @NonNull TextView messageText,
            @NonNull TextView messageTime, @NonNull TextView replyQuote) {
        this.rootView = rootView;
        this.authorBadge = authorBadge;
        this.authorName = authorName;
        this.avatar = avatar;
        this.extras = extras;
        this.messageText = messageText;
        this.messageTime = messageTime;
        this.replyQuote = replyQuote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSupportMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout params are not resolved against any container
        // here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSupportMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_support_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSupportMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.authorBadge;
            TextView authorBadge = ViewBindings.findChildViewById(rootView, id);
            if (authorBadge == null) {
                break missingId;
            }

            id = R.id.authorName;
            TextView authorName = ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.extras;
            // extras must be a LinearLayout. A view with this id of another type fails the
            // assignment with ClassCastException rather than causing a break.
            LinearLayout extras = ViewBindings.findChildViewById(rootView, id);
            if (extras == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.messageTime;
            TextView messageTime = ViewBindings.findChildViewById(rootView, id);
            if (messageTime == null) {
                break missingId;
            }

            id = R.id.replyQuote;
            TextView replyQuote = ViewBindings.findChildViewById(rootView, id);
            if (replyQuote == null) {
                break missingId;
            }

            // The root cast happens only here. A root that is not a LinearLayout throws
            // ClassCastException after all seven lookups have passed, while a missing child still
            // yields the NullPointerException below first.
            return new ItemSupportMessageBinding((LinearLayout) rootView, authorBadge, authorName,
                    avatar, extras, messageText, messageTime, replyQuote);
        }
        // If avatar is absent while authorBadge and authorName were found, the message names
        // avatar. extras, messageText, messageTime and replyQuote are then never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
