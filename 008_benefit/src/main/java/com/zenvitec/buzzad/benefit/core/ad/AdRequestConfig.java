/*
 * Holds final fields describing how ads should be requested: an optional count, the accepted ad
 * types, a refresh flag, and optional revenue-type, category and CPS-category filters. Instances
 * can only be made through the nested Builder, whose build() passes its current field values to
 * the private constructor.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AdRequestConfig {
    /**
     * Null means no count was set, and the Builder leaves it null by default.
     */
    private final Integer count;
    @NonNull
    private final List<AdType> supportedTypes;
    private final boolean refresh;
    private final String[] revenueTypes;
    private final String[] categories;
    private final String[] cpsCategories;

    private AdRequestConfig(@Nullable Integer count, @NonNull List<AdType> supportedTypes, boolean refresh,
                            @Nullable String[] revenueTypes, @Nullable String[] categories,
                            @Nullable String[] cpsCategories) {
        this.count = count;
        this.supportedTypes = supportedTypes;
        this.refresh = refresh;
        this.revenueTypes = revenueTypes;
        this.categories = categories;
        this.cpsCategories = cpsCategories;
    }

    public Integer getCount() {
        return this.count;
    }

    public List<AdType> getSupportedTypes() {
        return this.supportedTypes;
    }

    public boolean shouldRefresh() {
        return this.refresh;
    }

    @Nullable
    public String[] getRevenueTypes() {
        return this.revenueTypes;
    }

    @Nullable
    public String[] getCategories() {
        return this.categories;
    }

    @Nullable
    public String[] getCpsCategories() {
        return this.cpsCategories;
    }

    public static class Builder {
        private Integer count;
        /**
         * Defaults to an empty list, so a config built without calling supportedTypes has a
         * non-null, empty list.
         */
        private List<AdType> supportedTypes = new ArrayList<>();
        private boolean refresh;
        private String[] revenueTypes;
        private String[] categories;
        private String[] cpsCategories;

        public Builder count(@Nullable Integer count) {
            this.count = count;
            return this;
        }

        public Builder supportedTypes(@NonNull List<AdType> supportedTypes) {
            this.supportedTypes = supportedTypes;
            return this;
        }

        public Builder refresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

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
         * Each call makes a new config from the Builder's current values. Configs built from the
         * same Builder share its list and arrays.
         */
        public AdRequestConfig build() {
            return new AdRequestConfig(count, supportedTypes, refresh, revenueTypes, categories, cpsCategories);
        }
    }
}
