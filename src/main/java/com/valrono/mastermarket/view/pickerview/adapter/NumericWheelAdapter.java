/*
 * Items are computed on demand from the two bounds, with no stored list. Index i shows minValue +
 * i, e.g. bounds 1 and 12 give 12 items, and index 11 shows 12 followed by the label.
 */
package com.valrono.mastermarket.view.pickerview.adapter;

import com.valrono.mastermarket.view.pickerview.WheelAdapter;

/**
 * Feeds a WheelView with the whole numbers minValue..maxValue, each followed by label
 * (e.g. "2000年").
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String label;

    public NumericWheelAdapter(int minValue, int maxValue, String label) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        // Both bounds are inclusive, e.g. 1 to 31 gives 31 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return (minValue + index) + label;
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // The longer digit string of the two bounds counts, so a minus sign on a negative bound is
        // included.
        return Math.max(String.valueOf(maxValue).length(), String.valueOf(minValue).length()) + label.length();
    }
}
