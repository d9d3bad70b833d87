/*
 * Builds the feed toolbar for a pop unit and wires each menu button to a navigation action.
 * Callers first configure the holder through its setters (visibility flags, roulette game, feed
 * config, tracker and session) and then call getView. getView creates a PopToolbar and adds the
 * pedometer, potto, roulette and settings buttons in that order, reading the visibility flags only
 * at that moment. The potto, pedometer and roulette buttons are kept in fields so the badge
 * methods can update them later. Clicks go through PopNavigator, and when a tracker is set, an
 * event is recorded as well.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.lib.BuzzLog;

/**
 * The default PopToolbarHolder. It builds a PopToolbar with pedometer, potto, roulette
 * and settings menu items.
 */
public class DefaultPopToolbarHolder implements PopToolbarHolder {
    /**
     * Only getView assigns this. The add...MenuItemView methods need it and throw if a subclass
     * calls them without having set it.
     */
    protected PopToolbar toolbar;

    private PopNavigator popNavigator = new PopNavigator();
    /**
     * Optional. When it is null, clicks still navigate but no event is recorded.
     */
    private PopEventTracker popEventTracker;
    private PopEventSession popEventSession;
    /**
     * Both flags are read only while getView builds the buttons, so changing them afterwards
     * neither adds nor removes a button.
     */
    private boolean pedometerMenuVisible;
    private boolean pottoMenuVisible;
    private FeedConfig feedConfig;
    /**
     * This game both decides whether the roulette button is shown, through isAvailable, and is
     * what showRoulette starts.
     */
    private SdkFeedGame roulette;
    /**
     * Each of these fields stays null when its button was skipped, which turns the matching badge
     * call into a logged no-op.
     */
    private PopMenuImageView pedometerMenuItem;
    private PopMenuImageView pottoMenuItem;
    private PopMenuImageView rouletteMenuItem;

