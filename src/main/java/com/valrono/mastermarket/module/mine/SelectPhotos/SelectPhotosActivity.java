/*
 * Picker that lists the device's image albums, or one video album, and shows the chosen album's
 * items in a single AlbumFragment inside fragment_root. The toTag extra and, for
 * TO_PROVIDER_IAMGE, the voideOrImage extra decide which kind is loaded. For images, albums maps
 * each album key to its Album and paths holds those keys in list order. A catalog row index,
 * albumSelectNum and the fragment position therefore all name the same album. Tapping the title
 * area or a catalog row toggles the catalog list with animations and keeps the mode icon in step.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.Album;
import com.valrono.mastermarket.bean.PhotoItemBean;
import com.valrono.mastermarket.module.mine.SelectPhotos.AlbumFragment.AlbumFragment;
import com.valrono.mastermarket.utlis.ActivityMgr;
import com.valrono.mastermarket.utlis.CameraFileUtils;
import com.valrono.mastermarket.utlis.ImageUtils;
import com.valrono.mastermarket.utlis.VideoUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectPhotosActivity extends BaseMVPActivity<SelectPhotosPresenter> implements ISelectPhotos {
    private Animation showAnimt;
    private Animation hideAnimt;

    private static final int MODE_LIST = 0;
    private static final int MODE_GRID = 1;
    private boolean showCamera = true;
    /**
     * Album keys in catalog order: position i means albums.get(paths.get(i)). Stays empty in video
     * mode.
     */
    private List<String> paths = new ArrayList<>();
    private Map<String, Album> albums;

    private AlbumFragment fragment;

    private boolean isVideoAlbum = false;
    /**
     * Row that carries the check mark; starts at 0 to match the album shown first.
     */
    private int albumSelectNum = 0;
    private int mode = MODE_GRID;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.rl_album_catalog)
    RelativeLayout albumCatalog;
    @BindView(R.id.mode_image)
    ImageView modeImage;
    @BindView(R.id.title_mode)
    RelativeLayout title_mode;
    @BindView(R.id.lv_album_catalog)
    ListView albumCatalogList;
    @BindView(R.id.fragment_root)
    RelativeLayout fragmentRoot;

    private int toTag;
    public static final int TO_HEAD_PHOTO = 1;
    public static final int TO_PROVIDER_IAMGE = 2;

    @Override
    protected int provideContentViewId() {
        return R.layout.select_photos_layout;
    }

    @Override
    protected SelectPhotosPresenter getPresenter() {
        return new SelectPhotosPresenter(this, this);
    }

    @Override
    public void init() {
        initView();
        initAnimation();
        initContent();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    private void initView() {
        // toTag defaults to TO_HEAD_PHOTO when the extra is absent. Only TO_PROVIDER_IAMGE reads
        // voideOrImage: a value of 1, or no value, means images, and any other value, for example
        // 2, means videos. Every other toTag loads images.
        toTag = getIntent().getIntExtra("toTag", TO_HEAD_PHOTO);
        if (toTag == TO_PROVIDER_IAMGE) {
            if (getIntent().getIntExtra("voideOrImage", 1) == 1) {
                isVideoAlbum = false;
            } else {
                isVideoAlbum = true;
            }
        }
        // Registers the activity with ActivityMgr; the matching removal is in onDestroy, so the
        // two calls must stay paired.
        ActivityMgr.getActivityMgr().add(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initAnimation() {
        showAnimt = AnimationUtils.loadAnimation(this, R.anim.album_list_in);
        hideAnimt = AnimationUtils.loadAnimation(this, R.anim.album_list_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityMgr.getActivityMgr().remove(this);
    }

    private void initContent() {
        // Video mode builds everything in VideoUtil's onSuccess. In this branch the catalog list
        // gets no adapter and title_mode gets no listener, so the catalog cannot be opened.
        if (isVideoAlbum) {
            new Thread() {
                @Override
                public void run() {
                    VideoUtil.getVideoFile(SelectPhotosActivity.this, new VideoUtil.IVideoLoad() {
                            @Override
                            public void onSuccess(Map<String, Album> albums) {
                                SelectPhotosActivity.this.albums = albums;
                                // The video album is looked up under the fixed key "videopath" and
                                // shown from position 0.
                                fragment = AlbumFragment.newInstance(
                                        albums.get("videopath").getPhotos(), 0, toTag, isVideoAlbum);
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.add(R.id.fragment_root, fragment);
                                ft.show(fragment).commit();
                                setAlbumsTile(0);

                                // The mode icon is hidden and the title is set to the same fixed
                                // video label that getTitleByPosition returns in video mode.
                                modeImage.setVisibility(View.GONE);
                                titleView.setText("\u89c6\u9891\u6587\u4ef6");
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                }
            }.run();
        } else {
            // paths is passed in and read at index 0 straight after, so a first key must exist
            // here and map to an album.
            albums = ImageUtils.findGalleries(this, paths, 0, showCamera);
            fragment = AlbumFragment.newInstance(albums.get(paths.get(0)).getPhotos(), 0, toTag, isVideoAlbum);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_root, fragment);
            ft.show(fragment).commit();
            setAlbumsTile(0);

            // Posted to the catalog view, so both animations are loaded again on a later pass of
            // the message queue, replacing the ones made in init.
            albumCatalog.post(new Runnable() {
                @Override
                public void run() {
                    initAnimation();
                }
            });

            final AlbumAdapter adapter = new AlbumAdapter();
            albumCatalogList.setAdapter(adapter);
            // A row tap shows that album, and checkShowMode then closes the catalog, which is open
            // whenever rows can be tapped. albumSelectNum is updated before notifyDataSetChanged
            // so the redrawn rows read the new index.
            albumCatalogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    showPosition(i);
                    checkShowMode();
                    albumSelectNum = i;
                    adapter.notifyDataSetChanged();
                }
            });
            title_mode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isVideoAlbum) {
                        checkShowMode();
                    }
                }
            });
        }
    }

    private void setAlbumsTile(int position) {
        titleView.setText(getTitleByPosition(position));
    }

    /**
     * Video mode always returns the fixed label. Otherwise the album at position modulo
     * paths.size() is used. The system camera folder, matched ignoring case, gets R.string.album.
     * Other names longer than 13 characters are cut to 11 characters plus "...", so a 14-character
     * name becomes 11 characters and "..." while a 13-character name is kept whole.
     */
    public String getTitleByPosition(int position) {
        String title;
        if (isVideoAlbum) {
            title = "\u89c6\u9891\u6587\u4ef6";
        } else {
            Album a = albums.get(paths.get(position % paths.size()));
            if (CameraFileUtils.getInst().getSystemPhotoPath().equalsIgnoreCase(a.getAlbumUri())) {
                title = getString(R.string.album);
            } else {
                String name = a.getTitle();
                title = (name.length() > 13) ? (name.substring(0, 11) + "...") : name;
            }
        }
        return title;
    }

    /**
     * Unlike getTitleByPosition, this indexes paths without wrapping, so position must be below
     * paths.size(). The same fragment is reused and given the new album's photos along with the
     * position.
     */
    public void showPosition(int position) {
        setAlbumsTile(position);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(fragment).commit();
        fragment.setPhotos(albums.get(paths.get(position)).getPhotos(), position);
    }

    /**
     * Decides by the catalog's current visibility: if it is visible, plays hideAnimt, sets GONE
     * and MODE_GRID; otherwise plays showAnimt, sets VISIBLE and MODE_LIST. The icon is then
     * updated to match the new mode.
     */
    private void checkShowMode() {
        if (albumCatalog.getVisibility() == View.VISIBLE) {
            albumCatalog.startAnimation(hideAnimt);
            albumCatalog.setVisibility(View.GONE);
            mode = MODE_GRID;
        } else {
            albumCatalog.startAnimation(showAnimt);
            albumCatalog.setVisibility(View.VISIBLE);
            mode = MODE_LIST;
        }
        setModeImage();
    }

    private void setModeImage() {
        if (mode == MODE_GRID) {
            modeImage.setImageResource(R.drawable.album_grid);
        } else {
            modeImage.setImageResource(R.drawable.album_list);
        }
    }

    /**
     * Sends no voideOrImage extra, so TO_PROVIDER_IAMGE falls back to images here.
     */
    public static void toSelectPhotosActivity(Context context, int toTag) {
        Intent intent = new Intent(context, SelectPhotosActivity.class);
        intent.putExtra("toTag", toTag);
        context.startActivity(intent);
    }

    /**
     * The value named resultCode is used as the request code, and the caller's onActivityResult
     * gets it back as requestCode.
     */
    public static void toSelectPhotosActivityResult(Activity context, int toTag, int resultCode, int voideOrImage) {
        Intent intent = new Intent(context, SelectPhotosActivity.class);
        intent.putExtra("toTag", toTag);
        intent.putExtra("voideOrImage", voideOrImage);
        context.startActivityForResult(intent, resultCode);
    }

    class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths == null ? 0 : paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Row views are recycled through the Holder stored as the tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(SelectPhotosActivity.this, R.layout.album_list_item, null);
                holder = new Holder();
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.album_name);
                holder.count = (TextView) convertView.findViewById(R.id.album_num);
                holder.iv_album_select = (ImageView) convertView.findViewById(R.id.iv_album_select);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The else branch is needed because a recycled row keeps its previous check-mark
            // visibility.
            if (albumSelectNum == position) {
                holder.iv_album_select.setVisibility(View.VISIBLE);
            } else {
                holder.iv_album_select.setVisibility(View.GONE);
            }

            String path = (String) getItem(position);
            Album album = albums.get(path);
            List<PhotoItemBean> photos = album.getPhotos();

            String title = getTitleByPosition(position);
            // The thumbnail is the photo at index 1 when the album has more than one entry. With
            // one entry or none, the default small picture is set, which also replaces a recycled
            // row's old image.
            if (photos.size() > 1) {
                ImageLoader.loadImg(SelectPhotosActivity.this, holder.icon, photos.get(1).getImageUri(),
                        R.drawable.default_pic_small);
            } else {
                holder.icon.setImageResource(R.drawable.default_pic_small);
            }
            holder.name.setText(title);
            holder.count.setText(getResources().getString(R.string.album_count, photos.size()));
            return convertView;
        }

        class Holder {
            ImageView icon, iv_album_select;
            TextView name;
            TextView count;
        }
    }
}
