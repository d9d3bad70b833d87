/*
 * Feed filter option pairing a type string with its displayed label.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.filter

data class FeedFilter(val type: String, val displayText: String)
