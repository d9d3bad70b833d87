/*
 * Builds a checksum from device, app and campaign values. The fluent setters fill fields in any
 * order and each returns the same builder; build then joins the values into a colon-separated
 * string prefixed with "buz" and returns its MD5 digest as lowercase hex. Unset fields format as
 * "null" for strings and 0 for ints, so every expected value must be set first. build never resets
 * the fields, so reusing a builder carries earlier values into the next checksum.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class ChecksumBuilder {
    private String deviceId;
    private String ifa;
    private String unitDeviceToken;
    private String appId;
    private String campaignId;
    private String campaignType;
    private String campaignName;
    private String campaignOwnerId;
    private String campaignIsMedia;
    private int slot;
    private int reward;
    private int baseReward;

    private String md5Hex(String log) {
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            byte[] bytes = log.getBytes();
            md5Digest.update(bytes);

            byte[] hash = md5Digest.digest();
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes becomes exactly two hex digits, giving a 32-character
            // result.
            for (int i = 0; i < hash.length; i++) {
                // Adding 0x100 and dropping the leading digit yields a zero-padded two-digit hex value
                String s = Integer.toString((hash[i] & 0xFF) + 0x100, 16);
                // For example, byte -1 masks to 255, plus 256 is 511, which is "1ff" and is kept
                // as "ff"; byte 10 gives 266, which is "10a" and is kept as "0a".
                hex.append(s.substring(1));
            }

            return hex.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is unavailable, build returns null after printing the stack trace instead of
            // throwing.
            return null;
        }
    }

    public String build() {
        // Locale.US keeps the %d values in ASCII digits whatever the default locale is; the
        // argument order fixes the hashed string, so reordering changes every checksum.
        String log = String.format(Locale.US,
                "buz:%s:%s:%s:%s:%s:%s:%s:%s:%s:%d:%d:%d",
                deviceId,
                ifa,
                unitDeviceToken,
                appId,
                campaignId,
                campaignType,
                campaignName,
                campaignOwnerId,
                campaignIsMedia,
                slot,
                reward,
                baseReward
        );
        return md5Hex(log);
    }

    public ChecksumBuilder deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ChecksumBuilder ifa(String ifa) {
        this.ifa = ifa;
        return this;
    }

    public ChecksumBuilder unitDeviceToken(String unitDeviceToken) {
        this.unitDeviceToken = unitDeviceToken;
        return this;
    }

    public ChecksumBuilder appId(String appId) {
        this.appId = appId;
        return this;
    }

    public ChecksumBuilder campaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public ChecksumBuilder campaignType(String campaignType) {
        this.campaignType = campaignType;
        return this;
    }

    public ChecksumBuilder campaignName(String campaignName) {
        this.campaignName = campaignName;
        return this;
    }

    public ChecksumBuilder campaignOwnerId(String campaignOwnerId) {
        this.campaignOwnerId = campaignOwnerId;
        return this;
    }

    public ChecksumBuilder campaignIsMedia(String campaignIsMedia) {
        this.campaignIsMedia = campaignIsMedia;
        return this;
    }

    public ChecksumBuilder slot(int slot) {
        this.slot = slot;
        return this;
    }

    public ChecksumBuilder reward(int reward) {
        this.reward = reward;
        return this;
    }

    public ChecksumBuilder baseReward(int baseReward) {
        this.baseReward = baseReward;
        return this;
    }
}
