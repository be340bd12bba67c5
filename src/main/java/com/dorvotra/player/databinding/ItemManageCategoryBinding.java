/*
 * Holds typed references to the manage-category card layout: the root card, a switch and two text
 * views. inflate reads the layout and delegates to bind. bind uses the root card itself as
 * categoryCard and requires the three children to be found by id, in the order switchEnabled,
 * txtCategory, txtStatus. Any missing child aborts binding with a NullPointerException naming that
 * child.
 */
package com.dorvotra.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorvotra.player.R;

public final class ItemManageCategoryBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView categoryCard;

    @NonNull
    public final SwitchCompat switchEnabled;

    @NonNull
    public final TextView txtCategory;

    @NonNull
    public final TextView txtStatus;

    private ItemManageCategoryBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView categoryCard, @NonNull SwitchCompat switchEnabled,
            @NonNull TextView txtCategory, @NonNull TextView txtStatus) {
        this.rootView = rootView;
        this.categoryCard = categoryCard;
        this.switchEnabled = switchEnabled;
        this.txtCategory = txtCategory;
        this.txtStatus = txtStatus;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemManageCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemManageCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to resolve root's layout params. Attaching happens on the next
        // lines, and only when attachToParent is true, where a null parent would throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_manage_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemManageCategoryBinding bind(@NonNull View rootView) {
        // categoryCard and the private rootView end up as the same object, so a change through
        // either reference changes the same card.
        MaterialCardView categoryCard = (MaterialCardView) rootView;

        int id;
        missingId: {
            id = R.id.switchEnabled;
            SwitchCompat switchEnabled = ViewBindings.findChildViewById(rootView, id);
            if (switchEnabled == null) {
                break missingId;
            }

            id = R.id.txtCategory;
            TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtCategory == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            return new ItemManageCategoryBinding((MaterialCardView) rootView, categoryCard,
                    switchEnabled, txtCategory, txtStatus);
        }
        // With the switch present but txtCategory missing, the chain of checks breaks at
        // txtCategory, and its resource name, not that of txtStatus, appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
