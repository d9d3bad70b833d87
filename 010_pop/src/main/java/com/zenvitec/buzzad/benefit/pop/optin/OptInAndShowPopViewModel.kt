/*
 * Carries the opt-in screen's two choices as one-way LiveData signals. Confirmation sets
 * shouldContinue to true and cancellation sets shouldFinish to true, and nothing here resets them.
 * Both assign value, so they must run on the main thread.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OptInAndShowPopViewModel : ViewModel() {
    private val continueData = MutableLiveData<Boolean>()
    val shouldContinue: LiveData<Boolean>
        get() = continueData

    private val finishData = MutableLiveData<Boolean>()
    val shouldFinish: LiveData<Boolean>
        get() = finishData

    fun executeConfirmation() {
        continueData.value = true
    }

    fun executeCancellation() {
        finishData.value = true
    }
}
