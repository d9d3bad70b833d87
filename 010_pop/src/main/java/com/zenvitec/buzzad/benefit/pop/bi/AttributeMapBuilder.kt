/*
 * Declares the builders that turn pop session, entry params, icon, message and permission state
 * into string-keyed attribute maps for event tracking; each method returns its own map, and even
 * null inputs yield a map.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopMenu
import com.zenvitec.buzzad.benefit.pop.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView

/**
 * 이벤트 트래킹에서 사용할 [Map]을 생성한다.
 */
interface AttributeMapBuilder {
    fun buildSessionAttributeMap(popEventSession: PopEventSession?): Map<String, Any>

    fun buildPurposeScreenAttributeMap(popParams: PopParams): Map<String, Any>

    fun buildIconAttributeMap(context: Context, popConfig: PopConfig?, popMenu: PopMenu?): Map<String, Any>

    fun buildMessageAttributeMap(popMessageView: PopMessageView?): Map<String, Any>

    fun buildPermissionAttributeMap(isPermissionNeeded: Boolean): Map<String, Any>
}
