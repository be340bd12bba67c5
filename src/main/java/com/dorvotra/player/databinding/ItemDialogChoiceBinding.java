/*
 * Binds one row of a choice list: a LinearLayout root holding a check TextView and a label
 * TextView. bind looks up the two children by id and fills choiceRow with the root itself, so
 * rootView and choiceRow always refer to the same LinearLayout.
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

public final class ItemDialogChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView choiceCheck;

    @NonNull
    public final TextView choiceLabel;

    /**
     * Alias of the root; getRoot and this field return the same object.
     */
    @NonNull
    public final LinearLayout choiceRow;

    private ItemDialogChoiceBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView choiceCheck,
            @NonNull TextView choiceLabel,
            @NonNull LinearLayout choiceRow) {
        this.rootView = rootView;
        this.choiceCheck = choiceCheck;
        this.choiceLabel = choiceLabel;
        this.choiceRow = choiceRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached row; the caller must add the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogChoiceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeps attach false in the inflater call so the row, not the parent, is returned and
        // passed to bind.
        View root = inflater.inflate(R.layout.item_dialog_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogChoiceBinding bind(@NonNull View rootView) {
        int id;

        // choiceCheck is checked before choiceLabel, so a layout missing both reports choiceCheck.
        id = R.id.choiceCheck;
        TextView choiceCheck = ViewBindings.findChildViewById(rootView, id);
        if (choiceCheck == null) break_id(rootView, id);
        id = R.id.choiceLabel;
        TextView choiceLabel = ViewBindings.findChildViewById(rootView, id);
        if (choiceLabel == null) break_id(rootView, id);

        // The root is cast twice, once as root and once as choiceRow; a root that is not a
        // LinearLayout throws at the first cast.
        return new ItemDialogChoiceBinding(
                (LinearLayout) rootView,
                choiceCheck,
                choiceLabel,
                (LinearLayout) rootView);
    }

    /**
     * Always throws, naming the missing id by its resource name.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
