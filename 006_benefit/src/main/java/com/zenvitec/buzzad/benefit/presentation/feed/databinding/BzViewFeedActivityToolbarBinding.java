/*
 * Binds the feed activity toolbar layout to typed fields. Its LinearLayout root holds a menu
 * image, an inquiry button image and a title text. inflate builds the view tree and passes the
 * root to bind. bind looks up the three children by id in order and throws with the first absent
 * one's resource name. Otherwise it returns a holder with final fields.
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

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedActivityToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ImageView inquiryButton;

  @NonNull
  public final TextView textTitle;

  private BzViewFeedActivityToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageMenu, @NonNull ImageView inquiryButton,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageMenu = imageMenu;
    this.inquiryButton = inquiryButton;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_feed_activity_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedActivityToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run imageMenu, then inquiryButton, then textTitle. The first null ends the block,
    // and later ids are not checked.
    missingId: {
      id = R.id.imageMenu;
      ImageView imageMenu = rootView.findViewById(id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.inquiryButton;
      ImageView inquiryButton = rootView.findViewById(id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // children were found.
      return new BzViewFeedActivityToolbarBinding((LinearLayout) rootView, imageMenu, inquiryButton,
          textTitle);
    }
    // For example, with imageMenu present and inquiryButton absent, id was last set to
    // R.id.inquiryButton, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
