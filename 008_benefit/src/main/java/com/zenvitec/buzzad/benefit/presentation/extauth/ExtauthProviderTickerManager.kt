/*
 * Declares how the external-auth ticker message is queried, shown and clicked.
 */
package com.zenvitec.buzzad.benefit.presentation.extauth

interface ExtauthProviderTickerManager {

    fun shouldShowTickerMessage(): Boolean

    fun onClicked()

    fun getExternalAuthMessage(): String
}
