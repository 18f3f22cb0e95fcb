/*
 * Screen for placing an order with one provider: it reads a DirenctionalOrderBean from the
 * launching intent, shows the provider's photo and nickname, and fills three spinners (game,
 * model, count) from adapters the presenter builds. Spinner choices go to the presenter, which
 * keeps the selected indexes and calls back through IDirectionalOrder to rebuild dependent
 * spinners, show prices, open the pay screen or show errors. The order of steps in init matters:
 * the presenter needs the bean before any adapter is built, and prices are computed only after the
 * count list exists.
 */
package com.valrono.mastermarket.module.order.DirectionalOrder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.DirenctionalOrderBean;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.order.DirectionalOrderPay.DirectionalOrderPayActivity;
import com.valrono.mastermarket.utlis.ActivityMgr;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class DirectionalOrderActivity extends BaseMVPActivity<DirectionalOrderPresenter> implements IDirectionalOrder {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_head_photo)
    ImageView headPhoto;
    @BindView(R.id.tv_nick_name)
    TextView nickName;
    @BindView(R.id.sp_game)
    Spinner game;
    @BindView(R.id.sp_model)
    Spinner model;
    @BindView(R.id.sp_num)
    Spinner num;
    @BindView(R.id.tv_unit_price)
    TextView unitPrice;
    @BindView(R.id.tv_total_price)
    TextView totalPrice;
    @BindView(R.id.submit_order)
    TextView submitOrder;

    /**
     * Read once in init from the "content" extra; the header views and the presenter use it for
     * the rest of the screen's life.
     */
    private DirenctionalOrderBean bean;
    /**
     * Stays false until all three spinner listeners are attached; while it is false, selection
     * callbacks are ignored instead of reaching the presenter.
     */
    private boolean selectTag = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.directional_order_activity_layout;
    }

    @Override
    protected DirectionalOrderPresenter getPresenter() {
        return new DirectionalOrderPresenter(this,this);
    }

    @Override
    public void init() {
        // Uses the same "content" key that toDirectionalOrderActivity writes.
        bean = (DirenctionalOrderBean) getIntent().getSerializableExtra("content");
        initView();
        // Must come before initOrderContent, because each adapter query reads the bean's game
        // list. initPrice runs last because it reads numlist, which stays empty until
        // queryNumAdapter fills it.
        presenter.setBean(bean);
        initOrderContent();
        initSpinnerSelect();
        presenter.initPrice();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    private void initView(){
        // Registered with ActivityMgr here and removed again in onDestroy.
        ActivityMgr.getActivityMgr().add(this);
        title.setText(getResources().getString(R.string.commit_order));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageLoader.loadCircleImg(this,headPhoto,bean.getHeadPhoto(),R.drawable.default_head_photo);
        nickName.setText(bean.getNickName());
        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.SubmitOrder();
            }
        });
    }

    private void initOrderContent(){
        game.setAdapter(presenter.queryGamesAdapter());
        model.setAdapter(presenter.queryModelAdapter());
        num.setAdapter(presenter.queryNumAdapter());
    }

    private void initSpinnerSelect(){
        game.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(selectTag){
                    presenter.selectGamePosition(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(selectTag){
                    presenter.selectModelPosition(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(selectTag){
                    presenter.selectNumPosition(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Set only after every listener is in place, so selection callbacks are forwarded from
        // this point on.
        selectTag = true;
    }

    /**
     * Opens this screen only for a logged-in user. Otherwise it opens the login screen and the
     * bean is not passed on, so the caller has to start again after login.
     */
    public static void toDirectionalOrderActivity(Activity context,DirenctionalOrderBean bean){
        if(!UserManager.isLoginUser()){
            LoginActivity.toLoginActivity(context,false,false);
        }else{
            Intent intent = new Intent(context,DirectionalOrderActivity.class);
            intent.putExtra("content",bean);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityMgr.getActivityMgr().remove(this);
    }

    @Override
    public void setPrice(String unitPrices, String totalPrices) {
        unitPrice.setText(unitPrices);
        totalPrice.setText(totalPrices);
    }

    @Override
    public void updateGame() {
        model.setAdapter(presenter.queryModelAdapter());
        num.setAdapter(presenter.queryNumAdapter());
        presenter.initPrice();
    }

    @Override
    public void updateModel() {
        num.setAdapter(presenter.queryNumAdapter());
        presenter.initPrice();
    }

    @Override
    public void toOrderPay(String orderId, String num, String model, String unitPrice, String total, String gameName) {
        DirectionalOrderPayActivity.toDirectionalOrderPayActivity(this,orderId,model,unitPrice,num,total,bean.getHeadPhoto(),
                bean.getNickName(),gameName);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortToast(this,msg);
    }
}
