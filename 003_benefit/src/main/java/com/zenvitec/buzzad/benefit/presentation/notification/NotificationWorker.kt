/*
 * Decides on each run whether to post a push notification and, if so, builds it from remote
 * config. createWork waits up to about two seconds for a session key, asks PushRepository whether
 * to notify, and preloads the feed to check its first ad. It then picks the config entry for the
 * current hour, fetches that entry's icon and hands everything to NotificationUpdater. A
 * NotificationInfo object carries the chosen entry and icon bitmap from step to step, so each step
 * relies on the one before having filled it. Any failure along the way ends the chain quietly, and
 * the job still reports success.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationManagerCompat
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.notification.domain.NotificationInfo
import com.zenvitec.lib.BuzzLog
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply only notificationConfig; the primary constructor takes its collaborators
 * directly, and the secondary one builds defaults.
 */
abstract class NotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val authManager: AuthManager,
    private val notificationUpdater: NotificationUpdater,
    private val pushRepository: PushRepository
) : RxWorker(context, workerParams) {

    /**
     * Defaults come from BuzzAdBenefitBase.getInstance().core, so that instance must be set up
     * before WorkManager creates this worker; the repository's PreferenceStore is keyed by the
     * core's appId.
     */
    constructor(context: Context, workerParams: WorkerParameters) : this(
        context, workerParams,
        BuzzAdBenefitBase.getInstance().core.authManager,
        DefaultNotificationUpdater(),
        PushRepository(
            PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId),
            PushHourParser(context)
        )
    )

    // A run's own image loader, built only for an icon and shut down once the icon has come, or its threads pile up.
    private val picasso: Picasso by lazy { Picasso.Builder(context).build() }

    /**
     * Its notificationId is what a cleared notification is cancelled by, its feedUnitId picks the
     * feed preloaded for the ad check, and the whole config goes to the updater.
     */
    abstract val notificationConfig: NotificationConfig

    private val TAG = "NotificationWorker"

    /**
     * Callback pair for fetchBitmap; one of the two is called per fetch, and onSuccess may still
     * carry a null bitmap.
     */
    interface ImageLoadListener {
        fun onSuccess(image: Bitmap?)
        fun onError()
    }

    /**
     * Builds the whole run as one chain; steps after the session-key wait run only when that wait
     * emits, which happens once at most.
     */
    override fun createWork(): Single<Result> {
        return Single.create { emitter ->

            val userProfile = authManager.getUserProfile()
            // Shared across the later steps: requestPushConfigEntry's result is stored in it,
            // getIconBitmap adds the bitmap, and updateNotification reads both.
            val notificationInfo = NotificationInfo(userProfile)

            waitSessionKeyProcess().flatMap {
                // Only this branch continues; an invalid first ad becomes an error, so no
                // notification is posted.
                if (pushRepository.needToNotify()) {
                    checkIfFirstFeedAdIsValid().toObservable()
                } else {
                    // Not notifying can still mean taking down an earlier notification, matched by
                    // notificationId.
                    if (pushRepository.needToClearNotification()) {
                        BuzzLog.d(TAG, "BuzzAdPush createWork clearNotification")
                        NotificationManagerCompat.from(context).cancel(notificationConfig.notificationId)
                    }
                    // An empty result skips every later step and goes straight to the completion
                    // callback.
                    Observable.empty()
                }
            }
                .flatMapSingle { requestPushConfigEntry() }
                .flatMapSingle {
                    // Must be set before getIconBitmap runs, since that step fails when the entry
                    // is null.
                    notificationInfo.pushRemoteConfigEntry = it
                    getIconBitmap(notificationInfo)
                }.flatMapSingle {
                    BuzzLog.d(TAG, "BuzzAdPush createWork updateNotification")
                    updateNotification(notificationInfo)
                }
                .timeout(30000, TimeUnit.MILLISECONDS)
                .subscribe({
                    // The timeout above fires if 30 s pass without an item, counted from
                    // subscription or from the previous item.
                    BuzzLog.d(TAG, "BuzzAdPush createWork onSuccess result $it")
                    emitter.onSuccess(Result.success())
                }, {
                    // Errors, including that timeout and the IllegalStateExceptions raised by the
                    // steps, still report success, so WorkManager does not retry the run.
                    BuzzLog.d(TAG, it.message.toString())
                    emitter.onSuccess(Result.success())
                }, {
                    // Reached when no session key turns up in 20 ticks or no notification is due;
                    // it also arrives after a success, but a Single emitter ignores the second
                    // call.
                    BuzzLog.d(TAG, "BuzzAdPush createWork onCompleted")
                    emitter.onSuccess(Result.success())
                })
        }
    }

    /**
     * Passes straight through to the repository; requestPushConfigEntry is its caller here.
     */
    fun loadPushRemoteConfig(): PushRemoteConfig? {
        return pushRepository.getPushRemoteConfig()
    }

    /**
     * Emits true whether or not the icon loads, so a missing or broken icon never stops the
     * notification; only a null entry is an error.
     */
    private fun getIconBitmap(notificationInfo: NotificationInfo): Single<Boolean> {
        return Single.create { emitter ->
            val pushRemoteConfigEntry = notificationInfo.pushRemoteConfigEntry
            if (pushRemoteConfigEntry != null) {
                fetchBitmap(pushRemoteConfigEntry.icon, object : ImageLoadListener {
                    override fun onSuccess(image: Bitmap?) {
                        notificationInfo.iconBitmap = image
                        emitter.onSuccess(true)
                    }

                    override fun onError() {
                        BuzzLog.d(TAG, "PushRemoteConfigEntry does not have icon.")
                        emitter.onSuccess(true)
                    }
                })
            } else {
                emitter.tryOnError(java.lang.IllegalStateException("BuzzAdPush fail to load icon bitmap"))
            }
        }
    }

    private fun requestPushConfigEntry(): Single<PushRemoteConfigEntry> {
        return Single.create<PushRemoteConfigEntry> {
            val pushRemoteConfig = loadPushRemoteConfig()
            BuzzLog.d(TAG, "BuzzAdPush requestNotification pushRemoteConfig = $pushRemoteConfig")
            if (pushRemoteConfig != null) {
                // The entry is picked by the hour of day on a 24-hour clock, e.g. 14 at 2:30 PM; a
                // null config or an hour without an entry fails the chain.
                val pushRemoteConfigEntry =
                    pushRemoteConfig.getPushRemoteConfigEntity(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                if (pushRemoteConfigEntry != null) {
                    it.onSuccess(pushRemoteConfigEntry)
                } else {
                    it.tryOnError(IllegalStateException("BuzzAdPush pushRemoteConfigEntity is empty"))
                }
            } else {
                it.tryOnError(IllegalStateException("BuzzAdPush pushRemoteConfig is empty"))
            }
        }
    }


    private fun checkIfFirstFeedAdIsValid(): Single<Boolean> {
        return Single.create { emitter ->
            BuzzLog.d(TAG, "BuzzAdPush preload")
            // A fresh FeedHandler per run; the check looks only at the first native ad it
            // preloads.
            val feedHandler = FeedHandler(notificationConfig.feedUnitId)
            feedHandler.preload(object : FeedHandler.FeedPreloadListener {
                override fun onPreloaded() {
                    if (isValidNativeAd(feedHandler.getFirstNativeAd())) {
                        emitter.onSuccess(true)
                    } else {
                        emitter.tryOnError(IllegalStateException("BuzzAdPush onPreloaded Invalid NativeAd"))
                    }
                }

                override fun onError(error: AdError?) {
                    if (!emitter.isDisposed) {
                        emitter.tryOnError(IllegalStateException("BuzzAdPush preloadNativeAd onError"))
                    }
                }
            })
        }
    }

    /**
     * Polls every 100 ms, first after 100 ms, for at most 20 ticks, so it gives up after about 2 s
     * and completes without emitting.
     */
    private fun waitSessionKeyProcess() : Observable<Boolean> {
        BuzzLog.d(TAG, "BuzzAdPush waitSessionKeyProcess")
        // Set inside flatMap once the key is seen, so takeWhile ends the stream on the next tick;
        // the main-thread observeOn keeps both the checks and the write on one thread.
        var complete = false
        return Observable.interval(100, 100L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .take(20)
            .takeWhile { !complete }
            .flatMap { tick ->
                Observable.create<Boolean> { emitter ->
                    val sessionKey: CharSequence? = BuzzAdBenefitBase.getInstance().core.userProfile?.sessionKey
                    // A null profile or an empty key counts as not ready, and that tick completes
                    // without a value.
                    if (!sessionKey.isNullOrEmpty()) {
                        complete = true
                        BuzzLog.d(TAG, "BuzzAdPush waitSessionKeyProcess $tick session key found")

                        if (!emitter.isDisposed) {
                            emitter.onNext(complete)
                        }
                    }

                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }
            }
    }

    /**
     * In the normal flow the entry is already non-null here, since getIconBitmap fails otherwise.
     */
    private fun updateNotification(notificationInfo: NotificationInfo): Single<Boolean> {
        return Single.create<Boolean> {
            val pushRemoteConfigEntry = notificationInfo.pushRemoteConfigEntry
            if (pushRemoteConfigEntry != null) {
                showNotification(pushRemoteConfigEntry, notificationInfo.iconBitmap)
                it.onSuccess(true)
            } else {
                it.tryOnError(IllegalStateException("BuzzAdPush ad is not valid"))
            }
        }
    }

    private fun showNotification(pushRemoteConfigEntry: PushRemoteConfigEntry, iconBitmap: Bitmap?) {
        notificationUpdater.update(context, pushRemoteConfigEntry, iconBitmap, notificationConfig)
        // Runs only after update returns, so an updater that throws leaves the last-notified time
        // unchanged.
        pushRepository.setLastNotifiedAt()
    }

    /**
     * A null ad is invalid; otherwise title, description, creative click URL and call to action
     * must be non-empty and reward above 0, e.g. reward 0 fails even with all text present.
     */
    private fun isValidNativeAd(nativeAd: NativeAd?): Boolean {
        return nativeAd?.run {
            !ad.title.isNullOrEmpty()
                    && !ad.description.isNullOrEmpty()
                    && !ad.creative?.clickUrl.isNullOrEmpty()
                    && !ad.callToAction.isNullOrEmpty()
                    && ad.reward > 0
        } ?: false
    }

    private fun fetchBitmap(
        url: String?,
        listener: ImageLoadListener
    ) {
        // A null URL fails at once, before the lazy Picasso is ever built.
        if (url == null) {
            listener.onError()
            return
        }

        val target: Target = object : Target {
            override fun onBitmapLoaded(
                bitmap: Bitmap?,
                from: Picasso.LoadedFrom?
            ) {
                listener.onSuccess(bitmap)
                // The listener runs first, so the bitmap is stored in NotificationInfo before the
                // loader stops.
                picasso.shutdown()
            }

            override fun onBitmapFailed(
                e: java.lang.Exception?,
                errorDrawable: Drawable?
            ) {
                BuzzLog.e(TAG, "Failed to fetch bitmap.")
                listener.onError()
                picasso.shutdown()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        // Picasso keeps its targets only weakly: the worker holds this one until the icon comes.
        iconTarget = target
        picasso.load(url).into(target)
    }

    /**
     * Stays set after the load ends; a later fetchBitmap call would replace it.
     */
    private var iconTarget: Target? = null

    companion object
}
