/*
 * Holds the colors and logo images for a push dialog as a serializable value assembled through the
 * nested Builder, whose build() passes its four fields to the package-private constructor; the
 * getters return them unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.notification.R;

import java.io.Serializable;

public class PushDialogConfig implements Serializable {
    public static class Builder {
        /**
         * Boxed Integer so a color can stay null when the caller never sets one; nothing in this
         * class substitutes a default color.
         */
        @ColorRes private Integer colorConfirm = null;
        @ColorRes private Integer colorCancel = null;
        /**
         * Both logo ids start from defaultBackground, so the register and unregister images are
         * the same drawable unless one of them is overridden.
         */
        @DrawableRes
        private int imageRegisterLogo = defaultBackground;
        @DrawableRes private int imageUnregisterLogo = defaultBackground;
        public Builder() {
        }
        public Builder colorConfirm(@ColorRes Integer colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }
        public Builder colorCancel(@ColorRes Integer colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }
        public Builder imageRegisterLogo(@DrawableRes int imageRegisterLogo) {
            this.imageRegisterLogo = imageRegisterLogo;
            return this;
        }
        public Builder imageUnregisterLogo(@DrawableRes int imageUnregisterLogo) {
            this.imageUnregisterLogo = imageUnregisterLogo;
            return this;
        }
        public PushDialogConfig build() {
            return new PushDialogConfig(colorConfirm, colorCancel, imageRegisterLogo, imageUnregisterLogo);
        }
    }

    private static final long serialVersionUID = 1;
    @SuppressWarnings("unused")
    private static final String TAG = PushDialogConfig.class.getSimpleName();
    /**
     * Single drawable id used as the starting value of both Builder logo fields; changing it
     * changes both defaults.
     */
    @SuppressWarnings("SpellCheckingInspection")
    static final int defaultBackground =
            R.drawable.benefit_notiplus_dialog_image_background;

    @ColorRes private final Integer colorConfirm;
    @ColorRes private final Integer colorCancel;
    @DrawableRes private final int imageRegisterLogo;
    @DrawableRes private final int imageUnregisterLogo;

    @VisibleForTesting
    PushDialogConfig(@ColorRes Integer colorConfirm, @ColorRes Integer colorCancel, @DrawableRes int imageRegisterLogo, @DrawableRes int imageUnregisterLogo) {
        this.colorConfirm = colorConfirm;
        this.colorCancel = colorCancel;
        this.imageRegisterLogo = imageRegisterLogo;
        this.imageUnregisterLogo = imageUnregisterLogo;
    }

    /**
     * Returns null when no confirm color was set, and the cancel color behaves the same way, so
     * callers must check before resolving either as a color resource.
     */
    @ColorRes
    public Integer getColorConfirm() {
        return colorConfirm;
    }

    @ColorRes
    public Integer getColorCancel() {
        return colorCancel;
    }

    /**
     * Always holds a drawable id, defaultBackground when the Builder left it unset, unlike the
     * nullable color getters.
     */
    public int getImageRegisterLogo() {
        return imageRegisterLogo;
    }

    public int getImageUnregisterLogo() {
        return imageUnregisterLogo;
    }

}
