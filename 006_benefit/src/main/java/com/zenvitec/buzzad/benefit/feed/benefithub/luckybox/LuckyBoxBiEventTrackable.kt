/*
 * Implementers only expose a tracker; the interface sends nothing itself.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.LuckyBoxBiEventTracker

/** A lucky-box screen part that sends its BI events through the lucky box's tracker. */
interface LuckyBoxBiEventTrackable {
    val luckyBoxBiEventTracker: LuckyBoxBiEventTracker
}
