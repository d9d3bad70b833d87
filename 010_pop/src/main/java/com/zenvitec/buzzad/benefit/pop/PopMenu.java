/*
 * Gives the hover menu exactly one section, made of a pop icon tab, a pop content view and an
 * optional message view, and swaps the icon as the pop state changes. Construction fails without a
 * PopConfig. onPopStateChanged picks the icon from that config and records both the icon and the
 * state for the two getters.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.hover.HoverViewInteractor;
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView;

import io.mattcarroll.hover.HoverMenu;

import java.util.Collections;
import java.util.List;

public class PopMenu extends HoverMenu implements HoverViewInteractor.OnPopEventListener {
    @NonNull
    protected final Section section;

    @Nullable
    protected HoverViewInteractor.PopState popState;
    protected final PopConfig popConfig;

    @Nullable
    protected Integer currentIconRes;

    /**
     * A null popConfig throws IllegalStateException before any view is created.
     */
    public PopMenu(@NonNull Context context, @Nullable PopConfig popConfig, @Nullable PopMessageView popMessageView) {
        if (popConfig != null) {
            this.popConfig = popConfig;
            section = new Section(
                    new SectionId("pop_section"),
                    new PopIconView(context),
                    new PopContent(context),
                    popMessageView
            );
        } else {
            throw new IllegalStateException("PopConfig must be set");
        }
    }

    @Override
    public String getId() {
        return "pop_menu";
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Nullable
    @Override
    public Section getSection(int index) {
        return section;
    }

    @Nullable
    @Override
    public Section getSection(@NonNull SectionId sectionId) {
        return section;
    }

    @NonNull
    @Override
    public List<Section> getSections() {
        return Collections.singletonList(section);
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
        // This cast relies on the section's tab view being the PopIconView passed in by the
        // constructor.
        return (PopIconView)section.getTabView();
    }

    @Override
    public void onPopStateChanged(HoverViewInteractor.PopState popState) {
        PopIconView iconView = getPopIconView();

        // REWARD_READY and REMOVE_PREVIEW have their own icons, and every other state falls back
        // to the default icon. The state is stored only after the icon is set.
        switch (popState) {
            case REWARD_READY:
                iconView.setIcon(popConfig.getRewardReadyIconResId());
                currentIconRes = popConfig.getRewardReadyIconResId();
                break;
            case REMOVE_PREVIEW:
                iconView.setIcon(popConfig.getRemovePreviewIconResId());
                currentIconRes = popConfig.getRemovePreviewIconResId();
                break;
            default:
                iconView.setIcon(popConfig.getIconResId());
                currentIconRes = popConfig.getIconResId();

        }
        this.popState = popState;
    }
}
