/*
 * Builds a modal loading dialog with an optional tip line. A chained Builder collects the
 * settings; its create() inflates the layout, hands the tip TextView to the dialog and applies the
 * cancel settings. One second after create(), a dialog that is showing becomes cancelable by back
 * press and by outside touch, whatever the builder said, so a stalled load cannot block the screen
 * for good.
 */
package com.beltetec.cloud.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltetec.cloud.R;

public class LoadingDialog extends Dialog {
    
    /**
     * Set only by Builder.create(), so it is null on a dialog made through a constructor directly.
     */
    private TextView tipView;
    
    public LoadingDialog(Context context) {
        super(context);
    }
    
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
    
    /**
     * Changes the text of this dialog; it stays for later shows too.
     */
    public void setMessage(String message) {
        // Without a tip view, as after a direct constructor call, the message is dropped. With
        // one, the line is made visible again even if the builder hid it.
        if (tipView != null) {
            tipView.setText(message);
            tipView.setVisibility(View.VISIBLE);
        }
    }
    
    public static class Builder {
        private Context context;
        private String message = "加载中";
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;
        
        public Builder (Context context) {
            this.context = context;
        }
        
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        
        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }
        
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }
        
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }
        
        public LoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.splash_dialog_loading, null);
            final LoadingDialog loadingDialog = new LoadingDialog(context, R.style.CustomDialog);
            TextView tipView = view.findViewById(R.id.tipTextView);
            loadingDialog.tipView = tipView;
            
            // When the message is hidden, GONE also takes the line out of the layout, so it leaves
            // no empty space.
            if (isShowMessage) {
                tipView.setText(message);
            } else {
                tipView.setVisibility(View.GONE);
            }
            
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            
            // 一秒后若仍在显示，允许用户取消
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The timer starts in create(), not in show(), so a dialog not yet showing one
                    // second after creation keeps the builder's cancel settings. new Handler()
                    // binds to the calling thread's Looper, so create() must run on a thread that
                    // has one, such as the main thread.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.setCancelable(true);
                        loadingDialog.setCanceledOnTouchOutside(true);
                    }
                }
            }, 1000);
            
            return loadingDialog;
        }
        
    }
}
