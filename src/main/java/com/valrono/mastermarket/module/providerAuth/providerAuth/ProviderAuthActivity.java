/*
 * Shows the user's ID-card verification status and the auth state of two games. Taps go to the
 * ID-card, rules or provider-settings screens. Each onResume asks the presenter for fresh state.
 * The presenter first calls setIDCadAndPwdInfo, which stores idCardInfo and passwordInfo, and then
 * setGameState, which reads them to decide whether the game buttons are enabled. Reversing that
 * order would gate the game buttons on stale values. Every button starts disabled in initView
 * until a response arrives.
 */
package com.valrono.mastermarket.module.providerAuth.providerAuth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.GameAuthState;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.cache.entity.Game;
import com.valrono.mastermarket.module.providerAuth.IDCardAuth.IDCardAuthActivity;
import com.valrono.mastermarket.module.providerAuth.SkillAuth.SkillAuthActivity;
import com.valrono.mastermarket.module.providerSet.ProviderSetActivity;
import com.valrono.mastermarket.utlis.PreferenceUtils;
import com.valrono.mastermarket.utlis.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 技能认证申请页面
 */

public class ProviderAuthActivity extends BaseMVPActivity<ProviderAuthPresenter> implements IProviderAuthView{



    @BindView(R.id.id_card_auth_state)
    TextView idcardStateTv;
    @BindView(R.id.id_card_auth_btn)
    View idcardBtn;
    @BindView(R.id.king_btn)
    TextView kingBtn;
    @BindView(R.id.lol_btn)
    TextView lolBtn;
    @BindView(R.id.king_logo)
    ImageView kingImageView;
    @BindView(R.id.lol_logo)
    ImageView lolImageView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Request code for the ID-card screen. Its result needs no handling because coming back to
     * this screen runs onResume, which reloads the state.
     */
    private static final int REQUEST_CODE_ID_AUTH = 0;
    private static final String EXTRA_INFO_STATE = "info_state";
    private static final String EXTRA_BOND_STATE = "bond_state";
    /**
     * Both come from the launching intent and default to false. Only infoState is passed on, to
     * the ID-card screen.
     */
    private boolean infoState;
    private boolean bondState;
    /**
     * Game ids of the first and second cached games. They are used as keys into the server's state
     * map and passed to the next screen.
     */
    private String kingId;
    private String lolId;
    /**
     * Latest server values, kept because setGameState and the ID-card button read them later.
     */
    private boolean passwordInfo;
    private int idCardInfo;


    public static void toAuthActivity(Context context, boolean userInfoState, boolean bondState) {
        Intent intent = new Intent();
        intent.setClass(context, ProviderAuthActivity.class);
        intent.putExtra(EXTRA_INFO_STATE, userInfoState);
        intent.putExtra(EXTRA_BOND_STATE, bondState);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.manito_apply_activity_layout;
    }

    @Override
    protected ProviderAuthPresenter getPresenter() {
        return new ProviderAuthPresenter(this, this);
    }

