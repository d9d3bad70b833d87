/*
 * Lets an ad screen ask whether the user is logged in with the provider and show the provider's
 * point-history message, with the screen's lifecycle passed in through setLifecycle.
 */
package com.zenvitec.buzzad.benefit.presentation.extauth

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * The login provider's part on an ad screen: after a click or participation it shows the
 * provider's point-history message over the given view.
 */
interface ExtauthProviderManager {

    fun isLoggedIn(): Boolean

    fun requestPointHistoryMessage(view: View, ad: Ad)

    fun setLifecycle(lifecycle: Lifecycle?)
}
