/*
 * Binds a single notice entry layout: a LinearLayout root holding one TextView. inflate builds the
 * entry, optionally adding it to a parent, and bind resolves the text view and wraps both views in
 * the binding.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeItemText;

  private BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeItemText) {
    this.rootView = rootView;
    this.noticeItemText = noticeItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the entry unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a fresh view tree, so repeated calls with the same parent and
    // attachToParent true add one new entry per call.
    View root = inflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_notice_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, it is reported by its ID.
    int id;
    // Only one lookup exists, so at the throw id is always R.id.noticeItemText.
    missingId: {
      id = R.id.noticeItemText;
      TextView noticeItemText = rootView.findViewById(id);
      if (noticeItemText == null) {
        break missingId;
      }

      // The cast follows the lookup, so a non-LinearLayout root throws ClassCastException, not the
      // missing-view exception.
      return new BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding((LinearLayout) rootView,
          noticeItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
