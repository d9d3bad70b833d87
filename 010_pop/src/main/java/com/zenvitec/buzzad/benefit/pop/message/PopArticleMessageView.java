/*
 * Base for article message views that stores the article, binds it to the subclass's
 * NativeArticleView and passes its title to updateView on each countdown tick.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public abstract class PopArticleMessageView extends PopMessageView {
    private NativeArticle article;

    public PopArticleMessageView(@NonNull Context context) {
        super(context);
    }

    public abstract void updateView(String title, int remainingSeconds);

    @NonNull
    public abstract NativeArticleView getNativeArticleView();

    @Override
    public void updateView(int remainingSeconds) {
        // Before setArticle runs, the title passed down is null.
        updateView(article == null ? null : article.getArticle().getTitle(), remainingSeconds);
    }

    public void setArticle(@NonNull NativeArticle article) {
        this.article = article;
        getNativeArticleView().setNativeArticle(article);
        // Draws once with the full duration, so the view is filled before any countdown starts.
        updateView(article.getArticle().getTitle(), getDurationInSeconds());
    }
}
