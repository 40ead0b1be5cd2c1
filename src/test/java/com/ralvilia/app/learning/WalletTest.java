/*
 * Exercises the wallet screens under Robolectric against ApiStub's recorded replies: MyCoin's
 * balance and bill, Wallet's balance and the three screens it starts, Recharge's order request,
 * and WithdrawCash's checks on the amount. Each test stubs its replies, builds the activity, waits
 * with ApiStub.until for the asynchronous reply to reach the views, then clicks views and checks
 * the started intents, sent fields or toasts. setUp runs first, so each test begins signed in with
 * no replies or requests left over from another test. The withdraw helper returns the toast
 * produced by its own click.
 */
package com.ralvilia.app.learning;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.testing.ApiStub;
import com.ralvilia.app.ui.mine.Wallet;
import com.ralvilia.app.ui.mine.wallet.MoneyRule;
import com.ralvilia.app.ui.mine.wallet.MyCoin;
import com.ralvilia.app.ui.mine.wallet.Recharge;
import com.ralvilia.app.ui.mine.wallet.WithdrawCash;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyCoin and the older Wallet have no caller in the app: they start with their plain Intent. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        // Empties the stubbed replies and the recorded requests, so later checks such as
        // ApiStub.request returning null only see this test's traffic.
        ApiStub.clear();
        Fixture.login(0);
    }

    /** Coins: the balance, then the bill with spendings marked "-". */
    @Test
    public void coinsAndBill() throws Exception {
        // Only the balance appears on the first screen; the bill endpoint is answered only after
        // tv_right is clicked.
        ApiStub.ok("v3_22/user/my_money", "{\"all_money\":\"12.5\",\"username\":\"Ann\",\"avatar_url\":\"a\"}");
        ApiStub.ok("v3_22/user/get_billing_detail", new JSONObject().put("bills", new JSONArray()
                .put(bill(1, 1, "Bought a course", "5")).put(bill(2, 0, "Signed in", "0.3"))).toString());
        MyCoin coins = Robolectric.buildActivity(MyCoin.class).setup().get();
        // The reply comes back asynchronously, so the test polls the view tree for the balance
        // text rather than asserting at once.
        ApiStub.until(() -> Fixture.find(coins.getWindow().getDecorView(), "12.5") != null);
        coins.findViewById(R.id.tv_right).performClick();
        ApiStub.awaitRequest("/v3_22/user/get_billing_detail");
        ApiStub.until(() -> Fixture.find(coins.getWindow().getDecorView(), "Signed in") != null);
        // Bill 1 has status 1 and amount "5", shown as "-5"; bill 2 has status 0 and amount "0.3",
        // shown as "+0.3".
        assertNotNull(Fixture.find(coins.getWindow().getDecorView(), "-5"));
        assertNotNull(Fixture.find(coins.getWindow().getDecorView(), "+0.3"));
        // Both bills share start_year_month 201605, which the screen shows as the year-and-month
        // heading "2016年05月".
        assertNotNull(Fixture.find(coins.getWindow().getDecorView(), "2016年05月"));
    }

    /**
     * Builds one bill entry; only id, status, title and amount vary, and the month, balance and
     * timestamp are fixed for every bill.
     */
    private static JSONObject bill(long id, int status, String title, String amount) throws Exception {
        return new JSONObject().put("id", id).put("start_year_month", 201605).put("title", title).put("status", status)
                .put("amount", amount).put("balance", "10").put("created_at", 1462000000);
    }

    /** The wallet shows its balance and leads to recharge, withdraw (with the balance) and the rules. */
    @Test
    public void walletScreens() throws Exception {
        // The wallet endpoints are given a raw body with its own errno field, unlike the v3_22
        // endpoints, which go through ApiStub.ok.
        ApiStub.reply("wallet/info", "{\"errno\":1,\"user_info\":{\"allmoney\":1250.5,\"money_freeze\":20},"
                + "\"money_rules\":\"Rules of money\",\"user_tuhao\":3}");
        Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        ApiStub.until(() -> Fixture.find(wallet.getWindow().getDecorView(), "1250.5") != null);
        // money_freeze 20 and user_tuhao 3 come back as integers but are expected as "20.0" and
        // "3.0", so the screen prints them as doubles.
        assertNotNull(Fixture.find(wallet.getWindow().getDecorView(), "冻结金额20.0元"));
        assertNotNull(Fixture.find(wallet.getWindow().getDecorView(), "您的财富排名第3.0位"));

        wallet.findViewById(R.id.tv_tx).performClick();
        // getNextStartedActivity takes the intents in start order, so each click is checked just
        // before the next one.
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawCash.class.getName(), withdraw.getComponent().getClassName());
        // The extra carries the full balance 1250.5; rounding it down to whole hundreds is left to
        // WithdrawCash (see withdrawAmounts).
        assertEquals(1250.5, withdraw.getDoubleExtra("money", 0), 0);
        wallet.findViewById(R.id.tv_zqgz).performClick();
        Intent rule = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MoneyRule.class.getName(), rule.getComponent().getClassName());
        // MoneyRule is built from the started intent alone, so the rules text from the wallet/info
        // reply must travel in that intent.
        MoneyRule rules = Robolectric.buildActivity(MoneyRule.class, rule).setup().get();
        assertNotNull(Fixture.find(rules.getWindow().getDecorView(), "Rules of money"));
        wallet.findViewById(R.id.tv_cz).performClick();
        assertEquals(Recharge.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /** Recharging asks the order for the amount chosen; the payment answers unpaid, so nothing is paid. */
    @Test
    public void rechargeStaysUnpaid() throws Exception {
        ApiStub.reply("wallet/order", "{\"errno\":1,\"orderNo\":\"N1\",\"subject\":\"20\",\"paybody\":\"coins\",\"amount\":20}");
        Recharge recharge = Robolectric.buildActivity(Recharge.class).setup().get();
        // Clicking the 20 option sends subject "20"; the order reply has no payment step after it,
        // which the next lines check.
        Fixture.clickText(recharge.getWindow().getDecorView(), "充值20元");
        assertEquals("20", Fixture.sent("/wallet/order", "subject"));
        // The condition is already true. The checks after it then find no payment request, and the
        // activity still open.
        ApiStub.until(() -> true);
        assertNull(ApiStub.request("/wallet/payment"));
        assertFalse(recharge.isFinishing());
    }

    /** Withdrawing: every field is needed, the amount is whole hundreds within the balance in hundreds. */
    @Test
    public void withdrawAmounts() throws Exception {
        // Wallet's extra is passed by hand here: 1250.5 becomes 1200 available, the largest whole
        // hundred not above the balance.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawCash.class).putExtra("money", 1250.5);
        WithdrawCash page = Robolectric.buildActivity(WithdrawCash.class, intent).setup().get();
        assertNotNull(Fixture.find(page.getWindow().getDecorView(), "可提现金额1200元"));
        assertEquals("请输入提现金额", withdraw(page, "", "a@b", "pw"));
        assertEquals("请输入支付宝账号", withdraw(page, "100", "", "pw"));
        assertEquals("请输入登录密码", withdraw(page, "100", "a@b", ""));
        // 1300 is a whole hundred but above the 1200 available, so the balance check refuses it
        // before the multiple-of-100 check is reached.
        assertEquals("可提现金额不足", withdraw(page, "1300", "a@b", "pw"));
        // 150 is within 1200 but not a multiple of 100.
        assertEquals("提现金额须为100的整数倍", withdraw(page, "150", "a@b", "pw"));
        // All five refusals were decided on the page; none of them reached the withdraw endpoint.
        assertNull(ApiStub.request("/wallet/withdraw"));

        ApiStub.reply("wallet/withdraw", "{\"errno\":1}");
        // 1200 passes every check, is sent as the string "1200", and the page then finishes.
        assertEquals("提交成功", withdraw(page, "1200", "a@b", "pw"));
        assertEquals("1200", Fixture.sent("/wallet/withdraw", "money"));
        assertTrue(page.isFinishing());
    }

    /**
     * Fills all three fields, clicks submit and returns the text of the toast this click produced.
     */
    private static String withdraw(WithdrawCash page, String money, String account, String password) {
        ((EditText) page.findViewById(R.id.et_money)).setText(money);
        ((EditText) page.findViewById(R.id.et_account)).setText(account);
        ((EditText) page.findViewById(R.id.et_pwd)).setText(password);
        // The toast count taken before the click makes the wait below end only on a new toast.
        // Otherwise the toast from the previous call would already be the latest one.
        int shown = ShadowToast.shownToastCount();
        page.findViewById(R.id.btn_submit).performClick();
        ApiStub.until(() -> ShadowToast.shownToastCount() > shown);
        // The toast's view is read as a TextView to get the message shown.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
