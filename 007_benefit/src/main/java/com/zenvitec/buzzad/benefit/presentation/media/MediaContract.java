/*
 * Pairs a view that exposes its MediaView with a presenter that receives bind and click events.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

public interface MediaContract {
    interface View {
        MediaView getMediaView();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void onClicked(boolean shouldParticipate);

        void onBind();
    }
}
