package com.valrono.mastermarket.view;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.myWallet.widget.PasswordInputView;
import com.valrono.mastermarket.view.convenientbanner.ConvenientBanner;
import com.valrono.mastermarket.view.convenientbanner.holder.CBViewHolderCreator;
import com.valrono.mastermarket.view.convenientbanner.holder.Holder;
import com.valrono.mastermarket.view.pickerview.WheelView;
import com.valrono.mastermarket.view.pickerview.popupwindow.OptionsPopupWindow;
import com.valrono.mastermarket.view.pickerview.utils.PickerWindowUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The widget rules the jobs rest on, through the widgets as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** MineDataActivity's address picker: city.plist provinces, the second column follows the first. */
    @Test
    public void areaPickerLinksCitiesToTheChosenProvince() {
        OptionsPopupWindow picker = new PickerWindowUtils(activity).getAreaPicker();
        final List<String> chosen = new ArrayList<>();
        picker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                chosen.add(options1 + "," + option2 + "," + options3);
            }

            @Override
            public void onOptionsSelect(String options1, String option2, String options3) {
                chosen.add(options1 + " " + option2);
            }
        });
        picker.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        idle();
        View root = picker.getContentView();
        WheelView provinces = (WheelView) root.findViewById(R.id.options1), cities = (WheelView) root.findViewById(R.id.options2);
        assertEquals("北京市 1", cities.getAdapter().getItem(0) + " " + cities.getAdapter().getItemsCount());
        drag(provinces, 4);                                                     // 北京 上海 天津 重庆 → 广东省
        assertEquals("广东省 广州市 0", provinces.getAdapter().getItem(provinces.getCurrentItem()) + " "
                + cities.getAdapter().getItem(0) + " " + cities.getCurrentItem());
        drag(cities, 1);
        drag(provinces, -4);
        assertEquals("北京市 1 0", cities.getAdapter().getItem(0) + " " + cities.getAdapter().getItemsCount() + " " + cities.getCurrentItem());
        drag(provinces, 4);
        drag(cities, 1);
        root.findViewById(R.id.picker_submit).performClick();
        assertEquals("[4,1,-1, 广东省 深圳市]", chosen.toString());
        assertFalse(picker.isShowing());
    }

    /** TempleFragment's banner: looping turns report real positions, both ways round. */
    @Test
    public void loopingBannerReportsRealPositions() {
        ConvenientBanner<String> banner = new ConvenientBanner<>(activity);
        banner.setScrollDuration(200);
        banner.setCanLoop(true);
        banner.setManualPageable(true);
        banner.setPointViewVisible(true);
        banner.startTurning(4000);
        activity.setContentView(banner, new FrameLayout.LayoutParams(480, 200));
        idle();
        final List<Integer> selected = new ArrayList<>();
        banner.setcurrentitem(0);
        banner.setPages(new CBViewHolderCreator<Holder<String>>() {
            @Override
            public Holder<String> createHolder() {
                return new Holder<String>() {
                    TextView view;

                    @Override
                    public View createView(Context context) {
                        return view = new TextView(context);
                    }

                    @Override
                    public void UpdateUI(Context context, int position, String data) {
                        view.setText(data);
                    }
                };
            }
        }, Arrays.asList("a", "b", "c"));
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        }
        assertEquals("[1, 2, 0, 1]", selected.toString());
        banner.setcurrentitem(0);
        selected.clear();
        swipe(banner, 100, 400);                                                // back from the first page
        assertEquals("[2]", selected.toString());
    }

    /** The withdrawal screens' pad: six digits hand over the password and clear; delete and close. */
    @Test
    public void passwordPadHandsOverSixDigitsThenClears() {
        PasswordInputView pad = new PasswordInputView(activity);
        activity.setContentView(pad);
        final List<String> calls = new ArrayList<>();
        pad.setPasswordInputFinish(new PasswordInputView.PasswordInputFinish() {
            @Override
            public void setPassword(String pwd) {
                calls.add(pwd);
            }

            @Override
            public void closeView() {
                calls.add("close");
            }
        });
        int[] keys = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_del, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_0};
        for (int key : keys) {
            pad.findViewById(key).performClick();
        }
        assertEquals("[124560]", calls.toString());
        assertEquals("", boxes(pad));
        pad.findViewById(R.id.btn_9).performClick();
        pad.findViewById(R.id.btn_8).performClick();
        assertEquals("●●", boxes(pad));
        pad.findViewById(R.id.tv_colse).performClick();
        assertEquals("[124560, close] ", calls + " " + boxes(pad));
    }

    private static String boxes(View pad) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six}) {
            s.append(((TextView) pad.findViewById(id)).getText());
        }
        return s.toString();
    }

    /** A finger drag moving the wheel by `items` rows (positive: to later items). */
    private static void drag(View wheel, int items) {
        int row = (int) (40 * wheel.getResources().getDisplayMetrics().density);
        int x = wheel.getWidth() / 2, y = wheel.getHeight() / 2;
        touch(wheel, x, y, x, y - items * row, 10);
        idle();
    }

    private static void swipe(View view, int fromX, int toX) {
        touch(view, fromX, 100, toX, 100, 10);
        idle();
    }

    private static void touch(View view, int x0, int y0, int x1, int y1, int steps) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 20 + 500, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
