package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.pop.di.PopComponent

internal object BuzzAdPopInternal {
    /**
     * Must be assigned before any getter runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popComponent: PopComponent

    @JvmStatic
    var component: PopComponent
        get() = popComponent
        set(value) {
            popComponent = value
        }
}
