package com.zenvitec.stub.gms;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' device side under Robolectric: the device has Play services
 * installed and up to date.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here; the real check can report Play services missing, disabled or
        // outdated.
        return ConnectionResult.SUCCESS;
    }
}
