/*
 * Binds the progress dialog layout's title and message TextViews under a LinearLayout root. The
 * binding exposes only these two, so any other view must be found through getRoot.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Takes the root and both children, already checked by bind.
     */
    private DialogProgressBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView dialogMessage,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a free-standing tree; no ViewGroup is touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is handled manually below, so the value returned by the inflater is always the
        // new root.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            // Precondition: parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id;

        // dialogMessage is checked first, so a layout missing both ids reports dialogMessage only.
        id = R.id.dialogMessage;
        TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
        if (dialogMessage == null) break_id(rootView, id);
        id = R.id.dialogTitle;
        TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
        if (dialogTitle == null) break_id(rootView, id);

        // The cast fails if the root is not a LinearLayout.
        return new DialogProgressBinding(
                (LinearLayout) rootView,
                dialogMessage,
                dialogTitle);
    }

    /**
     * Turns the integer id into its resource name for the NullPointerException message.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
