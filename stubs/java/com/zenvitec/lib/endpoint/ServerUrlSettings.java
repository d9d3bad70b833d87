package com.zenvitec.lib.endpoint;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * A stand-in for the maker's endpoint library (com.zenvitec.lib.endpoint): the URL of a server, read from
 * the host application's manifest meta-data (see {@link ServerDomain#getMetaDataName()}), with a path appended.
 */
public final class ServerUrlSettings {
    private ServerUrlSettings() {
    }

    public static final class ServerUrl {
        private final String url;

        ServerUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static ServerUrl get(ServerDomain domain) {
        return get(domain, "");
    }

    public static ServerUrl get(ServerDomain domain, String path) {
        String base = readSetting(domain).replaceAll("/+$", "");
        return new ServerUrl(path.isEmpty() ? base : base + "/" + path.replaceAll("^/+", ""));
    }

    private static String readSetting(ServerDomain domain) {
        Application application = currentApplication();
        String value = null;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) value = info.metaData.getString(domain.getMetaDataName());
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (value == null) {
            throw new IllegalStateException("no <meta-data android:name=\"" + domain.getMetaDataName() + "\"> in the manifest");
        }
        return value;
    }

    /** The library is used without an init call, so it finds the running application the way the framework keeps it. */
    private static Application currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (application != null) return (Application) application;
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("no application is running");
    }
}
