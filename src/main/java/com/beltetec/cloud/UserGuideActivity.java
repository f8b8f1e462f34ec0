package com.beltetec.cloud;

import android.app.Activity;

import com.beltetec.cloud.base.BaseGuideActivity;
import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.util.SettingSPUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide screen that gives the base guide activity five image resources. It also picks the activity
 * to open afterwards, using the same privacy-then-token routing as the splash screen.
 */
public class UserGuideActivity extends BaseGuideActivity {

    /**
     * @return 新手引导页面数据
     */
    public static List<Object> getUserGuides() {
        // A new list is built on each call, and its order sets the order of the guide pages.
        List<Object> guideList = new ArrayList<>();
        guideList.add(R.mipmap.guide_img_01);
        guideList.add(R.mipmap.guide_img_02);
        guideList.add(R.mipmap.guide_img_03);
        guideList.add(R.mipmap.guide_img_04);
        guideList.add(R.mipmap.guide_img_05);
        return guideList;
    }

    @Override
    protected List<Object> getGuideResourceList() {
        return getUserGuides();
    }

    @Override
    protected void onCreateActivity() {
        // Only delegates to the base class and adds no behaviour of its own.
        super.onCreateActivity();
    }


    @Override
    protected Class<? extends Activity> getSkipClass() {
        // Same order as SplashActivity.onSplashFinished: privacy consent is checked before the
        // token, so both entry paths land on the same screen.
        if (!SettingSPUtils.getInstance().isFirstAgreePrivacy()){
            return ProtocolGuideActivity.class;
        }else{
            // 如果是已登陆则直接进入主页面，否则进入登录页面
            boolean authenticated = TokenUtils.hasToken();
            if (authenticated) {
                return MainActivity.class;
            } else {
                return LoginActivity.class;
            }
        }
    }
}
