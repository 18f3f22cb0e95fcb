/*
 * View contract for the profile-data screen: the presenter pushes each loaded profile field
 * through setView and reports a finished update through saveSuccess.
 */
package com.valrono.mastermarket.module.mine.MineData;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.TagBean;

import java.util.List;

public interface IMineData extends BaseView {
    void setView(String headPhoto, String name, String gender, String age, String constellation,
                 String autograph, String profession, String address, List<TagBean> tagBeans);
    void saveSuccess();
}
