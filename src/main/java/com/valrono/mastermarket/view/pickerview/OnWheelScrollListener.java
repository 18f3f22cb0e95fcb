package com.valrono.mastermarket.view.pickerview;

/**
 * The start and finish callbacks bracket one scroll of the given wheel.
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮开始滚动
     *
     * @param wheel 滚轮数据
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动已经结束
     *
     * @param wheel 滚轮数据
     */
    void onScrollingFinished(WheelView wheel);
}
