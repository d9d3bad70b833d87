/*
 * Drives a feed header that shows pedometer progress and relays live step and milestone events to
 * a listener. `onCreateView` must run before anything else: it injects `popConfig`, picks up the
 * listener, builds `pedometerPopIconParams` from the pedometer config and subscribes to three
 * event streams. The progress getters read from those params, and `onDestroyView` disposes the
 * subscriptions. The navigate methods only publish events on the pop event bus and leave the
 * actual navigation to whoever listens there.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper

import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneReachEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneUpdateEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerStepEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PopNavigateToPedometer
import com.zenvitec.buzzad.benefit.pop.eventbus.PopNavigateToPedometerHistory
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerPopIconParams
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.pedometer.model.Milestone

import io.reactivex.disposables.Disposable

import javax.inject.Inject

abstract class PedometerPopHeaderViewAdapter : FeedHeaderViewAdapter {
    /**
     * Set in `onCreateView`, so calling the progress, step or milestone getters before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var pedometerPopIconParams: PedometerPopIconParams
    var listener: PopPedometerHeaderEventListener? = null
    @Inject
    internal lateinit var popConfig: PopConfig
    /**
     * Holds every subscription made in `registerRxBusEvents` so that `onDestroyView` can dispose
     * them; each `onCreateView` call adds three more.
     */
    private val disposables = mutableListOf<Disposable>()

    private fun registerRxBusEvents() {
        BuzzLog.d(TAG, "registerRxBus")
        // Step events come from the shared library bus, while milestone events come from the pop
        // module bus; each stream has its own error consumer so a failure is logged rather than
        // unhandled.
        disposables.add(RxBus.register(PedometerStepEvent::class.java).subscribe(
                { stepEvent ->
                    BuzzLog.d(TAG, "registerRxBus onStep ${stepEvent.count}")
                    // Events arriving while no listener is set are dropped, not queued.
                    listener?.onStepChanged(stepEvent.count)
                }, StepErrorLogger))
        // Milestone events come from the pop module's own event bus
        disposables.add(com.zenvitec.buzzad.benefit.pop.eventbus.RxBus.listen(PedometerMilestoneReachEvent::class.java).subscribe(
                { event ->
                    BuzzLog.d(TAG, "onReach {$event.milestones}")
                    listener?.onMilestoneReached(event.milestones)
                }, ReachErrorLogger))
        disposables.add(com.zenvitec.buzzad.benefit.pop.eventbus.RxBus.listen(PedometerMilestoneUpdateEvent::class.java).subscribe({ event ->
            BuzzLog.d(TAG, "onUpdate {$event.milestones}")
            listener?.onMilestoneUpdated(event.milestones)
        }, UpdateErrorLogger))
    }

    private fun disposeSubscriptions() {
        // Already disposed entries are skipped, so calling this twice is harmless.
        disposables.forEach { disposable ->
            if (disposable.isDisposed.not()) {
                disposable.dispose()
            }
        }
    }

    abstract fun getPopPedometerHeaderEventListener(): PopPedometerHeaderEventListener?

    @CallSuper
    override fun onCreateView(context: Context, parent: ViewGroup): View {
        // Injection must come first, because `popConfig` is `lateinit` and is read two lines
        // below.
        BuzzAdPopInternal.component.inject(this)
        // The listener is fetched before subscribing, so the first events already reach it.
        listener = getPopPedometerHeaderEventListener()
        pedometerPopIconParams = PedometerPopIconParams(
                popConfig.pedometerConfig ?: throw IllegalStateException("PedometerConfig must be set"))

        registerRxBusEvents()
        return createView(context, parent)
    }

    override fun onBindView(view: View, reward: Int) {}

    /**
     * The inflated view is not attached to `parent`; the caller adds it.
     */
    open fun createView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.bz_view_pop_pedometer_feed_header, parent, false)
    }

    fun getMaxProgress() = pedometerPopIconParams.maxProgress
    fun getProgress() = pedometerPopIconParams.progress
    fun isRewardable() = pedometerPopIconParams.isRewardable()
    fun getStep() = pedometerPopIconParams.step
    fun getMilestones() = pedometerPopIconParams.getMilestones()

    fun navigateToPedometer() {
        com.zenvitec.buzzad.benefit.pop.eventbus.RxBus.publish(PopNavigateToPedometer())
    }

    fun navigateToPedometerHistory() {
        com.zenvitec.buzzad.benefit.pop.eventbus.RxBus.publish(PopNavigateToPedometerHistory())
    }


    /**
     * Without this, the subscriptions outlive the view and keep calling the listener.
     */
    override fun onDestroyView() {
        disposeSubscriptions()
    }

    companion object {
        const val TAG = "PedometerPopHeaderViewAdapter"
    }

    interface PopPedometerHeaderEventListener {
        fun onStepChanged(step: Long)
        fun onMilestoneReached(milestones: List<Milestone>)
        fun onMilestoneUpdated(milestones: List<Milestone>)
    }
}
