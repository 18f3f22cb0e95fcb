/*
 * Everything is done in onCreate. It inflates the layout and makes a tap on the image close the
 * screen. It then picks one image source in a fixed order: a bitmap decoded from the file path
 * first, then the resource id from the intent, then the bundled default.
 */
package com.valrono.mastermarket.view.photoview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.util.ImageUtils;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseActivity;

/**
 * Full-screen view of one image; a tap closes it. The image comes from the extra "uri" (a file
 * Uri) or "imageRes" (a drawable); without either it is the default image.
 */
public class EaseShowBigImageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_show_big_image);
        ImageView imageView = (ImageView) findViewById(R.id.big_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Uri uri = getIntent().getParcelableExtra("uri");
        // 0 is both the value returned when the extra is missing and an id that no resource has,
        // so it means "no resource".
        int imageRes = getIntent().getIntExtra("imageRes", 0);
        Bitmap bitmap = null;
        if (uri != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The screen's pixel width and height are passed as the target size. If the result is
            // null, the code falls through to imageRes or the default image, the same as when no
            // uri was given.
            bitmap = ImageUtils.decodeScaleImage(uri.getPath(), metrics.widthPixels, metrics.heightPixels);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        } else {
            imageView.setImageResource(R.drawable.ease_default_image);
        }
    }
}
