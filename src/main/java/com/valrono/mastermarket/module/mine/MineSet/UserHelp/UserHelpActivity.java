/*
 * Help screen with a back button and six rows, each opening a fixed help page from the app host in
 * the in-app web view. UserHelpPresenter is created with this activity as both context and view,
 * and init wires every click listener in one pass. One extra content block is shown only for a
 * particular cached user type.
 */
package com.valrono.mastermarket.module.mine.MineSet.UserHelp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.mine.MineSet.AboutUs.IAboutUs;
import com.valrono.mastermarket.module.webview.WebViewActivity;
import com.valrono.mastermarket.network.CommonUrl;

/**
 * Uses the AboutUs view contract rather than one of its own. The loading callbacks are empty
 * because this screen loads nothing itself; the pages load inside WebViewActivity.
 */
public class UserHelpActivity extends BaseMVPActivity<UserHelpPresenter> implements IAboutUs {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rl_user_rule)
    RelativeLayout userRule;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout userAgreement;
    @BindView(R.id.rl_god_apply)
    RelativeLayout godApply;
    @BindView(R.id.rl_god_introduced)
    RelativeLayout godIntroduced;
    @BindView(R.id.rl_god_rule)
    RelativeLayout godRule;
    @BindView(R.id.rl_pick_strategy)
    RelativeLayout pickStrategy;

    @BindView(R.id.ll_up_content)
    LinearLayout providerContent;

    /**
     * Each address is CommonUrl.HOST followed by a fixed path, built once when the class is
     * loaded, so changing the host moves all six pages together.
     */
    public static final String userRuleUrl = CommonUrl.HOST + "/h5/html/userGuide.html";
    public static final String godApplyUrl = CommonUrl.HOST + "/h5/html/userRegulations.html";
    public static final String godIntroducedUrl = CommonUrl.HOST + "/h5/html/equity.html";
    public static final String godRuleUrl = CommonUrl.HOST + "/h5/html/regulations.html";
    public static final String pickStrategyUrl = CommonUrl.HOST + "/h5/html/orderRaiders.html";
    public static final String userAgreementUrl = CommonUrl.HOST + "/h5/html/userAgreements.html";

    @Override
    public void init() {
        initView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.user_help_activity_layout;
    }

    @Override
    protected UserHelpPresenter getPresenter() {
        return new UserHelpPresenter(this, this);
    }

    private void initView() {
        title.setText(getResources().getString(R.string.user_help));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every row follows the same pattern: a click passes its page address and a localized
        // title to startWebView.
        userRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView(userRuleUrl, getResources().getString(R.string.user_rule));
            }
        });

        godApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView(godApplyUrl, getResources().getString(R.string.god_apply));
            }
        });

        godIntroduced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView(godIntroducedUrl, getResources().getString(R.string.god_introduced));
            }
        });

        godRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView(godRuleUrl, getResources().getString(R.string.god_rule));
            }
        });

        pickStrategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView(pickStrategyUrl, getResources().getString(R.string.pick_strategy));
            }
        });

        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView(userAgreementUrl, getResources().getString(R.string.user_agreement));
            }
        });

        // The provider block is made visible only when the cached user's type string equals "1";
        // for any other type this code leaves the visibility the layout gave it. The check runs
        // once during init, so a type change while the screen is open is not picked up.
        if (UserInfoCache.getInstance().getUserInfo().getType().equals("1")) {
            providerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the page through WebViewActivity.showWeb, with this activity as the context and the
     * given address.
     */
    private void startWebView(String userRuleUrl, String userRule) {
        WebViewActivity.showWeb(this, userRuleUrl);
    }
}