    @Override
    public void init() {
        // kingId and lolId must be set before setGameState runs, because it looks the states up by
        // them.
        setNewManito();
        initGame();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    /**
     * Needs at least two cached games. A shorter list makes get(1) throw.
     */
    private void initGame() {
        List<Game> gameList = GameInfoCache.getInstance().getGameList();
        kingId = gameList.get(0).getGameId();
        lolId = gameList.get(1).getGameId();
    }

    private void initView() {
        title.setText(R.string.privider_auth);
        idcardBtn.setEnabled(false);
        idcardStateTv.setVisibility(View.GONE);
        kingBtn.setText(getString(R.string.go_auth));
        kingBtn.setEnabled(false);
        kingImageView.setSelected(false);
        lolBtn.setText(getString(R.string.go_auth));
        lolBtn.setEnabled(false);
        lolImageView.setSelected(false);
    }

    /**
     * idCardInfo codes work as follows. 2 shows success and disables the button, 1 shows
     * in-progress and disables it, -1 shows failure and leaves it enabled. Any other value leaves
     * it enabled without changing the label. The passwordInfo block sets the auth_fill label, but
     * branches 2, 1 and -1 then overwrite it. For example, passwordInfo true with idCardInfo 0
     * keeps auth_fill.
     */
    private void setIdcardState(int idCardInfo, boolean passwordInfo) {
        this.passwordInfo = passwordInfo;
        this.idCardInfo = idCardInfo;
        if (passwordInfo) {
            idcardBtn.setEnabled(true);
            idcardStateTv.setVisibility(View.VISIBLE);
            idcardStateTv.setText(R.string.auth_fill);
        }
        // Enabled by default. The branches below disable it for codes 2 and 1.
        idcardBtn.setEnabled(true);
        if (2 == idCardInfo) {
            idcardBtn.setEnabled(false);
            idcardStateTv.setVisibility(View.VISIBLE);
            idcardStateTv.setText(R.string.id_card_auth_success);
        } else if (1 == idCardInfo) {
            idcardBtn.setEnabled(false);
            idcardStateTv.setVisibility(View.VISIBLE);
            idcardStateTv.setText(R.string.id_card_authing);
        } else if (-1 == idCardInfo) {
            idcardBtn.setEnabled(true);
            idcardStateTv.setVisibility(View.VISIBLE);
            idcardStateTv.setText(R.string.id_card_fail);
        } else {
            idcardBtn.setEnabled(true);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        infoState = intent.getBooleanExtra(EXTRA_INFO_STATE, false);
        bondState = intent.getBooleanExtra(EXTRA_BOND_STATE, false);
    }

    private void load() {
        presenter.getAuthState(UserInfoCache.getInstance().getUserInfo().getUserId());
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Moves the new-manito preference from 1 to 2 once this screen opens. Other values are left as
     * they are.
     */
    public void setNewManito(){
        if (PreferenceUtils.getIsNewManito(this)==1){
            PreferenceUtils.setIsNewManito(this, 2);
        }
    }

    @OnClick(R.id.id_card_auth_btn)
    void onIdCardBtnClick(View view) {
        // Passes the passwordInfo from the latest response. Before any response it is false.
        IDCardAuthActivity.toIDCardAuthActivity(this, REQUEST_CODE_ID_AUTH, infoState, passwordInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.king_btn)
    void onKingBtnClick(View view) {

        // The tag is the GameAuthState stored by setGameState. No tag exists before the first
        // response, but initView has disabled the button until then.
        authGame((GameAuthState) view.getTag(), kingId);
    }

    @OnClick(R.id.lol_btn)
    void onLolBtnClick(View view) {
        authGame((GameAuthState) view.getTag(), lolId);
    }

    /**
     * State 2 opens the provider settings for the game. Any other state opens SkillAuthActivity,
     * whose button leads on to the application screen.
     */
    private void authGame(GameAuthState authState, String gameId) {
        if (authState.getState() == 2) {
            ProviderSetActivity.toProviderSetActivity(this, gameId);
        } else {
            SkillAuthActivity.toSkillAuthActivity(this, gameId);

        }
    }

    @OnClick(R.id.back)
    void onBackClick(View v) {
        finish();
    }

    @Override
    public void setGameState(Map<String, GameAuthState> gameState) {
        // An exception while applying the states is printed and swallowed, and the game buttons
        // keep their previous look.
        try {
            GameAuthState kingState = gameState.get(kingId);
            GameAuthState lolState = gameState.get(lolId);
            setGameState(kingState, kingBtn, kingImageView);
            setGameState(lolState, lolBtn, lolImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setIDCadAndPwdInfo(int idCardInfo, boolean passwordInfo) {
        setIdcardState(idCardInfo, passwordInfo);

    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortToast(this,msg);
    }

    private void setGameState(GameAuthState state, TextView button, ImageView imageView) {
        // A game missing from the map is shown as state 0.
        if (state == null) {
            state = new GameAuthState();
            state.setState(0);
        }
        // Stored as the tag so the click handlers can read the state back.
        button.setTag(state);
        if (state.getState() == 0) {
            // In state 0 and in any unknown state, the button is enabled only when passwordInfo is
            // true and idCardInfo is not -1. For example, true with 1 enables it, and true with -1
            // disables it.
            button.setEnabled((!passwordInfo || -1 == idCardInfo) ? false : true);
            button.setText(getString(R.string.go_auth));
            imageView.setSelected(false);
        } else if (state.getState() == 1) {
            // State 1 always disables the button. State 2 enables it and selects the logo.
            button.setEnabled(false);
            button.setText(getString(R.string.game_auth_ing));
            imageView.setSelected(false);

        } else if (state.getState() == 2) {
            button.setEnabled(true);
            button.setText(getString(R.string.update_provider_content));
            imageView.setSelected(true);

        } else {
            button.setEnabled((!passwordInfo || -1 == idCardInfo) ? false : true);
            button.setText(getString(R.string.game_auth_fail));
            imageView.setSelected(false);
        }
    }
}
