package io.mattcarroll.hover.window;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/** Stand-in for the floating-menu library io.mattcarroll.hover: adds, moves and removes a view as an overlay window. */
public class WindowViewController {
    private final WindowManager windowManager;

    public WindowViewController(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @SuppressWarnings("deprecation")
    public void addView(int width, int height, boolean isTouchable, View view) {
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | (isTouchable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(view, params);
    }

    public void moveViewTo(View view, int x, int y) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        params.x = x;
        params.y = y;
        windowManager.updateViewLayout(view, params);
    }

    public void removeView(View view) {
        windowManager.removeView(view);
    }
}
