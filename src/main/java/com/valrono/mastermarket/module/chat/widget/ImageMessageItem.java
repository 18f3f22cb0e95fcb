/*
 * Shows an image message as a chat row, adding a thumbnail inside a clickable bubble to
 * BaseMessageItem. setData branches on direction. For received images it waits on the thumbnail
 * download or shows the local thumbnail; for sent images it shows the local picture and maps the
 * send status onto the progress and status views. Thumbnails are decoded off the UI thread and
 * cached in EaseImageCache by path. Tapping the bubble opens the full-size viewer and may send a
 * read ack, and status updates refresh the whole ChatActivity.
 */
package com.valrono.mastermarket.module.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.os.AsyncTaskCompat;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.ImageUtils;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.chat.EaseImageCache;
import com.valrono.mastermarket.module.chat.Util.MessageHelper;
import com.valrono.mastermarket.module.chat.model.Message;
import com.valrono.mastermarket.view.photoview.EaseShowBigImageActivity;

import java.io.File;

public class ImageMessageItem extends BaseMessageItem {

    private ImageView imageView;
    private View loadLayout;
    private View bubbleLayout;
    private EMImageMessageBody imgBody;
    private EMCallBack messageReceiveCallback;

    public ImageMessageItem(Context context, Message message, BaseAdapter adapter) {
        super(context, message, adapter);
    }

    @Override
    protected void onInflateView() {
         // The layout is picked once, from the constructor's message, so setData should only
         // rebind an instance to messages of the same direction.
         inflater.inflate(message.getMessageDirect() == Message.DIRECT_RECV ?
                 R.layout.message_image_recv_item : R.layout.message_image_send_item, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.image);
        bubbleLayout = findViewById(R.id.bubble);
        loadLayout = (View)findViewById(R.id.ll_loading);
    }

    @Override
    public void setData(Message message, int position) {
        super.setData(message, position);
        this.message = message;
        // Assumes an image message; any other body type fails this cast.
        imgBody = (EMImageMessageBody) message.getEmMessage().getBody();
        setBubbleClikck();
        if (message.getMessageDirect() == Message.DIRECT_RECV) {
            // While the thumbnail is pending or downloading, a placeholder is shown and the
            // receive callback is attached, whose success or error refreshes the chat list.
            if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING || imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                imageView.setImageResource(R.drawable.ease_default_image);
                setMessageReceiveCallback();
            } else {
                progressBar.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ease_default_image);
                String thumbPath = imgBody.thumbnailLocalPath();
                // Falls back to a thumbnail path derived from the full image's local path when the
                // SDK's thumbnail file is missing.
                if (!new File(thumbPath).exists()) {
                    thumbPath = MessageHelper.getInstance().getThumbnailImagePath(imgBody.getLocalUrl());
                }
                showImageView(thumbPath, imgBody.getLocalUrl(), message.getEmMessage());
            }
        } else {
            String filePath = imgBody.getLocalUrl();
            // Sent images use the thumbnail path derived from the local file. showImageView can
            // still fall back to the full-size file when no thumbnail exists.
            String thumbPath = MessageHelper.getInstance().getThumbnailImagePath(imgBody.getLocalUrl());
            showImageView(thumbPath, filePath, message.getEmMessage());
            if (message.getEmMessage().status() == EMMessage.Status.SUCCESS) {
                progressBar.setVisibility(View.GONE);
            }
            handleSendMessage();
        }
    }

    protected void handleSendMessage() {
        setSendMessageCallback();
        // INVISIBLE rather than GONE keeps the row's layout stable. Any status besides the three
        // named ones shows the status icon as FAIL does, so a tap routes to onResendClick.
        switch (message.getEmMessage().status()) {
            case SUCCESS:
                progressBar.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                progressBar.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                break;
            default:
                progressBar.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setBubbleClikck() {
        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EMMessage emMessage = message.getEmMessage();
                // Taps are ignored while the thumbnail is pending or downloading.
                if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING || imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                    return;
                }
                // A failed thumbnail download is restarted, and the viewer still opens below.
                if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED) {
                    progressBar.setVisibility(View.VISIBLE);
                    EMClient.getInstance().chatManager().downloadThumbnail(emMessage);
                }
                Intent intent = new Intent(context, EaseShowBigImageActivity.class);
                File file = new File(imgBody.getLocalUrl());
                // The viewer gets a file Uri when the full image is on disk; otherwise it gets the
                // message id and the expected local path.
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    intent.putExtra("uri", uri);
                } else {
                    String msgId = emMessage.getMsgId();
                    intent.putExtra("messageId", msgId);
                    intent.putExtra("localUrl", imgBody.getLocalUrl());
                }
                // A read ack is sent only for a received, not yet acked, one-to-one message. Any
                // exception is printed and swallowed, so the viewer still opens.
                if (emMessage != null && emMessage.direct() == EMMessage.Direct.RECEIVE && !emMessage.isAcked() && emMessage.getChatType() == EMMessage.ChatType.Chat) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(emMessage.getFrom(), emMessage.getMsgId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                context.startActivity(intent);
            }
        });
    }

    protected void setMessageReceiveCallback() {
        if (messageReceiveCallback == null) {
            messageReceiveCallback = new EMCallBack() {
                public void onSuccess() {
                    updateView();
                }

                public void onProgress(final int progress, String status) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                public void onError(int code, String error) {
                    updateView();
                }
            };
        }
        message.getEmMessage().setMessageStatusCallback(messageReceiveCallback);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole chat screen rather than this row. The cast fails if the item was
        // built with any other kind of context.
        ChatActivity activity = (ChatActivity)context;
        activity.refresh();
    }

    private void showImageView(final String thumbernailPath, final String localFullSizePath, final EMMessage message) {
        // A cached bitmap is shown at once; a missing one is decoded on a parallel AsyncTask.
        Bitmap bitmap = EaseImageCache.getInstance().get(thumbernailPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);

        } else {
            final EMImageMessageBody body = imgBody;
            AsyncTaskCompat.executeParallel(new AsyncTask<Object, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Object... args) {
                    File file = new File(thumbernailPath);
                    if (file.exists()) {
                        return ImageUtils.decodeScaleImage(thumbernailPath, 200, 200);
                    } else {
                        if (new File(body.thumbnailLocalPath()).exists()) {
                            return ImageUtils.decodeScaleImage(body.thumbnailLocalPath(), 200, 200);
                        } else {
                            if (message.direct() == EMMessage.Direct.SEND) {
                                if (localFullSizePath != null && new File(localFullSizePath).exists()) {
                                    return ImageUtils.decodeScaleImage(localFullSizePath, 200, 200);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected void onPostExecute(Bitmap image) {
                    if (image != null) {
                        // Here message is the EMMessage parameter, not the field. The row may have
                        // been rebound while decoding, so the bitmap is drawn only if the row
                        // still holds the same EMMessage. After scrolling to another message, for
                        // example, the decoded thumbnail is cached but not shown.
                        if (ImageMessageItem.this.message.getEmMessage() == message) {
                            imageView.setImageBitmap(image);
                        }
                        // Cached under the first path tried, even when the bitmap came from a
                        // fallback file, so later binds with the same path hit the cache.
                        EaseImageCache.getInstance().put(thumbernailPath, image);
                    }
                }
            });
        }
    }
}
