package com.zenvitec.buzzad.benefit.profile.presentation.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.profile.presentation.ProfileFormViewManager
import com.zenvitec.lib.BuzzLog

class ProfileFormDummyActivity: AppCompatActivity() {
    companion object {
        const val KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.profile.presentation.view.ProfileFormDummyActivity.KEY_UNIT_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BuzzLog.d("ProfileFormDummyActivity", "onCreate")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.bz_profile_form_dummy_activity)
        // Runs after super.onCreate so the fragment manager is ready to show the form.
        openProfileForm()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new launch's unit id is read, and each call shows another form.
        setIntent(intent)
        openProfileForm()
    }

    fun openProfileForm() {
        // If the extra is missing, no form is shown and this activity stays open on its empty
        // layout.
        intent.getStringExtra(KEY_UNIT_ID)?.let { unitId ->
            ProfileFormViewManager.openProfileForm(this@ProfileFormDummyActivity, unitId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BuzzLog.d("ProfileFormDummyActivity", "onDestroy")
    }
}
