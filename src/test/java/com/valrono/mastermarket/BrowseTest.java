/*
 * Drives the browsing screens under Robolectric against the test server data seeded by
 * Browse.fixture. Each test builds an activity, waits with TestEnv.waitFor for its asynchronous
 * loads, then taps views and checks either the Intent that started() reports for the launched
 * screen or the rows read from the list adapter's "data" field. The seeded providers are shared by
 * every test in the JVM, and the assertions depend on their exact names, prices, positions and
 * comments. Sort and filter checks turn row fields into numbers with numbers() and compare
 * neighbours with sorted().
 */
package com.valrono.mastermarket;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.valrono.mastermarket.bean.DirenctionalOrderBean;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.order.DirectionalOrder.DirectionalOrderActivity;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.module.providerSkill.ProviderSkillActivity;
import com.valrono.mastermarket.module.providerSkill.widget.VideoItem;
import com.valrono.mastermarket.module.providerlist.NewProviderListActivity;
import com.valrono.mastermarket.module.providerlist.ProviderListActivity;
import com.valrono.mastermarket.module.providerlist.model.Provider;
import com.valrono.mastermarket.module.search.SearchActivity;
import com.valrono.mastermarket.module.webview.WebViewActivity;
import com.valrono.mastermarket.view.ijkVideoView.IjkVideoView;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.util.ArrayList;
import java.util.List;

