/*
 * Shows an order's progress as three icon-and-label columns (ll1 to ll3) joined by horizontal
 * lines drawn over the children. setOrderState maps the order's numeric state and the provider
 * flag to a setStateN method. Each setStateN calls setStep1, setStep2 and setStep3 with an icon, a
 * label and a selected flag. Each setStep also recolours the paint of the line segment to its
 * left. onLayout computes the four segment coordinates, and dispatchDraw draws them after the
 * children.
 */
package com.valrono.mastermarket.module.orderDetail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;
import com.valrono.mastermarket.utlis.DensityUtil;

public class OrderStateView extends RelativeLayout {

    @BindView(R.id.image1)ImageView image1;
    @BindView(R.id.image2)ImageView image2;
    @BindView(R.id.image3)ImageView image3;
    @BindView(R.id.text1)TextView text1;
    @BindView(R.id.text2)TextView text2;
    @BindView(R.id.text3)TextView text3;
    @BindView(R.id.ll1)LinearLayout ll1;
    @BindView(R.id.ll2)LinearLayout ll2;
    @BindView(R.id.ll3)LinearLayout ll3;

    private Context context;

    private final int LINE_WIDTH = 1;//线条宽度
    private final int LINE_COLOR_SEL = Color.parseColor("#252525");//选中线条颜色
    private final int LINE_COLOR_NOR = Color.parseColor("#afafaf");//未选中线条颜色
    /**
     * There is one paint per step, so each segment's colour follows its own step. paint3 also
     * draws the trailing segment.
     */
    private Paint paint1;
    private Paint paint2;
    private Paint paint3;
    /**
     * Each array holds one segment as x0, y0, x1, y1, the group of four that Canvas.drawLines
     * reads. The arrays stay all zero until the first onLayout.
     */
    private float[] line1 = new float[4];
    private float[] line2 = new float[4];
    private float[] line3 = new float[4];
    private float[] line4 = new float[4];

    private OrderInfo orderInfo;

    public OrderStateView(Context context) {
        super(context);
        init(context);
    }

    public OrderStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OrderStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The paints are created here, after binding, so setStep can colour them once construction
     * finishes.
     */
    private void init(Context context) {
        this.context = context;

        inflate(context, R.layout.order_state_view, this);
        ButterKnife.bind(this, this);

        initPaint();
    }

    private void initPaint(){
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.STROKE);
        // The stroke width is LINE_WIDTH passed through DensityUtil.dip2px, which needs the
        // context that init stored first.
        paint1.setStrokeWidth(DensityUtil.dip2px(context, LINE_WIDTH));
        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(DensityUtil.dip2px(context, LINE_WIDTH));
        paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(DensityUtil.dip2px(context, LINE_WIDTH));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Laying out the children first makes the positions and measured sizes of ll1 to ll3
        // current before they are read below.
        super.onLayout(changed, l, t, r, b);

        // This is the icon's vertical centre when the icon sits at the top of ll1, and all four
        // segments share it. The halving is integer division: a 45-pixel icon gives 22.
        float y = ll1.getTop() + image1.getMeasuredHeight() / 2;
        // line1 and line2 use no ll1.getLeft(), so they treat ll1 as starting at x = 0. With ll1
        // 200 wide and image1 40 wide, line1 ends at 80 and line2 starts at 120.
        line1[0] = 0;
        line1[1] = y;
        line1[2] = ll1.getMeasuredWidth() / 2 - image1.getMeasuredWidth() / 2;
        line1[3] = y;

        line2[0] = ll1.getMeasuredWidth() / 2 + image1.getMeasuredWidth() / 2;
        line2[1] = y;
        line2[2] = ll2.getLeft() + ll2.getMeasuredWidth() / 2 - image2.getMeasuredWidth() / 2;
        line2[3] = y;

        // The segment runs from image2's right edge to image3's left edge. With ll2 at left 200,
        // 200 wide and a 40-wide icon, it starts at 200 + 100 + 20 = 320.
        line3[0] = ll2.getLeft() + ll2.getMeasuredWidth() / 2 + image2.getMeasuredWidth() / 2;
        line3[1] = y;
        line3[2] = ll3.getLeft() + ll3.getMeasuredWidth() / 2 - image3.getMeasuredWidth() / 2;
        line3[3] = y;

