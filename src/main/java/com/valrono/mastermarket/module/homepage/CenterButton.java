/*
 * A home-page center button that works in one of two modes, type 0 and type 1, and keeps the mode
 * in Setting so that a new instance starts in the last chosen mode. A tap calls the listener
 * method for the current mode, or closes the menu if it is open. A long press fades in a
 * background and scales and fades in a two-entry menu. Picking an entry reports it, switches the
 * mode and closes the menu. Only the animation listeners set isMenuOpened and isAnimRunning, so
 * open and close requests are ignored while either animation runs.
 */
package com.valrono.mastermarket.module.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.Setting;

public class CenterButton extends RelativeLayout {
    @BindView(R.id.button)
    View       button;
    @BindView(R.id.center_img)
    ImageView  centerImg;
    @BindView(R.id.bg)
    View       bgView;
    @BindView(R.id.menu_layout)
    View       menuLayout;
    @BindView(R.id.menu1)
    View       menu1;
    @BindView(R.id.menu2)
    View       menu2;
    /**
     * MENU1_IMG stands for type 1 and MENU2_IMG for type 0, matching the mapping in initView and
     * setCenterImg.
     */
    private final int MENU1_IMG = R.drawable.rob_icon;
    private final int MENU2_IMG = R.drawable.place_icon;
    /**
     * Milliseconds, shared by every open and close animation, so the background fade and the menu
     * set finish together.
     */
    private final long DURATION = 200;
    private Context context;
    private AlphaAnimation bgOpenAnim;
    private AlphaAnimation bgCloseAnim;
    private AnimationSet   menuOpenAnim;
    private AnimationSet   menuCloseAnim;
    /**
     * Becomes true only when the open animation ends, so during the opening the background touch
     * listener does not consume touches or close the menu.
     */
    private boolean isMenuOpened;
    private boolean isAnimRunning;
    /**
     * Gates only openMenu; closing still works while this is false.
     */
    private boolean canOpen  = true;
    private int     currentType;     //0-下单  1-抢单
    private OnMenuClickedListener onMenuClickedListener;

    /**
     * 菜单点击事件
     */
    public interface OnMenuClickedListener {
        /**
         * 抢单
         */
        void onMenu1Click();

        /**
         * 下单
         */
        void onMenu2Click();
    }

    public CenterButton(Context context) {
        super(context);
        init(context, null);
    }

