/*
 * Default article row: inflates a layout whose root is a NativeArticleView, then fills its media,
 * title, relative timestamp, channel name and icon from the article. Finally it hands the article
 * to the view and makes the whole view clickable.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.article

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener

@Deprecated("[OUTPUT-2082] TODO Remove: Use BenefitHub instead")
class DefaultArticlesAdapter : ArticlesAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        // The layout root must be a NativeArticleView, or the cast throws ClassCastException.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.zenvitec_feed_view_feed_article, parent, false) as NativeArticleView
        return ArticleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, nativeArticle: NativeArticle) {
        super.onBindViewHolder(holder, nativeArticle)
        val article = nativeArticle.article
        val view = holder.itemView as NativeArticleView
        // Each child view is optional, and every use below is null-safe.
        val textTitleView: TextView? = view.findViewById(R.id.textTitle)
        val mediaView: MediaView? = view.findViewById(R.id.mediaView)
        val timeStampView: TextView? = view.findViewById(R.id.textTimestamp)
        val channelNameView: TextView? = view.findViewById(R.id.textChannel)
        val imageIconView: ImageView? = view.findViewById(R.id.imageIcon)

        mediaView?.setCreative(article.creative)
        // Of the video events, only onError acts, and it shows a short toast when a message is
        // present.
        mediaView?.setVideoEventListener (object : VideoEventListener {
            override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) {
                errorMessage?.let {
                    val toast = Toast.makeText(mediaView.context, it, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

            override fun onVideoStarted() {}

            override fun onResume() {}

            override fun onPause() {}

            override fun onReplay() {}

            override fun onLanding() {}

            override fun onVideoEnded() {}
        })
        textTitleView?.text = article.title
        // createdAt is taken as seconds and converted to the milliseconds DateUtils expects: 90
        // becomes 90000 ms. The result is shown relative to now. The Long literal keeps the
        // multiplication in Long arithmetic.
        val createdAt = DateUtils.getRelativeTimeSpanString(article.createdAt * 1000L).toString()
        timeStampView?.text = createdAt
        val channel = article.channel

        // Icon and channel name are set only when the icon view exists. Channel data is preferred,
        // and the article's own iconUrl is used only when there is no channel.
        imageIconView?.let {
            val imageLoader = BuzzImageLoader(it.context)
            if (channel != null) {
                channelNameView?.text = channel.name
                imageLoader.displayImage(channel.iconUrl, it)
            } else {
                imageLoader.displayImage(article.iconUrl, it)
            }
        }
        // Set after the content is filled, so the whole row is the clickable area for the article.
        view.setNativeArticle(nativeArticle)
        view.setClickableViews(setOf(view))
    }
}
