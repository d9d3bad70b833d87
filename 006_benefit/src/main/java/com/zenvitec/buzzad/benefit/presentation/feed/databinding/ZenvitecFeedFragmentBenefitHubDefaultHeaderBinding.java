/*
 * Binds the benefit hub default header layout, whose root is a LinearLayout with an ImageView and
 * a TextView found by id below it. Both inflate methods end in bind, which looks up the two
 * children in order and throws naming the first one not found.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root that getRoot returns. bind takes it from the root by cast instead of
     * looking it up by id.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView inquiryButton;

    @NonNull
    public final TextView totalPointsTextView;

    private ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull ImageView inquiryButton,
            @NonNull TextView totalPointsTextView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.inquiryButton = inquiryButton;
        this.totalPointsTextView = totalPointsTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout's own root, not parent, reaches bind and can be
        // cast to LinearLayout there.
        View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_default_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            // A root that is not a LinearLayout fails here with ClassCastException before any
            // lookup runs. id is not yet set at this point, but every break below follows an
            // assignment to it, so the throw always has an id to name.
            LinearLayout headerLayout = (LinearLayout) rootView;

            id = R.id.inquiryButton;
            ImageView inquiryButton = ViewBindings.findChildViewById(rootView, id);
            if (inquiryButton == null) {
                break missingId;
            }

            id = R.id.totalPointsTextView;
            TextView totalPointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalPointsTextView == null) {
                break missingId;
            }

            return new ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding((LinearLayout) rootView,
                    headerLayout, inquiryButton, totalPointsTextView);
        }
        // Only a failed lookup gets here, so the name reported is always inquiryButton's or
        // totalPointsTextView's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
