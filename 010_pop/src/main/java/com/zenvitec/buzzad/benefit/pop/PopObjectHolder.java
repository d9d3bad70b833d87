/*
 * Keeps the most recent ad and article pair for each unit id in a HashMap. set stores a new pair
 * under the id and get looks it up.
 */
package com.zenvitec.buzzad.benefit.pop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class PopObjectHolder {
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

    private Map<String, PopObject> objects = new HashMap<>();

    /**
     * A later call with the same unit id replaces the earlier pair. Either object may be null.
     */
    public void set(@NonNull String unitId, @Nullable NativeAd nativeAd, @Nullable NativeArticle nativeArticle) {
        objects.put(unitId, new PopObject(nativeAd, nativeArticle));
    }

    @Nullable
    public PopObject get(String unitId) {
        // Returns null for a unit id that was never set.
        return objects.get(unitId);
    }
}
