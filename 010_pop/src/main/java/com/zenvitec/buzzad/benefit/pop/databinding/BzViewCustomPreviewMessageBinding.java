/*
 * Binds the bz_view_custom_preview_message layout to typed fields: the root NativeArticleView plus
 * a button layout, a logo image and two text views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind finds each child by ID and then either builds the binding or throws,
 * naming the first ID it could not find.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public final class BzViewCustomPreviewMessageBinding implements ViewBinding {
  @NonNull
  private final NativeArticleView rootView;

  @NonNull
  public final NativeArticleView bzPopMessageNativeArticle;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BzViewCustomPreviewMessageBinding(@NonNull NativeArticleView rootView,
      @NonNull NativeArticleView bzPopMessageNativeArticle, @NonNull RelativeLayout layoutButton,
      @NonNull ImageView logoImage, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    // This is the same object as rootView, because bind casts the root once and passes it for both
    // parameters.
    this.bzPopMessageNativeArticle = bzPopMessageNativeArticle;
    this.layoutButton = layoutButton;
    this.logoImage = logoImage;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NativeArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewCustomPreviewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewCustomPreviewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters. Attaching
    // happens below, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bz_view_custom_preview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewCustomPreviewMessageBinding bind(@NonNull View rootView) {
    // The layout root is itself the article view, so a root of any other type fails here with
    // ClassCastException.
    NativeArticleView bzPopMessageNativeArticle = (NativeArticleView) rootView;

    int id;
    // Each miss breaks out of this block with id still set to the ID that failed. For example, if
    // layoutButton is found but logoImage is not, the exception names logoImage and the two text
    // views are never searched.
    missingId: {
      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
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

      return new BzViewCustomPreviewMessageBinding((NativeArticleView) rootView,
          bzPopMessageNativeArticle, layoutButton, logoImage, textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
