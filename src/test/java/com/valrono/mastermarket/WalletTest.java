package com.valrono.mastermarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrono.mastermarket.TestEnv.Session;
import com.valrono.mastermarket.module.myWallet.MyWalletActivity;
import com.valrono.mastermarket.module.myWallet.PasswordModify.PasswordModifyActivity;
import com.valrono.mastermarket.module.myWallet.TransactionRecord.TransactionRecordActivity;
import com.valrono.mastermarket.module.myWallet.extractBond.ExtractBondActivity;
import com.valrono.mastermarket.module.myWallet.extractMoney.ExtractMoneyActivity;
import com.valrono.mastermarket.utlis.MD5Utils;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.valrono.mastermarket.TestEnv.SERVER;
import static com.valrono.mastermarket.TestEnv.call;
import static com.valrono.mastermarket.TestEnv.click;
import static com.valrono.mastermarket.TestEnv.me;
import static com.valrono.mastermarket.TestEnv.next;
import static com.valrono.mastermarket.TestEnv.textsOf;
import static com.valrono.mastermarket.TestEnv.toast;
import static com.valrono.mastermarket.TestEnv.waitFor;
import static com.valrono.mastermarket.TestEnv.waitText;
import static com.valrono.mastermarket.TestEnv.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, withdraw, bond refund, withdrawal password; the withdrawal checks and trade record signs. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        // The helpers below log in through the app, so they rely on starting with no user signed
        // in.
        TestEnv.reset();
    }

    // ------------------------------------------------------------ helpers (MineTest's too)

    static String hash(String userId, String pwd) {
        // The password is hashed twice: MD5 of the password, prefixed with the user id, then MD5
        // again, so one password gives a different string for each user. Tests that call drawCash
        // directly must build drawPassword this way for it to match the one stored by provider().
        return MD5Utils.getStringMD5(userId + MD5Utils.getStringMD5(pwd));
    }

    /** Logs the phone in through the app, makes it an approved "king" provider with withdrawal password 123456. */
    static Session provider(String phone) {
        // The login comes first so that me() reads the app's own user, and the HTTP calls below
        // share its token.
        TestEnv.login(phone);
        Session p = TestEnv.provider(me(), "king", "ka1");
        // Set over HTTP rather than through the password screen, so every test starts with 123456
        // known.
        call(p, "/account/setDrawPassword", null, "password", hash(p.userId, "123456"));
        return p;
    }

    /** An 8.00 order by the buyer phone, paid, grabbed by p, played and completed. */
    static void earn(Session p, String buyerPhone) {
        // The order is 8 × 1, so it adds 8.00 to the balance. The actions run in order: grap as
        // the provider, then startGame and complete as the buyer.
        TestEnv.order(TestEnv.session(buyerPhone), p, 8, "grap", "startGame", "complete");
    }

    /** Types digits on the six-digit password pad. */
    static void typePassword(Activity a, String digits) {
        // The pad must already be visible: a tap that failed validation leaves it GONE, and typing
        // would then prove nothing.
        View pad = a.findViewById(R.id.password_input);
        assertEquals(View.VISIBLE, pad.getVisibility());
        for (char c : digits.toCharArray()) {
            // Each digit key is found by name at runtime, so "123456" taps btn_1, btn_2 and so on
            // up to btn_6.
            pad.findViewById(a.getResources().getIdentifier("btn_" + c, "id", a.getPackageName())).performClick();
        }
    }

    static MyWalletActivity wallet(String balance) {
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitText((TextView) w.findViewById(R.id.tv_balance_num), balance);
        return w;
    }

    // ------------------------------------------------------------ jobs

    /** Balance and an order income from the stand-in; the records list pages by last id. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void walletShowsIncomeAndRecordsPage() throws Exception {
        // Worked numbers: 8.00 earned, then ten withdrawals of 0.50 (5.00 in total) leave 3.00.
        Session p = provider("13500000001");
        earn(p, "13500000002");
        for (int i = 0; i < 10; i++) {
            call(p, "/account/drawCash", null, "cashFee", "0.5", "drawType", "1",
                    "payFeeAccount", "a@b.cn", "payFeeRealName", "张三", "drawPassword", hash(p.userId, "123456"));
        }
        MyWalletActivity w = wallet("3.00");
        // A withdrawal row on the wallet screen shows that its recent records loaded.
        waitFor(() -> textsOf(w).contains("-0.50 | 提现成功"));
        w.findViewById(R.id.rl_transaction_record).performClick();
        final TransactionRecordActivity t = next(TransactionRecordActivity.class);
        final RefreshListView records = (RefreshListView) t.findViewById(R.id.list_view);
        final ListView list = records.getListView();
        // The first page holds ten records: the ten withdrawals, all made after the income.
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertFalse(textsOf(t).contains("订单收入"));
        // Loading more asks for the page after the last id shown, which holds only the order
        // income, the eleventh record.
        Browse.loadMore(records);
        waitFor(() -> list.getAdapter().getCount() == 11);
        // Runs the tasks still queued so the new row is on screen before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(textsOf(t), textsOf(t).contains("+8.00 | 订单收入"));
    }

    /** Account, name, "all" fills in the balance, the password pad; wrong password: the server's message. */
    @Test
    public void withdrawAllWithPasswordPad() throws Exception {
        Session p = provider("13500000011");
        earn(p, "13500000012");
        // The balance is the single 8.00 order.
        MyWalletActivity w = wallet("8.00");
        w.findViewById(R.id.rl_extract_money).performClick();
        ExtractMoneyActivity e = next(ExtractMoneyActivity.class);
        ((EditText) e.findViewById(R.id.et_zfb_account)).setText("zs@alipay.cn");
        ((EditText) e.findViewById(R.id.et_zfb_name)).setText("张三");
        e.findViewById(R.id.tv_all_extract_money).performClick();
        // The "all" link copies the whole balance into the amount field, with two decimals.
        assertEquals("8.00", ((EditText) e.findViewById(R.id.et_extract_num)).getText().toString());
        e.findViewById(R.id.tv_extract_money).performClick();
        typePassword(e, "654321");
        // A wrong password closes the pad, so the button is tapped again to reopen it.
        waitToast("提现密码错误");
        e.findViewById(R.id.tv_extract_money).performClick();
        typePassword(e, "123456");
        waitFor(e::isFinishing);
        assertEquals("提现成功", toast());
        MyWalletActivity after = wallet("0.00");
        // After the withdrawal the wallet shows the payee as name(account) and an 8.00 debit.
        waitFor(() -> textsOf(after).contains("张三(zs@alipay.cn) | ") && textsOf(after).contains("-8.00 | 提现成功"));
    }

    /** Refused with the dialog while a balance remains; with none, confirm, password, drawBond. */
    @Test
    public void bondRefundOnlyWithoutBalance() throws Exception {
        Session p = provider("13500000021");
        String bond = call(p, "/account/createBondOrder", null).getAsJsonObject("orderInfo").get("bondOrderId").getAsString();
        assertEquals("success", TestEnv.post("/alipay/notify", "out_trade_no", bond, "trade_status", "TRADE_SUCCESS"));
        earn(p, "13500000022");
        MyWalletActivity w = wallet("8.00");
        w.findViewById(R.id.rl_extract_bond).performClick();
        ExtractBondActivity b = next(ExtractBondActivity.class);
        // The screen shows a 100.00 bond.
        assertTrue(textsOf(b).contains("100.00"));
        b.findViewById(R.id.tv_extract_bond).performClick();
        // While 8.00 of balance remains, the tap shows a refusal dialog instead of the password
        // pad.
        assertTrue(textsOf(b).contains("当前有未完成的订单，暂时不能提取保证金"));
        click(b, "确定");
        // Confirming the dialog only dismisses it; the pad stays hidden.
        assertEquals(View.GONE, b.findViewById(R.id.password_input).getVisibility());

        // Withdrawing all 8 brings the balance to 0.00, the state in which a bond refund is
        // allowed.
        call(p, "/account/drawCash", null, "cashFee", "8", "drawType", "1",
                "payFeeAccount", "a", "payFeeRealName", "b", "drawPassword", hash(p.userId, "123456"));
        b.finish();
        wallet("0.00").findViewById(R.id.rl_extract_bond).performClick();
        ExtractBondActivity b2 = next(ExtractBondActivity.class);
        b2.findViewById(R.id.tv_extract_bond).performClick();
        click(b2, "确定");
        typePassword(b2, "123456");
        waitFor(b2::isFinishing);
        assertEquals("保证金提取成功", toast());
        assertEquals("0.00", call(p, "GET /account/getBalance", null)
                .getAsJsonObject("accountInfo").get("bonder").getAsString());
    }

    /** The SMS code from the stand-in and two matching entries; then the new password withdraws (at the stand-in). */
    @Test
    public void changeWithdrawalPassword() throws Exception {
        Session p = provider("13500000031");
        earn(p, "13500000032");
        PasswordModifyActivity m = Robolectric.buildActivity(PasswordModifyActivity.class).setup().get();
        // Only the first four digits of the phone are shown; the other seven are masked.
        assertTrue(textsOf(m).contains("1350*******"));
        m.findViewById(R.id.tv_query_code).performClick();
        waitFor(() -> SERVER.lastSmsCode("13500000031") != null);
        ((EditText) m.findViewById(R.id.verification_code_input)).setText(SERVER.lastSmsCode("13500000031"));
        ((EditText) m.findViewById(R.id.et_pay_num)).setText("111222");
        ((EditText) m.findViewById(R.id.et_again_pay_num)).setText("111223");
        m.findViewById(R.id.save).performClick();
        // 111222 and 111223 differ, so the screen refuses to save and stays open.
        assertEquals("两次输入的密码不一致", toast());
        ((EditText) m.findViewById(R.id.et_again_pay_num)).setText("111222");
        m.findViewById(R.id.save).performClick();
        waitFor(m::isFinishing);

        // 2 withdrawn with the new password's hash leaves 6 of 8, which the wallet must show.
        call(p, "/account/drawCash", null, "cashFee", "2", "drawType", "1",
                "payFeeAccount", "a@b.cn", "payFeeRealName", "李四", "drawPassword", hash(p.userId, "111222"));
        wallet("6.00");
    }

    // ------------------------------------------------------------ rules

    /** The withdrawal checks: empty fields, over the balance, zero, a balance of 0. */
    @Test
    public void withdrawalChecks() {
        // A plain login with no provider setup, since only the screen's own checks run here.
        TestEnv.login("13500000041");
        ExtractMoneyActivity e = Robolectric.buildActivity(ExtractMoneyActivity.class,
                new Intent().putExtra("moneyNum", "5.00")).setup().get();
        View button = e.findViewById(R.id.tv_extract_money);
        View pad = e.findViewById(R.id.password_input);
        EditText amount = (EditText) e.findViewById(R.id.et_extract_num);
        amount.setText("3");
        // The account and name are still empty, so a valid amount alone is refused.
        button.performClick();
        assertEquals("请填写完整的提现信息", toast());
        ((EditText) e.findViewById(R.id.et_zfb_account)).setText("a@b.cn");
        ((EditText) e.findViewById(R.id.et_zfb_name)).setText("王五");
        amount.setText("5.01");
        // 5.01 is over 5.00: a warning shows while typing, and the tap keeps the pad hidden.
        assertTrue(textsOf(e).contains("输入金额超过可提现余额"));
        button.performClick();
        assertEquals(View.GONE, pad.getVisibility());
        amount.setText("0");
        button.performClick();
        assertEquals(View.GONE, pad.getVisibility());
        // Zero and a lone "." are refused like an amount over the limit.
        amount.setText(".");
        button.performClick();
        assertEquals(View.GONE, pad.getVisibility());
        amount.setText("5");
        // 5 is exactly the limit, so the hint returns and the tap opens the pad.
        assertTrue(textsOf(e).contains("最多可提现5.00元"));
        button.performClick();
        assertEquals(View.VISIBLE, pad.getVisibility());
        // The pad's close button hides it again without withdrawing.
        e.findViewById(R.id.tv_colse).performClick();
        assertEquals(View.GONE, pad.getVisibility());
    }
}
