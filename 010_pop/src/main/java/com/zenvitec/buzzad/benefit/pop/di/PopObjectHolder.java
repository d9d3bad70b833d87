/*
 * Keeps an in-memory map from a unit ID to a pair made of an optional native ad and an optional
 * native article. One component stores a pair under an ID, and another can look it up later with
 * the same ID.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class PopObjectHolder {
    // Map < unitId, PopObject >
    private Map<String, PopObject> popObjects = new HashMap<>();

    /**
     * Setting an ID that already exists replaces its earlier pair. Either object may be null, so a
     * stored entry can hold neither.
     */
    public void set(@NonNull String unitId, @Nullable NativeAd nativeAd, @Nullable NativeArticle nativeArticle) {
        popObjects.put(unitId, new PopObject(nativeAd, nativeArticle));
    }

    /**
     * Returns null when no pair was ever stored for this ID. Callers must tell that apart from a
     * stored pair whose objects are both null.
     */
    @Nullable
    public PopObject get(String unitId) {
        return popObjects.get(unitId);
    }

    public static class PopObject {
        private NativeAd nativeAd;
        private NativeArticle nativeArticle;

        public PopObject(NativeAd nativeAd, NativeArticle nativeArticle) {
            this.nativeAd = nativeAd;
            this.nativeArticle = nativeArticle;
        }

        public NativeAd getNativeAd() {
            return nativeAd;
        }

        public NativeArticle getNativeArticle() {
            return nativeArticle;
        }
    }
}
