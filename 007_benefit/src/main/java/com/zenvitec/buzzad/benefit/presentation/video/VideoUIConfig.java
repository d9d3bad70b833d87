/*
 * Holds the drawable resource IDs used for the video player's control icons, created through a
 * nested Builder that starts from the library's default drawables. Each Builder setter overwrites
 * one field and returns the same builder for chaining, and build copies the current values into a
 * new config. The config exposes only getters, and all of its state is six ints, which is what it
 * carries when treated as Serializable. RESOURCE_NOT_SET stands in an icon field where no drawable
 * ID is given.
 */
package com.zenvitec.buzzad.benefit.presentation.video;

import androidx.annotation.DrawableRes;

import com.zenvitec.buzzad.benefit.nativead.R;

import java.io.Serializable;

public class VideoUIConfig implements Serializable {
    /**
     * Sentinel -1 stored in place of a drawable ID; the Builder leaves play and pause at this
     * value by default, and showFullscreen(false) sets it for the fullscreen icon.
     */
    public static final int RESOURCE_NOT_SET = -1;

    @DrawableRes
    private int fullscreenIcon;

    @DrawableRes
    private int soundIconSelector;
    @DrawableRes
    private int playButtonIcon;
    @DrawableRes
    private int pauseButtonIcon;
    @DrawableRes
    private int goToButtonIcon;
    @DrawableRes
    private int replayButtonIcon;

    /**
     * Private, so instances come only from Builder.build; the arguments are stored as given, with
     * no check for RESOURCE_NOT_SET.
     */
    private VideoUIConfig(@DrawableRes int fullscreenIcon,
                          @DrawableRes int soundIconSelector,
                          @DrawableRes int playButtonIcon,
                          @DrawableRes int pauseButtonIcon,
                          @DrawableRes int goToButtonIcon,
                          @DrawableRes int replayButtonIcon) {
        this.fullscreenIcon = fullscreenIcon;
        this.soundIconSelector = soundIconSelector;
        this.playButtonIcon = playButtonIcon;
        this.pauseButtonIcon = pauseButtonIcon;
        this.goToButtonIcon = goToButtonIcon;
        this.replayButtonIcon = replayButtonIcon;
    }

    public int getFullscreenIcon() {
        return fullscreenIcon;
    }

    public int getSoundIconSelector() {
        return soundIconSelector;
    }

    public int getPlayButtonIcon() {
        return playButtonIcon;
    }

    public int getPauseButtonIcon() {
        return pauseButtonIcon;
    }

    public int getGoToButtonIcon() {
        return goToButtonIcon;
    }

    public int getReplayButtonIcon() {
        return replayButtonIcon;
    }

    /**
     * Starts from the fullscreen, volume, more and restart drawables, while play and pause begin
     * as RESOURCE_NOT_SET. A builder can be reused, and each build call captures its values at
     * that moment.
     */
    public static class Builder {
        @DrawableRes
        private int fullscreenIcon = R.drawable.buzz_native_ic_fullscreen;
        @DrawableRes
        private int soundIconSelector = R.drawable.buzz_native_ic_volume;
        @DrawableRes
        private int playButtonIcon = RESOURCE_NOT_SET;
        @DrawableRes
        private int pauseButtonIcon = RESOURCE_NOT_SET;
        @DrawableRes
        private int goToButtonIcon = R.drawable.buzz_native_ic_btn_more;
        @DrawableRes
        private int replayButtonIcon = R.drawable.buzz_native_ic_btn_restart;

        public Builder fullscreenIcon(@DrawableRes int fullscreenIcon) {
            this.fullscreenIcon = fullscreenIcon;
            return this;
        }

        /**
         * Boolean alternative to fullscreenIcon: true restores the default fullscreen drawable and
         * discards any custom one set earlier, while false stores RESOURCE_NOT_SET. The later call
         * wins, so fullscreenIcon(x) followed by showFullscreen(true) leaves the default and not
         * x.
         */
        public Builder showFullscreen(boolean showFullscreen) {
            this.fullscreenIcon = (showFullscreen) ? R.drawable.buzz_native_ic_fullscreen : RESOURCE_NOT_SET;
            return this;
        }

        public Builder soundIconSelector(@DrawableRes int soundIconSelector) {
            this.soundIconSelector = soundIconSelector;
            return this;
        }

        public Builder playButtonIcon(@DrawableRes int playButtonIcon) {
            this.playButtonIcon = playButtonIcon;
            return this;
        }

        public Builder pauseButtonIcon(@DrawableRes int pauseButtonIcon) {
            this.pauseButtonIcon = pauseButtonIcon;
            return this;
        }

        public Builder goToButtonIcon(@DrawableRes int goToButtonIcon) {
            this.goToButtonIcon = goToButtonIcon;
            return this;
        }

        public Builder replayButtonIcon(@DrawableRes int replayButtonIcon) {
            this.replayButtonIcon = replayButtonIcon;
            return this;
        }

        /**
         * Passes all six fields in constructor order; the ints are copied by value, so later
         * setter calls do not change a config that has already been built.
         */
        public VideoUIConfig build() {
            return new VideoUIConfig(fullscreenIcon, soundIconSelector, playButtonIcon, pauseButtonIcon, goToButtonIcon, replayButtonIcon);
        }

    }
}
