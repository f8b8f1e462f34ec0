/*
 * Walks the app's start screens in Robolectric. The first test starts the splash, follows each
 * newly started activity through the guide and the privacy page to sign-in, then starts the splash
 * again to prove both choices were stored. The second test opens the privacy page alone and
 * declines.
 */
package com.beltetec.cloud;

import static com.beltetec.cloud.TestApp.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.util.SettingSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start path: splash, first-run guide, privacy, sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void firstStartGoesThroughGuideAndPrivacyToLoginAndTheNextStartStraightToLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity guide = next(UserGuideActivity.class);
        guide.findViewById(R.id.tv_jump).performClick();

        Activity protocol = next(ProtocolGuideActivity.class);
        // The privacy page holds its agreement dialog as its first fragment. Confirming there
        // stores the agreement, which is asserted before the page's own agree button moves on to
        // sign-in.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) protocol).getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(SettingSPUtils.getInstance().isAgreePrivacy());
        protocol.findViewById(R.id.agree).performClick();

        next(LoginActivity.class);

        // the next start remembers both: no guide, no privacy page
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(LoginActivity.class);
    }

    @Test
    public void disagreeingOnThePrivacyPageClosesItWithoutAgreeing() {
        Activity protocol = Robolectric.buildActivity(ProtocolGuideActivity.class).setup().get();
        protocol.findViewById(R.id.disagree).performClick();
        assertTrue(protocol.isFinishing());
        // Declining must finish the page without ever setting the first-agree flag, so a later
        // start would ask again.
        assertFalse(SettingSPUtils.getInstance().isFirstAgreePrivacy());
    }
}
