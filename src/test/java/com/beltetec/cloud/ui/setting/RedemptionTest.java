/*
 * Covers redemption codes: redeeming one code for a new phone, refusing empty, unknown and used
 * codes, renewing chosen phones with several codes, batch redeeming, and the record list reached
 * from the My tab. Before each test setUp strips the pay channels; the tests then act through the
 * screens and check toasts, result screens, and StubBackend's phones and expiry times. lookUp is
 * the shared path for a single code: type it, press redeem, and wait for the detail sheet.
 */
package com.beltetec.cloud.ui.setting;

import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.click;
import static com.beltetec.cloud.TestApp.next;
import static com.beltetec.cloud.TestApp.type;
import static com.beltetec.cloud.ui.buy.PayScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.buy.PayScreens;
import com.beltetec.cloud.ui.common.ChooseRedemptionRenewInstanceActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.HomeData;
import backend.PayData;
import backend.StubBackend;

/** Redemption codes (the user has no pay channel), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionTest {

    /**
     * Thirty days in milliseconds: 43,200 minutes × 60,000 = 2,592,000,000, the time one renewal
     * code adds to a phone's expireTime.
     */
    private static final long MONTH = 43200 * 60_000L;

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
        // Runs after TestApp.backend() so that it changes this test's backend.
        PayData.takePayChannels(backend);
    }

    /** Looks a code up on the redeem screen and waits for its detail sheet. */
    private static Dialog lookUp(RedemptionAddActivity add, String code) {
        type(add, R.id.et_redemption_code, code);
        click(add, R.id.bt_redeem);
        // Returns the sheet once tv_redemption_code is on screen, that is, once the lookup has
        // answered.
        return TestApp.shownDialog(R.id.tv_redemption_code);
    }

    @Test
    public void aCodeRedeemedForANewPhoneAddsThePhoneToHome() {
        PayScreens.batchRow(R.id.ll_batch_option_add);
        RedemptionAddActivity add = next(RedemptionAddActivity.class);
        Dialog sheet = lookUp(add, "NEW1-AAAA-0001");
        // tv_num reads 1 for this fresh code, and 0 for the used code in the next test.
        assertEquals("1", text(sheet, R.id.tv_num));
        sheet.findViewById(R.id.bt_authorize).performClick();
        // The sheet's bt_authorize redeems; the test waits for the app's result toast and then
        // expects the sheet to be dismissed.
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());

        // the new phone (id 4) is on Home, under the last part of its code
        assertTrue(PayScreens.listShows(TestApp.home().requireView().findViewById(R.id.list), "R4"));
    }

    @Test
    public void emptyUnknownAndUsedCodesAreRefused() {
        TestApp.signIn();
        RedemptionAddActivity add = TestApp.start(RedemptionAddActivity.class);
        assertFalse(add.findViewById(R.id.bt_redeem).isEnabled());
        type(add, R.id.et_redemption_code, "   ");
        // Only spaces are refused by a toast before any lookup; an unknown code gets a different
        // toast.
        click(add, R.id.bt_redeem);
        await(() -> "请输入兑换码".equals(ShadowToast.getTextOfLatestToast()));
        type(add, R.id.et_redemption_code, "NOPE-0000-0000");
        click(add, R.id.bt_redeem);
        await(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));

        Dialog sheet = lookUp(add, "USED-FFFF-0006");
        assertEquals("0", text(sheet, R.id.tv_num));
        // A used code still opens its sheet, but with 0 and redeem disabled; the phone count
        // staying at 3 shows nothing was added.
        assertFalse(sheet.findViewById(R.id.bt_authorize).isEnabled());
        assertEquals(3, PayData.phones(backend).size());
    }

    @Test
    public void phonesRenewedWithCodesRunLonger() {
        // Phone two is later compared with this same value, so both phones must start with equal
        // expireTime.
        long before = HomeData.phone(backend, 1).get("expireTime").getAsLong();
        // the card menu's renew opens the phone's renew screen; "change" chooses the phones by group
        PayScreens.renewFromCard("Phone one");
        RedemptionRenewActivity renew = next(RedemptionRenewActivity.class);
        assertEquals("Phone one", text(renew.findViewById(android.R.id.content), R.id.tv_auth_select));
        click(renew, R.id.tv_change);

        ChooseRedemptionRenewInstanceActivityV2 choose = next(ChooseRedemptionRenewInstanceActivityV2.class);
        RecyclerView groups = choose.findViewById(R.id.rv_groups);
        // Two groups are listed; "Work(2)" is the group's label with its phone count.
        await(() -> groups.getAdapter().getItemCount() == 2);
        TestApp.clickItem(groups, "Work(2)");
        // Phone two joins phone one, so the renewal covers two phones.
        TestApp.clickItem(choose.findViewById(R.id.rv_instances), "Phone two");
        click(choose, R.id.bt_confirm);

        renew = next(RedemptionRenewActivity.class);
        // One code per line: two codes for the two phones.
        type(renew, R.id.et_redemption_code, "REN1-DDDD-0004\nREN1-EEEE-0005");
        click(renew, R.id.bt_redeem);
        RedemptionBatchAddResultActivity result = next(RedemptionBatchAddResultActivity.class);
        assertEquals("2 code(s) redeemed", text(result.findViewById(android.R.id.content), R.id.tv_redemption_batch_success_cnt));
        // Each phone gains exactly one MONTH, so the two codes are spread one per phone, not
        // stacked on one.
        assertEquals(before + MONTH, HomeData.phone(backend, 1).get("expireTime").getAsLong());
        assertEquals(before + MONTH, HomeData.phone(backend, 2).get("expireTime").getAsLong());
    }

    @Test
    public void batchRedeemingNewPhonesShowsEachCodesResult() {
        TestApp.signIn();
        RedemptionBatchAddActivity batch = TestApp.start(RedemptionBatchAddActivity.class);
        // The input has a blank line and spaces around the used code; the used code's result is at
        // index 1, so the blank line makes no row and the spaces are trimmed.
        type(batch, R.id.et_redemption_code, "NEW1-CCCC-0003\n\n USED-FFFF-0006 ");
        click(batch, R.id.bt_redeem);
        RedemptionBatchAddResultActivity result = next(RedemptionBatchAddResultActivity.class);
        assertEquals("1 code(s) redeemed", text(result.findViewById(android.R.id.content), R.id.tv_redemption_batch_success_cnt));
        RecyclerView rows = result.findViewById(R.id.rv_redeem_result);
        // Row 1 carries the used code's status, while the count reports only the one success.
        assertEquals("兑换码已使用", text(TestApp.item(rows, 1), R.id.tv_status));
        assertEquals(4, PayData.phones(backend).size());
        // The phone count going from 3 to 4 is the single new phone, id 4.
        assertEquals("Android 12", HomeData.phone(backend, 4).get("specName").getAsString());
    }

    @Test
    public void myActivationCodeRowListsTheRedemptions() {
        // The My tab's activation code row opens the record list.
        PayScreens.my().findViewById(R.id.rl_activation_code).performClick();
        RedemptionRecordActivity records = next(RedemptionRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_device_manager);
        await(() -> list.getAdapter().getItemCount() == 1);
        View row = TestApp.item(list, 0);
        assertEquals("USED-FFFF-0006", text(row, R.id.tv_redeem_code));
        // The record shows the used code, the short code C3 of the phone it went to, and the
        // redemption_buy string as its type.
        assertEquals("C3", text(row, R.id.tv_redemption_no));
        assertEquals(records.getString(R.string.redemption_buy), text(row, R.id.tv_redemption_type));
    }
}
