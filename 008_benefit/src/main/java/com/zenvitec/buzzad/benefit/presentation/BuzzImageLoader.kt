package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import com.zenvitec.imageloader.ImageLoader

/** The SDK's image loader: the maker's loader as it is. */
class BuzzImageLoader(context: Context) : ImageLoader(context)
