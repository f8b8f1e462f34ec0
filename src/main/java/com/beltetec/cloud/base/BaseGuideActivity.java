/*
 * Runs a guide screen: onCreate makes the layout binding, then onCreateActivity fills the banner
 * with the subclass's images and wires both ways out, the skip text and the banner's start button,
 * to onSkip. onSkip opens getSkipClass() and closes this screen. A page listener hides the skip
 * text on the last page and shows it on the others.
 */
package com.beltetec.cloud.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.beltetec.cloud.databinding.ActivityGuideBinding;

import java.util.List;

/**
 * 引导页基类：轮播显示 getGuideResourceList() 的图片，点击“跳过”或最后一页的开始按钮进入 getSkipClass() 页面。
 */
public abstract class BaseGuideActivity extends AppCompatActivity {

    private ActivityGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView, because onCreateActivity uses binding.
        onCreateActivity();
    }

    /**
     * 初始化引导页，子类覆盖时需调用 super。
     */
    protected void onCreateActivity() {
        binding.sgb.setSource(getGuideResourceList());
        binding.sgb.setOnJumpClickListener(this::onSkip);
        binding.tvJump.setOnClickListener(v -> onSkip());
        // The skip text is not needed on the last page, which has its own start button.
        binding.tvJump.setVisibility(binding.sgb.getPageCount() > 1 ? View.VISIBLE : View.GONE);
        // onPageSelected is not called for the first page shown, which is why the visibility is
        // also set before this.
        binding.sgb.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                boolean isLast = position == binding.sgb.getPageCount() - 1;
                binding.tvJump.setVisibility(isLast ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void onSkip() {
        startActivity(new Intent(this, getSkipClass()));
        // finish() keeps Back from returning to the guide.
        finish();
    }

    /**
     * @return 引导页图片（图片资源id）
     */
    protected abstract List<Object> getGuideResourceList();

    /**
     * @return 引导结束后进入的页面
     */
    protected abstract Class<? extends Activity> getSkipClass();
}
