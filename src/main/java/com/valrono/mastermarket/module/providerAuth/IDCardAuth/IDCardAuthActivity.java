/*
 * Lets a user pick front, back and hand-held identity card photos from the gallery, uploads each
 * one through UploadOss, and submits the returned image references to the server through
 * IDCardAuthPresenter. On start it asks the presenter for any saved card data and for the profile
 * completion state. The answers arrive through the IIDCardAuthView callbacks and decide whether
 * the commit button is enabled. idCardData is the shared record: a server load replaces it, and
 * each successful upload fills one of its three image fields. After a successful submit it either
 * opens password setup, finishing when that returns OK, or finishes at once with RESULT_OK.
 */
package com.valrono.mastermarket.module.providerAuth.IDCardAuth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.IDCard;
import com.valrono.mastermarket.module.mine.MineData.MineDataActivity;
import com.valrono.mastermarket.module.providerAuth.passwordInit.InitPasswordActivity;
import com.valrono.mastermarket.oss.UploadOss;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.view.photoview.EaseShowBigImageActivity;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;

public class IDCardAuthActivity extends BaseMVPActivity<IDCardAuthPresenter> implements IIDCardAuthView {

    private static final String EXTRA_INFO_STATE = "infoState";
    private static final String EXTRA_PASSWORD_INFO_STATE = "passwordinfo";
    /**
     * Request code for the profile screen; an OK reply reloads the completion state.
     */
    public static final int REQUEST_CODE_USER_INFO = 4;
    /**
     * Request code for password setup; an OK reply makes this screen finish with RESULT_OK too.
     */
    private static final int REQUEST_CODE_FINISH = 3;

    /**
     * Gallery request codes 0 to 2, one per photo slot; onActivityResult and the upload callback
     * both branch on them to pick the file field, the image view and the IDCard setter.
     */
    private static final int REQUEST_CODE_ZM = 0;//正面
    private static final int REQUEST_CODE_BM = 1;//背面
    private static final int REQUEST_CODE_SC = 2;//手持


