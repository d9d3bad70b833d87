/*
 * Holds typed references to the views of the bz_fragment_opt_in_and_show_pop layout, whose root is
 * a ConstraintLayout. Callers get an instance either from an inflate overload, which inflates the
 * layout and passes its root to bind, or by calling bind on a root they already inflated. bind
 * looks up all seventeen child views by ID, in a fixed order. It then either builds the binding or
 * throws, so an instance never holds a null field. The view fields are public and final, and
 * getRoot returns the same ConstraintLayout that bind received.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

public final class BzFragmentOptInAndShowPopBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it typed as the layout's root
     * class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ZenvitecButton cancelButton;

    @NonNull
    public final ZenvitecButton confirmButton;

    /**
     * Each of the eight Guideline fields is required by bind like any other view, so removing one
     * from the layout XML makes binding throw.
     */
    @NonNull
    public final Guideline guidelineIconBottom;

    @NonNull
    public final Guideline guidelineIconLeft;

    @NonNull
    public final Guideline guidelineIconRight;

    @NonNull
    public final Guideline guidelineIconTop;

    @NonNull
    public final Guideline guidelineTextBottom;

    @NonNull
    public final Guideline guidelineTextLeft;

    @NonNull
    public final Guideline guidelineTextRight;

    @NonNull
    public final Guideline guidelineTextTop;

    @NonNull
    public final TextView optInTitle;

    @NonNull
    public final LinearLayout permissionLayout;

    @NonNull
    public final TextView permissionLayoutDescription;

    /**
     * Typed as AppCompatImageView rather than a switch widget, so callers work with it through
     * ImageView methods.
     */
    @NonNull
    public final AppCompatImageView permissionSwitch;

    @NonNull
    public final ImageView popIconImage;

    @NonNull
    public final FrameLayout popIconLayout;

    /**
     * Private, so bind is the only way to build an instance and every argument has already passed
     * its null check.
     */
    private BzFragmentOptInAndShowPopBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout buttonLayout, @NonNull ZenvitecButton cancelButton,
            @NonNull ZenvitecButton confirmButton, @NonNull Guideline guidelineIconBottom,
            @NonNull Guideline guidelineIconLeft, @NonNull Guideline guidelineIconRight,
            @NonNull Guideline guidelineIconTop, @NonNull Guideline guidelineTextBottom,
            @NonNull Guideline guidelineTextLeft, @NonNull Guideline guidelineTextRight,
            @NonNull Guideline guidelineTextTop, @NonNull TextView optInTitle,
            @NonNull LinearLayout permissionLayout, @NonNull TextView permissionLayoutDescription,
            @NonNull AppCompatImageView permissionSwitch, @NonNull ImageView popIconImage,
            @NonNull FrameLayout popIconLayout) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.guidelineIconBottom = guidelineIconBottom;
        this.guidelineIconLeft = guidelineIconLeft;
        this.guidelineIconRight = guidelineIconRight;
        this.guidelineIconTop = guidelineIconTop;
        this.guidelineTextBottom = guidelineTextBottom;
        this.guidelineTextLeft = guidelineTextLeft;
        this.guidelineTextRight = guidelineTextRight;
        this.guidelineTextTop = guidelineTextTop;
        this.optInTitle = optInTitle;
        this.permissionLayout = permissionLayout;
        this.permissionLayoutDescription = permissionLayoutDescription;
        this.permissionSwitch = permissionSwitch;
        this.popIconImage = popIconImage;
        this.popIconLayout = popIconLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact object bind was given, with a narrower type than View so callers need
        // no cast.
        return rootView;
    }

    @NonNull
    public static BzFragmentOptInAndShowPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so LayoutInflater has no container from which to build
        // LayoutParams for the root; the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzFragmentOptInAndShowPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root rather than
        // parent; a non-null parent still supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.bz_fragment_opt_in_and_show_pop, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly; adding it here, after inflation, keeps bind working on the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzFragmentOptInAndShowPopBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so when a lookup fails and control leaves the labelled
        // block, id still holds the ID of the view that was missing.
        int id;
        // A failed findViewById breaks out of this block to the error path below, and reaching the
        // return inside means every required view was found. Because the lookups run in order,
        // only the first absent view is reported: if both confirmButton and optInTitle were
        // missing, the message names confirmButton.
        missingId: {
            id = R.id.buttonLayout;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            ZenvitecButton cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            ZenvitecButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.guidelineIconBottom;
            Guideline guidelineIconBottom = rootView.findViewById(id);
            if (guidelineIconBottom == null) {
                break missingId;
            }

            id = R.id.guidelineIconLeft;
            Guideline guidelineIconLeft = rootView.findViewById(id);
            if (guidelineIconLeft == null) {
                break missingId;
            }

            id = R.id.guidelineIconRight;
            Guideline guidelineIconRight = rootView.findViewById(id);
            if (guidelineIconRight == null) {
                break missingId;
            }

            id = R.id.guidelineIconTop;
            Guideline guidelineIconTop = rootView.findViewById(id);
            if (guidelineIconTop == null) {
                break missingId;
            }

            id = R.id.guidelineTextBottom;
            Guideline guidelineTextBottom = rootView.findViewById(id);
            if (guidelineTextBottom == null) {
                break missingId;
            }

            id = R.id.guidelineTextLeft;
            Guideline guidelineTextLeft = rootView.findViewById(id);
            if (guidelineTextLeft == null) {
                break missingId;
            }

            id = R.id.guidelineTextRight;
            Guideline guidelineTextRight = rootView.findViewById(id);
            if (guidelineTextRight == null) {
                break missingId;
            }

            id = R.id.guidelineTextTop;
            Guideline guidelineTextTop = rootView.findViewById(id);
            if (guidelineTextTop == null) {
                break missingId;
            }

            id = R.id.optInTitle;
            TextView optInTitle = rootView.findViewById(id);
            if (optInTitle == null) {
                break missingId;
            }

            id = R.id.permissionLayout;
            LinearLayout permissionLayout = rootView.findViewById(id);
            if (permissionLayout == null) {
                break missingId;
            }

            id = R.id.permissionLayoutDescription;
            TextView permissionLayoutDescription = rootView.findViewById(id);
            if (permissionLayoutDescription == null) {
                break missingId;
            }

            id = R.id.permissionSwitch;
            AppCompatImageView permissionSwitch = rootView.findViewById(id);
            if (permissionSwitch == null) {
                break missingId;
            }

            id = R.id.popIconImage;
            ImageView popIconImage = rootView.findViewById(id);
            if (popIconImage == null) {
                break missingId;
            }

            id = R.id.popIconLayout;
            FrameLayout popIconLayout = rootView.findViewById(id);
            if (popIconLayout == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root class throws
            // ClassCastException here instead of the missing-view error.
            return new BzFragmentOptInAndShowPopBinding((ConstraintLayout) rootView, buttonLayout,
                    cancelButton, confirmButton, guidelineIconBottom, guidelineIconLeft,
                    guidelineIconRight, guidelineIconTop, guidelineTextBottom, guidelineTextLeft,
                    guidelineTextRight, guidelineTextTop, optInTitle, permissionLayout,
                    permissionLayoutDescription, permissionSwitch, popIconImage, popIconLayout);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message ends in id/cancelButton when that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The binding is never partly built: a missing view always surfaces as this
        // NullPointerException, which callers must catch by that type if they want to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
