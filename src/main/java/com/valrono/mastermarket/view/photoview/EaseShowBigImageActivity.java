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

import java.io.File;

/**
 * Full-screen view of one image; a tap closes it. The image comes from the extra "uri" (a file
 * Uri), "imageRes" (a drawable) or "localUrl" (a file path, with its chat "messageId").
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
        int imageRes = getIntent().getIntExtra("imageRes", 0);
        String localUrl = getIntent().getStringExtra("localUrl");
        String path = null;
        if (uri != null) {
            path = uri.getPath();
        } else if (localUrl != null && new File(localUrl).exists()) {
            path = localUrl;
        }

        Bitmap bitmap = null;
        if (path != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            bitmap = ImageUtils.decodeScaleImage(path, metrics.widthPixels, metrics.heightPixels);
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
