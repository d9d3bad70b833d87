/*
 * Holds the user's autoplay choice, which can only be set through Builder because the constructor
 * is private and there is no setter.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.NonNull;

/** What the user prefers, as the host app reports it: when videos may play by themselves. */
public class UserPreferences {
    private AutoplayType autoplayType;

    private UserPreferences(Builder builder) {
        autoplayType = builder.autoplayType;
    }

    @NonNull
    public AutoplayType getAutoplayType() {
        return autoplayType;
    }

    public static class Builder {
        /**
         * Used when autoplayType is never called, so new Builder().build() gives ON_WIFI; each
         * build() makes a new object from the builder's current value.
         */
        private AutoplayType autoplayType = AutoplayType.ON_WIFI;

        public Builder autoplayType(@NonNull AutoplayType autoplayType) {
            this.autoplayType = autoplayType;
            return this;
        }

        @NonNull
        public UserPreferences build() {
            return new UserPreferences(this);
        }
    }
}
