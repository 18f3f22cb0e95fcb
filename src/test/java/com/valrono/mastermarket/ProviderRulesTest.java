/*
 * Robolectric tests of the rules a user meets while becoming a provider. Each test starts from
 * TestEnv.reset, begins a provider journey with its own phone number through
 * ProviderJourneyTest.start, and builds one activity. It then drives that activity's views and
 * checks what follows: button enabled states, the text price fields keep after input, toasts, the
 * orders switch and the result intents the pickers return. One test swaps in a MediaRecorder
 * shadow whose stop() throws, so the voice press takes its failure path.
 */
package com.valrono.mastermarket;

import android.content.Intent;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrono.mastermarket.bean.GameAuthState;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.module.providerAuth.providerAuth.ProviderAuthActivity;
import com.valrono.mastermarket.module.providerSet.ProviderSetActivity;
import com.valrono.mastermarket.module.providerSet.goodHero.GoodHeroActivity;
import com.valrono.mastermarket.module.providerSet.goodPosition.GoodPositionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Action0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The rules that becoming a provider rests on: the hub's button enabling, the price limits and the picker limits. */
@RunWith(RobolectricTestRunner.class)
public class ProviderRulesTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the state TestEnv.reset sets up.
        TestEnv.reset();
    }

    @Test
    public void hubButtonsFollowPasswordIdCardAndGameState() {
        ProviderJourneyTest.start("13400000002");
        ProviderAuthActivity hub = Robolectric.buildActivity(ProviderAuthActivity.class).setup().get();
        TextView king = (TextView) hub.findViewById(R.id.king_btn);
        // {password set, id card state, game state, enabled}
        Object[][] cases = {{false, 0, 0, false}, {false, 2, -1, false}, {true, -1, 0, false}, {true, -1, -1, false},
                {true, 0, 0, true}, {true, 1, -1, true}, {true, 2, 1, false}, {false, -1, 2, true}};
        // Every row is applied to the same hub, so each row overwrites the last row's state. The
        // assertion message is Arrays.toString(c), so a failure names its row, for example
        // "[false, 0, 0, false]".
        for (Object[] c : cases) {
            GameAuthState s = new GameAuthState();
            s.setState((Integer) c[2]);
            hub.setIDCadAndPwdInfo((Integer) c[1], (Boolean) c[0]);
            // Only the first game in GameInfoCache's list gets a state, keyed by its game id, so
            // the hub sees exactly one game's state per row.
            hub.setGameState(Collections.singletonMap(GameInfoCache.getInstance().getGameList().get(0).getGameId(), s));
            assertEquals(Arrays.toString(c), c[3], king.isEnabled());
        }
    }

    @Test
    public void pricesAreCappedAndTheSwitchHoldsOnAnError() {
        ProviderJourneyTest.start("13400000003");
        ProviderSetActivity set = Robolectric.buildActivity(ProviderSetActivity.class,
                new Intent().putExtra("gameId", "king")).setup().get();
        // Each row is {field id name, typed text, text the field keeps}. In the single price
        // field, "12.00" reads back as "12" and "0" is cleared. The hour field turns "60" into
        // "59", and the lower price field turns "70" into "59" but keeps "0". A lone "." survives
        // in all three fields.
        String[][] cases = {{"et_single_price", "0", ""}, {"et_single_price", "12.00", "12"},
                {"et_hour_price", "60", "59"}, {"et_hour_price", "0", ""}, {"et_single_price_lower", "70", "59"},
                {"et_single_price_lower", "0", "0"}, {"et_single_price", "20", "20"},
                {"et_single_price", ".", "."}, {"et_hour_price", ".", "."}, {"et_single_price_lower", ".", "."}};
        for (String[] c : cases) {
            // getIdentifier turns the field name into its id at run time, so the table can hold
            // plain names instead of R constants.
            EditText e = (EditText) set.findViewById(set.getResources().getIdentifier(c[0], "id", set.getPackageName()));
            e.setText(c[1]);
            assertEquals(c[0] + " " + c[1], c[2], e.getText().toString());
        }
        // not a provider of this game: the stand-in refuses the config, then the switch, which stays off
        TestEnv.waitToast("大神不存在");                         // 4300, as HttpCode names it
        final AtomicInteger answers = new AtomicInteger();
        // Every action scheduled through the RxAndroid hook is wrapped so that the counter rises
        // after the action has run. A positive count therefore means at least one main-thread
        // callback, here the switch's refusal, has finished.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Action0 onSchedule(final Action0 action) {
                return () -> {
                    action.call();
                    answers.incrementAndGet();
                };
            }
        });
        try {
            set.findViewById(R.id.bt_orders_switch).performClick();
            TestEnv.waitFor(() -> answers.get() > 0);             // the refusal reached the main thread
        } finally {
            // The hook is removed in finally so it cannot outlast this test even when waitFor
            // fails.
            RxAndroidPlugins.getInstance().reset();
        }
        assertFalse(set.findViewById(R.id.bt_orders_switch).isSelected());
    }

    /** A press the recorder got no sound from (its stop() throws, as on a device): 录音失败, nothing uploaded. */
    @Test
    @Config(shadows = RecorderWithoutSound.class)
    public void aRecordingWithoutSoundIsNotUploaded() {
        ProviderJourneyTest.start("13400000005");
        ProviderSetActivity set = Robolectric.buildActivity(ProviderSetActivity.class,
                new Intent().putExtra("gameId", "king")).setup().get();
        TestEnv.waitToast("大神不存在");
        View voice = set.findViewById(R.id.rl_voice);
        // A press and release on the voice area, both passing 10 to TestEnv.touch.
        TestEnv.touch(voice, MotionEvent.ACTION_DOWN, 10);
        TestEnv.touch(voice, MotionEvent.ACTION_UP, 10);
        assertEquals("录音失败", TestEnv.toast());
        // After the failure, the hint text is back to the idle prompt.
        assertEquals("按住开始录音", TestEnv.text(set, R.id.tv_voice_explain));
    }

    /**
     * A MediaRecorder shadow whose stop() always throws. The release after a press therefore
     * reaches the activity's recording-failure handling.
     */
    @Implements(MediaRecorder.class)
    public static class RecorderWithoutSound extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            throw new RuntimeException("stop failed.");
        }
    }

    @Test
    public void heroAndPositionPickersStopAtTheirLimits() {
        ProviderJourneyTest.start("13400000004");
        // The hero picker starts with an empty selection.
        GoodHeroActivity heroes = Robolectric.buildActivity(GoodHeroActivity.class, new Intent()
                .putExtra("gameId", "king").putStringArrayListExtra("heros", new ArrayList<String>())).setup().get();
        // Saving with nothing chosen is refused with a toast.
        heroes.findViewById(R.id.save).performClick();
        assertEquals("请至少选择一项", TestEnv.toast());
        // Four taps against a limit of three: the fourth hero is refused with the toast checked
        // below.
        for (String n : new String[]{"李白", "韩信", "貂蝉", "诸葛亮"}) {
            TestEnv.click(heroes, n);
        }
        assertEquals("最多只能选择3个英雄", TestEnv.toast());
        heroes.findViewById(R.id.save).performClick();
        // The result carries code 2 and the ids of the three heroes accepted, in tap order: kh1,
        // kh2, kh3.
        assertEquals(2, shadowOf(heroes).getResultCode());
        assertEquals(Arrays.asList("kh1", "kh2", "kh3"), shadowOf(heroes).getResultIntent().getStringArrayListExtra("selectHeros"));

        // The position picker starts with kp1 already selected.
        GoodPositionActivity positions = Robolectric.buildActivity(GoodPositionActivity.class, new Intent()
                .putExtra("gameId", "king").putStringArrayListExtra("positions", new ArrayList<>(Collections.singletonList("kp1")))).setup().get();
        for (String n : new String[]{"打野", "中单", "射手", "辅助"}) {      // 打野 was chosen: tapped off
            TestEnv.click(positions, n);
        }
        // After 中单 and 射手, two positions are chosen, so 辅助 hits the limit. The saved list holds
        // only kp2 and kp3.
        assertEquals("最多只能选择2个位置", TestEnv.toast());
        positions.findViewById(R.id.save).performClick();
        assertEquals(Arrays.asList("kp2", "kp3"), shadowOf(positions).getResultIntent().getStringArrayListExtra("selectPosition"));
    }
}
