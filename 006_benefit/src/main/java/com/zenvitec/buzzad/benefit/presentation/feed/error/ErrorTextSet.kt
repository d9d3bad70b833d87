package com.zenvitec.buzzad.benefit.presentation.feed.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Groups string resource ids for title, description and button with an image resource id.
 * isEmptySet is true only when all four ids equal EMPTY (-1), and it ignores isLastMessage.
 */
data class ErrorTextSet(
  @StringRes val titleTextRes: Int,
  @StringRes val descriptionTextRes: Int,
  @StringRes val buttonTextRes: Int,
  @DrawableRes val imageRes: Int,
  val isLastMessage: Boolean
) {
  fun isEmptySet(): Boolean {
    return titleTextRes == EMPTY &&
      descriptionTextRes == EMPTY &&
      buttonTextRes == EMPTY &&
      imageRes == EMPTY
  }

  companion object {
    const val EMPTY = -1
  }
}
