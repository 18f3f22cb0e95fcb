/*
 * Shows the user's "mine" tab. On every resume, and on show once it has been hidden, it asks the
 * presenter for page data. That data returns through `initView`, which fills the avatar, nickname,
 * wallet row and manito label, and it can start a second request whose balance comes back through
 * `setSum`. Click listeners send each row to the wallet, provider authentication, profile,
 * settings or contact-service screen. The last page bean is kept so the manito row can compute its
 * two flags, and on a connection failure the cached user info fills the header instead.
 */
package com.valrono.mastermarket.module.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPFragment;
import com.valrono.mastermarket.bean.AccountBean;
import com.valrono.mastermarket.bean.MinePageBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.mine.ContactService.ContactService;
import com.valrono.mastermarket.module.mine.MineData.MineDataActivity;
import com.valrono.mastermarket.module.mine.MineSet.SetActivity;
import com.valrono.mastermarket.module.myWallet.MyWalletActivity;
import com.valrono.mastermarket.module.providerAuth.providerAuth.ProviderAuthActivity;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;

/**
 * 用户
 */

public class MineFragment extends BaseMVPFragment<MinePresenter> implements IMineView {

    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.tv_nickname)
    TextView nickName;
    @BindView(R.id.iv_head_photo)
    ImageView headPhoto;
    @BindView(R.id.tv_sum)
    TextView sum;
    @BindView(R.id.tv_manito)
    TextView tvManito;
    @BindView(R.id.rl_manito)
    RelativeLayout rlManito;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.rl_contact_service)
    RelativeLayout rlContactService;
    @BindView(R.id.iv_new_manito)
    ImageView newManito;

    /**
     * Holds the last page data delivered by the presenter; it stays null until the first
     * successful load, so manito clicks do nothing before then.
     */
    private MinePageBean minePageBean;
    /**
     * Starts false, so the first `onShow` doesn't request data. It becomes true on the first hide
     * and is never reset, so every later show reloads.
     */
    private  boolean shouldLoadOnShow;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.mine_fragment_layout;
    }

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(getContext(), this);
    }

    public static MineFragment instance() {
        return new MineFragment();
    }

    @Override
    public void init() {
        initViewSkip();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * 页面跳转事件
     */
    private void initViewSkip() {
        rlWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 我的钱包
                MyWalletActivity.toMyWalletActivity(getActivity());
            }
        });
        rlManito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 申请管家
                if (minePageBean != null) {
                    // The first flag is true only when the page's flag string equals "11111111"
                    // exactly, and the second only when `hasBond` is "1". Both are passed to the
                    // authentication screen, and only when page data has loaded.
                    boolean sfrz = "11111111".equals(minePageBean.getUserPageData().getFlag());
                    boolean bond = "1".equals(minePageBean.getUserPageData().getHasBond());
                    ProviderAuthActivity.toAuthActivity(getActivity(), sfrz, bond);
                }
            }
        });
        headPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 我的资料
                Intent intent = new Intent(getContext(), MineDataActivity.class);
                startActivity(intent);
            }
        });
        rlSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 设置页面
                Intent intent = new Intent(getContext(), SetActivity.class);
                startActivity(intent);
            }
        });
        rlContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 联系客服
                Intent intent = new Intent(getContext(), ContactService.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the tab refreshes when the user returns from any screen
        // opened from its rows.
        presenter.loadMineContent();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Skips the reload if the presenter isn't there yet or the tab has never been hidden.
        if (presenter != null&&shouldLoadOnShow) {
            presenter.loadMineContent();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Marks that the tab has been hidden, so the next `onShow` reloads.
        shouldLoadOnShow=true;
    }

    @Override
    public void initView(MinePageBean minePageBean) {
        // Stores the bean for the manito click handler before the views are filled.
        this.minePageBean = minePageBean;
        ImageLoader.loadCircleImg(getContext(), headPhoto, OssUtil.getAvatar1(minePageBean.getUserPageData().getHeaderImg()), R.drawable.default_head_photo);
        nickName.setText(minePageBean.getUserPageData().getNickName());
        // There are three cases. A provider gets the wallet row, a second request for the balance
        // and the provider label. A non-provider with a bond gets the wallet with the balance set
        // to "0" and the apply label. Anyone else gets the wallet row hidden and the apply label.
        // For example, `isProvider` false with `hasBond` true shows the wallet and "0".
        if (minePageBean.getUserPageData().isProvider()) {
            rlWallet.setVisibility(View.VISIBLE);
            presenter.loadAccountContent();
            tvManito.setText(getResources().getString(R.string.my_is_provider));
        } else {
            if (minePageBean.getUserPageData().isHasBond()) {
                rlWallet.setVisibility(View.VISIBLE);
                tvManito.setText(getResources().getString(R.string.apply_manito));
                sum.setText("0");
            } else {
                rlWallet.setVisibility(View.GONE);
                tvManito.setText(getResources().getString(R.string.apply_manito));
            }
        }


    }

    @Override
    public void setSum(AccountBean accountBean) {
        // Shows the balance string from the account info exactly as received.
        sum.setText(accountBean.getAccountInfo().getBalance());
    }

    @Override
    public void setIsShowNewManito(boolean isShowNewManito) {
        // The badge shows only when the presenter reports the stored flag as set.
        if (isShowNewManito) {
            newManito.setVisibility(View.VISIBLE);
        } else {
            newManito.setVisibility(View.GONE);
        }
    }

    @Override
    public void netError() {

        // This is the fallback when the page request can't connect. The nickname and avatar come
        // from the cached user info. Only a cached type of "1" changes the wallet row and label,
        // showing the provider label and a balance of "0"; any other type leaves them as they
        // were.
        nickName.setText(UserInfoCache.getInstance().getUserInfo().getNickName());
        ImageLoader.loadCircleImg(getContext(), headPhoto, OssUtil.getAvatar1(UserInfoCache.getInstance().getUserInfo().getHeaderImg()), R.drawable.default_head_photo);
        if (TextUtils.equals(UserInfoCache.getInstance().getUserInfo().getType(), "1")) {
            rlWallet.setVisibility(View.VISIBLE);
            tvManito.setText(getResources().getString(R.string.my_is_provider));
            sum.setText("0");
        }
    }
}
