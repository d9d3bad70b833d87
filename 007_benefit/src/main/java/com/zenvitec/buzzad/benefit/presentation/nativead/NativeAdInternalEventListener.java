/*
 * A package-private callback that carries only the changed ad's integer id.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

/** Tells the SDK's own views that an ad's data changed (it was participated). */
interface NativeAdInternalEventListener {
    void onAdDataChanged(int adId);
}
