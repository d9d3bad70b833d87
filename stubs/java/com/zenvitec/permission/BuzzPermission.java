package com.zenvitec.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * A stand-in for the maker's permission library (com.zenvitec.permission.BuzzPermission): whether a
 * runtime permission is granted, and asking the user for one.
 */
public class BuzzPermission {

    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the system's permission dialog; the answer comes to the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public void request(@NonNull Activity activity, @NonNull String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
