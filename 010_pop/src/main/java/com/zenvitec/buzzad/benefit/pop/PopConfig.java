/*
 * Holds the settings of one pop unit, built through the nested Builder, which fills a default for
 * most fields and passes them all to the long constructor in one call. Most getters return stored
 * values; a few derive them. buildFeedConfig composes the feed the pop opens from a registered
 * feed config, or else falls back to a stored or minimal one. getPopNotificationConfig supplies a
 * notification config when none was given. The idle mode can change at run time; it is kept in a
 * preference store named by the unit id, so configs sharing a unit id share it.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.feedback.DefaultPopFeedbackHandler;
import com.zenvitec.buzzad.benefit.pop.feedback.PopFeedbackHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.DefaultPopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAdMessageView;
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopAnonymousMessageView;
import com.zenvitec.buzzad.benefit.pop.message.DefaultPopArticleMessageView;
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView;
import com.zenvitec.buzzad.benefit.pop.message.PopAnonymousMessageView;
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView;
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerConfig;
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.feed.CardViewLauncher;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder;

public class PopConfig implements UnitConfig {
    /**
     * 30 min × 60 s × 1000 ms = 1,800,000 ms. The product is computed in int, where it fits,
     * before being widened to long.
     */
    public final static long DEFAULT_PREVIEW_INTERVAL_IN_MILLIS = 30 * 60 * 1000;
    /**
     * Side used for the builder's default initial position, paired there with 0.6f.
     */
    private static final SidePosition.Side defaultSide = SidePosition.Side.RIGHT;
    /**
     * Preference key for the saved idle mode. The store itself is named by the unit id, so the key
     * only needs to be unique within one unit's store.
     */
    private static final String KEEP_POP_ICON_KEY = "pop-config-keep_pop_icon";

    private final String unitId;
    private final PopMode popMode;
    private final int iconResId;
    private final int removePreviewIconResId;
    private final int rewardReadyIconResId;
    private final Class<? extends PopControlService> popControlServiceClass;
    private final long previewIntervalInMillis;
    private final long idleTimeInMillis;
    private final SidePosition initialSidePosition;
    private final Class<? extends PopAdMessageView> popAdMessageViewClass;
    private final Class<? extends PopAnonymousMessageView> popAnonymousMessageViewClass;
    private final Class<? extends PopArticleMessageView> popArticleMessageViewClass;
    private final Class<? extends PopUtilityLayoutHandler> popUtilityLayoutHandlerClass;
    /**
     * Optional id of the registered feed config to copy from. When null, the feed config is looked
     * up by type alone in buildFeedConfig and getFeedUnitId.
     */
    private final String feedUnitId;
    /**
     * Fallback feed. buildFeedConfig returns it as is, and only when no feed config is registered.
     */
    private FeedConfig feedConfig;
    private final boolean articlesEnabled;
    private final Class<? extends FeedToolbarHolder> feedToolbarHolderClass;
    private final Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass;
    private final PopIdleMode initialPopIdleMode;
    private final PopNotificationConfig popNotificationConfig;
    private final PottoConfig pottoConfig;
    private final PedometerConfig pedometerConfig;
    private final String popExitUnitId;
    private final Class<? extends PopFeedbackHandler> popFeedbackHandlerClass;
    private final Class<? extends PopMenu> popIconClass;

    /**
     * Every field takes the builder's default, and the context is not stored.
     */
    public static PopConfig defaultPopConfig(Context context, String unitId) {
        return new Builder(context, unitId).build();
    }

    /** The service class a config names when it names none (the worker's default). */
    public static final Class<? extends PopControlService> DEFAULT_POP_CONTROL_SERVICE_CLASS = DefaultPopControlService.class;

    /** The default pop of a feed that opts in to it (the SDK's start): the feed's unit, with the feed's config. */
    public static PopConfig defaultPopConfig(FeedConfig feedConfig) {
        return copyOf(new Builder(feedConfig.getUnitId()).build(), feedConfig);
    }

    /** This config for the feed's unit, with the feed's config (a config given with no unit id, at the SDK's start). */
    public static final class Companion {
        public static PopConfig copyOf(PopConfig popConfig, Context context, FeedConfig feedConfig) {
            return PopConfig.copyOf(popConfig, feedConfig);
        }
    }

    /**
     * Returns a new config equal to c, except that unitId and feedUnitId both become the feed's
     * unit id and feedConfig becomes the given feed; c itself is left unchanged. Because unitId
     * then matches the feed's id, buildFeedConfig's isSameUnit check passes when the registered
     * feed config carries that same id, so that feed's own toolbar and articles setting are used.
     */
    private static PopConfig copyOf(PopConfig c, FeedConfig feedConfig) {
        return new PopConfig(feedConfig.getUnitId(), c.popMode, c.iconResId, c.removePreviewIconResId, c.rewardReadyIconResId, c.popControlServiceClass,
                c.previewIntervalInMillis, c.idleTimeInMillis, c.initialSidePosition, c.popAdMessageViewClass, c.popAnonymousMessageViewClass,
                c.popArticleMessageViewClass, c.popUtilityLayoutHandlerClass, feedConfig.getUnitId(), feedConfig, c.feedToolbarHolderClass,
                c.feedHeaderViewAdapterClass, c.articlesEnabled, c.initialPopIdleMode, c.popNotificationConfig, c.pottoConfig, c.pedometerConfig,
                c.popExitUnitId, c.popFeedbackHandlerClass, c.popIconClass);
    }

    /** The feed the pop opens (004's pop provider builds the pop's feed component from it). */
    @NonNull
    public FeedConfig getFeedConfig() {
        // buildFeedConfig never reads its context, so null is passed. Each call composes a new
        // FeedConfig; none is cached.
        return buildFeedConfig(null);
    }

    public enum PopMode {
        DEFAULT, PEDOMETER_POP
    }

    /**
     * Full constructor used by build() and copyOf. Each argument is stored unchanged, with no
     * checks or defaults applied here.
     */
    protected PopConfig(@NonNull String unitId,
                        PopMode popMode,
                        int iconResId,
                        @DrawableRes int removePreviewIconResId,
                        int rewardReadyIconResId,
                        @NonNull Class<? extends PopControlService> controlServiceClass,
                        long previewIntervalInMillis,
                        long idleTimeInMillis,
                        SidePosition initialSidePosition,
                        @NonNull Class<? extends PopAdMessageView> popAdMessageViewClass,
                        @NonNull Class<? extends PopAnonymousMessageView> popAnonymousMessageViewClass,
                        @NonNull Class<? extends PopArticleMessageView> popArticleMessageViewClass,
                        @NonNull Class<? extends PopUtilityLayoutHandler> popUtilityLayoutHandlerClass,
                        String feedUnitId,
                        FeedConfig feedConfig,
                        @NonNull Class<? extends FeedToolbarHolder> feedToolbarHolderClass,
                        Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass,
                        boolean articlesEnabled,
                        PopIdleMode initialPopIdleMode,
                        PopNotificationConfig popNotificationConfig,
                        PottoConfig pottoConfig,
                        PedometerConfig pedometerConfig,
                        String popExitUnitId,
                        @NonNull Class<? extends PopFeedbackHandler> popFeedbackHandlerClass,
                        @NonNull Class<? extends PopMenu> popIconClass) {
        this.unitId = unitId;
        this.popMode = popMode;
        this.iconResId = iconResId;
        this.removePreviewIconResId = removePreviewIconResId;
        this.rewardReadyIconResId = rewardReadyIconResId;
        this.popControlServiceClass = controlServiceClass;
        this.previewIntervalInMillis = previewIntervalInMillis;
        this.idleTimeInMillis = idleTimeInMillis;
        this.initialSidePosition = initialSidePosition;
        this.popAdMessageViewClass = popAdMessageViewClass;
        this.popAnonymousMessageViewClass = popAnonymousMessageViewClass;
        this.popArticleMessageViewClass = popArticleMessageViewClass;
        this.popUtilityLayoutHandlerClass = popUtilityLayoutHandlerClass;
        this.feedUnitId = feedUnitId;
        this.feedConfig = feedConfig;
        this.articlesEnabled = articlesEnabled;
        this.feedToolbarHolderClass = feedToolbarHolderClass;
        this.feedHeaderViewAdapterClass = feedHeaderViewAdapterClass;
        this.initialPopIdleMode = initialPopIdleMode;
        this.popNotificationConfig = popNotificationConfig;
        this.pottoConfig = pottoConfig;
        this.pedometerConfig = pedometerConfig;
        this.popExitUnitId = popExitUnitId;
        this.popFeedbackHandlerClass = popFeedbackHandlerClass;
        this.popIconClass = popIconClass;
    }

    /**
     * Copies the builder's fields as they stand. Unlike build(), it takes removePreviewIconResId
     * from the builder's public field.
     */
    protected PopConfig(Builder builder) {
        this.unitId = builder.unitId;
        this.popMode = builder.popMode;
        this.iconResId = builder.iconResId;
        this.removePreviewIconResId = builder.removePreviewIconResId;
        this.rewardReadyIconResId = builder.rewardReadyIconResId;
        this.popControlServiceClass = builder.controlServiceClass;
        this.previewIntervalInMillis = builder.previewIntervalInMillis;
        this.idleTimeInMillis = builder.idleTimeInMillis;
        this.initialSidePosition = builder.initialSidePosition;
        this.popAdMessageViewClass = builder.popAdMessageViewClass;
        this.popAnonymousMessageViewClass = builder.popAnonymousMessageViewClass;
        this.popArticleMessageViewClass = builder.popArticleMessageViewClass;
        this.popUtilityLayoutHandlerClass = builder.popUtilityLayoutHandlerClass;
        this.feedUnitId = builder.feedUnitId;
        this.feedConfig = builder.feedConfig;
        this.articlesEnabled = builder.articlesEnabled;
        this.feedToolbarHolderClass = builder.feedToolbarHolderClass;
        this.feedHeaderViewAdapterClass = builder.feedHeaderViewAdapterClass;
        this.initialPopIdleMode = builder.initialPopIdleMode;
        this.popNotificationConfig = builder.popNotificationConfig;
        this.pottoConfig = builder.pottoConfig;
        this.pedometerConfig = builder.pedometerConfig;
        this.popExitUnitId = builder.popExitUnitId;
        this.popFeedbackHandlerClass = builder.popFeedbackHandlerClass;
        this.popIconClass = builder.popIconClass;
    }

    public void onInitialized(Context context) {
        BuzzAdPop.initialize(context, this);
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    public PopMode getPopMode() {
        return popMode;
    }

    public Launcher getLauncher() {
        // Builds a new launcher on each call, pointed at the feedContainer view id.
        // buildFeedConfig puts it into every feed it composes from a registered config.
        CardViewLauncher launcher = new CardViewLauncher();
        launcher.setContainerId(R.id.feedContainer);
        return launcher;
    }

    public int getIconResId() {
        return iconResId;
    }

    @DrawableRes
    public int getRemovePreviewIconResId() {
        return removePreviewIconResId;
    }

    public int getRewardReadyIconResId() {
        return rewardReadyIconResId;
    }

    @NonNull
    public Class<? extends PopControlService> getPopControlServiceClass() {
        return popControlServiceClass;
    }

    public long getPreviewIntervalInMillis() {
        return previewIntervalInMillis;
    }

    public long getIdleTimeInMillis() {
        return idleTimeInMillis;
    }

    @NonNull
    public SidePosition getInitialSidePosition() {
        return initialSidePosition;
    }

    @NonNull
    public Class<? extends PopAdMessageView> getPopAdMessageViewClass() {
        return popAdMessageViewClass;
    }

    @NonNull
    public Class<? extends PopAnonymousMessageView> getPopAnonymousMessageViewClass() {
        return popAnonymousMessageViewClass;
    }

    @NonNull
    public Class<? extends PopArticleMessageView> getPopArticleMessageViewClass() {
        return popArticleMessageViewClass;
    }

    @NonNull
    public Class<? extends PopUtilityLayoutHandler> getPopUtilityLayoutHandlerClass() {
        return popUtilityLayoutHandlerClass;
    }

    @NonNull
    public FeedConfig buildFeedConfig(Context context) {
        // Chooses the registered feed config to copy from: by the explicit feedUnitId when set,
        // otherwise by type alone.
        FeedConfig defaultFeedConfig = null;
        if (feedUnitId != null) {
            defaultFeedConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(feedUnitId, FeedConfig.class);
        } else {
            defaultFeedConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(FeedConfig.class);
        }

        // The new feed keeps the pop's own unit id but copies most settings from the registered
        // one. Adapter and feedback handler classes are learned by building an instance and taking
        // getClass(), so each call builds those objects once. The header adapter class comes from
        // this pop config, and is null if the builder never set one.
        if (defaultFeedConfig != null) {
            FeedConfig.Builder builder = new FeedConfig.Builder(unitId)
                    .bannerUnitId(defaultFeedConfig.getBannerUnitId())
                    .bottomSheetUnitId(defaultFeedConfig.getBottomSheetUnitId())
                    .exitInterstitialUnitId(defaultFeedConfig.getExitInterstitialUnitId())
                    .adsAdapterClass(defaultFeedConfig.buildAdsAdapter().getClass())
                    .cpsAdsAdapterClass(defaultFeedConfig.buildCpsAdsAdapter().getClass())
                    .articlesAdapterClass(defaultFeedConfig.buildArticlesAdapter().getClass())
                    .feedHeaderViewAdapterClass(feedHeaderViewAdapterClass)
                    .feedFeedbackHandlerClass(defaultFeedConfig.buildFeedFeedbackHandler().getClass())
                    .launcher(getLauncher())
                    .autoLoadingEnabled(defaultFeedConfig.isAutoLoadingEnabled())
                    .imageTypeEnabled(defaultFeedConfig.isImageTypeEnabled())
                    .htmlTypeEnabled(defaultFeedConfig.isHtmlTypeEnabled())
                    .tabUiEnabled(defaultFeedConfig.isTabUiEnabled())
                    .filterUiEnabled(defaultFeedConfig.isFilterUiEnabled())
                    .closeToastEnabled(defaultFeedConfig.isCloseToastEnabled())
                    .profileBannerEnabled(defaultFeedConfig.isProfileBannerEnabled())
                    .articleCategories(defaultFeedConfig.getArticleCategories())
                    .separatorHeight(defaultFeedConfig.getSeparatorHeight())
                    .separatorColorResId(defaultFeedConfig.getSeparatorColorResId())
                    .separatorHorizontalMargin(defaultFeedConfig.getSeparatorHorizontalMargin())
                    .tabBackgroundResId(defaultFeedConfig.getTabBackgroundResId())
                    .tabSelectedColor(defaultFeedConfig.getTabSelectedColor())
                    .tabDefaultColor(defaultFeedConfig.getTabDefaultColor())
                    .filterTextSelectedColor(defaultFeedConfig.getFilterTextSelectedColor())
                    .filterTextDefaultColor(defaultFeedConfig.getFilterTextDefaultColor())
                    .filterBackgroundSelectedColor(defaultFeedConfig.getFilterBackgroundSelectedColor())
                    .filterBackgroundDefaultColor(defaultFeedConfig.getFilterBackgroundDefaultColor());
            // Example: with pop unit "P" and registered feed unit "F", the units differ, so the
            // pop's own articlesEnabled and toolbar class apply. If the registered feed's unit
            // were "P", that feed's own values would apply instead.
            if (isSameUnit(defaultFeedConfig)) {
                applyFeedConfig(defaultFeedConfig, builder);
            } else {
                builder.articlesEnabled(articlesEnabled);
                builder.feedToolbarHolderClass(feedToolbarHolderClass);
            }
            // Set only when present; otherwise the tab text stays as FeedConfig.Builder holds it.
            if (defaultFeedConfig.getTabTextArray() != null) {
                builder.tabTextArray(defaultFeedConfig.getTabTextArray());
            }
            // The error view holder is built only to learn its class. When none is built, the
            // class is left unset.
            FeedErrorViewHolder feedErrorViewHolder = defaultFeedConfig.buildFeedErrorViewHolder();
            if (feedErrorViewHolder != null) {
                builder.feedErrorViewHolderClass(feedErrorViewHolder.getClass());
            }

            return builder.build();
        } else {
            // No feed config is registered. The stored feedConfig is returned unchanged and keeps
            // its own unit id, not the pop's.
            if (feedConfig != null) {
                return feedConfig;
            }
            else {
                // Last resort: a minimal feed under the pop's unit id, with the pop toolbar, the
                // pop header adapter and articles on. The builder's toolbar, header and articles
                // settings are not used here.
                return new FeedConfig.Builder(unitId)
                        .feedToolbarHolderClass(DefaultPopToolbarHolder.class)
                        .feedHeaderViewAdapterClass(DefaultPopHeaderViewAdapter.class)
                        .articlesEnabled(true)
                        .build();
            }
        }
    }

    private boolean isSameUnit(FeedConfig defaultFeedConfig) {
        // Requires the registered config's unit id to be non-null, because equals is called on it.
        return defaultFeedConfig.getUnitId().equals(getUnitId());
    }

    private void applyFeedConfig(FeedConfig defaultFeedConfig, FeedConfig.Builder builder) {
        // Same unit: the registered feed's own articles setting wins over the pop's. Its toolbar
        // holder is built only to take its class; if it builds none, the pop's toolbar class is
        // used.
        builder.articlesEnabled(defaultFeedConfig.isArticlesEnabled());
        FeedToolbarHolder feedToolbarHolder = defaultFeedConfig.buildFeedToolbarHolder();
        if (feedToolbarHolder != null) {
            builder.feedToolbarHolderClass(feedToolbarHolder.getClass());
        }
        else {
            builder.feedToolbarHolderClass(feedToolbarHolderClass);
        }
    }

    public PopIdleMode getInitialPopIdleMode() {
        return initialPopIdleMode;
    }

    public PopIdleMode getCurrentPopIdleMode(Context context) {
        // Creates a new store on each call, named by the unit id, so every config with this unit
        // id reads and writes the same saved mode.
        DataStore dataStore = new PreferenceStore(context, unitId);
        PopIdleMode popIdleMode = dataStore.get(KEEP_POP_ICON_KEY, PopIdleMode.class);
        // Nothing saved yet, so the mode given at build time is used: INVISIBLE unless the builder
        // set another.
        if (popIdleMode == null) {
            return getInitialPopIdleMode();
        }
        return popIdleMode;
    }

    public void setCurrentPopIdleMode(Context context, PopIdleMode popIdleMode) {
        DataStore dataStore = new PreferenceStore(context, unitId);
        // The saved mode outlives this config object and takes precedence over the initial mode in
        // getCurrentPopIdleMode.
        dataStore.set(KEEP_POP_ICON_KEY, popIdleMode);
    }

    @NonNull
    public PopNotificationConfig getPopNotificationConfig(Context context) {
        // When none was given, a new notification config is built on every call, with the app's
        // icon from ApplicationInfo as its small icon. The result is not cached.
        if (popNotificationConfig == null) {
            return new PopNotificationConfig.Builder(context)
                    .smallIconResId(context.getApplicationInfo().icon)
                    .build();
        } else {
            return popNotificationConfig;
        }
    }

    @Nullable
    public PottoConfig getPottoConfig() {
        return pottoConfig;
    }

    @Nullable
    public PedometerConfig getPedometerConfig() {
        return pedometerConfig;
    }

    @Nullable
    public String getPopExitUnitId() {
        return popExitUnitId;
    }

    @NonNull
    public Class<? extends PopFeedbackHandler> getPopFeedbackHandlerClass() {
        return popFeedbackHandlerClass;
    }

    @NonNull
    public Class<? extends PopMenu> getPopIconClass() {
        return popIconClass;
    }

    @Nullable
    public String getFeedUnitId() {
        // Uses the same lookup order as buildFeedConfig but has no stored-feedConfig fallback: the
        // explicit id, then the feed config found by type, else null.
        if (feedUnitId != null) {
            return feedUnitId;
        } else {
            FeedConfig defaultFeedConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(FeedConfig.class);
            if (defaultFeedConfig != null) {
                return defaultFeedConfig.getUnitId();
            } else {
                return null;
            }
        }
    }

    /**
     * Collects pop settings, starting from defaults. Each setter returns this for chaining.
     * build() can be called more than once; each call makes a new config from the current values.
     */
    public static class Builder {
        private final String unitId;
        private PopMode popMode = PopMode.DEFAULT;
        private int iconResId = -1;
        public int removePreviewIconResId = R.drawable.bz_remove_pop_icon;
        private int rewardReadyIconResId = -2;
        @NonNull
        private Class<? extends PopControlService> controlServiceClass = DefaultPopControlService.class;
        private long previewIntervalInMillis = DEFAULT_PREVIEW_INTERVAL_IN_MILLIS;
        /**
         * Default idle time of 5000 ms, or 5 s.
         */
        private long idleTimeInMillis = 5000;
        @NonNull
        private SidePosition initialSidePosition = new SidePosition(defaultSide, 0.6f);
        @NonNull
        private Class<? extends PopAdMessageView> popAdMessageViewClass = DefaultPopAdMessageView.class;
        @NonNull
        private Class<? extends PopAnonymousMessageView> popAnonymousMessageViewClass = DefaultPopAnonymousMessageView.class;
        @NonNull
        private Class<? extends PopArticleMessageView> popArticleMessageViewClass = DefaultPopArticleMessageView.class;
        @NonNull
        private Class<? extends PopUtilityLayoutHandler> popUtilityLayoutHandlerClass = DefaultPopUtilityLayoutHandler.class;
        @NonNull
        private Class<? extends FeedToolbarHolder> feedToolbarHolderClass = DefaultPopToolbarHolder.class;
        /**
         * Has no default and stays null unless set. buildFeedConfig passes it on as is whenever a
         * registered feed config exists.
         */
        private Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass;
        private FeedConfig feedConfig;
        private String feedUnitId;
        private boolean articlesEnabled = true;
        /**
         * Default idle mode, used until a mode is saved through setCurrentPopIdleMode.
         */
        private PopIdleMode initialPopIdleMode = PopIdleMode.INVISIBLE;
        private PopNotificationConfig popNotificationConfig;
        private PottoConfig pottoConfig;
        private PedometerConfig pedometerConfig;
        private String popExitUnitId;
        @NonNull
        private Class<? extends PopFeedbackHandler> popFeedbackHandlerClass = DefaultPopFeedbackHandler.class;
        @NonNull
        private Class<? extends PopMenu> popIconClass = PopMenu.class;

        /**
         * The context is not stored; only the unit id is kept.
         */
        public Builder(@NonNull Context context,
                       @NonNull String unitId) {
            context.getApplicationContext();

            this.unitId = unitId;
        }

        public Builder(@NonNull String unitId) {
            this.unitId = unitId;
        }

        public Builder popMode(PopMode popMode) {
            this.popMode = popMode;
            return this;
        }

        public Builder iconResId(@DrawableRes int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder rewardReadyIconResId(@DrawableRes int rewardReadyIconResId) {
            this.rewardReadyIconResId = rewardReadyIconResId;
            return this;
        }

        public Builder controlService(@NonNull Class<? extends PopControlService> controlService) {
            this.controlServiceClass = controlService;
            return this;
        }

        public Builder previewIntervalInMillis(long previewIntervalInMillis) {
            this.previewIntervalInMillis = previewIntervalInMillis;
            return this;
        }

        public Builder idleTimeInMillis(long idleTimeInMillis) {
            this.idleTimeInMillis = idleTimeInMillis;
            return this;
        }

        public Builder initialSidePosition(@NonNull SidePosition initialSidePosition) {
            this.initialSidePosition = initialSidePosition;
            return this;
        }

        public Builder popAdMessageViewClass(@NonNull Class<? extends PopAdMessageView> popAdMessageViewClass) {
            this.popAdMessageViewClass = popAdMessageViewClass;
            return this;
        }

        public Builder popAnonymousMessageViewClass(@NonNull Class<? extends PopAnonymousMessageView> popAnonymousMessageViewClass) {
            this.popAnonymousMessageViewClass = popAnonymousMessageViewClass;
            return this;
        }

        public Builder popArticleMessageViewClass(@NonNull Class<? extends PopArticleMessageView> popArticleMessageViewClass) {
            this.popArticleMessageViewClass = popArticleMessageViewClass;
            return this;
        }

        public Builder popUtilityLayoutHandlerClass(@NonNull Class<? extends PopUtilityLayoutHandler> popUtilityLayoutHandlerClass) {
            this.popUtilityLayoutHandlerClass = popUtilityLayoutHandlerClass;
            return this;
        }

        @Deprecated
        public Builder feedConfig(@NonNull FeedConfig feedConfig) {
            this.feedConfig = feedConfig;
            return this;
        }

        @Deprecated
        public Builder feedUnitId(@NonNull String feedUnitId) {
            this.feedUnitId = feedUnitId;
            return this;
        }

        public Builder feedToolbarHolderClass(@Nullable Class<? extends FeedToolbarHolder> feedToolbarHolderClass) {
            // Used by buildFeedConfig when the registered feed is for another unit, or is for the
            // same unit but builds no toolbar holder.
            this.feedToolbarHolderClass = feedToolbarHolderClass;
            return this;
        }

        public Builder feedHeaderViewAdapterClass(@Nullable Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass) {
            this.feedHeaderViewAdapterClass = feedHeaderViewAdapterClass;
            return this;
        }

        /**
         * Used by buildFeedConfig only when a registered feed config exists for a unit other than
         * this pop's.
         */
        public Builder articlesEnabled(boolean enabled) {
            this.articlesEnabled = enabled;
            return this;
        }

        public Builder initialPopIdleMode(@NonNull PopIdleMode initialPopIdleMode) {
            this.initialPopIdleMode = initialPopIdleMode;
            return this;
        }

        /**
         * If this is never set, getPopNotificationConfig builds a config from the app's icon.
         */
        public Builder popNotificationConfig(@NonNull PopNotificationConfig popNotificationConfig) {
            this.popNotificationConfig = popNotificationConfig;
            return this;
        }

        public Builder pottoConfig(@NonNull PottoConfig pottoConfig) {
            this.pottoConfig = pottoConfig;
            return this;
        }

        public Builder pedometerConfig(@NonNull PedometerConfig pedometerConfig) {
            this.pedometerConfig = pedometerConfig;
            return this;
        }

        public Builder popExitUnitId(@NonNull String popExitUnitId) {
            this.popExitUnitId = popExitUnitId;
            return this;
        }

        public Builder popFeedbackHandlerClass(@NonNull Class<? extends PopFeedbackHandler> popFeedbackHandlerClass) {
            this.popFeedbackHandlerClass = popFeedbackHandlerClass;
            return this;
        }

        public Builder popIconClass(@NonNull Class<? extends PopMenu> popIconClass) {
            this.popIconClass = popIconClass;
            return this;
        }

        /**
         * The remove-preview icon argument is the bundled drawable itself, not the builder's
         * field.
         */
        public PopConfig build() {
            return new PopConfig(
                    unitId,
                    popMode,
                    iconResId,
                    R.drawable.bz_remove_pop_icon,
                    rewardReadyIconResId,
                    controlServiceClass,
                    previewIntervalInMillis,
                    idleTimeInMillis,
                    initialSidePosition,
                    popAdMessageViewClass,
                    popAnonymousMessageViewClass,
                    popArticleMessageViewClass,
                    popUtilityLayoutHandlerClass,
                    feedUnitId,
                    feedConfig,
                    feedToolbarHolderClass,
                    feedHeaderViewAdapterClass,
                    articlesEnabled,
                    initialPopIdleMode,
                    popNotificationConfig,
                    pottoConfig,
                    pedometerConfig,
                    popExitUnitId,
                    popFeedbackHandlerClass,
                    popIconClass
            );
        }
    }

    public enum PopIdleMode {
        TRANSLUCENT, INVISIBLE
    }
}
