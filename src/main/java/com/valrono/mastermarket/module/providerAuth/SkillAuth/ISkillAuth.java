/*
 * Marker view interface for SkillAuthActivity, adding no methods beyond BaseView.
 */
package com.valrono.mastermarket.module.providerAuth.SkillAuth;

import com.valrono.mastermarket.base.BaseView;

public interface ISkillAuth extends BaseView {
}
