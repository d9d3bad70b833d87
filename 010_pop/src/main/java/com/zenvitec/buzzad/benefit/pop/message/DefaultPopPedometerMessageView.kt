/*
 * Renders the pedometer pop message. The title either announces the points of a milestone that can
 * be claimed now or says how many steps remain to the next target, and the description shows the
 * countdown. The class is open, and its duration is fixed at five seconds.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.pedometer.model.Milestone

open class DefaultPopPedometerMessageView(context: Context) :
    PopPedometerMessageView(context) {
    // The layout has to be inflated before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.bz_view_custom_pedometer_preview_message, this)
    }

    private val titleView: TextView = findViewById(R.id.textTitle)
    private val descriptionView: TextView = findViewById(R.id.textDescription)

    override fun getDurationInSeconds(): Int = 5

    override fun updateView(
        currentStep: Long,
        targetMilestone: Milestone?,
        rewardableMilestone: Milestone?,
        remainSeconds: Int
    ) {
        // A rewardable milestone wins over the target: when both are given, the done text with its
        // points is shown.
        if (rewardableMilestone != null) {
            titleView.text = context.getString(R.string.pop_pedometer_preview_done, rewardableMilestone.point.toString())
        } else if (targetMilestone != null && currentStep < targetMilestone.step) {
            // Steps left are target minus current. For example, a target of 5000 with 3200 walked
            // gives 1800. When neither branch applies, because there are no milestones or the
            // target is already reached, the title keeps its previous text.
            titleView.text = context.getString(R.string.pop_pedometer_preview_todo, (targetMilestone.step - currentStep).toString())
        }
        descriptionView.text = context.getString(R.string.bz_pop_message_view_description, remainSeconds)
    }

    override fun getMessage(): String = titleView.text.toString()
}
