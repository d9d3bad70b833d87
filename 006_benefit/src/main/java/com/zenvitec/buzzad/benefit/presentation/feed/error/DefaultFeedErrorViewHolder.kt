/*
 * Builds a feed error screen by inflating a layout and filling its image, title and description
 * from overridable defaults. getErrorView must run before updateErrorView, since it assigns the
 * context and the views that the update writes to. updateErrorView swaps texts by error type but
 * leaves the image unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.core.ad.AdError.AdErrorType
import com.zenvitec.buzzad.benefit.presentation.feed.R

open class DefaultFeedErrorViewHolder: FeedErrorViewHolder() {
  /**
   * Assigned only in getErrorView; using updateErrorView first throws an uninitialized property
   * error.
   */
  lateinit var context: Context
  lateinit var view: View
  lateinit var imageView: ImageView
  lateinit var titleView: TextView
  lateinit var descriptionView: TextView

  @DrawableRes
  open fun getDefaultErrorImageResourceId(): Int {
    return R.drawable.zenvitec_feed_ic_feed_empty_image
  }

  open fun getDefaultErrorTitleText(context: Context): String {
    return context.getString(R.string.zenvitec_feed_error_view_title)
  }

  open fun getDefaultErrorDescriptionText(context: Context): String {
    return context.getString(R.string.zenvitec_feed_error_view_description)
  }

  override fun getErrorView(activity: Activity): View {
    context = activity
    // Inflated with no parent and not attached, so the caller must add the returned view to its
    // hierarchy.
    view = activity.layoutInflater.inflate(R.layout.zenvitec_feed_view_feed_error, null, false)
    imageView = view.findViewById(R.id.feedErrorImageView)
    titleView = view.findViewById(R.id.feedErrorTitle)
    descriptionView = view.findViewById(R.id.feedErrorDescription)

    imageView.setImageResource(getDefaultErrorImageResourceId())
    titleView.text = getDefaultErrorTitleText(activity)
    descriptionView.text = getDefaultErrorDescriptionText(activity)

    return view
  }

  override fun updateErrorView(adErrorType: AdErrorType) {
    when (adErrorType) {
      // Policy errors keep the default title and replace only the description with a
      // policy-specific one.
      AdErrorType.GOOGLE_AGE_POLICY -> {
        titleView.text = getDefaultErrorTitleText(context)
        descriptionView.text = loadString(R.string.zenvitec_feed_error_google_age_policy_description)
      }
      AdErrorType.PRIVACY_POLICY_NOT_ALLOWED -> {
        titleView.text = getDefaultErrorTitleText(context)
        descriptionView.text = loadString(R.string.zenvitec_feed_error_privacy_policy_description)
      }
      AdErrorType.EMPTY_RESPONSE -> {
        titleView.text = getDefaultErrorTitleText(context)
        descriptionView.text = getDefaultErrorDescriptionText(context)
      }
      // Server failures and timeouts are the only types that change the title as well as the
      // description.
      AdErrorType.SERVER_ERROR, AdErrorType.CONNECTION_TIMEOUT -> {
        titleView.text = loadString(R.string.zenvitec_feed_error_server_title)
        descriptionView.text = loadString(R.string.zenvitec_feed_error_server_description)
      }
      else -> {
        titleView.text = getDefaultErrorTitleText(context)
        descriptionView.text = getDefaultErrorDescriptionText(context)
      }
    }
  }

  private fun loadString(@StringRes resourceId: Int): String {
    return context.getString(resourceId)
  }
}
