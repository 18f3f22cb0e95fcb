/*
 * Wallet screen that shows the account balance and a list of transaction records, backed by a
 * presenter it asks for data. init wires the back button, builds the list adapter and registers
 * the activity with ActivityMgr, and onDestroy unregisters it. Every onResume triggers a fresh
 * load, so the data is fetched when the screen first appears and again each time the user returns
 * to it. The presenter later calls setWalletContent and setTradeRecords on the main thread, and
 * both feed the same adapter.
 */
package com.valrono.mastermarket.module.myWallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.adapter.TransactionRecordAdapter;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.AccountBean;
import com.valrono.mastermarket.bean.TradeRecordsBean;
import com.valrono.mastermarket.utlis.ActivityMgr;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

public class MyWalletActivity extends BaseMVPActivity<MyWalletPresenter> implements IMyWallet {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_balance_num)
    TextView tv_balance_num;
    @BindView(R.id.lv_wallet_content)
    RefreshListView walletContent;
    private TransactionRecordAdapter adapter;
    /**
     * Shown balance before the first account response arrives; it is replaced by the server value
     * in setWalletContent.
     */
    private String balance = "0.00";
    private String bondPrice;

    @Override
    protected int provideContentViewId() {
        return R.layout.my_wallet_activity_layout;
    }

    @Override
    protected MyWalletPresenter getPresenter() {
        return new MyWalletPresenter(this, this);
    }

    /**
     * initHeader must run before any presenter callback, because both setWalletContent and
     * setTradeRecords dereference the adapter it creates.
     */
    @Override
    public void init() {
        initView();
        initHeader();
        ActivityMgr.getActivityMgr().add(this);
    }

    private void initView() {
        title.setText(getResources().getString(R.string.my_wallet));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityMgr.getActivityMgr().remove(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    public static void toMyWalletActivity(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    private void loadWalletContent() {
        presenter.loadAccountContent();
    }

    /**
     * The load happens on every resume, not once in init, so returning from another screen
     * refreshes the balance and records.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadWalletContent();
    }

    /**
     * Pull-to-refresh and load-more are both off, so the list only changes when onResume reloads
     * the data.
     */
    private void initHeader() {
        walletContent.setCanRefresh(false);
        walletContent.setCanLoadMore(false);
        adapter = new TransactionRecordAdapter(this);
        walletContent.setAdapter(adapter);
    }

    /**
     * Passes both balance and bond values to the adapter as well as showing the balance in the
     * header; a null account info would throw here.
     */
    @Override
    public void setWalletContent(AccountBean accountBean) {
        balance = accountBean.getAccountInfo().getBalance();
        bondPrice = accountBean.getAccountInfo().getBonder();
        adapter.setBalanceOrBond(balance, bondPrice);
        tv_balance_num.setText(balance);
    }

    /**
     * Replaces the adapter's rows with the records from one response.
     */
    @Override
    public void setTradeRecords(TradeRecordsBean tradeRecordsBean) {
        adapter.setData(tradeRecordsBean.getTradeRecords());
    }
}
