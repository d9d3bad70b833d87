package com.zenvitec.lib.header

import android.content.Context
import android.os.Build

/**
 * A stand-in for the maker's header library (com.zenvitec.lib.header): the HTTP headers every SDK request
 * carries (app, package, app version, OS, device, install id) and, once there is a session, its token.
 */
class HeaderBuilder(private val appId: String) {

    fun buildDefaultHeaders(context: Context): Map<String, String> {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return linkedMapOf(
            "Buzz-App-Id" to appId,
            "Buzz-Package-Name" to context.packageName,
            "Buzz-App-Version" to (packageInfo.versionName ?: ""),
            "Buzz-Os-Version" to Build.VERSION.SDK_INT.toString(),
            "Buzz-Device-Name" to Build.MODEL,
            "Buzz-Uuid" to UuidUtil.getUuid(context),
        )
    }

    fun buildHeadersWithAuthToken(context: Context, authToken: String): Map<String, String> =
        buildDefaultHeaders(context) + ("Authorization" to "Token $authToken")
}
