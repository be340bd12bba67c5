/*
 * Binds the PIN dialog layout: title, message, an EditText for input, an error TextView, and
 * positive and negative TextViews, all under a LinearLayout root. bind resolves the six ids in
 * alphabetical order and throws at the first one missing. A binding therefore exists only when the
 * whole set is present, and its fields stay fixed for the life of the object.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class DialogPinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up like every other child, so the layout must include it even when no error is shown.
     */
    @NonNull
    public final TextView pinError;

    /**
     * The only EditText-typed field in the set. A view with this id that is a plain TextView fails
     * the assignment in bind with a ClassCastException.
     */
    @NonNull
    public final EditText pinInput;

    @NonNull
    public final TextView pinMessage;

    @NonNull
    public final TextView pinNegative;

    @NonNull
    public final TextView pinPositive;

    @NonNull
    public final TextView pinTitle;

    private DialogPinBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView pinError,
            @NonNull EditText pinInput,
            @NonNull TextView pinMessage,
            @NonNull TextView pinNegative,
            @NonNull TextView pinPositive,
            @NonNull TextView pinTitle) {
        this.rootView = rootView;
        this.pinError = pinError;
        this.pinInput = pinInput;
        this.pinMessage = pinMessage;
        this.pinNegative = pinNegative;
        this.pinPositive = pinPositive;
        this.pinTitle = pinTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPinBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attach stays false so this call returns the
        // inflated root.
        View root = inflater.inflate(R.layout.dialog_pin, parent, false);
        if (attachToParent) {
            // Manual attach; needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPinBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.pinError;
        TextView pinError = ViewBindings.findChildViewById(rootView, id);
        if (pinError == null) break_id(rootView, id);
        id = R.id.pinInput;
        // Generic lookup, so the cast to EditText is checked at this assignment.
        EditText pinInput = ViewBindings.findChildViewById(rootView, id);
        if (pinInput == null) break_id(rootView, id);
        id = R.id.pinMessage;
        TextView pinMessage = ViewBindings.findChildViewById(rootView, id);
        if (pinMessage == null) break_id(rootView, id);
        id = R.id.pinNegative;
        TextView pinNegative = ViewBindings.findChildViewById(rootView, id);
        if (pinNegative == null) break_id(rootView, id);
        id = R.id.pinPositive;
        TextView pinPositive = ViewBindings.findChildViewById(rootView, id);
        if (pinPositive == null) break_id(rootView, id);
        id = R.id.pinTitle;
        TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
        if (pinTitle == null) break_id(rootView, id);

        // The root must be a LinearLayout or this cast throws.
        return new DialogPinBinding(
                (LinearLayout) rootView,
                pinError,
                pinInput,
                pinMessage,
                pinNegative,
                pinPositive,
                pinTitle);
    }

    /**
     * Always throws, so execution in bind never continues past a failed lookup.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
