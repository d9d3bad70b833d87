/*
 * Checks at runtime whether the BuzzCovi class can be loaded, and hands out new BuzzCovi instances
 * through get().
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi

class BuzzCoviAgent {

    /**
     * Either a missing-class error or a failed class lookup makes this return false, after a debug
     * log line.
     */
    fun isIntegrated(): Boolean = try {
        Class.forName(BuzzCovi::class.java.name)
        true
    } catch (e: NoClassDefFoundError) {
        BuzzLog.d(TAG, "BuzzCovi is not integrated")
        false
    } catch (e: ClassNotFoundException) {
        BuzzLog.d(TAG, "BuzzCovi is not integrated")
        false
    }

    fun get(): BuzzCovi {
        return BuzzCovi()
    }

    companion object {
        private const val TAG = "BuzzCoviAgent"
    }
}
