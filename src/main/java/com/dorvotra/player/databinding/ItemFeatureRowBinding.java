/*
 * Holds typed references to the eight views of the feature-row card layout: the card, an icon, a
 * progress bar and five text views. The inflate overloads read the layout and feed its root to
 * bind. bind casts that root to a card, fetches the seven children by id in a fixed order and
 * stops at the first one that is absent. The resulting holder is immutable, and cardRoot and
 * getRoot both return the same root card object.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorvotra.player.R;

public final class ItemFeatureRowBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardRoot;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView txtBadge;

    @NonNull
    public final TextView txtLead;

    @NonNull
    public final TextView txtSub;

    @NonNull
    public final TextView txtSub2;

    @NonNull
    public final TextView txtTitle;

    private ItemFeatureRowBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardRoot, @NonNull ImageView imgIcon,
            @NonNull ProgressBar progress, @NonNull TextView txtBadge, @NonNull TextView txtLead,
            @NonNull TextView txtSub, @NonNull TextView txtSub2, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.imgIcon = imgIcon;
        this.progress = progress;
        this.txtBadge = txtBadge;
        this.txtLead = txtLead;
        this.txtSub = txtSub;
        this.txtSub2 = txtSub2;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeatureRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent, so the root's layout params are not resolved
        // against any container and the caller must add getRoot to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeatureRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build root's layout params for that parent
        // without attaching it.
        View root = inflater.inflate(R.layout.item_feature_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeatureRowBinding bind(@NonNull View rootView) {
        // A root that is not a MaterialCardView throws ClassCastException here, before any child
        // lookup runs.
        MaterialCardView cardRoot = (MaterialCardView) rootView;

        // id is overwritten before every lookup, so it names the lookup currently being tried. The
        // break at the first null leaves it pointing at that missing view.
        int id;
        missingId: {
            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.txtBadge;
            TextView txtBadge = ViewBindings.findChildViewById(rootView, id);
            if (txtBadge == null) {
                break missingId;
            }

            id = R.id.txtLead;
            TextView txtLead = ViewBindings.findChildViewById(rootView, id);
            if (txtLead == null) {
                break missingId;
            }

            id = R.id.txtSub;
            TextView txtSub = ViewBindings.findChildViewById(rootView, id);
            if (txtSub == null) {
                break missingId;
            }

            id = R.id.txtSub2;
            TextView txtSub2 = ViewBindings.findChildViewById(rootView, id);
            if (txtSub2 == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ItemFeatureRowBinding((MaterialCardView) rootView, cardRoot, imgIcon,
                    progress, txtBadge, txtLead, txtSub, txtSub2, txtTitle);
        }
        // Only the first missing child is reported. If txtSub and txtTitle were both absent, the
        // message names txtSub, because its lookup comes earlier, the block exits there and later
        // ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
