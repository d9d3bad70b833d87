/*
 * Draws a horizontal separator under feed rows in a RecyclerView and skips rows next to UI-type
 * items. On each draw pass it resolves the separator colour from FeedConfig and computes one left
 * and right edge shared by every row. It then walks the laid-out children and paints a filled
 * rectangle below each child that qualifies. Drawing happens in onDraw, so the separator lies
 * beneath the item views. No item offsets are set, so rows are not spaced apart to make room for
 * it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;

import org.jetbrains.annotations.NotNull;

public class FeedDividerItemDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    private final FeedConfig config;
    @NonNull
    private final LinearLayoutManager layoutManager;

    /**
     * One drawable is reused for every row and every pass. Its colour and bounds are reset before
     * each draw.
     */
    private final ColorDrawable dividerDrawable;

    public FeedDividerItemDecoration(@NonNull FeedConfig config, @NonNull LinearLayoutManager layoutManager) {
        this.config = config;
        this.layoutManager = layoutManager;
        this.dividerDrawable = new ColorDrawable();
    }

    @Nullable
    private View findNextVisibleChild(ViewGroup parent, int position) {
        for (int i = position + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    @ColorInt
    private int resolveSeparatorColor(Context context, FeedConfig config) {
        // An explicit colour in the config wins. The colour resource id is looked up through the
        // context only when that colour is null.
        if(config.getSeparatorColor() != null) return config.getSeparatorColor();
        else return ContextCompat.getColor(context, config.getSeparatorColorResId());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, @NotNull RecyclerView.State state) {
        dividerDrawable.setColor(resolveSeparatorColor(parent.getContext(), config));

        // Example: padding of 16 on each side, a width of 360 and a margin of 8 give a left edge
        // of 24 and a right edge of 328, the same span for every row.
        int dividerLeft = parent.getPaddingLeft() + config.getSeparatorHorizontalMargin();
        int dividerRight = parent.getWidth() - parent.getPaddingRight() - config.getSeparatorHorizontalMargin();

        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = layoutManager.getChildAt(i);
            int currentViewType = layoutManager.getItemViewType(child);
            View nextView = findNextVisibleChild(parent, i);

            // && binds tighter than ||, so the first test is a visible next child of UI type. A
            // row is also skipped when it is itself a UI type, is not visible or has zero measured
            // height. When no visible child follows, only those last three tests apply, so the
            // final row can still get a separator.
            if (    nextView != null && FeedListItem.isUiViewType(layoutManager.getItemViewType(nextView))
                    || FeedListItem.isUiViewType(currentViewType)
                    || child.getVisibility() != View.VISIBLE
                    || child.getMeasuredHeight() == 0) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The separator starts just past the child's bottom margin. A child ending at 500 with
            // a margin of 4 and a separator height of 2 gets a separator spanning 504 to 506.
            final int dividerTop = child.getBottom() + params.bottomMargin;
            final int dividerBottom = dividerTop + config.getSeparatorHeight();

            dividerDrawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            dividerDrawable.draw(canvas);
        }
    }
}
