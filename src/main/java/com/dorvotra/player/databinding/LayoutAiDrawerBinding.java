/*
 * Holds typed references to the views of the assistant drawer layout: containers for chips and
 * messages, a scroll view, an input field, two image buttons and three text views. inflate reads
 * the layout and passes its root to bind. bind checks the children by id in a fixed order and
 * stops at the first one that is absent. aiPanel is not looked up at all; it is the root itself,
 * so aiPanel and getRoot return the same LinearLayout.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class LayoutAiDrawerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout aiChips;

    @NonNull
    public final TextView aiClear;

    @NonNull
    public final ImageButton aiClose;

    @NonNull
    public final EditText aiInput;

    @NonNull
    public final LinearLayout aiMessages;

    @NonNull
    public final TextView aiOnline;

    @NonNull
    public final LinearLayout aiPanel;

    @NonNull
    public final ScrollView aiScroll;

    @NonNull
    public final ImageButton aiSend;

    @NonNull
    public final TextView aiStatus;

    private LayoutAiDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aiChips,
            @NonNull TextView aiClear, @NonNull ImageButton aiClose, @NonNull EditText aiInput,
            @NonNull LinearLayout aiMessages, @NonNull TextView aiOnline,
            @NonNull LinearLayout aiPanel, @NonNull ScrollView aiScroll,
            @NonNull ImageButton aiSend, @NonNull TextView aiStatus) {
        this.rootView = rootView;
        this.aiChips = aiChips;
        this.aiClear = aiClear;
        this.aiClose = aiClose;
        this.aiInput = aiInput;
        this.aiMessages = aiMessages;
        this.aiOnline = aiOnline;
        this.aiPanel = aiPanel;
        this.aiScroll = aiScroll;
        this.aiSend = aiSend;
        this.aiStatus = aiStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAiDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving it to the caller to put getRoot into a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAiDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. addView below does so only on request, and
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.layout_ai_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAiDrawerBinding bind(@NonNull View rootView) {
        // Each id assignment comes before its lookup, so the exception after the block can name
        // the first child that was not found.
        int id;
        missingId: {
            id = R.id.aiChips;
            LinearLayout aiChips = ViewBindings.findChildViewById(rootView, id);
            if (aiChips == null) {
                break missingId;
            }

            id = R.id.aiClear;
            TextView aiClear = ViewBindings.findChildViewById(rootView, id);
            if (aiClear == null) {
                break missingId;
            }

            id = R.id.aiClose;
            ImageButton aiClose = ViewBindings.findChildViewById(rootView, id);
            if (aiClose == null) {
                break missingId;
            }

            id = R.id.aiInput;
            EditText aiInput = ViewBindings.findChildViewById(rootView, id);
            if (aiInput == null) {
                break missingId;
            }

            id = R.id.aiMessages;
            LinearLayout aiMessages = ViewBindings.findChildViewById(rootView, id);
            if (aiMessages == null) {
                break missingId;
            }

            id = R.id.aiOnline;
            TextView aiOnline = ViewBindings.findChildViewById(rootView, id);
            if (aiOnline == null) {
                break missingId;
            }

            // This cast sits between the aiOnline and aiScroll lookups. A root that is not a
            // LinearLayout therefore throws ClassCastException only after the first six children
            // were found, and a missing one among those is reported first as a
            // NullPointerException.
            LinearLayout aiPanel = (LinearLayout) rootView;

            id = R.id.aiScroll;
            ScrollView aiScroll = ViewBindings.findChildViewById(rootView, id);
            if (aiScroll == null) {
                break missingId;
            }

            id = R.id.aiSend;
            ImageButton aiSend = ViewBindings.findChildViewById(rootView, id);
            if (aiSend == null) {
                break missingId;
            }

            id = R.id.aiStatus;
            TextView aiStatus = ViewBindings.findChildViewById(rootView, id);
            if (aiStatus == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as aiPanel, and both are already the same
            // object cast to LinearLayout.
            return new LayoutAiDrawerBinding((LinearLayout) rootView, aiChips, aiClear, aiClose,
                    aiInput, aiMessages, aiOnline, aiPanel, aiScroll, aiSend, aiStatus);
        }
        // With aiChips through aiScroll present but aiSend missing, the message names aiSend and
        // aiStatus is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
