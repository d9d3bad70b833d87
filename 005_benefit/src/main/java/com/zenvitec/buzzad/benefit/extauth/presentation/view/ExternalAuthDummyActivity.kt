package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.lib.BuzzLog

class ExternalAuthDummyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        BuzzLog.d("ExtAuthDummyActivity", "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bz_external_auth_dummy_activity)
        openLoginDialog()
    }

    /**
     * Reopens the login dialog when an existing instance is reused for a new launch instead of
     * being recreated.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        openLoginDialog()
    }

    /**
     * Without a KEY_UNIT_ID extra nothing is opened and the activity stays up.
     */
    fun openLoginDialog() {
        val unitId = intent.getStringExtra(KEY_UNIT_ID)
        unitId?.let {
            ExternalAuthViewManager.openLoginDialog(this, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BuzzLog.d("ExtAuthDummyActivity", "onDestroy")
    }

    companion object {
        /**
         * The full class name as prefix keeps this extra key from clashing with other keys.
         */
        const val KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthDummyActivity.KEY_UNIT_ID"
    }
}
