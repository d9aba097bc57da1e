/*
 * Builds the bottom-dialog form of the one-tap login page. setupLayout clears earlier
 * registrations, sizes the dialog as half of layoutHeight, and places the number, slogan, button
 * and switch link at offsets derived from a spacing based on that height. It registers a
 * switch-number link that opens LoginActivity, a custom action bar whose close button quits the
 * page, and the UI config with agreement links read from AppConfig.
 */
package auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.bean.ConfigItem;
import com.nornelix.daqiandy.config.AppConfig;
import com.nornelix.daqiandy.ui.login.LoginActivity;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class LoginAuthPageLayout extends AuthPageLayout {

    /**
     * Replaced by the constructor argument, which may be null; it is read back through
     * getRequestCode when the switch link is clicked.
     */
    public Integer requestCode = -1;

    public LoginAuthPageLayout(Activity activity, PhoneNumberAuthHelper authHelper, Integer requestCode) {
        super(activity, authHelper);
        this.requestCode = requestCode;
    }

    @Override
    public void setupLayout() {
        // Drops xml and view configs registered earlier on the shared helper, so only the ones
        // added below apply.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        int authPageScreenOrientation;
        // Only on API 26 does the page follow the activity's requested orientation; on other
        // versions it is fixed to sensor portrait. The same value goes to setScreenOrientation
        // below.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // Must run first, because the sizes below read layoutHeight.
        updateLayoutForOrientation(authPageScreenOrientation);

        // 通过当前的设备方向动态更新当前的弹窗高度
        int loginViewHeight = (int) (layoutHeight * 0.5F);
        int btnHeight = 50;
        // Example: layoutHeight 780 gives loginViewHeight 390 and mdv (390 - 50) / 10 = 34, so the
        // number sits at 44, the slogan at 102, the button at 136 and the switch link at 204;
        // integer division drops any remainder.
        int mdv = (loginViewHeight - btnHeight) / 10;

        // Registered under "switch_msg" with root view id 0; clicks are handled by the
        // CustomInterface rather than by the view itself.
        authHelper.addAuthRegistViewConfig("switch_msg",
                new AuthRegisterViewConfig.Builder()
                        .setView(createSwitchAccountView(mdv * 6))
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                Toast.makeText(appContext, "更换手机号登录", Toast.LENGTH_SHORT).show();
                                // Opens LoginActivity for result with request code 1002 and the
                                // stored code as the "request_code" extra, then quits the one-tap
                                // page, so the result returns to the activity held here.
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.putExtra("request_code", getRequestCode(LoginAuthPageLayout.this));
                                activity.startActivityForResult(intent, 1002);
                                authHelper.quitLoginPage();
                            }
                        }).build());
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing from the custom action bar only quits the page; nothing
                                // is started.
                                authHelper.quitLoginPage();
                            }
                        });
                    }
                }).build());

        ConfigItem privacyPolicy = AppConfig.INSTANCE.getAgreementPrivacyPolicy();
        String privacyPolicyValue = "";
        // A missing config item or a missing value leaves that agreement link URL empty.
        if (privacyPolicy != null && privacyPolicy.getValue() != null) {
            privacyPolicyValue = privacyPolicy.getValue();
        }
        ConfigItem userAgreement = AppConfig.INSTANCE.getAgreement();
        String userAgreementValue = "";
        if (userAgreement != null && userAgreement.getValue() != null) {
            userAgreementValue = userAgreement.getValue();
        }
        // The number, slogan and button offsets are derived from mdv, so they move with the dialog
        // height. The dialog is bottom-aligned, loginViewHeight tall, and uses the same
        // orientation value that sized it.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《服务条例》", userAgreementValue)
                .setAppPrivacyTwo("《隐私保护指引》", privacyPolicyValue)
                .setWebViewStatusBarColor(Color.TRANSPARENT)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setLogoImgPath("mytel_app_launcher")
                .setLogoOffsetY(0)
                .setLogoWidth(42)
                .setLogoHeight(42)
                .setNumFieldOffsetY(mdv + 10)
                .setNumberSizeDp(17)
                .setSloganText(" ")
                .setSloganOffsetY(mdv * 3)
                .setSloganTextSizeDp(11)
                .setLogBtnOffsetY(mdv * 4)
                .setLogBtnTextSizeDp(15)
                .setLogoHeight(40)
                .setLogBtnWidth(200)
                .setLogBtnText("本机号码一键登录")
                //设置登录按钮文字颜色
                .setLogBtnTextColor(Color.parseColor("#000000"))
                .setLogBtnBackgroundDrawable(activity.getDrawable(R.drawable.ic_onekey_login_bg))
                .setNumberColor(Color.parseColor("#E2E2E2"))
                .setNumberSizeDp(24)
                .setUncheckedImgDrawable(activity.getDrawable(R.drawable.ic_protcol_pre))
                .setCheckedImgDrawable(activity.getDrawable(R.drawable.ic_protcol_selected))
                .setPrivacyState(false)
                .setPrivacyOffsetY_B(32)
                .setPrivacyTextSize(11)
                .setAppPrivacyColor(Color.parseColor("#565664"), Color.parseColor("#FFE291"))
                .setPrivacyBefore("登录即同意").setCheckboxHidden(false)
                // 授权页背景
                .setPageBackgroundDrawable(activity.getDrawable(R.drawable.shape_login_dialog_bg))
                // 设置授权页 进入动画，退出动画
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                // 弹窗底部对齐，弹窗高度为窗口高度的一半
                .setDialogHeight(loginViewHeight)
                .setDialogBottom(true)
                .setScreenOrientation(authPageScreenOrientation)
                .create());

    }

    public static Integer getRequestCode(LoginAuthPageLayout loginAuthPageLayout) {
        return loginAuthPageLayout.requestCode;
    }
}
