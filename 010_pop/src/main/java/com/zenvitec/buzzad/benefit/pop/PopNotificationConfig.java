package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Immutable settings for the pop notification. Create it through Builder, which fills the icon,
 * title and text from the app's own resources.
 */
public class PopNotificationConfig {
    /**
     * Used unless Builder.notificationId is called. Posting another notification with the same id
     * replaces the one already shown.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 5000;
    @DrawableRes
    private final int smallIconResId;
    private final String title;
    private final String text;
    /**
     * Boxed so that null can mean no color was set. getColor passes that null on to callers.
     */
    private final Integer color;
    private final int notificationId;

    private PopNotificationConfig(@DrawableRes int smallIconResId, String title, String text, Integer color, int notificationId) {
        this.smallIconResId = smallIconResId;
        this.title = title;
        this.text = text;
        this.color = color;
        this.notificationId = notificationId;
    }

    public int getSmallIconResId() {
        return smallIconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Get notification circle base color
     * @return Notification circle base color
     */
    @ColorInt
    @Nullable
    public Integer getColor() {
        return color;
    }

    public static class Builder {
        private final Context context;

        @DrawableRes
        private int smallIconResId;
        private String title;
        private String text;
        private Integer color = null;
        private int notificationId = PopNotificationConfig.DEFAULT_NOTIFICATION_ID;

        /**
         * Keeps only the application context, which colorResId and the ResId setters use later.
         * The default icon is the app's ApplicationInfo.icon, which is 0 if the app declares none.
         * The default texts are resolved here, once.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
            this.smallIconResId = context.getApplicationInfo().icon;
            this.title = context.getString(R.string.bz_pop_notification_config_title);
            this.text = context.getString(R.string.bz_pop_notification_config_text);
        }

        /**
         * Set the icon resource that will be used in the small icon of the pop notification.
         * @param smallIconResId small icon resource id
         * @return {@link Builder}
         */
        public Builder smallIconResId(@DrawableRes int smallIconResId) {
            this.smallIconResId = smallIconResId;
            return this;
        }

        /**
         * Set the string resource that will used my the title of pop notification.
         * @param titleResId Resource id that will be used as text for title of pop notification.
         * @return {@link Builder}
         */
        public Builder titleResId(@StringRes int titleResId) {
            // Resolved right away. title() and titleResId() overwrite each other, so the last call
            // wins.
            this.title = context.getString(titleResId);
            return this;
        }

        /**
         * Set the string that will used my the title of pop notification.
         * @param title title of pop notification
         * @return {@link Builder}
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the string resource that will used my the text of pop notification.
         * @param textResId Resource id that will be used as text for text of pop notification.
         * @return {@link Builder}
         */
        public Builder textResId(@StringRes int textResId) {
            this.text = context.getString(textResId);
            return this;
        }

        /**
         * Set the string that will used my the text of pop notification.
         * @param text text of pop notification
         * @return {@link Builder}
         */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * Set the color resource that will be used to paint the background of small icon.
         * @param colorResId color resource id
         * @return {@link Builder}
         */
        public Builder colorResId(@ColorRes int colorResId) {
            // Resolved to a color int at call time, so color() and colorResId() overwrite each
            // other. An unknown id throws Resources.NotFoundException here, not at build().
            this.color = ContextCompat.getColor(this.context, colorResId);
            return this;
        }

        /**
         * Set the color that will be used to paint the background of small icon.
         * @param color color value
         * @return {@link Builder}
         */
        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * Set notification id for notify pop notification.
         * @param notificationId notification id
         * @return {@link Builder}
         */
        public Builder notificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        /**
         * Each call returns a new config, so the builder can be reused.
         */
        public PopNotificationConfig build() {
            return new PopNotificationConfig(smallIconResId, title, text, color, notificationId);
        }
    }
}
