package com.zenvitec.lib.buzzsettingsmonitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's settings-monitor library (com.zenvitec.lib.buzzsettingsmonitor): a setting to watch
 * while its settings screen is open, and the activity to bring back, with the result, once it is on.
 */
public abstract class SettingsMonitor {
    public static final String KEY_SETTINGS_RESULT = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT";
    public static final String KEY_SETTINGS_REQUEST_CODE = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE";

    private final Context context;
    private final Class<? extends Activity> returnActivity;
    private final int requestCode;

    protected SettingsMonitor(Activity activity, Class<? extends Activity> returnActivity, int requestCode) {
        this.context = activity.getApplicationContext();
        this.returnActivity = returnActivity;
        this.requestCode = requestCode;
    }

    /** Whether the watched setting is on. */
    public abstract boolean isSettingsOn(Context context);

    boolean check() {
        return isSettingsOn(context);
    }

    /** Brings the return activity back to the front with the result and the request code. */
    void returnToApp() {
        Intent intent = new Intent(context, returnActivity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(KEY_SETTINGS_RESULT, true)
                .putExtra(KEY_SETTINGS_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }
}
