/*
 * Reads directly from the list it was given, without copying it, so later changes to that list
 * show on the wheel's next draw. Indexes outside the list give null, which WheelView skips.
 */
package com.valrono.mastermarket.view.pickerview.adapter;

import com.valrono.mastermarket.view.pickerview.WheelAdapter;

import java.util.List;

/**
 * Feeds a WheelView from a list; each item shows its toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return String.valueOf(items.get(index));
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (T item : items) {
            // Counts the characters of each item's text, which WheelView multiplies by the text
            // size to set its width. An empty list gives 0.
            max = Math.max(max, String.valueOf(item).length());
        }
        return max;
    }
}
