/*
 * Builds and caches picker popups for gender, area, birthday and profession, using the Context
 * given at construction. Each public getter creates its popup on the first call and returns that
 * same instance after, so arguments passed on later calls have no effect. The area picker is
 * filled by parsing the city.plist asset into a list of provinces and a parallel list of city
 * lists. If reading or parsing fails, the stack trace is printed and the getter returns null. The
 * class also holds a public gameIds list that is read by position.
 */
package com.valrono.mastermarket.view.pickerview.utils;

import android.content.Context;
import android.util.Xml;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.utlis.DensityUtil;
import com.valrono.mastermarket.view.pickerview.popupwindow.OptionsPopupWindow;
import com.valrono.mastermarket.view.pickerview.popupwindow.TimePopupWindow;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PickerWindowUtils {
    private static final String TAG = PickerWindowUtils.class.getSimpleName();
    private Context context;

    public PickerWindowUtils(Context context) {
        this.context = context;
    }

    private OptionsPopupWindow genderPicker;
    private OptionsPopupWindow areaPicker;
    private TimePopupWindow birthdayPicker;
    private OptionsPopupWindow professionPicker;

    /**
     * opt is 1-based: opt 2 preselects index 1, which is the second entry, and opt 0 or less keeps
     * the default. Only the opt from the first call is used.
     */
    public OptionsPopupWindow getGenderPicker(int opt) {
        if (genderPicker == null) {
            initGenderPicker(opt);
        }
        return genderPicker;
    }

    private void initGenderPicker(int opt) {
        ArrayList<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");

        genderPicker = new OptionsPopupWindow(context);

        genderPicker.setPicker(list);
        genderPicker.setCenterRectWidth(DensityUtil.dip2px(context, 50));
        if (opt > 0) {
            genderPicker.setSelectOptions(opt - 1);
        }
    }

    public OptionsPopupWindow getAreaPicker() {

        if (areaPicker == null) {
            initAreaPicker();
        }
        return areaPicker;
    }

    /**
     * Any exception is caught and leaves areaPicker null, so the next getAreaPicker call retries
     * the whole parse.
     */
    private void initAreaPicker() {
        ArrayList<String> provinces = new ArrayList<>();
        ArrayList<ArrayList<String>> citys = new ArrayList<>();
        try {
            InputStream is = context.getAssets().open("city.plist");
            // The finally block closes the stream whether or not parsing throws, and the outer
            // catch then handles both cases.
            try {
                paraeCity(is, provinces, citys);
            } finally {
                is.close();
            }
            // The popup is built only after a complete parse, so a failure leaves no half-filled
            // picker behind.
            areaPicker = new OptionsPopupWindow(context);
            areaPicker.setPicker(provinces, citys, true);
            // Preselects the first province and the first city under it.
            areaPicker.setSelectOptions(0, 0);
            areaPicker.setCenterRectWidth(DensityUtil.dip2px(context, 83));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public and mutable; nothing in this class adds to it, so callers fill it before
     * getGameIdByPos reads it.
     */
    public List<Long> gameIds = new ArrayList<>();

    /**
     * Throws IndexOutOfBoundsException for a position outside gameIds.
     */
    public long getGameIdByPos(int pos) {
        return gameIds.get(pos);
    }


    /**
     * 解析城市Plist文件
     *
     * @param is        输入流
     * @param provinces 省份列表
     * @param citys     城市列表
     */
    private void paraeCity(InputStream is, ArrayList<String> provinces, ArrayList<ArrayList<String>> citys) throws XmlPullParserException, IOException {

        // Collects the current dict's cities; it is null before the first dict and after each dict
        // closes.
        ArrayList<String> cityItem = null;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");

        int eventType = parser.getEventType();
        // Each pass handles one event and then advances at the bottom. Branches that call next
        // themselves move two events, so the switch never sees the event right after a key, dict
        // or string start tag.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:

                    if (parser.getName().equals("key")) {
                        // Steps onto the key's text event; for an empty key, getText returns null
                        // and null is added.
                        parser.next();
                        provinces.add(parser.getText());
                    } else if (parser.getName().equals("dict")) {
                        // Each dict starts a new city list, and a dict nested inside another would
                        // replace the outer list before it is stored.
                        cityItem = new ArrayList<>();
                        parser.next();
                    } else if (parser.getName().equals("string")) {
                        parser.next();
                        cityItem.add(parser.getText());
                    }
                    break;

                case XmlPullParser.END_TAG:

                    // A closing dict appends its cities as one entry. For example, a key A
                    // followed by a dict holding strings x and y on their own lines gives
                    // provinces [A] and citys [[x, y]].
                    if (parser.getName().equals("dict")) {
                        citys.add(cityItem);
                        cityItem = null;
                    }
                    break;

                default:
                    break;
            }
            eventType = parser.next();
        }
    }

    public TimePopupWindow getBirthdayPicker() {
        if (birthdayPicker == null) {
            initBirthdayPicker();
        }
        return birthdayPicker;
    }

    /**
     * Unlike the options pickers, it takes a YEAR_MONTH_DAY type and gets no preselection here.
     */
    private void initBirthdayPicker() {
        birthdayPicker = new TimePopupWindow(context, TimePopupWindow.Type.YEAR_MONTH_DAY);
        birthdayPicker.setCenterRectWidth(DensityUtil.dip2px(context, 50));
    }

    private void initProfessionPicker() {
        professionPicker = new OptionsPopupWindow(context);
        ArrayList<String> list = new ArrayList<>();
        // Options follow the order of the profession string-array resource.
        String[] array = context.getResources().getStringArray(R.array.profession);
        for (String s : array) {
            list.add(s);
        }
        professionPicker.setPicker(list);
        professionPicker.setCenterRectWidth(DensityUtil.dip2px(context, 85));
    }

    public OptionsPopupWindow getProfessionPicker() {
        if (professionPicker == null) {
            initProfessionPicker();
        }
        return professionPicker;
    }
}
