/*
 * Holds one filter chip's label, position index and selection flag.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

data class BenefitHubFilterItem(val name: String, val index: Int, var isSelected: Boolean)
