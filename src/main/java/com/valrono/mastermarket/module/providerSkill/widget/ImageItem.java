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
     * Used by the system to rebuild a saved page; the url comes back from the arguments.
     */
    public ImageItem() {
    }

    /**
     * The url is kept in the fragment arguments, like VideoItem's.
     */
    public ImageItem(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        url = getArguments().getString("url");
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
