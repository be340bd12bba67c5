/*
 * Binds the confirm dialog layout: a title, a message, and positive and negative TextViews held
 * under a LinearLayout root. Inflation and binding are split so a view inflated elsewhere can
 * still be wrapped through bind. bind checks all four children before any field is set.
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

/**
 * Instances never change; each field refers to a view inside the tree that getRoot returns.
 */
public final class DialogConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogNegative;

    @NonNull
    public final TextView dialogPositive;

    @NonNull
    public final TextView dialogTitle;

    private DialogConfirmBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView dialogMessage,
            @NonNull TextView dialogNegative,
            @NonNull TextView dialogPositive,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogMessage = dialogMessage;
        this.dialogNegative = dialogNegative;
        this.dialogPositive = dialogPositive;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent argument only shapes layout params here; the root is added to the parent
        // below, and only when asked.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws at this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        int id;

        // Order of checks is message, negative, positive, title; the first id that resolves to
        // null stops the method through break_id.
        id = R.id.dialogMessage;
        TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
        if (dialogMessage == null) break_id(rootView, id);
        id = R.id.dialogNegative;
        TextView dialogNegative = ViewBindings.findChildViewById(rootView, id);
        if (dialogNegative == null) break_id(rootView, id);
        id = R.id.dialogPositive;
        TextView dialogPositive = ViewBindings.findChildViewById(rootView, id);
        if (dialogPositive == null) break_id(rootView, id);
        id = R.id.dialogTitle;
        TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
        if (dialogTitle == null) break_id(rootView, id);

        // Root cast to LinearLayout; the four children have already been confirmed non-null.
        return new DialogConfirmBinding(
                (LinearLayout) rootView,
                dialogMessage,
                dialogNegative,
                dialogPositive,
                dialogTitle);
    }

    /**
     * The resource name lookup turns an id such as R.id.dialogPositive into readable text for the
     * exception message.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
