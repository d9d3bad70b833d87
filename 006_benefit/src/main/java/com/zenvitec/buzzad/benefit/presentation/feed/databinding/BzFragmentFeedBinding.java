/*
 * Binds the main feed layout to typed fields. Its ConstraintLayout root holds a banner, a daily
 * reward button, an app bar with two header rows, a notification area, a tab strip, a view pager,
 * a floating opt-in button and a padding view. Callers either go through inflate, which builds the
 * view tree and passes its root to bind, or call bind directly on a root that is already inflated.
 * bind resolves eleven children by id in a fixed order and stops at the first absent one, throwing
 * with its resource name. Only when all eleven are found does it build the holder, whose fields
 * are final.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardCtaButtonView;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButton;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedViewPager;
import com.zenvitec.buzzbanner.BuzzBannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class BzFragmentFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuzzBannerView buzzBannerView;

  @NonNull
  public final DailyRewardCtaButtonView dailyRewardCtaButtonView;

  @NonNull
  public final AppBarLayout feedAppBarLayout;

  @NonNull
  public final CoordinatorLayout feedCoordinatorLayout;

  @NonNull
  public final RelativeLayout feedFirstHeaderLayout;

  @NonNull
  public final FrameLayout feedNotificationLayout;

  @NonNull
  public final RelativeLayout feedSecondHeaderLayout;

  @NonNull
  public final TabLayout feedTabLayout;

  @NonNull
  public final FeedViewPager feedViewPager;

  @NonNull
  public final OptInAndShowPopButton optInAndShowPopButton;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup. The other
   * fields need their exact declared type.
   */
  @NonNull
  public final View paddingView;

  private BzFragmentFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzBannerView buzzBannerView,
      @NonNull DailyRewardCtaButtonView dailyRewardCtaButtonView,
      @NonNull AppBarLayout feedAppBarLayout, @NonNull CoordinatorLayout feedCoordinatorLayout,
      @NonNull RelativeLayout feedFirstHeaderLayout,
      @NonNull FrameLayout feedNotificationLayout,
      @NonNull RelativeLayout feedSecondHeaderLayout, @NonNull TabLayout feedTabLayout,
      @NonNull FeedViewPager feedViewPager,
      @NonNull OptInAndShowPopButton optInAndShowPopButton, @NonNull View paddingView) {
    this.rootView = rootView;
    this.buzzBannerView = buzzBannerView;
    this.dailyRewardCtaButtonView = dailyRewardCtaButtonView;
    this.feedAppBarLayout = feedAppBarLayout;
    this.feedCoordinatorLayout = feedCoordinatorLayout;
    this.feedFirstHeaderLayout = feedFirstHeaderLayout;
    this.feedNotificationLayout = feedNotificationLayout;
    this.feedSecondHeaderLayout = feedSecondHeaderLayout;
    this.feedTabLayout = feedTabLayout;
    this.feedViewPager = feedViewPager;
    this.optInAndShowPopButton = optInAndShowPopButton;
    this.paddingView = paddingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params declared on the XML root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately in the next step,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order. The first null ends the block, so views after it are never
    // searched, and each failure reports exactly one id.
    missingId: {
      id = R.id.buzzBannerView;
      // findViewById searches the root and all its descendants. Its result is cast to the declared
      // type, so a view with the right id but a different class throws ClassCastException before
      // the null check runs.
      BuzzBannerView buzzBannerView = rootView.findViewById(id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.dailyRewardCtaButtonView;
      DailyRewardCtaButtonView dailyRewardCtaButtonView = rootView.findViewById(id);
      if (dailyRewardCtaButtonView == null) {
        break missingId;
      }

      id = R.id.feedAppBarLayout;
      AppBarLayout feedAppBarLayout = rootView.findViewById(id);
      if (feedAppBarLayout == null) {
        break missingId;
      }

      id = R.id.feedCoordinatorLayout;
      CoordinatorLayout feedCoordinatorLayout = rootView.findViewById(id);
      if (feedCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.feedFirstHeaderLayout;
      RelativeLayout feedFirstHeaderLayout = rootView.findViewById(id);
      if (feedFirstHeaderLayout == null) {
        break missingId;
      }

      id = R.id.feedNotificationLayout;
      FrameLayout feedNotificationLayout = rootView.findViewById(id);
      if (feedNotificationLayout == null) {
        break missingId;
      }

      id = R.id.feedSecondHeaderLayout;
      RelativeLayout feedSecondHeaderLayout = rootView.findViewById(id);
      if (feedSecondHeaderLayout == null) {
        break missingId;
      }

      id = R.id.feedTabLayout;
      TabLayout feedTabLayout = rootView.findViewById(id);
      if (feedTabLayout == null) {
        break missingId;
      }

      id = R.id.feedViewPager;
      FeedViewPager feedViewPager = rootView.findViewById(id);
      if (feedViewPager == null) {
        break missingId;
      }

      id = R.id.optInAndShowPopButton;
      OptInAndShowPopButton optInAndShowPopButton = rootView.findViewById(id);
      if (optInAndShowPopButton == null) {
        break missingId;
      }

      id = R.id.paddingView;
      View paddingView = rootView.findViewById(id);
      if (paddingView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a root of another type fails here even after
      // every child was found.
      return new BzFragmentFeedBinding((ConstraintLayout) rootView, buzzBannerView,
          dailyRewardCtaButtonView, feedAppBarLayout, feedCoordinatorLayout,
          feedFirstHeaderLayout, feedNotificationLayout, feedSecondHeaderLayout, feedTabLayout,
          feedViewPager, optInAndShowPopButton, paddingView);
    }
    // For example, if feedTabLayout is the first absent view, id was last set to
    // R.id.feedTabLayout. Its full resource name, of the form package:id/feedTabLayout, then goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
