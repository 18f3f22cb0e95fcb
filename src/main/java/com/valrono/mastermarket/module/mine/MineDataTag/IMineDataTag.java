/*
 * View callbacks for tag editing: show a page of recommended tags, and react to a successful save.
 */
package com.valrono.mastermarket.module.mine.MineDataTag;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.TagRecommendBean;

public interface IMineDataTag extends BaseView {
    void setRecommendTags(TagRecommendBean bean);
    void saveSuccess();
}
