package com.valrono.mastermarket.utlis.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载封装类
 */
public class ImageLoader {

	/**
	 * 默认加载图片
	 * @param context
	 * @param imageView
	 * @param url
	 * @param resId
	 */
	public static void loadImg(Context context, ImageView imageView, String url, int resId){
		// Glide.with(context) ties the request to the lifecycle of the given context; resId shows
		// until the url loads.
		Glide.with(context)
		.load(url)
		.placeholder(resId)
		.into(imageView);
	}

	// 空实现，不加载任何内容
	public static void loadImg(Context context, View imageView, String url, int resId) {
	}

	/**
	 * 加载图片（无占位图）
	 * @param imageView
	 * @param url
	 */
	public static void loadImg(Context context, ImageView imageView, String url){
		Glide.with(context)
		.load(url)
		.into(imageView);
	}

	/**
	 * 加载圆形图
	 * @param context
	 * @param imageView
	 * @param url
	 * @param resId
	 */
	public static void loadCircleImg(final Context context, final ImageView imageView, String url, int resId){
		// The circle crop applies to the loaded image only, not to the resId placeholder.
		Glide.with(context)
		.load(url)
		.bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
		.placeholder(resId)
		.into(imageView);
	}

	/**
	 * 加载圆角处理
	 * @param context
	 * @param imageView
	 * @param url
	 * @param roundPx
	 * @param resId
	 */
	public static void loadRoundImg(final Context context, final ImageView imageView, String url,int roundPx, int resId ){
		// roundPx is the corner radius in pixels; margin 0 rounds all four corners equally.
		Glide.with(context)
		.load(url)
		.bitmapTransform(new RoundedCornersTransformation(Glide.get(context).getBitmapPool(),roundPx,0))
		.placeholder(resId)
		.into(imageView);
	}

	/**
	 * 加载边框图
	 * @param context
	 * @param imageView
	 * @param url
	 * @param borderWidth
	 * @param borderColor
	 * @param resId
	 */
	public static void loadBorderImg(final Context context, final ImageView imageView, String url,float borderWidth, int borderColor, int resId ){
		Glide.with(context)
		.load(url)
		.bitmapTransform(new CropBorderTransformation(context, borderWidth, borderColor))
		.placeholder(resId)
		.into(imageView);
	}

}
