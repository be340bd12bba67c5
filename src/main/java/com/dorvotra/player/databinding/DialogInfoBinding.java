/*
 * Wraps the info dialog layout, which has a title, a message and a single positive TextView under
 * a LinearLayout root. Both inflate overloads go through bind, so every tree passes the same three
 * id checks.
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

public final class DialogInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogPositive;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Reached only from bind, after each child has been found.
     */
    private DialogInfoBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView dialogMessage,
            @NonNull TextView dialogPositive,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogMessage = dialogMessage;
        this.dialogPositive = dialogPositive;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent, so no parent-specific layout params are created for it
        // at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returning the root, not the parent, depends on attach being false in this call.
        View root = inflater.inflate(R.layout.dialog_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInfoBinding bind(@NonNull View rootView) {
        int id;

        // A missing dialogMessage is reported before the other two ids are even queried.
        id = R.id.dialogMessage;
        TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
        if (dialogMessage == null) break_id(rootView, id);
        id = R.id.dialogPositive;
        TextView dialogPositive = ViewBindings.findChildViewById(rootView, id);
        if (dialogPositive == null) break_id(rootView, id);
        id = R.id.dialogTitle;
        TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
        if (dialogTitle == null) break_id(rootView, id);

        // Throws ClassCastException here if the root is not a LinearLayout.
        return new DialogInfoBinding(
                (LinearLayout) rootView,
                dialogMessage,
                dialogPositive,
                dialogTitle);
    }

    /**
     * Throws on every call; bind relies on this so it never passes a null view to the constructor.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
