/*
 * AuthManager calls this while no ad id is stored and keeps the result in the profile.
 */
package com.zenvitec.buzzad.benefit.core.auth

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Reads the device's advertising id from Play services, off the main thread. */
class LoadAdIdUseCase {
    /**
     * A null id from Play services becomes an error, since a Single cannot emit null.
     */
    fun execute(context: Context): Single<String> =
        Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: throw IllegalStateException("no advertising id") }
            .subscribeOn(Schedulers.io())
}
