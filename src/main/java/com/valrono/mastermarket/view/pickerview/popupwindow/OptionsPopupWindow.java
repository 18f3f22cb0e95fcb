package com.valrono.mastermarket.view.pickerview.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.pickerview.OnWheelChangedListener;
import com.valrono.mastermarket.view.pickerview.WheelView;
import com.valrono.mastermarket.view.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * A popup with one or two wheel columns and cancel/submit buttons. With linkage, the second column
 * shows the list that belongs to the first column's current item (e.g. the cities of a province).
 * Submit reports the chosen indexes and texts, then dismisses.
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Both forms are called on submit. A column the picker does not have is reported as -1 and
     * null.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);

        void onOptionsSelect(String options1, String option2, String options3);
    }

    private final View btnCancel;
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private ArrayList<String> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private boolean hasSecondColumn;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable: a tap outside dismisses the popup and still reaches the screen below.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pw_options, null);
        btnCancel = rootView.findViewById(R.id.picker_cancel);
        btnCancel.setOnClickListener(this);
        rootView.findViewById(R.id.picker_submit).setOnClickListener(this);
        wvOption1 = (WheelView) rootView.findViewById(R.id.options1);
        wvOption2 = (WheelView) rootView.findViewById(R.id.options2);
        setContentView(rootView);
    }

    public void setPicker(ArrayList<String> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    /**
     * options2Items.get(i) is the second column for the first column's item i when linkage is on;
     * without linkage the second column always shows options2Items.get(0).
     */
    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, final boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        hasSecondColumn = options2Items != null && !options2Items.isEmpty();
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wvOption1.setCurrentItem(0);
        wvOption2.setVisibility(hasSecondColumn ? View.VISIBLE : View.GONE);
        if (!hasSecondColumn) {
            return;
        }
        wvOption2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(0)));
        wvOption2.setCurrentItem(0);
        if (linkage) {
            wvOption1.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    ArrayList<String> column = newValue < OptionsPopupWindow.this.options2Items.size()
                            ? OptionsPopupWindow.this.options2Items.get(newValue) : new ArrayList<String>();
                    wvOption2.setAdapter(new ArrayWheelAdapter<>(column));
                    wvOption2.setCurrentItem(0);
                }
            });
        }
    }

    public void setSelectOptions(int option1) {
        wvOption1.setCurrentItem(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        wvOption1.setCurrentItem(option1);
        wvOption2.setCurrentItem(option2);
    }

    public void setCenterRectWidth(int width) {
        wvOption1.setCenterRectWidth(width);
        wvOption2.setCenterRectWidth(width);
    }

    public View getCancelView() {
        return btnCancel;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_submit && optionsSelectListener != null) {
            int option1 = wvOption1.getCurrentItem();
            String text1 = options1Items.isEmpty() ? null : options1Items.get(option1);
            int option2 = -1;
            String text2 = null;
            if (hasSecondColumn && wvOption2.getAdapter().getItemsCount() > 0) {
                option2 = wvOption2.getCurrentItem();
                text2 = wvOption2.getAdapter().getItem(option2);
            }
            optionsSelectListener.onOptionsSelect(option1, option2, -1);
            optionsSelectListener.onOptionsSelect(text1, text2, null);
        }
        dismiss();
    }
}
