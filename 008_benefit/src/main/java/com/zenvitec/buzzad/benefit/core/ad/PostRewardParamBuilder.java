/*
 * Collects string parameters for a reward post request in one map, copies campaign fields from a
 * click URL into it, and can drop entries whose value is null. build() parses reward, slot and
 * base reward, computes a checksum from the collected fields, stores it under "check" and returns
 * the map itself rather than a copy. A later add() for the same key overwrites the earlier value,
 * so call order decides which value wins.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PostRewardParamBuilder {
    /**
     * A HashMap, so it can hold null values until compact() removes them; keys come from Key,
     * ExtraKey or free strings.
     */
    final Map<String, String> params;

    @Inject
    public PostRewardParamBuilder() {
        params = new HashMap<>();
    }

    /**
     * Keys filled only by clickUrl() and build(), never directly by callers.
     */
    private enum ExtraKey {
        IFA("ifa"),
        CampaignId("campaign_id"),
        CampaignType("campaign_type"),
        CampaignName("campaign_name"),
        CampaignOwnerId("campaign_owner_id"),
        CampaignIsMedia("campaign_is_media"),
        Checksum("check");

        private String key;

        ExtraKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    public enum Key {
        AppId("app_id"),
        UnitId("unit_id"),
        DeviceId("device_id"),
        UnitDeviceToken("unit_device_token"),
        RewardType("type"),
        Slot("slot"),
        Reward("reward"),
        BaseReward("base_reward"),
        /**
         * Not one of the checksum inputs read by build().
         */
        ClientUnitDeviceToken("client_unit_device_token");

        private String key;

        Key(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    private void putExtra(ExtraKey key, String value) {
        params.put(key.toString(), value);
    }

    public PostRewardParamBuilder add(Key key, String value) {
        params.put(key.toString(), value);
        return this;
    }

    /**
     * A free string key shares the map with the enum keys, so add("reward", "5") replaces a value
     * set through Key.Reward.
     */
    public PostRewardParamBuilder add(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * A null or empty URL changes nothing.
     */
    public PostRewardParamBuilder clickUrl(String clickUrl) {
        if (!TextUtils.isEmpty(clickUrl)) {
            Uri uri = Uri.parse(clickUrl);

            // A unit_id in the URL wins. Otherwise the value already in the map is put back
            // unchanged.
            add(Key.UnitId, uri.getQueryParameter(Key.UnitId.toString()) == null ? params.get(Key.UnitId.toString()) : uri.getQueryParameter(Key.UnitId.toString()));
            // A missing parameter puts null, which overwrites any earlier value for that key.
            putExtra(ExtraKey.IFA, uri.getQueryParameter(ExtraKey.IFA.toString()));
            putExtra(ExtraKey.CampaignId, uri.getQueryParameter(ExtraKey.CampaignId.toString()));
            putExtra(ExtraKey.CampaignType, uri.getQueryParameter(ExtraKey.CampaignType.toString()));
            putExtra(ExtraKey.CampaignName, uri.getQueryParameter(ExtraKey.CampaignName.toString()));
            putExtra(ExtraKey.CampaignOwnerId, uri.getQueryParameter(ExtraKey.CampaignOwnerId.toString()));
            putExtra(ExtraKey.CampaignIsMedia, uri.getQueryParameter(ExtraKey.CampaignIsMedia.toString()));
        }
        return this;
    }

    /**
     * Gathers the keys first and removes them afterwards, because removing while iterating
     * keySet() would throw ConcurrentModificationException.
     */
    public PostRewardParamBuilder compact() {
        Collection<String> removeKeys = new ArrayList<>();
        for (String key : params.keySet()) {
            if (params.get(key) == null) {
                removeKeys.add(key);
            }
        }
        params.keySet().removeAll(removeKeys);
        return this;
    }

    public Map<String, String> build() {
        // Reward is required: a missing or non-numeric value makes Integer.parseInt throw
        // NumberFormatException out of build().
        int reward = Integer.parseInt(params.get(Key.Reward.toString()));
        int slot = 0;
        int baseReward = 0;
        try {
            // A missing or malformed slot falls back to 0, and the checksum is then computed with
            // 0.
            slot = Integer.parseInt(params.get(Key.Slot.toString()));
        } catch (NumberFormatException e) {
            // falls back to 0
        }
        try {
            baseReward = Integer.parseInt(params.get(Key.BaseReward.toString()));
        } catch (NumberFormatException e) {
            // falls back to 0
        }
        String checksum = new ChecksumBuilder()
                .deviceId(params.get(Key.DeviceId.toString()))
                .appId(params.get(Key.AppId.toString()))
                .unitDeviceToken(params.get(Key.UnitDeviceToken.toString()))
                .ifa(params.get(ExtraKey.IFA.toString()))
                .campaignId(params.get(ExtraKey.CampaignId.toString()))
                .campaignType(params.get(ExtraKey.CampaignType.toString()))
                .campaignName(params.get(ExtraKey.CampaignName.toString()))
                .campaignOwnerId(params.get(ExtraKey.CampaignOwnerId.toString()))
                .campaignIsMedia(params.get(ExtraKey.CampaignIsMedia.toString()))
                .slot(slot)
                .reward(reward)
                .baseReward(baseReward)
                .build();
        // "check" is not itself a checksum input, so a second build() recomputes the same value
        // from the other fields.
        putExtra(ExtraKey.Checksum, checksum);
        return params;
    }
}
