/*
 * A category key whose equality and hash cover both tag and display text.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category

data class FeedCategory(val tag: String, val displayText: String)
