/*
 * Shows a protocol guide page whose agree button records first agreement and continues to the main
 * screen if a token exists, or to login otherwise. The disagree button and the toolbar back button
 * simply close the page. Every time the page starts, a privacy dialog appears until its right
 * button stores the privacy agreement flag. The back key is swallowed, so leaving requires one of
 * the on-screen choices.
 */
package com.beltetec.cloud;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.internal.EdgeToEdgeUtils;
import com.beltetec.cloud.databinding.ActivityProtocolGuideBinding;
import com.beltetec.cloud.ui.dialog.ProtocolDialogFragment;
import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.util.SettingSPUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xutil.app.ActivityUtils;

public class ProtocolGuideActivity extends AppCompatActivity {

    private ActivityProtocolGuideBinding binding;

    /**
     * Created once on the first onStart and reused on later starts, so only one listener is ever
     * attached.
     */
    private ProtocolDialogFragment protocolFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.applyEdgeToEdge(getWindow(), true);
        binding = ActivityProtocolGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(view -> finish());
        binding.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                next();
            }
        });
        binding.disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void next(){
        // Records agreement on this page, which is separate from the privacy flag that the
        // dialog's right button sets.
        SettingSPUtils.getInstance().setIsFirstAgreePrivacy(true);
        if (TokenUtils.hasToken()){
            ActivityUtils.startActivity(MainActivity.class);
        }else{
            ActivityUtils.startActivity(LoginActivity.class);
        }
        // Finishing here keeps back navigation from the next screen from returning to this page.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!SettingSPUtils.getInstance().isAgreePrivacy()){
            if (protocolFragment == null){
                protocolFragment = new ProtocolDialogFragment();
                protocolFragment.setDialogButtonListener(new ProtocolDialogFragment.DialogButtonClickListener() {

                    @Override
                    public void rightOnClick(ProtocolDialogFragment dialog) {
                        // Runs the interface's default rightOnClick first, then dismisses the
                        // dialog and saves the privacy flag, so later starts skip the dialog.
                        ProtocolDialogFragment.DialogButtonClickListener.super.rightOnClick(dialog);
                        protocolFragment.dismiss();
                        SettingSPUtils.getInstance().setIsAgreePrivacy(true);
                    }
                });
            }
            // Shown on every onStart while the privacy flag is unset, for example again after the
            // app returns from the background.
            protocolFragment.show(getSupportFragmentManager());
        }
    }

    // 重写dispatchKeyEvent
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截返回键事件
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() != KeyEvent.ACTION_UP) {
            // 返回 true 表示该事件已被处理，不会继续传递
            return true;
        }
        // 对于其他事件，继续处理
        return super.dispatchKeyEvent(event);
    }
}
