/*
 * Shows the bond explanation page in a WebView and lets the user request a bond order. Tapping the
 * pay button asks BondExplainPresenter to create the order. The presenter answers through
 * toBondPay with the order id and fee, which opens BondPayActivity. The activity adds itself to
 * ActivityMgr in init and removes itself in onDestroy.
 */
package com.valrono.mastermarket.module.providerAuth.BondExplain;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.providerAuth.BondPay.BondPayActivity;
import com.valrono.mastermarket.network.CommonUrl;
import com.valrono.mastermarket.utlis.ActivityMgr;

public class BondExplainActivity extends BaseMVPActivity<BondExplainPresenter> implements IBondExplain {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.wv_content)
    WebView webView;
    @BindView(R.id.tv_pay_bond)
    TextView payBond;

    /**
     * Built from CommonUrl.HOST when the activity is created, and loaded once at the end of init
     * after the listeners are set.
     */
    private String bondExplainUrl = CommonUrl.HOST + "/h5/html/bondExplain.html";

    @Override
    protected int provideContentViewId() {
        return R.layout.bond_explain_activity_layout;
    }

    @Override
    protected BondExplainPresenter getPresenter() {
        return new BondExplainPresenter(this, this);
    }

    @Override
    public void init() {
        // Paired with the remove call in onDestroy; BondPayActivity's success dialog later calls
        // ActivityMgr.finishAll.
        ActivityMgr.getActivityMgr().add(this);

        title.setText(getResources().getString(R.string.bond_explain_title));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        payBond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns at once; the order arrives later, asynchronously, through toBondPay.
                presenter.createBondOrder();
            }
        });
        webView.loadUrl(bondExplainUrl);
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

    @Override
    public void toBondPay(String orderId, String payFee) {
        // The server-issued order id and fee are passed through unchanged as Intent extras.
        BondPayActivity.toBondPayActivity(this, orderId , payFee);
    }
}
