/*
 * A pop menu whose icon is drawn from an off-screen PedometerPopIconView while the pedometer
 * feature is activated. Otherwise the parent's icon handling is used. The constructor requires a
 * PedometerConfig and creates the icon params and view once. On every state change except
 * REMOVE_PREVIEW, onPopStateChanged renders that view into a new bitmap and shows it on the
 * PopIconView.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.PopIconView;
import com.zenvitec.buzzad.benefit.pop.PopMenu;
import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.hover.HoverViewInteractor;
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView;

import org.jetbrains.annotations.NotNull;

public class PedometerIcon extends PopMenu {

    private PedometerPopIconView pedometerPopIconView;
    private PedometerPopIconParams pedometerPopIconParams;

    public PedometerIcon(@NonNull Context context, @Nullable PopConfig popConfig, @Nullable PopMessageView popMessageView) {
        super(context, popConfig, popMessageView);
        PedometerConfig pedometerConfig = popConfig.getPedometerConfig();
        // A missing PedometerConfig aborts construction with IllegalStateException. Because of
        // this check, the rest of the class can read the params and view without null checks.
        if(pedometerConfig != null) {
            pedometerPopIconParams = new PedometerPopIconParams(pedometerConfig);
            pedometerPopIconView = new PedometerPopIconView(context);
            pedometerPopIconView.setPedometerPopIconParams(pedometerPopIconParams);
        } else {
            throw new IllegalStateException("PedometerConfig must be set");
        }
    }

    @Override
    public void onPopStateChanged(HoverViewInteractor.PopState popState) {
        PopIconView popIconView = getPopIconView();
        Context context = popIconView.getContext();

        // The activation flag is read on each state change, so turning the pedometer on or off
        // takes effect at the next change. The already displayed icon is not updated right away.
        if(BuzzAdPopPedometer.isActivated()) {
            switch (popState) {
                case REMOVE_PREVIEW:
                    // The remove-preview state shows a plain resource icon instead of the
                    // pedometer drawing.
                    popIconView.setIcon(popConfig.getRemovePreviewIconResId());
                    currentIconRes = popConfig.getRemovePreviewIconResId();
                    break;
                default:
                    // The same params object is handed to the view again before each capture, so
                    // the drawing is made from the params as they stand now.
                    pedometerPopIconView.setPedometerPopIconParams(pedometerPopIconParams);
                    popIconView.setIcon(captureIconBitmap(context));

                    // The bitmap is what actually appears on screen. currentIconRes only records a
                    // PedometerConfig value, chosen by whether the params report a reward as
                    // available.
                    if (pedometerPopIconParams.isRewardable()) {
                        currentIconRes = popConfig.getPedometerConfig().getPopIconRewardIconResId();
                    } else {
                        currentIconRes = popConfig.getPedometerConfig().getPopIconBackgroundColor();
                    }
                    break;
            }
        } else {
            super.onPopStateChanged(popState);
        }

        // The new state is stored after either branch has run, including the path handled by the
        // parent.
        this.popState = popState;
    }

    @NotNull
    private Bitmap captureIconBitmap(Context context) {
        // The view is never attached to a window, so it gets no size unless one is assigned. It is
        // laid out as a square of the bz_pop_icon_size dimension and then drawn onto a new
        // ARGB_8888 bitmap of the same size. For example, a 48 px size gives a 48 by 48 bitmap of
        // 48 × 48 × 4 = 9216 bytes. Each call allocates a new one.
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.bz_pop_icon_size);
        pedometerPopIconView.layout(0, 0, iconSize, iconSize);

        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        pedometerPopIconView.draw(canvas);
        return bitmap;
    }
}
