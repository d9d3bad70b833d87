/*
 * Builds the sheet's content as an OptInAndShowPopFragment and passes the launching intent's
 * extras, including the feed unit id, to it as arguments.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheetFragmentProvider

class OptInAndShowPopBottomSheetFragmentProvider: ZenvitecBottomSheetFragmentProvider {
    override fun getFragment(context: Context, intentExtras: Bundle?): Fragment {
        return OptInAndShowPopFragment.newInstance().apply {
            arguments = intentExtras
        }
    }
}
