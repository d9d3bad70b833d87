/*
 * Immutable set of options for loading native ads, made only through the nested Builder. The count
 * and the three string arrays may be null, while the flags default to false when their setters are
 * never called. The arrays are stored as given, not copied, so changing a caller's array after
 * build shows through the getters.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import androidx.annotation.Nullable;

public class NativeAdLoaderParams {
    /**
     * Boxed so that null can mean the count was not set, as opposed to zero.
     */
    private final Integer count;
    private final boolean imageTypeEnabled;
    private final boolean sdkBannerLargeTypeEnabled;
    private final boolean refresh;
    private final String[] revenueTypes;
    private final String[] categories;
    private final String[] cpsCategories;

    /**
     * Private, so the Builder is the only way to create an instance.
     */
    private NativeAdLoaderParams(
            @Nullable Integer count,
            boolean imageTypeEnabled,
            boolean sdkBannerLargeTypeEnabled,
            boolean refresh,
            @Nullable String[] revenueTypes,
            @Nullable String[] categories,
            @Nullable String[] cpsCategories) {
        this.count = count;
        this.imageTypeEnabled = imageTypeEnabled;
        this.sdkBannerLargeTypeEnabled = sdkBannerLargeTypeEnabled;
        this.refresh = refresh;
        this.revenueTypes = revenueTypes;
        this.categories = categories;
        this.cpsCategories = cpsCategories;
    }

    public Integer getCount() {
        return count;
    }

    public boolean isImageTypeEnabled() {
        return imageTypeEnabled;
    }

    public boolean isSdkBannerLargeTypeEnabled() {
        return sdkBannerLargeTypeEnabled;
    }

    public boolean shouldRefresh() {
        return refresh;
    }

    @Nullable
    public String[] getRevenueTypes() {
        return revenueTypes;
    }

    @Nullable
    public String[] getCategories() {
        return categories;
    }

    @Nullable
    public String[] getCpsCategories() {
        return cpsCategories;
    }

    /**
     * Any setter not called leaves its field at the Java default: null for count and the arrays,
     * false for the flags.
     */
    public static class Builder {
        private Integer count;
        private boolean imageTypeEnabled;
        private boolean sdkBannerLargeTypeEnabled;
        private boolean refresh;
        private String[] revenueTypes;
        private String[] categories;
        private String[] cpsCategories;

        public Builder count(@Nullable Integer count) {
            this.count = count;
            return this;
        }

        /**
         * The setter name differs from the field and getter name, but it sets the same
         * imageTypeEnabled value.
         */
        public Builder imageTypesEnabled(boolean imageTypeEnabled) {
            this.imageTypeEnabled = imageTypeEnabled;
            return this;
        }

        public Builder sdkBannerLargeTypeEnabled(boolean sdkBannerLargeTypeEnabled) {
            this.sdkBannerLargeTypeEnabled = sdkBannerLargeTypeEnabled;
            return this;
        }

        public Builder refresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        /**
         * Passing null clears a previously set array rather than being ignored.
         */
        public Builder revenueTypes(@Nullable String[] revenueTypes) {
            this.revenueTypes = revenueTypes;
            return this;
        }

        public Builder categories(@Nullable String[] categories) {
            this.categories = categories;
            return this;
        }

        public Builder cpsCategories(@Nullable String[] cpsCategories) {
            this.cpsCategories = cpsCategories;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several params, each with later changes applied.
         */
        public NativeAdLoaderParams build() {
            return new NativeAdLoaderParams(
                    this.count,
                    this.imageTypeEnabled,
                    this.sdkBannerLargeTypeEnabled,
                    this.refresh,
                    this.revenueTypes,
                    this.categories,
                    this.cpsCategories
            );
        }
    }
}
