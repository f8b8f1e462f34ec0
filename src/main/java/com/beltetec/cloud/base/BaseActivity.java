package com.beltetec.cloud.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beltetec.cloud.R;
import com.beltetec.cloud.component.LoadingDialog;

/**
 * 所有页面的基类：提供加载弹窗 loading，以及在 fragment_container 中切换页面的 switchPage。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 加载弹窗，在 onCreate 中创建；子类可以换成自己的。
     */
    protected LoadingDialog loading;

    /**
     * Subclasses call super first. loading is built here, after initStatusBarStyle, so an override
     * of that hook cannot use loading yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarStyle();
        loading = new LoadingDialog.Builder(this)
                .setMessage(getString(R.string.common_loading))
                .create();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super, so the dialog window does not outlive this activity.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 页面布局；0 表示子类自己设置内容视图。
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 状态栏样式，onCreate 时调用；默认沿用主题的设置。
     */
    protected void initStatusBarStyle() {
    }

    /**
     * Shows the page of the given class in fragment_container: it is added the first time and
     * shown again later, while the other pages there are hidden (kept, not removed), so there is
     * one instance per class.
     */
    public <T extends Fragment> T switchPage(Class<T> clazz) {
        int containerId = com.xuexiang.xpage.R.id.fragment_container;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag is the class name, which is how a later call finds this same instance.
        String tag = clazz.getName();
        Fragment target = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only visible pages in the container are hidden; the target is skipped, so show(target)
        // is not undone in the same transaction.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != target && fragment.getId() == containerId && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (target == null) {
            // Built through the fragment factory, so the class needs a public no-argument
            // constructor unless a custom factory is set.
            target = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), clazz.getName());
            transaction.add(containerId, target, tag);
        } else {
            transaction.show(target);
        }
        // Done at once, so a second call right after (e.g. from onResume) finds this page.
        transaction.commitNowAllowingStateLoss();
        return clazz.cast(target);
    }
}
