/*
 * Shows an article countdown message from the bz_view_article_message layout, which holds a
 * NativeArticleView plus title and description text views. The base class binds the article to the
 * view that getNativeArticleView returns, then passes the article's title and the seconds left to
 * updateView.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public class DefaultPopArticleMessageView extends PopArticleMessageView {
    private final NativeArticleView nativeArticleView;
    private TextView titleView;
    private TextView descriptionView;

    public DefaultPopArticleMessageView(@NonNull Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.bz_view_article_message, this);

        // getNativeArticleView returns this lookup, and setArticle uses it directly.
        nativeArticleView = findViewById(R.id.bzPopMessageNativeArticle);
        titleView = findViewById(R.id.textTitle);
        descriptionView = findViewById(R.id.textDescription);
    }

    @Override
    public void updateView(@Nullable String title, int remainingSeconds) {
        // The title is null when the base class has no article yet, and the TextView then shows
        // empty text.
        titleView.setText(title);
        descriptionView.setText(getContext().getString(R.string.bz_pop_message_view_description, remainingSeconds));
    }

    @NonNull
    @Override
    public NativeArticleView getNativeArticleView() {
        return nativeArticleView;
    }

    @Override
    public int getDurationInSeconds() {
        return DEFAULT_DURATION_IN_SECOND;
    }

    @NonNull
    @Override
    public String getMessage() {
        return titleView.getText().toString();
    }
}
