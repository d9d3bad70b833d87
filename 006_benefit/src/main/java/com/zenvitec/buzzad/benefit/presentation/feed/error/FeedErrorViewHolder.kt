/*
 * Base class for a feed tab's error view: getErrorView builds the view for an activity, and
 * updateErrorView changes it to match an AdErrorType.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.view.View
import com.zenvitec.buzzad.benefit.core.ad.AdError.AdErrorType

/** The view a feed tab shows when it has no items, told the error it shows. */
abstract class FeedErrorViewHolder {
    abstract fun getErrorView(activity: Activity): View
    abstract fun updateErrorView(adErrorType: AdErrorType)
}
