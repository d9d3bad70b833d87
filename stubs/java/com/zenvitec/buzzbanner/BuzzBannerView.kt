package com.zenvitec.buzzbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A stand-in for the maker's older banner library (com.zenvitec.buzzbanner): the banner view the tabbed feed's
 * layout holds. No banner SDK can be in this build, so it never loads a banner and stays empty.
 */
class BuzzBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
