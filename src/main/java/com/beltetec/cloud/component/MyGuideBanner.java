/*
 * A ViewPager whose pages are built from a list of image resource ids. setSource copies the list
 * and tells the built-in adapter to refresh. The adapter's page count, images and start button all
 * read that same list. The start button, visible only on the last page, calls the
 * OnJumpClickListener.
 */
package com.beltetec.cloud.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltetec.cloud.databinding.MyAdapterGuideBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页轮播：每页一张引导图（my_adapter_guide），最后一页显示开始按钮。
 */
public class MyGuideBanner extends ViewPager {

    private final List<Object> mSource = new ArrayList<>();
    private final GuideAdapter mAdapter = new GuideAdapter();
    private OnJumpClickListener mOnJumpClickListener;

    public MyGuideBanner(Context context) {
        // Delegates so the adapter is set whichever constructor is used.
        this(context, null);
    }

    public MyGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
    }

    /**
     * @param source 引导图，图片资源 id（Integer）
     */
    public MyGuideBanner setSource(List<Object> source) {
        mSource.clear();
        if (source != null) {
            mSource.addAll(source);
        }
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public int getPageCount() {
        return mSource.size();
    }

    /**
     * 最后一页的开始按钮被点击
     */
    public MyGuideBanner setOnJumpClickListener(OnJumpClickListener listener) {
        mOnJumpClickListener = listener;
        return this;
    }

    public interface OnJumpClickListener {
        void onJumpClick();
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSource.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's root view, so a page is matched to its view by
            // identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MyAdapterGuideBinding binding = MyAdapterGuideBinding.inflate(LayoutInflater.from(getContext()), container, false);
            Object item = mSource.get(position);
            // Items other than Integer leave the image empty.
            if (item instanceof Integer) {
                binding.iv.setImageResource((Integer) item);
            }
            // With three images only position 2 shows the start button; with one image the only
            // page does.
            binding.tvStart.setVisibility(position == mSource.size() - 1 ? View.VISIBLE : View.GONE);
            binding.tvStart.setOnClickListener(v -> {
                if (mOnJumpClickListener != null) {
                    mOnJumpClickListener.onJumpClick();
                }
            });
            // The page has to be added to the container here; destroyItem removes the same view.
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
