package com.valrono.mastermarket.module.mine.MineSet.AboutUs;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.device.AppInfo;
import com.valrono.mastermarket.module.mine.MineSet.WelcomePage.WelcomePage;

/**
 * 关于我们: the app's version and an entry to the guide pages (WelcomePage).
 */
public class AboutUsActivity extends BaseMVPActivity<AboutUsPresenter> implements IAboutUs {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_version)
    TextView version;
    @BindView(R.id.rl_welcome)
    RelativeLayout welcome;

    @Override
    protected int provideContentViewId() {
        return R.layout.about_us_layout;
    }

    @Override
    protected AboutUsPresenter getPresenter() {
        return new AboutUsPresenter(this, this);
    }

    @Override
    public void init() {
        title.setText(getResources().getString(R.string.set_about_us));
        version.setText(getResources().getString(R.string.about_us_version, AppInfo.getAppInfo(this).getVersionName()));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutUsActivity.this, WelcomePage.class));
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
