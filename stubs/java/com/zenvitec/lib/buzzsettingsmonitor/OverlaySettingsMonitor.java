package com.zenvitec.lib.buzzsettingsmonitor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Stand-in for the maker's settings-monitor library (com.zenvitec.lib.buzzsettingsmonitor): watches the "draw over other apps" permission. */
public class OverlaySettingsMonitor extends SettingsMonitor {
    public OverlaySettingsMonitor(Activity activity, Class<? extends Activity> returnActivity, int requestCode) {
        super(activity, returnActivity, requestCode);
    }

    @Override
    public boolean isSettingsOn(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
