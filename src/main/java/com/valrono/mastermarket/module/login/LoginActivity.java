/*
 * Phone-and-code login screen that passes input to LoginPresenter and shows what it reports back
 * through ILoginView. Two text watchers track whether the phone field holds 11 characters and the
 * code field 6, and restyle the login button when both do; the click itself is never blocked. A
 * spinner dialog shown on login is closed by toastHint, ToMainActivity or dismissLoading. An
 * intent extra from the caller decides whether finishing the screen also opens the main page.
 */
package com.valrono.mastermarket.module.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.mine.MineSet.UserHelp.UserHelpActivity;
import com.valrono.mastermarket.module.webview.WebViewActivity;
import com.valrono.mastermarket.utlis.ToastUtil;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.user_name_input)
    EditText userNameInput;
    @BindView(R.id.verification_code_input)
    EditText verificationCodeIput;
    @BindView(R.id.btn_verification_code)
    TextView btn_verification_code;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.casual_look)
    TextView casualLook;
    @BindView(R.id.tv_input_time)
    TextView codeInputTime;
    @BindView(R.id.tv_user_agreement)
    TextView userAgreement;

    /**
     * Length flags kept by the two watchers; the login button looks active only while both are
     * true.
     */
    private boolean userNameIfOk = false;
    private boolean codeIfOk = false;

    private static final String EXTRA_TO_MAIN = "toMain";

    /**
     * Read from the launch intent in initData; it defaults to true when the extra is absent, as
     * with the two-argument toLoginActivity.
     */
    private boolean toMainFlag;

    /**
     * Created lazily on the first login attempt and reused for later ones.
     */
    private ProgressDialog pd;

    /**
     * Sent as the type argument of the SMS code request.
     */
    public static final String TYPE = "1";

    @Override
    protected int provideContentViewId() {
        return R.layout.login_activity_layout;
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(this, this);
    }

    /**
     * Does nothing; the spinner is opened by onLoginBtn with its own message instead.
     */
    @Override
    public void showLoading(){}

    @Override
    public void dismissLoading(){
        dismissProgerss();
    }

    @Override
    public void init() {
        initData();
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        userNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only the character count is checked here; the content is validated by the
                    // presenter. Example: typing the 11th digit sets the flag and lights the
                    // button if the code field already has 6 characters, and deleting one digit
                    // clears the flag and dims the button.
                    if(s.length()==11){
                        userNameIfOk= true;
                        if(codeIfOk){
                            setLoginBtn(true);
                        }
                    }else{
                        userNameIfOk= false;
                        setLoginBtn(false);
                    }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verificationCodeIput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule with a length of 6, so setLoginBtn(true) runs from either watcher only
                // once both flags are true.
                if(s.length()==6){
                    codeIfOk= true;
                    if(userNameIfOk){
                        setLoginBtn(true);
                    }
                }else{
                    codeIfOk= false;
                    setLoginBtn(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.showWeb(LoginActivity.this,UserHelpActivity.userAgreementUrl);
            }
        });
    }

    private void initData(){
        toMainFlag = getIntent().getBooleanExtra(EXTRA_TO_MAIN,true);
    }

    @OnClick(R.id.btn_verification_code)
    public void onQueryVerificationCode(View view){
        // Sends the raw field text; the presenter turns an empty or malformed number into a toast.
        presenter.queryCode(userNameInput.getText().toString());
    }

    @OnClick(R.id.casual_look)
    public void onCasualLook(View view){
        presenter.casualLook();
    }

    @OnClick(R.id.login_btn)
    public void onLoginBtn(View view){
        // The spinner stays up until toastHint, ToMainActivity or dismissLoading dismisses it, so
        // every outcome of login must reach one of them.
        showProgress(getResources().getString(R.string.log_in));
        presenter.login(userNameInput.getText().toString(),verificationCodeIput.getText().toString());
    }


    @Override
    public void toastHint(String massage) {
        dismissProgerss();
        ToastUtil.showCenterToast(massage);
    }

    @Override
    public void ToMainActivity() {
        dismissProgerss();
        // When false, the screen only finishes and returns to whatever activity launched it.
        if(toMainFlag){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // Finishes in both cases, so the login screen does not stay on the back stack.
        finish();
    }

    @Override
    public void setCodeTime(String time) {
        // INVISIBLE rather than GONE keeps the button's layout space while the countdown label is
        // shown.
        btn_verification_code.setVisibility(View.INVISIBLE);
        codeInputTime.setVisibility(View.VISIBLE);
        codeInputTime.setText(time);
    }

    @Override
    public void setQueryCode() {
        btn_verification_code.setVisibility(View.VISIBLE);
        // GONE takes the countdown label out of the layout, undoing setCodeTime.
        codeInputTime.setVisibility(View.GONE);
    }

    /**
     * Changes only the background and text colour; the view stays clickable whichever style is
     * set.
     */
    private void setLoginBtn(boolean ifselect){
        if(ifselect){
            loginBtn.setBackgroundResource(R.drawable.login_buttom_select);
            loginBtn.setTextColor(getResources().getColor(R.color.white));
        }else{
            loginBtn.setBackgroundResource(R.drawable.login_button_bg);
            loginBtn.setTextColor(getResources().getColor(R.color.login_bt_text));
        }
    }

    /**
     * Starts the login screen without the toMain extra, so a successful login opens the main page;
     * when finish is true, the calling activity is also closed.
     */
    public static void toLoginActivity(Activity context, boolean finish) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        if (finish) {
            context.finish();
        }
    }

    /**
     * Same as above, but toMian is stored under EXTRA_TO_MAIN and decides whether a successful
     * login or a casual look opens the main page or just returns.
     */
    public static void toLoginActivity(Activity context, boolean finish, boolean toMian) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_TO_MAIN, toMian);
        context.startActivity(intent);
        if (finish) {
            context.finish();
        }
    }

    private void dismissProgerss() {
        // Covers the case where no login has been attempted yet, so the dialog was never created.
        if (null != pd){
            pd.dismiss();
        }
    }

    private void showProgress(String msg) {
        if (null == pd) {
            pd = new ProgressDialog(this);
        }
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Stops a tap outside the dialog from closing the spinner; the back key is not disabled
        // here.
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(msg);
        pd.show();
    }
}
