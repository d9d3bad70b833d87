/*
 * Shows a pop menu icon drawn from a progress view. The constructor asks the subclass for a
 * ProgressPopIconConfig, then sets up an offscreen ProgressPopIconView with that config and a
 * fresh ProgressPopIconParams. On each pop state change, the remove-preview state shows a fixed
 * resource. Every other state draws the view into a bitmap that becomes the visible icon.
 * setProgressPopIconParams updates both the field and the view, so the next redraw and the
 * rewardable check use the same params.
 */
package com.zenvitec.buzzad.benefit.pop.popmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.PopIconView;
import com.zenvitec.buzzad.benefit.pop.PopMenu;
import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.hover.HoverViewInteractor;
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView;

import org.jetbrains.annotations.NotNull;

public abstract class ProgressPopIcon extends PopMenu {

    private ProgressPopIconParams progressPopIconParams;
    private ProgressPopIconView progressPopIconView;
    private ProgressPopIconConfig progressPopIconConfig;

    public ProgressPopIcon(@NonNull Context context, PopConfig popConfig, @Nullable PopMessageView popMessageView) {
        super(context, popConfig, popMessageView);

        // This abstract method runs inside the base constructor, before the subclass's own field
        // initializers have run. An implementation must therefore not depend on the subclass's
        // instance fields.
        progressPopIconConfig = getProgressPopIconConfig(context);

        progressPopIconParams = new ProgressPopIconParams();
        progressPopIconView = new ProgressPopIconView(context);
        progressPopIconView.init(progressPopIconConfig);
        progressPopIconView.setProgressPopIconParams(progressPopIconParams);
    }

    @Override
    public void onPopStateChanged(HoverViewInteractor.PopState popState) {
        PopIconView popIconView  = getPopIconView();
        Context context = popIconView.getContext();
        switch (popState) {
            case REMOVE_PREVIEW:
                popIconView.setIcon(popConfig.getRemovePreviewIconResId());
                currentIconRes = popConfig.getRemovePreviewIconResId();
                break;
            default:
                // The bitmap is rebuilt on every non-preview state change, so it reflects the
                // latest params. currentIconRes only records which config icon matches the
                // rewardable flag, not the bitmap that is actually drawn.
                Bitmap default_bitmap = createIconBitmap(context);
                popIconView.setIcon(default_bitmap);
                if (progressPopIconParams.isRewardable()) {
                    currentIconRes = progressPopIconConfig.getRewardIconResId();
                }
                else {
                    currentIconRes = progressPopIconConfig.getDefaultIconResId();
                }
                break;
        }
        this.popState = popState;
    }

    public void setProgressPopIconParams(@NonNull ProgressPopIconParams progressPopIconParams) {
        this.progressPopIconParams = progressPopIconParams;
        progressPopIconView.setProgressPopIconParams(progressPopIconParams);
    }

    protected abstract ProgressPopIconConfig getProgressPopIconConfig(@NonNull Context context);

    // Renders the progress icon view offscreen into a square bitmap of the pop icon size.
    @NotNull
    private Bitmap createIconBitmap(Context context) {
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.bz_pop_icon_size);
        // The view is never attached to a window. Laying it out here at the pop icon size in
        // pixels is what gives it bounds before it is drawn.
        progressPopIconView.layout(0, 0, iconSize, iconSize);
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        progressPopIconView.draw(canvas);
        return bitmap;
    }

}
