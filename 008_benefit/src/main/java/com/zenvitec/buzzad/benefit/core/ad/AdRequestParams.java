/*
 * Carries the values for one ad request: a required unit ID and supported-types string, an
 * anonymous flag, and an optional size, paging key and revenue-type, category and CPS-category
 * filters. Only the nested Builder can create it. The Builder's constructor takes the two required
 * values, its setters return the builder for chaining, and build() passes the current values to
 * the private constructor.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdRequestParams {
    private final String unitId;
    /**
     * Unlike the AdType list in AdRequestConfig, the supported types arrive here as a single
     * String.
     */
    private final String supportedTypes;
    private final boolean anonymous;
    @Nullable
    private final Integer size;
    @Nullable
    private final String pagingKey;
    /**
     * The arrays are stored by reference, not copied, so changes made to them after build() show
     * through the getters.
     */
    private final String[] revenueTypes;
    private final String[] categories;
    private final String[] cpsCategories;

    private AdRequestParams(@NonNull String unitId, @NonNull String supportedTypes, boolean isAnonymous,
                            @Nullable Integer size, @Nullable String pagingKey,
                            @Nullable String[] revenueTypes, @Nullable String[] categories,
                            @Nullable String[] cpsCategories) {
        this.unitId = unitId;
        this.supportedTypes = supportedTypes;
        this.anonymous = isAnonymous;
        this.size = size;
        this.pagingKey = pagingKey;
        this.revenueTypes = revenueTypes;
        this.categories = categories;
        this.cpsCategories = cpsCategories;
    }

    public String getUnitId() {
        return this.unitId;
    }

    public String getSupportedTypes() {
        return this.supportedTypes;
    }

    public boolean isAnonymous() {
        return this.anonymous;
    }

    @Nullable
    public Integer getSize() {
        return this.size;
    }

    @Nullable
    public String getPagingKey() {
        return this.pagingKey;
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
        private final String unitId;
        private final String supportedTypes;
        /**
         * Defaults to false, so a request is not anonymous unless isAnonymous(true) is called.
         */
        private boolean anonymous;
        @Nullable
        private Integer size;
        @Nullable
        private String pagingKey;
        @Nullable
        private String[] revenueTypes;
        @Nullable
        private String[] categories;
        @Nullable
        private String[] cpsCategories;

        /**
         * Takes the only two values that have no setter. All other values stay false or null
         * unless set.
         */
        public Builder(@NonNull String unitId, @NonNull String supportedTypes) {
            this.unitId = unitId;
            this.supportedTypes = supportedTypes;
        }

        /**
         * Named like a getter, but it sets the flag and returns the builder.
         */
        public Builder isAnonymous(boolean isAnonymous) {
            this.anonymous = isAnonymous;
            return this;
        }

        public Builder size(@Nullable Integer size) {
            this.size = size;
            return this;
        }

        public Builder pagingKey(@Nullable String pagingKey) {
            this.pagingKey = pagingKey;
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

        public AdRequestParams build() {
            // Each call makes a new params object from the current values, and the Builder can
            // still be used afterwards.
            return new AdRequestParams(unitId, supportedTypes, anonymous, size, pagingKey, revenueTypes, categories, cpsCategories);
        }
    }
}
