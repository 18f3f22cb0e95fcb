/*
 * Shows an app-update dialog and reports the progress of the installer download that its start
 * button launches through DownLoadManager. One shared instance acts as the download listener and
 * keeps isUpdating and currentProgress across dialogs, so a dialog opened again mid-download shows
 * the running state. Callbacks reach the screen only through updateView, which is set when a
 * dialog is shown and cleared when it is closed. Closing the dialog clears these references, but
 * nothing here stops the download.
 */
package com.valrono.mastermarket.utlis.downloadApp;

import android.view.View;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.AppVsersionBean;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.view.alertview.AlertView;
import com.valrono.mastermarket.view.alertview.OnBackPressListener;

import java.io.File;

public class MasterMarketAppDownloadHelper implements DownLoadManager.DownLoadListener{

    /**
     * Created eagerly and handed out by getHelper, so every caller shares the same download state
     * and listener.
     */
    private static MasterMarketAppDownloadHelper helper = new MasterMarketAppDownloadHelper();
    private PromptUpdateView updateView;
    private boolean isUpdating;
    private int currentProgress;
    /**
     * Offset added to every progress value on a bar whose max is DF_PROGRESS + 100, so 0% shows
     * 10/110 and 50% shows 60/110.
     */
    private int DF_PROGRESS = 10;
    /**
     * The start button received in onStartUpdate, kept so that onSuccess and onFailure can clear
     * its selected state.
     */
    private View startUpdateView;

    private MasterMarketAppDownloadHelper() {
    }

    public static MasterMarketAppDownloadHelper getHelper() {

        return helper;
    }

    public void showInstallNewVersionDialog(final BaseMVPActivity context, final AppVsersionBean.AppVersion info, boolean showActiveWindow) {
        final AlertView alertView = new AlertView(null, null, null, null, context, AlertView.Style.Alert, null);
        final PromptUpdateView updateView = new PromptUpdateView(context);
        // Restores the selected look of the start button when the dialog is opened again during a
        // download.
        updateView.setUpdateSelected(isUpdating);
        updateView.setPromptUpdateListener(new PromptUpdateView.PromptUpdateListener() {

            @Override
            public void onCancelUpdate(View view) {

                alertView.dismiss();
                // With updateView null, later download callbacks skip all view updates.
                MasterMarketAppDownloadHelper.this.updateView = null;
                startUpdateView = null;
            }

            @Override
            public void onStartUpdate(View view) {

                // isUpdating is set only in onStart, so this check blocks a second start only once
                // the manager has reported the first one.
                if (!isUpdating) {
                    view.setSelected(true);
                    startUpdateView = view;
                    startUpdate(context, info);
                }
            }
        });

        updateView.setUpdateInfo(info);
        updateView.setMax(DF_PROGRESS + 100);
        if (isUpdating) {
            // Shows the last progress recorded while a dialog was attached.
            updateView.setProgress(currentProgress + DF_PROGRESS);
        }
        this.updateView = updateView;
        alertView.addExtViewWithBackground(updateView);
        alertView.setCancelable(false);
        alertView.setClickCancelable(false);
        alertView.setOnBackPressListener(new OnBackPressListener() {

            @Override
            public boolean onBackPress() {

                alertView.dismiss();
                MasterMarketAppDownloadHelper.this.updateView = null;
                startUpdateView = null;
                return true;
            }
        });
        alertView.show();
    }

    private void startUpdate(BaseMVPActivity context, AppVsersionBean.AppVersion info) {

        // This helper is the listener, so the callbacks below receive the manager's events for
        // this link.
        DownLoadManager.getInstance().addDownloadLink(context, info.getPackUrl(), true, this);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailure(final String msg) {

        isUpdating = false;
        currentProgress = 0;
        if (null != startUpdateView) {
            startUpdateView.setSelected(false);
        }

        // Read into a local once, so the null check and the calls use the same view even if a
        // dialog closes in between.
        final PromptUpdateView tempUpdateView = updateView;
        if (tempUpdateView != null) {
            tempUpdateView.setUpdateSelected(false);
            tempUpdateView.setProgress(0);
            // The failure toast appears only when a dialog is attached.
            ToastUtil.showCenterToast(R.string.down_load_failed);
        }
    }

    @Override
    public void onLoading(long total, long current, final int progress) {

        final PromptUpdateView tempUpdateView = updateView;
        if (tempUpdateView != null) {
            // currentProgress is recorded only while a dialog is attached, so a dialog opened
            // later shows the last value seen while one was open.
            currentProgress = progress;
            final int DF_PROGRESS = this.DF_PROGRESS;
            tempUpdateView.setProgress(DF_PROGRESS + progress);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

        isUpdating = true;
        currentProgress = 0;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSuccess(File t) {

        isUpdating = false;
        currentProgress = 0;
        if (null != startUpdateView) {
            startUpdateView.setSelected(false);
        }

        final PromptUpdateView tempUpdateView = updateView;
        if (tempUpdateView != null) {
            final int DF_PROGRESS = this.DF_PROGRESS;
            tempUpdateView.setUpdateSelected(false);
            // Resets the scale to 110 but leaves the bar's progress as it is.
            tempUpdateView.setMax(DF_PROGRESS + 100);
        }
    }

}
