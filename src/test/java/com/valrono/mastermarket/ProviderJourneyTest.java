/*
 * Walks one new user at a time through becoming a provider: ID-card check and password, skill
 * application and bond, provider settings, and the states the provider hub shows. Each test after
 * the first builds its user with server calls in stepDone, signs it in with start, and drives the
 * screens from the Me tab. openHub reaches the hub only once that tab shows the expected label.
 * Activity results are handed back by hand with receiveResult, and uploads are waited out with
 * uploaded. What the server stored is read back with blocking NetWork calls (pageData, authState)
 * or by fetching the stored file.
 */
package com.valrono.mastermarket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PaidPayer;
import com.valrono.mastermarket.bean.PhotoItemBean;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.mine.MineData.MineDataActivity;
import com.valrono.mastermarket.module.mine.SelectPhotos.SelectPhotosActivity;
import com.valrono.mastermarket.module.providerAuth.ApplyProvider.ApplyProviderActivity;
import com.valrono.mastermarket.module.providerAuth.BondExplain.BondExplainActivity;
import com.valrono.mastermarket.module.providerAuth.BondPay.BondPayActivity;
import com.valrono.mastermarket.module.providerAuth.IDCardAuth.IDCardAuthActivity;
import com.valrono.mastermarket.module.providerAuth.SkillAuth.SkillAuthActivity;
import com.valrono.mastermarket.module.providerAuth.passwordInit.InitPasswordActivity;
import com.valrono.mastermarket.module.providerAuth.providerAuth.ProviderAuthActivity;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.module.providerSet.ProviderSetActivity;
import com.valrono.mastermarket.module.providerSet.areasSelect.AreasSelectActivity;
import com.valrono.mastermarket.module.providerSet.goodHero.GoodHeroActivity;
import com.valrono.mastermarket.module.providerSet.goodPosition.GoodPositionActivity;
import com.valrono.mastermarket.module.providerSet.robOrderSet.RobOrderSetActivity;
import com.valrono.mastermarket.module.providerSkill.ProviderSkillActivity;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.utlis.CameraFileUtils;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.storage.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user taken step by step from the Me tab to a provider whose settings show on the skill
 * page. Each step starts from its own user, brought over the stand-in to where the step before ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderJourneyTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @Test
    public void idCardAndPassword() throws Exception {
        // Starts from a user with nothing set up, so the hub offers the ID-card check and the king
        // button is not yet usable.
        MainActivity main = start("13400000001");
        ProviderAuthActivity hub = openHub(main, "申请成为大神");
        assertTrue(hub.findViewById(R.id.id_card_auth_btn).isEnabled());
        assertGame(hub, R.id.king_btn, "去认证", false);           // no password yet
        hub.findViewById(R.id.id_card_auth_btn).performClick();
        final IDCardAuthActivity idc = TestEnv.next(IDCardAuthActivity.class);
        final TextView info = (TextView) idc.findViewById(R.id.info_state_tv);
        // Waits for the screen's profile check to come back before picking photos.
        TestEnv.waitFor(() -> "去完善".contentEquals(info.getText()));
        // Each pick waits for its upload to finish before the next tap is made.
        pick(idc, R.id.card_img_zm, image("front.png", Color.RED));
        pick(idc, R.id.card_img_bm, image("back.png", Color.GREEN));
        pick(idc, R.id.card_img_sc, image("self.png", Color.BLUE));
        assertFalse(idc.findViewById(R.id.commit_btn).isEnabled());    // profile not complete

        // the profile: the other fields as the profile screens send them, the profession on MineDataActivity
        String[][] fields = {{"nickName", "阿杰"}, {"headerImg", TestEnv.SERVER.baseUrl() + "/ymcx-carry-avatar/a.png"},
                {"gender", "1"}, {"birthday", "19950312"}, {"address", "北京 北京"}, {"mood", "稳"},
                {"tags", "[{\"tag\":\"上分\",\"color\":\"#FF5A5F\"}]"}};
        // Each profile field goes in its own UpdateUserInfo request carrying loginUserId, and each
        // request must return code 0. The profession is not in the list; it is set through
        // MineDataActivity below.
        for (String[] f : fields) {
            Map<String, String> m = new HashMap<>();
            m.put("loginUserId", UserManager.getUserId());
            m.put(f[0], f[1]);
            assertEquals(0, NetWork.getUserApi().UpdateUserInfo(m).toBlocking().first().getCode());
        }
        idc.findViewById(R.id.info_auth_btn).performClick();
        MineDataActivity md = TestEnv.next(MineDataActivity.class);
        final TextView name = (TextView) md.findViewById(R.id.item_name).findViewById(R.id.tv_mine_data_content);
        TestEnv.waitFor(() -> "阿杰".contentEquals(name.getText()));
        // The profession row opens a picker popup, and its submit button is pressed without
        // changing the selection.
        md.findViewById(R.id.item_profession).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.picker_submit).performClick();
        // Polls the server's page data rather than the screen, so this waits until the profession
        // has reached the server.
        TestEnv.waitFor(() -> "11111111".equals(pageData().getFlag()));
        md.findViewById(R.id.back).performClick();
        // Robolectric does not pass results between activities, so MineDataActivity's result is
        // handed to IDCardAuthActivity by hand. The screen must then show the profile as complete
        // and enable commit.
        shadowOf(idc).receiveResult(md.getIntent(), Activity.RESULT_OK, null);
        TestEnv.waitFor(() -> "已完善".contentEquals(info.getText()) && idc.findViewById(R.id.commit_btn).isEnabled());

        idc.findViewById(R.id.commit_btn).performClick();
        InitPasswordActivity pwd = TestEnv.next(InitPasswordActivity.class);
        ((EditText) pwd.findViewById(R.id.et_password)).setText("123456");
        ((EditText) pwd.findViewById(R.id.et_password2)).setText("654321");
        // Two different passwords are refused with a toast.
        pwd.findViewById(R.id.commit_btn).performClick();
        assertEquals("两次输入的密码不一致", TestEnv.toast());
        ((EditText) pwd.findViewById(R.id.et_password2)).setText("123456");
        shadowOf(Looper.getMainLooper()).idle();                       // ButterKnife takes one click per frame
        pwd.findViewById(R.id.commit_btn).performClick();
        // A matching pair closes InitPasswordActivity; handing its result back must close the
        // ID-card screen as well.
        TestEnv.waitFor(pwd::isFinishing);
        shadowOf(idc).receiveResult(pwd.getIntent(), Activity.RESULT_OK, null);
        assertTrue(idc.isFinishing());
        // the three photos are in the stand-in's storage
        String front = NetWork.getUserApi().getIdCardInfo(UserManager.getUserId()).toBlocking().first().getData()
                .getIdCardInfo().getIdcardImgFront();
        // The file the server stored must have as many bytes as the local front.png that was
        // picked.
        assertEquals(new File(FileUtils.getCachePath().getFile(), "front.png").length(), fetch(front).length);

        // Each openHub builds a new hub, so it is reopened after each change. While pending, the
        // ID card shows 审核中 and the king button becomes enabled. After the admin approval it shows
        // 认证成功.
        hub = openHub(main, "申请成为大神");
        assertEquals("审核中", ((TextView) hub.findViewById(R.id.id_card_auth_state)).getText().toString());
        assertGame(hub, R.id.king_btn, "去认证", true);
        TestEnv.post("/admin/approveIdCard", "userId", UserManager.getUserId());
        hub = openHub(main, "申请成为大神");
        assertEquals("认证成功", ((TextView) hub.findViewById(R.id.id_card_auth_state)).getText().toString());
    }

    @Test
    public void skillApplicationAndBond() throws Exception {
        // Starts from a user past step 1, with the ID card approved and the password set.
        MainActivity main = start(stepDone("13400000011", 1));
        ApplyProviderActivity apply = apply(openHub(main, "申请成为大神"), R.id.king_btn);
        BondExplainActivity explain = TestEnv.next(BondExplainActivity.class);
        // Sending the application alone puts king's auth state at 1 on the server, before any bond
        // is paid.
        assertEquals(1, authState("king"));
        explain.findViewById(R.id.tv_pay_bond).performClick();
        BondPayActivity pay = TestEnv.next(BondPayActivity.class);
        assertEquals("100.00", ((TextView) pay.findViewById(R.id.tv_bond_price)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        // Without PaidPayer the bond payment fails. It is installed only around the second tap and
        // removed in finally.
        TestEnv.waitFor(() -> "支付失败".equals(TestEnv.toast()));
        PaidPayer.install();
        try {
            pay.findViewById(R.id.tv_pay).performClick();
            TestEnv.waitFor(() -> "支付成功".equals(TestEnv.toast()));
        } finally {
            PaidPayer.uninstall();
        }
        // Confirming the success dialog must close the pay screen and the two screens that led to
        // it.
        TestEnv.click(pay, "确定");
        assertTrue(pay.isFinishing() && explain.isFinishing() && apply.isFinishing());
        assertEquals("1", pageData().getHasBond());

        // with a bond: the second game's application ends in the dialog that closes the flow
        apply = apply(openHub(main, "申请成为大神"), R.id.lol_btn);
        // With a bond already paid, sending the lol application ends in a dialog whose confirm
        // closes the form, and lol also reaches state 1.
        TestEnv.click(apply, "确定");
        assertTrue(apply.isFinishing());
        assertEquals(1, authState("lol"));

        // After king is approved, the Me tab's row must read 我是大神. openHub waits for that label,
        // so reaching the hub is itself the check.
        TestEnv.post("/admin/approveSkill", "userId", UserManager.getUserId(), "gameId", "king");
        main.findViewById(R.id.tab_temple).performClick();
        openHub(main, "我是大神").finish();
    }

    @Test
    public void providerSettings() throws Exception {
        // Starts from a user past step 2: king approved with a bond, and lol applied for but not
        // approved.
        MainActivity main = start(stepDone("13400000021", 2));
        ProviderAuthActivity hub = openHub(main, "我是大神");
        assertGame(hub, R.id.king_btn, "修改大神资料", true);
        hub.findViewById(R.id.king_btn).performClick();
        final ProviderSetActivity set = TestEnv.next(ProviderSetActivity.class);
        final View orders = set.findViewById(R.id.bt_orders_switch);
        final View content = set.findViewById(R.id.ll_provider_content);
        // The settings load with orders on and the detail section hidden. Switching orders off
        // shows the section, and the public provider page then offers no directed orders.
        TestEnv.waitFor(() -> orders.isSelected() && content.getVisibility() == View.GONE);   // taking orders
        orders.performClick();
        TestEnv.waitFor(() -> !orders.isSelected() && content.getVisibility() == View.VISIBLE);
        assertTrue(TestEnv.textsOf(providerPage(set)).contains("暂不接单"));                     // no directed orders

        // three images and a video from the albums
        File dcim = new File(CameraFileUtils.getInst().getSystemPhotoPath());
        File[] images = {TestEnv.image(new File(dcim, "p1.jpg"), Color.RED), TestEnv.image(new File(dcim, "p2.jpg"), Color.GREEN),
                TestEnv.image(new File(dcim, "p3.jpg"), Color.BLUE)};
        // The video is inserted into the media store and queried back for the DATA path the store
        // assigned, and that file is then given content.
        android.content.ContentValues row = new android.content.ContentValues();     // a video in the media store
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        row.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/");
        row.put(MediaStore.Video.Media.DURATION, 5000);
        android.database.Cursor c = set.getContentResolver().query(set.getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row), null, null, null, null);
        c.moveToFirst();
        File video = new File(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
        c.close();
        TestEnv.write(video, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Registers an 8×8 frame at time 1 for this path, so the shadow retriever has a frame to
        // return for the video.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        int[] slots = {R.id.iv_image_one, R.id.iv_image_two, R.id.iv_image_three};
        // Each image slot opens the album picker, picks one image and waits for its upload.
        for (int i = 0; i < 3; i++) {
            album(set, slots[i], images[i]);
        }
        album(set, R.id.iv_video, video);
        // After the video upload, the play icon must be visible.
        assertEquals(View.VISIBLE, set.findViewById(R.id.iv_play).getVisibility());

        // the voice intro: recorded while held, uploaded, played back from the storage
        View voice = set.findViewById(R.id.rl_voice);
        // A release comes first with no press before it; the real press follows.
        TestEnv.touch(voice, MotionEvent.ACTION_UP, 10);                       // a release without a recording
        TestEnv.touch(voice, MotionEvent.ACTION_DOWN, 10);
        byte[] recorded = "ADTS-voice".getBytes("UTF-8");
        // The voice file is written into the capture folder while the press is held, so the
        // release has content to upload.
        TestEnv.write(new File(FileUtils.getVideoImageCapturePath().getFile(), "providerVoice.amr"), recorded);
        // Keeps the press held for 1100 ms before the release.
        Thread.sleep(1100);
        TestEnv.touch(voice, MotionEvent.ACTION_UP, 10);
        uploaded();
        assertEquals("点击试听", ((TextView) set.findViewById(R.id.tv_voice_explain)).getText().toString());
        final MediaPlayerHolder player = new MediaPlayerHolder();
        // Every media source reports a 1000 ms duration and no preparation delay, and each created
        // player is captured, so playback can be checked with isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player.mp = mp);
        // A press and release on the recorded intro plays it back.
        TestEnv.touch(voice, MotionEvent.ACTION_DOWN, 10);
        TestEnv.touch(voice, MotionEvent.ACTION_UP, 10);
        TestEnv.waitFor(() -> player.mp != null && player.mp.isPlaying());

        ((EditText) set.findViewById(R.id.et_provider_trait)).setText("稳定上分，语音指挥");
        ((EditText) set.findViewById(R.id.et_single_price)).setText("45");
        ((EditText) set.findViewById(R.id.et_hour_price)).setText("50");
        ((EditText) set.findViewById(R.id.et_single_price_lower)).setText("10");
        // The single price typed as 45 reads back as 39 once the lower price has been entered, and
        // 39 is also what the skill page must show.
        assertEquals("39", ((EditText) set.findViewById(R.id.et_single_price)).getText().toString());
        // Each picker gets the named items tapped by their text and saved, and its result is
        // handed back to the settings screen.
        pickAll(set, R.id.rl_good_hero, GoodHeroActivity.class, "李白", "韩信", "貂蝉");
        pickAll(set, R.id.rl_good_position, GoodPositionActivity.class, "打野", "中单");
        pickAll(set, R.id.rl_service, AreasSelectActivity.class, "QQ区");
        pickAll(set, R.id.rl_rob_order_set, RobOrderSetActivity.class, "钻石", "王者");
        // Saving sends all the settings; orders are then switched back on for the customer-side
        // checks.
        set.findViewById(R.id.tv_save).performClick();
        TestEnv.waitFor(() -> "保存成功".equals(TestEnv.toast()));
        orders.performClick();
        TestEnv.waitFor(orders::isSelected);

        // the customer side: the skill page and the page's order button
        ProviderSkillActivity.toProviderSkillActivity(main, UserManager.getUserId(), "king");
        final ProviderSkillActivity skill = TestEnv.next(ProviderSkillActivity.class);
        TestEnv.waitFor(() -> TestEnv.textsOf(skill).contains("稳定上分，语音指挥"));
        String shown = TestEnv.textsOf(skill);
        for (String s : new String[]{"李白", "韩信", "貂蝉", "打野", "中单", "39"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // With orders on again, the provider page offers 提交订单 instead of 暂不接单.
        assertTrue(TestEnv.textsOf(providerPage(set)).contains("提交订单"));
    }

    @Test
    public void hubStates() {
        // King is approved and lol is waiting for review, so the two buttons differ in both text
        // and enabled state.
        MainActivity main = start(stepDone("13400000031", 2));
        ProviderAuthActivity hub = openHub(main, "我是大神");
        assertGame(hub, R.id.king_btn, "修改大神资料", true);
        assertGame(hub, R.id.lol_btn, "审核中", false);
        // After the admin rejection, the lol button reopens the skill application, while king
        // still leads to the settings.
        TestEnv.post("/admin/rejectSkill", "userId", UserManager.getUserId(), "gameId", "lol");
        hub = openHub(main, "我是大神");
        assertGame(hub, R.id.lol_btn, "审核失败，重新认证", true);
        hub.findViewById(R.id.lol_btn).performClick();
        TestEnv.next(SkillAuthActivity.class);
        hub.findViewById(R.id.king_btn).performClick();
        TestEnv.next(ProviderSetActivity.class);
    }

    // ------------------------------------------------------------------ steps

    static class MediaPlayerHolder {
        /**
         * Written by the MediaPlayer create listener and read by the waitFor poll, so it is
         * volatile.
         */
        volatile android.media.MediaPlayer mp;
    }

    /** The user where step 1 (ID card approved, password set) or step 2 (king approved with a bond, lol sent) ends. */
    static String stepDone(String phone, int step) {
        // Step 1 gives the session an ID card and a password hashed with WalletTest.hash for its
        // user id. Step 2 adds a paid bond and the two skills. Any step other than 2 stops after
        // step 1.
        TestEnv.Session s = TestEnv.session(phone);
        TestEnv.idCard(s);
        TestEnv.call(s, "/account/setDrawPassword", null, "password", WalletTest.hash(s.userId, "123456"));
        if (step == 2) {
            // Creates a bond order and marks it paid by posting a TRADE_SUCCESS notify for its id
            // to the server.
            String bond = TestEnv.call(s, "/account/createBondOrder", null).getAsJsonObject("orderInfo").get("bondOrderId").getAsString();
            TestEnv.post("/alipay/notify", "out_trade_no", bond, "trade_status", "TRADE_SUCCESS");
            TestEnv.skill(s, "king", "ka2");   // the area the form sends (微信区)
            // lol is only submitted, never approved; hubStates expects it to still be under
            // review.
            TestEnv.call(s, "/user/postSkillInfo", null, "gameId", "lol", "roleName", "r", "areaId", "la1", "skillImg", "s");
        }
        return phone;
    }

    static MainActivity start(String phone) {
        // Logs the phone in and returns the MainActivity that the login starts.
        TestEnv.login(phone);
        return TestEnv.next(MainActivity.class);
    }

    /** The Me tab, once it shows the label, then its provider row. */
    static ProviderAuthActivity openHub(final MainActivity main, final String label) {
        // Idles the main looper so pending work runs before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_mine).performClick();
        final TextView manito = (TextView) main.findViewById(R.id.tv_manito);
        // the row does nothing until the page data is in
        TestEnv.waitFor(() -> label.contentEquals(manito.getText()) && main.findViewById(R.id.rl_manito).performClick()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        final ProviderAuthActivity hub = TestEnv.next(ProviderAuthActivity.class);
        // The hub counts as ready once lol_btn carries a tag.
        TestEnv.waitFor(() -> hub.findViewById(R.id.lol_btn).getTag() != null);
        return hub;
    }

    static void assertGame(Activity hub, int id, String text, boolean enabled) {
        TextView b = (TextView) hub.findViewById(id);
        assertEquals(text, b.getText().toString());
        assertEquals(enabled, b.isEnabled());
    }

    /** Game button, rules page, application form filled and sent; returns the form. */
    static ApplyProviderActivity apply(ProviderAuthActivity hub, int gameBtn) throws Exception {
        hub.findViewById(gameBtn).performClick();
        // The rules page's button leads on to the application form.
        TestEnv.next(SkillAuthActivity.class).findViewById(R.id.tv_pay_bond).performClick();
        ApplyProviderActivity apply = TestEnv.next(ApplyProviderActivity.class);
        apply.findViewById(R.id.tv_comit_info).performClick();
        // A first submit with the form empty is refused with a toast.
        assertEquals("请填写完整信息", TestEnv.toast());
        ((EditText) apply.findViewById(R.id.et_game_nickname)).setText("阿杰的号");
        ((Spinner) apply.findViewById(R.id.sp_service_area)).setSelection(1);
        // The file name includes the game button's id, so each game's skill photo is a separate
        // file.
        pick(apply, R.id.iv_skill_photo, image("skill" + gameBtn + ".png", Color.YELLOW));
        apply.findViewById(R.id.tv_comit_info).performClick();
        return apply;
    }

    /** A gallery pick: the tap opens the picker; the picked file comes back as a file Uri and uploads. */
    static void pick(Activity host, int trigger, File file) {
        host.findViewById(trigger).performClick();
        // The tap must start an ACTION_PICK intent. The file is handed back as its file Uri, and
        // the screen then uploads it.
        Intent picker = TestEnv.started();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        uploaded();
    }

    /** SelectPhotosActivity from a slot: the file's grid cell tapped, the result handed back, the upload done. */
    static void album(Activity host, int slot, File file) {
        host.findViewById(slot).performClick();
        final SelectPhotosActivity select = TestEnv.next(SelectPhotosActivity.class);
        TestEnv.waitFor(() -> select.findViewById(R.id.albums) != null);
        GridView grid = (GridView) select.findViewById(R.id.albums);
        // Clicks every grid cell whose image path equals the file's path, after which the picker
        // must be finishing.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (file.getPath().equals(((PhotoItemBean) grid.getAdapter().getItem(i)).getImageUri())) {
                grid.performItemClick(null, i, i);
            }
        }
        assertTrue(select.isFinishing());
        // The picker's own result code and result intent are handed back to the host.
        shadowOf(host).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        uploaded();
    }

    /** A picker screen: the named items tapped, saved, its result handed back. */
    static void pickAll(Activity host, int row, Class<? extends Activity> type, String... names) {
        host.findViewById(row).performClick();
        // Items are found and tapped by their visible text, then the picker's save button is
        // pressed.
        Activity picker = TestEnv.next(type);
        for (String n : names) {
            TestEnv.click(picker, n);
        }
        picker.findViewById(R.id.save).performClick();
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static ProviderPageActivity providerPage(Activity from) {
        ProviderPageActivity.toProviderPageActivity(from, UserManager.getUserId());
        final ProviderPageActivity page = TestEnv.next(ProviderPageActivity.class);
        // The provider page counts as ready once chat_btn is enabled.
        TestEnv.waitFor(() -> page.findViewById(R.id.chat_btn).isEnabled());
        return page;
    }

    static void uploaded() {
        // Waits until the most recent dialog is no longer showing; callers use it after each
        // upload.
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static com.valrono.mastermarket.bean.MinePageBean.UserPageData pageData() {
        // Reads the Me page data from the server with a blocking call, without going through any
        // screen.
        return NetWork.getUserApi().minePageData(UserManager.getUserId()).toBlocking().first().getData().getUserPageData();
    }

    static int authState(String gameId) {
        for (com.valrono.mastermarket.bean.GameAuthState s : NetWork.getProviderApi().getAuthState(UserManager.getUserId())
                .toBlocking().first().getData().getProviderAuths()) {
            if (s.getGameId().equals(gameId)) {
                return s.getState();
            }
        }
        // Returns 0 when the server lists no auth entry for the game.
        return 0;
    }

    /** A picture in the app's cache folder, the file a gallery pick hands back. */
    static File image(String name, int color) throws Exception {
        // Writes a picture of the given colour into the app's cache folder and returns that file.
        return TestEnv.image(new File(FileUtils.getCachePath().getFile(), name), color);
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the response in 4096-byte chunks until read returns no more bytes; at end of
            // stream it returns -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
