/*
 * Screen for changing the withdrawal password after a verification code is sent to the account
 * name. Tapping the code button asks the presenter to send a code, and the presenter then drives
 * the button through setCodeTime during a countdown and back through setQueryCode when it ends or
 * fails. Save checks that all three fields are filled and that the two password entries match. It
 * then sends the code and a hashed password, never the raw text. On success the presenter calls
 * savePasswordSuccess, which toasts and closes the screen.
 */
package com.valrono.mastermarket.module.myWallet.PasswordModify;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.utlis.MD5Utils;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;

public class PasswordModifyActivity extends BaseMVPActivity<PasswordModifyPresenter> implements IPasswordModify {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_query_code)
    TextView queryCodeButton;
    @BindView(R.id.verification_code_input)
    EditText codeInput;
    @BindView(R.id.tv_phone_num)
    TextView phoneNum;
    @BindView(R.id.et_pay_num)
    EditText payNum;
    @BindView(R.id.et_again_pay_num)
    EditText againPayNum;
    /**
     * Stops repeat code requests: it is set before a request starts and cleared only by
     * setQueryCode, after a failure or when the countdown ends.
     */
    private boolean isClickQueryCode = false;
    @BindView(R.id.save)
    Button save;
    /**
     * Passed by the presenter as the type argument of the SMS send request.
     */
    public static final String TYPE = "2";

    @Override
    protected int provideContentViewId() {
        return R.layout.password_modify_activity_layout;
    }

    @Override
    protected PasswordModifyPresenter getPresenter() {
        return new PasswordModifyPresenter(this, this);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        title.setText(getResources().getString(R.string.modify_password));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePassword();
            }
        });
        // The flag is set before the request is made, so a second tap during the network call is
        // ignored too.
        queryCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickQueryCode) {
                    isClickQueryCode = true;
                    presenter.queryCode(UserInfoCache.getInstance().getUserInfo().getAccountName());
                }
            }
        });
        // Shows the first four characters followed by seven asterisks, e.g. "abcdefgh" becomes
        // "abcd*******". substring needs the account name to have at least four characters.
        phoneNum.setText(UserInfoCache.getInstance().getUserInfo().getAccountName().substring(0,4)+"*******");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Checks run in order: any empty field gives the "complete" hint, then mismatched entries give
     * the mismatch hint. Only then does the request run, with the account name as phone.
     */
    private void savePassword() {
        String CodeInputs = codeInput.getText().toString();
        String PayNums = payNum.getText().toString();
        String AgainPayNums = againPayNum.getText().toString();
        if (TextUtils.isEmpty(CodeInputs)||TextUtils.isEmpty(PayNums)||TextUtils.isEmpty(AgainPayNums)){
            ToastUtil.showCenterToast(R.string.password_modify_complete);
        }else {
            if (TextUtils.equals(PayNums,AgainPayNums)){
                presenter.savePassword(UserInfoCache.getInstance().getUserInfo().getAccountName(), CodeInputs, get(PayNums));
            }else {
                ToastUtil.showCenterToast(R.string.password_atypism);
            }

        }
    }

    @Override
    public void toastHint(String massage) {
        Toast.makeText(this, massage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Also sets the flag, so a tap during the countdown still sends nothing. The selected state
     * lets the button style its counting look.
     */
    @Override
    public void setCodeTime(String time) {
        isClickQueryCode = true;
        queryCodeButton.setSelected(true);
        queryCodeButton.setText(time);
    }

    /**
     * Resets the button to its clickable "get code" state; called on send failure and after the
     * countdown's final message.
     */
    @Override
    public void setQueryCode() {
        isClickQueryCode = false;
        queryCodeButton.setSelected(false);
        queryCodeButton.setText(getResources().getString(R.string.query_verification_code));
    }

    @Override
    public void savePasswordSuccess() {
        toastHint(getResources().getString(R.string.save_success));
        finish();
    }

    /**
     * Salted double hash: MD5 of the user id concatenated with MD5 of the entered password. The id
     * comes from UserManager, while the request's user id comes from UserInfoCache.
     */
    private String get(String pwdConfim) {
        return MD5Utils.getStringMD5(UserManager.getUserId() + MD5Utils.getStringMD5(pwdConfim));
    }
}
