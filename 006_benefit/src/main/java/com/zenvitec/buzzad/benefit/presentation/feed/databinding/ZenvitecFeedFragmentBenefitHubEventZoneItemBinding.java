/*
 * Binds one event zone item: a ConstraintLayout root holding a plain View, a TextView, an
 * ImageOrLottieView and an ImageView, each found by id. The benefit hub binding calls bind twice,
 * once for each of its two event zone views. Because each call searches only below its own root,
 * the two items can reuse the same ids. The inflate methods lead to the same bind.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.ImageOrLottieView;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentBenefitHubEventZoneItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so bind accepts a view of any class under this id.
     */
    @NonNull
    public final View dummyForRedDot;

    @NonNull
    public final TextView eventButtonDescription;

    @NonNull
    public final ImageOrLottieView eventButtonIcon;

    /**
     * Same object as the root that getRoot returns, filled by a cast in bind rather than by a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout eventButtonLayout;

    @NonNull
    public final ImageView eventButtonRedDot;

    private ZenvitecFeedFragmentBenefitHubEventZoneItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dummyForRedDot, @NonNull TextView eventButtonDescription,
            @NonNull ImageOrLottieView eventButtonIcon, @NonNull ConstraintLayout eventButtonLayout,
            @NonNull ImageView eventButtonRedDot) {
        this.rootView = rootView;
        this.dummyForRedDot = dummyForRedDot;
        this.eventButtonDescription = eventButtonDescription;
        this.eventButtonIcon = eventButtonIcon;
        this.eventButtonLayout = eventButtonLayout;
        this.eventButtonRedDot = eventButtonRedDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubEventZoneItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubEventZoneItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation makes inflate return the item's ConstraintLayout, which bind casts.
        // With attachToRoot true it would return parent instead.
        View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_event_zone_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubEventZoneItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // Four lookups run in the order dummyForRedDot, eventButtonDescription, eventButtonIcon,
        // eventButtonRedDot. A break at any of them leaves id holding that view's id.
        missingId: {
            id = R.id.dummyForRedDot;
            View dummyForRedDot = ViewBindings.findChildViewById(rootView, id);
            if (dummyForRedDot == null) {
                break missingId;
            }

            id = R.id.eventButtonDescription;
            TextView eventButtonDescription = ViewBindings.findChildViewById(rootView, id);
            if (eventButtonDescription == null) {
                break missingId;
            }

            id = R.id.eventButtonIcon;
            // The ImageOrLottieView cast happens at this assignment, so a view of another class
            // here throws ClassCastException.
            ImageOrLottieView eventButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (eventButtonIcon == null) {
                break missingId;
            }

            // Taking the root does not change id. A root that is not a ConstraintLayout passes the
            // first three lookups and then throws ClassCastException here.
            ConstraintLayout eventButtonLayout = (ConstraintLayout) rootView;

            id = R.id.eventButtonRedDot;
            ImageView eventButtonRedDot = ViewBindings.findChildViewById(rootView, id);
            if (eventButtonRedDot == null) {
                break missingId;
            }

            return new ZenvitecFeedFragmentBenefitHubEventZoneItemBinding((ConstraintLayout) rootView,
                    dummyForRedDot, eventButtonDescription, eventButtonIcon, eventButtonLayout,
                    eventButtonRedDot);
        }
        // When the benefit hub binding is the caller, this exception leaves that binding's bind
        // unchanged. Its own missing-id message is then never built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
