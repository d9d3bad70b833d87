/*
 * Binds the bz_view_feed_article_new layout, whose root is a NativeArticleView, to typed fields
 * for a feed article cell: the media area plus channel, separator, timestamp and title text.
 * inflate creates the layout and passes its root to bind, which resolves every child by id before
 * constructing the binding, so a returned instance has all fields set. If any child is absent,
 * bind throws a NullPointerException naming the first missing id. The nativeAdContainerView field
 * is the root itself, not a child.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;

public final class BzViewFeedArticleNewBinding implements ViewBinding {
  @NonNull
  private final NativeArticleView rootView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final Barrier mediaViewBarrier;

  @NonNull
  public final ImageView mediaViewPlaceHolder;

  /**
   * Same object as getRoot: bind casts the root into it instead of looking it up.
   */
  @NonNull
  public final NativeArticleView nativeAdContainerView;

  @NonNull
  public final TextView textChannel;

  @NonNull
  public final TextView textSeparator;

  @NonNull
  public final TextView textTimestamp;

  @NonNull
  public final TextView textTitle;

  private BzViewFeedArticleNewBinding(@NonNull NativeArticleView rootView,
      @NonNull MediaView mediaView, @NonNull Barrier mediaViewBarrier,
      @NonNull ImageView mediaViewPlaceHolder, @NonNull NativeArticleView nativeAdContainerView,
      @NonNull TextView textChannel, @NonNull TextView textSeparator,
      @NonNull TextView textTimestamp, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.mediaViewBarrier = mediaViewBarrier;
    this.mediaViewPlaceHolder = mediaViewPlaceHolder;
    this.nativeAdContainerView = nativeAdContainerView;
    this.textChannel = textChannel;
    this.textSeparator = textSeparator;
    this.textTimestamp = textTimestamp;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NativeArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedArticleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedArticleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bz_view_feed_article_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedArticleNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves id set to the lookup that failed. The order is mediaView, mediaViewBarrier,
    // mediaViewPlaceHolder, then the four text views.
    missingId: {
      id = R.id.mediaView;
      MediaView mediaView = rootView.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewBarrier;
      Barrier mediaViewBarrier = rootView.findViewById(id);
      if (mediaViewBarrier == null) {
        break missingId;
      }

      id = R.id.mediaViewPlaceHolder;
      ImageView mediaViewPlaceHolder = rootView.findViewById(id);
      if (mediaViewPlaceHolder == null) {
        break missingId;
      }

      // Requires the root to be a NativeArticleView; a different root fails here with
      // ClassCastException.
      NativeArticleView nativeAdContainerView = (NativeArticleView) rootView;

      id = R.id.textChannel;
      TextView textChannel = rootView.findViewById(id);
      if (textChannel == null) {
        break missingId;
      }

      id = R.id.textSeparator;
      TextView textSeparator = rootView.findViewById(id);
      if (textSeparator == null) {
        break missingId;
      }

      id = R.id.textTimestamp;
      TextView textTimestamp = rootView.findViewById(id);
      if (textTimestamp == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new BzViewFeedArticleNewBinding((NativeArticleView) rootView, mediaView,
          mediaViewBarrier, mediaViewPlaceHolder, nativeAdContainerView, textChannel, textSeparator,
          textTimestamp, textTitle);
    }
    // Only the first missing id is reported. For example, a layout lacking both textChannel and
    // textTitle names textChannel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
