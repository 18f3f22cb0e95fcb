/*
 * Callbacks a provider skill page offers its presenter: show the skill header, replace or append
 * comment pages, report network or request errors, and close the page.
 */
package com.valrono.mastermarket.module.providerSkill;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.module.providerSkill.model.Comment;
import com.valrono.mastermarket.module.providerSkill.model.HeaderData;

import java.util.List;

public interface IProviderSkillView extends BaseView {
    void setSkillInfo(HeaderData headerData);

    void finishActivity();

    void netError();

    void setComments(List<Comment> comments);

    void addComments(List<Comment> comments);

    void showError(String error);
}
