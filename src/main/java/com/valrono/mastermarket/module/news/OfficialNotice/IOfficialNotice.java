/*
 * View contract the notice presenter drives: it receives a page, closes load-more, or reports a
 * failure.
 */
package com.valrono.mastermarket.module.news.OfficialNotice;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.OfficialNoticeBean;

public interface IOfficialNotice extends BaseView {
    void setListView(OfficialNoticeBean bean);

    void setLoadClose();
    void  netError();
}
