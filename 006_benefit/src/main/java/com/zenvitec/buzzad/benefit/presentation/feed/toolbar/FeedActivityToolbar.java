/*
 * A toolbar view that inflates its own layout into itself and exposes a title text, a menu button
 * and an inquiry button. The constructor runs initView, so every setter can assume the three views
 * have already been looked up; the inquiry button starts out opening the inquiry page for the
 * given unit id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.util.InquiryManager;

@Deprecated
public class FeedActivityToolbar extends FrameLayout {
    private ImageView menuButton;
    private ImageView inquiryButton;
    private TextView titleView;

    public FeedActivityToolbar(Context context, @NonNull String unitId) {
        super(context);
        initView(context, unitId);
    }

    private void initView(Context context, @NonNull String unitId) {
        // Inflating with this view as the root attaches the layout's views as its children, so the
        // findViewById calls below search the layout that was just inflated.
        inflate(context, R.layout.bz_view_feed_activity_toolbar, this);
        menuButton = findViewById(R.id.imageMenu);
        titleView = findViewById(R.id.textTitle);

        inquiryButton = findViewById(R.id.inquiryButton);
        // This default handler is dropped once setOnInquiryClickListener is called, because a view
        // keeps only one click listener.
        inquiryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InquiryManager.showInquiryPage(context, unitId);
            }
        });
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setMenuOnClickListener(OnClickListener onClickListener) {
        this.menuButton.setOnClickListener(onClickListener);
    }

    /**
     * @deprecated does nothing.
     */
    @Deprecated
    public void setNavigationOnClickListener(OnClickListener onClickListener) {

    }

    public void setOnInquiryClickListener(OnClickListener onClickListener) {
        this.inquiryButton.setOnClickListener(onClickListener);
    }
}
