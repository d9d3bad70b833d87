/*
 * Builds the feed header view for the pop module and, when a custom preview message is set up and
 * currently active, adds a message row to it. onCreateView injects the two config fields, inflates
 * the header, and builds a CustomPreviewMessageUseCase from the pop unit id and a preference
 * store. That use case decides whether the message is shown at the current time.
 * getCustomPreviewMessageLayout fills the row's text, icon and call-to-action, and tapping the row
 * opens its landing URL as a deep link.
 */
package com.zenvitec.buzzad.benefit.pop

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
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.domain.Injection
import com.zenvitec.buzzad.benefit.pop.domain.model.CustomPreviewMessage
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

open class DefaultPopHeaderViewAdapter : FeedHeaderViewAdapter {

    @Inject
    internal lateinit var popConfig: PopConfig

    @Inject
    internal lateinit var popRemoteConfig: PopRemoteConfig



    override fun onCreateView(context: Context, parent: ViewGroup): View {
        // This must run before createCustomPreviewMessageUseCase, which reads the lateinit
        // popRemoteConfig and would throw if it were not yet injected.
        BuzzAdPopInternal.component.inject(this)
        val viewHeaderFeed = LayoutInflater.from(context).inflate(R.layout.bz_view_pop_feed_header, parent, false)
        val customPreviewMessageUseCase = createCustomPreviewMessageUseCase(context)

        // A null use case means no PopConfig unit is registered, so the header is returned without
        // the message row.
        if (customPreviewMessageUseCase != null) {
            attachCustomPreviewMessage(context, parent, viewHeaderFeed, customPreviewMessageUseCase)
        }
        return viewHeaderFeed
    }

    private fun attachCustomPreviewMessage(context: Context, parent: ViewGroup, viewHeaderFeed: View, customPreviewMessageUseCase: CustomPreviewMessageUseCase) {
        val customPreviewMessageLayout = viewHeaderFeed.findViewById<ViewGroup>(R.id.customPreviewMessageLayout)
        val customPreviewMessageConfig = customPreviewMessageUseCase.customPreviewMessageConfig
        // The message is shown only if a config exists and the use case accepts the current
        // wall-clock time in milliseconds for its period and time window.
        if (customPreviewMessageConfig != null && customPreviewMessageUseCase.isValidPeriodAndTime(
                        System.currentTimeMillis(), customPreviewMessageConfig)) {
            val customPreviewMessage = CustomPreviewMessage(customPreviewMessageConfig.message, customPreviewMessageConfig.landingUrl, customPreviewMessageConfig.iconUrl)
            val viewCustomPreviewMessage = getCustomPreviewMessageLayout(context, parent, customPreviewMessage)
            // The container is made visible only when a row view is returned. A subclass override
            // that returns null leaves the container as inflated.
            if (viewCustomPreviewMessage != null) {
                customPreviewMessageLayout.visibility = View.VISIBLE
                customPreviewMessageLayout.addView(viewCustomPreviewMessage)
            }
        }
    }

    private fun createCustomPreviewMessageUseCase(context: Context): CustomPreviewMessageUseCase? {
        val dataStore = createDataStore(context)
        // The PreferenceStore is created first but thrown away when no unit id is found.
        val unitId = popUnitId ?: return null
        return CustomPreviewMessageUseCase(unitId, Injection.getCustomPreviewMessageRepository(dataStore, popRemoteConfig))
    }

    private fun createDataStore(context: Context): DataStore {
        return PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId)
    }

    /**
     * Returns null when the base config has no unit config registered for PopConfig.
     */
    private val popUnitId: String?
        private get() {
            val unitConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java)
            return unitConfig?.unitId
        }

    /**
     * Nothing is rebound per bind. The header content is fixed in onCreateView, so reward is not
     * used here.
     */
    override fun onBindView(view: View, reward: Int) {

    }

    override fun onDestroyView() {

    }

    /**
     * Subclasses can override this to supply their own row. The default always returns the
     * inflated view, which is never null.
     */
    protected open fun getCustomPreviewMessageLayout(context: Context, parent: ViewGroup?, customPreviewMessage: CustomPreviewMessage): View? {
        val layoutCustomPreviewMessage = LayoutInflater.from(context).inflate(R.layout.bz_pop_view_default_custom_preview_message, parent, false)
        val customPreviewMessageTitle = layoutCustomPreviewMessage.findViewById<TextView>(R.id.textCustomPreviewMessageTitle)
        val customPreviewMessageIcon = layoutCustomPreviewMessage.findViewById<ImageView>(R.id.imageCustomPreviewMessageIcon)
        val customPreviewMessageCta = layoutCustomPreviewMessage.findViewById<TextView>(R.id.textCustomPreviewMessageCta)
        customPreviewMessageTitle.text = customPreviewMessage.message
        customPreviewMessageCta.setTextColor(ZenvitecTheme().getZenvitecColorPrimary(context))
        val iconUrl = customPreviewMessage.iconUrl
        setCustomPreviewMessageIcon(customPreviewMessageIcon, iconUrl)
        setCustomPreviewMessageCta(context, customPreviewMessage, layoutCustomPreviewMessage, customPreviewMessageCta)
        return layoutCustomPreviewMessage
    }

    @VisibleForTesting
    fun setCustomPreviewMessageCta(context: Context, customPreviewMessage: CustomPreviewMessage, viewCustomPreviewMessage: View, customPreviewMessageCta: TextView) {
        // TextUtils.isEmpty treats both null and "" as empty. In either case the CTA is hidden and
        // any earlier click listener is cleared.
        if (!TextUtils.isEmpty(customPreviewMessage.landingUrl)) {
            customPreviewMessageCta.visibility = View.VISIBLE
            // The listener is set on the whole message row, not only on the CTA text.
            viewCustomPreviewMessage.setOnClickListener { view: View? -> startDeeplinkActivity(context, customPreviewMessage.landingUrl) }
        } else {
            customPreviewMessageCta.visibility = View.GONE
            viewCustomPreviewMessage.setOnClickListener(null)
        }
    }

    @VisibleForTesting
    fun setCustomPreviewMessageIcon(imagePreviewMessageIcon: ImageView, iconUrl: String?) {
        // A null or zero-length URL hides the icon instead of loading anything.
        if (iconUrl == null || iconUrl.length == 0) {
            imagePreviewMessageIcon.visibility = View.GONE
        } else {
            imagePreviewMessageIcon.visibility = View.VISIBLE
            displayIcon(imagePreviewMessageIcon, iconUrl)
        }
    }

    @VisibleForTesting
    fun displayIcon(imagePreviewMessageIcon: ImageView?, iconUrl: String?) {
        // A null ImageView is ignored. The loader is built from the view's own context.
        if (imagePreviewMessageIcon != null) {
            val imageLoader = BuzzImageLoader(imagePreviewMessageIcon.context)
            imageLoader.displayImage(iconUrl, imagePreviewMessageIcon)
        }
    }

    /**
     * Only reached with a non-empty landingUrl, since setCustomPreviewMessageCta guards the click
     * listener.
     */
    protected fun startDeeplinkActivity(context: Context, landingUrl: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(landingUrl)
        // Any exception from startActivity, such as no app handling the URI, is caught and logged
        // at debug level, so a tap on a bad link does nothing visible.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            BuzzLog.d(TAG, "Fail to launch deep link")
        }
    }

    companion object {
        const val TAG = "DefaultPopHeaderViewAdapter"
    }
}
