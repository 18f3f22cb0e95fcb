/*
 * View callbacks for the edit screen: show a toast, and report a save result with its message.
 */
package com.valrono.mastermarket.module.mine.MineDataAutograph;

import com.valrono.mastermarket.base.BaseView;

/**
 * 功能描述：修改职业
 */

public interface IMineDataAutograph extends BaseView {
    void showToast(String message);

    void saveType(boolean bool,String message);
}
