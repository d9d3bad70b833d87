/*
 * Builds the pop feed header and, when a custom preview message is set up for the pop unit and is
 * inside its valid period, adds a message row to the header's placeholder container. onCreateView
 * first injects popConfig and popRemoteConfig, then builds a use case from a preference-backed
 * data store and the unit id. With no unit id or no stored config, the header is returned as
 * inflated. The row shows an icon only for a non-empty icon URL and opens the landing URL as a
 * deep link when one is set.
 */
package com.zenvitec.buzzad.benefit.pop.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.Injection
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessage
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.lib.BuzzLog

import javax.inject.Inject

open class DefaultPopHeaderViewAdapter : FeedHeaderViewAdapter {

    @Inject
    internal lateinit var popConfig: PopConfig

    @Inject
    internal lateinit var popRemoteConfig: PopRemoteConfig

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        // Injection must come first, because createCustomPreviewMessageUseCase reads
        // popRemoteConfig and reading an unset lateinit property throws.
        BuzzAdPopInternal.getComponent().inject(this)
        // attachToRoot is false, so the view is returned unattached and parent only supplies
        // layout parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.bz_view_pop_feed_header, parent, false)
        val useCase = createCustomPreviewMessageUseCase(context)
        if (useCase != null) {
            addCustomPreviewMessageView(context, parent, view, useCase)
        }
        return view
    }

    private fun addCustomPreviewMessageView(
        context: Context,
        parent: ViewGroup?,
        view: View,
        useCase: CustomPreviewMessageUseCase,
    ) {
        val customPreviewMessageLayout = view.findViewById<ViewGroup>(R.id.customPreviewMessageLayout)
        // With no stored config the method returns early and the container stays as inflated.
        val customPreviewMessageConfig = useCase.customPreviewMessageConfig ?: return

        // The config's period and time window are checked against the current wall-clock time;
        // outside it, no row is added.
        if (useCase.isValidPeriodAndTime(System.currentTimeMillis(), customPreviewMessageConfig)) {
            val customPreviewMessageView = getCustomPreviewMessageLayout(
                context,
                parent,
                CustomPreviewMessage(
                    customPreviewMessageConfig.message,
                    customPreviewMessageConfig.landingUrl,
                    customPreviewMessageConfig.iconUrl,
                ),
            )

            // An override may return null to suppress the message; the container is then neither
            // shown nor filled.
            if (customPreviewMessageView != null) {
                customPreviewMessageLayout.visibility = View.VISIBLE
                customPreviewMessageLayout.addView(customPreviewMessageView)
            }
        }
    }

    /**
     * Open so subclasses can build their own row. The default inflates the bundled layout, sets
     * the message text, tints the CTA label and delegates the icon and click handling to the
     * helpers below.
     */
    protected open fun getCustomPreviewMessageLayout(
        context: Context,
        parent: ViewGroup?,
        customPreviewMessage: CustomPreviewMessage,
    ): View? {
        val customPreviewMessageView = LayoutInflater.from(context).inflate(R.layout.bz_pop_view_default_custom_preview_message, parent, false)

        val messageTextView = customPreviewMessageView.findViewById<TextView>(R.id.textCustomPreviewMessageTitle)
        val iconImageView = customPreviewMessageView.findViewById<ImageView>(R.id.imageCustomPreviewMessageIcon)
        val ctaTextView = customPreviewMessageView.findViewById<TextView>(R.id.textCustomPreviewMessageCta)

        messageTextView.text = customPreviewMessage.message
        // The CTA label uses the global theme's primary color rather than a color fixed in the
        // layout.
        ctaTextView.setTextColor(BuzzAdTheme.getGlobalTheme().colorPrimary(context))

        setCustomPreviewMessageIcon(iconImageView, customPreviewMessage.iconUrl)
        setCustomPreviewMessageCta(context, customPreviewMessage, customPreviewMessageView, ctaTextView)

        return customPreviewMessageView
    }

    @VisibleForTesting
    fun setCustomPreviewMessageCta(
        context: Context,
        customPreviewMessage: CustomPreviewMessage,
        viewCustomPreviewMessage: View,
        customPreviewMessageCta: TextView,
    ) {
        // TextUtils.isEmpty treats null and "" alike. With a URL, the whole row becomes clickable,
        // not only the CTA label. Without one, the CTA is hidden and any earlier listener is
        // cleared, so the row is not left clickable.
        if (!TextUtils.isEmpty(customPreviewMessage.landingUrl)) {
            customPreviewMessageCta.visibility = View.VISIBLE
            viewCustomPreviewMessage.setOnClickListener { startDeeplinkActivity(context, customPreviewMessage.landingUrl) }
        } else {
            customPreviewMessageCta.visibility = View.GONE
            viewCustomPreviewMessage.setOnClickListener(null)
        }
    }

    @VisibleForTesting
    fun setCustomPreviewMessageIcon(
        imagePreviewMessageIcon: ImageView,
        iconUrl: String?,
    ) {
        // A null or empty URL sets the icon to GONE, so it takes no space in the row.
        if (iconUrl.isNullOrEmpty()) {
            imagePreviewMessageIcon.visibility = View.GONE
        } else {
            imagePreviewMessageIcon.visibility = View.VISIBLE
            displayIcon(imagePreviewMessageIcon, iconUrl)
        }
    }

    @VisibleForTesting
    fun displayIcon(imagePreviewMessageIcon: ImageView?, iconUrl: String?) {
        // A null image view is skipped silently; the loader is created from the view's own
        // context.
        imagePreviewMessageIcon?.let {
            val buzzImageLoader = BuzzImageLoader(it.context)
            buzzImageLoader.displayImage(iconUrl, imagePreviewMessageIcon)
        }
    }

    protected fun startDeeplinkActivity(context: Context, landingUrl: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(landingUrl)
        try {
            // If no activity can handle the URL, or the launch fails in any other way, the
            // exception is caught and only logged at debug level.
            context.startActivity(intent)
        } catch (e: Exception) {
            BuzzLog.d(TAG, "Fail to launch deep link")
        }
    }

    /**
     * Nothing to release; the adapter holds no listeners or resources of its own.
     */
    override fun onDestroyView() {
    }

    /**
     * The reward value is ignored; the header content does not depend on it.
     */
    override fun onBindView(view: View, reward: Int) {
    }

    /**
     * Returns null when there is no PopConfig unit config or it has no unitId. In that case the
     * caller adds no message.
     */
    private fun createCustomPreviewMessageUseCase(context: Context): CustomPreviewMessageUseCase? {
        val dataStore = createDataStore(context)
        val unitId = getPopUnitId() ?: return null

        return CustomPreviewMessageUseCase(
            unitId,
            Injection.getCustomPreviewMessageRepository(
                dataStore,
                popRemoteConfig,
            ),
        )
    }

    private fun createDataStore(context: Context): DataStore {
        // Preferences are keyed by the core app id, so stored config and state belong to that app
        // id.
        return PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId)
    }

    private fun getPopUnitId(): String? {
        return BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java)?.unitId
    }

    companion object {
        const val TAG = "DefaultPopHeaderViewAdapter"
    }
}
