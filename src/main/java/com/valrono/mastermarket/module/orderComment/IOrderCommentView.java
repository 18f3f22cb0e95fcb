/*
 * Callbacks the comment presenter uses to report a submission's outcome.
 */
package com.valrono.mastermarket.module.orderComment;

import com.valrono.mastermarket.base.BaseView;

public interface IOrderCommentView extends BaseView {

    void commentError(String msg);

    void commentSuccess();

}
