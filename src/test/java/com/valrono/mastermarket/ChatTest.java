/*
 * Tests chat between two users under Robolectric: one user is driven through the app's screens,
 * the other acts through TestEnv.session, TestEnv.provider and TestEnv.chat. Each test resets
 * TestEnv, takes phones from OrderFlow.phone, logs one user in with OrderFlow.appLogin and waits
 * for asynchronous delivery with TestEnv.waitFor. Results are read from the chat list's adapter:
 * rows() counts items, message() returns the Message, statusOf() reads its EMMessage status and
 * row() builds the item's view. Unread totals come from MessageHelper, and badge counts come from
 * the last BADGE_COUNT_UPDATE broadcast.
 */
package com.valrono.mastermarket;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.chat.Util.MessageHelper;
import com.valrono.mastermarket.module.chat.model.Message;
import com.valrono.mastermarket.module.chat.widget.EaseChatRowVoicePlayClickListener;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.news.mapper.ConversationMapper;
import com.valrono.mastermarket.module.news.model.Conversation;
import com.valrono.mastermarket.module.news.widget.ConversationItem;
import com.valrono.mastermarket.module.orderDetail.OrderDetailActivity;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.utlis.PreferenceUtils;
import com.valrono.mastermarket.view.photoview.EaseShowBigImageActivity;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import static com.valrono.mastermarket.TestEnv.open;
import static com.valrono.mastermarket.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat, receiving, and the unread and paging rules. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        // Only a reset runs here, with no shared fixture, so each test creates its own users.
        TestEnv.reset();
    }

    // ---- chat ----

    /** A writes B from B's provider page: text with emoji, album and camera images, voice; plays, views, resends; B reads and answers. */
    @Test
    public void chatSendsEveryKindAndPeerAnswers() throws Exception {
        String a = OrderFlow.phone(), b = OrderFlow.phone();
        // B is made a king provider so that B has a provider page with a chat button.
        TestEnv.Session provider = TestEnv.provider(b, "king", "ka1");
        OrderFlow.appLogin(a);
        String aId = TestEnv.me().userId;
        // The page is opened from a plain host activity; the wait on its provider field makes sure
        // the data has loaded before the chat button is tapped.
        ProviderPageActivity page = open(ProviderPageActivity.class, () -> ProviderPageActivity.toProviderPageActivity(
                Robolectric.buildActivity(Activity.class).setup().get(), provider.userId));
        TestEnv.waitFor(() -> TestEnv.field(page, "provider") != null);
        ChatActivity chat = open(ChatActivity.class, () -> page.findViewById(R.id.chat_btn).performClick());
        // The default nickname is 用户 followed by the characters of B's phone after the seventh.
        assertEquals("用户" + b.substring(7), text(chat, R.id.nick_name));

        ((EditText) chat.findViewById(R.id.text_input)).setText("你好[):]");
        chat.findViewById(R.id.send_btn).performClick();
        TestEnv.waitFor(() -> rows(chat) == 1);
        Spanned sent = (Spanned) ((TextView) row(chat, 0).findViewById(R.id.text_content)).getText();
        assertEquals("你好[):]", sent.toString());
        assertEquals(1, sent.getSpans(0, sent.length(), ImageSpan.class).length);

        ShadowActivity shadow = shadowOf(chat);
        // The album button must start an ACTION_PICK request. receiveResult then hands back a gray
        // PNG in the cache directory as the chosen picture, which adds row 2.
        chat.findViewById(R.id.album_btn).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(
                TestEnv.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"), Color.GRAY))));
        TestEnv.waitFor(() -> rows(chat) == 2);
        // Before the camera button, external storage is marked mounted and a media store provider
        // is registered. The camera Intent's EXTRA_OUTPUT path is filled with an image before the
        // result arrives with no data, the way a camera saves to the given path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mediaScanner();
        chat.findViewById(R.id.camera_btn).performClick();
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        TestEnv.image(new File(out.getPath()), Color.GRAY);
        shadow.receiveResult(camera, Activity.RESULT_OK, null);

        View talk = chat.findViewById(R.id.voice_input_btn);
        // A press, a move 80 px upward and a release there cancel the recording, so no row is
        // added.
        TestEnv.touch(talk, MotionEvent.ACTION_DOWN, 10);
        TestEnv.touch(talk, MotionEvent.ACTION_MOVE, -80);
        TestEnv.touch(talk, MotionEvent.ACTION_UP, -80);           // slid up: cancelled
        TestEnv.touch(talk, MotionEvent.ACTION_DOWN, 10);
        // The recorder's file is written before the release, and the 1100 ms sleep makes the
        // recording last past one second, so the voice row shows 1".
        TestEnv.write(new File((String) TestEnv.field(chat.findViewById(R.id.voice_recorder), "voiceFilePath")),
                "AAC-voice".getBytes(StandardCharsets.UTF_8));
        Thread.sleep(1100);
        TestEnv.touch(talk, MotionEvent.ACTION_UP, 10);
        TestEnv.waitFor(() -> rows(chat) == 4 && statusOf(chat, 3) == EMMessage.Status.SUCCESS);
        assertEquals("1\"", text(row(chat, 3), R.id.tv_voice_length));

        String voiceFile = ((EMVoiceMessageBody) message(chat, 3).getEmMessage().getBody()).getLocalUrl();
        // Registers a 1000 ms duration for the voice file so the media player can prepare it when
        // the bubble is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceFile),
                new ShadowMediaPlayer.MediaInfo(1000, 0));  // the device's decoder reads it as 1 s
        View voice = row(chat, 3);
        voice.findViewById(R.id.bubble).performClick();
        // isPlaying and currentPlayListener are static; stopping playback here keeps that shared
        // state from carrying into later steps.
        assertTrue(EaseChatRowVoicePlayClickListener.isPlaying);
        assertTrue(((AnimationDrawable) ((ImageView) voice.findViewById(R.id.voice_playing_img)).getDrawable()).isRunning());
        EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        // Row 1 is the album image, and tapping it must open the big-image viewer with a drawable
        // set.
        EaseShowBigImageActivity big = open(EaseShowBigImageActivity.class, () -> row(chat, 1).findViewById(R.id.bubble).performClick());
        assertNotNull(((ImageView) big.findViewById(R.id.big_image)).getDrawable());

        // The relay url is saved and pointed at port 1 so the send fails and the status icon
        // shows. After the url is restored, tapping that icon resends the same message, which
        // turns to SUCCESS without adding a sixth row.
        String relay = EMClient.relayUrl;
        EMClient.relayUrl = "http://127.0.0.1:1";           // offline: the send fails
        ((EditText) chat.findViewById(R.id.text_input)).setText("离线");
        chat.findViewById(R.id.send_btn).performClick();
        TestEnv.waitFor(() -> statusOf(chat, 4) == EMMessage.Status.FAIL);
        assertEquals(View.VISIBLE, row(chat, 4).findViewById(R.id.msg_status).getVisibility());
        EMClient.relayUrl = relay;
        row(chat, 4).findViewById(R.id.msg_status).performClick();
        TestEnv.waitFor(() -> statusOf(chat, 4) == EMMessage.Status.SUCCESS && rows(chat) == 5);
        for (int i = 0; i < 5; i++) {
            assertEquals(EMMessage.Status.SUCCESS, statusOf(chat, i));
        }

        // Logging in as B must show the five messages from A as unread, and opening the chat with
        // A must bring the total to 0.
        OrderFlow.appLogin(b);                               // B on the app: five unread from A
        TestEnv.waitFor(() -> MessageHelper.getInstance().getUnreadMsgCountTotal() == 5);
        ChatActivity answer = openChat(a, aId);
        assertEquals(5, rows(answer));
        assertEquals(0, MessageHelper.getInstance().getUnreadMsgCountTotal());
        assertEquals("1\"", text(row(answer, 3), R.id.tv_voice_length));
        // Row 2 is the camera image, which must also reach B with a drawable.
        assertNotNull(((ImageView) row(answer, 2).findViewById(R.id.image)).getDrawable());
        ((EditText) answer.findViewById(R.id.text_input)).setText("收到");
        answer.findViewById(R.id.send_btn).performClick();
        TestEnv.waitFor(() -> rows(answer) == 6 && statusOf(answer, 5) == EMMessage.Status.SUCCESS);
    }

    /** The order button: start in state 3 (chat from the order detail), complete in state 5; a guest goes to login. */
    @Test
    public void orderButtonStartsAndCompletesGame() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening a chat with no one logged in goes to LoginActivity instead.
        open(LoginActivity.class, () -> ChatActivity.toChatActivity(host, "x", "n", "", "1"));

        String a = OrderFlow.phone(), b = OrderFlow.phone();
        TestEnv.Session provider = TestEnv.provider(b, "king", "ka1");
        OrderFlow.appLogin(a);
        String order = TestEnv.order(TestEnv.me(), provider, 5, "grap");
        TestEnv.chat(b, a, "我准备好了");

        // The chat is opened from the order detail's chat button, so the order button there offers
        // start_game.
        OrderDetailActivity detail = OrderFlow.detail(order).get();
        TestEnv.waitFor(() -> detail.findViewById(R.id.chat_btn) != null && detail.findViewById(R.id.chat_btn).isShown());
        ChatActivity chat = open(ChatActivity.class, () -> detail.findViewById(R.id.chat_btn).performClick());
        TestEnv.waitFor(() -> rows(chat) == 1);
        assertEquals("我准备好了", text(row(chat, 0), R.id.text_content));
        assertEquals(chat.getString(R.string.start_game), text(chat, R.id.order_btn));
        chat.findViewById(R.id.order_btn).performClick();
        // Tapping start closes the chat, and the stored order state must then be 5.
        OrderFlow.waitFinishing(chat);
        assertEquals(5, OrderFlow.stored(order, "state"));

        // A chat opened with state 5 offers complete_game instead, and completing sets the stored
        // state to 9.
        ChatActivity again = open(ChatActivity.class, () -> ChatActivity.toChatActivity(detail, b, "n", "", provider.userId, order, 5));
        assertEquals(again.getString(R.string.complete_game), text(again, R.id.order_btn));
        again.findViewById(R.id.order_btn).performClick();
        OrderFlow.waitFinishing(again);
        assertEquals(9, OrderFlow.stored(order, "state"));
    }

    // ---- receiving ----

    /** In the open chat: shown, read, vibrate; backgrounded: a notification (unless switched off), badges. */
    @Test
    public void receivedMessageShowsInChatOrAsNotification() {
        String a = OrderFlow.phone(), b = OrderFlow.phone();
        TestEnv.Session peer = TestEnv.session(b);
        OrderFlow.appLogin(a);
        // The controller is kept so the test can later pause and stop the chat itself.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("hxId", b).putExtra("nickname", "B").putExtra("userId", peer.userId)).setup();
        ChatActivity chat = controller.get();
        TestEnv.chat(b, a, "在吗");
        TestEnv.waitFor(() -> rows(chat) == 1);
        assertEquals("在吗", text(row(chat, 0), R.id.text_content));
        // A message arriving in the open chat is read at once, so the unread count and the badge
        // both stay 0, while a vibration pattern is still set.
        assertEquals(0, MessageHelper.getInstance().getUnreadMsgCountTotal());
        assertEquals(0, badge());
        Context app = RuntimeEnvironment.getApplication();
        assertNotNull(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());

        // The chat is paused and stopped, and the activity manager reports this process as
        // IMPORTANCE_BACKGROUND, so the next message is handled as one for an app in the
        // background.
        controller.pause().stop();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestEnv.chat(b, a, "人呢");
        TestEnv.waitFor(() -> shadowOf(notifications).size() == 1);
        // The notification text is the sender's default nickname, a colon and the message.
        assertEquals("用户" + b.substring(7) + ": 人呢",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
        assertEquals(1, badge());

        // With chat notifications switched off, cancelAll clears the earlier one. The third
        // message must still raise the badge to 2 but post no notification.
        PreferenceUtils.setChatMessage(app, false);          // Settings: chat messages off
        notifications.cancelAll();
        TestEnv.chat(b, a, "还在吗");
        TestEnv.waitFor(() -> badge() == 2);
        assertEquals(0, shadowOf(notifications).size());
    }

    // ---- rules ----

    /** Only received messages count; opening a chat reads its conversation only; the row badge caps at 99+. */
    @Test
    public void unreadCounting() {
        String me = OrderFlow.phone(), p1 = OrderFlow.phone(), p2 = OrderFlow.phone();
        TestEnv.Session first = TestEnv.session(p1);
        TestEnv.session(p2);
        OrderFlow.appLogin(me);
        // A message this user sends to p1 must not count. Only the two from p1 and the one from p2
        // do, for a total of 3.
        MessageHelper.getInstance().sendMessage(EMMessage.createTxtSendMessage("mine", p1));
        TestEnv.chat(p1, me, "1");
        TestEnv.chat(p1, me, "2");
        TestEnv.chat(p2, me, "3");
        TestEnv.waitFor(() -> MessageHelper.getInstance().getUnreadMsgCountTotal() == 3);
        List<Conversation> rows = new ConversationMapper().call(MessageHelper.getInstance().loadConversations());
        // The mapped conversations put p2 first, since its message came last, with 1 unread; p1
        // follows with 2.
        assertEquals(p2, rows.get(0).getHxId());
        assertEquals(1, rows.get(0).getUnReadCount());
        assertEquals(2, rows.get(1).getUnReadCount());
        // Opening p1's chat reads only that conversation, which leaves p2's 1 unread.
        openChat(p1, first.userId);
        assertEquals(1, MessageHelper.getInstance().getUnreadMsgCountTotal());
        for (int i = 0; i < 100; i++) {
            TestEnv.chat(p2, me, "n" + i);
        }
        // 1 plus 100 new messages from p2 makes 101. ConversationItem must cap the row badge text
        // at 99+.
        TestEnv.waitFor(() -> MessageHelper.getInstance().getUnreadMsgCountTotal() == 101);
        Conversation many = new ConversationMapper().call(MessageHelper.getInstance().loadConversations()).get(0);
        ConversationItem item = new ConversationItem(RuntimeEnvironment.getApplication());
        item.setData(many);
        assertEquals("99+", text(item, R.id.news_num));
    }

    /** History already stored: the chat opens on the newest 20; each pull adds 20 older until none are left. */
    @Test
    public void pagingOlderMessages() throws Exception {
        String me = OrderFlow.phone(), peer = OrderFlow.phone();
        TestEnv.Session other = TestEnv.session(peer);
        TestEnv.session(me);
        // All 45 messages are stored before this user logs in, so the chat opens on history that
        // already exists.
        for (int i = 1; i <= 45; i++) {
            TestEnv.chat(peer, me, "m" + i);
        }
        OrderFlow.appLogin(me);
        ChatActivity chat = openChat(peer, other.userId);
        TestEnv.waitFor(() -> rows(chat) == 20);
        // The first page is the newest 20, which is m26 to m45, so m26 is at index 0.
        assertEquals("m26", message(chat, 0).getText());
        RefreshListView list = (RefreshListView) chat.findViewById(R.id.list_view);
        // Each pull adds up to 20 older messages: 20 to 40, then the last 5 to 45. A third pull
        // finds none left and stays at 45.
        int[] expected = {40, 45, 45};
        for (int n : expected) {
            Browse.pullToRefresh(list);
            TestEnv.waitFor(() -> rows(chat) == n);
        }
        assertEquals("m1", message(chat, 0).getText());
        assertEquals("m45", message(chat, 44).getText());
    }

    // ---- helpers ----

    static ChatActivity openChat(String hxId, String userId) {
        // The chat is launched from a fresh host activity. The wait for at least one row means the
        // conversation must already hold a message.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity chat = open(ChatActivity.class, () -> ChatActivity.toChatActivity(host, hxId, "", "", userId));
        TestEnv.waitFor(() -> rows(chat) > 0);
        return chat;
    }

    static int rows(ChatActivity chat) {
        return ((RefreshListView) chat.findViewById(R.id.list_view)).getListView().getAdapter().getCount();
    }

    static Message message(ChatActivity chat, int i) {
        return (Message) ((RefreshListView) chat.findViewById(R.id.list_view)).getListView().getAdapter().getItem(i);
    }

    static EMMessage.Status statusOf(ChatActivity chat, int i) {
        return message(chat, i).getEmMessage().status();
    }

    /** The row the chat's adapter makes for message i. */
    static View row(ChatActivity chat, int i) {
        ListView list = ((RefreshListView) chat.findViewById(R.id.list_view)).getListView();
        // getView is called with a null convertView, so each call builds a fresh row bound to
        // message i, not the view shown on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static int badge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = null;
        for (Intent i : sent) {
            // Only the last BADGE_COUNT_UPDATE broadcast counts, so the result is the most recent
            // badge value.
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) {
                last = i;
            }
        }
        // Returns -1 when no such broadcast was sent or it carries no badge_count extra.
        return last == null ? -1 : last.getIntExtra("badge_count", -1);
    }


    /** The device's media scanner, which Android asks about a camera's file:// output (it answers with the same file). */
    private static void mediaScanner() {
        ContentProvider scanner = new ContentProvider() {
            // The camera path asks the media store with a file path. The reply puts that same file
            // back as an EXTRA_STREAM file Uri.
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }

            // Every other provider method returns an empty answer; only call() is needed here.
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                return null;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String s, String[] a) {
                return 0;
            }

            public int update(Uri uri, ContentValues v, String s, String[] a) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        scanner.attachInfo(RuntimeEnvironment.getApplication(), info);
        // Registering the scanner under MediaStore.AUTHORITY routes content resolver requests for
        // the media store to it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
    }
}
