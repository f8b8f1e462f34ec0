/*
 * Exercises the purchase screens end to end against the StubBackend. Buying and renewing reach the
 * order sheet through helpers that wait for each list to load. The sheet's price, agreement box
 * and channel choice decide what is sent. PayData then reads back the orders the backend recorded,
 * with quantity, price, channel and status. The static PayTask test status is the one piece of
 * state shared between tests, which is why it is reset after each one. The later tests cover the
 * WeChat result screens, the WeChat refresh receiver and the paged order list reached from the My
 * page.
 */
package com.beltetec.cloud.ui.buy;

import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.click;
import static com.beltetec.cloud.TestApp.next;
import static com.beltetec.cloud.ui.buy.PayScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.common.ChooseRenewInstanceActivity;
import com.beltetec.cloud.ui.home.HomeFragment;
import com.beltetec.cloud.wxapi.WXEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.PayData;
import backend.StubBackend;

/** Buying and renewing phones with a pay channel, paying, and the orders, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    /**
     * A fresh backend is taken from TestApp for every test. All order assertions read what this
     * instance recorded.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    /**
     * PayTask's test status is static. Clearing it keeps the answer one test sets from reaching
     * the next, since the tests that set none depend on the default answer that payUnpaid waits
     * for.
     */
    @After
    public void unpaid() {
        PayTask.setTestResultStatus(null);
    }

    /** Home's add button opens the buy screen (the test user has pay channels), which shows the first spec's plans. */
    private BuyActivity buyScreen() {
        click(TestApp.home().requireActivity(), R.id.iv_experience);
        BuyActivity buy = next(BuyActivity.class);
        RecyclerView meals = buy.findViewById(R.id.rv_device_manager);
        // Two plans must be listed before anything is clicked. Otherwise clickItem could miss the
        // row it looks for.
        await(() -> meals.getAdapter().getItemCount() == 2);
        // the spec tabs, specs and plans come one after another: all in before choosing, as a user sees them settle
        TestApp.settle();
        return buy;
    }

    /** The chosen plan's order sheet, as the buy button opens it. */
    private static Dialog orderSheet(Activity screen) {
        click(screen, R.id.btn_buy);
        // The dialog is found by its pay button, so the helper works for both the buy screen and
        // the renew screen.
        return TestApp.shownDialog(R.id.bt_pay);
    }

    /** Agrees and pays, and waits for the stand-in Alipay's unpaid answer. */
    private static void payUnpaid(Dialog sheet) {
        sheet.findViewById(R.id.cb_agree).performClick();
        sheet.findViewById(R.id.bt_pay).performClick();
        // This toast comes from PayTask's default answer. Seeing it means the order was already
        // created on the backend and the payment call has returned.
        await(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewPhoneOrderedAndPaidWithAlipayStaysUnpaidWhenThePaymentIsNot() {
        BuyActivity buy = buyScreen();
        TestApp.clickItem(buy.findViewById(R.id.rv_device_manager), "Month pass");
        Dialog sheet = orderSheet(buy);
        // Quantity 1 of the Month pass costs ¥30. Typing 10 shows ¥270 rather than 10 × ¥30 =
        // ¥300, so the sheet recomputes the total as the count text changes, and ten units cost
        // less than ten single prices.
        assertEquals("¥30", text(sheet, R.id.tv_total_price));
        ((TextView) sheet.findViewById(R.id.tv_buy_cnt)).setText("10");
        assertEquals("¥270", text(sheet, R.id.tv_total_price));

        // The agreement box is still unchecked. Paying is refused with a toast, and no order may
        // reach the backend.
        sheet.findViewById(R.id.bt_pay).performClick();
        assertEquals(buy.getString(R.string.renew_buy_please_agree_protocol), ShadowToast.getTextOfLatestToast());
        assertTrue(PayData.orders(backend).isEmpty());

        payUnpaid(sheet);
        List<JsonObject> orders = PayData.orders(backend);
        assertEquals(1, orders.size());
        // The stored order carries the typed count and the reduced total of 270. The channel is
        // alipay, and the status is 0 because the payment did not go through.
        assertEquals(10, orders.get(0).get("num").getAsInt());
        assertEquals(270f, orders.get(0).get("price").getAsFloat(), 0.001f);
        assertEquals("alipay", orders.get(0).get("channelCode").getAsString());
        assertEquals(0, orders.get(0).get("status").getAsInt());
    }

    @Test
    public void aPaidAlipayAnswerShowsSuccessAndClosesTheBuyScreen() {
        // The status must be set before the screen opens so that PayTask answers with it. The test
        // then expects the success toast and the screen finishing.
        PayTask.setTestResultStatus("9000");
        BuyActivity buy = buyScreen();
        Dialog sheet = orderSheet(buy);
        // No plan is clicked, so the sheet shows the first plan selected by default, priced ¥2.5.
        assertEquals("¥2.5", text(sheet, R.id.tv_total_price));
        sheet.findViewById(R.id.cb_agree).performClick();
        sheet.findViewById(R.id.bt_pay).performClick();
        await(buy::isFinishing);
        assertEquals(buy.getString(R.string.renew_buy_pay_success), ShadowToast.getTextOfLatestToast());
        // the app's answer tells the server nothing: only the payment's own notice would mark the order paid
        assertEquals(0, PayData.orders(backend).get(0).get("status").getAsInt());
    }

    @Test
    public void weChatWithoutItsAppSaysSoAndTheOrderStaysUnpaid() {
        BuyActivity buy = buyScreen();
        Dialog sheet = orderSheet(buy);
        // Switches the channel from the default Alipay to WeChat before agreeing and paying.
        sheet.findViewById(R.id.rl_wxpay).performClick();
        sheet.findViewById(R.id.cb_agree).performClick();
        sheet.findViewById(R.id.bt_pay).performClick();
        await(() -> !sheet.isShowing());
        // The sheet closes, and the failed WeChat request shows only as a log line. The order is
        // still stored with channel wx and status 0.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertEquals("wx", PayData.orders(backend).get(0).get("channelCode").getAsString());
        assertEquals(0, PayData.orders(backend).get(0).get("status").getAsInt());
    }

    @Test
    public void phonesRenewedWithPaymentGetAnUnpaidRenewalOrder() {
        // Starting from Phone one's card opens the renew screen with that phone chosen. tv_change
        // then lets more phones be added in the chooser.
        PayScreens.renewFromCard("Phone one");
        RenewBuyActivity renew = next(RenewBuyActivity.class);
        click(renew, R.id.tv_change);
        ChooseRenewInstanceActivity choose = next(ChooseRenewInstanceActivity.class);
        RecyclerView phones = choose.findViewById(R.id.rv_device_manager);
        // The chooser lists all three phones of the first spec.
        await(() -> phones.getAdapter().getItemCount() == 3);
        TestApp.clickItem(phones, "Phone two");
        click(choose, R.id.bt_next);

        renew = next(RenewBuyActivity.class);
        click(renew, R.id.tv_detail);
        // The details dialog is looked up by its fragment tag. Its two rows are the phones now
        // chosen, Phone one and Phone two.
        Dialog details = PayScreens.dialog(renew.getSupportFragmentManager(), "DeviceDetailDialogFragment");
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.group_list)).getAdapter().getItemCount());
        details.findViewById(R.id.iv_close).performClick();
        RecyclerView meals = renew.findViewById(R.id.rv_device_manager);
        await(() -> meals.getAdapter().getItemCount() == 2);
        TestApp.clickItem(meals, "Month pass");
        Dialog sheet = orderSheet(renew);
        // Two phones at ¥30 each give ¥60, so a renewal's total is the plan price times the number
        // of phones chosen.
        assertEquals("¥60", text(sheet, R.id.tv_total_price));
        payUnpaid(sheet);

        JsonObject order = PayData.orders(backend).get(0);
        // activationType 2 marks the order as a renewal here. instanceIds joins the chosen phone
        // ids with commas, in this case phones 1 and 2.
        assertEquals(2, order.get("activationType").getAsInt());
        assertEquals("1,2", order.get("instanceIds").getAsString());
        assertEquals(60f, order.get("price").getAsFloat(), 0.001f);
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void aSpecWithNoPhonesDropsThePhonesChosenUnderTheLastOne() {
        PayScreens.renewFromCard("Phone one");
        click(next(RenewBuyActivity.class), R.id.tv_change);
        ChooseRenewInstanceActivity choose = next(ChooseRenewInstanceActivity.class);
        RecyclerView phones = choose.findViewById(R.id.rv_device_manager);
        await(() -> phones.getAdapter().getItemCount() == 3);
        TestApp.settle();
        // With phones listed under the first spec, the next button is enabled.
        assertTrue(choose.findViewById(R.id.bt_next).isEnabled());
        // no phone has the second spec
        ((TabLayout) choose.findViewById(R.id.tab_group)).getTabAt(1).select();
        await(() -> phones.getAdapter().getItemCount() == 0);
        // Switching to a spec with no phones drops the earlier choice and disables next. A click
        // still reaches the handler, which answers with the select-device toast.
        assertFalse(choose.findViewById(R.id.bt_next).isEnabled());
        click(choose, R.id.bt_next);
        assertEquals(choose.getString(R.string.common_select_device_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWeChatPaymentResultLeadsBackHome() {
        TestApp.signIn();
        // MainActivity is built directly so that its controller can later receive the new intent.
        // Selecting the last tab hides Home, which makes the switch back observable.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.nav_view);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        HomeFragment home = (HomeFragment) main.get().getFragment(HomeFragment.class);
        assertTrue(home.isHidden());

        // WeChat opens the result screen of the application id's package and hands it the result
        com.privodor.cloud.wxapi.WXPayEntryActivity result =
                Robolectric.buildActivity(com.privodor.cloud.wxapi.WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        result.onResp(paid);
        // The success result is shown as a dialog, and only its positive button leads on.
        TestApp.shownDialog(R.id.positive).findViewById(R.id.positive).performClick();
        Intent intent;
        // Other activities may have been started first, so started intents are skipped until the
        // one for MainActivity.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!MainActivity.class.getName().equals(intent.getComponent().getClassName()));
        // The intent asks MainActivity to switch home. Delivering it through newIntent shows Home
        // again and selects tab 0.
        assertTrue(intent.getBooleanExtra("is_switch_home", false));
        main.newIntent(intent);
        assertFalse(home.isHidden());
        assertEquals(0, tabs.getSelectedTabPosition());

        // a cancelled payment only says so
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled result on the other entry screen ends in a toast and nothing else.
        entry.onResp(cancelled);
        assertEquals(entry.getString(R.string.renew_buy_pay_canceled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatsRefreshBroadcastReachesTheAppsReceiverWithoutHarm() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Exactly one receiver is declared for WeChat's refresh action.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
        RuntimeEnvironment.getApplication().sendBroadcast(refresh);
        // Idling the main looper runs the receiver. The test passes as long as nothing throws.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void myOrdersRowListsTheOrdersWithTheirStatePageByPage() {
        // Twenty-one orders are added. Only the last one (i == 20) gets status 10, and the other
        // twenty get 0.
        for (int i = 0; i < 21; i++) {
            PayData.addOrder(backend, i == 20 ? 10 : 0);
        }
        PayScreens.my().findViewById(R.id.rl_my_order).performClick();
        OrderManagerActivity orders = next(OrderManagerActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_device_manager);
        // The first page holds 20 rows. Row 0 shows the paid state, so the status-10 order added
        // last is listed first.
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(orders.getString(R.string.renew_buy_pay_success), text(TestApp.item(list, 0), R.id.tv_order_status));
        ((SmartRefreshLayout) orders.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(orders.getString(R.string.renew_buy_pending_payment), text(TestApp.item(list, 20), R.id.tv_order_status));
    }
}
