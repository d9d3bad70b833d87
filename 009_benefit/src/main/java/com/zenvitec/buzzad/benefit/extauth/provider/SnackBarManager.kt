/*
 * Queues a reward message for the external-auth provider and shows it as a Snackbar when the host
 * screen next resumes. requestPointHistoryMessage stores the message and a weak anchor view, but
 * only for a logged-in user. On ON_RESUME a shared Runnable is posted after a delay. It shows the
 * Snackbar and then clears the stored state. setLifecycleObserver must be called first, or the
 * resume and destroy callbacks never run. The Snackbar action opens pointHistoryUrl.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzresource.materialStyle
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

abstract class SnackBarManager(
    private val context: Context,
    private val loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase,
    private val loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase,
) : LifecycleObserver {
    /**
     * Held weakly so that a pending message does not keep the anchor view alive between the
     * request and the next resume.
     */
    private var view: WeakReference<View>? = null
    private var pointHistoryMessage: String? = null
    /**
     * Bound to the looper of the constructing thread. It is null on a thread without one, and then
     * onResume never schedules the Snackbar.
     */
    private val handler: Handler? = Looper.myLooper()?.let { Handler(it) }
    private val showTask: Runnable

    init {
        // One instance is reused so that removeCallbacks in onResume and onDestroy can cancel
        // exactly what was posted.
        showTask = createShowRunnable()
    }

    abstract fun getProviderName(): String?

    abstract val pointHistoryUrl: String

    fun setLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun requestPointHistoryMessage(view: View, ad: Ad) {
        // If the user is not logged in, any earlier pending message is left untouched. Otherwise a
        // new request replaces the earlier message and anchor.
        if (!isLoggedIn) {
            return
        }

        this.view = WeakReference(view)
        pointHistoryMessage = createRewardMessage(ad)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        handler?.removeCallbacks(showTask)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        val pending = pointHistoryMessage
        val handler = this.handler
        if (pending.isNullOrEmpty() || handler == null) {
            return
        }

        // Show the pending message shortly after the screen comes back
        handler.removeCallbacks(showTask)
        // SNACKBAR_SHOW_DELAY is 1 * 1000, so the Snackbar appears 1000 ms after resume. Removing
        // the callback first keeps a quick second resume from posting it twice.
        handler.postDelayed(showTask, SNACKBAR_SHOW_DELAY.toLong())
    }

    private fun createShowRunnable(): Runnable {
        return object : Runnable {
            override fun run() {
                val anchor: View? = this@SnackBarManager.view?.get()
                val pending = pointHistoryMessage
                // If the view was garbage-collected, the message stays pending and the task runs
                // again on the next resume.
                if (anchor == null || pending == null) {
                    return
                }
                showSnackBar(anchor, pending)
                // Clearing after showing means each request is shown at most once.
                clearPendingMessage()
            }
        }
    }

    private fun clearPendingMessage() {
        view?.clear()
        pointHistoryMessage = null
    }

    private fun createRewardMessage(ad: Ad): String {
        // An action-type CPS ad gets the CPS text, and an action-type non-CPS ad gets the CPA
        // text. Every ad that is not action-type gets the CPM text.
        return if (ad.isActionType) {
            if (ad.isCps) {
                context.getString(R.string.bz_extauth_snackbar_point_reward_cps)
            } else {
                context.getString(R.string.bz_extauth_snackbar_point_reward_cpa)
            }
        } else {
            context.getString(R.string.bz_extauth_snackbar_point_reward_cpm)
        }
    }

    private fun showSnackBar(anchorView: View?, pointHistoryMessage: String) {
        if (anchorView == null) {
            return
        }

        val snackBar: Snackbar = Snackbar.make(anchorView, pointHistoryMessage, Snackbar.LENGTH_LONG)
        snackBar.materialStyle(context)
        snackBar.setAction(R.string.bz_extauth_snackbar_point_reward_button) { view: View? ->
            if (isLoggedIn) {
                tryOpenPointHistory()
            }
        }

        snackBar.setActionTextColor(ZenvitecTheme().getZenvitecColorPrimary(context))

        // View elevation only exists from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            snackBar.view.elevation = SNACKBAR_ELEVATION
        }

        snackBar.show()
    }

    val isLoggedIn: Boolean
        get() {
            // Logged in means the subclass's provider name equals the current provider's id and
            // the stored account id is non-empty.
            if (!isCurrentProvider) {
                return false
            }

            val accountId = loadExternalAuthAccountIdUseCase.execute()
            return !accountId.isNullOrEmpty()
        }

    private val isCurrentProvider: Boolean
        get() {
            val name = getProviderName()
            val provider = loadExternalAuthCurrentProviderUseCase.execute()
            val currentName = provider?.id

            return name == currentName
        }

    private fun tryOpenPointHistory() {
        if (isCurrentProvider) {
            openPointHistory()
        }
    }

    private fun openPointHistory() {
        val uri = Uri.parse(pointHistoryUrl)
        val intent = Intent(Intent.ACTION_VIEW)
        // Required because the stored context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = uri
        context.startActivity(intent)
    }

    companion object {
        private const val SNACKBAR_ELEVATION = 1000f
        private const val SNACKBAR_SHOW_DELAY = 1 * 1000
    }
}
