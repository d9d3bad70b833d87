package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): gives the fragment a
 * [ZenvitecBottomSheet] shows. Made by its no-argument constructor.
 */
interface ZenvitecBottomSheetFragmentProvider {
    fun getFragment(context: Context, bundle: Bundle?): Fragment
}
