/*
 * Rx consumer that fills a text view once a UserContext arrives. It formats the reward and the
 * point unit into the given string, then renders the result as legacy-mode HTML.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext
import io.reactivex.functions.Consumer

internal class RewardTextBinder(private val stringFormat: String, private val reward: Int, private val textView: TextView) : Consumer<UserContext> {
    override fun accept(userContext: UserContext) {
        val (pointInfo) = userContext
        textView.text = HtmlCompat.fromHtml(String.format(stringFormat, reward, pointInfo.unit), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
