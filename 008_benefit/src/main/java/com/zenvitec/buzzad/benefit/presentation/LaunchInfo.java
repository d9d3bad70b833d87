/*
 * Carries what is needed to open a landing URI: the required Uri plus an optional unit id, ad,
 * article and session provider. Instances come only from the nested Builder, whose build() rejects
 * setting both an ad and an article. The accessors that fall back from ad to article therefore see
 * at most one of them. Events, creatives and titles are resolved from whichever one is present.
 */
package com.zenvitec.buzzad.benefit.presentation;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Article;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.Event;

public class LaunchInfo {
    @Nullable
    private String unitId;
    @Nullable
    private Ad ad;
    @Nullable
    private Article article;
    /**
     * Package-private, unlike the other fields, and it has no getter in this class.
     */
    @Nullable
    BiSessionProvider biSessionProvider;
    @NonNull
    private final Uri uri;

    private LaunchInfo(Builder builder) {
        this.uri = builder.uri;
        this.unitId = builder.unitId;
        this.ad = builder.ad;
        this.article = builder.article;
        this.biSessionProvider = builder.biSessionProvider;
    }

    @NonNull
    public Uri getUri() {
        return this.uri;
    }

    @Nullable
    public String getUnitId() {
        return this.unitId;
    }

    @Nullable
    public Ad getAd(){
        return this.ad;
    }

    @Nullable
    public Article getArticle() {
        return this.article;
    }

    /**
     * Looks up the event in the ad when one is set, otherwise in the article. Returns null when
     * neither is set; otherwise it passes on whatever the ad or article returns.
     */
    @Nullable
    public Event getEvent(Event.Type type) {
        if (getAd() != null) {
            return getAd().getEvent(type);
        } else if (getArticle() != null) {
            return getArticle().getEvent(type);
        }
        return null;
    }

    @Nullable
    public Creative getCreative() {
        if (getAd() != null) {
            return getAd().getCreative();
        } else if (getArticle() != null) {
            return getArticle().getCreative();
        }
        return null;
    }

    /**
     * Never null. Prefers the ad title, then the article's channel name, then the article title,
     * and otherwise returns an empty string. An article with both a channel name and a title
     * therefore shows the channel name.
     */
    @NonNull
    public String getTitle() {
        boolean hasAdTitle = getAd() != null && getAd().getTitle() != null;
        boolean hasChannelName = getArticle() != null &&
                getArticle().getChannel() != null &&
                getArticle().getChannel().getName() != null;
        boolean hasArticleTitle = getArticle() != null && getArticle().getTitle() != null;

        if (hasAdTitle) {
            return getAd().getTitle();
        } else if (hasChannelName) {
            return getArticle().getChannel().getName();
        } else if (hasArticleTitle) {
            return getArticle().getTitle();
        } else {
            return "";
        }
    }

    public static class Builder {
        @Nullable
        private String unitId;
        @Nullable
        private Ad ad;
        @Nullable
        private Article article;
        @Nullable
        private BiSessionProvider biSessionProvider;
        @NonNull
        private final Uri uri;

        public Builder(@NonNull Uri uri) {
            this.uri = uri;
        }

        public Builder unitId(@Nullable String unitId) {
            this.unitId = unitId;
            return this;
        }

        public Builder ad(@Nullable Ad ad) {
            this.ad = ad;
            return this;
        }

        public Builder article(@Nullable Article article) {
            this.article = article;
            return this;
        }

        public Builder biSessionProvider(@Nullable BiSessionProvider biSessionProvider) {
            this.biSessionProvider = biSessionProvider;
            return this;
        }

        /**
         * Throws when both an ad and an article were set. Setting neither is allowed, and getEvent
         * and getCreative then return null.
         */
        public LaunchInfo build() {
            if (this.ad != null && this.article != null) {
                throw new RuntimeException("Can't set both Ad and Article!");
            }
            return new LaunchInfo(this);
        }
    }
}
