/*
 * Binds the benefit hub error view layout: a LinearLayout root whose six children are found by id.
 * They are a ZenvitecShrinkLayout, a LottieAnimationView, an ImageView and three TextViews. Both
 * inflate methods end in bind, which looks the children up in a fixed order, fills layout2 from
 * the root without a lookup, and throws for the first id not found.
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
import com.zenvitec.buzzresource.ZenvitecShrinkLayout;
import com.zenvitec.lottie.LottieAnimationView;

/**
 * Binding for the benefit hub error view. Every field is non-null once built. layout2 is the root
 * view itself, so it is the same object getRoot returns.
 */
public final class ZenvitecFeedFragmentBenefitHubErrorViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZenvitecShrinkLayout button;

    @NonNull
    public final LottieAnimationView buttonLoadingView;

    @NonNull
    public final TextView buttonTextView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final TextView title;

    /**
     * The parameter named layout is stored in layout2. Arguments map to fields by position, so
     * bind must pass them in this exact order.
     */
    private ZenvitecFeedFragmentBenefitHubErrorViewBinding(@NonNull LinearLayout rootView,
            @NonNull ZenvitecShrinkLayout button, @NonNull LottieAnimationView buttonLoadingView,
            @NonNull TextView buttonTextView, @NonNull TextView description,
            @NonNull ImageView image, @NonNull LinearLayout layout, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.buttonLoadingView = buttonLoadingView;
        this.buttonTextView = buttonTextView;
        this.description = description;
        this.image = image;
        this.layout2 = layout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubErrorViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubErrorViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's LinearLayout rather than
        // parent. Any attaching is done by the addView call below.
        View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_error_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubErrorViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // The lookup order is button, buttonLoadingView, buttonTextView, description, image,
        // title. If a layout is missing both image and title, only image is reported, because the
        // break happens at image.
        missingId: {
            id = R.id.button;
            // The cast to ZenvitecShrinkLayout happens at this assignment, so a view of another
            // class under this id throws ClassCastException instead of breaking out.
            ZenvitecShrinkLayout button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.buttonLoadingView;
            LottieAnimationView buttonLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (buttonLoadingView == null) {
                break missingId;
            }

            id = R.id.buttonTextView;
            TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
            if (buttonTextView == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // No lookup happens here and id is left unchanged. A root that is not a LinearLayout
            // passes the first five lookups and then fails here with ClassCastException.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ZenvitecFeedFragmentBenefitHubErrorViewBinding((LinearLayout) rootView, button,
                    buttonLoadingView, buttonTextView, description, image, layout, title);
        }
        // Only a break reaches this point, and id then holds the last id tried, which is the one
        // that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
