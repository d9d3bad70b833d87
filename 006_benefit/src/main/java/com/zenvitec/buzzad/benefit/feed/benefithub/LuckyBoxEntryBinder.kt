/*
 * Binds a lucky box entry onto the fragment's event zone lucky box button. The icon, description
 * and red dot depend on whether the user took part today. A click sends a tracking event and then
 * asks the view model to show the detail page.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.presentation.feed.R
import kotlinx.coroutines.launch

internal class LuckyBoxEntryBinder(
    private val fragment: BenefitHubFragment,
) : (LuckyBoxEntry) -> Unit {
    override operator fun invoke(entry: LuckyBoxEntry) {
        // When the user took part today, the icon falls back to the open-present drawable;
        // otherwise it falls back to a raw gift box resource.
        if (entry.isParticipatedToday) {
            fragment.binding.eventZoneLuckyBox.eventButtonIcon.setUrl(
                entry.enterIconUrl,
                R.drawable.zenvitec_ic_open_present,
            )
            fragment.binding.eventZoneLuckyBox.eventButtonDescription.text =
                entry.enterTitle.ifEmpty {
                    // An empty entry title falls back to a string resource, so "" shows the
                    // after-attend description.
                    fragment.getString(R.string.zenvitec_feed_benefit_hub_event_zone_lucky_box_description_after_attend)
                }
            fragment.binding.eventZoneLuckyBox.eventButtonRedDot.visibility = View.GONE
        } else {
            fragment.binding.eventZoneLuckyBox.eventButtonIcon.setUrl(
                entry.enterIconUrl,
                R.raw.zenvitec_feed_lucky_box_gift_box,
            )
            fragment.binding.eventZoneLuckyBox.eventButtonDescription.text =
                entry.enterTitle.ifEmpty {
                    fragment.getString(R.string.zenvitec_feed_benefit_hub_event_zone_lucky_box_description)
                }
            // Without an alert badge, the red dot's visibility is left as it was.
            if (entry.isAlertBadge) {
                fragment.binding.eventZoneLuckyBox.eventButtonRedDot.visibility = View.VISIBLE
            }
        }
        fragment.binding.eventZoneLuckyBox.eventButtonLayout.setOnClickListener {
            // The click work runs in the view lifecycle scope, so it is tied to the view, and
            // tracking is sent before the detail request.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.viewModel.biEventTracker.sendEvent_FeedLuckyBoxEntryClick_EntryClick(entry.isParticipatedToday)
                fragment.viewModel.showLuckyBoxDetailPage()
            }
        }
    }
}
