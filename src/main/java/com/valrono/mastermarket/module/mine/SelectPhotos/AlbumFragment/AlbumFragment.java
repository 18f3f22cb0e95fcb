/*
 * Shows a grid of photo or video entries passed in as fragment arguments and turns a choice into
 * either a crop screen or a result for the host activity. newInstance packs the list, position,
 * toTag and video flag into a Bundle, and init reads them back, sorts the list and hands it to the
 * inner GalleryAdapter, which draws each square cell. A tapped camera entry launches the system
 * camera, and onActivityResult saves the returned bitmap as a JPEG. The saved path then follows
 * the same routing as a tapped file: toTag 1 opens HeadPhotoCropActivity, and toTag 2 returns the
 * path with result code 1 and closes the host activity.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos.AlbumFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPFragment;
import com.valrono.mastermarket.bean.PhotoItemBean;
import com.valrono.mastermarket.module.mine.SelectPhotos.HeadPhotoCrop.HeadPhotoCropActivity;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.camera.DistanceUtil;
import com.valrono.mastermarket.utlis.storage.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AlbumFragment extends BaseMVPFragment<AlbumPresenter> implements IAlbumFragment {


    /**
     * Created in init and replaced by nothing afterwards, so setPhotos may only be called after
     * init has run.
     */
    private GalleryAdapter adapter;

    @BindView(R.id.albums)
    GridView albums;
    /**
     * When true, entries are treated as videos: cells show a time label and results carry type 2
     * instead of 1.
     */
    private boolean isVideoAlbum;
    /**
     * Routing mode read from the arguments; 1 sends the chosen file to cropping, 2 returns it to
     * the caller, and any other value makes a tap on an existing file do nothing.
     */
    private int toTag;
    /**
     * Read from the "pos" argument and overwritten by setPhotos.
     */
    private int position;

    @Override
    protected int provideViewLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected AlbumPresenter getPresenter() {
        return new AlbumPresenter(getContext(), this);
    }

    @Override
    public void init() {
        // All four values come from the keys written by newInstance, so the fragment must be
        // created through it.
        ArrayList<PhotoItemBean> photos = (ArrayList<PhotoItemBean>) getArguments().getSerializable("photos");
        position = getArguments().getInt("pos");
        toTag = getArguments().getInt("toTag");
        isVideoAlbum = getArguments().getBoolean("isVideoAlbum");
        // Sorts the deserialized list in place by PhotoItemBean's own ordering before the adapter
        // copies it.
        Collections.sort(photos);

        albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The inner position parameter shadows the field, so this indexes the clicked
                // cell, not the stored album position.
                PhotoItemBean gallery = (PhotoItemBean) adapter.getItem(position);
                if (gallery.isCamera()) {
                    showCamera();
                } else {
                    String imgUrl = gallery.getImageUri();
                    // Divides getDate by 1000 and truncates, for example 15999 becomes 15, the
                    // value sent as the "time" extra for videos.
                    int time = (int) (gallery.getDate() / 1000);

                    File file = new File(imgUrl);
                    // Guards against entries whose path no longer points to a regular file; those
                    // get a toast instead of being routed.
                    if (file.exists() && file.isFile()) {
                        if (toTag == 1) {
                            Intent intent = new Intent(getActivity(), HeadPhotoCropActivity.class);
                            intent.putExtra(HeadPhotoCropActivity.CROP_URL, imgUrl);
                            // The host activity stays open underneath the crop screen in this
                            // mode.
                            getActivity().startActivity(intent);
                        } else if (toTag == 2) {
                            Intent intent = new Intent();
                            intent.putExtra("url", imgUrl);
                            if (isVideoAlbum) {
                                intent.putExtra("type", 2);
                                intent.putExtra("time", time);
                            } else {
                                intent.putExtra("type", 1);
                            }
                            // Result code 1 with extras "url", "type" and, for videos, "time" is
                            // what the caller receives before the host activity closes.
                            getActivity().setResult(1, intent);
                            getActivity().finish();
                        }
                    } else {
                        ToastUtil.showCenterToast(R.string.no_image);
                    }
                }
            }
        });


        adapter = new GalleryAdapter();
        albums.setAdapter(adapter);
        adapter.setDatas(photos);

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Factory that stores every setting in the argument Bundle, the only source init reads from.
     */
    public static AlbumFragment newInstance(ArrayList<PhotoItemBean> photos, int position, int toTag, boolean isVideoAlbum) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle data = new Bundle();
        data.putSerializable("photos", photos);
        data.putInt("pos", position);
        data.putInt("toTag", toTag);
        data.putBoolean("isVideoAlbum", isVideoAlbum);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * 选择图片相册
     *
     * @param photos
     */
    public void setPhotos(ArrayList<PhotoItemBean> photos, int position) {
        // Replaces the adapter's contents; adapter must already exist, so this runs only after
        // init.
        adapter.setDatas(photos);
        this.position = position;
    }

    ////////////////////////////////调用拍照 相机////////////////////////////////////////////////////

    private void showCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 1; onActivityResult does not check it and handles any successful result the
        // same way.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture does nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Without mounted external storage the image cannot be written, so the user is told
            // and nothing is saved.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.sd_card_does_not_exist), Toast.LENGTH_LONG).show();
                return;
            }
            DateFormat df = new DateFormat();
            CharSequence dateText = df.format("yyyyMMdd_hhmmss",
                    Calendar.getInstance(Locale.CHINA));
            // The file name is the capture time plus ".jpg", inside the capture directory.
            String timestamp = "/" + dateText + ".jpg";
            // The camera intent carries no output location, so the image arrives as the Bitmap in
            // the "data" extra.
            Object temp = data.getExtras().get("data");
            Bitmap bitmap = (Bitmap) temp;
            //将图片保存sd卡
            String filename = FileUtils.getVideoImageCapturePath().getFile().toString();
            // Appending the "/name.jpg" string gives the full path inside the capture directory.
            filename += timestamp;
            FileOutputStream b = null;
            try {
                b = new FileOutputStream(filename);
                // Quality 100 gives the largest, least compressed JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                if (toTag == 1) {
                    Intent intent = new Intent(getActivity(), HeadPhotoCropActivity.class);
                    intent.putExtra(HeadPhotoCropActivity.CROP_URL, filename);
                    getActivity().startActivity(intent);
                }else if (toTag == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("url", filename);
                    if (isVideoAlbum) {
                        intent.putExtra("type", 2);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    getActivity().setResult(1, intent);
                    getActivity().finish();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed after the result has already been routed.
                if (b != null) {
                    try {
                        b.flush();
                        b.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Feeds the grid from its own copy of the entries and reuses cell views through a holder kept
     * in each view's tag.
     */
    class GalleryAdapter extends BaseAdapter {

        public GalleryHolder holder;

        private List<PhotoItemBean> values = new ArrayList<PhotoItemBean>();


        /**
         * Clears and refills the private list, so later changes to the caller's list do not reach
         * the grid until this is called again.
         */
        public void setDatas(List<PhotoItemBean> values) {
            this.values.clear();
            this.values.addAll(values);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every cell is made square using this one width from DistanceUtil.
            int width = DistanceUtil.getCameraAlbumWidth();
            GalleryHolder holder;
            // A new view is inflated only when the grid has none to recycle; recycled views bring
            // their holder back through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_bg_gallery, null);
                holder = new GalleryHolder();
                holder.sample = (ImageView) convertView.findViewById(R.id.gallery_sample_image);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
                convertView.setTag(holder);
            } else {
                holder = (GalleryHolder) convertView.getTag();
            }
            PhotoItemBean gallery = (PhotoItemBean) getItem(position);
            // Recycled views may have held either kind of entry, so each branch resets scale type,
            // background and label visibility.
            if (gallery.isCamera()) {
                holder.sample.setScaleType(ImageView.ScaleType.CENTER);
                holder.sample.setImageResource(gallery.getCameraIcon());
                holder.sample.setBackgroundColor(getResources().getColor(R.color.title_color));
                holder.tv_time.setVisibility(View.GONE);
            } else {
                holder.sample.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.sample.setBackgroundResource(R.drawable.default_pic_small);
                // The placeholder background shows until Glide has loaded the file into the image
                // view.
                Glide.with(getActivity()).load(Uri.fromFile(new File(gallery.getImageUri()))).into(holder.sample);
                if (isVideoAlbum) {
                    holder.tv_time.setVisibility(View.VISIBLE);
                    // Shows getDate divided by 1000 followed by a double-quote mark, for example
                    // 15000 displays as 15".
                    holder.tv_time.setText(gallery.getDate() / 1000 + "\"");
                } else {
                    holder.tv_time.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        class GalleryHolder {
            ImageView sample;
            TextView tv_time;
        }
    }
}
