/*
 * Binds the views of the bz_pop_interstitial_ad layout, whose ConstraintLayout root is also
 * exposed as interstitialAdLayout. Alongside plain image and text views it holds a DefaultCtaView
 * and a MediaView from the presentation media package. Callers either inflate through one of the
 * inflate overloads, which pass the new root to bind, or call bind on an existing root. bind
 * checks seven child IDs in a fixed order and throws on the first one that is missing. It takes
 * the root itself for interstitialAdLayout without any lookup.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;

public final class BzPopInterstitialAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DefaultCtaView ctaView;

    @NonNull
    public final ImageView imageIcon;

    /**
     * Refers to the same object as rootView, so getRoot() and interstitialAdLayout can be used
     * interchangeably.
     */
    @NonNull
    public final ConstraintLayout interstitialAdLayout;

    @NonNull
    public final MediaView mediaView;

    /**
     * A separate ImageView beside mediaView; bind requires both views, so the layout must declare
     * both.
     */
    @NonNull
    public final ImageView mediaViewPlaceHolder;

    @NonNull
    public final TextView sponsoredText;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final LinearLayout titleLayout;

    private BzPopInterstitialAdBinding(@NonNull ConstraintLayout rootView,
            @NonNull DefaultCtaView ctaView, @NonNull ImageView imageIcon,
            @NonNull ConstraintLayout interstitialAdLayout, @NonNull MediaView mediaView,
            @NonNull ImageView mediaViewPlaceHolder, @NonNull TextView sponsoredText,
            @NonNull TextView textDescription, @NonNull TextView textTitle,
            @NonNull LinearLayout titleLayout) {
        this.rootView = rootView;
        this.ctaView = ctaView;
        this.imageIcon = imageIcon;
        this.interstitialAdLayout = interstitialAdLayout;
        this.mediaView = mediaView;
        this.mediaViewPlaceHolder = mediaViewPlaceHolder;
        this.sponsoredText = sponsoredText;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzPopInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzPopInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the ConstraintLayout root; the parent, if any, only
        // supplies LayoutParams here.
        View root = inflater.inflate(R.layout.bz_pop_interstitial_ad, parent, false);
        // addView is called on parent directly, so attachToParent true with a null parent is not
        // allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzPopInterstitialAdBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each findViewById, so a break out of this block leaves it holding the
        // ID of the view that could not be found.
        missingId: {
            id = R.id.ctaView;
            DefaultCtaView ctaView = rootView.findViewById(id);
            if (ctaView == null) {
                break missingId;
            }

            id = R.id.imageIcon;
            ImageView imageIcon = rootView.findViewById(id);
            if (imageIcon == null) {
                break missingId;
            }

            // Not looked up by ID: the layout's root carries this name, so the root is cast and
            // reused, and no null check is needed because bind's argument is already non-null.
            ConstraintLayout interstitialAdLayout = (ConstraintLayout) rootView;

            // Lookups continue after the root cast; if the root is not a ConstraintLayout, the
            // cast above throws ClassCastException before mediaView is checked.
            id = R.id.mediaView;
            MediaView mediaView = rootView.findViewById(id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.mediaViewPlaceHolder;
            ImageView mediaViewPlaceHolder = rootView.findViewById(id);
            if (mediaViewPlaceHolder == null) {
                break missingId;
            }

            id = R.id.sponsoredText;
            TextView sponsoredText = rootView.findViewById(id);
            if (sponsoredText == null) {
                break missingId;
            }

            id = R.id.textDescription;
            TextView textDescription = rootView.findViewById(id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // Reaching this point means all seven looked-up views exist; the root is passed twice,
            // as rootView and as interstitialAdLayout.
            return new BzPopInterstitialAdBinding((ConstraintLayout) rootView, ctaView, imageIcon,
                    interstitialAdLayout, mediaView, mediaViewPlaceHolder, sponsoredText,
                    textDescription, textTitle, titleLayout);
        }
        // Converts the failing ID to its full resource name, e.g. one ending in id/mediaView, so
        // the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
