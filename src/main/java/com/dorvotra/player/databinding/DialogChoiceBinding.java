/*
 * Gives typed access to the choice dialog's title, scroll area, container and negative TextView.
 * inflate creates the tree from the dialog_choice layout and delegates to bind. bind requires all
 * four ids to be present under a LinearLayout root before it builds the holder.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvotra.player.R;

public final class DialogChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout choiceContainer;

    /**
     * choiceScroll and choiceContainer are looked up separately, so each needs its own id in the
     * layout even if one encloses the other.
     */
    @NonNull
    public final ScrollView choiceScroll;

    @NonNull
    public final TextView dialogNegative;

    @NonNull
    public final TextView dialogTitle;

    private DialogChoiceBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout choiceContainer,
            @NonNull ScrollView choiceScroll,
            @NonNull TextView dialogNegative,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.choiceContainer = choiceContainer;
        this.choiceScroll = choiceScroll;
        this.dialogNegative = dialogNegative;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoiceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here. A true attachToParent is honoured by an explicit addView,
        // so this inflate call returns the new root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChoiceBinding bind(@NonNull View rootView) {
        int id;

        // Lookup order is container, scroll, negative, title; a layout missing both choiceScroll
        // and dialogTitle reports only choiceScroll.
        id = R.id.choiceContainer;
        LinearLayout choiceContainer = ViewBindings.findChildViewById(rootView, id);
        if (choiceContainer == null) break_id(rootView, id);
        id = R.id.choiceScroll;
        ScrollView choiceScroll = ViewBindings.findChildViewById(rootView, id);
        if (choiceScroll == null) break_id(rootView, id);
        id = R.id.dialogNegative;
        TextView dialogNegative = ViewBindings.findChildViewById(rootView, id);
        if (dialogNegative == null) break_id(rootView, id);
        id = R.id.dialogTitle;
        TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
        if (dialogTitle == null) break_id(rootView, id);

        // A root that is not a LinearLayout fails this cast with a ClassCastException.
        return new DialogChoiceBinding(
                (LinearLayout) rootView,
                choiceContainer,
                choiceScroll,
                dialogNegative,
                dialogTitle);
    }

    /**
     * Never returns normally. The thrown message turns the numeric id back into its resource name
     * so the missing view can be identified.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
