/*
 * Holds typed references to the views of the channel search-result card: the root card, a logo and
 * a favourite icon, a layout guideline and three text views. Both inflate overloads end in bind.
 * bind casts the root to a card, fetches six children by id in declaration order and builds the
 * holder only if all are found. The guideline is required like any other child, so a layout
 * without it fails binding. getRoot and cardRoot return the same card.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorvotra.player.R;

public final class ItemMasterChannelSearchResultBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardRoot;

    @NonNull
    public final ImageView imgChannelLogo;

    @NonNull
    public final ImageView imgFavorite;

    @NonNull
    public final Guideline programStartGuide;

    @NonNull
    public final TextView txtCategoryName;

    @NonNull
    public final TextView txtChannelName;

    @NonNull
    public final TextView txtCurrentlyPlaying;

    private ItemMasterChannelSearchResultBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardRoot, @NonNull ImageView imgChannelLogo,
            @NonNull ImageView imgFavorite, @NonNull Guideline programStartGuide,
            @NonNull TextView txtCategoryName, @NonNull TextView txtChannelName,
            @NonNull TextView txtCurrentlyPlaying) {
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.imgChannelLogo = imgChannelLogo;
        this.imgFavorite = imgFavorite;
        this.programStartGuide = programStartGuide;
        this.txtCategoryName = txtCategoryName;
        this.txtChannelName = txtChannelName;
        this.txtCurrentlyPlaying = txtCurrentlyPlaying;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMasterChannelSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, so the caller is responsible for
        // placing getRoot in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMasterChannelSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching, then calling addView only on request, gives
        // root layout params suited to parent in both cases. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_master_channel_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMasterChannelSearchResultBinding bind(@NonNull View rootView) {
        // This cast is the only type check on the root; a root of a different type throws
        // ClassCastException before any lookup.
        MaterialCardView cardRoot = (MaterialCardView) rootView;

        int id;
        missingId: {
            id = R.id.imgChannelLogo;
            ImageView imgChannelLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgChannelLogo == null) {
                break missingId;
            }

            id = R.id.imgFavorite;
            ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
            if (imgFavorite == null) {
                break missingId;
            }

            // The guideline is found with the same generic call. Assigning to the Guideline-typed
            // local fails with ClassCastException if the view with this id is of another type.
            id = R.id.programStartGuide;
            Guideline programStartGuide = ViewBindings.findChildViewById(rootView, id);
            if (programStartGuide == null) {
                break missingId;
            }

            id = R.id.txtCategoryName;
            TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (txtCategoryName == null) {
                break missingId;
            }

            id = R.id.txtChannelName;
            TextView txtChannelName = ViewBindings.findChildViewById(rootView, id);
            if (txtChannelName == null) {
                break missingId;
            }

            id = R.id.txtCurrentlyPlaying;
            TextView txtCurrentlyPlaying = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentlyPlaying == null) {
                break missingId;
            }

            return new ItemMasterChannelSearchResultBinding((MaterialCardView) rootView, cardRoot,
                    imgChannelLogo, imgFavorite, programStartGuide, txtCategoryName, txtChannelName,
                    txtCurrentlyPlaying);
        }
        // The id reached here belongs to the first null lookup. With imgChannelLogo and
        // imgFavorite found but programStartGuide missing, the message names programStartGuide and
        // the text views are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
