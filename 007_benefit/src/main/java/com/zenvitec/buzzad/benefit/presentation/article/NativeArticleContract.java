/*
 * Callback contract between an article view and its presenter.
 */
package com.zenvitec.buzzad.benefit.presentation.article;

public interface NativeArticleContract {
    interface View {
        void onImpressed();
    }

    interface Presenter {
        void onImpressed();

        void onClicked();
    }
}
