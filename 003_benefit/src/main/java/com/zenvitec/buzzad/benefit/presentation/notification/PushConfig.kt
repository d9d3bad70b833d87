/*
 * Describes how push notifications are shown: the icon, extra serializable values, the
 * notification id, the importance and the service class that runs them. Instances come only from
 * Builder, which starts from defaults and lets callers override any field before build. The config
 * implements the unit config interface but has no unit of its own. Its unit id and launcher are
 * read from the FeedConfig in the global BuzzAdBenefitBase config, which is looked up again on
 * each call.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.notification.service.DefaultPushService
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushService
import java.io.Serializable
import java.util.HashMap
import kotlin.jvm.JvmField

class PushConfig private constructor(
    val iconResourceId: Int,
    val extra: Map<String, Serializable>,
    val notificationId: Int,
    val importance: Notification.Importance,
    val pushServiceClass: Class<out PushService>
) : Serializable, UnitConfig {
    override fun onInitialized(context: Context?) {}
    /**
     * The lookup runs on every access instead of being cached, so a feed config registered after
     * this object was built is still found.
     */
    private val feedConfig: FeedConfig?
        private get() = BuzzAdBenefitBase.getInstance().config.getUnitConfig(
            FeedConfig::class.java
        )

    /**
     * Throws IllegalStateException when no feed config is registered, and also when the feed unit
     * id is null or empty, because TextUtils.isEmpty treats both cases the same.
     */
    override fun getUnitId(): String {
        val feedConfig: FeedConfig? = feedConfig
        if (feedConfig == null) {
            throw IllegalStateException("Can't find feed unit config")
        }
        val feedUnitId = feedConfig.getUnitId()
        if (!TextUtils.isEmpty(feedUnitId)) {
            return feedUnitId
        }
        throw IllegalStateException("Can't find feed unit id")
    }

    /**
     * Unlike getUnitId, a missing feed config is not an error here, and the SDK-wide launcher is
     * returned instead.
     */
    override fun getLauncher(): Launcher {
        val feedConfig: FeedConfig? = feedConfig
        return if (feedConfig != null) {
            feedConfig.getLauncher()
        } else BuzzAdBenefitBase.getInstance().launcher
    }

    class Builder {
        private var iconResourceId: Int = R.drawable.benefit_notiplus_icon_alarm_clock
        /**
         * build passes this same map to the config rather than a copy, so putExtra calls made
         * after build also show up in the built config.
         */
        private var extra: MutableMap<String, Serializable> = HashMap()
        private var notificationId = 987654321
        private var importance: Notification.Importance = Notification.Importance.Default
        private var pushServiceClass: Class<out PushService> = DEFAULT_PUSH_SERVICE_CLASS

        fun iconResourceId(iconResourceId: Int): Builder {
            this.iconResourceId = iconResourceId
            return this
        }

        fun notificationId(notificationId: Int): Builder {
            this.notificationId = notificationId
            return this
        }

        fun importance(importance: Notification.Importance): Builder {
            this.importance = importance
            return this
        }

        /**
         * Putting a name that is already present replaces the earlier value.
         */
        fun putExtra(name: String, value: Serializable): Builder {
            extra[name] = value
            return this
        }

        fun pushServiceClass(pushServiceClass: Class<out PushService>): Builder {
            this.pushServiceClass = pushServiceClass
            return this
        }

        fun build(): PushConfig {
            return PushConfig(
                iconResourceId,
                extra,
                notificationId,
                importance,
                pushServiceClass
            )
        }

    }

    companion object {
        /**
         * This class is also the fallback that BackgroundServiceStartWorker uses when it can't
         * load the configured service class by name.
         */
        @JvmField
        val DEFAULT_PUSH_SERVICE_CLASS: Class<DefaultPushService> = DefaultPushService::class.java
    }
}
