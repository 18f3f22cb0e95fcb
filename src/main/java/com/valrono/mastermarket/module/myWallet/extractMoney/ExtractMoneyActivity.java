/*
 * Withdrawal screen: the user enters an account, a name and an amount, and the amount is checked
 * against the limit passed in the "moneyNum" extra. A text watcher on the amount sets
 * isExtractMoney and the selected state of the extract button. A tap on that button, with all
 * fields filled and isExtractMoney true, hides the keyboard and shows the password pad. When the
 * pad finishes it calls setPassword, which hashes the password and hands everything to the
 * presenter. On success the presenter calls extractSuccess, which closes the screen.
 */
package com.valrono.mastermarket.module.myWallet.extractMoney;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.myWallet.widget.PasswordInputView;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.MD5Utils;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;

/**
 * 提现
 */

public class ExtractMoneyActivity extends BaseMVPActivity<ExtractMoneyPresenter> implements IExtractMoney, PasswordInputView.PasswordInputFinish {

    @BindView(R.id.password_input)
    PasswordInputView passwordInput;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_extract_money)
    TextView extractMoney;
    @BindView(R.id.tv_all_extract_money)
    TextView allExtractMoney;
    @BindView(R.id.et_zfb_account)
    EditText zfbAccount;
    @BindView(R.id.et_zfb_name)
    EditText zfbName;
    @BindView(R.id.et_extract_num)
    EditText extractNum;
    @BindView(R.id.tv_extract_money_warn)
    TextView extractMoneyWarn;

    /**
     * Withdrawal limit read from the intent in initView. It is kept as the raw string and parsed
     * again at each comparison, and it is also shown in the hint text.
     */
    private String moneyNum;
    /**
     * True only while the amount is a positive number no larger than moneyNum and moneyNum is not
     * zero. The text watcher writes it and the extract button reads it.
     */
    private boolean isExtractMoney = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.extract_money_activity_layout;
    }

    @Override
    protected ExtractMoneyPresenter getPresenter() {
        return new ExtractMoneyPresenter(this, this);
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

    /**
     * 初始化view
     */
    private void initView() {
        moneyNum = getIntent().getStringExtra("moneyNum");
        // Registers this activity as the pad's listener, so a finished entry reaches setPassword.
        passwordInput.setPasswordInputFinish(this);
        extractMoneyWarn.setText(getResources().getString(R.string.most_extract_money, moneyNum));
        title.setText(getResources().getString(R.string.withdrawals));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        extractMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields must be non-empty; if any is empty, only a toast is shown and
                // the pad stays hidden.
                if (TextUtils.isEmpty(zfbAccount.getText().toString()) || TextUtils.isEmpty(zfbName.getText().toString()) ||
                        TextUtils.isEmpty(extractNum.getText().toString())) {
                    ToastUtil.showCenterToast(R.string.fill_extract_content);
                } else {
                    // Returns without any message when the limit is zero or the watcher rejected
                    // the amount, so the unselected button look is the only feedback.
                    if (Float.parseFloat(moneyNum) == 0 || !isExtractMoney) {
                        return;
                    }
                    // Hides the soft keyboard for each of the three input fields before the
                    // password pad is made visible.
                    CommonUtils.hideSoftInput(ExtractMoneyActivity.this, zfbAccount);
                    CommonUtils.hideSoftInput(ExtractMoneyActivity.this, zfbName);
                    CommonUtils.hideSoftInput(ExtractMoneyActivity.this, extractNum);
                    passwordInput.setVisibility(View.VISIBLE);
                }
            }
        });
        allExtractMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills in the whole limit. Setting the text fires the watcher, which re-checks
                // the amount and selects the button when moneyNum is above zero.
                extractNum.setText(moneyNum);
            }
        });
        extractNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence extractGoldNum, int i, int i1, int i2) {
                // An empty field and a lone "." are not parsed, because Double.valueOf cannot read
                // them. Both fall to the else branch, which restores the hint and turns the button
                // off.
                if (!TextUtils.isEmpty(extractGoldNum.toString()) && !TextUtils.equals(extractGoldNum, ".")) {
                    if (Double.valueOf(extractGoldNum.toString()) > Double.valueOf(moneyNum)) {
                        extractMoneyWarn.setText(getResources().getString(R.string.money_exceed_limit));
                        extractMoneyWarn.setTextColor(getResources().getColor(R.color.wornig_text));
                    } else {
                        extractMoneyWarn.setText(getResources().getString(R.string.most_extract_money, moneyNum));
                        extractMoneyWarn.setTextColor(getResources().getColor(R.color.hint));
                    }
                    // Example with moneyNum "10": "12.5" shows the over-limit warning and disables
                    // the button; "0" keeps the normal hint but still disables it because it is
                    // not above 0; "5" enables it.
                    if (Float.parseFloat(moneyNum) == 0 || !(Double.valueOf(extractGoldNum.toString()) > 0)
                            || Double.valueOf(extractGoldNum.toString()) > Double.valueOf(moneyNum)) {
                        extractMoney.setSelected(false);
                        isExtractMoney = false;

                        return;
                    }
                    extractMoney.setSelected(true);
                    isExtractMoney = true;
                } else {
                    extractMoneyWarn.setText(getResources().getString(R.string.most_extract_money, moneyNum));
                    extractMoneyWarn.setTextColor(getResources().getColor(R.color.hint));
                    extractMoney.setSelected(false);
                    isExtractMoney = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The button starts unselected and only becomes selected once the watcher accepts an
        // amount.
        extractMoney.setSelected(false);
    }

    /**
     * 跳转到提现界面
     */
    public static void toExtractMoneyActivity(Context context, String moneyNum) {
        Intent intent = new Intent(context, ExtractMoneyActivity.class);
        intent.putExtra("moneyNum", moneyNum);
        context.startActivity(intent);
    }

    @Override
    public void setPassword(String password) {
        // Hides the pad, then sends the field texts as typed and the hashed password. The amount
        // is not re-checked here; the extract button already required isExtractMoney.
        passwordInput.setVisibility(View.GONE);
        presenter.extractMoney(zfbAccount.getText().toString(), zfbName.getText().toString(), extractNum.getText().toString(), get(password));
    }

    /**
     * 关闭界面
     */
    @Override
    public void closeView() {
        // Hides the pad without sending anything. Only setPassword submits a request.
        passwordInput.setVisibility(View.GONE);
    }

    /**
     * 加密密码
     */
    private String get(String pwdConfim) {
        // Hashes in two rounds: first the MD5 of the entered password, then the MD5 of the user id
        // string followed by that hash. For user id "42" this is MD5("42" + MD5(pwdConfim)).
        return MD5Utils.getStringMD5(UserManager.getUserId() + MD5Utils.getStringMD5(pwdConfim));
    }

    /**
     * 提现成功
     */
    @Override
    public void extractSuccess() {
        // Called by the presenter only after the server reports success.
        finish();
    }
}
