/*
 * Converts times between forms: epoch milliseconds to a display string through the chat library's
 * DateUtils, and strings in yyyyMMddHHmmss or a caller-given pattern to shorter display strings or
 * to epoch milliseconds.
 */
package com.valrono.mastermarket.utlis;

import com.hyphenate.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	public static String getConversationTime(long time){
		return DateUtils.getTimestampString(new Date(time));
	}
	
	/**
	 * 格式化发评论的时间
	 * @param time
	 * @return
	 */
	public static String getCommentTime(String time){
		try{
			SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHHmmss");
			SimpleDateFormat sdfOut = new SimpleDateFormat("MM-dd HH:mm");
			// The input must match yyyyMMddHHmmss; if parsing fails or the input is null, the
			// stack trace is printed and an empty string is returned.
			Date date = sdfIn.parse(time);
			return sdfOut.format(date);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * 订单中时间转换
	 * @param time 时间
	 * @param from 所给时间的格式
	 * @return
	 */
	public static String getOrderTime(String time , String from){
		try{
			SimpleDateFormat sdfIn = new SimpleDateFormat(from);
			// The from pattern must match the input; otherwise parsing throws and the method
			// returns an empty string.
			Date data = sdfIn.parse(time);
			SimpleDateFormat sdfOut = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			return sdfOut.format(data);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 将字符串转换为　Long型
	 * @param time
	 * @return
	 */
	public static long getLongTime(String time){
		long timestamp = 0;
		try{
			SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHHmmss");
			// Parsed in the device's default time zone; on failure the method returns 0.
			Date date = sdfIn.parse(time);
			timestamp = date.getTime();
			return timestamp;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return timestamp;
	}
	
}
