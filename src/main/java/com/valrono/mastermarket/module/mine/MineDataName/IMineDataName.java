/*
 * View callbacks for nickname editing: a toast, a save result, and a separate hook that the
 * presenter calls for one server error code.
 */
package com.valrono.mastermarket.module.mine.MineDataName;

import com.valrono.mastermarket.base.BaseView;

/**
 * 功能描述：修改昵称
 */

public interface IMineDataName extends BaseView {
    void showToast(String message);
    void saveType(boolean bool, String message);
    void showNameRepeat();
}
