/*
 * Launch screen that decides where the app goes first. On the very first open it goes straight to
 * the user guide. Otherwise it shows the splash image for 500 ms. It then sends the user to the
 * privacy protocol screen if privacy has not yet been accepted, or else to the main page when a
 * token exists and to login when it does not.
 */
package com.beltetec.cloud;

import android.view.KeyEvent;

import com.google.android.material.internal.EdgeToEdgeUtils;
import com.beltetec.cloud.databinding.ActivitySplashBinding;
import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SettingSPUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.app.ActivityUtils;

public class SplashActivity extends BaseSplashActivity {

    private ActivitySplashBinding binding;
    @Override
    protected int getSplashImgResId() {
        return R.drawable.ic_splash;
    }

    @Override
    protected void onCreateActivity() {
        EdgeToEdgeUtils.applyEdgeToEdge(getWindow(), true);
        // The default tenant id is cached before any routing happens, so it is already set on
        // every path.
        CommonUtil.cacheDefaultTenantId(this);
        boolean isFirstOpen = SettingSPUtils.getInstance().isFirstOpen();
        if (isFirstOpen) {
            ActivityUtils.startActivity(UserGuideActivity.class);
            // Finishing here skips the splash entirely, so onSplashFinished does not route this
            // launch.
            finish();
        } else {
            // 全屏显示启动页
            initSplashView(R.drawable.ic_splash);
            startSplash(true);
        }
    }

    @Override
    protected void onSplashFinished() {
        // The privacy check comes first, so the protocol screen is shown even when a token already
        // exists.
        if (!SettingSPUtils.getInstance().isFirstAgreePrivacy()){
            ActivityUtils.startActivity(ProtocolGuideActivity.class);
        }else{
            // 如果是已登陆则直接进入主页面，否则进入登录页面
            boolean authenticated = TokenUtils.hasToken();
            if (authenticated) {
                ActivityUtils.startActivity(MainActivity.class);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        }
        // The splash is closed on every branch, so back from the next screen does not return to
        // it.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //不允许使用返回键
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }

    @Override
    protected long getSplashDurationMillis() {
        return 500;
    }
}
