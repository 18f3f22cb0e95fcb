/*
 * Collects an order through six spinners (game, area, mode, rank, price, count) whose adapters all
 * come from OrderInfoInputPresenter. Each spinner's chosen position is recorded, and all six
 * positions go to the presenter on submit. Game, mode and rank selections are also forwarded to
 * the presenter, and the update methods refill the spinners that follow a changed choice.
 * toOrderPay opens the pay screen with the created order's values. While alive, the screen is
 * registered with ActivityMgr, the same manager whose finishAll the directed pay screen calls
 * after a successful payment.
 */
package com.valrono.mastermarket.module.order.OrderInfoInput;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.order.OrderPay.OrderPayActivity;
import com.valrono.mastermarket.utlis.ActivityMgr;
import com.valrono.mastermarket.utlis.UserManager;

/**
 * 下单
 */
public class OrderInfoInputActivity extends BaseMVPActivity<OrderInfoInputPresenter> implements IOrderInfoInputView {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sp_game)
    Spinner gameSpinner;
    @BindView(R.id.sp_service_area)
    Spinner serviceAreaSpinner;
    @BindView(R.id.sp_pattern)
    Spinner patternSpinner;
    @BindView(R.id.sp_dan)
    Spinner danAreaSpinner;
    @BindView(R.id.sp_price)
    Spinner priceSpinner;
    @BindView(R.id.sp_num)
    Spinner numSpinner;
    @BindView(R.id.submit_order)
    TextView submit_order;

    /**
     * Stays false until initSpinnerSelect has attached every listener. Game, mode and rank
     * selections are forwarded to the presenter only while it is true. The position fields below
     * are updated either way and start at 0, the first item.
     */
    private boolean selectTag = false;
    private int gamePosition = 0;
    private int areaPosition = 0;
    private int modePosition = 0;
    private int rankPosition = 0;
    private int numPosition = 0;
    private int pricePosition = 0;

    /**
     * @param activity 跳转订单信息界面
     */
    public static void toOrderInfoInputActivity(Activity activity) {
        // A user who is not logged in is sent to the login screen instead, and this screen is not
        // opened.
        if (!UserManager.isLoginUser()) {
            LoginActivity.toLoginActivity(activity, false);
        } else {
            Intent intent = new Intent(activity, OrderInfoInputActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.orderinfo_input_activity_layout;
    }

    @Override
    protected OrderInfoInputPresenter getPresenter() {
        return new OrderInfoInputPresenter(this, this);
    }

    @Override
    public void init() {
        // Added here and removed in onDestroy, so ActivityMgr holds this screen only for its
        // lifetime.
        ActivityMgr.getActivityMgr().add(this);
        title.setText(getResources().getString(R.string.place_order));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initOrderContent();
        initSpinnerSelect();
        submit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument order is game, area, mode, rank, count, price, so count comes
                // before price here.
                presenter.clickSubmitOrder(gamePosition, areaPosition, modePosition, rankPosition, numPosition, pricePosition);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    private void initOrderContent() {
        // Each query builds a spinner's adapter from the presenter's current data, and the update
        // methods below reuse the same queries.
        gameSpinner.setAdapter(presenter.queryGamesAdapter());
        serviceAreaSpinner.setAdapter(presenter.queryAreasAdapter());
        patternSpinner.setAdapter(presenter.queryModelsAdapter());
        danAreaSpinner.setAdapter(presenter.queryRanksAdapter());
        priceSpinner.setAdapter(presenter.queryPriceAdapter());
        numSpinner.setAdapter(presenter.queryNumAdapter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityMgr.getActivityMgr().remove(this);
    }

    public void initSpinnerSelect() {
        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (selectTag) {
                    // Forwarded before gamePosition is stored, so the presenter gets the new index
                    // as an argument while the field still holds the previous one.
                    presenter.gameSelectPositon(position);
                }
                gamePosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        serviceAreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Area, price and count selections are only recorded and never forwarded, so
                // changing them refills no other spinner.
                areaPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        patternSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (selectTag) {
                    presenter.modelsSelectPosition(position);
                }
                modePosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        priceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pricePosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        danAreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (selectTag) {
                    presenter.ranksSelectPosition(position);
                }
                rankPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        numSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                numPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Raised last, after all six listeners are attached.
        selectTag = true;
    }


    @Override
    public void updateOrderContent() {
        // Refills area, mode, rank and price; the game and count spinners keep their adapters and
        // selections.
        serviceAreaSpinner.setAdapter(presenter.queryAreasAdapter());
        patternSpinner.setAdapter(presenter.queryModelsAdapter());
        danAreaSpinner.setAdapter(presenter.queryRanksAdapter());
        priceSpinner.setAdapter(presenter.queryPriceAdapter());
    }


    @Override
    public void updateModelContent() {
        // Refills only rank and price, leaving game, area, mode and count unchanged.
        danAreaSpinner.setAdapter(presenter.queryRanksAdapter());
        priceSpinner.setAdapter(presenter.queryPriceAdapter());
    }

    @Override
    public void toOrderPay( String orderId, String gameName, String areaName, String rankName, String modelsName,String totalPrice) {
        // Passes the values straight to OrderPayActivity, and this screen stays open underneath
        // it.
        OrderPayActivity.toOrderPayActivity(this,  orderId, gameName, areaName, rankName, modelsName,totalPrice);
    }

    @Override
    public void updatePriceContent() {
        // Refills only the price spinner.
        priceSpinner.setAdapter(presenter.queryPriceAdapter());
    }

}
