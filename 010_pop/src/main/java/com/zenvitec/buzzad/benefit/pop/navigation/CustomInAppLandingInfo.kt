package com.zenvitec.buzzad.benefit.pop.navigation

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * @param fragment to be shown under the navigation layout
 */
class CustomInAppLandingInfo @JvmOverloads constructor(
    val fragment: Fragment,
    @StringRes val titleResId: Int = 0,
    val showToolbar: Boolean = true,
)
