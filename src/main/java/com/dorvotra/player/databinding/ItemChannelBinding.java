/*
 * Binds a channel item layout rooted in a MaterialCardView that holds three ImageViews, a TextView
 * and a plain View. The card is taken from the root itself, while the five children are found by
 * id in a fixed order. Any absence throws a NullPointerException before the holder is built. The
 * fields stay constant, so one binding serves every later use of the same item view.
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

public final class ItemChannelBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Refers to the root card itself, not a nested card.
     */
    @NonNull
    public final MaterialCardView cardRoot;

    @NonNull
    public final ImageView imgFavorite;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgPlaying;

    @NonNull
    public final TextView txtName;

    /**
     * Typed as a plain View, so a view of any class with this id is accepted.
     */
    @NonNull
    public final View viewIndicator;

    private ItemChannelBinding(
            @NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardRoot,
            @NonNull ImageView imgFavorite,
            @NonNull ImageView imgLogo,
            @NonNull ImageView imgPlaying,
            @NonNull TextView txtName,
            @NonNull View viewIndicator) {
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.imgFavorite = imgFavorite;
        this.imgLogo = imgLogo;
        this.imgPlaying = imgPlaying;
        this.txtName = txtName;
        this.viewIndicator = viewIndicator;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params only; returning the root depends on attach being
        // false here.
        View root = inflater.inflate(R.layout.item_channel, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChannelBinding bind(@NonNull View rootView) {
        int id;

        // The root is reused as cardRoot. A root of any other class throws ClassCastException
        // here, before any child is checked.
        MaterialCardView cardRoot = (MaterialCardView) rootView;

        // Lookups run imgFavorite, imgLogo, imgPlaying, txtName, viewIndicator; if imgLogo and
        // txtName are both absent, only imgLogo is reported.
        id = R.id.imgFavorite;
        ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
        if (imgFavorite == null) break_id(rootView, id);
        id = R.id.imgLogo;
        ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
        if (imgLogo == null) break_id(rootView, id);
        id = R.id.imgPlaying;
        ImageView imgPlaying = ViewBindings.findChildViewById(rootView, id);
        if (imgPlaying == null) break_id(rootView, id);
        id = R.id.txtName;
        TextView txtName = ViewBindings.findChildViewById(rootView, id);
        if (txtName == null) break_id(rootView, id);
        id = R.id.viewIndicator;
        // There is no cast beyond View here, so this check can fail only when the view is absent.
        View viewIndicator = ViewBindings.findChildViewById(rootView, id);
        if (viewIndicator == null) break_id(rootView, id);

        return new ItemChannelBinding(
                (MaterialCardView) rootView,
                cardRoot,
                imgFavorite,
                imgLogo,
                imgPlaying,
                txtName,
                viewIndicator);
    }

    /**
     * Always throws; bind counts on that so it never reaches the constructor with a null child.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
