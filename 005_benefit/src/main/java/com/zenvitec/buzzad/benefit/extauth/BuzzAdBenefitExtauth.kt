/*
 * Shows the external login view for an ad unit, creating a new view manager on every call.
 */
package com.zenvitec.buzzad.benefit.extauth

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager

class BuzzAdBenefitExtauth {
    fun showExtauthDialog(context: Context, unitId: String) {
        val viewManager = ExternalAuthViewManager(context, unitId)
        viewManager.launchLoginView()
    }
}
