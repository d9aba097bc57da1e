/*
 * Base for layouts of the one-tap phone-number login page: a subclass builds its views and UI
 * settings in setupLayout and registers them on the shared PhoneNumberAuthHelper.
 * updateLayoutForOrientation stores the screen size in dp in layoutWidth and layoutHeight, so a
 * subclass must call it before reading those fields. The static create method picks the subclass
 * from a type code.
 */
package auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class AuthPageLayout {
    /**
     * 当前窗口宽度。
     */
    public int layoutWidth;

    /**
     * 当前窗口高度。
     */
    public int layoutHeight;
    public Activity activity;
    public Context appContext;
    public PhoneNumberAuthHelper authHelper;

    public AuthPageLayout(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * topMadingTop is a top margin in dp and is converted to pixels here; the view gets no click
     * handler, so the caller adds behaviour when it registers the view.
     */
    public View createSwitchAccountView(int topMadingTop) {
        TextView mSwitchAccount = new TextView(activity);

        RelativeLayout.LayoutParams relativeParamSwitch = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dpToPx(activity, 50.f));
        // 设置上边距
        relativeParamSwitch.setMargins(0, DisplayUtil.dpToPx(appContext, topMadingTop), 0, 0);
        // 使控件水平居中
        relativeParamSwitch.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mSwitchAccount.setText("更换手机号登录>");
        mSwitchAccount.setTextColor(Color.parseColor("#FFE291"));
        mSwitchAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSwitchAccount.setLayoutParams(relativeParamSwitch);
        return mSwitchAccount;
    }

    abstract public void setupLayout();

    /**
     * Does nothing here; LoginAuthPageLayout does not override it.
     */
    public void release() {

    }

    /**
     * 处理各个方向上的逻辑
     *
     * @param authPageScreenOrientation 授权页面方向
     */
    public void updateLayoutForOrientation(int authPageScreenOrientation) {
        // Sizes are kept in dp: for example 1080x2340 px at density 3 gives 360x780.
        int screenHeight = DisplayUtil.pxToDp(appContext, DisplayUtil.getScreenHeight(appContext));
        int screenWidth = DisplayUtil.pxToDp(appContext, DisplayUtil.getScreenWidth(appContext));
        // 获取当前屏幕方向
        int screenOrientation = 0;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Maps the rotation to 0..3, which are the values of Surface.ROTATION_0 to ROTATION_270,
        // so the switches below can compare against those constants; any other rotation leaves 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                // 屏幕取向为0，竖屏
                screenOrientation = 0;
                break;
            case Surface.ROTATION_90:
                // 屏幕取向为90，横屏
                screenOrientation = 1;
                break;
            case Surface.ROTATION_180:
                // 屏幕取向为180，反向的竖屏
                screenOrientation = 2;
                break;
            case Surface.ROTATION_270:
                // 屏幕取向为270，反向的横屏
                screenOrientation = 3;
                break;
        }
        // BEHIND 时以 Activity 请求的方向为准
        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            // A requested orientation that is not listed in the next switch leaves the
            // rotation-based value unchanged.
            authPageScreenOrientation = activity.getRequestedOrientation();
        }
        // 明确指定横屏或竖屏时，覆盖当前屏幕方向
        switch (authPageScreenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                // Forced landscape becomes ROTATION_90, so the last switch swaps width and height
                // whatever the real rotation is.
                screenOrientation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                // The last switch treats ROTATION_180 like ROTATION_0, so forced portrait keeps
                // the screen size as it is.
                screenOrientation = Surface.ROTATION_180;
                break;
            default:
        }
        // Example: a 360x780 dp screen gives layoutWidth 360 and layoutHeight 780 with
        // SENSOR_PORTRAIT, and 780 and 360 with LANDSCAPE.
        switch (screenOrientation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                // 屏幕取向为 0 或 180 即竖屏，则以屏幕的宽高作为弹窗的宽高
                layoutWidth = screenWidth;
                layoutHeight = screenHeight;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                // 屏幕取向为 90 或 270 即横屏，则交换屏幕的宽高作为弹窗的宽高
                layoutWidth = screenHeight;
                layoutHeight = screenWidth;
                break;
        }
    }

    /**
     * 构造一个授权页面layout
     *
     * @param type 布局类型，仅 4 时返回登录授权页，其他返回 null
     */
    public static AuthPageLayout create(int type, Activity activity, PhoneNumberAuthHelper authHelper, Integer requestCode) {
        AuthPageLayout authPageLayout = null;
        switch (type) {
            case 4:
                // requestCode is passed on unchanged; it becomes the "request_code" extra when the
                // user switches numbers.
                authPageLayout = new LoginAuthPageLayout(activity, authHelper, requestCode);
                break;
            default:
        }
        return authPageLayout;

    }

}
