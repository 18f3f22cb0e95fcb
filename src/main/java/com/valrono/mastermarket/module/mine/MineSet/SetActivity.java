/*
 * Main settings screen: opens the message-push, about-us and user-help screens, checks for a newer
 * app version, clears cached files and logs out. The cache size shown is computed on a background
 * thread over the image, crop and APK folders, and clearing deletes files in the same three
 * folders before resetting the label. The version check queries the app-version API on an IO
 * thread and handles the result on the main thread, either storing the version info and handing it
 * to the download helper or telling the user the app is current. Logging out resets user data and
 * restarts the app.
 */
package com.valrono.mastermarket.module.mine.MineSet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrono.mastermarket.AppUtil;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.AppVsersionBean;
import com.valrono.mastermarket.device.AppInfo;
import com.valrono.mastermarket.jpush.JpushSet;
import com.valrono.mastermarket.module.mine.MineSet.AboutUs.AboutUsActivity;
import com.valrono.mastermarket.module.mine.MineSet.MessagePush.MessagePushActivity;
import com.valrono.mastermarket.module.mine.MineSet.UserHelp.UserHelpActivity;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.downloadApp.MasterMarketAppDownloadHelper;
import com.valrono.mastermarket.utlis.storage.FileUtils;
import com.valrono.mastermarket.utlis.storage.StorageInfo;
import com.valrono.mastermarket.view.alertview.AlertView;
import com.valrono.mastermarket.view.alertview.OnItemClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetActivity extends BaseMVPActivity<SetPresenter> implements ISet, JpushSet.ISetPreference {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.rl_message_reminder)
    RelativeLayout messageReminder;
    @BindView(R.id.rl_about_us)
    RelativeLayout aboutUs;
    @BindView(R.id.rl_check_version)
    RelativeLayout checkVersion;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.rl_user_help)
    RelativeLayout userHelp;
    @BindView(R.id.rl_quit_login)
    RelativeLayout quitLogin;
    @BindView(R.id.tv_cache)
    TextView cacheSizeView;

    /**
     * Version info from the latest check, set just before the install dialog is shown and passed
     * to it.
     */
    private AppVsersionBean.AppVersion appVersionInfo;
    /**
     * Cache-clear confirmation dialog, created on first use and reused.
     */
    private AlertView alertView;

    @Override
    protected int provideContentViewId() {

        return R.layout.set_activity_layout;
    }

    @Override
    protected SetPresenter getPresenter() {
        return new SetPresenter(this, this);
    }

    /**
     * Views are set up first; the cache size is then filled in asynchronously when its thread
     * finishes.
     */
    @Override
    public void init() {
        initView();
        setCacheSize();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    private void initView() {
        title.setText(getResources().getString(R.string.set));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        messageReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetActivity.this, MessagePushActivity.class);
                startActivity(intent);
            }
        });

        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });
        checkVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkVersion();
            }
        });
        clearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCacheClear();
            }
        });
        userHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetActivity.this, UserHelpActivity.class);
                startActivity(intent);
            }
        });
        quitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User data is reset before the restart so the restarted app does not see the old
                // login.
                AppUtil.instence().resetUserData();
                AppUtil.instence().reStartApp(SetActivity.this);
            }
        });
    }

    /**
     * Sums the three cache folders off the main thread, since walking folders can be slow.
     * Example: 3 MB of images, 1 MB of crops and 20 MB of APKs give one total passed to
     * FileUtils.formatSize. The label is set through runOnUiThread because views may only be
     * touched on the main thread.
     */
    private void setCacheSize() {
        new Thread() {
            @Override
            public void run() {
                long size = 0;
                StorageInfo info = FileUtils.getImgPath();
                size += FileUtils.getFolderSize(info.getFile());
                size += FileUtils.getFolderSize(FileUtils.cropFile().getFile());
                size += FileUtils.getFolderSize(FileUtils.getApkPath().getFile());
                final String strSize = FileUtils.formatSize(size);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cacheSizeView.setText(strSize);
                    }
                });
            }
        }.start();
    }

    /**
     * Deletes files in the same three folders that setCacheSize measures, then reports on the main
     * thread.
     */
    private void clearCache() {
        new Thread() {
            @Override
            public void run() {
                StorageInfo info = FileUtils.getImgPath();
                FileUtils.deleteFilesByDirectory(info.getFile());
                FileUtils.deleteFilesByDirectory(FileUtils.cropFile().getFile());
                FileUtils.deleteFilesByDirectory(FileUtils.getApkPath().getFile());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showCenterToast(R.string.clear_cache_ok);
                        // The label is set to a fixed "0M" rather than measuring the folders
                        // again.
                        cacheSizeView.setText("0M");
                    }
                });
            }
        }.start();
    }

    /**
     * Sends an "os:android" user agent, the installed version code as a string and the platform
     * "android" to the version API. HttpResultFunc maps the response, the request runs on the IO
     * scheduler and onNext runs on the main thread, where it may show toasts or dialogs.
     */
    private void checkVersion() {
        AppInfo info = AppInfo.getAppInfo(this);
        String userAgent = "os:"+"android";
        NetWork.getAppversionApi().getAppVersion(userAgent,String.valueOf(info.getVersionCode()),"android")
                .map(new HttpResultFunc<AppVsersionBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AppVsersionBean>(){

                    @Override
                    public void onNext(AppVsersionBean appVsersionBean) {
                        // A non-empty version string means the server offers an update; null or
                        // empty means the installed app is current.
                        if (appVsersionBean.getAppVersion().getAppVersion() != null && !TextUtils.isEmpty(appVsersionBean.getAppVersion().getAppVersion())) {
                            appVersionInfo = appVsersionBean.getAppVersion();
                            showInstallNewVersionDialog();
                        } else {
                            ToastUtil.showCenterToast(R.string.is_the_newest_version);
                        }
                    }

                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        Toast.makeText(SetActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void setMessageSP(int tag, boolean updateType) {

    }

    /**
     * Dialog position -1 only dismisses; any other position starts clearCache.
     */
    private void showCacheClear() {
        if (alertView == null) {
            alertView = new AlertView(R.string.clear_cache_text, R.string.ensure_clear_cache, R.string.cancle, R.array.ensure,
                    SetActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == -1) {
                        alertView.dismiss();
                    } else {
                        clearCache();
                    }
                }
            });
        }
        // Prevents showing the dialog again while it is already visible.
        if (!alertView.isShowing()) {
            alertView.show();
        }
    }

    /**
     * Passes the stored appVersionInfo to the shared download helper, which shows the install
     * prompt.
     */
    private void showInstallNewVersionDialog() {
        MasterMarketAppDownloadHelper.getHelper().showInstallNewVersionDialog(this, appVersionInfo,false);
    }
}
