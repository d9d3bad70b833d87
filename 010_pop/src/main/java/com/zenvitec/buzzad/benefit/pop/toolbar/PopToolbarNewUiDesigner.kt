/*
 * Restyles a pop feed toolbar: it sets a title, a title text style, a back icon and icon tints.
 * Only DefaultPopToolbarHolderNew holders are changed. The title depends on whether a positive
 * reward and a point unit are known. The back icon passes its clicks to the NewUiEventListener
 * given at construction.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder

internal class PopToolbarNewUiDesigner(private val newUiEventListener: NewUiEventListener) {

    companion object

    fun applyNewDesign(toolbarHolder: FeedToolbarHolder?, totalReward: Int?, pointUnit: String?) {
        // Null holders and holders of any other type leave the toolbar unchanged.
        if (toolbarHolder !is DefaultPopToolbarHolderNew) return

        applyRewardTitle(toolbarHolder, totalReward, pointUnit)
        styleToolbar(toolbarHolder)
    }

    private fun applyRewardTitle(toolbarHolder: DefaultPopToolbarHolderNew, totalReward: Int?, pointUnit: String?) {
        updateTitle(toolbarHolder, totalReward, pointUnit)
        // The text appearance is applied after the title is set, whichever title branch was taken.
        toolbarHolder.getToolbar().setTitleTextAppearance(R.style.bzv_h5_bold)
    }

    private fun styleToolbar(toolbarHolder: DefaultPopToolbarHolderNew) = with(toolbarHolder.getToolbar()) {
        setIconResource(R.drawable.bzv_feed_ic_arrow_left_new)
        setIconTint(ContextCompat.getColor(context, R.color.bz_text_emphasis))
        // Clicking the back icon only notifies the listener; this class does nothing else on that
        // click.
        setIconOnClickListener { newUiEventListener.onBackButtonPressed() }
        setRightMenuIconTint(ContextCompat.getColor(context, R.color.bz_text_emphasis))
    }

    private fun updateTitle(toolbarHolder: DefaultPopToolbarHolderNew, totalReward: Int?, pointUnit: String?) =
        when {
            // For example, totalReward 150 with pointUnit "P" gives the point title, while a
            // reward of 0, a null reward or a null unit falls back to the plain title.
            totalReward != null && totalReward > 0 && pointUnit != null ->
                setTitleWithPoints(toolbarHolder, totalReward, pointUnit)

            else -> setDefaultTitle(toolbarHolder)
        }

    private fun setTitleWithPoints(toolbarHolder: DefaultPopToolbarHolderNew, totalReward: Int, pointUnit: String) =
        with(toolbarHolder.getToolbar()) {
            setTitle(
                toolbarHolder.buildTitleTextWithPointInfo(
                    context = context,
                    totalReward = totalReward,
                    pointUnit = pointUnit,
                ),
            )
        }

    private fun setDefaultTitle(toolbarHolder: DefaultPopToolbarHolderNew) =
        with(toolbarHolder.getToolbar()) {
            setTitle(toolbarHolder.buildTitleTextWithoutPointInfo(context))
        }

    /**
     * Implemented by the owner of the toolbar to handle the back-icon clicks that styleToolbar
     * wires up.
     */
    interface NewUiEventListener {
        fun onBackButtonPressed()
    }
}
