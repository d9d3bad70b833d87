/*
 * Process-wide registry of NativeArticle wrappers keyed by article id as a string, held through
 * weak references so the pool never keeps a wrapper alive. Callers add wrappers, then use
 * iterateArticles to visit every still-live wrapper of one article. Cleared references are pruned
 * lazily: iterateArticles prunes its own id first, and removeReleased prunes every id. getInstance
 * and removeReleased are the only methods that take a lock.
 */
package com.zenvitec.buzzad.benefit.presentation.article;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeArticlePool {
    @VisibleForTesting
    static volatile NativeArticlePool instance;
    @VisibleForTesting
    final Map<String, List<WeakReference<NativeArticle>>> referencesById = new HashMap<>();

    public static NativeArticlePool getInstance() {
        synchronized (NativeArticlePool.class) {
            if (instance == null) {
                instance = new NativeArticlePool();
            }
            return instance;
        }
    }

    @VisibleForTesting
    NativeArticlePool() {
    }

    /**
     * Walks backward so removals never shift entries still to be visited; an id whose list ends up
     * empty is dropped from the map.
     */
    private void pruneReleased(String articleId) {
        if (!referencesById.containsKey(articleId)) {
            return;
        }
        List<WeakReference<NativeArticle>> references = referencesById.get(articleId);
        for (int i = references.size() - 1; i >= 0; --i) {
            WeakReference<NativeArticle> ref = references.get(i);
            if (ref.get() != null) continue;
            references.remove(ref);
            ref.clear();
        }
        if (references.isEmpty()) {
            referencesById.remove(articleId);
        }
    }

    /**
     * Duplicates are not checked: adding the same wrapper twice stores two references, and it is
     * then visited twice.
     */
    public void add(@NonNull NativeArticle nativeArticle) {
        List<WeakReference<NativeArticle>> refs = getOrCreateReferences(String.valueOf(nativeArticle.getArticle().getId()));
        refs.add(new WeakReference<>(nativeArticle));
    }

    @VisibleForTesting
    List<WeakReference<NativeArticle>> getOrCreateReferences(String articleId) {
        if (referencesById.containsKey(articleId)) {
            return referencesById.get(articleId);
        }
        ArrayList<WeakReference<NativeArticle>> refs = new ArrayList<>();
        referencesById.put(articleId, refs);
        return refs;
    }

    public void iterateArticles(@NonNull int articleId, Action action) {
        iterateArticles(String.valueOf(articleId), action);
    }

    public void iterateArticles(@NonNull String articleId, Action action) {
        pruneReleased(articleId);
        // Pruning still happens even when there is no action to run.
        if (action == null) {
            return;
        }
        // For an id with no entries, this puts an empty list into the map, which stays until the
        // next prune of that id.
        List<WeakReference<NativeArticle>> refs = getOrCreateReferences(articleId);
        for (WeakReference<NativeArticle> ref : refs) {
            // A reference can be cleared by the garbage collector after pruning, so each one is
            // checked again before use.
            if (ref.get() == null) continue;
            action.onItem(ref.get());
        }
    }

    public void removeReleased() {
        synchronized (referencesById) {
            // Iterate over a copy since pruning may remove keys
            for (String id : new ArrayList<>(referencesById.keySet())) {
                pruneReleased(id);
            }
        }
    }

    public interface Action {
        void onItem(NativeArticle nativeArticle);
    }
}
