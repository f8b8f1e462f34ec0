/*
 * Robolectric tests cover the account-and-security screens reached from settings and the avatar
 * editor reached from the My tab, using SettingTest's helpers to open screens and read the
 * backend's user records. Each change is checked on screen and in the record found by mobile
 * number with SettingTest.user. A password change that succeeds ends the session and opens
 * sign-in. A refused change leaves both the token and the stored password as they were. SMS codes
 * are read with sentCode after the send button is tapped.
 */
package com.beltetec.cloud.ui.setting;

import static com.beltetec.cloud.TestApp.MOBILE;
import static com.beltetec.cloud.TestApp.PASSWORD;
import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.sentCode;
import static com.beltetec.cloud.TestApp.settle;
import static com.beltetec.cloud.TestApp.click;
import static com.beltetec.cloud.TestApp.next;
import static com.beltetec.cloud.TestApp.type;
import static com.beltetec.cloud.ui.setting.SettingTest.awaitToast;
import static com.beltetec.cloud.ui.setting.SettingTest.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.dialog.UpdateNickNameDialogFragment;
import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import backend.StubBackend;

/** Account and security, from the settings screen, and the avatar, from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * Kept so tests can read user records and the SMS codes sent to each mobile.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
        // settle runs before signIn, which stores the session every test here needs.
        settle();
        TestApp.signIn();
    }

    /**
     * Settings screen, then the account-and-security row; returns the screen that opens.
     */
    private static AccountSecurityActivity openAccount() {
        click(SettingTest.openSettings(), R.id.rl_account_security);
        return next(AccountSecurityActivity.class);
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void nicknameIsChangedOnTheServerAndShown() {
        AccountSecurityActivity account = openAccount();
        // "Demo user" is the seeded account's nickname.
        assertEquals("Demo user", text(account.findViewById(R.id.tv_nick_name)));
        click(account, R.id.rl_nick_name);
        DialogFragment dialog = SettingTest.shown(account, UpdateNickNameDialogFragment.class);
        ((EditText) dialog.getDialog().findViewById(R.id.et_sl_name)).setText("  Ada  ");
        dialog.getDialog().findViewById(R.id.tv_right).performClick();
        // The typed "  Ada  " is trimmed to "Ada" on screen and in the user record.
        await(() -> "Ada".equals(text(account.findViewById(R.id.tv_nick_name))));
        assertEquals("Ada", user(backend, MOBILE).get("nickname").getAsString());
        // The bind-phone row keeps its label after the nickname change.
        assertEquals(account.getString(R.string.account_bind_phone), text(account.findViewById(R.id.tv_bind_phone_title)));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndKept() throws IOException {
        SettingTest.openFromMyTab(R.id.sv_head_image);
        AvatarEditActivity avatar = next(AvatarEditActivity.class);
        click(avatar, R.id.btn_select);
        // pickResult hands the picture to the editor as the picker's result, before submit.
        SettingTest.pickResult(avatar, SettingTest.picture("photo.png"));
        click(avatar, R.id.btn_submit);
        // The editor finishes once the upload is answered, so finishing is used as the signal.
        await(avatar::isFinishing);

        String url = user(backend, MOBILE).get("avatar").getAsString();
        // The avatar URL saved in the user record is also kept in the avatar preference.
        assertEquals(url, SpUtils.getString(avatar, "avatar", ""));
        try (InputStream in = new URL(url).openStream()) {
            byte[] png = in.readAllBytes();
            // The uploaded file is fetched from that URL and must start with the PNG signature
            // bytes 0x89 'P' 'N' 'G'.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
        }
    }

    @Test
    public void boundMobileIsChangedWithACodeToEachMobile() {
        click(openAccount(), R.id.rl_bind_phone);
        ChangeBindingActivity old = next(ChangeBindingActivity.class);
        // A code sent to the currently bound MOBILE is needed first; the new number gets its own
        // code on the next screen.
        click(old, R.id.bt_rg_sms_code);
        type(old, R.id.sms_code, sentCode(backend, MOBILE));
        click(old, R.id.next);
        ChangeBindingVerificationActivity verify = next(ChangeBindingVerificationActivity.class);
        type(verify, R.id.username, "13700007777");
        click(verify, R.id.bt_rg_sms_code);
        type(verify, R.id.sms_code, sentCode(backend, "13700007777"));
        click(verify, R.id.submit);
        await(verify::isFinishing);

        // The new number replaces the phone preference, and the backend now finds the user under
        // it.
        assertEquals("13700007777", SpUtils.getString(verify, "phone", ""));
        assertNotNull(user(backend, "13700007777"));
    }

    @Test
    public void securityPasswordIsSetWithTheCodeSentToTheBoundMobile() {
        click(openAccount(), R.id.rl_security_password);
        SecurityPasswordActivity security = next(SecurityPasswordActivity.class);
        click(security, R.id.bt_rg_sms_code);
        type(security, R.id.sms_code, sentCode(backend, MOBILE));
        type(security, R.id.et_security_password, "246810");
        // Both fields hold the same six digits, so the confirm check passes and the request goes
        // out.
        type(security, R.id.et_confirm_password, "246810");
        click(security, R.id.submit);
        await(security::isFinishing);
        assertEquals("246810", user(backend, MOBILE).get("securityPassword").getAsString());
        // Setting the password also stores the hasSecurityPwd flag.
        assertTrue(SpUtils.getBoolean(security, "hasSecurityPwd", false));
    }

    /**
     * Account screen, then the password-change options, then the option that uses the old
     * password.
     */
    private UpdatePwdActivity openOldPasswordChange() {
        click(openAccount(), R.id.rl_update_password);
        UpdatePwdOptionActivity option = next(UpdatePwdOptionActivity.class);
        click(option, R.id.rl_old_pwd_update);
        return next(UpdatePwdActivity.class);
    }

    @Test
    public void passwordChangedByTheOldOneEndsTheSession() {
        UpdatePwdActivity update = openOldPasswordChange();
        type(update, R.id.old_password, PASSWORD);
        type(update, R.id.password, "newpass77");
        type(update, R.id.confirm_password, "newpass77");
        click(update, R.id.submit);
        // A password changed with the old one ends the session: sign-in opens, the token is
        // cleared and the new password is stored.
        next(LoginActivity.class);
        assertFalse(TokenUtils.hasToken());
        assertEquals("newpass77", user(backend, MOBILE).get("password").getAsString());
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        UpdatePwdActivity update = openOldPasswordChange();
        type(update, R.id.old_password, "not-it");
        type(update, R.id.password, "newpass77");
        type(update, R.id.confirm_password, "newpass77");
        click(update, R.id.submit);
        // awaitToast waits for the server's error text; the session and the stored password stay
        // unchanged.
        awaitToast("原密码不正确");
        assertTrue(TokenUtils.hasToken());
        assertEquals(PASSWORD, user(backend, MOBILE).get("password").getAsString());
    }

    @Test
    public void mismatchedNewPasswordsAreRefusedBeforeAsking() {
        UpdatePwdActivity update = openOldPasswordChange();
        type(update, R.id.old_password, PASSWORD);
        type(update, R.id.password, "newpass77");
        type(update, R.id.confirm_password, "newpass78");
        click(update, R.id.submit);
        // The mismatch is caught on the device, so the confirm field shows an error and the
        // backend keeps the old password.
        assertNotNull(((EditText) update.findViewById(R.id.confirm_password)).getError());
        assertEquals(PASSWORD, user(backend, MOBILE).get("password").getAsString());
    }

    /**
     * Sends the code and fills both new passwords but leaves sms_code empty, so each caller types
     * a right or wrong code.
     */
    private SmsUpdatePwdActivity openSmsPasswordChange() {
        click(openAccount(), R.id.rl_update_password);
        UpdatePwdOptionActivity option = next(UpdatePwdOptionActivity.class);
        click(option, R.id.rl_sms_pwd_update);
        SmsUpdatePwdActivity sms = next(SmsUpdatePwdActivity.class);
        click(sms, R.id.bt_rg_sms_code);
        type(sms, R.id.password, "smspass55");
        type(sms, R.id.confirm_password, "smspass55");
        return sms;
    }

    @Test
    public void passwordChangedBySmsEndsTheSession() {
        SmsUpdatePwdActivity sms = openSmsPasswordChange();
        type(sms, R.id.sms_code, sentCode(backend, MOBILE));
        click(sms, R.id.submit);
        next(LoginActivity.class);
        assertFalse(TokenUtils.hasToken());
        assertEquals("smspass55", user(backend, MOBILE).get("password").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        SmsUpdatePwdActivity sms = openSmsPasswordChange();
        // The "x" prefix makes the code wrong while still reading the one that was sent.
        type(sms, R.id.sms_code, "x" + sentCode(backend, MOBILE));
        click(sms, R.id.submit);
        awaitToast("验证码不正确");
        assertTrue(TokenUtils.hasToken());
        assertEquals(PASSWORD, user(backend, MOBILE).get("password").getAsString());
    }

    @Test
    public void bindingWeChatOrQqIsNotOpenYet() {
        AccountSecurityActivity account = openAccount();
        click(account, R.id.rl_bind_wx);
        // The WeChat row opens no screen and only shows a toast.
        awaitToast("暂未开放");
    }
}
