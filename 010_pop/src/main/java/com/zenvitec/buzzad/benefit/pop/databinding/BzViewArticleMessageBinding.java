/*
 * Binds the article-message layout, whose root is itself a NativeArticleView, to that view and to
 * the title and description text views inside it. inflate builds the tree, attaches it when asked,
 * and calls bind. bind takes the root as the article view without any lookup, then finds the two
 * text views by id. It throws a NullPointerException naming the first text view that is missing.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public final class BzViewArticleMessageBinding implements ViewBinding {
  @NonNull
  private final NativeArticleView rootView;

  /**
   * This holds the same object as rootView, so getRoot() and this field can be used
   * interchangeably.
   */
  @NonNull
  public final NativeArticleView bzPopMessageNativeArticle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BzViewArticleMessageBinding(@NonNull NativeArticleView rootView,
      @NonNull NativeArticleView bzPopMessageNativeArticle, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bzPopMessageNativeArticle = bzPopMessageNativeArticle;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NativeArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewArticleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewArticleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params on the root while leaving
    // the add to the explicit call below.
    View root = inflater.inflate(R.layout.bz_view_article_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewArticleMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken directly, with no id lookup, so this step can never reach the missing-id
      // path. It throws ClassCastException if the root is not a NativeArticleView.
      NativeArticleView bzPopMessageNativeArticle = (NativeArticleView) rootView;

      id = R.id.textDescription;
      // The search runs from the article view down through its descendants, so these text views
      // must be inside it.
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root appears twice, once as the root and once as bzPopMessageNativeArticle, because
      // the two references are the same view.
      return new BzViewArticleMessageBinding((NativeArticleView) rootView,
          bzPopMessageNativeArticle, textDescription, textTitle);
    }
    // id is only ever set by the two text lookups, so a failure here always names textDescription
    // or textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
