/*
 * Shows the signed-in user's profile and lets each row be edited. Every onResume asks the
 * presenter to fetch the profile, which comes back through setView to fill the rows and rebuild
 * the tag chips. Birthday, address and profession are picked in popup windows over a dim layer and
 * sent straight to the presenter. Gender passes a confirm dialog first, and it can only be picked
 * while the row is empty. Name, autograph, tags and photo open other screens, and the reload on
 * return shows their changes; a successful save calls saveSuccess, which reloads the profile
 * again.
 */
package com.valrono.mastermarket.module.mine.MineData;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.TagBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.mine.MineDataAutograph.MineDataAutographActivity;
import com.valrono.mastermarket.module.mine.MineDataName.MineDataNameActivity;
import com.valrono.mastermarket.module.mine.MineDataTag.MineDataTagActivity;
import com.valrono.mastermarket.module.mine.SelectPhotos.SelectPhotosActivity;
import com.valrono.mastermarket.module.mine.widget.Flowlayout;
import com.valrono.mastermarket.module.mine.widget.MineDataItem;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.view.alertview.AlertView;
import com.valrono.mastermarket.view.alertview.OnItemClickListener;
import com.valrono.mastermarket.view.pickerview.popupwindow.OptionsPopupWindow;
import com.valrono.mastermarket.view.pickerview.popupwindow.TimePopupWindow;
import com.valrono.mastermarket.view.pickerview.utils.PickerWindowUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineDataActivity extends BaseMVPActivity<MineDataPresenter> implements IMineData {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_head_photo)
    ImageView ivHeadPhoto;
    @BindView(R.id.item_name)
    MineDataItem nameItem;
    @BindView(R.id.rl_head_photo)
    RelativeLayout rlHeadPhoto;
    @BindView(R.id.item_gender)
    MineDataItem genderItem;
    @BindView(R.id.item_age)
    MineDataItem ageItem;
    @BindView(R.id.item_constellation)
    MineDataItem constellationItem;
    @BindView(R.id.item_autograph)
    MineDataItem autographItem;
    @BindView(R.id.item_profession)
    MineDataItem professionItem;
    @BindView(R.id.item_address)
    MineDataItem addressItem;
    @BindView(R.id.fl_label)
    Flowlayout LabelLayout;
    @BindView(R.id.v_layer)
    View layer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;

    /**
     * Builds the four pickers; each picker is created once in initView and reused on every open.
     */
    private PickerWindowUtils pickerWindowUtils;
    private OptionsPopupWindow areaPicker;
    private TimePopupWindow birthdayPicker;
    private OptionsPopupWindow professionPicker;
    private OptionsPopupWindow genderPicker;
    /**
     * Created on the first gender pick and reused afterwards.
     */
    private AlertView alertView;
    // Latest gender selection awaiting confirmation
    private Map<String, String> genderParams;

    /**
     * Both the back row and the system back button set RESULT_OK, so the caller gets that result
     * whether or not anything was saved; requestCodeSelTags is passed through as the request code.
     */
    public static void startForResult(Activity activity, int requestCodeSelTags) {
        Intent intent = new Intent(activity, MineDataActivity.class);
        activity.startActivityForResult(intent, requestCodeSelTags);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.mine_data_activity_layout;
    }

    @Override
    protected MineDataPresenter getPresenter() {
        return new MineDataPresenter(this, this);
    }

    @Override
    public void init() {
        initItemName();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload on every resume is what shows edits made in the name, autograph, tag and
        // photo screens, because those screens are started without waiting for a result here.
        presenter.loadMineDataContent();
    }

    private void initItemName() {
        nameItem.setName(getResources().getString(R.string.nickname));
        genderItem.setName(getResources().getString(R.string.gender));
        ageItem.setName(getResources().getString(R.string.age));
        constellationItem.setName(getResources().getString(R.string.constellation));
        autographItem.setName(getResources().getString(R.string.autograph));
        professionItem.setName(getResources().getString(R.string.profession));
        addressItem.setName(getResources().getString(R.string.address));
        title.setText(getResources().getString(R.string.mine_data));
    }


    @Override
    public void setView(String headPhoto, String name, String gender, String age, String constellation,
                        String autograph, String profession, String address, List<TagBean> tagBeans) {
        // The stored photo value goes through OssUtil.getAvatar1 to get the image address, with
        // the default head photo as placeholder.
        ImageLoader.loadCircleImg(this, ivHeadPhoto, OssUtil.getAvatar1(headPhoto), R.drawable.default_head_photo);
        nameItem.setContent(name);
        genderItem.setContent(gender);
        ageItem.setContent(age);
        constellationItem.setContent(constellation);
        autographItem.setContent(autograph);
        professionItem.setContent(profession);
        addressItem.setContent(address);
        setTag(tagBeans);
    }

    @Override
    public void saveSuccess() {
        presenter.loadMineDataContent();
    }

    private void setTag(List<TagBean> tagBeans) {
        // Clearing first keeps repeated loads from stacking duplicate chips; an empty list leaves
        // the layout empty, and the list must not be null.
        LabelLayout.removeAllViews();
        for (int i = 0; i < tagBeans.size(); i++) {
            // Inflating against LabelLayout with attachToRoot false gives the chip the parent's
            // layout params without adding it, so addView below adds it exactly once.
            View view = LayoutInflater.from(this).inflate(R.layout.tag_item_view, LabelLayout, false);
            TextView tvTag = view.findViewById(R.id.tv_tag);
            tvTag.setText(tagBeans.get(i).getTag());
            // The tag view's background must be a GradientDrawable or the cast fails, and getColor
            // must be a string Color.parseColor accepts, such as "#FF8800", or it throws
            // IllegalArgumentException.
            GradientDrawable mGroupDrawable = (GradientDrawable) tvTag.getBackground();
            mGroupDrawable.setColor(Color.parseColor(tagBeans.get(i).getColor()));
            LabelLayout.addView(view);
        }
    }

    private void initView() {
        pickerWindowUtils = new PickerWindowUtils(this);
        areaPicker = pickerWindowUtils.getAreaPicker();
        // Each picker's cancel button hides its own window and the dim layer; the layer's click
        // handler below dismisses all four at once.
        areaPicker.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPicker.dismiss();
                layer.setVisibility(View.GONE);
            }
        });
        birthdayPicker = pickerWindowUtils.getBirthdayPicker();

        birthdayPicker.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayPicker.dismiss();
                layer.setVisibility(View.GONE);
            }
        });
        professionPicker = pickerWindowUtils.getProfessionPicker();
        professionPicker.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                professionPicker.dismiss();
                layer.setVisibility(View.GONE);
            }
        });
        genderPicker = pickerWindowUtils.getGenderPicker(1);
        genderPicker.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderPicker.dismiss();
                layer.setVisibility(View.GONE);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // The tag, name and autograph screens are started without a result; their changes appear
        // through the reload in onResume.
        rlTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineDataActivity.this, MineDataTagActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 居住地
         */
        addressItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressWD();
            }
        });
        /**
         * 生日
         */
        ageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeWD();
            }
        });
        /**
         * 性别
         */
        genderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gender can be edited only while the row is empty; once a gender is shown, taps
                // do nothing.
                if (TextUtils.isEmpty(genderItem.getContent()))
                    showGenderWD();
            }
        });
        /**
         * 星座
         */
        constellationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constellation row opens the same birthday picker as the age row, and only
                // the birthday is sent.
                showTimeWD();
            }
        });
        /**
         * 职业
         */
        professionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProfessionWD();
            }
        });
        /**
         * 姓名
         */
        nameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineDataActivity.this, MineDataNameActivity.class);
                // The current nickname is read from the cached profile, which the presenter fills
                // on each successful load.
                intent.putExtra("name", UserInfoCache.getInstance().getUserInfoBean().getUserInfo().getNickName());
                startActivity(intent);
            }
        });
        /**
         * 签名
         */
        autographItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineDataActivity.this, MineDataAutographActivity.class);
                intent.putExtra("autograph", UserInfoCache.getInstance().getUserInfoBean().getUserInfo().getMood());
                startActivity(intent);
            }
        });
        /**
         * 头像
         */
        rlHeadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPhotosActivity.toSelectPhotosActivity(MineDataActivity.this, 1);
            }
        });
        // Tapping the dim layer closes whichever picker is open by dismissing all four.
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPicker.dismiss();
                birthdayPicker.dismiss();
                professionPicker.dismiss();
                genderPicker.dismiss();
                layer.setVisibility(View.GONE);
            }
        });
    }

    private void closeActivity() {
        // Set before finishing so the caller sees the same result as after the system back button.
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        this.setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cached profile is cleared when this screen is destroyed, so the data loaded here
        // does not outlive it.
        UserInfoCache.getInstance().clearUserInfoBean();
    }

    private void showTimeWD() {
        birthdayPicker.showAtLocation(ageItem, Gravity.CENTER, 0, 0);
        // The listener is set again on every open; it sends only loginUserId and the date
        // formatted by CommonUtils.getTime.
        birthdayPicker.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Map<String, String> params = new HashMap<>();
                params.put("loginUserId", UserInfoCache.getInstance().getUserInfo().getUserId());
                params.put("birthday", CommonUtils.getTime(date));
                setData(params);
                layer.setVisibility(View.GONE);
            }
        });
        // The dim layer stays visible until a selection, a cancel or a tap on the layer hides it.
        layer.setVisibility(View.VISIBLE);
    }

    private void showAddressWD() {
        //选择省市区
        areaPicker.showAtLocation(addressItem, Gravity.CENTER, 0, 0);
        areaPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

            }

            @Override
            public void onOptionsSelect(String options1, String option2, String options3) {
                Map<String, String> params = new HashMap<>();
                params.put("loginUserId", UserInfoCache.getInstance().getUserInfo().getUserId());
                // Only the first two levels are sent, joined by a space: picking A, B and C sends
                // "A B".
                params.put("address", options1 + " " + option2);
                setData(params);
                layer.setVisibility(View.GONE);
            }
        });
        layer.setVisibility(View.VISIBLE);
    }

    private void showProfessionWD() {//职业
        professionPicker.showAtLocation(professionItem, Gravity.CENTER, 0, 0);
        professionPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
            }

            @Override
            public void onOptionsSelect(String options1, String
                    option2, String options3) {
                Map<String, String> params = new HashMap<>();
                params.put("loginUserId", UserInfoCache.getInstance().getUserInfo().getUserId());
                // Only the first column is sent as the profession.
                params.put("profession", options1);
                setData(params);
                layer.setVisibility(View.GONE);
            }
        });
        layer.setVisibility(View.VISIBLE);
    }

    private void showGenderWD() {//性别
        genderPicker.showAtLocation(genderItem, Gravity.CENTER, 0, 0);
        genderPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
            }

            @Override
            public void onOptionsSelect(String options1, String
                    option2, String options3) {
                // Picking "男" sends gender "1" and any other option sends "2"; the update waits
                // for the confirm dialog instead of going out here.
                String gender = "2";
                if (options1.equals("男")) {
                    gender = "1";
                }
                Map<String, String> params = new HashMap<>();
                params.put("loginUserId", UserInfoCache.getInstance().getUserInfo().getUserId());
                params.put("gender", gender);
                showBondEtract(params);
                layer.setVisibility(View.GONE);
            }
        });
        layer.setVisibility(View.VISIBLE);
    }

    private void setData(Map<String, String> params) {
        // Every update goes through this one call; the map must already hold loginUserId and the
        // single field being changed.
        presenter.setData(params);
    }

    private void showBondEtract(Map<String,String> params) {
        // Kept in a field because the dialog and its listener are created only once; reading
        // genderParams at click time submits the latest pick, not the first.
        genderParams = params;
        if (alertView == null) {
            alertView = new AlertView(R.string.confirm_gender, R.string.cancle, R.array.ensure,
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 only dismisses; any other position submits the stored gender.
                    if (position == -1) {
                        alertView.dismiss();
                    } else {
                        setData(genderParams);
                    }
                }
            });
        }
        // The isShowing check keeps a second pick from opening the dialog twice, while the stored
        // params are still replaced.
        if (!alertView.isShowing()) {
            alertView.show();
        }
    }
}
