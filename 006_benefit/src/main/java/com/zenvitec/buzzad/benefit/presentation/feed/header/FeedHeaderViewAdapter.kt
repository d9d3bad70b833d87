/*
 * Adapter contract for the feed header: create the view under a parent, bind it with a reward
 * amount, and release it on destroy.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface FeedHeaderViewAdapter {
    fun onCreateView(context: Context, parent: ViewGroup): View
    fun onBindView(view: View, reward: Int)
    fun onDestroyView()
}
