package com.valrono.mastermarket.utlis;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers: times in the server's yyyyMMddHHmmss form, age and star sign from a birthday,
 * the soft keyboard, a regex check, the SD card and the main thread.
 */
public class CommonUtils {

    /**
     * The form of every time the server sends and gets, birthdays included.
     */
    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * The day of each month (January first) on which the next sign begins.
     */
    private static final int[] CONSTELLATION_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static Handler mainThreadHandler;

    private CommonUtils() {
    }

    public static synchronized Handler getMainThreadHandler() {
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mainThreadHandler;
    }

    /**
     * Now, as yyyyMMddHHmmss.
     */
    public static String getTime() {
        return getTime(new Date());
    }

    public static String getTime(Date date) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(date);
    }

    /**
     * Full years from the birthday (yyyyMMdd..., e.g. yyyyMMddHHmmss) to today, as text; "" when
     * the birthday is missing or not a date.
     */
    public static String getAge(String birthday) {
        int[] ymd = parseBirthday(birthday);
        if (ymd == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - ymd[0];
        int month = now.get(Calendar.MONTH) + 1;
        if (month < ymd[1] || (month == ymd[1] && now.get(Calendar.DAY_OF_MONTH) < ymd[2])) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    /**
     * The star sign of the birthday (same form as getAge), e.g. "白羊座"; "" when it is not a date.
     */
    public static String getConstellation(String birthday) {
        int[] ymd = parseBirthday(birthday);
        if (ymd == null) {
            return "";
        }
        int month = ymd[1];
        int day = ymd[2];
        return day < CONSTELLATION_START_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    /**
     * Year, month (1-12) and day from the first eight digits of the text, or null.
     */
    private static int[] parseBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        String digits = birthday.replaceAll("\\D", "");
        if (digits.length() < 8) {
            return null;
        }
        int year = Integer.parseInt(digits.substring(0, 4));
        int month = Integer.parseInt(digits.substring(4, 6));
        int day = Integer.parseInt(digits.substring(6, 8));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return null;
        }
        return new int[]{year, month, day};
    }

    /**
     * True when the whole input matches the regex.
     */
    public static boolean isMatchered(String regex, String input) {
        return Pattern.compile(regex).matcher(input).matches();
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes the keyboard. Without a view, the keyboard of the activity's window is closed.
     */
    public static void hideSoftInput(Context context, View view) {
        IBinder token = null;
        if (view != null) {
            token = view.getWindowToken();
        } else if (context instanceof Activity) {
            token = ((Activity) context).getWindow().getDecorView().getWindowToken();
        }
        if (token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * Makes the field editable and focused, puts the cursor after its text and opens the keyboard.
     */
    public static void setEditTextInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        showSoftInput(editText.getContext(), editText);
    }

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
