/*
 * Holds a snapshot of a user's profile whose fields can only be set through the nested Builder;
 * the private constructor copies every builder field at build time. To change one field, a caller
 * starts a Builder from an existing profile, overwrites that field and builds a new instance, so
 * profiles already handed out keep their values. Equality and hashing cover all seven fields, so
 * two profiles that differ only in session key count as different.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * The user of the host app as the SDK knows them: what the host sets (user id, gender, birth year,
 * region) and what the SDK adds (the device's ad id, and the session key and device id the server
 * gave). Stored as JSON.
 */
public class UserProfile implements Serializable {
    /**
     * Only the short code of a Gender is kept in the profile: the builder turns the constant into
     * that code, so the profile itself holds a plain string.
     */
    public enum Gender {
        MALE("M"),
        FEMALE("F");

        private final String value;

        Gender(String value) {
            this.value = value;
        }
    }

    private String userId;
    private String adId;
    private String sessionKey;
    private int userDeviceId;
    private String gender;
    private int birthYear;
    private String region;

    private UserProfile(Builder builder) {
        userId = builder.userId;
        adId = builder.adId;
        sessionKey = builder.sessionKey;
        userDeviceId = builder.userDeviceId;
        gender = builder.gender;
        birthYear = builder.birthYear;
        region = builder.region;
    }

    public String getUserId() {
        return userId;
    }

    public String getAdId() {
        return adId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getUserDeviceId() {
        return userDeviceId;
    }

    /** "M", "F", or null when not given. */
    public String getGender() {
        return gender;
    }

    /** 0 when not given. */
    public int getBirthYear() {
        return birthYear;
    }

    public String getRegion() {
        return region;
    }

    /** True until the server has registered the user with a session. */
    public boolean isNotRegistered() {
        return sessionKey == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserProfile)) return false;
        UserProfile p = (UserProfile) o;
        // Primitive fields are compared first with ==, then each string through Objects.equals,
        // which treats two nulls as equal; for example two profiles built with only userId "a" set
        // are equal.
        return userDeviceId == p.userDeviceId && birthYear == p.birthYear && Objects.equals(userId, p.userId)
                && Objects.equals(adId, p.adId) && Objects.equals(sessionKey, p.sessionKey)
                && Objects.equals(gender, p.gender) && Objects.equals(region, p.region);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal profiles always get equal hash codes
        // in sets and map keys.
        return Objects.hash(userId, adId, sessionKey, userDeviceId, gender, birthYear, region);
    }

    /**
     * Builder fields start as null or 0, the same "not given" values the getters report; every
     * setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private String userId;
        private String adId;
        private String sessionKey;
        private int userDeviceId;
        private String gender;
        private int birthYear;
        private String region;

        public Builder() {
        }

        /** Starts from a copy of userProfile. */
        public Builder(@Nullable UserProfile userProfile) {
            // A null profile leaves every field at its default, so new Builder(null) behaves like
            // new Builder().
            if (userProfile != null) {
                userId = userProfile.userId;
                adId = userProfile.adId;
                sessionKey = userProfile.sessionKey;
                userDeviceId = userProfile.userDeviceId;
                gender = userProfile.gender;
                birthYear = userProfile.birthYear;
                region = userProfile.region;
            }
        }

        public Builder userId(@Nullable String userId) {
            this.userId = userId;
            return this;
        }

        public Builder adId(@Nullable String adId) {
            this.adId = adId;
            return this;
        }

        public Builder sessionKey(@Nullable String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder userDeviceId(int userDeviceId) {
            this.userDeviceId = userDeviceId;
            return this;
        }

        public Builder gender(@Nullable Gender gender) {
            // Passing null clears a gender copied in from an existing profile.
            this.gender = gender != null ? gender.value : null;
            return this;
        }

        public Builder birthYear(int birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        public Builder region(@Nullable String region) {
            this.region = region;
            return this;
        }

        @NonNull
        public UserProfile build() {
            // Each call makes a new profile from the builder's current fields, so one builder can
            // yield several profiles across further setter calls.
            return new UserProfile(this);
        }
    }
}
