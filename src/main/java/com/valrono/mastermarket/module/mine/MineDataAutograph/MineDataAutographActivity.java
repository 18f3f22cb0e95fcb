/*
 * Screen where the user edits one text field and saves it through MineDataAutographPresenter. init
 * runs initView, which wires the back, save and container clicks and a live length counter, then
 * prefills the field from the "autograph" intent extra. Save hands the raw field text to the
 * presenter, which answers through saveType. On success the screen toasts, hides the keyboard and
 * closes; on failure it only toasts. The field is the state shared by the listeners and the
 * presenter call.
 */
package com.valrono.mastermarket.module.mine.MineDataAutograph;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.ToastUtil;

/**
 * 功能描述：修改职业
 */

public class MineDataAutographActivity extends BaseMVPActivity<MineDataAutographPresenter> implements IMineDataAutograph {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.save) Button save;
    @BindView(R.id.back) RelativeLayout back;
    @BindView(R.id.rl_autograph_input) RelativeLayout autographInput;
    @BindView(R.id.et_profession) EditText profession;
    @BindView(R.id.tv_lines) TextView lines;


    @Override
    protected int provideContentViewId() {
        return R.layout.mine_data_autograph_layout;
    }

    @Override
    protected MineDataAutographPresenter getPresenter() {
        // The activity is both the Context and the view, so the presenter receives the same object
        // twice.
        return new MineDataAutographPresenter(this,this);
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

    private void initView(){
        title.setText(getResources().getString(R.string.my_profession));
        save.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftInput(MineDataAutographActivity.this,profession);
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is sent untrimmed: the presenter rejects empty text, but whitespace-only
                // text such as "  " passes its isEmpty check.
                presenter.saveAutograph(profession.getText().toString());
            }
        });
        profession.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 20, so five characters give "5/20"; this
                // listener only displays the count and does not cap input.
                lines.setText(s.length()+"/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The prefill runs after the watcher is attached, so setText also updates the counter; a
        // null or empty extra leaves both the field and the counter as the layout set them.
        String autograph = getIntent().getStringExtra("autograph");
        if(!TextUtils.isEmpty(autograph)) {
            profession.setText(autograph);
        }

        profession.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for a non-null Enter key event, marking it handled; IME
                // actions that arrive with a null event return false and keep their default
                // handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        autographInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setEditTextInput(profession);
            }
        });
    }

    @Override
    public void saveType(boolean bool,String message) {
        // On success the message argument is ignored and a fixed success string is shown; on
        // failure the presenter's message is shown and the screen stays open.
        if(bool){
            showToast(getResources().getString(R.string.save_success));
            CommonUtils.hideSoftInput(this,profession);
            finish();
        }else {
            showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showCenterToast(message);
    }
}
