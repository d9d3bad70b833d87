package com.zenvitec.buzzad.example

import android.app.Application
import com.zenvitec.buzzad.analytics.BATracker
import com.zenvitec.buzzad.sdk.BuzzAd

/** The example host app: it initialises each part of the SDK that the build holds. */
class ExampleApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        BATracker.init(this, APP_KEY)
        BuzzAd.init(APP_KEY, this)
    }

    companion object {
        const val APP_KEY = "example-app-key"
    }
}
