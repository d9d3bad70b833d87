/*
 * Supplies the bottom-sheet content by creating a BridgePointFragment and passing the caller's
 * bundle, which may be null, through as its arguments.
 */
package com.zenvitec.buzzad.benefit.presentation.bridgepoint

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheetFragmentProvider

class BridgePointBottomSheetFragmentProvider : ZenvitecBottomSheetFragmentProvider {
    override fun getFragment(context: Context, bundle: Bundle?): Fragment {
        return BridgePointFragment.newInstance().apply {
            arguments = bundle
        }
    }
}
