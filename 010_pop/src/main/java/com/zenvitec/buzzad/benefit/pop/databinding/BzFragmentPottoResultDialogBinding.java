/*
 * Binds the five child views of the bz_fragment_potto_result_dialog layout under a CardView root:
 * a title, a description, an OK text view, a background image and a LinearLayout named
 * resultNumbersView. The inflate overloads inflate the layout without attaching it and then pass
 * its root to bind. bind checks every view in declaration order and throws on the first one it
 * cannot find, so a returned instance has all fields set.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzFragmentPottoResultDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final ImageView pottoBackground;

    /**
     * A plain LinearLayout container; bind only checks that it exists and adds no children to it.
     */
    @NonNull
    public final LinearLayout resultNumbersView;

    @NonNull
    public final TextView titleView;

    private BzFragmentPottoResultDialogBinding(@NonNull CardView rootView,
            @NonNull TextView descriptionView, @NonNull TextView okButton,
            @NonNull ImageView pottoBackground, @NonNull LinearLayout resultNumbersView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.okButton = okButton;
        this.pottoBackground = pottoBackground;
        this.resultNumbersView = resultNumbersView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BzFragmentPottoResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzFragmentPottoResultDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is detached at this point whatever attachToParent says, so the CardView itself,
        // not parent, goes to bind.
        View root = inflater.inflate(R.layout.bz_fragment_potto_result_dialog, parent, false);
        // parent must be non-null when attachToParent is true, as addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzFragmentPottoResultDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID in id, so the error path after a break reports the view
        // that was missing, not the last one that was tried.
        missingId: {
            // Lookup order is descriptionView, okButton, pottoBackground, resultNumbersView,
            // titleView; with several views absent, only the first in this order is named.
            id = R.id.descriptionView;
            TextView descriptionView = rootView.findViewById(id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.okButton;
            TextView okButton = rootView.findViewById(id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.pottoBackground;
            ImageView pottoBackground = rootView.findViewById(id);
            if (pottoBackground == null) {
                break missingId;
            }

            id = R.id.resultNumbersView;
            LinearLayout resultNumbersView = rootView.findViewById(id);
            if (resultNumbersView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException rather than the missing-view error if the layout root is
            // not a CardView.
            return new BzFragmentPottoResultDialogBinding((CardView) rootView, descriptionView,
                    okButton, pottoBackground, resultNumbersView, titleView);
        }
        // getResourceName yields the full package:type/entry name of the missing ID for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
