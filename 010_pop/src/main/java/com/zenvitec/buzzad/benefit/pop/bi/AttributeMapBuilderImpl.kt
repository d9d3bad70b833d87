/*
 * Builds the tracking attribute maps: each method emits a small map keyed by
 * PopEventTracker.EventAttributeKey values in string form, with values from private helpers. The
 * class holds no state, and the keys differ between methods, so callers can combine the maps in
 * any order. The value type is non-null Any, so each helper turns missing input into an empty
 * string, false or NO_PREVIEW rather than null.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopMenu
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam
import com.zenvitec.buzzad.benefit.pop.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.hover.HoverViewInteractor
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopCustomMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopPedometerMessageView
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import java.util.UUID
import javax.inject.Inject

class AttributeMapBuilderImpl @Inject constructor(
) : AttributeMapBuilder {

    override fun buildSessionAttributeMap(popEventSession: PopEventSession?): Map<String, Any> {
        return mapOf(
            PopEventTracker.EventAttributeKey.POP_SESSION_ID.toString() to toSessionIdString(popEventSession?.popSessionId?.uuid)
        )
    }

    /**
     * The purpose screen is looked up only when the entry point's name equals the POP or
     * IN_APP_POP type string; a null entry point or any other name gives an empty value.
     */
    override fun buildPurposeScreenAttributeMap(popParams: PopParams): Map<String, Any> {
        return mapOf(
            PopEventTracker.EventAttributeKey.PURPOSE_SCREEN.toString() to when (popParams.entryPoint?.name) {
                EntryPoint.Type.POP.toString(), EntryPoint.Type.IN_APP_POP.toString() ->
                    getPurposeScreenName(popParams.extraShowPopParam?.purposeScreen)
                else -> ""
            }
        )
    }

    override fun buildIconAttributeMap(context: Context, popConfig: PopConfig?, popMenu: PopMenu?): Map<String, Any> {
        return mapOf(
            PopEventTracker.EventAttributeKey.ICON.toString() to resolveIconType(popConfig, popMenu?.currentIconRes),
            PopEventTracker.EventAttributeKey.ICON_NAME.toString() to getIconResourceName(context, popMenu?.currentIconRes),
            PopEventTracker.EventAttributeKey.REWARD.toString() to isRewardReady(popMenu?.popState)
        )
    }

    override fun buildMessageAttributeMap(popMessageView: PopMessageView?): Map<String, Any> {
        return mapOf(
            PopEventTracker.EventAttributeKey.PREVIEW_MESSAGE_TYPE.toString() to getPreviewMessageType(popMessageView),
            PopEventTracker.EventAttributeKey.MESSAGE.toString() to nullToEmpty(popMessageView?.message)
        )
    }

    override fun buildPermissionAttributeMap(isPermissionNeeded: Boolean): Map<String, Any> = mapOf(
        PopEventTracker.EventAttributeKey.PERMISSION_NEEDED.toString() to isPermissionNeeded
    )

    private fun toSessionIdString(popSessionId: UUID?): String = popSessionId?.toString() ?: ""

    /**
     * Only LOCKSCREEN maps to a name; a null or any other purpose screen becomes an empty string.
     */
    private fun getPurposeScreenName(screen: ExtraShowPopParam.PurposeScreen?) = when (screen) {
        ExtraShowPopParam.PurposeScreen.LOCKSCREEN -> LOCKSCREEN
        else -> ""
    }

    /**
     * Without both a config and a current icon id the attribute is empty. Otherwise the when takes
     * the first config value equal to the id, so if iconResId and rewardReadyIconResId held the
     * same id the result would be "default"; an id matching none gives "customized".
     */
    private fun resolveIconType(popConfig: PopConfig?, iconValue: Int?) = if (popConfig != null && iconValue != null) {
        when (iconValue) {
            popConfig.iconResId -> DEFAULT_ICON
            popConfig.rewardReadyIconResId -> REWARD_ICON
            popConfig.removePreviewIconResId -> REMOVE_PREVIEW_ICON
            popConfig.pedometerConfig?.popIconBackgroundColor -> PEDOMETER_DEFAULT_ICON
            popConfig.pedometerConfig?.popIconRewardIconResId -> PEDOMETER_REWARD_ICON
            else -> CUSTOMIZED_ICON
        }
    } else {
        ""
    }

    /**
     * Reports the resource entry name of the icon, for example "ic_pop" for R.drawable.ic_pop; a
     * null id gives an empty string.
     */
    private fun getIconResourceName(context: Context, @DrawableRes resId: Int?) = if (resId == null) {
        ""
    } else {
        // An id unknown to the app's resources makes getResourceEntryName throw NotFoundException,
        // which is logged at debug level and turned into an empty name, so building the map does
        // not fail.
        try {
            context.resources.getResourceEntryName(resId)
        } catch (e: Resources.NotFoundException) {
            BuzzLog.d("PopEventAttributeMapper", "Cannot find the specified resource: $resId")
            ""
        }
    }

    /**
     * A null state compares unequal, so a missing menu reports false.
     */
    private fun isRewardReady(popState: HoverViewInteractor.PopState?) =
        popState == HoverViewInteractor.PopState.REWARD_READY

    /**
     * A null view matches no is-check and falls through to NO_PREVIEW.
     */
    private fun getPreviewMessageType(messageView: PopMessageView?) = when (messageView) {
        is PopAdMessageView -> AD_PREVIEW
        is PopArticleMessageView -> CONTENT_PREVIEW
        is PopCustomMessageView -> CUSTOM_PREVIEW
        is PopPedometerMessageView -> PEDOMETER_PREVIEW
        else -> NO_PREVIEW
    }

    private fun nullToEmpty(message: String?): String = message ?: ""

    /**
     * These strings are the attribute values written into the maps, so changing one changes what
     * tracking records.
     */
    companion object {
        const val DEFAULT_ICON = "default"
        const val REWARD_ICON = "reward"
        const val REMOVE_PREVIEW_ICON = "remove_preview"
        const val PEDOMETER_DEFAULT_ICON = "pedometer"
        const val PEDOMETER_REWARD_ICON = "pedometer_reward"
        const val CUSTOMIZED_ICON = "customized"
        const val LOCKSCREEN = "lockscreen"

        const val AD_PREVIEW = "ad_preview"
        const val CONTENT_PREVIEW = "content_preview"
        const val CUSTOM_PREVIEW = "custom_preview"
        const val PEDOMETER_PREVIEW = "pedometer_preview"
        const val NO_PREVIEW = "none"
    }
}
