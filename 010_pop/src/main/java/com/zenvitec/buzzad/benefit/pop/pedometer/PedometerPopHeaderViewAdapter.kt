/*
 * Base adapter for the pedometer feed header. onCreateView injects dependencies, takes the
 * listener from the subclass, builds PedometerPopIconParams from the pedometer config and
 * subscribes to step and milestone events before inflating the view. Bus events are forwarded to
 * the listener, the progress getters read pedometerPopIconParams, and the navigate methods publish
 * requests on the pop event bus. onDestroyView disposes the subscriptions; onCreateView must run
 * first because the getters read a lateinit field.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneReachEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneUpdateEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerStepEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PopNavigateToPedometer
import com.zenvitec.buzzad.benefit.pop.eventbus.PopNavigateToPedometerHistory
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.pedometer.model.Milestone
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import com.zenvitec.buzzad.benefit.pop.eventbus.RxBus as EventBus

abstract class PedometerPopHeaderViewAdapter : FeedHeaderViewAdapter {
    /**
     * Assigned in onCreateView; any getter called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pedometerPopIconParams: PedometerPopIconParams
    /**
     * Filled by the component's inject call at the start of onCreateView, before pedometerConfig
     * is read.
     */
    @Inject
    internal lateinit var popConfig: PopConfig

    /**
     * Read on every event, so changing it later redirects callbacks and a null value drops events.
     */
    var listener: PopPedometerHeaderEventListener? = null
    /**
     * Receives the three subscriptions made per registerRxBus call; onDestroyView disposes them.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()

    companion object {
        const val TAG = "PedometerPopHeaderViewAdapter"

        // Step events come from the com.zenvitec.lib RxBus, while milestone events come from the
        // pop EventBus alias. Every disposable is kept on the adapter so that onDestroyView can
        // release it.
        private fun registerRxBus(adapter: PedometerPopHeaderViewAdapter) {
            BuzzLog.d(TAG, "registerRxBus")
            // Error handlers only log, and an error ends that Rx subscription, so the stream
            // delivers nothing further afterwards.
            val disposable = RxBus.register(PedometerStepEvent::class.java)
                .subscribe(
                    { event: PedometerStepEvent ->
                        handleStep(adapter, event)
                    },
                    { error: Throwable -> logStepError(error) }
                )
            adapter.disposables.add(disposable)
            val milestoneReachDisposable = EventBus.listen(PedometerMilestoneReachEvent::class.java)
                .subscribe(
                    { event: PedometerMilestoneReachEvent ->
                        handleMilestoneReach(adapter, event)
                    },
                    { error: Throwable -> logMilestoneReachError(error) }
                )
            adapter.disposables.add(milestoneReachDisposable)

            val milestoneUpdateDisposable = EventBus.listen(PedometerMilestoneUpdateEvent::class.java)
                .subscribe(
                    { event: PedometerMilestoneUpdateEvent ->
                        handleMilestoneUpdate(adapter, event)
                    },
                    { error: Throwable -> logMilestoneUpdateError(error) }
                )
            adapter.disposables.add(milestoneUpdateDisposable)
        }

        private fun logError(e: Throwable) {
            BuzzLog.e(TAG, e)
        }

        private fun handleStep(adapter: PedometerPopHeaderViewAdapter, event: PedometerStepEvent) {
            // event.count goes to the listener unchanged as a Long step value.
            BuzzLog.d(TAG, "registerRxBus onStep " + event.count)
            if (adapter.listener != null) {
                adapter.listener!!.onStepChanged(event.count)
            }
        }

        private fun logStepError(error: Throwable) {
            logError(error)
        }

        private fun handleMilestoneReach(adapter: PedometerPopHeaderViewAdapter, event: PedometerMilestoneReachEvent) {
            BuzzLog.d(TAG, "onReach {" + event + ".milestones}")
            if (null != adapter.listener) {
                adapter.listener!!.onMilestoneReached(event.milestones)
            }
        }

        private fun logMilestoneReachError(error: Throwable) {
            logError(error)
        }

        private fun handleMilestoneUpdate(adapter: PedometerPopHeaderViewAdapter, event: PedometerMilestoneUpdateEvent) {
            BuzzLog.d(TAG, "onUpdate {" + event + ".milestones}")
            if (null != adapter.listener) {
                adapter.listener!!.onMilestoneUpdated(event.milestones)
            }
        }

        private fun logMilestoneUpdateError(error: Throwable) {
            logError(error)
        }
    }

    /**
     * No scheduler is applied in these subscriptions, so callbacks run on whatever thread the bus
     * delivers on.
     */
    interface PopPedometerHeaderEventListener {
        fun onStepChanged(step: Long)

        fun onMilestoneReached(milestones: List<Milestone>)

        fun onMilestoneUpdated(milestones: List<Milestone>)
    }

    /**
     * Subclasses overriding this must call super; otherwise injection, the icon params and the
     * subscriptions are skipped. Injection must precede the popConfig read, and the listener is
     * set before subscribing.
     */
    @CallSuper
    override fun onCreateView(context: Context, parent: ViewGroup): View {
        BuzzAdPopInternal.getComponent().inject(this)
        listener = getPopPedometerHeaderEventListener()

        // Throws before any subscription exists when no pedometer config is set, so nothing is
        // left to dispose.
        val pedometerConfig = popConfig.pedometerConfig ?: throw IllegalStateException("PedometerConfig must be set")
        pedometerPopIconParams = PedometerPopIconParams(pedometerConfig)

        subscribeEvents()
        return createView(context = context, parent = parent)
    }

    open fun createView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false, so the caller is responsible for adding the returned view to
        // parent.
        return LayoutInflater.from(context)
            .inflate(R.layout.bz_view_pop_pedometer_feed_header, parent, false)
    }

    /**
     * The reward value is ignored; the header content is driven by events and the getters below.
     */
    override fun onBindView(view: View, reward: Int) {}

    fun navigateToPedometer() {
        EventBus.publish(PopNavigateToPedometer())
    }

    fun navigateToPedometerHistory() {
        EventBus.publish(PopNavigateToPedometerHistory())
    }

    /**
     * Each getter reads pedometerPopIconParams at call time rather than caching a value.
     */
    fun getMaxProgress(): Int {
        return pedometerPopIconParams.maxProgress
    }

    fun getProgress(): Int {
        return pedometerPopIconParams.progress
    }

    fun isRewardable(): Boolean {
        return pedometerPopIconParams.isRewardable
    }

    fun getStep(): Long {
        return pedometerPopIconParams.step
    }

    fun getMilestones(): List<Milestone> {
        return pedometerPopIconParams.milestones
    }

    /**
     * Called once per onCreateView; returning null means events are received but not forwarded.
     */
    abstract fun getPopPedometerHeaderEventListener(): PopPedometerHeaderEventListener?

    override fun onDestroyView() {
        disposeSubscriptions()
    }

    private fun subscribeEvents() {
        registerRxBus(this)
    }

    private fun disposeSubscriptions() {
        for (disposable in disposables) {
            // Already disposed entries are skipped, so repeated destroy calls do no extra work.
            if (disposable.isDisposed.not()) {
                disposable.dispose()
            }
        }
    }
}
