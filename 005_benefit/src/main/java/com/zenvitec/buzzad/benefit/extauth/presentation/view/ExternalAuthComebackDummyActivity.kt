/*
 * Activity that sets its layout and then finishes inside onCreate, so it is removed as soon as it
 * is created.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.extauth.R

/**
 * Dummy activity that finishes immediately after it is created.
 */
class ExternalAuthComebackDummyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bz_external_auth_comeback_dummy_activity)
        finish()
    }
}
