/*
 * Exercises lending (accredit) phones to another user's mobile for a number of hours, the lending
 * manager and history, and transferring phones, by driving the app's screens and then reading
 * StubBackend's lendings, transfers and phone records. Some starting states are made by calling
 * the backend endpoints directly through TestApp.call, as the signed-in user or as the OTHER user,
 * so a test can begin with a phone already lent or transferred. startFor opens a lend or transfer
 * screen straight from a "chooseInstants" extra instead of the card or batch menus. Durations are
 * checked as expireTime minus bindTime, in milliseconds, against a count of HOUR.
 */
package com.beltetec.cloud.ui.setting;

import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.click;
import static com.beltetec.cloud.TestApp.next;
import static com.beltetec.cloud.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.adapter.AuthorizedManagerViewAdapter;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.ui.app.AppScreens;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import backend.AppData;
import backend.HomeData;
import backend.StubBackend;

/** Lending a phone to another mobile for some hours, managing lendings, and transferring phones. */
@RunWith(RobolectricTestRunner.class)
public class LendAndTransferTest {

    /**
     * Mobile of a second registered user; the transfer tests show its user id is 2.
     */
    private static final String OTHER = "13900002222";
    /**
     * One hour in milliseconds, 3,600,000.
     */
    private static final long HOUR = 3600_000L;

    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    /**
     * Builds the {"instanceCodes": [...]} body that the accredit and exchangeBind calls share; no
     * codes gives an empty array.
     */
    private static JsonObject codes(String... codes) {
        JsonArray list = new JsonArray();
        for (String code : codes) {
            list.add(code);
        }
        JsonObject body = new JsonObject();
        body.add("instanceCodes", list);
        return body;
    }

    /** The test user lends a phone to the other user's mobile. */
    private static void lend(String code, int hours) {
        TestApp.signIn();
        JsonObject body = codes(code);
        body.addProperty("phone", OTHER);
        // expireTimestamp carries a count of hours: lend(code, 4) makes expireTime minus bindTime
        // 4 × HOUR, 14,400,000 ms, as the extension test relies on.
        body.addProperty("expireTimestamp", hours);
        // Goes through TestApp.call with the current token rather than the UI, so the lending
        // exists before any screen opens.
        TestApp.call(TokenUtils.getToken(), "/user/instance/accredit", body);
    }

    /** The other user is given phone three and lends it to the test user. */
    public static void phoneThreeLentToTheTestUser(StubBackend backend, int hours) {
        // Moves phone three to user id 2, OTHER's account, so that OTHER owns the phone it lends.
        AppData.givePhone(backend, 3, 2);
        JsonObject body = codes("GD-0003-C3");
        body.addProperty("phone", TestApp.MOBILE);
        body.addProperty("expireTimestamp", hours);
        // Uses OTHER's access token from its own login, so the lending runs from OTHER to
        // TestApp.MOBILE.
        TestApp.call(TestApp.login(OTHER, "def12345").get("accessToken").getAsString(), "/user/instance/accredit", body);
    }

