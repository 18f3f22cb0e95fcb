package com.valrono.mastermarket;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valrono.mastermarket.TestEnv.Session;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Providers and comments made over the stand-in the way the provider path does (the browse tests'
 * fixture; other tests make their providers with provider() too), and the RefreshListView helpers
 * (rows, paging, refresh) every list test uses.
 */
final class Browse {

    static final String FILTER_GAME = "lol";
    static String twoGameProvider;
    static String commentProvider;
    private static boolean made;

    private Browse() {
    }

    /** A user who went the provider path: ID card and skill approved, profile set, then configured. */
    static Session provider(String phone, String nick, String gender, String game, String price,
                            String positions, String areas, String heros, String resources) {
        Session a = TestEnv.provider(phone, game, areas.split(",")[0]);
        TestEnv.call(a, "/user/updateUserInfo", null, "nickName", nick, "gender", gender);
        config(a, game, price, positions, areas, heros, resources);
        return a;
    }

    static void config(Session a, String game, String price, String positions, String areas, String heros, String resources) {
        String list = ("positions=" + positions.replace(",", "&positions=") + "&areas=" + areas.replace(",", "&areas=")
                + "&heros=" + heros.replace(",", "&heros="));
        TestEnv.call(a, "/provider/updateUserConfig?" + list, resources, "gameId", game, "roundPrice", price);
    }

    /** The stand-in's providers for the browse tests, made once per JVM. */
    static synchronized void fixture() {
        if (made) {
            return;
        }
        made = true;
        // Filter set: M matches every filter below, each D differs from M in one of them.
        provider("13100000101", "筛选M", "2", FILTER_GAME, "30", "lp3", "la2", "lh3", null);
        provider("13100000102", "筛选D1", "2", FILTER_GAME, "30", "lp1", "la2", "lh3", null);
        provider("13100000103", "筛选D2", "2", FILTER_GAME, "60", "lp3", "la2", "lh3", null);
        provider("13100000104", "筛选D3", "2", FILTER_GAME, "30", "lp3", "la3", "lh3", null);
        provider("13100000105", "筛选D4", "1", FILTER_GAME, "30", "lp3", "la2", "lh3", null);
        provider("13100000106", "筛选D5", "2", FILTER_GAME, "30", "lp3", "la2", "lh4", null);
        for (int i = 1; i <= 12; i++) {
            provider("131000002" + (i < 10 ? "0" : "") + i, "浏览" + (i < 10 ? "0" : "") + i, "1", FILTER_GAME,
                    String.valueOf(10 + i), "lp2", "la1", "lh1", null);
        }
        Session two = provider("13100000008", "双修大神", "2", "king", "16", "kp2", "ka1", "kh3", null);
        TestEnv.skill(two, "lol", "la1");
        config(two, "lol", "18", "lp4", "la1", "lh5", null);
        twoGameProvider = two.userId;
        String img = TestEnv.SERVER.baseUrl() + "/seed/skill_p1_1.png";
        Session p = provider("13100000301", "评论大神", "1", "king", "20", "kp1,kp2", "ka1", "kh1,kh2,kh4",
                "[{\"type\":1,\"resourceUrl\":\"" + img + "\",\"sort\":1},{\"type\":2,\"resourceUrl\":\"" + img
                        + ".mp4\",\"firstUrl\":\"" + img + "\",\"duration\":9},{\"type\":3,\"resourceUrl\":\"" + img
                        + "\",\"duration\":7}]");
        commentProvider = p.userId;
        Session buyer = TestEnv.session("13100000302");
        for (int i = 0; i < 21; i++) {   // 21 rated orders: 3 bad, 18 good
            String order = TestEnv.call(buyer, "/order/create", null, "providerId", p.userId, "gameId", "king", "unit", "1",
                    "price", "20", "productNum", "1", "totalFee", "20").get("orderId").getAsString();
            TestEnv.post("/alipay/notify", "out_trade_no", order, "trade_status", "TRADE_SUCCESS");
            TestEnv.call(p, "/order/grap", null, "orderId", order);
            TestEnv.call(buyer, "/order/startGame", null, "orderId", order);
            TestEnv.call(buyer, "/order/complete", null, "orderId", order);
            String s = i < 3 ? "1" : "5";
            TestEnv.call(buyer, "/order/comment", null, "orderId", order, "content", "评价" + i, "skillScore", s,
                    "serviceScore", s, "responseScore", s, "anonymous", "0");
        }
    }

    /** The rows of a RefreshListView's list (headers aside). */
    static int rows(RefreshListView list) {
        ListView l = list.getListView();
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Scrolls to the end and lets the list come to rest, as a user's fling does; waits for more rows. */
    static void loadMore(RefreshListView list) {
        int before = rows(list);
        scrollToEnd(list);
        TestEnv.waitFor(() -> rows(list) > before);
    }

    /** Scrolls to the end and lets the list come to rest, without waiting for rows. */
    static void scrollToEnd(RefreshListView list) {
        ListView l = list.getListView();
        l.setSelection(l.getCount() - 1);
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        l.layout(0, 0, 480, l.getMeasuredHeight());
        shadowOf(l).getOnScrollListener().onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A user's pull-to-refresh on the list. */
    static void pullToRefresh(RefreshListView list) {
        TestEnv.<SwipeRefreshLayout.OnRefreshListener>field(list.findViewById(R.id.swipe_refresh), "mListener").onRefresh();
    }
}
