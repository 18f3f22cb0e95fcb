/*
 * Shows a rules web page loaded from the server host. A tap on the pay-bond button, relabelled
 * with the read_unity string, opens ApplyProviderActivity for the game id this screen was started
 * with. The activity adds itself to ActivityMgr in init and removes itself in onDestroy, so the
 * manager holds it only while it is alive. The presenter does no work, and the loading hooks are
 * empty.
 */
package com.valrono.mastermarket.module.providerAuth.SkillAuth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.providerAuth.ApplyProvider.ApplyProviderActivity;
import com.valrono.mastermarket.network.CommonUrl;
import com.valrono.mastermarket.utlis.ActivityMgr;

public class SkillAuthActivity extends BaseMVPActivity<SkillAuthPresenter> implements ISkillAuth {

    @BindView(R.id.tv_bond_worning)
    TextView bondWorning;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_pay_bond)
    TextView  payBond;
    @BindView(R.id.wv_content)
    WebView   webView;
    /**
     * Rules page address built from CommonUrl.HOST and loaded once in init.
     */
    private String SkillAuthUrl = CommonUrl.HOST+"/h5/html/regulations.html";

    /**
     * Read from the launching intent's gameId extra. It is null if the caller left the extra out,
     * and it is passed on unchanged to ApplyProviderActivity.
     */
    private String gameId;

    @Override
    protected int provideContentViewId() {
        return R.layout.bond_explain_activity_layout;
    }

    @Override
    protected SkillAuthPresenter getPresenter() {
        return new SkillAuthPresenter(this, this);
    }

    @Override
    public void init() {
        ActivityMgr.getActivityMgr().add(this);
        Intent intent = getIntent();
        gameId = intent.getStringExtra("gameId");

        title.setText(getResources().getString(R.string.provider_rule));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkillAuthActivity.this.finish();
            }
        });
        payBond.setText(getResources().getString(R.string.read_unity));

        // The page is loaded before the button listener is attached. Tapping the button does not
        // depend on the page having finished loading.
        webView.loadUrl(SkillAuthUrl);

        payBond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyProviderActivity.toApplyProviderActivity(SkillAuthActivity.this, gameId);
            }
        });
        // The shared bond layout has a warning text that this screen does not use, so it is
        // hidden.
        bondWorning.setVisibility(View.GONE);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityMgr.getActivityMgr().remove(this);
    }

    /**
     * Entry point for this screen. The gameId extra key must match the key read in init, or gameId
     * arrives as null.
     */
    public static void toSkillAuthActivity(Context context, String gameId) {
        Intent intent = new Intent(context, SkillAuthActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }
    }