    /**
     * Returns only once the list holds exactly count rows and is visible, so callers never read a
     * list that is still filling or hidden.
     */
    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.rv_device_manager);
        await(() -> list.getAdapter().getItemCount() == count && list.getVisibility() == View.VISIBLE);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A screen started with the phone as Home gives it (the "chooseInstants" extra). */
    private <T extends Activity> T startFor(Class<T> screen, int phoneId) {
        TestApp.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        List<Instants.Instant> phones = Collections.singletonList(
                new Gson().fromJson(HomeData.phone(backend, phoneId), Instants.Instant.class));
        // The list goes in as an ArrayList cast to Serializable, because putExtra takes a
        // Serializable and the declared List type is not one.
        intent.putExtra("chooseInstants", (Serializable) new java.util.ArrayList<>(phones));
        // setup() takes the screen through create, start and resume, so it has read its extra when
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void cardAuthorizeLendsThePhoneToANumberForTheHoursGiven() {
        // Authorize from phone three's card menu; tv_auth_select must name that phone.
        AppScreens.cardMenu("Phone three", "Authorize");
        AuthorizedDeviceActivity lend = next(AuthorizedDeviceActivity.class);
        assertEquals("Phone three", ((TextView) lend.findViewById(R.id.tv_auth_select)).getText().toString());
        type(lend, R.id.et_mobile, OTHER);
        type(lend, R.id.et_authorize_timer, "5");
        click(lend, R.id.bt_authorize);
        AppScreens.toast("Authorization granted");
        assertTrue(lend.isFinishing());

        JsonObject lending = AppData.lendings(backend, "GD-0003-C3").get(0);
        assertEquals(OTHER, lending.get("phone").getAsString());
        // The typed "5" becomes 5 × HOUR, 18,000,000 ms, between bindTime and expireTime.
        assertEquals(5 * HOUR, lending.get("expireTime").getAsLong() - lending.get("bindTime").getAsLong());
        // The phone record itself is also marked as lent.
        assertTrue(HomeData.phone(backend, 3).get("accreditStatus").getAsBoolean());
    }

    @Test
    public void batchAuthorizeOffersOnlyThePhonesNotLent() {
        // Phone one is lent first so that the chooser has to leave it out.
        lend("GD-0001-A1", 4);
        AppScreens.batchMenu("Authorize");
        ChooseInstanceActivity choose = next(ChooseInstanceActivity.class);
        RecyclerView list = AppScreens.workGroup(choose);
        TestApp.clickItem(list, "Phone two");
        // the "Work" group's phone one is lent already: not offered
        assertEquals(1, list.getAdapter().getItemCount());
        // btn_option carries the selection on to the lend screen.
        click(choose, R.id.btn_option);

        AuthorizedDeviceActivity lend = next(AuthorizedDeviceActivity.class);
        type(lend, R.id.et_mobile, OTHER);
        type(lend, R.id.et_authorize_timer, "2");
        click(lend, R.id.bt_authorize);
        AppScreens.toast("Authorization granted");
        // Only phone two was chosen, so B2 has exactly one lending.
        assertEquals(1, AppData.lendings(backend, "GD-0002-B2").size());
    }

    @Test
    public void aMalformedNumberAndZeroHoursAreRefused() {
        AuthorizedDeviceActivity lend = startFor(AuthorizedDeviceActivity.class, 3);
        // Ten digits where OTHER has eleven: the button stays disabled, and a click still answers
        // with the invalid-number toast.
        type(lend, R.id.et_mobile, "1290000222");
        assertFalse(lend.findViewById(R.id.bt_authorize).isEnabled());
        click(lend, R.id.bt_authorize);
        AppScreens.toast("Please enter a valid phone number");

        type(lend, R.id.et_mobile, OTHER);
        // A zero duration passes the number check but is refused with a toast of its own.
        type(lend, R.id.et_authorize_timer, "0");
        click(lend, R.id.bt_authorize);
        AppScreens.toast("授权时长不正确");
        // Neither refusal reaches the backend, and the screen stays open for another try.
        assertTrue(AppData.lendings(backend, "GD-0003-C3").isEmpty());
        assertFalse(lend.isFinishing());
    }

    @Test
    public void aLentPhonesAuthorizeOpensTheManagerWhichExtendsAndCancels() {
        // Phone one is lent, so its Authorize opens the manager instead of the lend screen.
        lend("GD-0001-A1", 4);
        AppScreens.cardMenu("Phone one", "Authorize");
        AuthorizedManagerActivity manager = next(AuthorizedManagerActivity.class);
        RecyclerView list = rows(manager, 1);
        TestApp.clickItem(list, "Phone one");
        click(manager, R.id.btn_authorized_overtime);
        // The extend sheet is found by its field; 3 more hours on the 4 already lent gives 7 ×
        // HOUR, 25,200,000 ms.
        Dialog sheet = TestApp.shownDialog(R.id.et_overtime_name);
        ((TextView) sheet.findViewById(R.id.et_overtime_name)).setText("3");
        sheet.findViewById(R.id.bt_right).performClick();
        AppScreens.toast("Authorization extended");
        JsonObject lending = AppData.lendings(backend, "GD-0001-A1").get(0);
        assertEquals(7 * HOUR, lending.get("expireTime").getAsLong() - lending.get("bindTime").getAsLong());

        // the list comes again, unselected; choose the row again and cancel
        AuthorizedManagerViewAdapter adapter = (AuthorizedManagerViewAdapter) list.getAdapter();
        // After the extension the list reloads with its rows unselected; clicking before that
        // would select a row that is about to be replaced.
        await(() -> adapter.getItemCount() == 1 && !adapter.getAccreditList().get(0).isSelect());
        TestApp.clickItem(list, "Phone one");
        click(manager, R.id.btn_cancel_authorized);
        // Cancelling needs the confirm dialog; afterwards the lending stays on record but
        // inactive, and the phone is no longer marked as lent.
        TestApp.confirm();
        AppScreens.toast("Authorization cancelled");
        assertFalse(AppData.lendings(backend, "GD-0001-A1").get(0).get("active").getAsBoolean());
        assertFalse(HomeData.phone(backend, 1).get("accreditStatus").getAsBoolean());
        // With no lending left, the manager shows its ll_stateful view.
        await(() -> manager.findViewById(R.id.ll_stateful).getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyListsTheUsersLendingsAndThoseToTheUser() {
        // Two lendings in opposite directions: B2 from the test user to OTHER, and C3 from OTHER
        // to the test user.
        lend("GD-0002-B2", 3);
        phoneThreeLentToTheTestUser(backend, 1);

        AppScreens.cardMenu("Phone two", "Authorize");
        AuthorizedManagerActivity manager = next(AuthorizedManagerActivity.class);
        AppScreens.clickText(manager, "Authorization history");
        AuthorizedHistoryActivity history = next(AuthorizedHistoryActivity.class);
        // The first tab lists the user's own lendings: one row naming the borrower OTHER and the
        // phone by its short code B2.
        View mine = TestApp.item(rows(history, 1), 0);
        assertEquals(OTHER, text(mine, R.id.tv_phone));
        assertEquals("B2", text(mine, R.id.tv_instance_code));

        ((TabLayout) history.findViewById(R.id.tab_group)).getTabAt(1).select();
        // Tab 1 lists the phones lent to the user, where the row's phone is the lender, OTHER; the
        // wait covers the list reloading for the new tab.
        RecyclerView list = history.findViewById(R.id.rv_device_manager);
        await(() -> "C3".equals(text(TestApp.item(list, 0), R.id.tv_instance_code)));
        assertEquals(OTHER, text(TestApp.item(list, 0), R.id.tv_phone));
    }

    @Test
    public void cardTransferMovesThePhoneToTheUserOfAMobile() {
        // A security password for user 1 makes the password field show on the transfer screen.
        AppData.setSecurityPassword(backend, 1, "123456");
        AppScreens.cardMenu("Phone three", "Transfer");
        TransferDeviceActivity transfer = next(TransferDeviceActivity.class);
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.et_security_password).getVisibility());
        type(transfer, R.id.et_mobile, OTHER);
        type(transfer, R.id.et_security_password, "123456");
        // The agreement box has to be ticked before bt_authorize submits.
        click(transfer, R.id.cb_agree);
        click(transfer, R.id.bt_authorize);
        AppScreens.toast("Transfer done");
        assertTrue(transfer.isFinishing());
        // userId 2 is OTHER's account, so ownership moved, and the transfer record keeps the typed
        // mobile.
        assertEquals(2, HomeData.phone(backend, 3).get("userId").getAsInt());
        assertEquals(OTHER, AppData.transfers(backend).get(0).get("relocatePhone").getAsString());
    }

    @Test
    public void batchTransferMovesThePhonesToAUserId() {
        AppData.setSecurityPassword(backend, 1, "123456");
        AppScreens.batchMenu("Transfer");
        ChooseInstanceActivity choose = next(ChooseInstanceActivity.class);
        // workGroup picks the Work group, and rows waits for its two phones before check-all is
        // pressed.
        AppScreens.workGroup(choose);
        rows(choose, 2);
        click(choose, R.id.cb_check_all);
        click(choose, R.id.btn_option);

        TransferDeviceActivity transfer = next(TransferDeviceActivity.class);
        ((Spinner) transfer.findViewById(R.id.spinner_transfer_mode)).setSelection(1);
        // Spinner position 1 switches to transfer by user id, so "2" here is OTHER's user id, not
        // a mobile.
        type(transfer, R.id.et_mobile, "2");
        type(transfer, R.id.et_security_password, "123456");
        click(transfer, R.id.cb_agree);
        click(transfer, R.id.bt_authorize);
        AppScreens.toast("Transfer done");
        // Both Work phones, ids 1 and 2, now belong to user 2.
        assertEquals(2, HomeData.phone(backend, 1).get("userId").getAsInt());
        assertEquals(2, HomeData.phone(backend, 2).get("userId").getAsInt());
    }

    @Test
    public void aWrongSecurityPasswordIsRefused() {
        AppData.setSecurityPassword(backend, 1, "123456");
        // as the main screen stores it at start
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "hasSecurityPwd", true);
        // startFor skips the main screen, which is why the flag above is set by hand.
        TransferDeviceActivity transfer = startFor(TransferDeviceActivity.class, 3);
        type(transfer, R.id.et_mobile, OTHER);
        type(transfer, R.id.et_security_password, "654321");
        click(transfer, R.id.cb_agree);
        click(transfer, R.id.bt_authorize);
        // A mismatched password is refused: the phone stays with user 1 and no transfer is logged.
        AppScreens.toast("安全密码错误");
        assertEquals(1, HomeData.phone(backend, 3).get("userId").getAsInt());
        assertTrue(AppData.transfers(backend).isEmpty());
    }

    @Test
    public void withoutASecurityPasswordTheTransferScreenLeadsToSettingOne() {
        AppScreens.cardMenu("Phone three", "Transfer");
        TransferDeviceActivity transfer = next(TransferDeviceActivity.class);
        // With no security password the field is hidden, and bt_set_security_password leads to
        // setting one.
        assertEquals(View.GONE, transfer.findViewById(R.id.et_security_password).getVisibility());
        click(transfer, R.id.bt_set_security_password);
        next(SecurityPasswordActivity.class);
    }

    @Test
    public void transferHistoryListsTheUsersTransfers() {
        AppData.setSecurityPassword(backend, 1, "123456");
        TestApp.signIn();
        JsonObject body = codes("GD-0002-B2");
        body.addProperty("phone", OTHER);
        body.addProperty("securityPwd", "123456");
        // Transfers B2 to OTHER through exchangeBind directly, so the history has a row without
        // driving the screen.
        TestApp.call(TokenUtils.getToken(), "/user/instance/exchangeBind", body);

        AppScreens.cardMenu("Phone one", "Transfer");
        TransferDeviceActivity transfer = next(TransferDeviceActivity.class);
        // The history is opened from phone one's transfer screen yet lists the earlier B2
        // transfer, so it covers the user's transfers, not one phone's.
        AppScreens.clickText(transfer, "Transfer history");
        TransferRecordActivity records = next(TransferRecordActivity.class);
        View row = TestApp.item(rows(records, 1), 0);
        assertEquals(OTHER, text(row, R.id.tv_phone));
        assertEquals("B2", text(row, R.id.tv_instance_code));
    }
}
