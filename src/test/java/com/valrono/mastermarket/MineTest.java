/*
 * Robolectric tests for the Me tab and the profile screens: the tab's page data and row links,
 * every profile editor, the tag limits, and choosing an avatar from the album or the camera. Tests
 * log in through TestEnv, open MineDataActivity or the Me tab, and drive pickers, dialogs and
 * child activities by clicking views. They then wait for the UI, and in some tests also
 * UserInfoCache or the server's getUserInfo response, to reflect the change. Small helpers read a
 * MineDataItem's content, confirm a popup picker, and add a tag through the add dialog.
 */
package com.valrono.mastermarket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrono.mastermarket.bean.PhotoItemBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.mine.ContactService.ContactService;
import com.valrono.mastermarket.module.mine.MineData.MineDataActivity;
import com.valrono.mastermarket.module.mine.MineDataAutograph.MineDataAutographActivity;
import com.valrono.mastermarket.module.mine.MineDataName.MineDataNameActivity;
import com.valrono.mastermarket.module.mine.MineDataTag.MineDataTagActivity;
import com.valrono.mastermarket.module.mine.MineSet.SetActivity;
import com.valrono.mastermarket.module.mine.SelectPhotos.HeadPhotoCrop.HeadPhotoCropActivity;
import com.valrono.mastermarket.module.mine.SelectPhotos.SelectPhotosActivity;
import com.valrono.mastermarket.module.mine.widget.MineDataItem;
import com.valrono.mastermarket.module.myWallet.MyWalletActivity;
import com.valrono.mastermarket.module.providerAuth.providerAuth.ProviderAuthActivity;
import com.valrono.mastermarket.utlis.CameraFileUtils;
import com.valrono.mastermarket.utlis.storage.FileUtils;
import com.valrono.mastermarket.view.pickerview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.valrono.mastermarket.TestEnv.SERVER;
import static com.valrono.mastermarket.TestEnv.next;
import static com.valrono.mastermarket.TestEnv.textsOf;
import static com.valrono.mastermarket.TestEnv.waitFor;
import static com.valrono.mastermarket.TestEnv.call;
import static com.valrono.mastermarket.TestEnv.click;
import static com.valrono.mastermarket.TestEnv.field;
import static com.valrono.mastermarket.TestEnv.me;
import static com.valrono.mastermarket.TestEnv.toast;
import static com.valrono.mastermarket.TestEnv.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me tab, profile, avatar; the tag limits. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        // Clears logins, caches and server data so each test begins from a fresh account.
        TestEnv.reset();
    }

    /** Page data of a provider with an income; each row opens its screen. */
    @Test
    public void meTabShowsPageDataAndRows() throws Exception {
        // A provider with one income from a second account; the wait below expects the sum 8.00.
        TestEnv.Session p = WalletTest.provider("13500000101");
        WalletTest.earn(p, "13500000102");
        MainActivity main = next(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        waitText((TextView) main.findViewById(R.id.tv_sum), "8.00");
        // The nickname is 用户 plus the phone's last four digits, here 0101 from 13500000101.
        assertTrue(textsOf(main), textsOf(main).contains("用户0101"));
        assertTrue(textsOf(main).contains("我是大神"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_new_manito).getVisibility());
        int[] rows = {R.id.rl_wallet, R.id.iv_head_photo, R.id.rl_set, R.id.rl_contact_service, R.id.rl_manito};
        Class<?>[] screens = {MyWalletActivity.class, MineDataActivity.class, SetActivity.class, ContactService.class,
                ProviderAuthActivity.class};
        // The rows and screens arrays are parallel: index i pairs a clickable row with the
        // activity it must start.
        TestEnv.skipStarted();
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            TestEnv.started(screens[i]);
        }
    }

    /**
     * Reads a profile row's content as a string, so waits can compare it with expected text.
     */
    private static String content(Activity a, int item) {
        return ((MineDataItem) a.findViewById(item)).getContent().toString();
    }

    /**
     * Asserts that the popup is showing before tapping its submit button, so a picker that never
     * opened fails here.
     */
    private static void submit(PopupWindow picker) {
        assertTrue(picker.isShowing());
        picker.getContentView().findViewById(R.id.picker_submit).performClick();
    }

    /**
     * Taps the add tile, fills the most recent dialog with the tag and confirms it; the caller
     * checks the toast or the tag count.
     */
    private static void addTag(Activity t, String tag) {
        click(t, "+添加");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(tag);
        dialog.findViewById(R.id.dialog_positive).performClick();
    }

    /** The tag limits: at most 10 characters, at most 10 tags (the add tile goes, a recommended tap is refused). */
    @Test
    public void tagLimits() {
        // Clears the cached user info and waits for MineDataActivity to load it again, so the tag
        // screen starts from server data.
        TestEnv.login("13500000211");
        UserInfoCache.getInstance().clearUserInfoBean();
        MineDataActivity d = Robolectric.buildActivity(MineDataActivity.class).setup().get();
        waitFor(() -> UserInfoCache.getInstance().getUserInfoBean() != null);
        final MineDataTagActivity t = Robolectric.buildActivity(MineDataTagActivity.class).setup().get();
        final ViewGroup recommend = (ViewGroup) t.findViewById(R.id.fl_recommend_tag);
        ViewGroup mine = (ViewGroup) t.findViewById(R.id.fl_mine_tag);
        // Fourteen recommended tags must be loaded before any is tapped.
        waitFor(() -> recommend.getChildCount() == 14);
        // An 11-character tag is refused with the length toast, and that dialog is dismissed by
        // hand before the next add.
        addTag(t, "一二三四五六七八九十一");
        assertEquals("标签最多10个字", toast());
        ShadowDialog.getLatestDialog().dismiss();
        // A 10-character tag is accepted: one tag plus the add tile makes 2 children.
        addTag(t, "一二三四五六七八九十");
        assertEquals(2, mine.getChildCount());
        // Nine recommended taps bring the count to 10 tags; the add tile is removed, so the child
        // count is 10, not 11.
        for (int i = 0; i < 9; i++) {
            recommend.getChildAt(i).findViewById(R.id.tv_tag).performClick();
        }
        assertEquals(10, mine.getChildCount());
        assertFalse(textsOf(t).contains("+添加"));
        // An eleventh tag from the recommended list is refused with a toast, and the count stays
        // 10.
        recommend.getChildAt(9).findViewById(R.id.tv_tag).performClick();
        assertEquals("最多添加10个标签", toast());
        assertEquals(10, mine.getChildCount());
        // Finishes the profile screen that was only opened to load the user info.
        d.finish();
    }

    /** Album with the camera tile first and the newest photo next; pick, crop, upload; headerImg saved. Camera shot lands in the capture folder. */
    @Test
    public void avatarFromAlbumAndCamera() throws Exception {
        TestEnv.login("13500000221");
        // Two grey images in the system photo folder with different modified times; the one with
        // the larger timestamp must be listed first.
        File dir = new File(CameraFileUtils.getInst().getSystemPhotoPath());
        File old = TestEnv.image(new File(dir, "old.jpg"), Color.GRAY);
        old.setLastModified(1000000000000L);
        File fresh = TestEnv.image(new File(dir, "new.jpg"), Color.GRAY);
        fresh.setLastModified(1700000000000L);
        MineDataActivity d = Robolectric.buildActivity(MineDataActivity.class).setup().get();
        d.findViewById(R.id.rl_head_photo).performClick();
        SelectPhotosActivity s = next(SelectPhotosActivity.class);
        GridView grid = (GridView) s.findViewById(R.id.albums);
        // Grid order: camera tile at position 0, then photos from newest to oldest.
        assertTrue(((PhotoItemBean) grid.getAdapter().getItem(0)).isCamera());
        assertEquals(fresh.getAbsolutePath(), ((PhotoItemBean) grid.getAdapter().getItem(1)).getImageUri());
        assertEquals(old.getAbsolutePath(), ((PhotoItemBean) grid.getAdapter().getItem(2)).getImageUri());

        // External storage is marked as mounted before the camera tile is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        grid.performItemClick(null, 0, 0);
        // The camera tile must start an image-capture intent for a result.
        Intent capture = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Returning a 40x30 bitmap in the data extra with RESULT_OK must open the crop screen; its
        // CROP_URL file has to sit in the capture folder and not be empty.
        HeadPhotoCropActivity shot = TestEnv.open(HeadPhotoCropActivity.class, () -> shadowOf(s).receiveResult(capture,
                Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))));
        File taken = new File(shot.getIntent().getStringExtra(HeadPhotoCropActivity.CROP_URL));
        assertEquals(FileUtils.getVideoImageCapturePath().getFile(), taken.getParentFile());
        assertTrue(taken.length() > 0);
        shot.finish();

        // Tapping grid position 1, the newest photo, opens the crop screen; saving must finish
        // both the crop screen and the album screen.
        HeadPhotoCropActivity crop = TestEnv.open(HeadPhotoCropActivity.class, () -> grid.performItemClick(null, 1, 1));
        crop.findViewById(R.id.save).performClick();
        waitFor(crop::isFinishing);
        assertTrue(s.isFinishing());
        // The server's headerImg must point under the avatar path, match the cached user info, and
        // serve a JPEG with status 200.
        String url = call(me(), "GET /user/getUserInfo", null).getAsJsonObject("userInfo").get("headerImg").getAsString();
        assertTrue(url, url.startsWith(SERVER.baseUrl() + "/ymcx-carry-avatar/"));
        assertEquals(url, UserInfoCache.getInstance().getUserInfo().getHeaderImg());
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/jpeg", c.getContentType());
    }

    /** Each editor saves one field and the profile reloads from the stand-in. */
    @Test
    public void profileEditorsSave() throws Exception {
        // The second account already holds the nickname 用户0202, which the name editor must then
        // reject as taken.
        TestEnv.login("13500000201");
        TestEnv.session("13500000202");
        ActivityController<MineDataActivity> ctl = Robolectric.buildActivity(MineDataActivity.class).setup();
        final MineDataActivity d = ctl.get();
        waitFor(() -> "用户0201".equals(content(d, R.id.item_name)));

        d.findViewById(R.id.item_gender).performClick();
        // The gender picker is confirmed with its default value and a confirm dialog; a second tap
        // must not show the picker again.
        submit(field(d, "genderPicker"));
        click(d, "确定");
        waitFor(() -> "男".equals(content(d, R.id.item_gender)));
        d.findViewById(R.id.item_gender).performClick();
        assertFalse(((PopupWindow) field(d, "genderPicker")).isShowing());

        d.findViewById(R.id.item_age).performClick();
        PopupWindow time = field(d, "birthdayPicker");
        ((WheelView) time.getContentView().findViewById(R.id.year)).setCurrentItem(45);
        ((WheelView) time.getContentView().findViewById(R.id.month)).setCurrentItem(2);
        ((WheelView) time.getContentView().findViewById(R.id.day)).setCurrentItem(11);
        // The wheels are set by index; the test then waits for the derived constellation and only
        // checks that the age is at least 29.
        submit(time);
        waitFor(() -> "双鱼座".equals(content(d, R.id.item_constellation)));
        assertTrue(Integer.parseInt(content(d, R.id.item_age)) >= 29);

        d.findViewById(R.id.item_address).performClick();
        submit(field(d, "areaPicker"));
        // The address must be two non-blank parts separated by one space.
        waitFor(() -> content(d, R.id.item_address).matches("\\S+ \\S+"));
        d.findViewById(R.id.item_profession).performClick();
        submit(field(d, "professionPicker"));
        waitFor(() -> content(d, R.id.item_profession).length() > 0);

        d.findViewById(R.id.item_name).performClick();
        MineDataNameActivity n = next(MineDataNameActivity.class);
        EditText name = (EditText) n.findViewById(R.id.et_name);
        // One character is refused with a toast; a taken name shows the repeat hint; a new
        // two-character name saves and finishes the screen.
        name.setText("甲");
        n.findViewById(R.id.save).performClick();
        assertEquals("昵称至少需要2个字", toast());
        name.setText("用户0202");
        n.findViewById(R.id.save).performClick();
        waitFor(() -> n.findViewById(R.id.tv_name_repeat).getVisibility() == View.VISIBLE);
        name.setText("小甲");
        n.findViewById(R.id.save).performClick();
        waitFor(n::isFinishing);

        d.findViewById(R.id.item_autograph).performClick();
        MineDataAutographActivity g = next(MineDataAutographActivity.class);
        // An empty signature is refused; after text is entered and the IME action is sent, the
        // counter must read 6/20 for the six characters.
        g.findViewById(R.id.save).performClick();
        assertEquals("签名不能为空", toast());
        ((EditText) g.findViewById(R.id.et_profession)).setText("今天也要开心");
        ((EditText) g.findViewById(R.id.et_profession)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(textsOf(g).contains("6/20"));
        g.findViewById(R.id.save).performClick();
        waitFor(g::isFinishing);

        d.findViewById(R.id.rl_tag).performClick();
        final MineDataTagActivity t = next(MineDataTagActivity.class);
        final ViewGroup recommend = (ViewGroup) t.findViewById(R.id.fl_recommend_tag);
        waitFor(() -> recommend.getChildCount() == 14);
        String first = ((TextView) recommend.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString();
        // One recommended tag plus the added one make 3 children, counting the add tile; tapping
        // the added tag removes it, leaving 2.
        recommend.getChildAt(0).findViewById(R.id.tv_tag).performClick();
        addTag(t, "夜猫子");
        final ViewGroup mine = (ViewGroup) t.findViewById(R.id.fl_mine_tag);
        assertEquals(3, mine.getChildCount());
        click(t, "夜猫子");
        assertEquals(2, mine.getChildCount());
        // Replace must load a different recommended set, detected by a new first tag text.
        t.findViewById(R.id.tv_replace).performClick();
        waitFor(() -> !first.equals(((TextView) recommend.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString()));
        t.findViewById(R.id.save).performClick();
        waitFor(t::isFinishing);

        // A pause and resume cycle is used so the profile shows the saved name, signature and one
        // label.
        ctl.pause().resume();
        waitFor(() -> "小甲".equals(content(d, R.id.item_name)) && "今天也要开心".equals(content(d, R.id.item_autograph))
                && ((ViewGroup) d.findViewById(R.id.fl_label)).getChildCount() == 1);
        assertEquals("小甲", UserInfoCache.getInstance().getUserInfo().getNickName());
        JsonObject info = call(me(), "GET /user/getUserInfo", null).getAsJsonObject("userInfo");
        // The server must hold as its first tag the recommended tag tapped earlier.
        assertEquals(first, info.getAsJsonArray("listTags").get(0).getAsJsonObject().get("tag").getAsString());
    }
}
