package com.zenvitec.buzzad.benefit.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.event.SessionChangedEvent
import com.zenvitec.buzzad.benefit.event.SessionReadyEvent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

object SessionEventBroadcastManager {

    private const val tag = "SessionReadyBroadcastManager"
    /**
     * SessionReady and SessionChanged registrations are held in separate maps, keyed by receiver.
     * The stored Disposable is what unregistering disposes.
     */
    private val receiverDisposables: HashMap<BroadcastReceiver, Disposable> = HashMap()
    private val changedReceiverDisposables: HashMap<BroadcastReceiver, Disposable> = HashMap()

    /**
     * Register a [BroadcastReceiver] to receive intents once the user session is fetched.
     * If the given [UserProfile] already has a session key, the receiver is notified immediately.
     * You can unregister the registered broadcast receiver by
     * [SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver]. There is no filter support.
     * Registering a [BroadcastReceiver] that is already registered is ignored.
     *
     * @param context Context using to notify broadcast receiver
     * @param broadcastReceiver The [BroadcastReceiver] to be notified once the user session is fetched.
     * @param userProfile The current user profile, if any.
     */
    @JvmStatic
    fun registerSessionReadyBroadcastReceiver(context: Context, broadcastReceiver: BroadcastReceiver, userProfile: UserProfile?) {
        val sessionKey = userProfile?.sessionKey
        // A session key means the session is already ready, so the receiver is called at once, on
        // the caller's thread, with an empty Intent. Nothing is stored, so unregistering it later
        // does nothing.
        if (sessionKey != null) {
            broadcastReceiver.onReceive(context, Intent())
        } else if (!receiverDisposables.containsKey(broadcastReceiver)) {
            // The event is subscribed to on the io scheduler but delivered on the main thread, so
            // onReceive runs on the main thread like a normal broadcast.
            receiverDisposables[broadcastReceiver] = RxBus.register(SessionReadyEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { broadcastReceiver.onReceive(context, Intent()) },
                    SessionReadyErrorLogger::logError
                )
        } else {
            BuzzLog.d(tag, "the broadcastReceiver is already registered")
        }
    }

    /**
     * Unregister a [BroadcastReceiver] from sending SessionReady broadcasts.
     *
     * @param broadcastReceiver The registered [BroadcastReceiver] for SessionReady broadcasts.
     */
    @JvmStatic
    fun unregisterSessionReadyBroadcastReceiver(broadcastReceiver: BroadcastReceiver) {
        // remove returns null for a receiver that is not in the map, so repeated or unmatched
        // unregistering is a no-op.
        receiverDisposables.remove(broadcastReceiver)?.dispose()
    }

    /**
     * Register a [BroadcastReceiver] to receive intents when the user session is changed.
     * You can unregister the registered broadcast receiver by
     * [SessionEventBroadcastManager.unregisterSessionChangedBroadcastReceiver]. There is no filter support.
     * Registering a [BroadcastReceiver] that is already registered is ignored.
     *
     * @param context Context using to notify broadcast receiver
     * @param broadcastReceiver The [BroadcastReceiver] to be notified when the user session is changed.
     */
    @JvmStatic
    fun registerSessionChangedBroadcastReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        if (!changedReceiverDisposables.containsKey(broadcastReceiver)) {
            // A receiver already in the map keeps its first subscription; a second registration
            // only logs.
            changedReceiverDisposables[broadcastReceiver] = RxBus.register(SessionChangedEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { broadcastReceiver.onReceive(context, Intent()) },
                    SessionChangedErrorLogger::logError
                )
        } else {
            BuzzLog.d(tag, "the broadcastReceiver is already registered")
        }
    }

    /**
     * Unregister a [BroadcastReceiver] from sending SessionChanged broadcasts.
     *
     * @param broadcastReceiver The registered [BroadcastReceiver] for SessionChanged broadcasts.
     */
    @JvmStatic
    fun unregisterSessionChangedBroadcastReceiver(broadcastReceiver: BroadcastReceiver) {
        changedReceiverDisposables.remove(broadcastReceiver)?.dispose()
    }

    /**
     * Bus errors are only logged at debug level and are not passed to the receiver.
     */
    private object SessionReadyErrorLogger {
        fun logError(throwable: Throwable) {
            BuzzLog.d(tag, throwable)
        }
    }

    private object SessionChangedErrorLogger {
        fun logError(throwable: Throwable) {
            BuzzLog.d(tag, throwable)
        }
    }
}
