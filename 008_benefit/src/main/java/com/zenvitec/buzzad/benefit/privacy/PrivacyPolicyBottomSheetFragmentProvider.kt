/*
 * Supplies the privacy policy screen as the fragment for a bottom sheet.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheetFragmentProvider

class PrivacyPolicyBottomSheetFragmentProvider : ZenvitecBottomSheetFragmentProvider {
    /**
     * The context and bundle are unused; every call returns a new PrivacyPolicyFragment.
     */
    override fun getFragment(context: Context, bundle: Bundle?): Fragment {
        return PrivacyPolicyFragment()
    }
}
