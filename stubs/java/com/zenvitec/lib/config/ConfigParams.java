package com.zenvitec.lib.config;

import com.zenvitec.lib.endpoint.ServerDomain;
import com.zenvitec.lib.endpoint.ServerUrlSettings;

import java.util.Objects;

/**
 * A stand-in for the maker's remote config library (com.zenvitec.lib.config): what a {@link RemoteConfig}
 * is fetched for: the app (and unit, if any), the device's ad id, the SDK and the session's token.
 * Equal params share one stored set of values.
 */
public final class ConfigParams {
    final String appId;
    final String baseUrl;
    final String unitId;
    final String ifa;
    final String sdkName;
    final String sdkVersion;
    final int sdkVersionCode;
    final String authToken;

    private ConfigParams(Builder b) {
        appId = b.appId;
        baseUrl = b.baseUrl != null ? b.baseUrl : ServerUrlSettings.get(ServerDomain.BASE).getUrl();
        unitId = b.unitId;
        ifa = b.ifa;
        sdkName = b.sdkName;
        sdkVersion = b.sdkVersion;
        sdkVersionCode = b.sdkVersionCode;
        authToken = b.authToken;
    }

    /** The name under which this app's (and unit's) values are stored. */
    String storeName() {
        return "com.zenvitec.lib.config." + appId + (unitId == null ? "" : "." + unitId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConfigParams)) return false;
        ConfigParams p = (ConfigParams) o;
        return sdkVersionCode == p.sdkVersionCode && appId.equals(p.appId) && baseUrl.equals(p.baseUrl)
                && Objects.equals(unitId, p.unitId) && Objects.equals(ifa, p.ifa) && Objects.equals(sdkName, p.sdkName)
                && Objects.equals(sdkVersion, p.sdkVersion) && Objects.equals(authToken, p.authToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appId, baseUrl, unitId, ifa, sdkName, sdkVersion, sdkVersionCode, authToken);
    }

    public static final class Builder {
        private final String appId;
        private final String baseUrl;
        private String unitId;
        private String ifa;
        private String sdkName;
        private String sdkVersion;
        private int sdkVersionCode;
        private String authToken;

        public Builder(String appId) {
            this(appId, null);
        }

        public Builder(String appId, String baseUrl) {
            this.appId = appId;
            this.baseUrl = baseUrl;
        }

        public Builder unitId(String unitId) {
            this.unitId = unitId;
            return this;
        }

        public Builder unitId(long unitId) {
            return unitId(String.valueOf(unitId));
        }

        public Builder ifa(String ifa) {
            this.ifa = ifa;
            return this;
        }

        public Builder sdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder sdkVersionCode(int sdkVersionCode) {
            this.sdkVersionCode = sdkVersionCode;
            return this;
        }

        public Builder authToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public ConfigParams build() {
            return new ConfigParams(this);
        }
    }
}
