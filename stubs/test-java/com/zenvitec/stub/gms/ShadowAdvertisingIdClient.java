package com.zenvitec.stub.gms;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' device side under Robolectric: the advertising id service, which the
 * served client AdvertisingIdClient binds to on a real device. The device's id is a random one.
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {
    public static final String DEVICE_AD_ID = UUID.randomUUID().toString();

    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        // Always this run's id with tracking not limited, even on the main thread, where Play
        // services' own call throws.
        return new AdvertisingIdClient.Info(DEVICE_AD_ID, false);
    }
}
