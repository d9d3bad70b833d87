/*
 * Binds the bz_pop_view_default_custom_preview_message layout, whose LinearLayout root also serves
 * as itemKeepIcon, to an icon ImageView and two TextViews for a title and a CTA. The inflate
 * overloads inflate the layout detached and then call bind on its root. bind looks up the icon,
 * the CTA and the title by ID and throws on the first one that is missing. It takes itemKeepIcon
 * straight from the root.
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
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzPopViewDefaultCustomPreviewMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageCustomPreviewMessageIcon;

    /**
     * The same object as rootView: the layout's root carries this name, so bind reuses it instead
     * of looking it up.
     */
    @NonNull
    public final LinearLayout itemKeepIcon;

    @NonNull
    public final TextView textCustomPreviewMessageCta;

    @NonNull
    public final TextView textCustomPreviewMessageTitle;

    private BzPopViewDefaultCustomPreviewMessageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageCustomPreviewMessageIcon, @NonNull LinearLayout itemKeepIcon,
            @NonNull TextView textCustomPreviewMessageCta,
            @NonNull TextView textCustomPreviewMessageTitle) {
        this.rootView = rootView;
        this.imageCustomPreviewMessageIcon = imageCustomPreviewMessageIcon;
        this.itemKeepIcon = itemKeepIcon;
        this.textCustomPreviewMessageCta = textCustomPreviewMessageCta;
        this.textCustomPreviewMessageTitle = textCustomPreviewMessageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzPopViewDefaultCustomPreviewMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzPopViewDefaultCustomPreviewMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the LinearLayout root that
        // bind expects.
        View root = inflater.inflate(R.layout.bz_pop_view_default_custom_preview_message, parent, false);
        // parent must be non-null here, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzPopViewDefaultCustomPreviewMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so the error path names the exact missing view,
        // checked in the order icon, CTA, title.
        missingId: {
            id = R.id.imageCustomPreviewMessageIcon;
            ImageView imageCustomPreviewMessageIcon = rootView.findViewById(id);
            if (imageCustomPreviewMessageIcon == null) {
                break missingId;
            }

            // A cast rather than a lookup: it needs no null check, but it throws
            // ClassCastException if the layout root is not a LinearLayout.
            LinearLayout itemKeepIcon = (LinearLayout) rootView;

            id = R.id.textCustomPreviewMessageCta;
            TextView textCustomPreviewMessageCta = rootView.findViewById(id);
            if (textCustomPreviewMessageCta == null) {
                break missingId;
            }

            id = R.id.textCustomPreviewMessageTitle;
            TextView textCustomPreviewMessageTitle = rootView.findViewById(id);
            if (textCustomPreviewMessageTitle == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as itemKeepIcon, so both fields
            // point to the same view.
            return new BzPopViewDefaultCustomPreviewMessageBinding((LinearLayout) rootView,
                    imageCustomPreviewMessageIcon, itemKeepIcon, textCustomPreviewMessageCta,
                    textCustomPreviewMessageTitle);
        }
        // getResourceName gives the full resource name of the first missing ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
