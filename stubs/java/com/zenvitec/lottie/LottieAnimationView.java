package com.zenvitec.lottie;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A stand-in for the maker's relocated copy of Lottie (com.zenvitec.lottie): the served Lottie's view under the
 * name that the maker's code and layouts use.
 */
public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView {
    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
