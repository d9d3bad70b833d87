/*
 * Binds a toolbar menu item layout: a ConstraintLayout root holding a menu icon, a badge image,
 * and a count badge made of a text view, a linear layout and a further image. Callers inflate the
 * layout or pass an inflated root to bind. bind finds five children in a fixed order and builds
 * the binding only when all are present. Every field is final and set once in the private
 * constructor, which only bind calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedViewFeedToolbarMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * countNotificationBadge, countNotificationBadgeLayout and countNotificationBadgeNinePlus are
   * separate lookups. bind requires all three but checks only that each exists, not how they are
   * nested.
   */
  @NonNull
  public final TextView countNotificationBadge;

  @NonNull
  public final LinearLayout countNotificationBadgeLayout;

  @NonNull
  public final ImageView countNotificationBadgeNinePlus;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView notificationBadge;

  private ZenvitecFeedViewFeedToolbarMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countNotificationBadge,
      @NonNull LinearLayout countNotificationBadgeLayout,
      @NonNull ImageView countNotificationBadgeNinePlus, @NonNull ImageView menuIcon,
      @NonNull ImageView notificationBadge) {
    this.rootView = rootView;
    this.countNotificationBadge = countNotificationBadge;
    this.countNotificationBadgeLayout = countNotificationBadgeLayout;
    this.countNotificationBadgeNinePlus = countNotificationBadgeNinePlus;
    this.menuIcon = menuIcon;
    this.notificationBadge = notificationBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedViewFeedToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so parent influences only layout parameters. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_toolbar_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedToolbarMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID it is about to search for in id. Leaving the block early therefore
    // reports the first missing view in this order. For example, if both menuIcon and
    // notificationBadge are absent, the message names menuIcon, since its check comes first and
    // the notificationBadge lookup never runs.
    missingId: {
      id = R.id.countNotificationBadge;
      TextView countNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (countNotificationBadge == null) {
        break missingId;
      }

      id = R.id.countNotificationBadgeLayout;
      LinearLayout countNotificationBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countNotificationBadgeLayout == null) {
        break missingId;
      }

      id = R.id.countNotificationBadgeNinePlus;
      ImageView countNotificationBadgeNinePlus = ViewBindings.findChildViewById(rootView, id);
      if (countNotificationBadgeNinePlus == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      ImageView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all five lookups succeed, so a wrong
      // root type shows up as ClassCastException rather than as a missing-view error.
      return new ZenvitecFeedViewFeedToolbarMenuItemBinding((ConstraintLayout) rootView,
          countNotificationBadge, countNotificationBadgeLayout, countNotificationBadgeNinePlus,
          menuIcon, notificationBadge);
    }
    // Converts the numeric ID left in id into its resource name for the exception message. If that
    // ID has no name, getResourceName itself throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
