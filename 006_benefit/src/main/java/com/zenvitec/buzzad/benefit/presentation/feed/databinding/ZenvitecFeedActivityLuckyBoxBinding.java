/*
 * Builds and holds typed references to the views of the lucky box activity layout. The
 * single-argument inflate delegates to the three-argument inflate, which inflates
 * R.layout.zenvitec_feed_activity_lucky_box, optionally attaches the result to a parent, and hands
 * the root to bind. bind looks each required view up by ID in a fixed order. It wraps two of them
 * in their own nested binding classes and passes everything to the private constructor, which
 * stores it in final fields. If any lookup returns null, bind throws a NullPointerException naming
 * the missing ID instead of returning a partly filled binding.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.ImageOrLottieView;
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxCpcCtaView;
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxProgressLottieView;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzresource.ZenvitecShrinkLayout;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper;
import com.zenvitec.lottie.LottieAnimationView;

/**
 * Typed references to the views of R.layout.zenvitec_feed_activity_lucky_box, resolved once in
 * bind. Every field is final and non-null: an instance exists only if all required views were
 * found.
 */
public final class ZenvitecFeedActivityLuckyBoxBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the view it receives to that type when it builds the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalRewardAdBannerDescription;

  @NonNull
  public final ImageOrLottieView additionalRewardAdBannerIcon;

  @NonNull
  public final ConstraintLayout afterAttendLayout;

  @NonNull
  public final ConstraintLayout animatingRewardLayout;

  @NonNull
  public final ZenvitecShrinkLayout attendButton;

  @NonNull
  public final LottieAnimationView attendButtonLoadingView;

  @NonNull
  public final TextView attendButtonText;

  @NonNull
  public final ConstraintLayout beforeAttendLayout;

  /**
   * Holds a nested binding rather than a view: bind finds the view under R.id.benefitHubErrorView
   * and passes it to that class's own bind before storing the result here.
   */
  @NonNull
  public final ZenvitecFeedFragmentBenefitHubErrorViewBinding benefitHubErrorView;

  @NonNull
  public final TextView bonusAdTitle;

  /**
   * Shares its type with buzzBannerViewWrapper below; the two are told apart only by their IDs,
   * R.id.buzzBannerH100ViewWrapper and R.id.buzzBannerViewWrapper.
   */
  @NonNull
  public final BuzzBannerViewWrapper buzzBannerH100ViewWrapper;

  @NonNull
  public final BuzzBannerViewWrapper buzzBannerViewWrapper;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final MediaView coviView;

  @NonNull
  public final CardView cpcAdBannerView;

  @NonNull
  public final LuckyBoxCpcCtaView cpcAdCtaView;

  /**
   * Of the same NativeAdView type as upperVideoAdView, while the field named nativeAdView is
   * declared as a plain LinearLayout.
   */
  @NonNull
  public final NativeAdView cpcAdView;

  @NonNull
  public final MediaView cpcMediaView;

  @NonNull
  public final CardView giftBoxCardView;

  @NonNull
  public final ImageOrLottieView giftBoxLottieView;

  @NonNull
  public final FragmentContainerView horizontalFeedFragmentContainer;

  @NonNull
  public final LinearLayout inquiryButton;

  /**
   * A ProgressBar, separate from attendButtonLoadingView, which is a LottieAnimationView.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView luckyBoxNoticeContent;

  @NonNull
  public final TextView luckyBoxNoticeTitle;

  @NonNull
  public final LuckyBoxProgressLottieView luckyBoxProgressView;

  @NonNull
  public final TextView luckyBoxTitle;

  @NonNull
  public final ConstraintLayout nativeAdContainerView;

  /**
   * Declared as a LinearLayout, so NativeAdView methods are not available on it without a cast.
   */
  @NonNull
  public final LinearLayout nativeAdView;

  @NonNull
  public final ImageOrLottieView openedGiftBox;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final TextView privacyPolicyNote;

  @NonNull
  public final TextView revivalStatus;

  @NonNull
  public final CardView revivalStatusCardView;

  @NonNull
  public final TextView rewardedPointDescription;

  @NonNull
  public final LottieAnimationView rewardedPointIcon;

  @NonNull
  public final CardView toBenefitHubBanner;

  @NonNull
  public final CardView toBenefitHubBannerButton;

  @NonNull
  public final TextView toBenefitHubBannerDescription;

  @NonNull
  public final ImageOrLottieView toBenefitHubBannerIcon;

  @NonNull
  public final TextView toBenefitHubBannerText;

  /**
   * A second nested binding, built in bind from the view found under R.id.toastLayout, like
   * benefitHubErrorView.
   */
  @NonNull
  public final ZenvitecFeedFragmentBenefitHubToastBinding toastLayout;

  @NonNull
  public final TextView todayRewardedPointDescription;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final NativeAdView upperVideoAdView;

  /**
   * Called only from bind. The parameters are positional and many share a type, such as the
   * TextViews and the CardViews. Swapping two same-typed arguments here or in the call in bind
   * still compiles but links a field to the wrong view, so both lists must keep the same order as
   * the field declarations.
   */
  private ZenvitecFeedActivityLuckyBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalRewardAdBannerDescription,
      @NonNull ImageOrLottieView additionalRewardAdBannerIcon,
      @NonNull ConstraintLayout afterAttendLayout,
      @NonNull ConstraintLayout animatingRewardLayout,
      @NonNull ZenvitecShrinkLayout attendButton,
      @NonNull LottieAnimationView attendButtonLoadingView, @NonNull TextView attendButtonText,
      @NonNull ConstraintLayout beforeAttendLayout,
      @NonNull ZenvitecFeedFragmentBenefitHubErrorViewBinding benefitHubErrorView,
      @NonNull TextView bonusAdTitle, @NonNull BuzzBannerViewWrapper buzzBannerH100ViewWrapper,
      @NonNull BuzzBannerViewWrapper buzzBannerViewWrapper, @NonNull ScrollView contentView,
      @NonNull MediaView coviView, @NonNull CardView cpcAdBannerView,
      @NonNull LuckyBoxCpcCtaView cpcAdCtaView, @NonNull NativeAdView cpcAdView,
      @NonNull MediaView cpcMediaView, @NonNull CardView giftBoxCardView,
      @NonNull ImageOrLottieView giftBoxLottieView,
      @NonNull FragmentContainerView horizontalFeedFragmentContainer,
      @NonNull LinearLayout inquiryButton, @NonNull ProgressBar loadingView,
      @NonNull TextView luckyBoxNoticeContent, @NonNull TextView luckyBoxNoticeTitle,
      @NonNull LuckyBoxProgressLottieView luckyBoxProgressView, @NonNull TextView luckyBoxTitle,
      @NonNull ConstraintLayout nativeAdContainerView, @NonNull LinearLayout nativeAdView,
      @NonNull ImageOrLottieView openedGiftBox, @NonNull TextView privacyPolicyLink,
      @NonNull TextView privacyPolicyNote, @NonNull TextView revivalStatus,
      @NonNull CardView revivalStatusCardView, @NonNull TextView rewardedPointDescription,
      @NonNull LottieAnimationView rewardedPointIcon, @NonNull CardView toBenefitHubBanner,
      @NonNull CardView toBenefitHubBannerButton,
      @NonNull TextView toBenefitHubBannerDescription,
      @NonNull ImageOrLottieView toBenefitHubBannerIcon, @NonNull TextView toBenefitHubBannerText,
      @NonNull ZenvitecFeedFragmentBenefitHubToastBinding toastLayout,
      @NonNull TextView todayRewardedPointDescription, @NonNull ImageView toolbarBackButton,
      @NonNull NativeAdView upperVideoAdView) {
    this.rootView = rootView;
    this.additionalRewardAdBannerDescription = additionalRewardAdBannerDescription;
    this.additionalRewardAdBannerIcon = additionalRewardAdBannerIcon;
    this.afterAttendLayout = afterAttendLayout;
    this.animatingRewardLayout = animatingRewardLayout;
    this.attendButton = attendButton;
    this.attendButtonLoadingView = attendButtonLoadingView;
    this.attendButtonText = attendButtonText;
    this.beforeAttendLayout = beforeAttendLayout;
    // Stores the nested error view binding built in bind, not the raw included view.
    this.benefitHubErrorView = benefitHubErrorView;
    this.bonusAdTitle = bonusAdTitle;
    this.buzzBannerH100ViewWrapper = buzzBannerH100ViewWrapper;
    this.buzzBannerViewWrapper = buzzBannerViewWrapper;
    this.contentView = contentView;
    this.coviView = coviView;
    this.cpcAdBannerView = cpcAdBannerView;
    this.cpcAdCtaView = cpcAdCtaView;
    this.cpcAdView = cpcAdView;
    this.cpcMediaView = cpcMediaView;
    this.giftBoxCardView = giftBoxCardView;
    this.giftBoxLottieView = giftBoxLottieView;
    this.horizontalFeedFragmentContainer = horizontalFeedFragmentContainer;
    this.inquiryButton = inquiryButton;
    this.loadingView = loadingView;
    this.luckyBoxNoticeContent = luckyBoxNoticeContent;
    this.luckyBoxNoticeTitle = luckyBoxNoticeTitle;
    this.luckyBoxProgressView = luckyBoxProgressView;
    this.luckyBoxTitle = luckyBoxTitle;
    this.nativeAdContainerView = nativeAdContainerView;
    this.nativeAdView = nativeAdView;
    this.openedGiftBox = openedGiftBox;
    this.privacyPolicyLink = privacyPolicyLink;
    this.privacyPolicyNote = privacyPolicyNote;
    this.revivalStatus = revivalStatus;
    this.revivalStatusCardView = revivalStatusCardView;
    this.rewardedPointDescription = rewardedPointDescription;
    this.rewardedPointIcon = rewardedPointIcon;
    this.toBenefitHubBanner = toBenefitHubBanner;
    this.toBenefitHubBannerButton = toBenefitHubBannerButton;
    this.toBenefitHubBannerDescription = toBenefitHubBannerDescription;
    this.toBenefitHubBannerIcon = toBenefitHubBannerIcon;
    this.toBenefitHubBannerText = toBenefitHubBannerText;
    this.toastLayout = toastLayout;
    this.todayRewardedPointDescription = todayRewardedPointDescription;
    this.toolbarBackButton = toolbarBackButton;
    this.upperVideoAdView = upperVideoAdView;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the typed
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind: the freshly inflated root when the binding
    // came from inflate, or the caller's view when bind was called directly.
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedActivityLuckyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Per LayoutInflater, a null parent means the
    // layout_* attributes on the layout's root element produce no LayoutParams. The caller must
    // attach the root itself, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedActivityLuckyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually below. With true, LayoutInflater
    // would return the parent instead of the layout root, and bind would then get the wrong view.
    // The parent is still passed so its LayoutParams type applies to the root.
    View root = inflater.inflate(R.layout.zenvitec_feed_activity_lucky_box, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the lookups on the inflated root, whether or not it was attached, so only that subtree
    // is searched.
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedActivityLuckyBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // A labeled block acts as a single error exit. Each failed lookup breaks out past the return
    // to the throw below, and the block is left normally only through the return. For example, if
    // R.id.attendButton is absent, the first four lookups succeed, id is set to R.id.attendButton,
    // the null check breaks, and the message names attendButton.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the ID of the view
      // that was not found.
      id = R.id.additionalRewardAdBannerDescription;
      // ViewBindings.findChildViewById searches the descendants of rootView and skips rootView
      // itself. The result's type is inferred from the local variable, so a view of the wrong
      // class under this ID fails with ClassCastException here rather than taking the missing-view
      // path.
      TextView additionalRewardAdBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (additionalRewardAdBannerDescription == null) {
        break missingId;
      }

      id = R.id.additionalRewardAdBannerIcon;
      ImageOrLottieView additionalRewardAdBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (additionalRewardAdBannerIcon == null) {
        break missingId;
      }

      id = R.id.afterAttendLayout;
      ConstraintLayout afterAttendLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterAttendLayout == null) {
        break missingId;
      }

      id = R.id.animatingRewardLayout;
      ConstraintLayout animatingRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (animatingRewardLayout == null) {
        break missingId;
      }

      id = R.id.attendButton;
      // ZenvitecShrinkLayout is the declared type; any other view class under R.id.attendButton
      // fails at this assignment.
      ZenvitecShrinkLayout attendButton = ViewBindings.findChildViewById(rootView, id);
      if (attendButton == null) {
        break missingId;
      }

      id = R.id.attendButtonLoadingView;
      LottieAnimationView attendButtonLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (attendButtonLoadingView == null) {
        break missingId;
      }

      id = R.id.attendButtonText;
      TextView attendButtonText = ViewBindings.findChildViewById(rootView, id);
      if (attendButtonText == null) {
        break missingId;
      }

      id = R.id.beforeAttendLayout;
      ConstraintLayout beforeAttendLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforeAttendLayout == null) {
        break missingId;
      }

      id = R.id.benefitHubErrorView;
      // Fetched as a plain View because the nested binding's bind takes a View, and the more
      // specific type checks happen there.
      View benefitHubErrorView = ViewBindings.findChildViewById(rootView, id);
      if (benefitHubErrorView == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never gets null. Its own lookups run
      // at this point, in the middle of this sequence.
      ZenvitecFeedFragmentBenefitHubErrorViewBinding viewBenefitHubErrorView = ZenvitecFeedFragmentBenefitHubErrorViewBinding.bind(benefitHubErrorView);

      id = R.id.bonusAdTitle;
      TextView bonusAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusAdTitle == null) {
        break missingId;
      }

      id = R.id.buzzBannerH100ViewWrapper;
      // This lookup and the next return the same type and differ only in ID, so exchanging the two
      // IDs in the layout would go unnoticed at bind time.
      BuzzBannerViewWrapper buzzBannerH100ViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerH100ViewWrapper == null) {
        break missingId;
      }

      id = R.id.buzzBannerViewWrapper;
      BuzzBannerViewWrapper buzzBannerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerViewWrapper == null) {
        break missingId;
      }

      id = R.id.contentView;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.coviView;
      MediaView coviView = ViewBindings.findChildViewById(rootView, id);
      if (coviView == null) {
        break missingId;
      }

      id = R.id.cpcAdBannerView;
      CardView cpcAdBannerView = ViewBindings.findChildViewById(rootView, id);
      if (cpcAdBannerView == null) {
        break missingId;
      }

      id = R.id.cpcAdCtaView;
      LuckyBoxCpcCtaView cpcAdCtaView = ViewBindings.findChildViewById(rootView, id);
      if (cpcAdCtaView == null) {
        break missingId;
      }

      id = R.id.cpcAdView;
      NativeAdView cpcAdView = ViewBindings.findChildViewById(rootView, id);
      if (cpcAdView == null) {
        break missingId;
      }

      id = R.id.cpcMediaView;
      MediaView cpcMediaView = ViewBindings.findChildViewById(rootView, id);
      if (cpcMediaView == null) {
        break missingId;
      }

      id = R.id.giftBoxCardView;
      CardView giftBoxCardView = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxCardView == null) {
        break missingId;
      }

      id = R.id.giftBoxLottieView;
      ImageOrLottieView giftBoxLottieView = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxLottieView == null) {
        break missingId;
      }

      id = R.id.horizontalFeedFragmentContainer;
      // The binding only holds the container view; nothing in this class places a fragment into
      // it.
      FragmentContainerView horizontalFeedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalFeedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.inquiryButton;
      LinearLayout inquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // A ProgressBar is required here; if the layout uses another class under R.id.loadingView,
      // the cast fails.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.luckyBoxNoticeContent;
      TextView luckyBoxNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (luckyBoxNoticeContent == null) {
        break missingId;
      }

      id = R.id.luckyBoxNoticeTitle;
      TextView luckyBoxNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (luckyBoxNoticeTitle == null) {
        break missingId;
      }

      id = R.id.luckyBoxProgressView;
      LuckyBoxProgressLottieView luckyBoxProgressView = ViewBindings.findChildViewById(rootView, id);
      if (luckyBoxProgressView == null) {
        break missingId;
      }

      id = R.id.luckyBoxTitle;
      TextView luckyBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (luckyBoxTitle == null) {
        break missingId;
      }

      id = R.id.nativeAdContainerView;
      ConstraintLayout nativeAdContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainerView == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      LinearLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.openedGiftBox;
      ImageOrLottieView openedGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (openedGiftBox == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLink;
      TextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.privacyPolicyNote;
      TextView privacyPolicyNote = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyNote == null) {
        break missingId;
      }

      id = R.id.revivalStatus;
      TextView revivalStatus = ViewBindings.findChildViewById(rootView, id);
      if (revivalStatus == null) {
        break missingId;
      }

      id = R.id.revivalStatusCardView;
      CardView revivalStatusCardView = ViewBindings.findChildViewById(rootView, id);
      if (revivalStatusCardView == null) {
        break missingId;
      }

      id = R.id.rewardedPointDescription;
      TextView rewardedPointDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardedPointDescription == null) {
        break missingId;
      }

      id = R.id.rewardedPointIcon;
      LottieAnimationView rewardedPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardedPointIcon == null) {
        break missingId;
      }

      id = R.id.toBenefitHubBanner;
      CardView toBenefitHubBanner = ViewBindings.findChildViewById(rootView, id);
      if (toBenefitHubBanner == null) {
        break missingId;
      }

      id = R.id.toBenefitHubBannerButton;
      CardView toBenefitHubBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (toBenefitHubBannerButton == null) {
        break missingId;
      }

      id = R.id.toBenefitHubBannerDescription;
      TextView toBenefitHubBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (toBenefitHubBannerDescription == null) {
        break missingId;
      }

      id = R.id.toBenefitHubBannerIcon;
      ImageOrLottieView toBenefitHubBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (toBenefitHubBannerIcon == null) {
        break missingId;
      }

      id = R.id.toBenefitHubBannerText;
      TextView toBenefitHubBannerText = ViewBindings.findChildViewById(rootView, id);
      if (toBenefitHubBannerText == null) {
        break missingId;
      }

      id = R.id.toastLayout;
      // Like benefitHubErrorView, it is found as a plain View and then handed to its own binding
      // class.
      View toastLayout = ViewBindings.findChildViewById(rootView, id);
      if (toastLayout == null) {
        break missingId;
      }
      // Built only after the null check passes. The resulting nested binding, not the raw view, is
      // what the constructor receives as toastLayout.
      ZenvitecFeedFragmentBenefitHubToastBinding viewToastLayout = ZenvitecFeedFragmentBenefitHubToastBinding.bind(toastLayout);

      id = R.id.todayRewardedPointDescription;
      TextView todayRewardedPointDescription = ViewBindings.findChildViewById(rootView, id);
      if (todayRewardedPointDescription == null) {
        break missingId;
      }

      id = R.id.toolbarBackButton;
      ImageView toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.upperVideoAdView;
      // Last lookup. Reaching the return below means every ID in the sequence resolved to a
      // non-null view.
      NativeAdView upperVideoAdView = ViewBindings.findChildViewById(rootView, id);
      if (upperVideoAdView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups. A root of another type
      // passes every lookup and then throws ClassCastException. The two nested bindings,
      // viewBenefitHubErrorView and viewToastLayout, are passed in place of their raw views.
      return new ZenvitecFeedActivityLuckyBoxBinding((ConstraintLayout) rootView,
          additionalRewardAdBannerDescription, additionalRewardAdBannerIcon, afterAttendLayout,
          animatingRewardLayout, attendButton, attendButtonLoadingView, attendButtonText,
          beforeAttendLayout, viewBenefitHubErrorView, bonusAdTitle, buzzBannerH100ViewWrapper,
          buzzBannerViewWrapper, contentView, coviView, cpcAdBannerView, cpcAdCtaView, cpcAdView,
          cpcMediaView, giftBoxCardView, giftBoxLottieView, horizontalFeedFragmentContainer,
          inquiryButton, loadingView, luckyBoxNoticeContent, luckyBoxNoticeTitle, luckyBoxProgressView,
          luckyBoxTitle, nativeAdContainerView, nativeAdView, openedGiftBox, privacyPolicyLink,
          privacyPolicyNote, revivalStatus, revivalStatusCardView, rewardedPointDescription,
          rewardedPointIcon, toBenefitHubBanner, toBenefitHubBannerButton,
          toBenefitHubBannerDescription, toBenefitHubBannerIcon, toBenefitHubBannerText,
          viewToastLayout, todayRewardedPointDescription, toolbarBackButton, upperVideoAdView);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so a missing toolbarBackButton yields a name ending in
    // id/toolbarBackButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and of both
    // inflate overloads that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
