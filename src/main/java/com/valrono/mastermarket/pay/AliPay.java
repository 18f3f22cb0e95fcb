/*
 * Runs an Alipay SDK payment, then polls the app's server until the order is settled, reporting
 * the outcome through IPayType. aliPay stores the activity, callback and order kind in static
 * fields, calls payV2 on a worker thread and posts its result map to a static Handler. The handler
 * parses the trade numbers from an accepted result and starts checkOrderPay, which re-posts itself
 * every two seconds while the server says unpaid. All state is static, so starting a second
 * payment before the first ends overwrites the callback and trade number the first one uses.
 */
package com.valrono.mastermarket.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.PayResultBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliPay {
    private static final int SDK_PAY_FLAG = 1;
    private static final int PAY_RESULT = 2;
    private static final int POLLING_TIME = 2 * 1000;
    public static final String ORDER = "order";
    public static final String BOND = "bond_order";
    private static final String SUCCESS = "success";
    private static final String UNPAID = "unpaid";
    private static final String FAILURE = "failure";
    private static String tradeNo;
    private static Activity myActivity;
    private static IPayType myIPayType;
    private static String myBondOrOrder;
    private static String orderId;
    /**
     * Created when the class initializes, so it binds to that thread's Looper; AliPay must first
     * be touched on a thread that has one.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Cleared first so a failed parse below leaves no trade number from an earlier
                    // payment.
                    tradeNo = "";
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only these three SDK status codes go on to the server check; any other
                    // status fails at once without a query.
                    if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000") || TextUtils
                            .equals(resultStatus, "6004")) {
                        try {
                            // The result string is JSON whose alipay_trade_app_pay_response object
                            // carries trade_no and out_trade_no; a missing key throws
                            // JSONException and is reported as a payment failure.
                            JSONObject response = new JSONObject(payResult.getResult()).getJSONObject
                                    ("alipay_trade_app_pay_response");
                            tradeNo = response.getString("trade_no");
                            orderId = response.getString("out_trade_no");
                            checkOrderPay();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            myIPayType.payfail("支付失败");
                        }
                    } else {
                        // 支付失败
                        myIPayType.payfail("支付失败");
                    }
                    break;
                // Fired by the delayed message from checkOrderPay, this repeats the server query.
                case PAY_RESULT:
                    checkOrderPay();
                    break;
                default:
                    break;
            }
        }
    };

    public static void aliPay(final Activity activity, final String results, final IPayType ipayType, String
            bondOrOrder) {
        myActivity = activity;
        myIPayType = ipayType;
        // bondOrOrder is forwarded unchanged as the order kind of every pay-result query.
        myBondOrOrder = bondOrOrder;
        // payV2 blocks until the payment flow ends, so it runs on its own thread and hands the
        // result map back through the handler.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(results, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        payThread.start();

    }

    private static void checkOrderPay() {
        // Needs UserInfoCache to hold a user, and reads tradeNo and myBondOrOrder as left by
        // aliPay and the SDK result.
        NetWork.getAlipayApi().getPayResult(UserInfoCache.getInstance().getUserInfo().getUserId(), tradeNo,
                myBondOrOrder)
                .map(new HttpResultFunc<PayResultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PayResultBean>() {
                    @Override
                    protected void onConnectError() {
                        myIPayType.payfail(myActivity.getResources().getString(R.string.pay_fail));
                    }

                    @Override
                    protected void onBusinessError(int code, String msg) {
                        myIPayType.payfail(msg);
                    }

                    @Override
                    public void onNext(PayResultBean payResultBean) {
                        // Unpaid schedules another PAY_RESULT after POLLING_TIME (2000 ms), so
                        // polling lasts until success or failure; any other state stops it without
                        // a callback.
                        if (TextUtils.equals(payResultBean.getPayState(), UNPAID)) {
                            Message msg = new Message();
                            msg.what = PAY_RESULT;
                            handler.sendMessageDelayed(msg, POLLING_TIME);
                        } else if (TextUtils.equals(payResultBean.getPayState(), SUCCESS)) {
                            myIPayType.paySuccess();
                        } else if (TextUtils.equals(payResultBean.getPayState(), FAILURE)) {
                            myIPayType.payfail(myActivity.getResources().getString(R.string.pay_fail));
                        }
                    }
                });
    }

}
