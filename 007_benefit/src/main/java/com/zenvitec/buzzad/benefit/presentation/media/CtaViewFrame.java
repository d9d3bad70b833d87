/*
 * A FrameLayout that creates its child in the constructor, so getCtaView never returns null. Only
 * the two-argument constructor exists, which is the one Android uses when inflating from XML.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The place of an ad's call-to-action in a layout: it holds a DefaultCtaView, which the binder then drives. */
public class CtaViewFrame extends FrameLayout {
    private final CtaView ctaView;

    public CtaViewFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The child is built from the context alone, so attributes set on the frame in XML are not
        // passed to it.
        ctaView = new DefaultCtaView(context);
        addView(ctaView);
    }

    @NonNull
    public CtaView getCtaView() {
        return ctaView;
    }
}
