/*
 * A RelativeLayout widget that edits one video slot and three image slots, each filled from the
 * server or by uploading a local file. setDate fills the slots from existing Resource records.
 * Tapping an empty slot opens SelectPhotosActivity on the Activity given to setContext; an image
 * tap also records its slot in updateImageNum. The host later passes the picked path to
 * setNewImage or setNewVideo. These upload through UploadOss behind a shared progress dialog and,
 * on success, store the URL and show the slot's delete button. Delete buttons clear a slot's
 * state, and getUpdateResources collects what is left for saving.
 */
package com.valrono.mastermarket.module.providerSet.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.Resource;
import com.valrono.mastermarket.module.mine.SelectPhotos.SelectPhotosActivity;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.oss.UploadOss;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.VideoUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ProviderImageVideoSet extends RelativeLayout {
    @BindView(R.id.iv_video)
    ImageView video;
    @BindView(R.id.iv_image_one)
    ImageView imageOne;
    @BindView(R.id.iv_image_two)
    ImageView imageTwo;
    @BindView(R.id.iv_image_three)
    ImageView imageThree;
    @BindView(R.id.iv_del_video)
    ImageView delVideo;
    @BindView(R.id.iv_del_image_one)
    ImageView delImageOne;
    @BindView(R.id.iv_del_image_two)
    ImageView delImageTwo;
    @BindView(R.id.iv_del_image_three)
    ImageView delImageThree;
    @BindView(R.id.iv_play)
    ImageView play;
    /**
     * Created on the first showProgress call and reused for every later upload.
     */
    private ProgressDialog pd;
    private Context context;
    private Activity activity;
    /**
     * Slot (1 to 3) of the last image tap whose slot was empty. It stays 0 until such a tap
     * happens, and it is read only when an image upload returns.
     */
    private int updateImageNum;
    /**
     * Holds one entry per filled image slot, matched to a slot by getSort; the tap handlers and
     * removeImageResource search it by that value.
     */
    private List<Resource> imageResources = new ArrayList<>();
    /**
     * A fresh, empty Resource means there is no video: the video tap and getUpdateResources both
     * test getResourceUrl for emptiness.
     */
    private Resource videoResources = new Resource();

    /**
     * All four constructors call initView, so the layout is inflated and the listeners are set
     * however the view is created.
     */
    public ProviderImageVideoSet(Context context) {
        super(context);
        initView(context);
    }

    public ProviderImageVideoSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProviderImageVideoSet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ProviderImageVideoSet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout to the widget. The bind must come
        // before initClick, because the listeners are set on the bound fields.
        View view = inflate(context, R.layout.provider_image_video_set, this);
        ButterKnife.bind(this,view);
        initClick();
    }

    /**
     * OnClick
     */
    private void initClick() {
        //删除视频
        delVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageLoader.loadImg(context,video,"",R.drawable.add_video_bg);
                play.setVisibility(GONE);
                delVideo.setVisibility(GONE);
                // Replacing the object, rather than clearing its URL, also drops the thumbnail URL
                // and type. After this the video tap opens the picker again and getUpdateResources
                // leaves the video out.
                videoResources = new Resource();
            }
        });

        //删除左边图片
        delImageOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageLoader.loadImg(context,imageOne,"",R.drawable.add_image_bg);
                delImageOne.setVisibility(GONE);
                // Dropping the entry with sort 1 makes the next tap on this slot find no match and
                // open the picker again.
                removeImageResource(1);
            }
        });
        //删除中间图片
        delImageTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageLoader.loadImg(context,imageTwo,"",R.drawable.add_image_bg);
                delImageTwo.setVisibility(GONE);
                removeImageResource(2);
            }
        });

        //删除右边图片
        delImageThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageLoader.loadImg(context,imageThree,"",R.drawable.add_image_bg);
                delImageThree.setVisibility(GONE);
                removeImageResource(3);
            }
        });

        //上传视频
        video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A slot that already holds a video ignores taps; only the delete button frees it.
                if(TextUtils.isEmpty(videoResources.getResourceUrl())) {
                    SelectPhotosActivity.toSelectPhotosActivityResult(activity,2,1,2);
                }
            }
        });

        //上传图片之一
        imageOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot counts as filled if any entry has sort 1, and then the tap does
                // nothing. Otherwise updateImageNum is set so the later upload lands here. For
                // example, tapping the middle slot stores 2, and the upload started by setNewImage
                // then shows its result in imageTwo.
                boolean haveOne = false;
                for (Resource resource : imageResources) {
                    if(resource.getSort()==1) {
                        haveOne = true;
                    }
                }
                if(!haveOne) {
                    SelectPhotosActivity.toSelectPhotosActivityResult(activity,2,1,1);
                    updateImageNum = 1;
                }
            }
        });

        //上传图片之二
        imageTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean haveTwo = false;
                for (Resource resource : imageResources) {
                    if(resource.getSort()==2) {
                        haveTwo = true;
                    }
                }
                if(!haveTwo) {
                    SelectPhotosActivity.toSelectPhotosActivityResult(activity,2,1,1);
                    updateImageNum = 2;
                }
            }
        });

        //上传图片之三
        imageThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean haveThree = false;
                for (Resource resource : imageResources) {
                    if(resource.getSort()==3) {
                        haveThree = true;
                    }
                }
                if(!haveThree) {
                    SelectPhotosActivity.toSelectPhotosActivityResult(activity,2,1,1);
                    updateImageNum = 3;
                }
            }
        });
    }

    /**
     * Despite its name, this takes the Activity that each slot tap passes to SelectPhotosActivity;
     * until it is called, that activity is null.
     */
    public void setContext(Activity activity) {
        this.activity = activity;
    }

    /**
     * 加载数据
     * @param resources
     */
    public void setDate(List<Resource> resources){
        // Entries are appended to imageResources without clearing it first. Types other than 1 and
        // 2 are skipped. A type 1 entry whose sort is outside 1 to 3 is still added but shown in
        // no slot.
        for (Resource resource : resources) {
            //加载图片
            if(resource.getType() == 1) {
                if(resource.getSort()==1) {
                    ImageLoader.loadImg(context,imageOne,OssUtil.getAvatar1(resource.getResourceUrl()),R.drawable.add_image_bg);
                    delImageOne.setVisibility(View.VISIBLE);
                }else if(resource.getSort() == 2) {
                    ImageLoader.loadImg(context,imageTwo,OssUtil.getAvatar1(resource.getResourceUrl()),R.drawable.add_image_bg);
                    delImageTwo.setVisibility(View.VISIBLE);
                }else if(resource.getSort()==3) {
                    ImageLoader.loadImg(context,imageThree,OssUtil.getAvatar1(resource.getResourceUrl()),R.drawable.add_image_bg);
                    delImageThree.setVisibility(View.VISIBLE);
                }
                imageResources.add(resource);
             //加载视频
            }else if(resource.getType() == 2) {
                // The Resource itself is kept, so getUpdateResources returns it unchanged; its
                // getFirstUrl gives the thumbnail shown in the slot.
                videoResources = resource;
                ImageLoader.loadImg(context,video,OssUtil.getAvatar1(resource.getFirstUrl()),R.drawable.add_video_bg);
                play.setVisibility(View.VISIBLE);
                delVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新图片
     * @param url
     */
    public void setNewImage(String url) {
        // url is a local file path. The slot that receives the result is whatever updateImageNum
        // holds when the upload returns.
        upLoadImageToOss(new File(url));
    }

    /**
     * 加载视频
     * @param url
     * @param time
     */
    public void setNewVideo(String url,int time) {
        // A time of 61 is refused with a toast and nothing is uploaded; 60 itself is accepted.
        if(time > 60) {
            ToastUtil.showCenterToast(R.string.video_time_max);
        }else {
            upLoadVideoToOss(url);
        }
    }

    /**
     * 清除某张图片
     * @param sort
     */
    public void removeImageResource(int sort) {
        // Removes the entries whose getSort equals sort, so the slot's tap check treats it as
        // empty again.
        for(int i = 0; i< imageResources.size();i++) {
            Resource resource = imageResources.get(i);
            if(resource.getSort() == sort) {
                imageResources.remove(i);
            }
        }
    }


    /**
     * 上传图片
     */
    private void upLoadImageToOss(File file) {
        // The dialog is shown before subscribing. It is dismissed in onError and onNext, not in
        // onCompleted.
        showProgress(getResources().getString(R.string.image_uploading));
        UploadOss.uploadImage(file).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissProgerss();
                Toast.makeText(context, getResources().getString(R.string.uploading_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String s) {
               // If updateImageNum is outside 1 to 3, no slot view changes, but the next line
               // still adds a resource.
               if(updateImageNum==1) {
                   ImageLoader.loadImg(context,imageOne,OssUtil.getAvatar1(s),R.drawable.add_image_bg);
                   delImageOne.setVisibility(View.VISIBLE);
               }else if(updateImageNum==2) {
                   ImageLoader.loadImg(context,imageTwo,OssUtil.getAvatar1(s),R.drawable.add_image_bg);
                   delImageTwo.setVisibility(View.VISIBLE);
               }else if(updateImageNum==3) {
                   ImageLoader.loadImg(context,imageThree,OssUtil.getAvatar1(s),R.drawable.add_image_bg);
                   delImageThree.setVisibility(View.VISIBLE);
               }
                imageResources.add(new Resource(1,s,updateImageNum,"",0));
                dismissProgerss();
            }
        });
    }

    /**
     *  @return 返回选择的图片或视频
     */
    public List<Resource> getUpdateResources() {
        // Building a new list means callers can add or remove items without touching
        // imageResources, though the Resource objects are shared. Images come first, then the
        // video if it has a URL.
        List<Resource> myResource = new ArrayList<>();
        for (Resource resource : imageResources) {
            myResource.add(resource);
        }
        if(!TextUtils.isEmpty(videoResources.getResourceUrl())) {
            myResource.add(videoResources);
        }
        return myResource;
    }

    /**
     * 上传视频
     */
    private void upLoadVideoToOss(final String url) {
        // Uploads in two chained steps: first the video file, then the file at
        // VideoUtil.getVideoImagePath(url). The progress dialog stays up until the second step
        // ends.
        File file = new File(url);
        showProgress(getResources().getString(R.string.video_uploading));
        UploadOss.uploadVideo(file).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure in the first step leaves videoResources exactly as it was.
                ToastUtil.showCenterToast(R.string.uploading_fail);
                dismissProgerss();
            }

            @Override
            public void onNext(final String s) {
                // The URL is written into the current videoResources before the second upload
                // starts. That is why a failure there must reset the object.
                videoResources.setResourceUrl(s);
                UploadOss.uploadVideo(new File(VideoUtil.getVideoImagePath(url))).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Discards the video URL already stored, so getUpdateResources never
                        // returns a video that lacks its second URL.
                        videoResources = new Resource();
                        Toast.makeText(context, getResources().getString(R.string.uploading_fail), Toast.LENGTH_SHORT).show();
                        dismissProgerss();
                    }

                    @Override
                    public void onNext(String s) {
                        videoResources.setFirstUrl(s);
                        // The type is set only here, so type 2 appears only after both uploads
                        // succeed.
                        videoResources.setType(2);
                        ImageLoader.loadImg(context,video,OssUtil.getAvatar1(s),R.drawable.add_video_bg);
                        play.setVisibility(View.VISIBLE);
                        delVideo.setVisibility(View.VISIBLE);
                        dismissProgerss();
                    }
                });
            }
        });
    }

    private void dismissProgerss() {
        // pd stays null until the first showProgress call.
        if (pd != null) {
            pd.dismiss();
        }
    }

    private void showProgress(String msg) {
        if (pd == null) {
            // The same dialog is reused, so each call only replaces the message. It cannot be
            // closed by a touch outside, which keeps the widget blocked until the upload callback
            // dismisses it.
            pd = new ProgressDialog(context);
        }
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(msg);
        pd.show();
    }
}
