/*
 * Holds what the overlay permission dialog needs: string resource ids for the pop name, title,
 * messages and buttons, plus an optional settings intent, a request code, and continue and cancel
 * callbacks. Callers normally fill it through Builder. Builder starts with default strings, picks
 * the main message by SDK level, and uses request code 0 and null listeners until these are set.
 * build() copies the builder's current values into a new config, so the builder can be changed and
 * built again. Getters only return the stored values.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class PopOverlayPermissionConfig {
    @StringRes
    private int popName;
    private Intent settingsIntent;
    @StringRes
    private int title;
    @StringRes
    private int messageAllowPermission;
    @StringRes
    private int message;
    @StringRes
    private int positiveButtonText;
    @StringRes
    private int negativeButtonText;
    private int requestCode;
    @Nullable
    private OnContinueListener onContinueListener;
    @Nullable
    private OnCancelListener onCancelListener;

    /**
     * Public, so a caller can skip the builder and its defaults. No argument is checked here.
     */
    public PopOverlayPermissionConfig(@StringRes int popName, Intent settingsIntent, @StringRes int title, @StringRes int messageAllowPermission, @StringRes int message,
                                      @StringRes int positiveButtonText, @StringRes int negativeButtonText, int requestCode,
                                      @Nullable OnContinueListener onContinueListener, @Nullable OnCancelListener onCancelListener) {
        this.popName = popName;
        this.settingsIntent = settingsIntent;
        this.title = title;
        this.messageAllowPermission = messageAllowPermission;
        this.message = message;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.requestCode = requestCode;
        this.onContinueListener = onContinueListener;
        this.onCancelListener = onCancelListener;
    }

    @StringRes
    public int getPopName() {
        return popName;
    }

    /**
     * Null when the builder never received a settings intent.
     */
    public Intent getSettingsIntent() {
        return settingsIntent;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    @StringRes
    public int getMessageAllowPermission() {
        return messageAllowPermission;
    }

    @StringRes
    public int getMessage() {
        return message;
    }

    @StringRes
    public int getPositiveButtonText() {
        return positiveButtonText;
    }

    @StringRes
    public int getNegativeButtonText() {
        return negativeButtonText;
    }

    /**
     * Zero unless the builder's requestCode was called.
     */
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Null unless a continue listener was given, so callers must check before invoking it.
     */
    @Nullable
    public OnContinueListener getOnContinueListener() {
        return onContinueListener;
    }

    /**
     * Null unless a cancel listener was given.
     */
    @Nullable
    public OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    /**
     * Only popName is required. Every other value has a default or stays null.
     */
    public static class Builder {
        @StringRes
        private int popName;
        private Intent settingsIntent;
        @StringRes
        private int title = R.string.bz_pop_overlay_permission_dialog_title;
        @StringRes
        private int messageAllowPermission = R.string.bz_pop_overlay_permission_dialog_message_allow_permission;
        @StringRes
        private int message;
        @StringRes
        private int positiveButtonText = R.string.bz_pop_overlay_permission_dialog_positive_button;
        @StringRes
        private int negativeButtonText = R.string.bz_pop_overlay_permission_dialog_negative_button;
        /**
         * Default request code used when none is set.
         */
        private int requestCode = 0;
        @Nullable
        private OnContinueListener onContinueListener = null;
        @Nullable
        private OnCancelListener onCancelListener = null;

        /**
         * The main message depends on the device. Android 11 (API 30, Build.VERSION_CODES.R) and
         * later get the above11version text, and older releases get the plain text. A later
         * message() call overrides either one.
         */
        public Builder(@StringRes int popName) {
            this.popName = popName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                message = R.string.bz_pop_overlay_permission_dialog_message_above11version;
            } else {
                message = R.string.bz_pop_overlay_permission_dialog_message;
            }
        }

        /**
         * Marked NonNull, but nothing stops a null from being stored.
         */
        public Builder settingsIntent(@NonNull Intent settingsIntent) {
            this.settingsIntent = settingsIntent;
            return this;
        }

        public Builder title(@StringRes int title) {
            this.title = title;
            return this;
        }

        public Builder messageAllowPermission(@StringRes int messageAllowPermission) {
            this.messageAllowPermission = messageAllowPermission;
            return this;
        }

        public Builder message(@StringRes int message) {
            this.message = message;
            return this;
        }

        public Builder positiveButtonText(@StringRes int positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder negativeButtonText(@StringRes int negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setOnContinueListener(@NonNull OnContinueListener onContinueListener) {
            this.onContinueListener = onContinueListener;
            return this;
        }

        public Builder setOnCancelListener(@NonNull OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * Reads the fields at call time, so setters called after build() only affect later builds.
         */
        public PopOverlayPermissionConfig build() {
            return new PopOverlayPermissionConfig(popName, settingsIntent, title, messageAllowPermission, message, positiveButtonText, negativeButtonText, requestCode, onContinueListener, onCancelListener);
        }
    }

    /**
     * Called when the user chooses to continue from the dialog.
     */
    public interface OnContinueListener {
        void onContinue();
    }

    /**
     * Called when the user cancels the dialog.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
