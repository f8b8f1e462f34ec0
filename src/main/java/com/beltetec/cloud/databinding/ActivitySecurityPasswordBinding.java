/*
 * Gives typed access to the security-password screen's layout: its input fields, the paired image
 * and container views next to them, the SMS-code row, buttons, toolbar and a text view. inflate
 * loads the layout, optionally adds it to a parent, and passes the root to bind. bind resolves all
 * nineteen child views by id, in a fixed order, and wraps them together with the root in one
 * immutable instance. A layout lacking any of them stops binding with a NullPointerException that
 * names the first id not found. Instances hold no other state and can be re-created at any time
 * from the same root.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivitySecurityPasswordBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the same object as main, cast from the view handed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btRgSmsCode;

    /**
     * Like every public view field, this is final and assigned only in the constructor, so a
     * binding always refers to the views of a single inflated tree.
     */
    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etSecurityPassword;

    @NonNull
    public final ImageView ivConfirmHiden;

    @NonNull
    public final ImageView ivConfirmShow;

    @NonNull
    public final ImageView ivHiden;

    @NonNull
    public final ImageView ivSecurityPwd;

    @NonNull
    public final ImageView ivShow;

    @NonNull
    public final LinearLayout llAuthorizeMsg;

    @NonNull
    public final LinearLayout llConfirmHiden;

    @NonNull
    public final LinearLayout llHiden;

    @NonNull
    public final RelativeLayout ltConfirmPassword;

    @NonNull
    public final RelativeLayout ltPassword;

    @NonNull
    public final RelativeLayout ltSmsCode;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final EditText smsCode;

    @NonNull
    public final Button submit;

    @NonNull
    public final TitleBar toolbar;

    @NonNull
    public final TextView tvSecurityPhone;

    /**
     * Private so that the only way to get an instance is through bind, which guarantees every
     * argument was found and is non-null.
     */
    private ActivitySecurityPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRgSmsCode,
                                            @NonNull EditText etConfirmPassword, @NonNull EditText etSecurityPassword,
                                            @NonNull ImageView ivConfirmHiden, @NonNull ImageView ivConfirmShow,
                                            @NonNull ImageView ivHiden, @NonNull ImageView ivSecurityPwd,
                                            @NonNull ImageView ivShow, @NonNull LinearLayout llAuthorizeMsg,
                                            @NonNull LinearLayout llConfirmHiden, @NonNull LinearLayout llHiden,
                                            @NonNull RelativeLayout ltConfirmPassword, @NonNull RelativeLayout ltPassword,
                                            @NonNull RelativeLayout ltSmsCode, @NonNull ConstraintLayout main,
                                            @NonNull EditText smsCode, @NonNull Button submit,
                                            @NonNull TitleBar toolbar, @NonNull TextView tvSecurityPhone) {
        this.rootView = rootView;
        this.btRgSmsCode = btRgSmsCode;
        this.etConfirmPassword = etConfirmPassword;
        this.etSecurityPassword = etSecurityPassword;
        this.ivConfirmHiden = ivConfirmHiden;
        this.ivConfirmShow = ivConfirmShow;
        this.ivHiden = ivHiden;
        this.ivSecurityPwd = ivSecurityPwd;
        this.ivShow = ivShow;
        this.llAuthorizeMsg = llAuthorizeMsg;
        this.llConfirmHiden = llConfirmHiden;
        this.llHiden = llHiden;
        this.ltConfirmPassword = ltConfirmPassword;
        this.ltPassword = ltPassword;
        this.ltSmsCode = ltSmsCode;
        this.main = main;
        this.smsCode = smsCode;
        this.submit = submit;
        this.toolbar = toolbar;
        this.tvSecurityPhone = tvSecurityPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecurityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach. The result is then positioned only by whatever
        // the caller does with getRoot(), typically setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecurityPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root instead of the parent, while a
        // non-null parent still provides LayoutParams. The manual addView below then attaches it
        // when asked.
        View root = inflater.inflate(R.layout.activity_security_password, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the freshly inflated root means the fields point at views in this new tree,
        // never at views of an earlier inflation.
        return bind(root);
    }

    @NonNull
    public static ActivitySecurityPasswordBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so its last value survives a break and can be turned into
        // a resource name for the error.
        int id;
        missingId:
        {
            // Each lookup records its id first and breaks out on null. With this ordering, if both
            // lt_password and sms_code were absent, only lt_password would be reported because its
            // lookup comes earlier.
            id = R.id.bt_rg_sms_code;
            Button btRgSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (btRgSmsCode == null) {
                break missingId;
            }

            id = R.id.et_confirm_password;
            EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.et_security_password;
            EditText etSecurityPassword = ViewBindings.findChildViewById(rootView, id);
            if (etSecurityPassword == null) {
                break missingId;
            }

            id = R.id.iv_confirm_hiden;
            ImageView ivConfirmHiden = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirmHiden == null) {
                break missingId;
            }

            id = R.id.iv_confirm_show;
            ImageView ivConfirmShow = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirmShow == null) {
                break missingId;
            }

            id = R.id.iv_hiden;
            ImageView ivHiden = ViewBindings.findChildViewById(rootView, id);
            if (ivHiden == null) {
                break missingId;
            }

            id = R.id.iv_security_pwd;
            ImageView ivSecurityPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivSecurityPwd == null) {
                break missingId;
            }

            id = R.id.iv_show;
            ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.ll_authorize_msg;
            LinearLayout llAuthorizeMsg = ViewBindings.findChildViewById(rootView, id);
            if (llAuthorizeMsg == null) {
                break missingId;
            }

            id = R.id.ll_confirm_hiden;
            LinearLayout llConfirmHiden = ViewBindings.findChildViewById(rootView, id);
            if (llConfirmHiden == null) {
                break missingId;
            }

            id = R.id.ll_hiden;
            LinearLayout llHiden = ViewBindings.findChildViewById(rootView, id);
            if (llHiden == null) {
                break missingId;
            }

            id = R.id.lt_confirm_password;
            RelativeLayout ltConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (ltConfirmPassword == null) {
                break missingId;
            }

            id = R.id.lt_password;
            RelativeLayout ltPassword = ViewBindings.findChildViewById(rootView, id);
            if (ltPassword == null) {
                break missingId;
            }

            id = R.id.lt_sms_code;
            RelativeLayout ltSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (ltSmsCode == null) {
                break missingId;
            }

            // The root is not searched for by id, since findChildViewById only looks among the
            // root's children. A root of another view type fails here with ClassCastException
            // instead of the missing-view exception.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // Looked up after the root cast. A missing sms_code is therefore reported only when
            // the root is a ConstraintLayout and all earlier views were found.
            id = R.id.sms_code;
            EditText smsCode = ViewBindings.findChildViewById(rootView, id);
            if (smsCode == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // The same toolbar id is also looked up by the replace-device binding. Each binding
            // searches only under its own root, so the two lookups never mix views.
            id = R.id.toolbar;
            TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_security_phone;
            TextView tvSecurityPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvSecurityPhone == null) {
                break missingId;
            }

            // The root is passed twice, once as the value getRoot returns and once as the public
            // main field, so both refer to one view.
            return new ActivitySecurityPasswordBinding((ConstraintLayout) rootView, btRgSmsCode, etConfirmPassword,
                    etSecurityPassword, ivConfirmHiden, ivConfirmShow, ivHiden, ivSecurityPwd, ivShow,
                    llAuthorizeMsg, llConfirmHiden, llHiden, ltConfirmPassword, ltPassword, ltSmsCode, main,
                    smsCode, submit, toolbar, tvSecurityPhone);
        }
        // Only reachable via a break, so id is always the first id whose lookup returned null.
        // getResourceName expands it into the full package:type/name form for the message, which
        // makes a mismatch between layout and binding easy to spot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
