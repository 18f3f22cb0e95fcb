package com.valrono.mastermarket.view.pickerview;

/**
 * Receives the changed wheel with its old and new int values.
 */
public interface OnWheelChangedListener {

    /**
     * 滚轮改变时出发的监听器
     *
     * @param wheel    滚轮
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
