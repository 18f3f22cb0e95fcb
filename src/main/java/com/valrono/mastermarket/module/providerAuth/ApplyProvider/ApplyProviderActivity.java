/*
 * Screen where a user applies to become a provider for one game: they pick an image from the
 * gallery, it is uploaded, and they enter a nickname and a service area that
 * ApplyProviderPresenter submits. The game id arrives as the "gameId" intent extra and drives both
 * the area spinner and the example picture. A picked image goes from onActivityResult through
 * setImageAndMakeFile to upLoadToOss, whose success stores the returned URL in skillImageUrl.
 * Submission is refused until both that URL and a nickname exist, and the presenter answers
 * through toBondExplain or finishView.
 */
package com.valrono.mastermarket.module.providerAuth.ApplyProvider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.module.providerAuth.BondExplain.BondExplainActivity;
import com.valrono.mastermarket.oss.UploadOss;
import com.valrono.mastermarket.utlis.ActivityMgr;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.view.alertview.AlertView;
import com.valrono.mastermarket.view.alertview.OnItemClickListener;
import com.valrono.mastermarket.view.photoview.EaseShowBigImageActivity;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;

public class ApplyProviderActivity extends BaseMVPActivity<ApplyProviderPresenter> implements IApplyProvider {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_skill_photo)
    ImageView skillPhoto;
    @BindView(R.id.iv_skill_examplepic)
    ImageView skillExamplepic;
    @BindView(R.id.sp_service_area)
    Spinner serviceArea;
    @BindView(R.id.et_game_nickname)
    EditText gameNickName;
    @BindView(R.id.tv_comit_info)
    TextView comitInfo;

    /**
     * Created lazily by showProgress and reused for every upload, which is why dismissProgerss
     * checks it for null.
     */
    private ProgressDialog pd;
    /**
     * Held so onDestroy can unsubscribe an upload still in flight, stopping its callbacks from
     * touching this screen after it is gone.
     */
    private Subscription uploadSubscription;
    /**
     * Remote URL returned by the upload; stays null until an upload succeeds, and
     * comitProviderSkillInfo refuses to submit while it is empty.
     */
    private String skillImageUrl;
    private String gameId;
    /**
     * Request code for the gallery pick; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_SKILL = 0;
    /**
     * Index of the selected spinner row, used on submit to read the matching entry from the cached
     * game's area list; starts at 0 until a row is chosen.
     */
    private int areaPosition;
    /**
     * Built on the first success and then reused, so repeated finishView calls show the same
     * dialog instead of stacking new ones.
     */
    private AlertView alertView;
    @Override
    protected int provideContentViewId() {
        return R.layout.apply_provider_activity_layout;
    }

    @Override
    protected ApplyProviderPresenter getPresenter() {
        return new ApplyProviderPresenter(this, this);
    }

    @Override
    public void init() {
        // Registering with ActivityMgr lets the success dialog close this screen together with the
        // others through finishAll; onDestroy removes it again.
        ActivityMgr.getActivityMgr().add(this);
        initView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    public void initView(){
        gameId = getIntent().getStringExtra("gameId");
        title.setText(getResources().getString(R.string.skill_explain));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyProviderActivity.this.finish();
            }
        });

        // Spinner rows are the cached game's area names in list order, which is why areaPosition
        // can index that same area list on submit.
        serviceArea.setAdapter(presenter.queryAreasAdapter(gameId));
        serviceArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                areaPosition = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        skillPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAlbum(REQUEST_CODE_SKILL);
            }
        });
        skillExamplepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alternate example is used when the cache holds at least one game and the
                // first one is not this game; an empty game list or a match with the first game
                // falls back to the default example.
                if(((GameInfoCache.getInstance().getGameInfo().getGames().size() > 0) && !TextUtils.equals(GameInfoCache.getInstance().getGameInfo().getGames().get(0).getGameId(),gameId))){
                    //展示lol图
                    showBig(R.drawable.skill_examplepic_lol);
                }else {
                    showBig(R.drawable.skill_examplepic);
                }
            }
        });
        comitInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comitProviderSkillInfo();
            }
        });
        // Same test as the click handler, so the inline thumbnail matches the picture opened
        // full-size.
        if(((GameInfoCache.getInstance().getGameInfo().getGames().size() > 0) && !TextUtils.equals(GameInfoCache.getInstance().getGameInfo().getGames().get(0).getGameId(),gameId))){
            skillExamplepic.setImageDrawable(getResources().getDrawable(R.drawable.skill_examplepic_lol));
        }
    }

    /**
     * Entry point for other screens; the passed id is looked up in GameInfoCache by initView and
     * by submission.
     */
    public static void toApplyProviderActivity(Context context , String gameId){
        Intent intent = new Intent(context, ApplyProviderActivity.class);
        intent.putExtra("gameId",gameId);
        context.startActivity(intent);
    }

    /**
     * 查看大图
     * @param img
     */
    private void showBig(int img) {
        Intent intent = new Intent();
        intent.setClass(this, EaseShowBigImageActivity.class);
        // Passes a drawable resource id, not a file path, under the "imageRes" key.
        intent.putExtra("imageRes", img);
        startActivity(intent);
    }

    /**
     * select pic from native
     */
    private void selectAlbum(int requestCode) {
        Intent intent;
        // Below API 19 the generic content chooser filtered to images is used; from 19 on the
        // gallery is opened directly on external image media, and either way the result returns
        // through onActivityResult.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, requestCode);
    }

    private void comitProviderSkillInfo(){
        // Only the nickname and the uploaded URL are checked; the area is never validated here and
        // falls back to row 0 through areaPosition's initial value.
        if (TextUtils.isEmpty(gameNickName.getText().toString()) || TextUtils.isEmpty(skillImageUrl)){
            ToastUtil.showCenterToast(R.string.provider_set_hint);
        }else {
            // Area id and area name are both read from the cached game's area list at the selected
            // index.
            presenter.comitInfo(gameId,gameNickName.getText().toString(), GameInfoCache.getInstance().getGames(gameId).getAttrs().getAreas().get(areaPosition).getAreaId(),GameInfoCache.getInstance().getGames(gameId).getAttrs().getAreas().get(areaPosition).getAreaName(),skillImageUrl);
        }
    }
    @Override
    protected void onDestroy() {
        // Cancelling the pending upload keeps onNext or onError from running against a destroyed
        // activity, and dismissing the dialog keeps it from outliving the window.
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
        }
        dismissProgerss();
        super.onDestroy();
        ActivityMgr.getActivityMgr().remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and a result without data or
        // without a URI leaves the current image unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SKILL:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            setImageAndMakeFile(selectedImage);
                        }
                    }
                    break;
            }
        }
    }

    /**
     *
     * 通过图库选取图片的uri获取到 file 并上传
     */
    private void setImageAndMakeFile(Uri selectedImage) {
        String imgPath;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Asks the content provider for the file-system path in the DATA column, since the upload
        // takes a File rather than a URI.
        Cursor cursor = getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            /*得到图片绝对路径*/
            if (cursor.moveToFirst() && columnIndex >= 0) {
                picturePath = cursor.getString(columnIndex);
            }

            cursor.close();

            // A real null and the literal text "null" are both treated as no path: the cannot-find
            // toast is shown and nothing is uploaded.
            if (picturePath == null || picturePath.equals("null")) {
                ToastUtil.showCenterToast(R.string.cant_find_pictures);
                return;
            }
            imgPath = picturePath;
        } else {
            // With no cursor the URI's own path is used as a file path, for example a file URI
            // pointing straight at the image; if that file is missing the same toast is shown and
            // the upload is skipped.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                ToastUtil.showCenterToast(R.string.cant_find_pictures);
                return;
            }
            imgPath = selectedImage.getPath();
        }
        File ImageFile = new File(imgPath);
        upLoadToOss(ImageFile);

    }

    /**
     *
     * 技能截图上传至OSS
     *
     * @param file
     */
    private void upLoadToOss(final File file) {
        // The spinner dialog stays up until onNext or onError dismisses it, and touching outside
        // it does not close it.
        showProgress();
        uploadSubscription = UploadOss.uploadImage(file).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgerss();
                Toast.makeText(ApplyProviderActivity.this, getResources().getString(R.string.uploading_fail),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String imageUrl) {
                // The preview is drawn from the local file, while only the returned remote URL is
                // kept for submission.
                ImageLoader.loadImg(ApplyProviderActivity.this,skillPhoto,file.getAbsolutePath());
                skillImageUrl = imageUrl;
                dismissProgerss();
            }
        });
    }

    private void dismissProgerss() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    private void showProgress() {
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(getString(R.string.image_uploading));
        pd.show();
    }

    @Override
    public void toBondExplain() {
        Intent intent = new Intent(this, BondExplainActivity.class);
        startActivity(intent);
    }

    @Override
    public void finishView() {
        showPaySuccess();
    }

    private void showPaySuccess(){
        if (alertView == null){
            alertView = new AlertView(getResources().getString(R.string.bond_pay_dialog_title), getResources().getString(R.string.bond_pay_dialog_content), null, getResources().getStringArray(R.array.ensure), this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Confirming closes every activity registered with ActivityMgr, this one
                    // included.
                    ActivityMgr.getActivityMgr().finishAll();
                }
            });
        }
        if (!alertView.isShowing()) {
            alertView.show();
        }
    }
}
