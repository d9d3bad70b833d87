/*
 * Demo actions for the SDK's push: a notification worker with its own config, plus jobs that
 * register, unregister, reward, run the push service and reschedule after a restart. Each job
 * builds a new BuzzAdPush through push() and checks state with isRegistered(context), so what a
 * job reports is read back from the SDK. Consent is granted before registering, and the hours are
 * set before register. Some reads are posted to the main looper so they run after the current call
 * returns.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush
import com.zenvitec.buzzad.benefit.presentation.notification.NotificationConfig
import com.zenvitec.buzzad.benefit.presentation.notification.NotificationWorker
import com.zenvitec.buzzad.benefit.presentation.notification.PushDialogConfig
import com.zenvitec.buzzad.benefit.presentation.notification.PushHourParser
import com.zenvitec.buzzad.benefit.presentation.notification.PushRepository
import com.zenvitec.buzzad.benefit.presentation.notification.PushRestartReceiver
import com.zenvitec.buzzad.benefit.presentation.notification.RewardNotificationConfig
import com.zenvitec.buzzad.benefit.presentation.notification.service.DefaultPushService
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUseCase
import com.zenvitec.buzzad.benefit.presentation.notification.service.utils.ServiceUtils
import com.zenvitec.buzzad.example.AdJobs.show

/**
 * The host's notification worker: its notifications are urgent, a tap opens the app before the feed, and they keep
 * an id of their own beside the push service's ongoing one (both default to the same).
 */
class ExampleNotificationWorker(context: Context, params: WorkerParameters) : NotificationWorker(context, params) {
    /**
     * The config is built when the worker is constructed, so each run of the work uses it.
     */
    override val notificationConfig: NotificationConfig =
        NotificationConfig.Builder().importance(Notification.Importance.High).openFeedFromLaunchActivity(true).notificationId(NOTIFICATION_ID).build()

    companion object {
        const val NOTIFICATION_ID = 1001
    }
}

/**
 * The push jobs ("notiplus"), for the signed-in host user; each shows what it did above the buttons. WorkManager
 * runs the notification work every 15 minutes; the start runs it once after the job, as if it were due.
 */
object PushJobs {
    /** The host's push, as it builds it: its notification worker, the settings dialogs in the SDK's look. */
    fun push() = BuzzAdPush(ExampleNotificationWorker::class.java, PushDialogConfig.Builder().build())

    /**
     * The settings dialog (its user has agreed to the privacy policy in the host already): step 1 explains, step 2
     * ticks the hours the server offers; confirming registers the notification work at those hours.
     */
    fun registerWithDialog(a: Activity) = AdJobs.signedIn(a) {
        // Consent is granted before the dialog opens, since the user has agreed to the policy in
        // the host already.
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        val push = push()
        push.registerWithDialog(a, listener(a, push, "registered"))
    }

    /** Registered first, then the dialog that turns the push off. */
    fun unregisterWithDialog(a: Activity) = AdJobs.signedIn(a) {
        val push = push()
        // Registers first, so the dialog has something to turn off.
        push.register(a)
        show(a, "push registered: ${push.isRegistered(a)}")
        push.unregisterWithDialog(a, listener(a, push, "unregistered"))
    }

    /** Without the dialogs (the user has agreed to the privacy policy, so the feed has ads): the server's hours, all of them picked, then registering; the notification work is then due. */
    fun register(a: Activity) = AdJobs.signedIn(a) {
        BuzzAdBenefit.getPrivacyPolicyManager().grantConsent()
        val push = push()
        // Both outcomes register all hours. The label only tells whether the options came from the
        // server or from the built-in set.
        push.fetchPushHoursOptionIfNeeded(a, object : PushRepository.OnFetchResultListener {
            override fun onFetchSuccess() = registerAll(a, push, "the server's")
            override fun onFetchFail() = registerAll(a, push, "the built-in")
        })
    }

    private fun registerAll(a: Activity, push: BuzzAdPush, hours: String) {
        // Picks every offered hour: the options read back are stored as the chosen hours before
        // register, so the work covers all of them.
        push.setPushHours(a, push.getPushHoursOption(a))
        push.register(a)
        show(a, "push registered: ${push.isRegistered(a)}, at $hours hours ${push.getPushHoursOption(a)}")
    }

    /** Registered, then unregistered without the dialog. */
    fun unregister(a: Activity) = AdJobs.signedIn(a) {
        val push = push()
        push.register(a)
        show(a, "push registered: ${push.isRegistered(a)}")
        push.unregister(a)
        show(a, "push unregistered; registered: ${push.isRegistered(a)}")
    }

    /** A reward of 10 points, told in a toast and a notification that opens the app. */
    fun reward(a: Activity) = BuzzAdPush.showRewardNotification(a, RewardNotificationConfig.Builder().build(), 10)

    /** The push service: started in the foreground unless the pop's (or the lock screen's) runs, and checked again every 15 minutes. */
    fun service(a: Activity) {
        val useCase = PushServiceUseCase(DefaultPushService::class.java)
        // Read once and reused, so the shown value is the decision that was taken, not a later
        // check.
        val start = useCase.isServiceStartNeeded(a)
        if (start) useCase.startService(a)
        // The update work is enqueued whether or not the service started now, so later checks can
        // still start it.
        useCase.enqueueServiceUpdateWork(a)
        show(a, "pop service running: ${ServiceUtils.isPopServiceRunning(a)}; push service started: $start")
    }

    /** The device restarts with push on and its work gone: the restart receiver schedules it again. */
    fun restart(a: Activity) = AdJobs.signedIn(a) {
        val push = push()
        push.register(a)
        // Cancelling the work leaves push registered with no work scheduled, the state the restart
        // receiver expects to repair.
        push.cancelNotificationWork(a)
        show(a, "push on, its work gone: registered: ${push.isRegistered(a)}")
        // Calls the receiver directly, with an explicit boot intent, instead of waiting for a real
        // boot.
        PushRestartReceiver().onReceive(a, Intent(Intent.ACTION_BOOT_COMPLETED).setClass(a, PushRestartReceiver::class.java))
        // Posted so the read runs on a later main-thread message, after the receiver call has
        // returned.
        Handler(Looper.getMainLooper()).post { show(a, "after the restart: registered: ${push.isRegistered(a)}") }
    }

    /** Says how the dialog ended; on success once the push has registered (the listener hears of it just before). */
    private fun listener(a: Activity, push: BuzzAdPush, done: String) = object : BuzzAdPush.OnRegisterListener {
        override fun onSuccess() {
            // Posted because the listener hears of success just before registration completes.
            // Reading on a later message sees the registered state and the stored hours, which
            // chosenHours reads through a new repository over the SDK's preference store for this
            // app id.
            Handler(Looper.getMainLooper()).post { show(a, "push $done: registered: ${push.isRegistered(a)}, hours [${chosenHours(a)}]") }
        }
        override fun onCanceled() = show(a, "push dialog canceled; registered: ${push.isRegistered(a)}")
    }

    /** The hours the user picked, as the SDK keeps them. */
    fun chosenHours(context: Context) =
        PushRepository(PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId), PushHourParser(context)).getPushHours()
}