    public CenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 控件的基本信息初始化
     *
     * @param context      上下文
     */
    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        // The layout must be inflated before bind, because bind looks up the child ids; initView
        // and initAnim then use the bound fields, so this order must be kept.
        inflate(context, R.layout.center_button_layout, this);
        ButterKnife.bind(this, this);
        initView();
        initAnim();
    }

    private void initView() {
        // A stored 0 shows MENU2_IMG and any other value shows MENU1_IMG.
        currentType = Setting.getButtonType();
        if (currentType == 0) {
            centerImg.setImageResource(MENU2_IMG);  //下单状态用下单图片
        } else {
            centerImg.setImageResource(MENU1_IMG);  //其他状态用抢单图片
        }
        bgView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP closes, so a full tap on the background closes the menu once
                // instead of on every DOWN or MOVE event.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && isMenuOpened) {
                    closeMenu();
                }
                /**
                 * 在菜单展开的过程中，消耗掉主界面的touch事件。
                 * 否则点击 “背景区域”会 切换界面。
                 * 我们想要的是 点击背景区域 关闭菜单
                 */
                return isMenuOpened;
            }
        });
        button.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!isMenuOpened) {
                    openMenu();
                }
                // Returning true consumes the long press, so the button's click handler does not
                // also fire when the finger lifts.
                return true;
            }
        });
    }

    public void reset() {
        // The stored setting, currentType and the image all return to the order type.
        currentType = 0;
        Setting.setButtonType(0);
        centerImg.setImageResource(MENU2_IMG);
    }

    /**
     * 加载动画
     */
    private void initAnim() {
        // Open and close sets each get a listener, but the background animations get none, so the
        // flags follow the menu animation only; fill-after keeps each end state, for example alpha
        // 0 and scale 0.5 after closing, until the views are set to GONE.
        menuOpenAnim = new AnimationSet(false);
        menuOpenAnim.addAnimation(getInScaleAnim());
        menuOpenAnim.addAnimation(getInAlphaAnim());
        menuOpenAnim.setFillAfter(true);
        bgOpenAnim = getInAlphaAnim();
        menuOpenAnim.setAnimationListener(openListener);

        menuCloseAnim = new AnimationSet(false);
        menuCloseAnim.addAnimation(getOutScaleAnim());
        menuCloseAnim.addAnimation(getOutAlphaAnim());
        menuCloseAnim.setFillAfter(true);
        bgCloseAnim = getOutAlphaAnim();
        menuCloseAnim.setAnimationListener(closeListener);
    }

    private AlphaAnimation getInAlphaAnim() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(DURATION);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    private AlphaAnimation getOutAlphaAnim() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(DURATION);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    private ScaleAnimation getInScaleAnim() {
        // Grows from half size to full size around a pivot at 50% of the width and 90% of the
        // height, so the menu expands from near its bottom center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.9f);
        scaleAnimation.setDuration(DURATION);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    private ScaleAnimation getOutScaleAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.9f);
        scaleAnimation.setDuration(DURATION);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    /**
     * 打开菜单
     */
    private void openMenu() {
        // Both views are made visible in the same call that starts their animations, and the open
        // animation starts at alpha 0.
        if (!isAnimRunning && canOpen) {
            menuLayout.startAnimation(menuOpenAnim);
            bgView.startAnimation(bgOpenAnim);
            bgView.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭菜单
     */
    private void closeMenu() {
        // Views are not hidden here; closeListener sets them to GONE when the close animation
        // ends.
        if (!isAnimRunning) {
            menuLayout.startAnimation(menuCloseAnim);
            bgView.startAnimation(bgCloseAnim);
        }
    }

    /**
     * 关闭菜单
     */
    public void close() {
        closeMenu();
    }

    /**
     * 当前菜单是否展开
     *
     * @return true:菜单已展开 false:菜单已关闭
     */
    public boolean isMenuOpened() {
        // True from the end of the open animation until the end of the close animation.
        return isMenuOpened;
    }

    /**
     * 动画过程监听
     */
    private Animation.AnimationListener openListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isAnimRunning = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isMenuOpened = true;
            // The mode image is replaced only once opening finishes; closeListener puts the mode
            // image back when closing starts.
            centerImg.setImageResource(R.drawable.center_btn);  //中心按钮切换为 关闭图片
            isAnimRunning = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * 动画过程监听
     */
    private Animation.AnimationListener closeListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isAnimRunning = true;
            // Menu clicks update currentType before calling closeMenu, so the image shown here is
            // already the newly chosen mode.
            setCenterImg(currentType);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Until this runs the background stays visible and keeps receiving touches.
            bgView.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
            isMenuOpened = false;
            isAnimRunning = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * 菜单1的点击事件
     *
     * @param view 被点击的菜单
     */
    @OnClick(R.id.menu1)
    void onMenu1Click(View view) {
        if (onMenuClickedListener != null) {
            onMenuClickedListener.onMenu1Click();
        }
        // The listener runs before the mode changes, so Setting still holds the old type during
        // the callback; picking the current mode's entry changes nothing but still closes the
        // menu.
        if (currentType != 1) {
            upDateState(1);  //点击抢单改变状态
        }
        closeMenu();
    }
    /**
     * 菜单2的点击事件
     *
     * @param view 被点击的菜单
     */
    @OnClick(R.id.menu2)
    void onMenu2Click(View view) {
        if (onMenuClickedListener != null) {
            onMenuClickedListener.onMenu2Click();
        }
        if (currentType != 0) {
            upDateState(0);  //点击下单改变状态
        }
        closeMenu();
    }

    /**
     * 切换抢单和下单的菜单状态
     * @param type 0 下单状态，1 抢单状态
     */
    private void upDateState(int type) {
        // Persisting the type lets the next initView start in this mode; for example
        // upDateState(1) stores 1 and shows MENU1_IMG.
        currentType = type;
        Setting.setButtonType(type);
        setCenterImg(currentType);
    }

    /**
     * 设置中心按钮状态
     */
    private void setCenterImg(int type) {
        // Any type other than 1 shows MENU2_IMG, the same rule initView uses.
        centerImg.setImageResource(type==1?MENU1_IMG:MENU2_IMG);
    }

    /**
     * 中心按钮的点击事件
     * @param view 中心按钮
     */
    @OnClick(R.id.button)
    void onButtonClick(View view) {
        // When open, a tap only closes the menu. When closed, type 1 calls onMenu1Click and type 0
        // calls onMenu2Click; with no listener set, a tap on a closed menu does nothing.
        if (isMenuOpened()) {
            closeMenu();
        } else if (onMenuClickedListener != null) {
            if (currentType == 1) {
                onMenuClickedListener.onMenu1Click();
            } else {
                onMenuClickedListener.onMenu2Click();
            }
        }
    }

    /**
     * May be null; every call site checks for null before using it.
     */
    public void setOnMenuClickedListener(OnMenuClickedListener onMenuClickedListener) {
        this.onMenuClickedListener = onMenuClickedListener;
    }

    /**
     * Setting false blocks only later long-press opens; a menu that is already open stays open.
     */
    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }
}
