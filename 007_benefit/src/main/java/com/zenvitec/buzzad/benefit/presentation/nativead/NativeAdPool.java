/*
 * Process-wide singleton that indexes NativeAd instances by the string form of their ad id.
 * Several instances of the same ad, such as ones for different units, share one list of weak
 * references. Through this list setParticipated reaches every live copy. Entries whose ads were
 * garbage collected are dropped lazily, by purgeReleased before each iteration or across all keys
 * by removeReleased.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link NativeAd} 객체를 관리하는 클래스입니다.
 * 매개변수로부터 전달받은 {@link NativeAd} 객체에 접근할 수 있습니다.
 */
public class NativeAdPool {

    /**
     * Created lazily inside the class lock on the first getInstance call.
     */
    @VisibleForTesting
    static volatile NativeAdPool instance;

    @VisibleForTesting
    final Map<String, List<WeakReference<NativeAd>>> adRefsById = new HashMap<>();

    @VisibleForTesting
    NativeAdPool() {
    }

    public static NativeAdPool getInstance() {
        synchronized (NativeAdPool.class) {
            if (instance == null) {
                instance = new NativeAdPool();
            }
            return instance;
        }
    }

    private void purgeReleased(String adId) {
        if (!adRefsById.containsKey(adId)) {
            return;
        }

        List<WeakReference<NativeAd>> adsWithSameId = adRefsById.get(adId);
        // Walks backwards so that removing an element never shifts an unvisited index. Removing a
        // key once its list empties keeps the map from holding dead ids.
        for (int i = adsWithSameId.size() - 1; i >= 0; --i) {
            WeakReference<NativeAd> reference = adsWithSameId.get(i);
            if (reference.get() == null) {
                adsWithSameId.remove(reference);
                reference.clear();
            }
        }

        if (adsWithSameId.isEmpty()) {
            adRefsById.remove(adId);
        }
    }

    public void add(@NonNull NativeAd nativeAd) {
        // There is no duplicate check, so adding the same instance twice stores two references and
        // iterateAds then calls the action twice for it.
        String key = String.valueOf(nativeAd.getAd().getId());
        List<WeakReference<NativeAd>> adsWithSameId = getReferences(key);
        adsWithSameId.add(new WeakReference<>(nativeAd));
    }

    /**
     * 특정 id 에 해당하는 {@link NativeAd}의 참여 완료 상태를 지급 완료로 변경합니다.
     * @param id 참여를 완료한 특정 id
     */
    public void setParticipated(int id) {
        iterateAds(id, new Action() {
            @Override
            public void onItem(NativeAd ad) {
                ad.markAsRewarded();
            }
        });
    }

    /**
     * id에 해당하는 각 ad에 대해 action을 수행합니다.
     */
    public void iterateAds(@NonNull int id, Action action) {
        iterateAds(String.valueOf(id), action);
    }

    public void iterateAds(@NonNull String id, Action action) {
        // Purging runs before the null-action check, so even a call with a null action cleans dead
        // references for the id.
        this.purgeReleased(id);

        if (action == null) {
            return;
        }

        for (WeakReference<NativeAd> reference : getReferences(id)) {
            // A reference can already be cleared by garbage collection, so only live ads reach the
            // action.
            if (reference.get() != null) {
                action.onItem(reference.get());
            }
        }
    }

    public void removeReleased() {
        synchronized (adRefsById) {
            // purgeReleased may remove keys, so iterate over a copy
            for (String key : new ArrayList<>(adRefsById.keySet())) {
                purgeReleased(key);
            }
        }
    }

    @VisibleForTesting
    List<WeakReference<NativeAd>> getReferences(String id) {
        if (adRefsById.containsKey(id)) {
            return adRefsById.get(id);
        } else {
            List<WeakReference<NativeAd>> ads = new ArrayList<>();
            adRefsById.put(id, ads);
            return ads;
        }
    }

    public boolean contains(Long id) {
        // Long.toString gives the same text as String.valueOf(long) in add, so lookups match
        // stored keys.
        return adRefsById.containsKey(id.toString());
    }

    public interface Action {
        void onItem(NativeAd nativeAd);
    }
}
