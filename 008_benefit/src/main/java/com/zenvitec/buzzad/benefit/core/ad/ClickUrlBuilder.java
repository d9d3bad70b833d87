/*
 * Fills the placeholder tokens in an ad click URL template and returns the finished URL. The
 * setters only store values, and build() reads them when it runs, so every setter must be called
 * before build(). build() takes the current time, rounds it down to an hourly slot, and computes a
 * checksum from that slot, the stored device id and token, and query parameters in the template.
 * It then substitutes every placeholder and finally rewrites the device_id and unit_device_token
 * query values.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider;
import com.zenvitec.lib.BuzzLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class ClickUrlBuilder {
    private static final String logTag = ClickUrlBuilder.class.getName();

    /**
     * Template URL that holds __name__ placeholders; its query parameters also feed the checksum.
     */
    private final String baseUrl;

    private String unitDeviceToken;
    /**
     * An int, so an unset id stays 0; build() then leaves "device_id=0" in the URL unchanged.
     */
    private int deviceId;
    private String packageName;
    private String campaignExtra;
    private String campaignPayload;
    @Nullable
    private BiSessionProvider biSessionProvider;

    public ClickUrlBuilder(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Form-encodes a value for a query string, e.g. "a b&c" becomes "a+b%26c". A null input or an
     * encoding failure gives "", so the placeholder is removed rather than filled with "null".
     */
    private String encodeUrl(String str) {
        if (str == null) {
            return "";
        }

        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            BuzzLog.e(logTag, "Failed to encode url " + str, e);
            return "";
        }
    }

    /**
     * Re-parses the template on each call and reads campaign fields from its query string; a
     * parameter missing from the template is passed on as null. baseReward is fixed at 0 to match
     * the "__base_reward__" value written by build().
     */
    private String buildChecksum(int reward, int slot) {
        Uri uri = Uri.parse(baseUrl);
        return new ChecksumBuilder()
                .deviceId(String.valueOf(deviceId))
                .unitDeviceToken(unitDeviceToken)
                .ifa(uri.getQueryParameter("ifa"))
                .appId(uri.getQueryParameter("app_id"))
                .campaignId(uri.getQueryParameter("campaign_id"))
                .campaignType(uri.getQueryParameter("campaign_type"))
                .campaignName(uri.getQueryParameter("campaign_name"))
                .campaignOwnerId(uri.getQueryParameter("campaign_owner_id"))
                .campaignIsMedia(uri.getQueryParameter("campaign_is_media"))
                .slot(slot)
                .reward(reward)
                .baseReward(0)
                .build();
    }

    public ClickUrlBuilder unitDeviceToken(@Nullable String unitDeviceToken) {
        this.unitDeviceToken = unitDeviceToken;
        return this;
    }

    public ClickUrlBuilder deviceId(@Nullable int deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ClickUrlBuilder packageName(@Nullable String packageName) {
        this.packageName = packageName;
        return this;
    }

    public ClickUrlBuilder campaignExtra(@Nullable String campaignExtra) {
        this.campaignExtra = campaignExtra;
        return this;
    }

    public ClickUrlBuilder campaignPayload(@Nullable String campaignPayload) {
        this.campaignPayload = campaignPayload;
        return this;
    }

    public ClickUrlBuilder biSessionProvider(@Nullable BiSessionProvider biSessionProvider) {
        this.biSessionProvider = biSessionProvider;
        return this;
    }

    public String build() {
        // Seconds since the epoch, narrowed to int; the same value serves as both the timestamp
        // and the slot source.
        int now = (int) (System.currentTimeMillis() / 1000);
        int deviceTimestamp = now;
        // Rounds down to the start of the hour, e.g. now=1000000 gives 1000000 - 2800 = 997200.
        int slot = now - (int) (now % 3600);
        // Uses the same slot and reward 0 that are written into the URL, so the checksum agrees
        // with the substituted values.
        String checksum = buildChecksum(0, slot);
        // Without a provider the session id stays null, and encodeUrl turns it into an empty
        // value.
        String sessionId = null;
        if (biSessionProvider != null) {
            sessionId = biSessionProvider.getBiSessionId();
        }
        // String.replace is literal and replaces every occurrence; a placeholder absent from the
        // template is left as is. The checksum is inserted without encoding.
        String clickUrl = this.baseUrl
                .replace("__slot__", Integer.toString(slot))
                .replace("__device_timestamp__", Integer.toString(deviceTimestamp))
                .replace("__reward__", Integer.toString(0))
                .replace("__base_reward__", Integer.toString(0))
                .replace("__unit_device_token__", encodeUrl(unitDeviceToken))
                .replace("__check__", checksum)
                .replace("__campaign_extra__", encodeUrl(campaignExtra))
                .replace("__campaign_payload__", encodeUrl(campaignPayload))
                .replace("__package__", encodeUrl(packageName))
                .replace("__session_id__", encodeUrl(sessionId));
        // The $1 group keeps the following "&" or end of string. Only an exact value of 0 is
        // swapped for the real device id. Any unit_device_token value already present, including
        // one filled in above, is overwritten. The encoded token cannot contain "$" or "\",
        // because URLEncoder escapes them, so it is not read as a group reference.
        return clickUrl
                .replaceAll("device_id=0(&|$)", String.format(Locale.US, "device_id=%s$1", deviceId))
                .replaceAll("unit_device_token=[^&]*(&|$)", String.format(Locale.US, "unit_device_token=%s$1", encodeUrl(unitDeviceToken)));
    }
}
