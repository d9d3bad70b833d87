/*
 * Holds the settings for a feed notification as a serializable value built through the nested
 * Builder: callers chain setters on Builder, then build() hands the collected values to the
 * package-private constructor. Most getters return the stored fields as they are. The exception is
 * getFeedUnitId, which ignores this object's state and reads the feed unit id from the global
 * BuzzAdBenefitBase config at the moment it is called.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.models.Notification;
import com.zenvitec.buzzad.benefit.notification.R;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NotificationConfig implements Serializable {
    public static class Builder {
        private boolean openFeedFromLaunchActivity = false;
        private int iconResourceId = R.drawable.benefit_notiplus_icon_alarm_clock;
        /**
         * Created once per Builder and passed by reference into every config it builds, so a
         * putExtra after build() also changes configs already built from this Builder.
         */
        private final Map<String, Serializable> extra;
        private int notificationId = 987654321;
        private Notification.Importance importance = Notification.Importance.Default;
        public Builder() {
            extra = new HashMap<String, Serializable>();
        }
        public Builder openFeedFromLaunchActivity(boolean openFeedFromLaunchActivity) {
            this.openFeedFromLaunchActivity = openFeedFromLaunchActivity;
            return this;
        }
        public Builder iconResourceId(int iconResourceId) {
            this.iconResourceId = iconResourceId;
            return this;
        }
        public Builder notificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }
        public Builder importance(Notification.Importance importance) {
            this.importance = importance;
            return this;
        }
        public Builder putExtra(@NonNull String name, @NonNull Serializable value) {
            extra.put(name, value);
            return this;
        }
        public NotificationConfig build() {
            return new NotificationConfig(openFeedFromLaunchActivity, iconResourceId, extra, notificationId, importance);
        }
    }

    private static final long serialVersionUID = 1;
    @SuppressWarnings("unused")
    private static final String TAG = NotificationConfig.class.getSimpleName();
    private final boolean openFeedFromLaunchActivity;
    private final int iconResourceId;
    /**
     * This is the same map object the Builder filled, and getExtra returns it directly, so changes
     * made through either side are seen by this config.
     */
    private final Map<String, Serializable> extra;
    private Notification.Importance importance;
    private int notificationId;

    @VisibleForTesting
    NotificationConfig(boolean openFeedFromLaunchActivity, int iconResourceId, Map<String, Serializable> extra, int notificationId, Notification.Importance importance) {
        this.openFeedFromLaunchActivity = openFeedFromLaunchActivity;
        this.iconResourceId = iconResourceId;
        this.extra = extra;
        this.notificationId = notificationId;
        this.importance = importance;
    }

    public boolean isOpenFeedFromLaunchActivity() {
        return openFeedFromLaunchActivity;
    }

    /**
     * Throws IllegalStateException when no FeedConfig is registered or its unit id is null or
     * empty. The id is not stored here, so a deserialized config reports whatever the global
     * config holds when this is called.
     */
    public String getFeedUnitId() {
        final FeedConfig feedConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig.class);
        if (feedConfig == null) {
            throw new IllegalStateException("Can't find feed unit config");
        }

        final String unitId = feedConfig.getUnitId();
        if (TextUtils.isEmpty(unitId)) {
            throw new IllegalStateException("Can't find feed unit id");
        }

        return unitId;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Notification.Importance getImportance() {
        return importance;
    }

    /**
     * Never null when built through Builder, which always supplies a map; only the test-visible
     * constructor can pass null here.
     */
    @Nullable
    public Map<String, Serializable> getExtra() {
        return extra;
    }
}
