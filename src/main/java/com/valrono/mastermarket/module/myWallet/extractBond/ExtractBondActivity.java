/*
 * Screen for withdrawing the bond (deposit). The bond price and account balance arrive as Intent
 * extras from toExtractbondActivity. Tapping extract shows a notice if the balance is positive.
 * Otherwise it shows a confirmation, and confirming reveals the password input. When the password
 * is complete, the input is hidden and a hash of it goes to the presenter. On success, a delayed
 * message shows a toast and closes every activity tracked by ActivityMgr.
 */
package com.valrono.mastermarket.module.myWallet.extractBond;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.myWallet.widget.PasswordInputView;
import com.valrono.mastermarket.utlis.ActivityMgr;
import com.valrono.mastermarket.utlis.MD5Utils;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.view.alertview.AlertView;
import com.valrono.mastermarket.view.alertview.OnItemClickListener;

public class ExtractBondActivity extends BaseMVPActivity<ExtractBondPresenter> implements IExtractBond,PasswordInputView.PasswordInputFinish{

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_bond_price)
    TextView bondPrice;
    @BindView(R.id.tv_extract_bond)
    TextView extractBond;
    @BindView(R.id.password_input)
    PasswordInputView passwordInput;
    private AlertView alertView;
    private AlertView notAlertView;
    /**
     * Raw string from the "balance" extra. It is parsed each time extract is tapped.
     */
    private String balance;

    @Override
    protected int provideContentViewId() {
        return R.layout.extract_bond_activity_layout;
    }

    @Override
    protected ExtractBondPresenter getPresenter() {
        return new ExtractBondPresenter(this,this);
    }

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

    private void initView() {
        title.setText(getResources().getString(R.string.extract_bond));
        passwordInput.setPasswordInputFinish(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bondPrice.setText(getIntent().getStringExtra("bondPrice"));
        balance=getIntent().getStringExtra("balance");
        extractBond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Double.valueOf throws if the extra is missing or not numeric. A balance of
                // "0.00" parses to 0, which is not greater than 0, so it shows the confirmation. A
                // balance of "12.5" shows the blocking notice.
                if (Double.valueOf(balance)>0){
                    showNotToEtract();
                }else{
                    showBondEtract();
                }
            }
        });
    }

    /**
     * Starting the screen any other way leaves both extras null.
     */
    public static void toExtractbondActivity(Context context, String bondPrice,String balance){
        Intent intent=new Intent(context,ExtractBondActivity.class);
        intent.putExtra("bondPrice",bondPrice);
        intent.putExtra("balance",balance);
        context.startActivity(intent);
    }

    /**
     * Any message runs the success path, because msg.what is not checked.
     */
    Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.showCenterToast(R.string.extract_bond_success);
            ActivityMgr.getActivityMgr().finishAll();
            finish();
        }
    };
    @Override
    public void extractBondSuccess() {
        Message message=new Message();
        message.what=1;
        // Sends the message one second later, so the success toast appears and the screens close
        // after a short delay.
        myHandler.sendMessageDelayed(message,1000);
    }

    @Override
    public void setPassword(String str) {
        // Hides the input before the request is sent. A failed request therefore needs the
        // confirmation dialog again to show the input.
        passwordInput.setVisibility(View.GONE);
        presenter.extractBond(get(str));
    }

    @Override
    public void closeView() {
        passwordInput.setVisibility(View.GONE);
    }

    private void showBondEtract() {
        // Created once and then reused. The isShowing check keeps repeated taps from stacking
        // dialogs.
        if (alertView == null) {
            alertView = new AlertView(R.string.extract_bond_explain_dialog, R.string.cancle, R.array.ensure, ExtractBondActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 is treated as cancel. Any other position reveals the password
                    // input.
                    if (position == -1) {
                        alertView.dismiss();
                    }else{
                        passwordInput.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (!alertView.isShowing()) {
            alertView.show();
        }
    }

    // Hash of the user id combined with the hashed password, as sent to the server
    private String get(String pwdConfim){
        // Example: for user id "42", the value is MD5("42" + MD5(input)).
        return MD5Utils.getStringMD5(UserManager.getUserId()+MD5Utils.getStringMD5(pwdConfim));
    }

    private void showNotToEtract() {
        if (notAlertView==null){
            // The notice has only the ensure button, so it can only be dismissed. Its handler
            // dismisses on position -1 and ignores every other position.
            notAlertView = new AlertView(getResources().getString(R.string.not_extract_bond_dialog), null, null,
                    getResources().getStringArray(R.array.ensure), ExtractBondActivity.this, AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == -1) {
                                notAlertView.dismiss();
                            }
                        }
                    });
        }
        if (!notAlertView.isShowing()) {
            notAlertView.show();
        }
    }
}
