/*
 * Wraps the unsupported-device screen layout in typed view references. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up seven required children by id
 * and stops with a NullPointerException at the first one that is absent. Otherwise it hands the
 * root and the children to the private constructor, and the public final fields and getRoot then
 * give direct access without further lookups.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorvotra.player.R;

/**
 * View binding for {@code R.layout.activity_unsupported_device}.
 */
public final class ActivityUnsupportedDeviceBinding implements ViewBinding {
    /**
     * Root of the inflated tree, stored as the ScrollView that bind casts it to and handed out
     * only through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView unsupportedChip;

    @NonNull
    public final TextView unsupportedDetail;

    @NonNull
    public final TextView unsupportedExit;

    @NonNull
    public final TextView unsupportedInstall;

    /**
     * Assigned from a generic lookup, so a view with this id but of another class makes bind throw
     * a ClassCastException at the assignment.
     */
    @NonNull
    public final LinearProgressIndicator unsupportedProgress;

    @NonNull
    public final LinearLayout unsupportedProgressBox;

    @NonNull
    public final TextView unsupportedProgressText;

    /**
     * Private, so bind is the only way in, and by the time it runs every argument has passed a
     * null check.
     */
    private ActivityUnsupportedDeviceBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView unsupportedChip,
            @NonNull TextView unsupportedDetail,
            @NonNull TextView unsupportedExit,
            @NonNull TextView unsupportedInstall,
            @NonNull LinearProgressIndicator unsupportedProgress,
            @NonNull LinearLayout unsupportedProgressBox,
            @NonNull TextView unsupportedProgressText) {
        this.rootView = rootView;
        this.unsupportedChip = unsupportedChip;
        this.unsupportedDetail = unsupportedDetail;
        this.unsupportedExit = unsupportedExit;
        this.unsupportedInstall = unsupportedInstall;
        this.unsupportedProgress = unsupportedProgress;
        this.unsupportedProgressBox = unsupportedProgressBox;
        this.unsupportedProgressText = unsupportedProgressText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUnsupportedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no ViewGroup to build layout params for the root, so the
        // root's own layout attributes are not turned into params here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnsupportedDeviceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while forcing attach to false lets the inflater create layout params
        // of the parent's type and return the new root rather than the parent; attaching is left
        // to the step below.
        View root = inflater.inflate(R.layout.activity_unsupported_device, parent, false);
        if (attachToParent) {
            // Callers asking to attach must pass a non-null parent, otherwise this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnsupportedDeviceBinding bind(@NonNull View rootView) {
        int id;

        // Ids are checked in this order and the first missing one ends the call. If
        // unsupportedChip is present but unsupportedDetail is not, the message names
        // unsupportedDetail and the remaining five are never looked up.
        id = R.id.unsupportedChip;
        TextView unsupportedChip = ViewBindings.findChildViewById(rootView, id);
        if (unsupportedChip == null) break_id(rootView, id);
        id = R.id.unsupportedDetail;
        TextView unsupportedDetail = ViewBindings.findChildViewById(rootView, id);
        if (unsupportedDetail == null) break_id(rootView, id);
        id = R.id.unsupportedExit;
        TextView unsupportedExit = ViewBindings.findChildViewById(rootView, id);
        if (unsupportedExit == null) break_id(rootView, id);
        id = R.id.unsupportedInstall;
        TextView unsupportedInstall = ViewBindings.findChildViewById(rootView, id);
        if (unsupportedInstall == null) break_id(rootView, id);
        id = R.id.unsupportedProgress;
        LinearProgressIndicator unsupportedProgress = ViewBindings.findChildViewById(rootView, id);
        if (unsupportedProgress == null) break_id(rootView, id);
        id = R.id.unsupportedProgressBox;
        LinearLayout unsupportedProgressBox = ViewBindings.findChildViewById(rootView, id);
        if (unsupportedProgressBox == null) break_id(rootView, id);
        id = R.id.unsupportedProgressText;
        TextView unsupportedProgressText = ViewBindings.findChildViewById(rootView, id);
        if (unsupportedProgressText == null) break_id(rootView, id);

        // The root must itself be a ScrollView; any other class makes this cast throw.
        return new ActivityUnsupportedDeviceBinding(
                (ScrollView) rootView,
                unsupportedChip,
                unsupportedDetail,
                unsupportedExit,
                unsupportedInstall,
                unsupportedProgress,
                unsupportedProgressBox,
                unsupportedProgressText);
    }

    /**
     * Always throws, so none of the null checks in bind falls through with a null reference; the
     * message carries the full resource name, of the form package:id/entry, for the id that
     * failed.
     */
    private static void break_id(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
