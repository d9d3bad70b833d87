/*
 * Binds the exit interstitial dialog layout. The inflate methods build the view tree from
 * R.layout.zenvitec_feed_exit_interstitial_dialog and hand its root to bind. bind finds nineteen
 * required descendant views by ID and stores them in public final fields, so callers reach them
 * without repeated lookups. The root must be a ConstraintLayout; it is kept privately for getRoot
 * and is also exposed as container. A binding is built only when every lookup succeeds; otherwise
 * bind throws, naming the first ID it could not find.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class ZenvitecFeedExitInterstitialDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind passes this same object as container,
   * so the two fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final LinearLayout adProfileView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Not a looked-up child: bind fills this with the root view itself, so container and getRoot()
   * are the same instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView ctaTextView;

  @NonNull
  public final FrameLayout ctaViewContainer;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ConstraintLayout exitContainer;

  @NonNull
  public final TextView exitDescriptionTextView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView interstitialCardView;

  @NonNull
  public final ImageView mediaImagePlaceHolder;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout sponsoredLayout;

  @NonNull
  public final TextView stayButton;

  @NonNull
  public final TextView titleTextView;

  private ZenvitecFeedExitInterstitialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adLayout, @NonNull LinearLayout adProfileView,
      @NonNull TextView closeButton, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout container, @NonNull TextView ctaTextView,
      @NonNull FrameLayout ctaViewContainer, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout errorLayout, @NonNull ConstraintLayout exitContainer,
      @NonNull TextView exitDescriptionTextView, @NonNull ImageView iconView,
      @NonNull CardView interstitialCardView, @NonNull ImageView mediaImagePlaceHolder,
      @NonNull FrameLayout mediaViewContainer, @NonNull NativeAdView nativeAdView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout sponsoredLayout,
      @NonNull TextView stayButton, @NonNull TextView titleTextView) {
    // Stores references only. The constructor is private and its one caller is bind, which has
    // already null-checked every view, so each @NonNull field really holds a view.
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adProfileView = adProfileView;
    this.closeButton = closeButton;
    this.closeIcon = closeIcon;
    this.container = container;
    this.ctaTextView = ctaTextView;
    this.ctaViewContainer = ctaViewContainer;
    this.descriptionTextView = descriptionTextView;
    this.errorLayout = errorLayout;
    this.exitContainer = exitContainer;
    this.exitDescriptionTextView = exitDescriptionTextView;
    this.iconView = iconView;
    this.interstitialCardView = interstitialCardView;
    this.mediaImagePlaceHolder = mediaImagePlaceHolder;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdView = nativeAdView;
    this.progressBar = progressBar;
    this.sponsoredLayout = sponsoredLayout;
    this.stayButton = stayButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedExitInterstitialDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must place getRoot() in a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedExitInterstitialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so the returned View is the layout root and not the
    // parent. The parent still supplies the root's layout params. Attaching happens by hand below,
    // so attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_exit_interstitial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedExitInterstitialDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. For
    // example, if closeIcon is absent, id equals R.id.closeIcon and the three views found before
    // it are dropped.
    missingId: {
      id = R.id.adLayout;
      // findChildViewById searches the views below rootView and returns null when no descendant
      // has the ID. A view with that ID but a different type fails on assignment with
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adProfileView;
      LinearLayout adProfileView = ViewBindings.findChildViewById(rootView, id);
      if (adProfileView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root becomes container by a cast, not a lookup. A layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ctaTextView;
      TextView ctaTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.ctaViewContainer;
      FrameLayout ctaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaViewContainer == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.exitContainer;
      ConstraintLayout exitContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitContainer == null) {
        break missingId;
      }

      id = R.id.exitDescriptionTextView;
      TextView exitDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (exitDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.interstitialCardView;
      CardView interstitialCardView = ViewBindings.findChildViewById(rootView, id);
      if (interstitialCardView == null) {
        break missingId;
      }

      id = R.id.mediaImagePlaceHolder;
      ImageView mediaImagePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaImagePlaceHolder == null) {
        break missingId;
      }

      id = R.id.mediaViewContainer;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sponsoredLayout;
      LinearLayout sponsoredLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLayout == null) {
        break missingId;
      }

      id = R.id.stayButton;
      TextView stayButton = ViewBindings.findChildViewById(rootView, id);
      if (stayButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // container is passed twice, once as the private root and once as the public container
      // field.
      return new ZenvitecFeedExitInterstitialDialogBinding(container, adLayout, adProfileView,
          closeButton, closeIcon, container, ctaTextView, ctaViewContainer, descriptionTextView,
          errorLayout, exitContainer, exitDescriptionTextView, iconView, interstitialCardView,
          mediaImagePlaceHolder, mediaViewContainer, nativeAdView, progressBar, sponsoredLayout,
          stayButton, titleTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    // Control reaches this point only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
