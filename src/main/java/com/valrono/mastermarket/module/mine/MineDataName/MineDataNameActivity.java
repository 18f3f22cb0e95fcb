package com.valrono.mastermarket.module.mine.MineDataName;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * 功能描述：修改昵称
 * The current nickname arrives in the "name" extra. Save sends the text through the presenter,
 * which wants at least 2 characters; a nickname already in use shows a notice under the field.
 */
public class MineDataNameActivity extends BaseMVPActivity<MineDataNamePresenter> implements IMineDataName {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.save) Button save;
    @BindView(R.id.back) RelativeLayout back;
    @BindView(R.id.rl_name_input) RelativeLayout nameInput;
    @BindView(R.id.et_name) EditText name;
    @BindView(R.id.tv_name_repeat) TextView nameRepeat;

    @Override
    protected int provideContentViewId() {
        return R.layout.mine_data_name_layout;
    }

    @Override
    protected MineDataNamePresenter getPresenter() {
        return new MineDataNamePresenter(this, this);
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
        title.setText(getResources().getString(R.string.mine_data_name_title));
        save.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftInput(MineDataNameActivity.this, name);
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveNickName(name.getText().toString().trim());
            }
        });
        String nickname = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(nickname)) {
            name.setText(nickname);
            name.setSelection(nickname.length());
        }
        // The "taken" notice belongs to the text it was shown for, so any edit hides it.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameRepeat.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nameInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setEditTextInput(name);
            }
        });
    }

    @Override
    public void saveType(boolean bool, String message) {
        if (bool) {
            showToast(getResources().getString(R.string.mine_data_name_saved));
            CommonUtils.hideSoftInput(this, name);
            finish();
        } else {
            showToast(message);
        }
    }

    @Override
    public void showNameRepeat() {
        nameRepeat.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showCenterToast(message);
    }
}
