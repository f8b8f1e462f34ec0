/*
 * Web page fragment that loads the URL returned by CommonUtil.getFindUrl inside the
 * AgentWebFragment base. It hides the back arrow and the divider and sets a fixed title.
 */
package com.beltetec.cloud.ui.find;

import android.os.Bundle;
import android.view.View;

import com.beltetec.cloud.base.webview.AgentWebFragment;
import com.beltetec.cloud.util.CommonUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(anim =  CoreAnim.none,name = "发现")
public class FindFragment extends AgentWebFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The URL bundle is attached before super.onCreate, so it is already present when the base
        // class's onCreate runs. getUrl returns the same URL.
        Bundle bundle = new Bundle();
        bundle.putString("com.xuexiang.xuidemo.base.webview.key_url", CommonUtil.getFindUrl(getActivity()));
        setArguments(bundle);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (mBackImageView != null) {
            mBackImageView.setVisibility(View.GONE);
        }
        if (mLineView != null) {
            mLineView.setVisibility(View.GONE);
        }
        if (mTitleTextView != null) {
            mTitleTextView.setText("发现");
        }
    }

    @Override
    public String getUrl() {
        return CommonUtil.getFindUrl(getActivity());
    }
}