    @BindView(R.id.info_state_tv)
    TextView infoStateTV;
    @BindView(R.id.card_img_zm)
    ImageView IDCardZmIv;
    @BindView(R.id.card_img_bm)
    ImageView IDCardBmIv;
    @BindView(R.id.card_img_sc)
    ImageView IDCardScIv;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.title)
    TextView title;

    private File zmImageFile;
    private File bmImageFile;
    private File scImageFile;
    private IDCard idCardData;
    /**
     * setCommitBtn enables commit only while this is true.
     */
    private boolean infoState;
    private boolean passwordInfo;
    private boolean stepOver;
    private ProgressDialog pd;
    /**
     * Holds only the latest upload; a second pick overwrites it, so onDestroy can cancel only the
     * most recent one.
     */
    private Subscription uploadSubscription;

    public IDCardAuthActivity() {
    }

    /**
     * requestCode belongs to the caller, which gets RESULT_OK once the whole flow completes.
     */
    public static void toIDCardAuthActivity(Activity context, int requestCode, boolean infoState, boolean passwordInfo) {
        Intent intent = new Intent();
        intent.setClass(context, IDCardAuthActivity.class);
        intent.putExtra(EXTRA_INFO_STATE, infoState);
        intent.putExtra(EXTRA_PASSWORD_INFO_STATE, passwordInfo);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.id_card_auth_activity;
    }

    @Override
    public void init() {
        initData();
        initView();
        load();
    }

    private void initData() {
        Intent intent = getIntent();
        infoState = intent.getBooleanExtra(EXTRA_INFO_STATE, false);
        passwordInfo = intent.getBooleanExtra(EXTRA_PASSWORD_INFO_STATE, false);
    }

    private void initView() {
        title.setText(R.string.info);
        loadInfoState();
        commitBtn.setEnabled(false);
    }

    private void setInfoView(boolean f) {
        if (f) {
            infoStateTV.setText(getString(R.string.info_down));
        } else {
            infoStateTV.setText(getString(R.string.go_set_info));
        }
    }

    private void load() {
        presenter.loadIDCard(UserManager.getUserId());
    }

    @Override
    protected IDCardAuthPresenter getPresenter() {
        return new IDCardAuthPresenter(this, this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @OnClick(R.id.card_img_zm)
    void onZmImageClick(View v) {
        selectAlbum(REQUEST_CODE_ZM);
    }

    @OnClick(R.id.card_img_bm)
    void onBmImageClick(View v) {
        selectAlbum(REQUEST_CODE_BM);
    }

    @OnClick(R.id.card_img_sc)
    void onScImageClick(View v) {
        selectAlbum(REQUEST_CODE_SC);
    }

    @OnClick(R.id.ex_card_img_zm)
    void onExZmImageClick(View v) {
        showBig(R.drawable.idcard1);
    }

    @OnClick(R.id.ex_card_img_bm)
    void onExBmImageClick(View v) {
        showBig(R.drawable.idcard2);
    }

    @OnClick(R.id.ex_card_img_sc)
    void onExScImageClick(View v) {
        showBig(R.drawable.idcard3);
    }

    private void showBig(int res) {
        Intent intent = new Intent();
        intent.setClass(this, EaseShowBigImageActivity.class);
        intent.putExtra("imageRes", res);
        startActivity(intent);
    }

    /**
     * Below API 19 it sends a generic image content request; from 19 on it picks straight from the
     * external media store. The slot's request code travels with the request so onActivityResult
     * knows which photo was chosen.
     */
    private void selectAlbum(int requestCode) {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * Cancels a pending upload so its callbacks do not touch this screen after destruction, and
     * closes the progress dialog before the window goes away.
     */
    @Override
    protected void onDestroy() {
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
        }
        dismissProgerss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Any OK result other than the two screen codes is treated
        // as a gallery pick and its code is passed on; a pick without data or a data URI is
        // dropped.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FINISH) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == REQUEST_CODE_USER_INFO) {
                loadInfoState();
            } else {
                if (data == null) {
                    return;
                }
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    setImageAndMakeFile(selectedImage, requestCode);
                }
            }
        }
    }

    private void loadInfoState() {
        presenter.loadInfoState(UserManager.getUserId());
    }

    /**
     * Since setCommitBtn never disables, a false value alone does not turn an already enabled
     * button off.
     */
    @Override
    public void setInfoState(boolean infoState) {
        this.infoState = infoState;
        setCommitBtn();
        setInfoView(infoState);
    }

    /**
     * Resolves the picked URI to a file path through the media store DATA column when the query
     * returns a cursor, and otherwise takes the URI path directly if that file exists. A missing
     * path, including the literal string "null", shows a toast and stops. For example, request
     * code 1 stores the file in bmImageFile and uploads it, while a code outside 0 to 2 is ignored
     * after the lookup.
     */
    private void setImageAndMakeFile(Uri selectedImage, int requestCode) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String imgPath;
        if (cursor != null) {
            String picturePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            }
            cursor.close();
            if (picturePath == null || picturePath.equals("null")) {
                ToastUtil.showCenterToast(R.string.cant_find_pictures);
                return;
            }
            imgPath = picturePath;
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                ToastUtil.showCenterToast(R.string.cant_find_pictures);
                return;
            }
            imgPath = selectedImage.getPath();
        }
        if (requestCode == REQUEST_CODE_ZM) {
            zmImageFile = new File(imgPath);
            upLoadToOss(zmImageFile, requestCode);
        } else if (REQUEST_CODE_BM == requestCode) {
            bmImageFile = new File(imgPath);
            upLoadToOss(bmImageFile, requestCode);
        } else if (REQUEST_CODE_SC == requestCode) {
            scImageFile = new File(imgPath);
            upLoadToOss(scImageFile, requestCode);
        }
    }


    /**
     * onNext receives the stored reference s, shows the local file in the matching slot and
     * records s in idCardData, creating it on the first upload. On error the dialog closes with a
     * toast and idCardData is left unchanged.
     */
    private void upLoadToOss(final File file, final int requestCode) {
        showProgress();
        uploadSubscription = UploadOss.uploadImage(file).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                setCommitBtn();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgerss();
                ToastUtil.shortToast(IDCardAuthActivity.this, R.string.uploading_fail);
                setCommitBtn();
            }

            @Override
            public void onNext(String s) {
                if (idCardData == null) {
                    idCardData = new IDCard();
                }
                if (requestCode == REQUEST_CODE_ZM) {
                    ImageLoader.loadImg(IDCardAuthActivity.this, IDCardZmIv, file.getAbsolutePath());
                    idCardData.setIdcardImgFront(s);
                } else if (REQUEST_CODE_BM == requestCode) {
                    ImageLoader.loadImg(IDCardAuthActivity.this, IDCardBmIv, file.getAbsolutePath());
                    idCardData.setIdcardImgBack(s);
                } else if (REQUEST_CODE_SC == requestCode) {
                    ImageLoader.loadImg(IDCardAuthActivity.this, IDCardScIv, file.getAbsolutePath());
                    idCardData.setIdcardImgOneself(s);
                }
                dismissProgerss();
                setCommitBtn();
            }
        });

    }

    private void dismissProgerss() {
        if (pd != null) pd.dismiss();
    }

    /**
     * Creates the dialog once and reuses it for later uploads; a touch outside it does not close
     * it.
     */
    private void showProgress() {
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(getString(R.string.image_uploading));
        pd.show();
    }

    /**
     * It only ever enables, when idCardData has content and the profile is complete. Callers that
     * must block submission call setEnabled(false) themselves.
     */
    private void setCommitBtn() {
        if (idCardData != null && !idCardData.isEmpty() && infoState) commitBtn.setEnabled(true);
    }

    @OnClick(R.id.info_auth_btn)
    void onSetInfoBtnClick(View v) {
        MineDataActivity.startForResult(this, REQUEST_CODE_USER_INFO);
    }

    @OnClick(R.id.commit_btn)
    void onCommitClick(View v) {
        // Disabled while the request runs so a second tap cannot post twice; showError and
        // commitSuccess turn it back on.
        commitBtn.setEnabled(false);
        presenter.postIDCardInfo(idCardData, UserManager.getUserId());
    }

    @OnClick(R.id.back)
    void onBackClick(View v) {
        finish();
    }

    /**
     * Non-empty server data shows the saved images and enables commit even when the profile is
     * incomplete; null or empty data disables commit.
     */
    @Override
    public void setIDCardInfo(IDCard idCard) {
        this.idCardData = idCard;
        if (idCard == null || idCard.isEmpty()) {
            commitBtn.setEnabled(false);
        } else {
            loadImage(idCard);
            commitBtn.setEnabled(true);
            stepOver = true;
        }

    }

    @Override
    public void showError(String msg) {
        commitBtn.setEnabled(true);
        ToastUtil.shortToast(this, msg);
    }

    @Override
    public void commitSuccess() {
        commitBtn.setEnabled(true);
        // Without a password yet, password setup opens with REQUEST_CODE_FINISH, so this screen
        // finishes only when that screen returns OK.
        if (!passwordInfo) {
            InitPasswordActivity.toInitPwdActivity(this, REQUEST_CODE_FINISH);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Loads the three stored references into the views; the uploads write these same fields into
     * idCardData.
     */
    private void loadImage(IDCard idCard) {
        ImageLoader.loadImg(this, IDCardZmIv, idCard.getIdcardImgFront());
        ImageLoader.loadImg(this, IDCardBmIv, idCard.getIdcardImgBack());
        ImageLoader.loadImg(this, IDCardScIv, idCard.getIdcardImgOneself());
    }
}
