/*
 * A deprecated abstract alias in the media package. It extends the theme package's CtaView,
 * forwards the three-argument constructor and adds nothing else.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The older name of the call-to-action view. */
@Deprecated
public abstract class CtaView extends com.zenvitec.buzzad.benefit.presentation.theme.CtaView {
    public CtaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
