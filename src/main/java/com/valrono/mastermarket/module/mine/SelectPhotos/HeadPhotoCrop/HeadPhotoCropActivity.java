/*
 * Crops a chosen image to a square and makes it the signed-in user's header picture. initView
 * decodes the file named by the CROP_URL extra into a CropImageView locked to a 1:1 ratio.
 * saveCropImage takes the cropped bitmap, encodes it as a JPEG in memory and writes it to a fixed
 * headPhoto.jpg path, then uploads that file through UploadOss. The returned string is sent as
 * headerImg in an UpdateUserInfo request. After that request succeeds, the cached user info is
 * updated, UserManager is re-initialised, ActivityMgr's finishAll runs and this activity finishes.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos.HeadPhotoCrop;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.NullBean;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;
import com.valrono.mastermarket.oss.UploadOss;
import com.valrono.mastermarket.utlis.ActivityMgr;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.storage.FileUtils;
import com.valrono.mastermarket.view.CropImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeadPhotoCropActivity extends BaseMVPActivity<HeadPhotoCropPresenter> implements IHeadPhotoCrop {
    /**
     * Intent extra key that callers use to pass the path of the image to crop.
     */
    public static final String CROP_URL = "crop_url";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    /**
     * Set in initView to a fixed file name, so each save overwrites the previous crop.
     */
    public String cropSaveUrl;
    /**
     * Created lazily by showProgress and reused for every later upload.
     */
    private ProgressDialog pd;

    @Override
    protected int provideContentViewId() {
        return R.layout.head_photo_crop_layout;
    }

    @Override
    protected HeadPhotoCropPresenter getPresenter() {
        return new HeadPhotoCropPresenter(this, this);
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
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        save.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.crop_title));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCropImage();
            }
        });

        String url = getIntent().getStringExtra(CROP_URL);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // The file at the given path is decoded at full size straight into the crop view.
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setCropEnabled(true);
        // A 1:1 ratio keeps the crop area square.
        cropImageView.setCustomRatio(1, 1);
        cropSaveUrl = FileUtils.getVideoImageCapturePath().getFile().toString() + "/headPhoto.jpg";
    }

    private void saveCropImage() {
        // Takes the region currently selected in the crop view.
        Bitmap cropedBitmap = cropImageView.getCroppedBitmap();
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressQuality(cropedBitmap, baos);
        File file = new File(cropSaveUrl);
        writeToFile(baos, file);
        // A write failure shows up here only as a missing file, because writeToFile deletes it.
        if (!file.exists()) {
            ToastUtil.showCenterToast(R.string.uploading_fail);
            return;
        }
        showProgress(getResources().getString(R.string.image_uploading));
        UploadOss.uploadAvatar(file)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterToast(R.string.uploading_fail);
                        // Upload errors close the dialog and leave the profile unchanged.
                        dismissProgerss();
                    }

                    @Override
                    public void onNext(final String s) {
                        // The dialog closes once the upload returns, so the profile update runs
                        // without it.
                        dismissProgerss();
                        Map<String, String> params = new HashMap<>();
                        // The user id comes from the cached user info, so a signed-in user is
                        // required.
                        params.put("loginUserId", UserInfoCache.getInstance().getUserInfo().getUserId());
                        // The upload result string is sent as the new header image and later
                        // stored in the cache.
                        params.put("headerImg", s);
                        NetWork.getUserApi().UpdateUserInfo(params)
                                .map(new HttpResultFunc<NullBean>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscriber<NullBean>() {
                                    @Override
                                    protected void onConnectError() {

                                    }

                                    @Override
                                    protected void onBusinessError(int code, String msg) {
                                        Toast.makeText(HeadPhotoCropActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(NullBean nullBean) {
                                        // The cache is only updated after the server accepts the
                                        // change, so a failed request leaves the local picture as
                                        // it was.
                                        UserBean.BaseUserInfo userInfo = UserInfoCache.getInstance().getUserInfo();
                                        userInfo.setHeaderImg(s);
                                        UserInfoCache.getInstance().setUserInfo(userInfo);
                                        UserManager.init();
                                        // Both the activities handled by ActivityMgr and this one
                                        // are closed after a successful update.
                                        ActivityMgr.getActivityMgr().finishAll();
                                        finish();
                                    }
                                });
                    }
                });

    }

    /**
     * A failed write is logged and the file is removed, so no upload runs with its content.
     */
    private void writeToFile(ByteArrayOutputStream baos, File file) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Copies the whole in-memory JPEG to the file through the buffer before both streams
            // are flushed and closed.
            baos.writeTo(bos);
            baos.flush();
            baos.close();
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ignored) {
                }
            }
            file.delete();
        }
    }

    private void compressQuality(Bitmap cropedBitmap, ByteArrayOutputStream baos) {
        int options = 100;
        // Reset clears anything already in the stream so it holds only this encoding.
        baos.reset();
        // Quality is fixed at 100, so no size reduction is applied.
        cropedBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
    }

    private void dismissProgerss() {
        // Does nothing if no dialog has been created yet.
        if (pd != null) {
            pd.dismiss();
        }
    }

    private void showProgress(String info) {
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touches outside the dialog do not dismiss it while the upload runs.
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(info);
        pd.show();
    }
}