        line4[0] = ll3.getLeft() + ll3.getMeasuredWidth() / 2 + image3.getMeasuredWidth() / 2;
        line4[1] = y;
        // The trailing segment runs to this view's full measured width.
        line4[2] = getMeasuredWidth();
        line4[3] = y;

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the lines are painted over them. Each segment ends at
        // an icon edge and does not cross the icon.
        super.dispatchDraw(canvas);
        drawStateLine(canvas);
    }

    private void drawStateLine(Canvas canvas){
        canvas.drawLines(line1, paint1);
        canvas.drawLines(line2, paint2);
        canvas.drawLines(line3, paint3);
        // The segment after step 3 reuses paint3, so it takes step 3's colour.
        canvas.drawLines(line4, paint3);
    }

    /**
     * orderInfo must be non-null. A state outside 2 to 9 matches no case and leaves the steps as
     * they were, from the XML layout or an earlier call.
     */
    public void setOrderState(OrderInfo orderInfo){

        this.orderInfo = orderInfo;

        int orderState = orderInfo.getState();
        boolean isProvider = orderInfo.isProvider();
        switch (orderState){
            case 2:
                setState2(isProvider);
                break;
            case 3:
                setState3(isProvider);
                break;
            case 4:
                String providerId = orderInfo.getProviderId();
                // hasProvider is true only when providerId is non-empty and not "0". A null id
                // stops at isEmpty before equals runs. For example, "0" gives false, and a
                // customer then sees "cancelled" as the first step.
                setState4(isProvider, !TextUtils.isEmpty(providerId) && !providerId.equals("0"));
                break;
            case 5:
                setState5(isProvider);
                break;
            case 6:
                setState6(isProvider);
                break;
            case 7:
                setState7(isProvider);
                break;
            case 8:
                setState8(isProvider);
                break;
            case 9:
                setState9(isProvider);
                break;
        }
    }

    /**
     * Every step is selected here, for both sides. Only the step 1 icon and label differ between
     * provider and customer.
     */
    private void setState9(boolean isProvider) {
        if (isProvider) {
            setStep1(true, R.drawable.ordering_icon_sel, R.string.order_ordering);
            setStep2(true, R.drawable.order_start_icon_sel, R.string.order_start);
            setStep3(true, R.drawable.order_complete_icon_sel, R.string.order_complete);
        } else {
            setStep1(true, R.drawable.order_taked_icon_sel, R.string.order_taked);
            setStep2(true, R.drawable.order_start_icon_sel, R.string.order_start);
            setStep3(true, R.drawable.order_complete_icon_sel, R.string.order_complete);
        }
    }

    /**
     * Steps 1 and 2 are selected. Step 3 is an unselected service step, with different labels on
     * each side.
     */
    private void setState8(boolean isProvider) {
        if (isProvider) {
            setStep1(true, R.drawable.order_refund_icon_sel, R.string.order_user_refond);
            setStep2(true, R.drawable.order_rejected_icon_sel, R.string.order_provider_reject);
            setStep3(false, R.drawable.order_service_icon_nor, R.string.order_call_service);
        } else {
            setStep1(true, R.drawable.order_refund_icon_sel, R.string.order_refond);
            setStep2(true, R.drawable.order_rejected_icon_sel, R.string.order_reject);
            setStep3(false, R.drawable.order_service_icon_nor, R.string.order_service);
        }
    }

    /**
     * This matches state 6 except that step 3 is selected with the complete icon, so every segment
     * is drawn in the selected colour.
     */
    private void setState7(boolean isProvider) {
        if (isProvider) {
            setStep1(true, R.drawable.order_start_icon_sel, R.string.order_start);
            setStep2(true, R.drawable.order_refund_icon_sel, R.string.order_user_refond);
            setStep3(true, R.drawable.order_complete_icon_sel, R.string.order_refond_over);
        } else {
            setStep1(true, R.drawable.order_start_icon_sel, R.string.order_start);
            setStep2(true, R.drawable.order_refund_icon_sel, R.string.order_refond);
            setStep3(true, R.drawable.order_complete_icon_sel, R.string.order_refond_success);
        }
    }

    /**
     * Step 3 stays unselected with the _nor complete icon, so paint3 draws both the third and the
     * trailing segment in the unselected colour.
     */
    private void setState6(boolean isProvider) {
        if (isProvider){
            setStep1(true, R.drawable.order_start_icon_sel, R.string.order_start);
            setStep2(true, R.drawable.order_refund_icon_sel, R.string.order_user_refond);
            setStep3(false, R.drawable.order_complete_icon_nor, R.string.order_refond_over);
        }else {
            setStep1(true, R.drawable.order_start_icon_sel, R.string.order_start);
            setStep2(true, R.drawable.order_refund_icon_sel, R.string.order_refond);
            setStep3(false, R.drawable.order_complete_icon_nor, R.string.order_refond_success);
        }
    }

    private void setState5(boolean isProvider) {
        if (isProvider){
            setStep1(true, R.drawable.ordering_icon_sel, R.string.order_ordering);
            setStep2(true, R.drawable.order_start_icon_sel, R.string.order_start);
            setStep3(false, R.drawable.order_complete_icon_nor, R.string.order_complete);
        }else {
            setStep1(true, R.drawable.order_taked_icon_sel, R.string.order_taked);
            setStep2(true, R.drawable.order_start_icon_sel, R.string.order_start);
            setStep3(false, R.drawable.order_complete_icon_nor, R.string.order_complete);
        }
    }

    /**
     *
     * @param isProvider 是否是服务人员端
     * @param hasProvider 之前是否被接单
     */
    private void setState4(boolean isProvider, boolean hasProvider) {
        if (isProvider) {
            setStep1(true, R.drawable.ordering_icon_sel, R.string.order_ordering);
            setStep2(true, R.drawable.order_cancel_icon_sel, R.string.order_user_cancel);
            setStep3(false, R.drawable.order_start_icon_nor, R.string.order_start);
        } else {
            // A customer whose order had been taken sees sending, then cancelled. Otherwise
            // cancelled is step 1, and the later steps show as unselected.
            if (hasProvider) {
                setStep1(true, R.drawable.order_sending_icon_sel, R.string.order_sending);
                setStep2(true, R.drawable.order_cancel_icon_sel, R.string.order_cancled);
                setStep3(false, R.drawable.order_start_icon_nor, R.string.order_start);
            } else {
                setStep1(true, R.drawable.order_cancel_icon_sel, R.string.order_cancled);
                setStep2(false, R.drawable.order_taked_icon_nor, R.string.order_taked);
                setStep3(false, R.drawable.order_start_icon_nor, R.string.order_start);
            }
        }
    }

    private void setState3(boolean isProvider) {
        if (isProvider){
            setStep1(true, R.drawable.ordering_icon_sel, R.string.order_ordering);
            setStep2(false, R.drawable.order_start_icon_nor, R.string.order_start);
            setStep3(false, R.drawable.order_complete_icon_nor, R.string.order_complete);
        }else {
            setStep1(true, R.drawable.order_sending_icon_sel, R.string.order_sending);
            setStep2(true, R.drawable.order_taked_icon_sel, R.string.order_taked);
            setStep3(false, R.drawable.order_start_icon_nor, R.string.order_start);
        }
    }

    /**
     * isProvider is ignored, so both sides see the same single selected step.
     */
    private void setState2(boolean isProvider) {
        setStep1(true, R.drawable.order_sending_icon_sel, R.string.order_sending);
        setStep2(false, R.drawable.order_taked_icon_nor, R.string.order_taked);
        setStep3(false, R.drawable.order_start_icon_nor, R.string.order_start);
    }

    /**
     * The selected flag is applied to the label through setSelected. The icon's look comes only
     * from the _sel or _nor resource the caller passes. The paint colour changes here, but the
     * line is redrawn only on the view's next draw.
     */
    private void setStep1(boolean select, int imgRes, int textRes) {
        text1.setText(textRes);
        image1.setImageResource(imgRes);
        text1.setSelected(select);
        paint1.setColor(select ? LINE_COLOR_SEL : LINE_COLOR_NOR);
    }

    private void setStep2(boolean select, int imgRes, int textRes) {
        text2.setText(textRes);
        image2.setImageResource(imgRes);
        text2.setSelected(select);
        paint2.setColor(select ? LINE_COLOR_SEL : LINE_COLOR_NOR);
    }

    private void setStep3(boolean select, int imgRes, int textRes) {
        text3.setText(textRes);
        image3.setImageResource(imgRes);
        text3.setSelected(select);
        paint3.setColor(select ? LINE_COLOR_SEL : LINE_COLOR_NOR);
    }
}
