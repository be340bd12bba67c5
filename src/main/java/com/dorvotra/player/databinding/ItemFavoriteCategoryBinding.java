/*
 * Holds typed references to the views of the favourite-category card layout. Either inflate
 * overload reads the layout and passes its root to bind, which can also be called on a view
 * inflated elsewhere. bind casts the root to a card, looks up each required child by id and builds
 * the immutable holder. The root card is kept twice, privately for getRoot and publicly as
 * cardFavorite.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorvotra.player.R;

public final class ItemFavoriteCategoryBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardFavorite;

    @NonNull
    public final ImageView imgFavorite;

    @NonNull
    public final TextView txtCategoryName;

    private ItemFavoriteCategoryBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardFavorite, @NonNull ImageView imgFavorite,
            @NonNull TextView txtCategoryName) {
        this.rootView = rootView;
        this.cardFavorite = cardFavorite;
        this.imgFavorite = imgFavorite;
        this.txtCategoryName = txtCategoryName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. It is added afterwards only when
        // attachToParent is true, which then requires a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_favorite_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFavoriteCategoryBinding bind(@NonNull View rootView) {
        MaterialCardView cardFavorite = (MaterialCardView) rootView;

        int id;
        missingId: {
            id = R.id.imgFavorite;
            ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
            if (imgFavorite == null) {
                break missingId;
            }

            id = R.id.txtCategoryName;
            TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (txtCategoryName == null) {
                break missingId;
            }

            return new ItemFavoriteCategoryBinding((MaterialCardView) rootView, cardFavorite,
                    imgFavorite, txtCategoryName);
        }
        // Reached only through a break, so id still holds the id of the first lookup that returned
        // null. With imgFavorite present and txtCategoryName absent, the message names
        // txtCategoryName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
