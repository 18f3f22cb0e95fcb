/*
 * Lets the user type a password twice and submits its hash to the server through
 * InitPasswordPresenter. On success it returns RESULT_OK to the caller. Text watchers keep pwd and
 * pwdConfim in step with the two fields and enable the commit button only while both are
 * non-empty. A click checks that the two values match, disables the button and sends the hash. The
 * presenter then calls setPwdSuccess, which closes the screen, or setPwdError, which turns the
 * button back on and shows the message.
 */
package com.valrono.mastermarket.module.providerAuth.passwordInit;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.MD5Utils;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;

/**
 * 设置密码页面
 */

public class InitPasswordActivity extends BaseMVPActivity<InitPasswordPresenter>implements IInitPasswordView {

    @BindView(R.id.et_password)
    EditText etPwd;
    @BindView(R.id.et_password2)
    EditText etPwdConfim;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.title)
    TextView title;


    /**
     * Trimmed contents of the two fields. Each stays null until its field is first edited.
     */
    private String pwd;
    private String pwdConfim;

    /**
     * Started for a result so the caller can tell from RESULT_OK that the password was set.
     * requestCode is handed back unchanged.
     */
    public static void toInitPwdActivity(Activity context,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, InitPasswordActivity.class);
        context.startActivityForResult(intent,requestCode);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.init_password_activity;
    }

    @Override
    protected InitPasswordPresenter getPresenter() {
        return new InitPasswordPresenter(this, this);
    }

    @Override
    public void init() {
        title.setText(R.string.set_password);
        // Starts disabled because both fields begin empty.
        commitBtn.setEnabled(false);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a field holding only spaces counts as empty. Leading and trailing
                // spaces never become part of the password.
                pwd = s.toString().trim();
                setCommitBtn();
            }
        });

        etPwdConfim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwdConfim = s.toString().trim();
                setCommitBtn();
            }
        });
    }

    /**
     * Enables the button only when both fields hold non-blank text. For example, pwd "abc" with
     * pwdConfim "" keeps it disabled.
     */
    private void setCommitBtn() {
        if (TextUtils.isEmpty(pwdConfim) || TextUtils.isEmpty(pwd)) {
            commitBtn.setEnabled(false);
        } else {
            commitBtn.setEnabled(true);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @OnClick(R.id.commit_btn)
    void onCommitClick(View v) {

        // The button is enabled only when both values are non-empty, so pwdConfim is not null
        // here. A mismatch shows a toast and sends nothing.
        if (!pwdConfim.equals(pwd)) {
            ToastUtil.shortToast(this, R.string.password_confim_error);
        } else {
            // Disabled before the request so a second tap cannot send it twice. setPwdError turns
            // it back on.
            commitBtn.setEnabled(false);
            presenter.setDrawPassword(UserManager.getUserId(), get(pwdConfim));
        }

    }

    /**
     * The digest is MD5(userId + MD5(password)), so the same password gives a different digest for
     * each user. Only this digest is passed to the presenter.
     */
    private String get(String pwdConfim) {
        return MD5Utils.getStringMD5(UserManager.getUserId()+MD5Utils.getStringMD5(pwdConfim));
    }

    @OnClick(R.id.back)
    void onBackClick(View v) {
        // If an EditText has focus, the soft keyboard is hidden first so it does not stay up after
        // the screen closes.
        View view = getCurrentFocus();
        if (view instanceof EditText) {
            CommonUtils.hideSoftInput(InitPasswordActivity.this, (EditText) getCurrentFocus());
        }
        finish();
    }

    @Override
    public void setPwdSuccess() {
        Log.i("initpwd","success");
        // RESULT_OK is set before finish so the caller's onActivityResult receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPwdError(String msg) {
        Log.i("initpwd","error   "+msg);
        // Re-enabled so the user can try again after a failed request.
        commitBtn.setEnabled(true);
        ToastUtil.shortToast(this,msg);
    }
}
