/*
 * Drives the pop's pedometer from the example's buttons. Each public job first makes sure the user
 * is signed in and initialises the pedometer for the feed unit, then activates it, reads its
 * history or deactivates it. After a successful activation it subscribes to the RxBus step and
 * milestone events and writes each one into a line of the results list that later updates replace.
 * When a milestone is reached it requests rewards one after another until none is left. The
 * subscriptions live in one CompositeDisposable shared by listen and off, so a second activation
 * replaces them instead of adding to them, and off stops them.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneReachEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneUpdateEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerStepEvent
import com.zenvitec.buzzad.benefit.pop.pedometer.BuzzAdPopPedometer
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.pedometer.BuzzPedometer
import com.zenvitec.pedometer.model.Milestone
import com.zenvitec.pedometer.model.StepHistory
import io.reactivex.disposables.CompositeDisposable

/**
 * The pop's pedometer (BuzzAdPopPedometer over the pedometer library): activation, the sensor's steps, the
 * milestones and their rewards, the step history and deactivation, shown in the example's screen (the pedometer's
 * own screens open from the pop's feed links: PopJobs.feedLink).
 */
object PedometerJobs {
    /**
     * The feed's unit, which PopJobs also passes, so the pedometer and the pop use the same unit.
     */
    private const val unitId = AdJobs.FEED_UNIT_ID
    /**
     * clear() disposes what the container holds but leaves it usable, unlike dispose(). That is
     * why listen and off can clear it any number of times.
     */
    private val listening = CompositeDisposable()

    /**
     * For the signed-in user: the pedometer's init and activation; the steps the sensor counts show as they come,
     * the milestones as the server gives them, and a reached milestone's reward is requested. The pop then shows
     * with the pedometer's icon (its progress to the next milestone), and its notification tells the steps.
     */
    fun pedometer(a: Activity) = initialized(a) {
        // Everything after activation happens in onSuccess. The two failure callbacks only report,
        // so in those cases no subscriptions are added and the pop is not shown.
        BuzzAdPopPedometer.activate(object : BuzzAdPopPedometer.OnActivationListener {
            override fun onSuccess() {
                AdJobs.show(a, "pedometer on: activated ${BuzzAdPopPedometer.isActivated()}")
                // The event subscriptions are set up only after activation succeeds.
                listen(a)
                PopJobs.show(a)
            }
            override fun onPermissionNotReady() = AdJobs.show(a, "pedometer: activity recognition is not allowed")
            override fun onSensorError() = AdJobs.show(a, "pedometer: the device has no step counter")
        })
    }

    /** The steps of the last seven days, today's last. */
    fun history(a: Activity) = initialized(a) {
        // Asks for seven days, and the result arrives through the listener rather than as a return
        // value. Only the part of each date before 'T' is shown, and a date with no 'T' is shown
        // whole.
        BuzzAdPopPedometer.getStepHistory(7, object : BuzzPedometer.OnStepHistoryListener {
            override fun onLoad(stepHistories: List<StepHistory>) =
                AdJobs.show(a, "step history:\n" + stepHistories.joinToString("\n") { "${it.date.substringBefore('T')}: ${it.step} steps" })
        })
    }

    /** Deactivation: the sensor is no longer counted. */
    fun off(a: Activity) = initialized(a) {
        // The event subscriptions are dropped before deactivating, so no step event that comes in
        // after the job runs still writes to the screen.
        listening.clear()
        BuzzAdPopPedometer.deactivate()
        AdJobs.show(a, "pedometer off: activated ${BuzzAdPopPedometer.isActivated()}")
    }

    /**
     * Silences the deprecation warning of BuzzAdPopPedometer.init.
     */
    @Suppress("DEPRECATION")
    private fun initialized(a: Activity, then: () -> Unit) = AdJobs.signedIn(a) {
        // Init runs on every call rather than once, so any of the three jobs can be pressed first.
        BuzzAdPopPedometer.init(a, ExampleApplication.BENEFIT_APP_ID, unitId)
        then()
    }

    private fun listen(a: Activity) {
        // Clearing first means that pressing the pedometer job twice leaves one subscription per
        // event type, not two.
        listening.clear()
        listening.add(RxBus.register(PedometerStepEvent::class.java).subscribe { line(a, "steps", "steps today: ${it.count}") })
        listening.add(RxBus.register(PedometerMilestoneUpdateEvent::class.java).subscribe { line(a, "milestones", milestones(it.milestones)) })
        // A reached milestone both updates the milestones line and starts the reward chain.
        listening.add(RxBus.register(PedometerMilestoneReachEvent::class.java).subscribe {
            line(a, "milestones", milestones(it.milestones))
            reward(a)
        })
    }

    /** Requests the reward of the first reached milestone not rewarded yet, and once it is given, of the next. */
    private fun reward(a: Activity) {
        // The chain stops when getRewardableMilestone gives null, and that is what ends the
        // recursion in onSuccess.
        val milestone = BuzzAdPopPedometer.getRewardableMilestone() ?: return
        BuzzAdPopPedometer.requestReward(milestone, object : BuzzPedometer.OnRewardResponseListener {
            override fun onSuccess(milestone: Milestone) {
                AdJobs.show(a, "reward for ${milestone.step} steps: ${milestone.point} points")
                // Asks again after each success. For example, with two reached milestones the
                // first call rewards one, the second rewards the other, and the third gets null
                // and returns.
                reward(a)
            }
            override fun onPending() = AdJobs.show(a, "reward for ${milestone.step} steps: pending")
            // Pending and failure end the chain; the next reach event starts it again.
            override fun onFailure() = AdJobs.show(a, "reward for ${milestone.step} steps: failed")
        })
    }

    /**
     * rewarded is tested before reached, so a milestone that is both shows only "rewarded". For
     * example: "milestones: 1000 steps 10 points rewarded, 3000 steps 30 points".
     */
    private fun milestones(milestones: List<Milestone>) = "milestones: " + milestones.joinToString {
        "${it.step} steps ${it.point} points" + if (it.rewarded) " rewarded" else if (it.reached) " reached" else ""
    }

    /** A line of the screen that each update replaces. */
    private fun line(a: Activity, tag: String, text: String) {
        // The results list is taken to be the parent of the view tagged ad-result. If that view is
        // missing or its parent is not a LinearLayout, the text goes through AdJobs.show instead.
        // Otherwise the line with the same tag is reused, or a new one is inserted at index 1,
        // below the first child.
        val list = a.findViewById<ViewGroup>(android.R.id.content).findViewWithTag<TextView>("ad-result")?.parent as? LinearLayout
            ?: return AdJobs.show(a, text)
        (list.findViewWithTag<TextView>("pedometer-$tag") ?: TextView(a).apply { this.tag = "pedometer-$tag"; list.addView(this, 1) }).text = text
    }
}
