/*
 * Holds the settings for a reward notification as a serializable value built through the nested
 * Builder. It mirrors the feed notification config but has no launch-activity flag and no unit id
 * lookup. build() passes the collected icon, extra map, id and importance to the package-private
 * constructor, and the getters return them unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.core.models.Notification;
import com.zenvitec.buzzad.benefit.notification.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RewardNotificationConfig implements Serializable {
    public static class Builder {
        private int iconResourceId = R.drawable.benefit_notiplus_icon_point_coin;
        /**
         * One map per Builder, handed by reference to each built config, so extras added after
         * build() also show up in configs built earlier.
         */
        private final Map<String, Serializable> extra;
        /**
         * The default id differs from the feed notification default, and importance defaults to
         * Low rather than Default.
         */
        private int notificationId = 987654322;
        private Notification.Importance importance = Notification.Importance.Low;
        public Builder() {
            extra = new HashMap<String, Serializable>();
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
        public RewardNotificationConfig build() {
            return new RewardNotificationConfig(iconResourceId, extra, notificationId, importance);
        }
    }

    private static final long serialVersionUID = 1;
    @SuppressWarnings("unused")
    private static final String TAG = RewardNotificationConfig.class.getSimpleName();
    private final int iconResourceId;
    private final Map<String, Serializable> extra;
    private Notification.Importance importance;
    private int notificationId;

    @VisibleForTesting
    RewardNotificationConfig(int iconResourceId, Map<String, Serializable> extra, int notificationId, Notification.Importance importance) {
        this.iconResourceId = iconResourceId;
        this.extra = extra;
        this.notificationId = notificationId;
        this.importance = importance;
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
     * Not null for configs from Builder; the returned map is the live one, so a caller's edits
     * change this config.
     */
    @Nullable
    public Map<String, Serializable> getExtra() {
        return extra;
    }
}