import static com.valrono.mastermarket.TestEnv.skipStarted;
import static com.valrono.mastermarket.TestEnv.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, search, the provider lists, the provider page and the skill page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        // Reset runs before the fixture so each test starts from TestEnv's cleared state.
        TestEnv.reset();
        // Only the first call in the JVM seeds providers, because of the made flag; later calls
        // return at once.
        Browse.fixture();
    }

    /** Banners, king/lol/new recommendations and where each tap leads. */
    @Test
    public void homeTabShowsRecommendationsAndOpensTheirScreens() {
        // setup() takes the activity through create, start and resume, so the home fragment is
        // attached and its requests are sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.main_fragment_container);
        View news = home.findViewById(R.id.news);
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.indicator);
        // Waits for both the new-providers section title and three children in the banner
        // indicator, so both the banner load and the recommendation load have finished before
        // anything is tapped.
        TestEnv.waitFor(() -> TestEnv.texts(news).contains("新晋大神") && dots.getChildCount() == 3);
        View king = home.findViewById(R.id.king);
        assertTrue(TestEnv.texts(king).contains("王者荣耀"));
        for (int id : new int[]{R.id.recommend1, R.id.recommend2, R.id.recommend3}) {
            assertTrue(king.findViewById(id).isShown());
        }
        // Tile ids item0 to item11 are looked up by name at run time, and all twelve must be
        // visible.
        int tiles = 0;
        for (int i = 0; i < 12; i++) {
            tiles += news.findViewById(main.getResources().getIdentifier("item" + i, "id", main.getPackageName())).isShown() ? 1 : 0;
        }
        assertEquals(12, tiles);

        // Clicks the first touchable view carrying the banner id, so a hidden copy with the same
        // id is never the one clicked.
        clickShown(home, R.id.banner_image);
        assertTrue(started(WebViewActivity.class).getStringExtra("url").contains("/h5/html/"));
        // Each tap is checked by the extras of the Intent that started() returns for the expected
        // activity class.
        king.findViewById(R.id.title).performClick();
        assertEquals("king", started(ProviderListActivity.class).getStringExtra("game_id"));
        news.findViewById(R.id.more_btn).performClick();
        started(NewProviderListActivity.class);
        king.findViewById(R.id.recommend1).performClick();
        assertEquals("king", started(ProviderSkillActivity.class).getStringExtra("game_id"));
        home.findViewById(R.id.search).performClick();
        started(SearchActivity.class);
    }

    /** A keyword's matches page by page, a row opens the provider page, no match shows no-data. */
    @Test
    public void searchPagesMatchesAndShowsNoData() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RefreshListView list = (RefreshListView) search.findViewById(R.id.list_view);
        EditText input = (EditText) search.findViewById(R.id.search_input);
        // Setting the text and then firing IME_ACTION_SEARCH runs the search the way the
        // keyboard's search key does.
        input.setText("浏览");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The fixture has twelve providers named 浏览01 to 浏览12, so the first page holds 10 and
        // loadMore brings the other 2, for 12 in all.
        TestEnv.waitFor(() -> Browse.rows(list) == 10);
        Browse.loadMore(list);
        assertEquals(12, Browse.rows(list));
        TestEnv.click(list, TestEnv.texts(list).get(0));
        assertTrue(started(ProviderPageActivity.class).getStringExtra("user_id") != null);

        // The second keyword matches nobody, so the no-data container shows and the list is
        // emptied to 0 rows.
        input.setText("没有这个名字");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.waitFor(() -> search.findViewById(R.id.no_data_view_container).isShown());
        assertEquals(0, Browse.rows(list));
    }

    /** Sorts, game switch, refresh and paging of the provider list. */
    @Test
    public void providerListSortsSwitchesGameRefreshesAndPages() throws Exception {
        ProviderListActivity act = providerList(Browse.FILTER_GAME);
        RefreshListView list = (RefreshListView) act.findViewById(R.id.list_view);
        // A second page must add rows beyond the first 10 that providerList waited for.
        Browse.loadMore(list);
        assertTrue(Browse.rows(list) > 10);
        // A refresh reloads from the first page, so the count drops back to exactly 10.
        Browse.pullToRefresh(list);                              // back to the first page
        TestEnv.waitFor(() -> Browse.rows(list) == 10);

        // The first tap on price sorts low to high, checked with sign -1; the second tap flips the
        // order, checked with sign 1.
        list.findViewById(R.id.price_layout).performClick();   // price, low to high
        TestEnv.waitFor(() -> Browse.rows(list) == 10 && sorted(numbers(list, true), -1));
        list.findViewById(R.id.price_layout).performClick();   // high to low
        TestEnv.waitFor(() -> Browse.rows(list) == 10 && sorted(numbers(list, true), 1));
        // Popular ranking is checked on order counts, which must not increase down the list.
        list.findViewById(R.id.rank_popular).performClick();
        TestEnv.waitFor(() -> Browse.rows(list) == 10 && sorted(numbers(list, false), 1));

        // The title opens a game picker popup; choosing 王者荣耀 must bring in the king provider 评论大神
        // and drop the lol-only provider 浏览01.
        act.findViewById(R.id.title).performClick();
        TestEnv.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "王者荣耀");
        TestEnv.waitFor(() -> names(list).contains("评论大神"));
        assertFalse(names(list).contains("浏览01"));
    }

    /** The new providers of a game, paged; the game can be switched. */
    @Test
    public void newProvidersListPages() {
        NewProviderListActivity act = Robolectric.buildActivity(NewProviderListActivity.class).setup().get();
        RefreshListView list = (RefreshListView) act.findViewById(R.id.list_view);
        // The king list is kept so the later wait can tell that the switch to 英雄联盟 really replaced
        // the rows.
        TestEnv.waitFor(() -> Browse.rows(list) > 0);
        List<String> king = names(list);
        act.findViewById(R.id.title).performClick();
        TestEnv.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "英雄联盟");
        TestEnv.waitFor(() -> Browse.rows(list) == 10 && !names(list).equals(king));
        // loadMore only returns once a second page has added rows for the switched game.
        Browse.loadMore(list);
    }

    /** Profile with both skill cards; chat and the directed order with the receiving games. */
    @Test
    public void providerPageShowsSkillsAndOpensChatAndOrder() {
        // A buyer logs in before the page opens, and twoGameProvider has both a king and a lol
        // skill. Both game names must therefore show, and the directed order must carry two
        // provider games.
        TestEnv.login("13100000006");
        ProviderPageActivity page = Robolectric.buildActivity(ProviderPageActivity.class,
                new Intent().putExtra("user_id", Browse.twoGameProvider)).setup().get();
        TestEnv.waitFor(() -> TestEnv.textsOf(page).contains("双修大神"));
        String shown = TestEnv.textsOf(page);
        assertTrue(shown, shown.contains("王者荣耀") && shown.contains("英雄联盟"));
        skipStarted();
        page.findViewById(R.id.chat_btn).performClick();
        started(ChatActivity.class);
        page.findViewById(R.id.order_btn).performClick();
        DirenctionalOrderBean bean = (DirenctionalOrderBean) started(DirectionalOrderActivity.class).getSerializableExtra("content");
        assertEquals(2, bean.getProviderGames().size());
    }

    /** Header (media, voice, scores, heroes, positions, prices), comments paged by last id, by type; media pages survive a rebuild. */
    @Test
    public void skillPageShowsHeaderPlaysVoiceAndPagesComments() {
        // Every media source reports a 7000 ms duration with no preparation delay, so the skill
        // page's voice and video players can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(7000, 0));
        ActivityController<ProviderSkillActivity> screen = Robolectric.buildActivity(ProviderSkillActivity.class, new Intent()
                .putExtra("user_id", Browse.commentProvider).putExtra("game_id", "king")).setup();
        ProviderSkillActivity act = screen.get();
        RefreshListView list = (RefreshListView) act.findViewById(R.id.list_view);
        // The fixture gives this provider 21 rated orders, so the first comment page holds 20 and
        // loadMore adds the last 1.
        TestEnv.waitFor(() -> Browse.rows(list) == 20 && TestEnv.textsOf(act).contains("评论大神"));
        String shown = TestEnv.textsOf(act);
        // These strings come from the provider's seeded config: round price 20 shown with two
        // decimals per round, position and hero names, and a 7-second voice length.
        for (String s : new String[]{"¥20.00/局", "打野", "中单", "李白", "韩信", "诸葛亮", "7\""}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The seeded resources include one with a .mp4 url, so a video view must be present in the
        // header.
        assertFalse(TestEnv.views(act.getWindow().getDecorView(), IjkVideoView.class).isEmpty());
        Browse.loadMore(list);
        assertEquals(21, Browse.rows(list));

        ImageView voice = (ImageView) act.findViewById(R.id.voice_img);
        act.findViewById(R.id.voice_btn).performClick();
        TestEnv.waitFor(() -> voice.getDrawable() instanceof AnimationDrawable);

        // The bad-count tab narrows the list to the 3 orders scored 1; a second tap goes back to
        // the first page of all comments, which is 20.
        act.findViewById(R.id.tv_bad_count).performClick();
        TestEnv.waitFor(() -> Browse.rows(list) == 3);
        act.findViewById(R.id.tv_bad_count).performClick();
        TestEnv.waitFor(() -> Browse.rows(list) == 20);

        // turned: the system saves the screen and rebuilds its media pages, urls included
        ProviderSkillActivity turned = screen.recreate().get();
        // After recreate the fragment manager restores the media pages from saved state; videoUrl
        // is read by reflection from the restored VideoItem and must still be the seeded mp4 url.
        String video = null;
        for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoItem) {
                video = TestEnv.field(f, "videoUrl");
            }
        }
        assertEquals(TestEnv.SERVER.baseUrl() + "/seed/skill_p1_1.png.mp4", video);
    }

    /** Rule: each filter's param reaches the stand-in; with all five only the provider matching all is left. */
    @Test
    public void everyFilterIsSent() {
        // In the fixture 筛选M matches every choice made below, and each 筛选D differs from it in one
        // of them. A final list of only [筛选M] therefore needs every filter parameter to reach the
        // server.
        ProviderListActivity act = providerList(Browse.FILTER_GAME);
        RefreshListView list = (RefreshListView) act.findViewById(R.id.list_view);
        act.findViewById(R.id.filter).performClick();
        View panel = act.findViewById(R.id.filter_view);
        for (String choice : new String[]{"中单", "黑色玫瑰", "女", "阿狸"}) {
            TestEnv.click(panel, choice);
        }
        ViewGroup prices = (ViewGroup) panel.findViewById(R.id.price_layout);   // all, <20, <50, >50
        ((ViewGroup) prices.getChildAt(2)).getChildAt(0).performClick();
        TestEnv.waitFor(() -> true);
        act.findViewById(R.id.ok_btn).performClick();
        TestEnv.waitFor(() -> names(list).toString().equals("[筛选M]"));
        // The filter button stays selected while a filter is applied.
        assertTrue(act.findViewById(R.id.filter).isSelected());
    }

    private static ProviderListActivity providerList(String game) {
        ProviderListActivity act = Robolectric.buildActivity(ProviderListActivity.class,
                new Intent().putExtra("game_id", game)).setup().get();
        RefreshListView list = (RefreshListView) act.findViewById(R.id.list_view);
        // A first page of 10 rows is the precondition every caller builds on.
        TestEnv.waitFor(() -> Browse.rows(list) == 10);
        return act;
    }

    private static List<Provider> items(RefreshListView list) {
        // Reads the adapter's backing list by reflection, so it holds every loaded item, not only
        // the rows laid out on screen.
        return TestEnv.field(list.getListView().getAdapter(), "data");
    }

    private static List<String> names(RefreshListView list) {
        List<String> out = new ArrayList<>();
        for (Provider p : items(list)) {
            out.add(p.getNickname());
        }
        return out;
    }

    /** The rows' prices (or order counts), as numbers. */
    private static List<Double> numbers(RefreshListView list, boolean price) {
        List<Double> out = new ArrayList<>();
        for (Provider p : items(list)) {
            // Strips every character except digits and dots, for example "¥20.00/局" becomes
            // "20.00" and then 20.0. A field with no digits leaves an empty string, which
            // parseDouble rejects with NumberFormatException.
            out.add(Double.parseDouble((price ? p.getPrice() : p.getOrderCount()).replaceAll("[^0-9.]", "")));
        }
        return out;
    }

    /** Non-increasing (sign 1) or non-decreasing (sign -1). */
    private static boolean sorted(List<Double> l, int sign) {
        for (int i = 1; i < l.size(); i++) {
            // Multiplying by the sign turns both checks into one comparison. For example, with
            // sign -1 and values [10, 12, 11], step 2 compares -11 > -12, which is true, so the
            // list is not non-decreasing.
            if (sign * l.get(i) > sign * l.get(i - 1)) {
                return false;
            }
        }
        return true;
    }

    private static void clickShown(View root, int id) {
        // getTouchables only returns views that can take touches, so views hidden from the user
        // are skipped.
        for (View v : root.getTouchables()) {
            if (v.getId() == id) {
                v.performClick();
                return;
            }
        }
        // No matching touchable view fails the test instead of clicking nothing.
        throw new AssertionError("no shown view with that id");
    }
}
