package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): makes the fragment a
 * [ZenvitecBottomSheet] shows. Needs a public no-argument constructor; it gets the sheet's intent extras.
 */
interface ZenvitecBottomSheetFragmentProvider {
    fun getFragment(context: Context, bundle: Bundle?): Fragment
}
