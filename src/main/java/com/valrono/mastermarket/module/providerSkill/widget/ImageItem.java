package com.valrono.mastermarket.module.providerSkill.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrono.mastermarket.utlis.image.ImageLoader;

/**
 * Image page of the skill media pager: one picture filling the page.
 */
@SuppressLint("ValidFragment")
public class ImageItem extends SkillPagerItem {
    private String url;

    /**
     * The url arrives only through this constructor, like VideoItem's.
     */
    public ImageItem(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImg(getActivity(), imageView, url);
        return imageView;
    }

    /**
     * A still image holds nothing to stop.
     */
    @Override
    protected void release() {
    }
}
