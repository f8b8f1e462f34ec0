/*
 * Hosts the main tabbed screen. It builds a TabLayout of custom tabs (home, an optional find tab,
 * and my), swaps pages through switchPage, and binds an unread-notice badge to the "my" tab. Two
 * view models feed the screen: a token refresh result from LoginViewModel reloads the home
 * fragment, and the unread count from MessageViewModel drives the badge. That count is fetched
 * again when the badge is created, on every resume, and when the notice dialog calls back. A
 * repeating timer runs checkToken until onDestroy, and the back key must be pressed twice within
 * TIME_INTERVAL to exit.
 */
package com.beltetec.cloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.elvishew.xlog.XLog;
import com.google.android.material.internal.EdgeToEdgeUtils;
import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.CommonTimer;
import com.beltetec.cloud.component.NoticeTipDialog;
import com.beltetec.cloud.custom.CustomUpdateChecker;
import com.beltetec.cloud.custom.CustomUpdateParser;
import com.beltetec.cloud.data.model.NoticeUnread;
import com.beltetec.cloud.data.result.RefreshResult;
import com.beltetec.cloud.databinding.ActivityMainBinding;
import com.beltetec.cloud.ui.buy.BuyActivity;
import com.beltetec.cloud.ui.find.FindFragment;
import com.beltetec.cloud.ui.home.HomeFragment;
import com.beltetec.cloud.ui.my.MyFragment;
import com.beltetec.cloud.ui.setting.RedemptionAddActivity;
import com.beltetec.cloud.util.AsyncRequestUtil;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.beltetec.cloud.viewModel.MessageViewModel;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class MainActivity extends BaseActivity{

    /**
     * Milliseconds allowed between two back presses for the second one to finish the activity.
     */
    private static final int TIME_INTERVAL = 2000;
    private ActivityMainBinding binding;
    private LoginViewModel loginViewModel;
    private MessageViewModel messageViewModel;
    /**
     * Last tab that showed a page. Tabs that only launch another activity never update it, so
     * onResume can select it again to restore the highlight.
     */
    private TabLayout.Tab oldTab;

    /**
     * Stays null until the runnable posted in initTab finds the "my" tab, so every badge update
     * checks for null first.
     */
    private Badge mBadge;
    /**
     * Starts at 0, so the first back press always falls into the toast branch, because 0 + 2000 is
     * below any real clock value.
     */
    private long mBackPressed;
    private CommonTimer timer;
    private TimerTask timerTask;
    /**
     * Fetches the unread count again after the notice dialog reports back, so the badge reflects
     * notices the user has just seen.
     */
    private NoticeTipDialog.OnCallbackListener noticeCallbackListener = new NoticeTipDialog.OnCallbackListener() {
        @Override
        public void onCallback() {
            messageViewModel.getNoticeUnreadCount();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.applyEdgeToEdge(getWindow(), true);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initTab runs before initViewModel, yet messageViewModel is already set when the badge
        // runnable uses it. That runnable is posted to the view and only runs after onCreate
        // returns.
        initTab();
        initViewModel();
        initCheckTokenTimer();
        // Defers the update check and the notice tips by 3000 ms so they start after the first
        // screen is up.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                checkUpdate();
                NoticeTipDialog.showTips(MainActivity.this,noticeCallbackListener);
            }
        }, 3000);
    }

    private void initViewModel() {
        loginViewModel = new ViewModelProvider(this,new LoginViewModelFactory()).get(LoginViewModel.class);
        loginViewModel.addContext(this);
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageViewModel.addContext(this);

        loginViewModel.getRefreshTokenResult().observe(this, new Observer<RefreshResult>() {
            @Override
            public void onChanged(@Nullable RefreshResult result) {
                // Ignores a null result, so no toast or reload happens for an empty emission.
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError());
                }
                if (result.getSuccess() != null) {
                    // Reloads the home page after a successful token refresh by finding it through
                    // getFragment and calling initData(true).
                    HomeFragment homeFragment = (HomeFragment) getFragment(HomeFragment.class);
                    homeFragment.initData(true);
                }
            }
        });

        messageViewModel.getUnreadCountResult().observe(this, result -> {
            if (result == null){
                return;
            }
            if (result.getError() != null){
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null){
                NoticeUnread unread = result.getSuccess();
                // Shows a badge only for a non-null, non-zero total. For example, a total of 5
                // sets the number to 5, while 0 or null hides the badge.
                if (unread.getTotalCount() != null && unread.getTotalCount() != 0){
                    if (mBadge != null){
                        mBadge.setBadgeNumber(unread.getTotalCount());
                    }
                }else{
                    if (mBadge != null){
                        mBadge.hide(false);
                    }
                }
            }
        });
    }

    /**
     * Builds a tab from R.layout.custom_tab. The text is set on both the tab and its custom view,
     * because the listeners and the badge lookup identify tabs by tab.getText() rather than by
     * position.
     */
    public static TabLayout.Tab addTabWithoutRipple(TabLayout tabLayout, CharSequence text, int iconResId) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(text);
        View customView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.custom_tab, null);
        TextView textView = customView.findViewById(R.id.tab_text);
        ImageView imageView = customView.findViewById(R.id.tab_icon);
        textView.setText(text);
        imageView.setImageResource(iconResId);
        tab.setCustomView(customView);
        // The transparent background on the tab view removes the ripple effect on touch.
        tab.view.setBackgroundColor(Color.TRANSPARENT); // 去除水波纹
        tabLayout.addTab(tab);
        return tab;
    }

    private void initTab() {

        // 使用自定义布局避免涟漪效果
        addTabWithoutRipple(binding.navView, getString(R.string.main_home), R.drawable.selector_icon_tabbar_home);
        // The find tab exists only on supported channels, so positions after index 0 can shift.
        // Only home is always at index 0.
        if (CommonUtil.isSupportFindChannel(this)){
            addTabWithoutRipple(binding.navView, getString(R.string.main_find), R.drawable.selector_icon_tabbar_find);
        }
        addTabWithoutRipple(binding.navView, getString(R.string.main_my), R.drawable.selector_icon_tabbar_my);

         //设置tabText字体
        WidgetUtils.setTabLayoutTextFont(binding.navView);
        // Home is the starting page, so oldTab points at index 0 before any selection.
        oldTab = binding.navView.getTabAt(0);
        switchPage(HomeFragment.class);

        // 在"我的"标签上绑定消息角标
        binding.navView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so tab.view.getWidth() returns the measured width instead of
                // 0.
                int tabCount = binding.navView.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tab = binding.navView.getTabAt(i);
                    if (tab != null) {
                        if (getString(R.string.main_my).equals(tab.getText())) {
                            int tabItemWidth = tab.view.getWidth();//组件宽度
                            // Despite the variable name, this holds the tab's width converted to
                            // dp. For example, a 360 px wide tab at density 3 gives 120.
                            int tabItemHeight = px2Dp(MainActivity.this, tabItemWidth);//转换为dp

                            mBadge = new BadgeView(MainActivity.this)
                                    .bindTarget(tab.view)
                                    .setBadgeGravity(Gravity.END|Gravity.TOP)
                                    .setBadgePadding(2, true)
                                    .setBadgeTextSize(9, true);

                            // Places the badge relative to the tab's centre. A 120 dp wide tab
                            // gives 120/2 - 16 = 44, which is passed with the true flag in the
                            // same way as the padding and text size above.
                            int offset = tabItemHeight/2 - 16;
                            mBadge.setGravityOffset(offset,1,true);

                            // Triggers the first unread fetch once the badge exists, so the result
                            // has a view to update.
                            messageViewModel.getNoticeUnreadCount();
                            break;
                        }
                    }
                }
            }
        });
        // Matches the selected tab by its text. Page tabs record themselves in oldTab and switch
        // the fragment, while the buy entry only opens an activity and leaves oldTab unchanged.
        binding.navView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                if (getString(R.string.main_home).equals(tab.getText())) {
                    oldTab = tab;
                    switchPage(HomeFragment.class);
                }
                if (getString(R.string.main_buy).equals(tab.getText())) {
                    // Opens the purchase screen where pay channels are supported, and the
                    // redemption screen otherwise.
                    if (CommonUtil.isSupportPayChannel(MainActivity.this)){
                        Intent intent = new Intent(MainActivity.this, BuyActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(MainActivity.this, RedemptionAddActivity.class);
                        startActivity(intent);
                    }
                }
                if (getString(R.string.main_find).equals(tab.getText())) {
                    oldTab = tab;
                    switchPage(FindFragment.class);
                }
                if (getString(R.string.main_my).equals(tab.getText())) {
                    oldTab = tab;
                    switchPage(MyFragment.class);
                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Converts pixels to dp, rounding to the nearest whole number by adding 0.5 before truncating.
     * For example, 100 px at density 2.75 gives 36.36 + 0.5, which becomes 36.
     */
    public static int px2Dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private void initCheckTokenTimer() {
        timer = new CommonTimer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                checkToken();
            }
        };
        // 600000 ms is ten minutes. The timer keeps firing until onDestroy cancels it.
        timer.scheduleRepeatedly(500, 600000, timerTask);
    }
    @Override
    protected void onStart() {
        XLog.i("MainActivity onStart...");
        super.onStart();
        // Runs on every start, so the pay channels, security password state and website data are
        // fetched again each time the screen becomes visible.
        AsyncRequestUtil.getPayChannelList(this);
        loginViewModel.getSecurityPwd();
        AsyncRequestUtil.getByCWebsite(this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        XLog.i("MainActivity onNewIntent...");
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent() inside initExtra reads these extras instead of
        // the ones from the original launch.
        setIntent(intent);

        initExtra();
    }

    private void initExtra() {
        Intent intent = getIntent();
        if (intent != null){
            // Acts only when "is_switch_home" is true and the current tab is not already home.
            // Calling select() then fires onTabSelected, which sets oldTab to the home tab.
            boolean isSwitchHome = intent.getBooleanExtra("is_switch_home",false);
            if (isSwitchHome){
                if (oldTab != null){
                    if (!getString(R.string.main_home).equals(oldTab.getText())){
                        switchPage(HomeFragment.class);
                        TabLayout.Tab tab = binding.navView.getTabAt(0);
                        if (tab != null){
                            tab.select();
                        }
                    }
                }
            }
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        XLog.i("MainActivity onRestart...");
    }

    @Override
    protected void onResume() {
        XLog.i("MainActivity onResume...");
        super.onResume();
        // Selecting an already selected tab only reaches the empty onTabReselected, so this call
        // matters only after a non-page tab took the selection.
        if (oldTab != null){
            oldTab.select();
        }
        messageViewModel.getNoticeUnreadCount();
    }

    @Override
    protected void onDestroy() {
        Log.i("CloudPhone", "onDestroy...");
        super.onDestroy();
        // Cancelling and clearing the timer stops the repeating checkToken task from outliving the
        // activity.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles every non-UP back event. For example, a first press at 10000 ms shows the toast
        // and stores that time; a second press at 11500 ms passes 12000 > 11500 and finishes; a
        // second press at 12500 ms shows the toast again.
        if ((KeyEvent.KEYCODE_BACK == event.getKeyCode()) && (event.getAction() != KeyEvent.ACTION_UP)) {
            long now = System.currentTimeMillis();
            if (mBackPressed + TIME_INTERVAL > now) {
                finish();
                return super.dispatchKeyEvent(event);
            } else {
                XToastUtils.toast(getString(R.string.main_toast_exit));
                mBackPressed = now;
            }
            // Consumes the first press so the default back handling does not close the activity.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void checkToken() {
        Log.i("CloudPhone", "checkToken");
    }
    /**
     * Returns the first attached fragment whose class is fragmentClass or one of its superclasses,
     * or null when none match or no fragments are attached.
     */
    public Fragment getFragment(Class<?> fragmentClass) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            // switchPage shows each page straight in this activity's fragment manager
            for(int i = 0; i < fragments.size(); ++i) {
                Fragment subFragment = fragments.get(i);
                if (subFragment.getClass().isAssignableFrom(fragmentClass)) {
                    Log.i("MainActivity", "getFragment1: " + subFragment);
                    return subFragment;
                }
            }
        }
        return null;
    }
    /**
     * Skips the update check entirely when no token is stored.
     */
    private void checkUpdate(){
        if (TextUtils.isEmpty(TokenUtils.getToken())){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currVersion", BuildConfig.VERSION_NAME);
        // POSTs currVersion to the platform version endpoint, then lets CustomUpdateParser read
        // the response and CustomUpdateChecker decide what to prompt, using a full-width dialog
        // styled with the primary colour.
        XUpdate.newBuild(this)
                .updateUrl(BuildConfig.BASE_URL + "/platform/get-android-version")
                .params(params)
                .isGet(false)
                .promptThemeColor(ResUtils.getColor(R.color.color_primary))
                .promptButtonTextColor(Color.WHITE)
                .promptTopResId(R.mipmap.bg_update_top_h)
                .promptWidthRatio(1)
                .updateParser(new CustomUpdateParser())
                .updateChecker(new CustomUpdateChecker())
                .update();
    }
}
