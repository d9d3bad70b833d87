/*
 * Builds a horizontal row of three tappable icons inside a parent view. onLayoutCreated inflates a
 * container, attaches it to the parent, then inflates the same item layout three times for camera,
 * browser and gallery. It adds them in that order, tagging each with a prefix plus its index. Each
 * init method gives its icon a click listener that starts an activity from the stored context, an
 * image, and the same tint colour.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.zenvitec.buzzad.benefit.pop.R;

public class DefaultPopUtilityLayoutHandler extends PopUtilityLayoutHandler {
    /**
     * Holds a layout resource that is inflated once per icon, so each call yields a fresh
     * ImageView.
     */
    private static final int DEFAULT_IMAGE_VIEW_ID = R.layout.bz_view_pop_utility_item;
    /**
     * Tags are this prefix followed by the icon's position in insertion order, so the browser icon
     * gets "default_utility_1".
     */
    protected static final String DEFAULT_TAG_PREFIX = "default_utility_";

    /**
     * Used for inflation, colour lookup and starting activities from click listeners, so it is
     * held for the handler's lifetime.
     */
    private final Context context;

    public DefaultPopUtilityLayoutHandler(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Launches the still-image camera action; FLAG_ACTIVITY_NEW_TASK is what Android requires when
     * startActivity is called on a context that is not an Activity.
     */
    private void initCameraUtility(ImageView cameraUtilityItem) {
        cameraUtilityItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(cameraIntent);
            }
        });
        cameraUtilityItem.setImageResource(android.R.drawable.ic_menu_camera);
        // Tinting replaces the drawable's own colours with one colour resource, so the three icons
        // match.
        ImageViewCompat.setImageTintList(cameraUtilityItem, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bz_background_overlay_drastic)));
    }

    /**
     * Opens a view intent for the about:blank URI with a new-task flag, letting the system pick an
     * app that handles it.
     */
    private void initBrowserUtility(ImageView browserItem) {
        browserItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("about:blank"));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
            }
        });
        browserItem.setImageResource(17301583);
        ImageViewCompat.setImageTintList(browserItem, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bz_background_overlay_drastic)));
    }

    private void initGalleryUtility(ImageView galleryItem) {
        galleryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("image/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        galleryItem.setImageResource(android.R.drawable.ic_menu_gallery);
        ImageViewCompat.setImageTintList(galleryItem, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bz_background_overlay_drastic)));
    }

    @Override
    public void onLayoutCreated(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false lets the container take the parent's layout
        // params without being attached; the explicit addView attaches it. Passing true would
        // return the parent itself, making the LinearLayout cast fail.
        LinearLayout utilityLayout = (LinearLayout) layoutInflater.inflate(R.layout.bz_view_utility_layout, parent, false);
        parent.addView(utilityLayout);

        ImageView cameraUtilityItem = (ImageView) layoutInflater.inflate(DEFAULT_IMAGE_VIEW_ID, utilityLayout, false);
        cameraUtilityItem.setTag(DEFAULT_TAG_PREFIX + "0");
        initCameraUtility(cameraUtilityItem);
        utilityLayout.addView(cameraUtilityItem);

        ImageView browserItem = (ImageView) layoutInflater.inflate(DEFAULT_IMAGE_VIEW_ID, utilityLayout, false);
        browserItem.setTag(DEFAULT_TAG_PREFIX + "1");
        initBrowserUtility(browserItem);
        utilityLayout.addView(browserItem);

        ImageView galleryItem = (ImageView) layoutInflater.inflate(DEFAULT_IMAGE_VIEW_ID, utilityLayout, false);
        galleryItem.setTag(DEFAULT_TAG_PREFIX + "2");
        initGalleryUtility(galleryItem);
        utilityLayout.addView(galleryItem);
    }
}
