/*
 * Shows a web page under a simple toolbar. onCreate reads the URL argument, onCreateView stacks
 * the toolbar and a pull-to-refresh web view in a vertical layout, and initView binds the views,
 * sets up back, settings and refresh, then loads getUrl(). The WebView is paused and resumed with
 * the fragment and destroyed with its view. After that the field is null, which the lifecycle
 * methods check for.
 */
package com.beltetec.cloud.base.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltetec.cloud.databinding.FragmentPulldownWebBinding;
import com.beltetec.cloud.databinding.IncludeToolbarWebBinding;

/**
 * 网页页面：标题栏（include_toolbar_web）加可下拉刷新的 WebView（fragment_pulldown_web），
 * 打开 getUrl() 的地址（默认取参数 KEY_URL）。
 */
public class AgentWebFragment extends Fragment {

    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";

    protected ImageView mBackImageView;
    protected View mLineView;
    protected TextView mTitleTextView;
    protected WebView mWebView;

    private IncludeToolbarWebBinding toolbarBinding;
    private FragmentPulldownWebBinding webBinding;
    /**
     * Set in onCreate, before any view exists, so initView can read it through getUrl().
     */
    private String mUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString(KEY_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbarBinding = IncludeToolbarWebBinding.inflate(inflater, root, true);
        webBinding = FragmentPulldownWebBinding.inflate(inflater, root, false);
        // Height 0 with weight 1 makes the web area take all the height left under the toolbar.
        root.addView(webBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        initView(root);
        return root;
    }

    /**
     * Binds the toolbar and the web view and loads getUrl(); subclasses adjust the toolbar after
     * calling super.
     */
    protected void initView(View view) {
        mBackImageView = toolbarBinding.ivBack;
        mLineView = toolbarBinding.viewLine;
        mTitleTextView = toolbarBinding.toolbarTitle;
        mWebView = webBinding.webView;

        // Back steps back in the page history first, then leaves the screen.
        mBackImageView.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                // Goes through the activity's back dispatcher, so any registered back callbacks
                // run before the activity's default handling.
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Only back is offered; the close and more icons are hidden.
        toolbarBinding.ivFinish.setVisibility(View.GONE);
        toolbarBinding.ivMore.setVisibility(View.GONE);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Links open in this page rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());

        webBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mWebView.reload();
            // The refresh indicator is stopped right away, not when the reloaded page finishes.
            refreshLayout.finishRefresh();
        });

        String url = getUrl();
        // With no URL (missing argument or empty string) the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * @return 要打开的网址，默认取自参数 KEY_URL
     */
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Nulling the field after destroy() makes the lifecycle checks skip it until initView
            // binds a new one.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
