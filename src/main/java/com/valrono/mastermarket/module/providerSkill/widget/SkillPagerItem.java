/*
 * Abstract page fragment; the pager calls release on every page it is not showing.
 */
package com.valrono.mastermarket.module.providerSkill.widget;

import android.support.v4.app.Fragment;

public abstract class SkillPagerItem extends Fragment {
    protected abstract void release();

    protected void setData() {
    }
}
