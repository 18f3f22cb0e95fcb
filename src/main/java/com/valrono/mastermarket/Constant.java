/*
 * Shared codes for user type, gender, authentication state, media type, pricing unit, comment
 * filters, order states, menu button style, bond status and hosted order taking. Some codes are
 * strings and others are ints, so each must be compared using the type it is declared with.
 */
package com.valrono.mastermarket;

public class Constant {

	public final static String USER_TYPE_USER = "0";
	public final static String USER_TYPE_PROVIDER = "1";

	public final static int GENDER_MALE = 1;
	public final static int GENDER_FEMALE = 2;

	/**
	 * Authentication states, where the failed state is the only negative value.
	 */
	public final static int STATE_UNAUTH = 0;
	public final static int STATE_AUTHING = 1;
	public final static int STATE_AUTH_FAIIL = -1;
	public final static int STATE_AUTH_SUCCESS = 2;

	public final static String USER_INFO_FILL = "11111111";

	public static final int RESOURCE_TYPE_IMAGE = 1;
	public static final int RESOURCE_TYPE_VIDEO = 2;
	public static final int RESOURCE_TYPE_VOICE = 3;

	public static final int UNIT_ROUND = 1;
	public static final int UNIT_HOUR = 2;

	public static final int COMMENT_NOT_ANONYMOUS = 0;//不显示匿名
	public static final int COMMENT_ANONYMOUS = 1;//显示匿名

	public static final int COMMENT_TYPE_ALL = 0;//全部评论
	public static final int COMMENT_TYPE_TOP = 1;//好评
	public static final int COMMENT_TYPE_MIDDLE = 2;//中评
	public static final int COMMENT_TYPE_BAD = 3;//差评

	public static final int ORDER_STATE_2 = 2;//已接单 2
	public static final int ORDER_STATE_3 = 3;//服务中 3
	public static final int ORDER_STATE_4 = 4;//待评价 4
	public static final int ORDER_STATE_5 = 5;//拒绝申请 5
	public static final int ORDER_STATE_6 = 6;//已退款 6
	public static final int ORDER_STATE_7 = 7;//待退款 7
	public static final int ORDER_STATE_8 = 8;//答托师
	public static final int ORDER_STATE_9 = 9;//已完成

	public static final int BUTTON_TYPE_MENU1 = 1;
	/**
	 * AppUtil.resetUserData sets this value when a session is cleared.
	 */
	public static final int BUTTON_TYPE_MENU2 = 0;

	/**
	 * Kept as strings, like the user types above, so comparisons must be string comparisons.
	 */
	public static final String BOND_STATE_TRUE = "1";//取得保障金
	public static final String BOND_STATE_FALSE = "0";//无保障金

	public static final int RECEIV_FLAG_OFF = 0;//托管接单关闭
	public static final int RECEIV_FLAG_ON = 1;//托管接单开启
}
