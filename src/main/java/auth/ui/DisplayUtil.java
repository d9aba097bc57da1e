/*
 * Converts between dp and pixels using the display density, rounding to the nearest integer, and
 * reads the screen size in pixels from the window manager.
 */
package auth.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

    public static int dpToPx(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds the result: 50dp at density 3 gives 150.5, so
            // 150. If the density lookup throws, the dp value is returned unconverted.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
        }
        return (int) dpValue;
    }

    public static int pxToDp(Context context, float pxValue) {
        try {

            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
        }
        return (int) pxValue;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a window manager, the metrics object is returned unfilled.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

}
