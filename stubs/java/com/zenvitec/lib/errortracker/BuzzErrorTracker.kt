package com.zenvitec.lib.errortracker

import android.content.Context
import com.zenvitec.lib.BuzzLog

/**
 * A stand-in for the maker's error tracker (com.zenvitec.lib.errortracker): the SDK starts it with its
 * reporting address and tags its reports. There is no error tracking service here: it sends nothing and
 * logs what it is given.
 */
class BuzzErrorTracker private constructor() {
    fun addTag(key: String, value: String) {
        BuzzLog.d(TAG, "tag $key = $value")
    }

    companion object {
        private const val TAG = "BuzzErrorTracker"

        @JvmStatic
        fun init(context: Context, dsn: String): BuzzErrorTracker {
            BuzzLog.d(TAG, "started for ${context.packageName} (reports go to the log, not to a service)")
            return BuzzErrorTracker()
        }
    }
}
