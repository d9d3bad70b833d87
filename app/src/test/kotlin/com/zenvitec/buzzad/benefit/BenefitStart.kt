package com.zenvitec.buzzad.benefit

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
