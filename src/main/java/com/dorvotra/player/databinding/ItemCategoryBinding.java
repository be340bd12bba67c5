/*
 * Binds a category item layout whose root is a MaterialCardView holding one required TextView. The
 * root doubles as cardCategory, so only txtCategory needs an id lookup, and a missing one throws
 * before any binding is made.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorvotra.player.R;

public final class ItemCategoryBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same object as rootView; bind assigns both from its argument.
     */
    @NonNull
    public final MaterialCardView cardCategory;

    @NonNull
    public final TextView txtCategory;

    private ItemCategoryBinding(
            @NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardCategory,
            @NonNull TextView txtCategory) {
        this.rootView = rootView;
        this.cardCategory = cardCategory;
        this.txtCategory = txtCategory;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false in the inflater call so the card, not the parent, comes back from it.
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View rootView) {
        int id;

        // No lookup for the card: the root itself is cast, which throws ClassCastException if it
        // is not a MaterialCardView.
        MaterialCardView cardCategory = (MaterialCardView) rootView;

        id = R.id.txtCategory;
        TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
        // A missing txtCategory ends bind here with a NullPointerException.
        if (txtCategory == null) break_id(rootView, id);

        return new ItemCategoryBinding(
                (MaterialCardView) rootView,
                cardCategory,
                txtCategory);
    }

    /**
     * Never returns; its message gives the resource name of txtCategory when that view is missing.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
