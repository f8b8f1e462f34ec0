/*
 * Robolectric tests cover password and SMS sign-in, password reset and session handling, driven by
 * TestApp's type, click and next helpers. Each test starts a screen, fills fields and taps
 * buttons, then calls next with the screen the app should open. TokenUtils.hasToken shows whether
 * a session is stored. SMS codes are read from the backend with sentCode after the send button is
 * tapped, so the send tap must come first.
 */
package com.beltetec.cloud.ui.login;

import static com.beltetec.cloud.TestApp.MOBILE;
import static com.beltetec.cloud.TestApp.PASSWORD;
import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.sentCode;
import static com.beltetec.cloud.TestApp.click;
import static com.beltetec.cloud.TestApp.next;
import static com.beltetec.cloud.TestApp.start;
import static com.beltetec.cloud.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.SplashActivity;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.base.ProtocolPreviewActivity;
import com.beltetec.cloud.util.TokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

/** Signing in, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Kept so tests can read the SMS codes the backend issued and expire its tokens.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    /**
     * Types the shared MOBILE number and the given password, ticks the agreement box, then taps
     * sign in. Tests that sign in again reuse it.
     */
    private LoginActivity signInWith(String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username, MOBILE);
        type(login, R.id.password, password);
        click(login, R.id.cb_agree);
        click(login, R.id.login);
        return login;
    }

    @Test
    public void passwordSignInStoresTheSessionAndOpensTheMainScreen() {
        signInWith(PASSWORD);
        next(MainActivity.class);
        // A successful sign-in leaves a stored token.
        assertTrue(TokenUtils.hasToken());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        signInWith("wrong-one");
        // The expected toast is the error text the server returns for a bad password. It is polled
        // because the reply arrives asynchronously, and no token may be stored.
        await(() -> "账号或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!TokenUtils.hasToken());
    }

    @Test
    public void smsCodeSignsInANewMobileAsANewUser() {
        LoginActivity login = start(LoginActivity.class);
        // Switches the form to the SMS-code mode, where bt_sms_code and sms_code are used.
        click(login, R.id.tv_change_mode);
        type(login, R.id.username, "13900001111");
        click(login, R.id.bt_sms_code);
        // Prefixing "x" makes a code that cannot match the one sent, so the refusal is seen before
        // the right code is tried.
        type(login, R.id.sms_code, "x" + sentCode(backend, "13900001111"));
        click(login, R.id.cb_agree);
        click(login, R.id.login);
        await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));

        // The correct code for the same number is read back from the backend, with no second send.
        type(login, R.id.sms_code, backend.smsCode("13900001111"));
        click(login, R.id.login);
        // A number with no account still reaches the main screen, signed in as a new user.
        next(MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndThenSignsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forgot_password);
        MobileVerifyActivity verify = next(MobileVerifyActivity.class);
        type(verify, R.id.username, MOBILE);
        click(verify, R.id.next);
        SmsCodeVerifyActivity code = next(SmsCodeVerifyActivity.class);
        // The code must be sent before sentCode can read it for MOBILE.
        click(code, R.id.bt_rg_sms_code);
        type(code, R.id.sms_code, sentCode(backend, MOBILE));
        type(code, R.id.password, "newpass99");
        click(code, R.id.submit);
        // After the reset the app returns to sign-in rather than signing in.
        next(LoginActivity.class);

        signInWith("newpass99");
        next(MainActivity.class);
    }

    @Test
    public void agreementLinkShowsTheAgreementText() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_agree_privacy);
        ProtocolPreviewActivity preview = next(ProtocolPreviewActivity.class);
        TextView text = preview.findViewById(R.id.tv_protocol_text);
        // The agreement text loads asynchronously, so the test waits for a phrase from it.
        await(() -> text.getText().toString().contains("We keep your mobile number"));
    }

    @Test
    public void keptSessionGoesStraightToTheMainScreen() {
        // Storing a session before the splash screen starts makes the splash skip sign-in.
        TestApp.signIn();
        start(SplashActivity.class);
        next(MainActivity.class);
    }

    @Test
    public void expiredSessionShowsTheDialogAndLeadsToSignIn() {
        TestApp.signIn();
        // Tokens are expired after sign-in, so the session still looks stored until the main
        // screen's first request is refused.
        backend.expireTokens();
        start(MainActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        next(LoginActivity.class);
        // Confirming the dialog clears the stored token as well as opening sign-in.
        assertEquals(false, TokenUtils.hasToken());
    }
}
