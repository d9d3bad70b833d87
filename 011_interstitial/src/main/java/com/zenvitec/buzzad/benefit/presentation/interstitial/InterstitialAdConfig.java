/*
 * Holds the immutable per-unit display settings for an interstitial: a theme, an optional
 * navigator and whether the inquiry button shows. Callers fill a Builder and call build, which
 * copies the builder's current values into a new instance through the private constructor. Later
 * builder changes do not affect configs already built.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

public class InterstitialAdConfig {
    @Nullable
    private final BuzzAdNavigator buzzAdNavigator;
    @NonNull
    private final BuzzAdInterstitialTheme theme;
    private final boolean inquiryButtonEnabled;

    private InterstitialAdConfig(@NonNull BuzzAdInterstitialTheme buzzAdInterstitialTheme,
                                 @Nullable BuzzAdNavigator buzzAdNavigator,
                                 boolean inquiryButtonEnabled) {
        this.theme = buzzAdInterstitialTheme;
        this.buzzAdNavigator = buzzAdNavigator;
        this.inquiryButtonEnabled = inquiryButtonEnabled;
    }

    @NonNull
    public BuzzAdInterstitialTheme getBuzzAdInterstitialTheme() {
        return theme;
    }

    @Nullable
    public BuzzAdNavigator getBuzzAdNavigator() {
        return buzzAdNavigator;
    }

    public boolean isInquiryButtonEnabled() {
        return inquiryButtonEnabled;
    }

    /**
     * Each setter returns the same builder, so calls chain. Fields never set keep Java defaults:
     * null references and false for the inquiry flag.
     */
    public static class Builder {
        private BuzzAdNavigator buzzAdNavigator;
        private BuzzAdInterstitialTheme theme;
        private boolean inquiryButtonEnabled;

        public Builder() {
        }

        public Builder theme(@NonNull BuzzAdInterstitialTheme buzzAdInterstitialTheme) {
            this.theme = buzzAdInterstitialTheme;
            return this;
        }

        public Builder buzzAdNavigator(@Nullable BuzzAdNavigator buzzAdNavigator) {
            this.buzzAdNavigator = buzzAdNavigator;
            return this;
        }

        public Builder inquiryButtonEnabled(boolean inquiryButtonEnabled) {
            this.inquiryButtonEnabled = inquiryButtonEnabled;
            return this;
        }

        /**
         * Passes the fields exactly as set, with no checks. One builder can be reused to make
         * several configs, each taking the values current at that call.
         */
        public InterstitialAdConfig build() {
            return new InterstitialAdConfig(theme, buzzAdNavigator, inquiryButtonEnabled);
        }
    }
}
