/*
 * A startup screen that shows a full-screen splash image and, after a 500 ms delay, either shows a
 * three-page guide on the first launch or moves on. Moving on first makes sure the GameInfoCache
 * holds data, loading it through an Rx subscription when it is empty. It then opens the main
 * screen when the user is logged in and the login screen otherwise. A failed load shows a dialog
 * that can open system settings, and returning from settings retries. The "type" and "objectId"
 * launch extras are passed on to the main screen, and onDestroy drops the pending delay callback
 * and the subscription.
 */
package com.valrono.mastermarket.module.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.adapter.GuidePagerAdapter;
import com.valrono.mastermarket.base.BaseActivity;
import com.valrono.mastermarket.bean.GamesBean;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.chat.Util.EMHelper;
import com.valrono.mastermarket.module.homepage.MainActivity;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.utlis.PreferenceUtils;
import com.valrono.mastermarket.view.CustomDialog.CustomDialog;
import com.valrono.mastermarket.view.pagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

/**
 * 描述：欢迎（引导）页
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_img_parent)
    RelativeLayout splashImageParent;
    @BindView(R.id.guide_pager_parent)
    FrameLayout guideViewPagerParent;
    @BindView(R.id.guidle_viewpager)
    ViewPager viewPager;
    @BindView(R.id.guide_pagerindicator)
    CirclePageIndicator circlePageIndicator;


    /**
     * Holds the three guide pages in display order for the pager adapter.
     */
    private ArrayList<View> views;//viewPager中添加的view
    private GuidePagerAdapter guidePagerAdapter;
    /**
     * Only the third guide page's start button, set when that page is built.
     */
    View startMainView;
    private boolean isFirstOpen;//是否是第一次打开
    //延时时间
    private static final long DELAY_TIMES = 500l;

    /**
     * Kept so repeated calls while a load is still running return early, and so onDestroy can
     * cancel it.
     */
    private Subscription subscription;

    /**
     * Created with the activity, so the delayed runnable is posted to the main thread's queue.
     */
    private final Handler handler = new Handler();

    /**
     * Both come from the launch intent and are null when absent. They are forwarded only when type
     * is non-empty.
     */
    private String type;
    private String orderId;

    /**
     * Tags the settings screen launch so onActivityResult knows to retry the load.
     */
    private static final int REQUEST_CODE_NET_SETTING = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_layout);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("objectId");
        // The startup load is requested here. intentToMainActivity still checks isEmpty and loads
        // through its own subscription if the cache has no data by then.
        loadCommonData();
        showGuide();
        initHx();
    }


    /**
     * Runs only when the cached user is logged in. Conversations are loaded on a plain background
     * thread that is not tied to the activity's lifecycle, and only if the chat helper also
     * reports a login.
     */
    private void initHx() {
        if (UserInfoCache.getInstance().isLogin()) {
            new Thread(new Runnable() {
                public void run() {
                    if (EMHelper.getInstance().isLoggedIn()) {
                        EMHelper.getInstance().loadConversations();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /********
     * 展示引导页
     ******/
    private void showGuide() {
        guideViewPagerParent.setVisibility(View.GONE);
        splashImageParent.setVisibility(View.VISIBLE);
        setSplashImg();
    }

    /*************
     * 展示引导图
     *******/
    private void showGuidePager() {
        guideViewPagerParent.setVisibility(View.VISIBLE);
        splashImageParent.setVisibility(View.GONE);
        setGuideViewpager();
    }

    /*********
     * 初始化viewPager
     ************/
    private void setGuideViewpager() {
        initPagerViews();
        guidePagerAdapter = new GuidePagerAdapter(views);
        viewPager.setAdapter(guidePagerAdapter);
        setIndicator();
    }

    /**
     * 初始化要展示的view
     */
    private void initPagerViews() {
        views = new ArrayList<>();
        views.add(getGuideView1());
        views.add(getGuideView2());
        views.add(getGuideView3());
    }

    /**********
     * 初始化当前Activity背景图及进入主页面
     *************/
    private void setSplashImg() {
        setFullScreen(true);
        // The first-open flag is read only after the 500 ms delay, inside the runnable.
        handler.postDelayed(new Runnable() {
            public void run() {
                isFirstOpen = PreferenceUtils.isFirstOpen(SplashActivity.this);
                if (isFirstOpen) {
                    showGuidePager();
                    // The flag is cleared as soon as the guide appears, so the next launch skips
                    // the guide even if the user leaves before pressing start.
                    PreferenceUtils.setFirstOpen(SplashActivity.this, false);
                } else {
                    intentToMainActivity();
                }
            }
        }, DELAY_TIMES);
    }

    /******
     * 切换全屏
     ****/
    private void setFullScreen(boolean isShow) {
        if (isShow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /********
     * 跳转到主页面
     */
    private void intentToMainActivity() {
        if (GameInfoCache.getInstance().isEmpty()) {
            // Stops a second subscription, for example when the start button is tapped twice
            // during a load. After an error the subscription counts as unsubscribed, so a retry
            // can subscribe again.
            if (subscription != null && !subscription.isUnsubscribed()) {
                return;
            }
            subscription = GameInfoCache.getInstance().getCommonDataLoader().subscribe(new Subscriber <GamesBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The dialog cannot be dismissed by back or by touching outside it. Settings
                    // opens the system settings screen and leads to a retry on return, while
                    // cancel closes the activity.
                    CustomDialog.Builder builder = new CustomDialog.Builder(SplashActivity.this);
                    builder.setTitle("加载失败");
                    builder.setMessage("请检查网络设置");
                    builder.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivityForResult(intent, REQUEST_CODE_NET_SETTING);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    CustomDialog customDialog = builder.create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }

                @Override
                public void onNext(GamesBean data) {
                    // The cache is filled before navigation, so the next screen finds game names
                    // available.
                    GameInfoCache.getInstance().initCache(data, true);
                    toMainOrLogin();
                }
            });
        } else {
            toMainOrLogin();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so any return from the settings screen retries the load.
        if (requestCode == REQUEST_CODE_NET_SETTING) {
            intentToMainActivity();
        }
    }

    private void toMainOrLogin() {
        if (UserInfoCache.getInstance().isLogin()) {
            startMain();
        } else {
            startLogin();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed runnable, so it cannot show the guide or navigate after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Both extras are copied only when type is non-empty. In that case objectId may still be
        // null.
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
            intent.putExtra("objectId", orderId);
        }
        startActivity(intent);
        // Finishing means back from the next screen does not return to the splash.
        finish();
    }

    private void startLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /*******
     * 设置ViewPager引导点
     ****/
    private void setIndicator() {
        circlePageIndicator.setOrientation(LinearLayout.HORIZONTAL);
        circlePageIndicator.setRadius(10f);
        circlePageIndicator.setStrokeWidth(0f);
        circlePageIndicator.setFillColor(getResources().getColor(R.color.line));
        circlePageIndicator.setPageColor(getResources().getColor(R.color.welcome_dot));
        circlePageIndicator.setViewPager(viewPager);

    }

    /******
     * 引导页三张图
     ****/
    private View getGuideView1() {
        // Each page is inflated without a parent because the pager adapter attaches it later.
        View view = getLayoutInflater().inflate(R.layout.guide_pager_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.top_big_img);
        imageView.setImageResource(R.drawable.img_welcome_one);
        return view;
    }

    private View getGuideView2() {
        View view = getLayoutInflater().inflate(R.layout.guide_pager_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.top_big_img);
        imageView.setImageResource(R.drawable.img_welcome_two);
        return view;
    }

    private View getGuideView3() {
        View view = getLayoutInflater().inflate(R.layout.guide_pager_view, null);
        // Only the third page shows the start button. Tapping it runs the same
        // cache-check-then-navigate path as the timed route.
        startMainView = view.findViewById(R.id.start_btn);
        startMainView.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) view.findViewById(R.id.top_big_img);
        imageView.setImageResource(R.drawable.img_welcome_three);
        startMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToMainActivity();
            }
        });
        return view;
    }

    private void loadCommonData() {
        GameInfoCache.getInstance().loadCommonData();
    }

}
