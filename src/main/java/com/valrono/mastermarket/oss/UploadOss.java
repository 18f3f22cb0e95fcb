/*
 * Uploads a local file to an OSS bucket and emits the URL of the stored object as an RxJava
 * Observable. Each upload first fetches a temporary STS token from the app's API and installs it
 * on the shared OSS client. It then names the object after a digest of the file path plus the
 * current time, puts the file, and emits one URL before completing. The four public methods differ
 * only in the bucket handed to upload, which also picks the key suffix and the URL base.
 */
package com.valrono.mastermarket.oss;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.bean.OssBean;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.utlis.MD5Utils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UploadOss {

    public static OssBean bean;
    //阿里云访问地址
    private static final String endpoint = System.getProperty("mastermarket.oss.endpoint", "http://oss-cn-beijing.aliyuncs.com");

    //阿里云空间名称
    public static String imgBucket = "ymcx-carry-image";
    private static String videoBucket = "ymcx-carry-video";
    public static String audioBucket = "ymcx-carry-audio";
    public static String avatarBucket = "ymcx-carry-avatar";

    //阿里云访问图片地址
    public static String BASE_URL_AVATAR = "http://avatar.app-media.example/";
    public static String BASE_URL_IMAGE = "http://image.app-media.example/";

    /**
     * The client is built with this provider; upload swaps in one made from the fetched token
     * before each put.
     */
    private static OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider("", "", "");
    //阿里云连接配置类
    private static ClientConfiguration conf;

    static {
        //连接超时15秒
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        //socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        //最大并发请求数5个
        conf.setMaxConcurrentRequest(5);
        //失败后最大重试次数2次
        conf.setMaxErrorRetry(2);

        OSSLog.enableLog();
    }

    /**
     * Declared after the static block, and static initializers run in textual order, so conf is
     * already configured here; MasterMarketApp.INSATNCE must be set before UploadOss is first
     * loaded.
     */
    private static OSS oss = new OSSClient(MasterMarketApp.INSATNCE, endpoint, credentialProvider, conf);


    /**
     * 上传文件
     */
    private static Observable<String> upload(final String type, final File file) {
        return NetWork.getOssApi().getOssToken().map(new HttpResultFunc<OssBean>()).flatMap(new Func1<OssBean, Observable<String>>() {
            @Override
            public Observable<String> call(final OssBean ossBean) {
                Log.i("upload", ossBean.toString());
                // One client serves all uploads, so each new token replaces the credentials for
                // every later request.
                oss.updateCredentialProvider(new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean
                        .getAccessKeySecret(), ossBean.getSecurityToken()));
                final String s;
                // Audio keys get .acc and video keys get .mp4 appended; image and avatar keys
                // carry no extension.
                if (TextUtils.equals(audioBucket, type)) {
                    s = getObjectKey(file) + ".acc";
                } else if (TextUtils.equals(videoBucket, type)) {
                    s = getObjectKey(file) + ".mp4";
                } else {
                    s = getObjectKey(file);
                }
                //构造上传请求
                PutObjectRequest put = new PutObjectRequest(type, s, file.getAbsolutePath());
                // putObject runs inline in flatMap, so any SDK exception becomes an error on the
                // returned Observable instead of escaping.
                try {
                    oss.putObject(put);
                } catch (Throwable e) {
                    return Observable.error(e);
                }
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Image and avatar objects use their own base URLs; for other buckets on
                        // the default endpoint, the bucket name becomes the host prefix of the
                        // regional domain.
                        if (imgBucket.equals(type)) {
                            subscriber.onNext(BASE_URL_IMAGE + s);
                        } else if (avatarBucket.equals(type)) {
                            subscriber.onNext(BASE_URL_AVATAR + s);
                        } else {
                            // a storage set by the endpoint setting serves its objects at endpoint/bucket/key
                            subscriber.onNext(endpoint.endsWith(".aliyuncs.com") ? "http://" + type + ".oss-cn-beijing.aliyuncs.com/" + s : endpoint + "/" + type + "/" + s);
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 上传图片
     */
    public static Observable<String> uploadImage(File file) {
        return upload(imgBucket, file);
    }

    /**
     * 上传头像
     */
    public static Observable<String> uploadAvatar(File file) {
        return upload(avatarBucket, file);
    }

    /**
     * 上传视频
     */
    public static Observable<String> uploadVideo(File file) {
        return upload(videoBucket, file);
    }

    /**
     * 上传音频
     */
    public static Observable<String> uploadVoice(File file) {
        return upload(audioBucket, file);
    }

    //获取上传文件的key
    private static String getObjectKey(File file) {
        // Appending the current millis keeps keys apart when the same path is uploaded again.
        return MD5Utils.getStringMD5(file.getPath()) + System.currentTimeMillis();
    }
}
