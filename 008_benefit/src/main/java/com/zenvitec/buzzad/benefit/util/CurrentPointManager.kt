/*
 * Launches a bottom sheet for checking current points, handing an optional BridgePointConfig to
 * BridgePointBottomSheetFragmentProvider through a bundle.
 */
package com.zenvitec.buzzad.benefit.util

import android.content.Context
import android.os.Bundle
import com.zenvitec.buzzad.benefit.presentation.bridgepoint.BridgePointBottomSheetFragmentProvider
import com.zenvitec.buzzad.benefit.presentation.bridgepoint.BridgePointConfig
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheet
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class CurrentPointManager {
    /**
     * JvmStatic and JvmOverloads let Java call showCurrentPointDialog(context) directly on the
     * class, with or without a config.
     */
    companion object {
        /**
         * 현재 포인트를 확인하는 용도로 사용되는 바텀시트 다이얼로그를 표시합니다.
         */
        @JvmStatic
        @JvmOverloads
        fun showCurrentPointDialog(context: Context, config: BridgePointConfig? = null) {
            val bundle = Bundle()
            // A null config is stored under this key as a null value, not left out.
            bundle.putSerializable("com.zenvitec.buzzad.benefit.presentation.bridgepoint.EXTRA_CONFIG", config)
            ZenvitecBottomSheet.startActivity(context, BridgePointBottomSheetFragmentProvider::class.java, bundle, true)
        }
    }
}
