package com.valrono.mastermarket;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.myWallet.MyWalletActivity;
import com.valrono.mastermarket.module.myWallet.PasswordModify.PasswordModifyActivity;
import com.valrono.mastermarket.module.myWallet.TransactionRecord.TransactionRecordActivity;
import com.valrono.mastermarket.module.myWallet.extractBond.ExtractBondActivity;
import com.valrono.mastermarket.module.myWallet.extractMoney.ExtractMoneyActivity;
import com.valrono.mastermarket.utlis.MD5Utils;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static com.valrono.mastermarket.TestEnv.SERVER;
import static com.valrono.mastermarket.TestEnv.next;
import static com.valrono.mastermarket.TestEnv.textsOf;
import static com.valrono.mastermarket.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J33–J36: wallet, withdraw, bond refund, withdrawal password; the withdrawal checks and trade record signs. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    // ------------------------------------------------------------ helpers shared by MineTest and SettingsTest

    /** A signed POST to the stand-in as user {userId, token} (null: unsigned); params in the query, body JSON or empty. */
    static JsonObject call(String path, String[] user, String json, String... kv) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            boolean get = path.startsWith("GET ");
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path.substring(get ? 4 : 0) + q).openConnection();
            c.setRequestMethod(get ? "GET" : "POST");
            c.setDoOutput(!get);
            c.setRequestProperty("Content-Type", json != null ? "application/json" : "application/x-www-form-urlencoded");
            if (user != null) {
                c.setRequestProperty("Authorization", "nonce:1;token:" + user[1] + ";loginUserId:" + user[0] + ";signature:t;");
            }
            if (!get) {
                OutputStream out = c.getOutputStream();
                out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            JsonObject r = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
            assertEquals(path + ": " + r, 0, r.get("code").getAsInt());
            return r.getAsJsonObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A user logged in over HTTP only (the other party of an order). */
    static String[] user(String phone) {
        call("/sms/sendSms", null, null, "mobilePhone", phone, "type", "1");
        JsonObject u = call("/user/login", null, null, "mobilePhone", phone, "code", SERVER.lastSmsCode(phone),
                "deviceId", "t", "deviceType", "android").getAsJsonObject("userInfo");
        return new String[]{u.get("userId").getAsString(), u.get("token").getAsString()};
    }

    /** The user the app has logged in. */
    static String[] me() {
        UserBean.BaseUserInfo u = UserInfoCache.getInstance().getUserInfo();
        return new String[]{u.getUserId(), u.getToken()};
    }

    static String hash(String userId, String pwd) {
        return MD5Utils.getStringMD5(userId + MD5Utils.getStringMD5(pwd));
    }

    /** Logs the phone in through the app, makes it an approved "king" provider with withdrawal password 123456. */
    static String[] provider(String phone) {
        TestEnv.login(phone);
        String[] p = me();
        call("/user/postIDCardInfo", p, "{\"idcardImgFront\":\"f\",\"idcardImgBack\":\"b\",\"idcardImgOneself\":\"o\"}", "loginUserId", p[0]);
        TestEnv.post("/admin/approveIdCard", "userId", p[0]);
        call("/user/postSkillInfo", p, null, "loginUserId", p[0], "gameId", "king", "roleName", "r", "areaId", "ka1",
                "areaName", "QQ区", "skillImg", "s");
        TestEnv.post("/admin/approveSkill", "userId", p[0], "gameId", "king");
        call("/account/setDrawPassword", p, null, "loginUserId", p[0], "password", hash(p[0], "123456"));
        return p;
    }

    /** An 8.00 order by the buyer phone, paid (notify as the payment service), grabbed by p, played and completed. */
    static void earn(String[] p, String buyerPhone) throws Exception {
        String[] b = user(buyerPhone);
        String id = call("/order/quickCreate", b, null, "loginUserId", b[0], "gameId", "king", "areaId", "ka1", "areaName", "QQ区",
                "rankId", "kr1", "rankName", "青铜", "roundPrice", "8", "productNum", "1", "totalFee", "8").get("orderId").getAsString();
        String pay = call("/alipay/orderPrepay", b, null, "loginUserId", b[0], "orderId", id, "orderType", "order").get("result").getAsString();
        String tradeNo = URLDecoder.decode(pay.replaceAll(".*out_trade_no=([^&]*).*", "$1"), "UTF-8");
        assertEquals("success", TestEnv.post("/alipay/notify", "out_trade_no", tradeNo, "trade_status", "TRADE_SUCCESS"));
        call("/order/grap", p, null, "loginUserId", p[0], "orderId", id);
        call("/order/startGame", b, null, "loginUserId", b[0], "orderId", id);
        call("/order/complete", b, null, "loginUserId", b[0], "orderId", id);
    }

    /** The text of the latest toast (the app's centre toast or a plain one). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView v = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.text);
        return v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void waitText(final TextView v, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(v.getText().toString());
            }
        });
    }

    static void waitToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** Clicks the last shown view under the activity's window whose text is `text` (dialog buttons, tags). */
    static void click(android.app.Activity a, String text) {
        View hit = find(a.getWindow().getDecorView(), text, null);
        if (hit == null) {
            throw new AssertionError("no \"" + text + "\" on " + textsOf(a));
        }
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
    }

    private static View find(View v, String text, View hit) {
        if (!v.isShown()) {
            return hit;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            hit = v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                hit = find(((android.view.ViewGroup) v).getChildAt(i), text, hit);
            }
        }
        return hit;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(o);
                } catch (NoSuchFieldException e) {
                    if (c.getSuperclass() == null) {
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Types digits on the six-digit password pad. */
    static void typePassword(android.app.Activity a, String digits) {
        View pad = a.findViewById(R.id.password_input);
        assertEquals(View.VISIBLE, pad.getVisibility());
        for (char c : digits.toCharArray()) {
            pad.findViewById(a.getResources().getIdentifier("btn_" + c, "id", a.getPackageName())).performClick();
        }
    }

    static MyWalletActivity wallet(String balance) {
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitText((TextView) w.findViewById(R.id.tv_balance_num), balance);
        return w;
    }

    // ------------------------------------------------------------ jobs

    /** J33: balance and an order income from the stand-in; the records list pages by last id. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void walletShowsIncomeAndRecordsPage() throws Exception {
        String[] p = provider("13500000001");
        earn(p, "13500000002");
        for (int i = 0; i < 10; i++) {
            call("/account/drawCash", p, null, "loginUserId", p[0], "cashFee", "0.5", "drawType", "1",
                    "payFeeAccount", "a@b.cn", "payFeeRealName", "张三", "drawPassword", hash(p[0], "123456"));
        }
        MyWalletActivity w = wallet("3.00");
        waitFor(() -> textsOf(w).contains("-0.50 | 提现成功"));
        w.findViewById(R.id.rl_transaction_record).performClick();
        final TransactionRecordActivity t = next(TransactionRecordActivity.class);
        final ListView list = ((RefreshListView) t.findViewById(R.id.list_view)).getListView();
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertFalse(textsOf(t).contains("订单收入"));
        AbsListView.OnScrollListener end = field(list, "mOnScrollListener");
        shadowIdle();
        end.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() == 11);
        shadowIdle();
        assertTrue(textsOf(t), textsOf(t).contains("+8.00 | 订单收入"));
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** J34: account, name, "all" fills in the balance, the password pad; wrong password: the server's message. */
    @Test
    public void withdrawAllWithPasswordPad() throws Exception {
        String[] p = provider("13500000011");
        earn(p, "13500000012");
        MyWalletActivity w = wallet("8.00");
        w.findViewById(R.id.rl_extract_money).performClick();
        ExtractMoneyActivity e = next(ExtractMoneyActivity.class);
        ((EditText) e.findViewById(R.id.et_zfb_account)).setText("zs@alipay.cn");
        ((EditText) e.findViewById(R.id.et_zfb_name)).setText("张三");
        e.findViewById(R.id.tv_all_extract_money).performClick();
        assertEquals("8.00", ((EditText) e.findViewById(R.id.et_extract_num)).getText().toString());
        e.findViewById(R.id.tv_extract_money).performClick();
        typePassword(e, "654321");
        waitToast("提现密码错误");
        e.findViewById(R.id.tv_extract_money).performClick();
        typePassword(e, "123456");
        waitFor(e::isFinishing);
        assertEquals("提现成功", toast());
        MyWalletActivity after = wallet("0.00");
        waitFor(() -> textsOf(after).contains("张三(zs@alipay.cn) | ") && textsOf(after).contains("-8.00 | 提现成功"));
    }

    /** J35: refused with the dialog while a balance remains; with none, confirm, password, drawBond. */
    @Test
    public void bondRefundOnlyWithoutBalance() throws Exception {
        String[] p = provider("13500000021");
        String bond = call("/account/createBondOrder", p, null, "loginUserId", p[0]).getAsJsonObject("orderInfo").get("bondOrderId").getAsString();
        assertEquals("success", TestEnv.post("/alipay/notify", "out_trade_no", bond, "trade_status", "TRADE_SUCCESS"));
        earn(p, "13500000022");
        MyWalletActivity w = wallet("8.00");
        w.findViewById(R.id.rl_extract_bond).performClick();
        ExtractBondActivity b = next(ExtractBondActivity.class);
        assertTrue(textsOf(b).contains("100.00"));
        b.findViewById(R.id.tv_extract_bond).performClick();
        assertTrue(textsOf(b).contains("当前有未完成的订单，暂时不能提取保证金"));
        click(b, "确定");
        assertEquals(View.GONE, b.findViewById(R.id.password_input).getVisibility());

        call("/account/drawCash", p, null, "loginUserId", p[0], "cashFee", "8", "drawType", "1",
                "payFeeAccount", "a", "payFeeRealName", "b", "drawPassword", hash(p[0], "123456"));
        b.finish();
        wallet("0.00").findViewById(R.id.rl_extract_bond).performClick();
        ExtractBondActivity b2 = next(ExtractBondActivity.class);
        b2.findViewById(R.id.tv_extract_bond).performClick();
        click(b2, "确定");
        typePassword(b2, "123456");
        waitFor(b2::isFinishing);
        assertEquals("保证金提取成功", toast());
        assertEquals("0.00", call("GET /account/getBalance", p, null, "loginUserId", p[0])
                .getAsJsonObject("accountInfo").get("bonder").getAsString());
    }

    /** J36: the SMS code from the stand-in and two matching entries; then the new password withdraws. */
    @Test
    public void changeWithdrawalPassword() throws Exception {
        String[] p = provider("13500000031");
        earn(p, "13500000032");
        PasswordModifyActivity m = Robolectric.buildActivity(PasswordModifyActivity.class).setup().get();
        assertTrue(textsOf(m).contains("1350*******"));
        m.findViewById(R.id.tv_query_code).performClick();
        waitFor(() -> SERVER.lastSmsCode("13500000031") != null);
        ((EditText) m.findViewById(R.id.verification_code_input)).setText(SERVER.lastSmsCode("13500000031"));
        ((EditText) m.findViewById(R.id.et_pay_num)).setText("111222");
        ((EditText) m.findViewById(R.id.et_again_pay_num)).setText("111223");
        m.findViewById(R.id.save).performClick();
        assertEquals("两次输入的密码不一致", toast());
        ((EditText) m.findViewById(R.id.et_again_pay_num)).setText("111222");
        m.findViewById(R.id.save).performClick();
        waitFor(m::isFinishing);

        ExtractMoneyActivity e = Robolectric.buildActivity(ExtractMoneyActivity.class,
                new android.content.Intent().putExtra("moneyNum", "8.00")).setup().get();
        ((EditText) e.findViewById(R.id.et_zfb_account)).setText("a@b.cn");
        ((EditText) e.findViewById(R.id.et_zfb_name)).setText("李四");
        ((EditText) e.findViewById(R.id.et_extract_num)).setText("2");
        e.findViewById(R.id.tv_extract_money).performClick();
        typePassword(e, "111222");
        waitFor(e::isFinishing);
        wallet("6.00");
    }

    // ------------------------------------------------------------ rules

    /** The withdrawal checks: empty fields, over the balance, zero, a balance of 0. */
    @Test
    public void withdrawalChecks() {
        TestEnv.login("13500000041");
        ExtractMoneyActivity e = Robolectric.buildActivity(ExtractMoneyActivity.class,
                new android.content.Intent().putExtra("moneyNum", "5.00")).setup().get();
        View button = e.findViewById(R.id.tv_extract_money);
        View pad = e.findViewById(R.id.password_input);
        EditText amount = (EditText) e.findViewById(R.id.et_extract_num);
        amount.setText("3");
        button.performClick();
        assertEquals("请填写完整的提现信息", toast());
        ((EditText) e.findViewById(R.id.et_zfb_account)).setText("a@b.cn");
        ((EditText) e.findViewById(R.id.et_zfb_name)).setText("王五");
        amount.setText("5.01");
        assertTrue(textsOf(e).contains("输入金额超过可提现余额"));
        button.performClick();
        assertEquals(View.GONE, pad.getVisibility());
        amount.setText("0");
        button.performClick();
        assertEquals(View.GONE, pad.getVisibility());
        amount.setText("5");
        assertTrue(textsOf(e).contains("最多可提现5.00元"));
        button.performClick();
        assertEquals(View.VISIBLE, pad.getVisibility());
        e.findViewById(R.id.tv_colse).performClick();
        assertEquals(View.GONE, pad.getVisibility());
    }

    /** The trade record signs: income +, withdrawal -, failed withdrawal + (adapter rows from records). */
    @Test
    public void tradeRecordSigns() {
        com.valrono.mastermarket.bean.TradeRecordsBean b = new com.google.gson.Gson().fromJson("{\"tradeRecords\":["
                + "{\"id\":\"1\",\"otherNickName\":\"a\",\"tradeTime\":\"20240102030405\",\"state\":\"1\",\"action\":\"1\",\"fee\":\"8.00\"},"
                + "{\"id\":\"2\",\"otherNickName\":\"b\",\"tradeTime\":\"20240102030405\",\"state\":\"1\",\"action\":\"10\",\"fee\":\"3.00\"},"
                + "{\"id\":\"3\",\"otherNickName\":\"c\",\"tradeTime\":\"20240102030405\",\"state\":\"0\",\"action\":\"10\",\"fee\":\"2.00\"}]}",
                com.valrono.mastermarket.bean.TradeRecordsBean.class);
        com.valrono.mastermarket.adapter.TransactionRecordAdapter a =
                new com.valrono.mastermarket.adapter.TransactionRecordAdapter(org.robolectric.RuntimeEnvironment.getApplication());
        a.setData(b.getTradeRecords());
        assertEquals(4, a.getCount());
        String[] want = {"订单收入 | +8.00", "提现成功 | -3.00", "提现失败 | +2.00"};
        for (int i = 1; i < 4; i++) {
            View row = a.getView(i, null, null);
            String t = ((TextView) row.findViewById(R.id.tv_transaction_type)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_transaction_money)).getText();
            assertEquals(want[i - 1], t);
        }
    }
}
