/*
 * Binds the loading dialog layout, which needs just one child, the message TextView, below a
 * LinearLayout root. bind fails with a NullPointerException naming txtLoadingMessage if that id is
 * absent.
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

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child reference; the root is reachable through getRoot.
     */
    @NonNull
    public final TextView txtLoadingMessage;

    private DialogLoadingBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView txtLoadingMessage) {
        this.rootView = rootView;
        this.txtLoadingMessage = txtLoadingMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent gives the root layout params matching that parent's type, even when
        // it is not attached.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.txtLoadingMessage;
        TextView txtLoadingMessage = ViewBindings.findChildViewById(rootView, id);
        if (txtLoadingMessage == null) break_id(rootView, id);

        // Both the cast to LinearLayout and the single null check must pass for a binding to be
        // returned.
        return new DialogLoadingBinding((LinearLayout) rootView, txtLoadingMessage);
    }

    /**
     * Reports the failing id by its resource name instead of the raw integer.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
