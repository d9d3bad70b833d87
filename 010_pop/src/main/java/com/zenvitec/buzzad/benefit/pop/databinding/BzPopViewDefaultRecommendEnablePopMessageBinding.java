/*
 * Binds the bz_pop_view_default_recommend_enable_pop_message layout, a LinearLayout root holding
 * one required ImageView. The root is also exposed as itemKeepIcon. The inflate overloads inflate
 * the layout detached and pass its root to bind, which throws if the image view is missing.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzPopViewDefaultRecommendEnablePopMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageCustomPreviewMessageIcon;

    /**
     * Not a separate child: it is the root LinearLayout, set from the cast of bind's argument.
     */
    @NonNull
    public final LinearLayout itemKeepIcon;

    private BzPopViewDefaultRecommendEnablePopMessageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageCustomPreviewMessageIcon, @NonNull LinearLayout itemKeepIcon) {
        this.rootView = rootView;
        this.imageCustomPreviewMessageIcon = imageCustomPreviewMessageIcon;
        this.itemKeepIcon = itemKeepIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzPopViewDefaultRecommendEnablePopMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzPopViewDefaultRecommendEnablePopMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the LinearLayout root is returned and bound; a non-null
        // parent is needed only when attachToParent is true.
        View root = inflater.inflate(R.layout.bz_pop_view_default_recommend_enable_pop_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzPopViewDefaultRecommendEnablePopMessageBinding bind(@NonNull View rootView) {
        int id;
        // The only lookup is the icon, so id can only ever name imageCustomPreviewMessageIcon on
        // the error path.
        missingId: {
            id = R.id.imageCustomPreviewMessageIcon;
            ImageView imageCustomPreviewMessageIcon = rootView.findViewById(id);
            if (imageCustomPreviewMessageIcon == null) {
                break missingId;
            }

            // The root is reused for itemKeepIcon rather than looked up; a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout itemKeepIcon = (LinearLayout) rootView;

            return new BzPopViewDefaultRecommendEnablePopMessageBinding((LinearLayout) rootView,
                    imageCustomPreviewMessageIcon, itemKeepIcon);
        }
        // The missing ID's full resource name goes into the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
