/*
 * Holds the parameters of one ad request: a unit id, a supported-types string and a user profile
 * that are always set, plus an anonymous flag and optional size, paging key, revenueTypes,
 * categories and cpsCategories. Instances are immutable and are made only through the nested
 * Builder. Its constructor takes the three required values, its setters fill in the rest, and
 * build copies them all into the private constructor. The array setters turn their input into
 * strings when they are called, so the request stores formatted text rather than arrays, and
 * equals compares every field.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.models.UserProfile;

import java.util.Objects;

public class AdRequest {
    private final String unitId;
    private final String supportedTypes;
    private final UserProfile userProfile;
    private final boolean anonymous;
    /**
     * Null when the builder's size setter was never called or was given null.
     */
    @Nullable
    private final Integer size;
    @Nullable
    private final String pagingKey;
    @Nullable
    private final String revenueTypes;
    /**
     * Comma-joined text built by the builder, e.g. {"news","game"} becomes news,game; null when no
     * array was given.
     */
    @Nullable
    private final String categories;
    @Nullable
    private final String cpsCategories;

    private AdRequest(
            @NonNull final String unitId,
            @NonNull final String supportedTypes,
            @NonNull final UserProfile userProfile,
            boolean isAnonymous,
            @Nullable final Integer size,
            @Nullable final String pagingKey,
            @Nullable final String revenueTypes,
            @Nullable final String categories,
            @Nullable final String cpsCategories) {
        this.unitId = unitId;
        this.supportedTypes = supportedTypes;
        this.userProfile = userProfile;
        this.anonymous = isAnonymous;
        this.size = size;
        this.pagingKey = pagingKey;
        this.revenueTypes = revenueTypes;
        this.categories = categories;
        this.cpsCategories = cpsCategories;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getSupportedTypes() {
        return supportedTypes;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @Nullable
    public Integer getSize() {
        return size;
    }

    @Nullable
    public String getPagingKey() {
        return pagingKey;
    }

    @Nullable
    public String getRevenueTypes() {
        return revenueTypes;
    }

    @Nullable
    public String getCategories() {
        return categories;
    }

    @Nullable
    public String getCpsCategories() {
        return cpsCategories;
    }

    /**
     * unitId, supportedTypes and userProfile are compared by calling equals on this object's
     * values, so they must be non-null here. The nullable fields use null-tolerant comparisons,
     * which treat two nulls as equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof AdRequest) {
            AdRequest request = (AdRequest) other;
            return this.unitId.equals(request.unitId) &&
                    this.supportedTypes.equals(request.supportedTypes) &&
                    this.userProfile.equals(request.userProfile) &&
                    this.anonymous == request.anonymous &&
                    Objects.equals(this.size, request.size) &&
                    TextUtils.equals(this.pagingKey, request.pagingKey) &&
                    TextUtils.equals(this.revenueTypes, request.revenueTypes) &&
                    TextUtils.equals(this.categories, request.categories) &&
                    TextUtils.equals(this.cpsCategories, request.cpsCategories);
        }
        return false;
    }

    public static class Builder {
        private final String unitId;
        private final String supportedTypes;
        private final UserProfile userProfile;
        private boolean anonymous;
        @Nullable
        private Integer size;
        @Nullable
        private String pagingKey;
        @Nullable
        private String revenueTypes;
        @Nullable
        private String categories;
        @Nullable
        private String cpsCategories;

        public Builder(
                @NonNull final String unitId,
                @NonNull final String supportedTypes,
                @NonNull final UserProfile userProfile) {
            this.unitId = unitId;
            this.supportedTypes = supportedTypes;
            this.userProfile = userProfile;
        }

        /**
         * Turns an array into a quoted, bracketed list: {"A","B"} is joined with "," between the
         * quotes to give A","B, which is then wrapped to give ["A","B"]. A null array gives null,
         * and an empty array gives [""] because the join yields an empty string.
         */
        private String formatRevenueTypes(@Nullable String[] revenueTypes) {
            if (revenueTypes == null) {
                return null;
            }
            String joined = TextUtils.join("\",\"", revenueTypes);
            return "[\"" + joined + "\"]";
        }

        /**
         * Joins with plain commas and adds no quotes or brackets, e.g. {"x","y"} gives x,y. A null
         * array stays null, and an empty array gives an empty string.
         */
        private String joinCategories(@Nullable String[] categories) {
            if (categories == null) {
                return null;
            }
            return TextUtils.join(",", categories);
        }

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

        /**
         * The array is formatted at once, so later changes to the caller's array do not reach the
         * request. Calling this again replaces the earlier value, and passing null clears it.
         */
        public Builder revenueTypes(@Nullable String[] revenueTypes) {
            this.revenueTypes = this.formatRevenueTypes(revenueTypes);
            return this;
        }

        public Builder categories(@Nullable String[] categories) {
            this.categories = this.joinCategories(categories);
            return this;
        }

        public Builder cpsCategories(@Nullable String[] cpsCategories) {
            this.cpsCategories = this.joinCategories(cpsCategories);
            return this;
        }

        /**
         * Can be called more than once; each call builds a new request from the builder's current
         * values.
         */
        public AdRequest build() {
            return new AdRequest(
                    this.unitId,
                    this.supportedTypes,
                    this.userProfile,
                    this.anonymous,
                    this.size,
                    this.pagingKey,
                    this.revenueTypes,
                    this.categories,
                    this.cpsCategories);
        }
    }
}
