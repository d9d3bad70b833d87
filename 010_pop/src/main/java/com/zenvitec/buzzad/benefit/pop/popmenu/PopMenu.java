/*
 * Serves the hover menu as one section whose tab is a themed PopIconView and whose content is an
 * empty full-screen PopContent, with an optional message view. As a pop event listener, it swaps
 * the tab's icon whenever the pop state changes. It also records the chosen icon resource and the
 * state so callers can read them back through the getters. Both recorded values stay null until
 * the first state change.
 */
package com.zenvitec.buzzad.benefit.pop.popmenu;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme;
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView;
import com.zenvitec.buzzad.benefit.pop.popicon.HoverViewInteractor;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;

import io.mattcarroll.hover.HoverMenu;

import java.util.Collections;
import java.util.List;

public class PopMenu extends HoverMenu implements HoverViewInteractor.OnPopEventListener {

  protected final BuzzAdPopTheme theme;
  @NonNull
  protected final Section section;
  @Nullable
  protected Integer currentIconRes;
  @Nullable
  protected HoverViewInteractor.PopState popState;

  public PopMenu(@NonNull Context context, BuzzAdPopTheme theme, @Nullable PopMessageView messageView) {
    this.theme = theme;
    PopIconView iconView = new PopIconView(context);
    iconView.setTheme(theme);
    this.section = new Section(new SectionId("pop_section"),
        iconView,
        new PopContent(context),
        messageView);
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
    // Every index returns the same single section, in line with the count of 1 reported above.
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
    // The tab view is the PopIconView built in the constructor, so this cast holds as long as the
    // section is created there.
    return (PopIconView) section.getTabView();
  }

  @Override
  public void onPopStateChanged(HoverViewInteractor.PopState popState) {
    PopIconView iconView = getPopIconView();
    switch (popState) {
      case REMOVE_PREVIEW:
        iconView.setIcon(theme.getRemovePreviewIconResId());
        currentIconRes = theme.getRemovePreviewIconResId();
        break;
      case REWARD_READY:
        iconView.setIcon(theme.getRewardReadyIconResId());
        currentIconRes = theme.getRewardReadyIconResId();
        break;
      case IDLE:
      // IDLE and any state not listed fall back to the theme's base icon. For example,
      // REWARD_READY instead shows the reward-ready icon and stores that same resource id in
      // currentIconRes.
      default:
        iconView.setIcon(theme.getIconResId());
        currentIconRes = theme.getIconResId();
        break;
    }
    this.popState = popState;
  }
}
