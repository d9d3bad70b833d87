/*
 * Hover content that pairs a PopIconView with an optional PopMessageView, each wrapped in a
 * ContentView. As a pop event listener it swaps the icon to the theme's resource for each pop
 * state. It records that resource and the state so that the getters can report the last applied
 * icon and state.
 */
package com.zenvitec.buzzad.benefit.pop.pophovercontent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme;
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView;
import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;

import io.mattcarroll.hover.HoverContent;

public class PopHoverContent extends HoverContent implements HoverViewInteractor.OnPopEventListener {
    protected final BuzzAdPopTheme theme;
    /**
     * Stays null until the first onPopStateChanged call, and afterwards holds the theme resource
     * id last passed to setIcon.
     */
    @Nullable
    protected Integer currentIconRes;
    @Nullable
    protected HoverViewInteractor.PopState popState;

    public PopHoverContent(@NonNull final PopIconView popIconView, BuzzAdPopTheme theme, @Nullable PopMessageView popMessageView) {
        super(new ContentView(popIconView), new ContentView(popMessageView));
        this.theme = theme;
    }

    @Nullable
    public Integer getCurrentIconRes() {
        return currentIconRes;
    }

    @Nullable
    public HoverViewInteractor.PopState getPopState() {
        return popState;
    }

    protected PopIconView getPopIconView() {
        // The cast holds because the icon ContentView wraps the PopIconView given to the
        // constructor.
        return (PopIconView) getIconView().getView();
    }

    @Override
    public void onPopStateChanged(HoverViewInteractor.PopState popState) {
        final PopIconView popIconView = getPopIconView();

        // Switching on a null state throws a NullPointerException before any field changes.
        switch (popState) {
            case REMOVE_PREVIEW:
                popIconView.setIcon(theme.getRemovePreviewIconResId());
                currentIconRes = theme.getRemovePreviewIconResId();
                break;
            case REWARD_READY:
                popIconView.setIcon(theme.getRewardReadyIconResId());
                currentIconRes = theme.getRewardReadyIconResId();
                break;
            // Any state other than REMOVE_PREVIEW or REWARD_READY shows the theme's base icon.
            default:
                popIconView.setIcon(theme.getIconResId());
                currentIconRes = theme.getIconResId();
        }
        // Stored only after the icon is set, so getPopState and getCurrentIconRes move together.
        this.popState = popState;
    }

}
