/*
 * Shared helpers for the benefit tests: an SDK restart and a lazy depth-first walk over a view
 * tree.
 */
package com.zenvitec.buzzad.benefit

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzad.example.ExampleApplication

/**
 * Starts the benefit SDK afresh, as the test's application starts it: BuzzAdBenefit and its base are
 * process singletons that only their first init fills, and each test has its own application.
 */
fun startBenefit() {
    BuzzAdBenefit.instance = null
    BuzzAdBenefitBase.instance = null
    ApplicationProvider.getApplicationContext<ExampleApplication>().initBenefit()
}

/** The view and all the views under it. */
fun views(v: View): Sequence<View> = sequence {
    yield(v)
    // Parent first, then each child's whole subtree in order: a root with children A (holding B)
    // and C yields root, A, B, C.
    if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
}
