/*
 * Robolectric tests for the messages tab in MainActivity and for OfficialNoticeActivity's notice
 * lists. The first test builds real data through TestEnv sessions and an in-app chat: an order
 * notice, a sent chat and an unread chat. It then checks the merged list's row order, its contents
 * and red dots, and which screen each row opens with which extras. The second test seeds eleven
 * paid orders to exercise paging by 10, the end-of-list toast, and a pull-to-refresh that empties
 * the list. It does this by deleting the user's notices from the server's store.
 */
package com.valrono.mastermarket;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.chat.Util.MessageHelper;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.news.OfficialNotice.OfficialNoticeActivity;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.PreferenceUtils;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The messages tab and the notice lists. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        // Clears shared state so each test's sessions, orders and notices start empty.
        TestEnv.reset();
    }

    /** Notice rows with contents and red dots, chats newest first with badges; rows open their screens. */
    @Test
    public void messagesTabShowsNoticesAndChats() {
        // Three fresh phones: B and C only get server sessions, while A is logged in through the
        // app and owns the screens.
        String a = OrderFlow.phone(), b = OrderFlow.phone(), c = OrderFlow.phone();
        TestEnv.Session peer = TestEnv.session(b);
        TestEnv.session(c);
        OrderFlow.appLogin(a);
        TestEnv.paidOrder(TestEnv.me(), 5, 1);                        // an order notice for A
        String avatar = TestEnv.SERVER.baseUrl() + "/seed/avatar_default.png";    // raw, as the provider page passes it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening the chat from a bare host activity with B's id, nickname, raw avatar and userId
        // creates A's conversation with B; the wait requires the single sent row to reach SUCCESS.
        ChatActivity chat = TestEnv.open(ChatActivity.class, () -> ChatActivity.toChatActivity(host, b, "B", avatar, peer.userId));
        ((EditText) chat.findViewById(R.id.text_input)).setText("你好");
        chat.findViewById(R.id.send_btn).performClick();
        TestEnv.waitFor(() -> ChatTest.rows(chat) == 1 && ChatTest.statusOf(chat, 0) == EMMessage.Status.SUCCESS);
        // C writes to A, so A now has exactly one unread message, from C.
        TestEnv.chat(c, a, "在吗");
        TestEnv.waitFor(() -> MessageHelper.getInstance().getUnreadMsgCountTotal() == 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_news).performClick();
        ListView list = ((RefreshListView) main.findViewById(R.id.list_view)).getListView();
        // Waits for five rows; the asserts below check rows 0, 1, 3 and 4.
        TestEnv.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals(Arrays.asList("官方公告", "欢迎来到大神集市，新用户首单立减。"), TestEnv.texts(row(list, 0)).subList(0, 2));
        assertTrue(row(list, 0).findViewById(R.id.red_dot).getVisibility() == View.VISIBLE);
        assertTrue(TestEnv.texts(row(list, 1)).get(1).startsWith("订单已支付"));
        assertTrue(row(list, 1).findViewById(R.id.red_dot).getVisibility() == View.VISIBLE);
        // C's row shows the unread count, then a name of 用户 plus the phone from index 7 on, which
        // for an 11-digit number such as 13100000009 gives 用户0009, then the message.
        assertEquals(Arrays.asList("1", "用户" + c.substring(7), "在吗"), TestEnv.texts(row(list, 3)));
        assertEquals(Arrays.asList("B", "你好"), TestEnv.texts(row(list, 4)));
        TestEnv.chat(c, a, "还在吗");                              // Main in front: the row follows
        TestEnv.waitFor(() -> TestEnv.texts(row(list, 3)).contains("还在吗"));

        row(list, 4).performClick();                          // A's own conversation: peer's id and avatar resized
        Intent open = TestEnv.started(ChatActivity.class);
        assertEquals(peer.userId, open.getStringExtra("userId"));
        // The list must hand ChatActivity the avatar after OssUtil.getAvatar2, not the raw URL the
        // chat was opened with.
        assertEquals(OssUtil.getAvatar2(avatar), open.getStringExtra("headPhoto"));
        row(list, 1).performClick();
        assertEquals("2", TestEnv.started(OfficialNoticeActivity.class).getStringExtra("type"));
        // Opening the order notices must change the stored order-notice see time; the check only
        // requires that it differs from the compared value.
        assertNotEquals("20170531104602", PreferenceUtils.getOrderNoticeSeeTime(main));
        row(list, 0).performClick();
        assertEquals("1", TestEnv.started(OfficialNoticeActivity.class).getStringExtra("type"));
        // C's conversation row passes C's phone as hxId.
        row(list, 3).performClick();
        assertEquals(c, TestEnv.started(ChatActivity.class).getStringExtra("hxId"));
    }

    /** Order notices page by 10 and open their order; after the last page no request goes out; an empty refresh clears; official ones by tag. */
    @Test
    public void noticeListsPageAndOpenOrders() throws Exception {
        // Eleven paid orders are one more than a page of 10, so the second page holds exactly one
        // notice.
        OrderFlow.appLogin(OrderFlow.phone());
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            orders.add(TestEnv.paidOrder(TestEnv.me(), 5, 1));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfficialNoticeActivity notices = TestEnv.open(OfficialNoticeActivity.class,
                () -> OfficialNoticeActivity.toOfficialNoticeActivity(host, "2"));
        RefreshListView list = (RefreshListView) notices.findViewById(R.id.lv_official_notice);
        TestEnv.waitFor(() -> Browse.rows(list) == 10);
        assertEquals("订单消息", TestEnv.text(notices, R.id.title));
        Browse.loadMore(list);
        assertEquals(11, Browse.rows(list));
        // The first scroll past the end gets an empty page and shows the no-more toast; the second
        // scroll then checks that no further load starts.
        Browse.scrollToEnd(list);
        TestEnv.waitFor(() -> "暂无订单消息".equals(TestEnv.toast()));
        Browse.scrollToEnd(list);
        assertEquals(false, TestEnv.field(list, "isLoading"));    // load-more is closed: no request starts

        ListView l = list.getListView();
        l.getAdapter().getView(10, null, l).performClick();   // the oldest: the first order
        assertEquals(orders.get(0), TestEnv.started(OrderDetailActivity.class).getStringExtra("order_id"));
        Object store = TestEnv.field(TestEnv.SERVER, "store");           // the server has none left: a pull empties the list
        String me = TestEnv.me().userId;
        // Holding the store's monitor keeps the removal from interleaving with any server code
        // that locks the same object.
        synchronized (store) {
            // Only the current user's notices are removed; notices of other users stay.
            TestEnv.<List<?>>field(store, "notices").removeIf(n -> me.equals(TestEnv.field(n, "userId")));
        }
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.findViewById(R.id.swipe_refresh);
        // Marking the swipe as refreshing first lets the wait prove that the empty response was
        // handled and the spinner was turned off.
        swipe.setRefreshing(true);
        Browse.pullToRefresh(list);
        TestEnv.waitFor(() -> Browse.rows(list) == 0 && !swipe.isRefreshing());

        // Type "1" opens the official list, whose rows must be filtered by tag: one known text is
        // present and another is absent.
        OfficialNoticeActivity official = TestEnv.open(OfficialNoticeActivity.class,
                () -> OfficialNoticeActivity.toOfficialNoticeActivity(host, "1"));
        RefreshListView officialList = (RefreshListView) official.findViewById(R.id.lv_official_notice);
        TestEnv.waitFor(() -> Browse.rows(officialList) > 0);
        String shown = TestEnv.textsOf(official);
        // The screen text is passed as the failure message, so a failing run prints what was
        // shown.
        assertTrue(shown, shown.contains("欢迎来到大神集市") && !shown.contains("大神须知"));
    }

    // ---- helpers ----

    private static View row(ListView list, int i) {
        // Builds a fresh row view with a null convertView, so each call reflects the adapter's
        // current data.
        return list.getAdapter().getView(i, null, list);
    }
}
