/*
 * Declares an empty view role and a presenter receiving impression and participation calls.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

public interface NativeAdContract {
    interface View {

    }

    interface Presenter {
        void onImpressed();

        void onParticipated();
    }
}
