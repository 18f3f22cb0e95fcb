/*
 * Settings screen where a provider edits order options for one game, identified by the "gameId"
 * extra. initView wires the listeners and then asks the presenter for the saved settings, which
 * arrive through initPageContent and fill the fields. The hero, position, area and rank rows open
 * picker screens with the current lists, and onActivityResult writes each picked list back into
 * the shared userConfig. Save gathers media, voice, lists and typed text, checks that none is
 * empty, and hands them to the presenter. The switch button asks the presenter for a change, and
 * updateOrdersSwitch flips the view.
 */
package com.valrono.mastermarket.module.providerSet;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.ProviderUserConfig;
import com.valrono.mastermarket.bean.Resource;
import com.valrono.mastermarket.module.providerSet.areasSelect.AreasSelectActivity;
import com.valrono.mastermarket.module.providerSet.goodHero.GoodHeroActivity;
import com.valrono.mastermarket.module.providerSet.goodPosition.GoodPositionActivity;
import com.valrono.mastermarket.module.providerSet.robOrderSet.RobOrderSetActivity;
import com.valrono.mastermarket.module.providerSet.widget.ProviderImageVideoSet;
import com.valrono.mastermarket.module.providerSet.widget.ProviderVoiceSetView;
import com.valrono.mastermarket.utlis.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProviderSetActivity extends BaseMVPActivity<ProviderSetPresenter> implements IProviderView {

    /**
     * Values held in receivingFlag. With "1" the switch is selected and the settings block is
     * hidden; "0" shows the block.
     */
    public static final String PROVIDER_OPEN = "1";
    public static final String PROVIDER_CLOSE = "0";

    /**
     * Request codes for the screens this activity starts. onActivityResult accepts a result only
     * when its result code equals the same number, so heroes use 2 for both.
     */
    public static final int REQUEST_CODE_ID_PROVIDER_SET = 1;
    public static final int REQUEST_CODE_ID_HERO_SET = 2;
    public static final int REQUEST_CODE_ID_POSITION_SET = 3;
    public static final int REQUEST_CODE_ID_AREAS_SET = 4;
    public static final int REQUEST_CODE_ID_RANKS_SET = 5;

    /**
     * Media and voice resources from the loaded config, handed to both the image/video view and
     * the voice view.
     */
    private List<Resource> resources;
    /**
     * Stays null until the presenter delivers the settings. While it is null, the picker rows
     * ignore taps and save shows the hint.
     */
    private ProviderUserConfig userConfig;

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.bt_orders_switch)
    Button ordersSwitch;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ll_provider_content)
    LinearLayout providerContent;

    @BindView(R.id.rl_rob_order_set)
    RelativeLayout robOrderSet;

    @BindView(R.id.rl_good_hero)
    RelativeLayout goodHero;

    @BindView(R.id.rl_good_position)
    RelativeLayout goodPosition;

    @BindView(R.id.rl_service)
    RelativeLayout serviceSelect;

    @BindView(R.id.provider_imagevideo_set)
    ProviderImageVideoSet imageVideoSet;

    @BindView(R.id.et_provider_trait)
    EditText providerTrait;

    @BindView(R.id.et_single_price)
    EditText singlePrice;

    @BindView(R.id.et_single_price_lower)
    EditText singlePriceLower;

    @BindView(R.id.et_hour_price)
    EditText hourPrice;

    @BindView(R.id.tv_save)
    TextView save;

    @BindView(R.id.voice_set)
    ProviderVoiceSetView voiceSet;

    /**
     * Game id taken from the launching intent and sent with every presenter call on this screen.
     */
    private String gameId;
    private String roundPrices;
    private String hourPrices;
    private String gameAdvantage;
    /**
     * Starts as the loaded value and is flipped locally by updateOrdersSwitch.
     */
    private String receivingFlag;
    private String priceFloor;

    @Override
    protected int provideContentViewId() {
        return R.layout.provider_set_activity_layout;
    }

    @Override
    protected ProviderSetPresenter getPresenter() {
        ProviderSetPresenter presenter = new ProviderSetPresenter(this, this);
        return presenter;
    }

    @Override
    public void init() {
        initView();
    }

    private void initView(){

        gameId = getIntent().getStringExtra("gameId");

        title.setText(getResources().getString(R.string.provider_set));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ordersSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the game id is sent here; the on-screen switch changes when
                // updateOrdersSwitch is called.
                presenter.ordersSwitchChange(gameId);
            }
        });

        goodHero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the settings have loaded does nothing, because the current heroes
                // come from userConfig.
                if(userConfig != null){
                    GoodHeroActivity.toGoodHeroActivity(ProviderSetActivity.this, gameId, userConfig.getHeros(), REQUEST_CODE_ID_HERO_SET);
                }
            }
        });

        goodPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userConfig != null){
                    GoodPositionActivity.toGoodPositionActivity(ProviderSetActivity.this, gameId, userConfig.getPositions(), REQUEST_CODE_ID_POSITION_SET);
                }
            }
        });

        serviceSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userConfig != null){
                    AreasSelectActivity.toAreasSelectActivity(ProviderSetActivity.this, gameId, userConfig.getAreas(), REQUEST_CODE_ID_AREAS_SET);
                }
            }
        });
        robOrderSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userConfig != null){
                    RobOrderSetActivity.toRobOrderSetActivity(ProviderSetActivity.this, gameId, userConfig.getRanks(), REQUEST_CODE_ID_RANKS_SET);
                }

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProviderContent();
            }
        });

        // The image/video view is given this activity as its context.
        imageVideoSet.setContext(this);

        singlePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text and a lone "." are skipped, because Double.valueOf would throw on
                // them. A value above 39 is replaced by "39", zero clears the field, and a ".00"
                // ending is removed, so "12.00" becomes "12". Each setText fires this watcher
                // again, but the new text matches none of these rules, so it stops after one extra
                // pass.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.equals(s, ".")) {
                    if (Double.valueOf(s.toString()) > 39) {
                        singlePrice.setText("39");
                    } else if (Double.valueOf(s.toString()) == 0){
                        singlePrice.setText("");
                    } else if(s.toString().contains(".00")){
                        singlePrice.setText(s.toString().replace(".00", ""));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        hourPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rules as the single price, but with a cap of 59.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.equals(s, ".")) {
                    if (Double.valueOf(s.toString()) > 59) {
                        hourPrice.setText("59");
                    }else if (Double.valueOf(s.toString()) == 0){
                        hourPrice.setText("");
                    }else if(s.toString().contains(".00")) {
                        hourPrice.setText(s.toString().replace(".00",""));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        singlePriceLower.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Capped at 59 like the hour price, but a zero value is kept rather than cleared.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.equals(s, ".")) {
                    if (Double.valueOf(s.toString()) > 59) {
                        singlePriceLower.setText("59");
                    }else if(s.toString().contains(".00")) {
                        singlePriceLower.setText(s.toString().replace(".00",""));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        providerTrait.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key event is reported as handled. Any other action, or a call without a
                // key event, is left to the default handling.
                if(event != null && event.getKeyCode() == event.KEYCODE_ENTER){
                   return true;
                }
                return false;
            }
        });

        //获取页面数据
        presenter.getProviderSetContent(gameId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Starts this screen for a game; the id travels as the "gameId" extra that initView reads.
     */
    public static void toProviderSetActivity(Context context, String gameId) {
        Intent intent = new Intent(context, ProviderSetActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    @Override
    public void initPageContent(ProviderUserConfig userConfig) {

        // Keeps the whole config for the pickers and for save, and copies the text values shown in
        // the fields.
        this.userConfig = userConfig;
        this.roundPrices = userConfig.getRoundPrice();
        this.hourPrices = userConfig.getHourPrice();
        this.gameAdvantage = userConfig.getGameAdvantage();
        this.receivingFlag = userConfig.getReceivingFlag();
        this.resources = userConfig.getResources();
        this.priceFloor
                = userConfig.getPriceFloor();

        // TextUtils.equals tolerates null, so any flag other than "1", including a missing one,
        // shows the settings block and leaves the switch unselected.
        if(TextUtils.equals(receivingFlag,PROVIDER_OPEN)){
            providerContent.setVisibility(View.GONE);
            ordersSwitch.setSelected(true);
        }else{
            providerContent.setVisibility(View.VISIBLE);
            ordersSwitch.setSelected(false);
        }

        singlePrice.setText(roundPrices);
        hourPrice.setText(hourPrices);
        providerTrait.setText(gameAdvantage);
        imageVideoSet.setDate(resources);
        voiceSet.setVoiceData(resources);
        singlePriceLower.setText(priceFloor);
    }

    @Override
    public void updateOrdersSwitch(String receivingFlag) {

        // Flips the flag kept on this screen: "1" becomes "0" and shows the settings, and anything
        // else becomes "1" and hides them.
        if(TextUtils.equals(this.receivingFlag,PROVIDER_OPEN)){
            this.receivingFlag = PROVIDER_CLOSE;
            providerContent.setVisibility(View.VISIBLE);
            ordersSwitch.setSelected(false);
        }else{
            this.receivingFlag = PROVIDER_OPEN;
            providerContent.setVisibility(View.GONE);
            ordersSwitch.setSelected(true);
        }

    }

    @Override
    public void saveSuccess() {
        ToastUtil.showCenterToast(R.string.save_success);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both codes to match, so a cancelled or mismatched result changes
        // nothing.
        if(resultCode == 1 && requestCode == REQUEST_CODE_ID_PROVIDER_SET){
            // type 1: image, type 2: video
            int type = data.getIntExtra("type",1);
            String url = data.getStringExtra("url");
            // The type defaults to 1 when absent, and any type other than 1 or 2 is ignored.
            if(type == 1){
                imageVideoSet.setNewImage(url);
            }else if(type == 2){
                // Video duration defaults to 0 when the extra is absent.
                int time = data.getIntExtra("time",0);
                imageVideoSet.setNewVideo(url,time);
            }
        }else if(resultCode == 2 && requestCode == REQUEST_CODE_ID_HERO_SET){
            ArrayList<String> selectHeros = data.getStringArrayListExtra("selectHeros");
            // The picked list replaces the one in userConfig, so the next picker launch and the
            // next save both use it.
            userConfig.setHeros(selectHeros);
        }else if(resultCode == 3 && requestCode == REQUEST_CODE_ID_POSITION_SET){
            ArrayList<String> selectPosition = data.getStringArrayListExtra("selectPosition");
            userConfig.setPositions(selectPosition);
        }else if(resultCode == 4 && requestCode == REQUEST_CODE_ID_AREAS_SET){
            ArrayList<String> selectAreas = data.getStringArrayListExtra("selectAreas");
            userConfig.setAreas(selectAreas);
        }else if(resultCode == 5 && requestCode == REQUEST_CODE_ID_RANKS_SET){
            ArrayList<String> selectRanks = data.getStringArrayListExtra("selectRanks");
            userConfig.setRanks(selectRanks);
        }
    }

    private void saveProviderContent(){
        List<Resource> myResource = imageVideoSet.getUpdateResources();
        // Checked first so that an empty image/video list stops the save before the voice view is
        // asked for its resources.
        if(myResource.size() == 0){
            showHintToast();
            return;
        }
        // The voice view takes the media list and returns the list to upload, which is checked
        // again below.
        myResource = voiceSet.getUpdateResources(myResource);
        // userConfig is tested for null before any of its lists are read, and the order of these
        // conditions preserves that. Any empty list or empty text field shows the hint and nothing
        // is sent.
        if(myResource.size() == 0
                || userConfig == null
                || userConfig.getHeros().size() == 0
                || userConfig.getPositions().size() == 0
                || userConfig.getAreas().size() == 0
                || TextUtils.isEmpty(providerTrait.getText().toString())
                || TextUtils.isEmpty(singlePrice.getText().toString())
                || TextUtils.isEmpty(hourPrice.getText().toString())
                || TextUtils.isEmpty(singlePriceLower.getText().toString())
                || userConfig.getRanks().size() == 0){
            showHintToast();
            return;
        }

        // Prices go to the presenter as the raw field text, already limited by the watchers in
        // initView.
        presenter.saveProviderSet(
                gameId,
                myResource,
                userConfig.getHeros(),
                userConfig.getPositions(),
                userConfig.getAreas(),
                providerTrait.getText().toString(),
                singlePrice.getText().toString(),
                hourPrice.getText().toString(),
                userConfig.getRanks(),
                singlePriceLower.getText().toString());
    }
    private void showHintToast(){
        Toast.makeText(this, getResources().getString(R.string.provider_set_hint), Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the voice view release what it holds once the activity is destroyed.
        voiceSet.release();
    }
}