    /**
     * Each call replaces toolbar with a new view, and the menu item fields then point at the
     * newest buttons. Buttons are added in the order of the calls below, and settings is added on
     * every call.
     */
    @Override
    public View getView(final Activity activity, @NonNull final String unitId) {
        toolbar = new PopToolbar(activity);
        toolbar.setTitle("Newsfeed");

        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.bz_background_base));

        addPedometerMenuItemView(activity);
        addPottoMenuItemView(activity, unitId);
        addRouletteMenuItemView(activity);
        addSettingsMenuItemView(activity, unitId);

        return toolbar;
    }

    protected void addPedometerMenuItemView(final Activity activity) {
        // A null toolbar means no toolbar was created before this call, so there is no container
        // to add the button to.
        if (toolbar != null) {
            if (!shouldShowPedometer()) {
                BuzzLog.i("DefaultPopToolbarHolder", "Pedometer menu item is not visible");
                return;
            }

            final PopMenuImageView imageView = toolbar.buildDefaultMenuItemView(PopToolbar.PopToolbarButton.Pedometer, activity);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPedometer(activity);
                }
            });
            toolbar.addRightMenuButton(imageView);
            // The button is stored so that setNotificationBadgeVisibility can find it by type.
            this.pedometerMenuItem = imageView;
        } else {
            throw new IllegalStateException("Custom PopToolbarHolder should implement it's own MenuItemView");
        }
    }

    protected void addPottoMenuItemView(final Activity activity, @NonNull final String unitId) {
        if (toolbar != null) {
            if (!shouldShowPotto()) {
                BuzzLog.i("DefaultPopToolbarHolder", "Potto menu item is not visible");
                return;
            }

            final PopMenuImageView imageView = toolbar.buildDefaultMenuItemView(PopToolbar.PopToolbarButton.Potto, activity);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPotto(activity, unitId);
                }
            });

            toolbar.addRightMenuButton(imageView);
            // The button is stored so that setNotificationBadgeVisibility can find it by type.
            this.pottoMenuItem = imageView;
        } else {
            throw new IllegalStateException("Custom PopToolbarHolder should implement it's own MenuItemView");
        }
    }

    protected void addRouletteMenuItemView(final Activity activity) {
        if (toolbar != null) {
            // The button is skipped when no roulette was set or when the game reports itself
            // unavailable.
            if (!shouldShowRoulette()) {
                BuzzLog.i("DefaultPopToolbarHolder", "Roulette menu item is not visible");
                return;
            }

            final PopMenuImageView imageView = toolbar.buildDefaultMenuItemView(PopToolbar.PopToolbarButton.Roulette, activity);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game is started first and a SHOW event is recorded afterwards. The potto
                    // and pedometer paths do the opposite: they record a FEED_CLICK before
                    // navigating.
                    showRoulette(activity);

                    if (popEventTracker != null) {
                        popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, PopEventTracker.EventName.ROULETTE);
                    }
                }
            });

            toolbar.addRightMenuButton(imageView);
            // The button is stored so that setCountNotificationBadgeVisibility can find it.
            this.rouletteMenuItem = imageView;
        } else {
            throw new IllegalStateException("Custom PopToolbarHolder should implement it's own MenuItemView");
        }
    }

    protected void addInquiryMenuItemView(final Activity activity, @NonNull final String unitId) {
        if (this.toolbar != null) {
            PopMenuImageView imageView = toolbar.buildDefaultMenuItemView(PopToolbar.PopToolbarButton.Inquiry, activity);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInquiry(activity, unitId);
                }
            });
            this.toolbar.addRightMenuButton(imageView);
        } else {
            throw new IllegalStateException("CustomPopToolbarHolder should implement it's own MenuItemView");
        }
    }

    /**
     * Unlike the other default buttons, settings has no visibility check.
     */
    protected void addSettingsMenuItemView(final Activity activity, @NonNull final String unitId) {
        if (this.toolbar != null) {
            PopMenuImageView imageView = toolbar.buildDefaultMenuItemView(PopToolbar.PopToolbarButton.Settings, activity);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSettings(activity, unitId);
                }
            });
            this.toolbar.addRightMenuButton(imageView);
        } else {
            throw new IllegalStateException("CustomPopToolbarHolder should implement it's own MenuItemView");
        }
    }

    @Override
    public void onTotalRewardUpdated(int totalReward) {
    }

    public void setFeedConfig(FeedConfig feedConfig) {
        this.feedConfig = feedConfig;
    }

    public void setShouldShowPotto(boolean shown) {
        this.pottoMenuVisible = shown;
    }

    public void setShouldShowPedometer(boolean shown) {
        this.pedometerMenuVisible = shown;
    }

    public void setPopEventTracker(PopEventTracker popEventTracker) {
        this.popEventTracker = popEventTracker;
    }

    public void setPopEventSession(PopEventSession popEventSession) {
        this.popEventSession = popEventSession;
    }

    public void setRoulette(SdkFeedGame gameIntegration) {
        this.roulette = gameIntegration;
    }

    protected boolean shouldShowPotto() {
        return pottoMenuVisible;
    }

    protected boolean shouldShowPedometer() {
        return pedometerMenuVisible;
    }

    /**
     * A null roulette gives false without calling isAvailable; otherwise the game's own
     * availability decides.
     */
    protected boolean shouldShowRoulette() {
        if (roulette != null) {
            return roulette.isAvailable();
        } else {
            return false;
        }
    }

    /**
     * The click is recorded with attributes built from popEventSession, and the same session is
     * passed to the navigator. Navigation happens whether or not a tracker was set.
     */
    public void showPotto(Activity activity, @NonNull String unitId) {
        if (popEventTracker != null) {
            popEventTracker.trackEvent(PopEventTracker.EventType.FEED_CLICK, PopEventTracker.EventName.POTTO,
                    popEventTracker.buildSessionAttributeMap(popEventSession));
        }
        popNavigator.launchPotto(activity, unitId, popEventSession);
    }

    public void showPedometer(Activity activity) {
        if (popEventTracker != null) {
            popEventTracker.trackEvent(PopEventTracker.EventType.FEED_CLICK, PopEventTracker.EventName.PEDOMETER,
                    popEventTracker.buildSessionAttributeMap(popEventSession));
        }
        popNavigator.launchPedometer(activity, popEventSession);
    }

    /**
     * start is called on roulette directly. When reached through the button, roulette was non-null
     * at the time getView ran.
     */
    public void showRoulette(Activity activity) {
        roulette.start(activity, null);
    }

    public void showInquiry(Context context, @NonNull String unitId) {
        popNavigator.launchInquiry(context, unitId);
    }

    /**
     * The current feedConfig is passed along, and it is still null if setFeedConfig was never
     * called.
     */
    public void showSettings(Context context, @NonNull String unitId) {
        popNavigator.launchSettings(context, unitId, feedConfig);
    }

    /**
     * Only the Potto and Pedometer types map to a stored button. Any other type, or a button that
     * was never built, logs a message and returns without changing anything.
     */
    @Override
    public void setNotificationBadgeVisibility(PopMenuItemType popMenuItemType, boolean visible) {
        PopMenuImageView view = null;
        if (popMenuItemType == PopMenuItemType.Potto) {
            view = pottoMenuItem;
        } else if (popMenuItemType == PopMenuItemType.Pedometer) {
            view = pedometerMenuItem;
        }

        if (view == null) {
            BuzzLog.i("DefaultPopToolbarHolder", "NotificationDot only works with PopMenuItemView");
            return;
        }

        if (visible) {
            view.showNotificationBadge();
        } else {
            view.hideNotificationBadge();
        }
    }

    @Override
    public void setCountNotificationBadgeVisibility(@NonNull PopMenuItemType popMenuItemType, int count) {
        PopMenuImageView view = null;
        if (popMenuItemType == PopMenuItemType.Roulette) {
            view = rouletteMenuItem;
        }

        if (view == null) {
            BuzzLog.i("DefaultPopToolbarHolder", "NotificationDot only works with PopMenuItemView");
            return;
        }

        if (count > 0) {
            view.showCountNotificationBadge(count);
        } else {
            view.hideCountNotificationBadge();
        }
    }
}
