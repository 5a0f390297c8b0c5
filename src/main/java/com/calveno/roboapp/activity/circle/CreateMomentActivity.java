/*
 * Lets the user compose a post from text plus either images, one video or one link, uploads each
 * attachment as soon as it is picked, and then publishes the post to the server. Picked images go
 * through pushImage. Picked videos are compressed on a worker thread and handed back through
 * mHandlerCompressVideo to pushVideo, and links are resolved by getTitleAndImgByUrl. The server
 * ids that come back collect in attachList or attach_url_id and are sent by setTvSend.
 * attachment_type decides which picker buttons stay enabled and which ids are sent. Text and
 * picked paths are stored in SPUtils as a draft when the user goes back, and dealWithContent
 * replays them on the next onCreate.
 */
package com.calveno.roboapp.activity.circle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.bean.ImageInfo;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.camera.CameraActivity;
import com.calveno.roboapp.activity.moment.CreateSerialActivity;
import com.calveno.roboapp.activity.video.VideoActivity;
import com.calveno.roboapp.adapter.circle.GridCreateCircleAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.DraftBean;
import com.calveno.roboapp.entity.Moment.SerialListEntity;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.entity.circle.LinkResultBean;
import com.calveno.roboapp.entity.circle.UpimageReturnIdentity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.UpImageApi;
import com.calveno.roboapp.ui.GlideEngine;
import com.calveno.roboapp.ui.QMUIRadiusImageView;
import com.calveno.roboapp.ui.dialog.DialogDraft;
import com.calveno.roboapp.ui.dialog.DialogInsertLink;
import com.calveno.roboapp.ui.dialog.DialogSelectCircle;
import com.calveno.roboapp.ui.dialog.DialogSelectSerial;
import com.calveno.roboapp.ui.dialog.DialogUpdateVersion;
import com.calveno.roboapp.utils.ImageUtils;
import com.calveno.roboapp.utils.MyStringUtils;
import com.zero.smallvideorecord.DeviceUtils;
import com.zero.smallvideorecord.JianXiCamera;
import com.zero.smallvideorecord.LocalMediaCompress;
import com.zero.smallvideorecord.model.AutoVBRMode;
import com.zero.smallvideorecord.model.LocalMediaConfig;
import com.zero.smallvideorecord.model.OnlyCompressOverBean;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.compress.CompressHelper;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.ClickUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers called here without a receiver, such as showTipDialogCannotCancel, disMissTipDialog,
 * getUserId_2 and showSuccessDialog, are not declared in this class, so they come from
 * BaseActivity or its ancestors.
 */
public class CreateMomentActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until that call, so
     * no view may be touched before it runs.
     */
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.qmui_video_image)
    QMUIRadiusImageView qmuiVideoImage;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.relative_video)
    RelativeLayout relativeVideo;
    @BindView(R.id.img_url)
    ImageView imgUrl;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.linear_url)
    LinearLayout linearUrl;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.img_album)
    ImageView imgAlbum;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.relative_album)
    RelativeLayout relativeAlbum;
    @BindView(R.id.img_take_photo)
    ImageView imgTakePhoto;
    @BindView(R.id.tv_take_photo)
    TextView tvTakePhoto;
    @BindView(R.id.relative_take_photo)
    RelativeLayout relativeTakePhoto;
    @BindView(R.id.img_link)
    ImageView imgLink;
    @BindView(R.id.tv_link_to)
    TextView tvLinkTo;
    @BindView(R.id.relative_link)
    RelativeLayout relativeLink;
    @BindView(R.id.qmui_img_circle)
    QMUIRadiusImageView qmuiImgCircle;
    @BindView(R.id.select_circle_name)
    TextView selectCircleName;
    @BindView(R.id.linear_select_circle)
    LinearLayout linearSelectCircle;
    @BindView(R.id.linear_not_select_circle)
    LinearLayout linearNotSelectCircle;
    @BindView(R.id.tv_send_serial)
    TextView tvSendSerial;
    @BindView(R.id.linear_send_lian)
    LinearLayout linearSendLian;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.serial_checkbox_img)
    ImageView serialCheckboxImg;

    /**
     * Built anew by each initImageRecycler call and then set on recyclerPhoto; the delete handler
     * uses it to refresh the grid.
     */
    private GridCreateCircleAdapter circleAdapter;
    /**
     * Set to false on the compression thread before compressing starts, and set back to true when
     * pushVideo's request answers or fails, or when compression fails; setTvSend refuses to send
     * while it is false.
     */
    private boolean isPushFinished = true;  //判断是否完成上传视频
    /**
     * False from the start of a pushImage call until its request answers or fails, which blocks
     * setTvSend in the meantime.
     */
    private boolean isPushImgFinished = true;  //判断是否完成上传图片
    /**
     * Used as the request code both for the three-permission camera request and for starting
     * CameraActivity; the camera screen answers through the custom result codes 101 to 103 and not
     * through this code.
     */
    private final int GET_PERMISSION_REQUEST = 100;
    private DialogSelectCircle dialogSelectCircle;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    /**
     * Request code for SelectAllCircleActivity; its result carries the chosen circle as a
     * serializable "data" extra.
     */
    private final int GET_GROUP = 111;
    /**
     * Request code shared by every Matisse picker launch, whether from the album button or from
     * the grid's plus tile.
     */
    private static final int REQUEST_CODE_CHOOSE = 233;
    /**
     * Request code for the storage permission prompt raised by setImgAlbum.
     */
    private static final int PERMISSIONS_REQUEST_CALL_STORAGE = 2;

    /**
     * Built once, on the first successful serial list fetch, and reused after that; it is reset to
     * null when the user leaves to create a serial, so the next fetch rebuilds it with the new
     * list.
     */
    private DialogSelectSerial dialogSelectSerial;
    /**
     * When true, setTvSend adds serial_id to the request. It is set from the serial_name intent
     * extra or from the serial dialog, and the dialog's common option clears it.
     */
    private boolean isSerial;
    private long serial_id;
    /**
     * Server descriptors of the uploaded images or video; only their ids go into attachment_ids.
     * Images are inserted at the front, matching the front insertion in selectImgList, so index i
     * in both lists refers to the same file.
     */
    private List<UpimageReturnIdentity.DataBean> attachList = new ArrayList<>();
    /**
     * -1 means no circle is chosen; group_id is then left out of the request, and setTvSend may
     * prompt the user to pick one.
     */
    private long group_id = -1;
    private static final int TO_CREATE_SERIAL = 6;
    private static final int TO_SETTING_PERMISSIONS = 4;
    private static final int TO_SETTING_PERMISSIONS_TAKE_PHOTO = 5;
    /**
     * Id returned by link resolution; it is the only attachment id sent when attachment_type is 3.
     */
    private long attach_url_id;
    /**
     * Reused as the one-time prompt asking the user to pick a circle before sending, and dismissed
     * in onDestroy.
     */
    private DialogUpdateVersion dialogUpdateVersion;
    /**
     * Draft text read from SPUtils in onCreate; it is shown only when the draft marker is set.
     */
    private String content;
    private DialogDraft dialogDraft;
    //0为无，1为图片，2为视频，3为url
    private int attachment_type = 0;
    private static final int PERMISSIONS_REQUEST_TAKE_PHOTO = 3;
    /**
     * Works with the persisted select_circle flag: once the user has opened the circle picker in
     * any session, the prompt is not shown again.
     */
    private boolean isFirst = true;  //选择圈子的提示框只弹出一次
    /**
     * Output of video compression, written on the worker thread and later handed to VideoActivity
     * by setRelativeVideo.
     */
    private String filePath;
    private String filePathThumb;

    /**
     * The order matters: views are bound before the draft is restored into them, and the grid
     * layout manager is set before any upload result can fill the grid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_circie);
        ButterKnife.bind(this);
        // Both values are read every time, but content only reaches the editor when the draft
        // marker checked below is non-empty; attachment_type is restored so the replayed uploads
        // start from the saved type.
        content = SPUtils.getInstance().getString("moment_draft","");
        attachment_type = SPUtils.getInstance().getInt("attachment_type",0);

        // setImgBack writes a non-empty marker when it saves a draft and an empty one when it
        // discards, so only the marker's emptiness is checked here.
        if(!MyStringUtils.isEmpty(SPUtils.getInstance().getString("is_have__draft",""))){
            dealWithContent();
        }
        // Three thumbnails per row. Nested scrolling is turned off so the grid does not take part
        // in nested scroll dispatch with its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerPhoto.setLayoutManager(gridLayoutManager);
        recyclerPhoto.setNestedScrollingEnabled(false);

        Intent intent = getIntent();
        String serialName = intent.getStringExtra("serial_name");
        // A serial_name extra means the caller is posting into a given serial, so that serial is
        // preselected. serial_id falls back to -1 if the id extra is missing.
        if(serialName != null){
            isSerial = true;
            serial_id = intent.getLongExtra("serial_id",-1);
            tvSendSerial.setText(getResources().getText(R.string.serial_name) + serialName);
            serialCheckboxImg.setImageResource(R.drawable.oval_diy);
        }
        //初始化选择视频
        initSmallVideo();
    }

    /**
     * Puts the draft text back, then replays each saved attachment path. Paths are read from
     * SPUtils on an io thread and handled one by one on the main thread. A video path starts the
     * compress-and-upload flow, and each image path becomes its own one-item pushImage call. The
     * saved set came from a HashSet, so images may come back in a different order than they were
     * picked.
     */
    private void dealWithContent() {
        editContent.setText(content);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) {
                try {
                    // Any exception while reading the set goes to onError, which only shows a
                    // toast; paths emitted before the failure keep their uploads.
                    Set<String> images = SPUtils.getInstance().getStringSet("attach_list");
                    for (String image : images) {
                        observableEmitter.onNext(image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    observableEmitter.onError(e);
                }
            }
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(String image) {
                try {
                    if(!MyStringUtils.isEmpty(image)){
                        // isVideo decides from the path string alone which upload flow handles the
                        // path.
                        if(MyStringUtils.isVideo(image)){
                            // The picker buttons are disabled and an uncancelable loading dialog
                            // is shown, so nothing else can be attached while the video
                            // compresses.
                            setAllImageClick(false);
                            showTipDialogCannotCancel("");
                            // Compression settings: H.264 with AutoVBRMode, a frame rate of 15,
                            // and a thumbnail captured at time 1; the thumbnail becomes
                            // filePathThumb.
                            LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                    .setVideoPath(image)
                                    .captureThumbnailsTime(1)
                                    .doH264Compress(new AutoVBRMode())
                                    .setFramerate(15)
                                    .build();
                            // startCompress blocks, so it runs on a plain thread; the result
                            // reaches the main thread as handler message 1 carrying the path, or
                            // as message 2 on any exception.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Blocks sending until pushVideo's callback sets the flag
                                        // back to true.
                                        isPushFinished = false;
                                        LocalMediaCompress localMediaCompress = new LocalMediaCompress(config);
                                        OnlyCompressOverBean onlyCompressOverBean = localMediaCompress.startCompress();
                                        filePath = onlyCompressOverBean.getVideoPath();
                                        filePathThumb = onlyCompressOverBean.getPicPath();
                                        mHandlerCompressVideo.obtainMessage(1, filePath).sendToTarget();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        mHandlerCompressVideo.obtainMessage(2).sendToTarget();
                                    }
                                }
                            }).start();
                        }else{
                            // Wrapped in a one-item list because pushImage takes a list; each
                            // restored image is therefore a separate upload request.
                            List<String> strings = new ArrayList<>();
                            strings.add(image);
                            pushImage(strings);
                            // Each image shows its own loading dialog, and only the last one is
                            // dismissed by the upload callbacks, so this one is closed at once.
                            disMissTipDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Reached only if reading the stored set throws.
                ToastUtils.showShort("解析错误：图片不存在或已损坏");
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Plays the compressed video, passing the compressed file and its thumbnail paths as the "url"
     * and "thumb" extras.
     */
    void setRelativeVideo() {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("url",filePath);
        intent.putExtra("thumb",filePathThumb);
        startActivity(intent);
    }

    /**
     * Leaving the screen either discards or saves the draft. If there is no text and no
     * attachment, all draft keys are cleared and a DraftBean with first argument 2 is posted;
     * otherwise the text, paths and type are stored and a DraftBean with first argument 1 is
     * posted. EventBus subscribers can tell the two cases apart by that argument.
     */
    void setImgBack() {

        if(isAlreadyContent()){
            Set<String> strings = new HashSet<>();
            // The true flag makes SPUtils commit synchronously, so the cleared set is written
            // before finish.
            SPUtils.getInstance().put("attach_list",strings,true);
            SPUtils.getInstance().put("moment_draft","");
            SPUtils.getInstance().put("is_have__draft","");
            EventBus.getDefault().post(new DraftBean(2,0,0,0,false,0));
            SPUtils.getInstance().put("attachment_type",0);
            finish();
        }else{
            //内容保存
            Set<String> strings = new HashSet<>();
            // Only local paths are stored, not server ids; dealWithContent uploads them again when
            // the draft is reopened.
            for (String string : selectImgList) {
                strings.add(string);
            }
            SPUtils.getInstance().put("attach_list",strings,true);
            SPUtils.getInstance().put("moment_draft",editContent.getText().toString());
            // Any non-empty value marks a saved draft, because onCreate checks only whether this
            // value is empty.
            SPUtils.getInstance().put("is_have__draft","111");
            SPUtils.getInstance().put("attachment_type",attachment_type);
            EventBus.getDefault().post(new DraftBean(1,0,0,0,false,0));

            finish();
        }
    }

    /**
     * Hides the keyboard only when the input method manager is active and some view holds focus,
     * since hiding needs a focused view.
     */
    private void closeSoftKeyInput() {
        // 获取 InputMethodManager
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 检查是否开启软键盘
        if (null != inputMgr && inputMgr.isActive()) {
            // 获取当前显示窗口的焦点
            if (null != getCurrentFocus()) {
                // 关闭软键盘
                KeyboardUtils.hideSoftInput(getCurrentFocus());
            }
        }
    }


    /**
     * The chosen circle comes back through onActivityResult under GET_GROUP.
     */
    void setLinearNotSelectCircle() {
        Intent intent = new Intent(this, SelectAllCircleActivity.class);
        startActivityForResult(intent, GET_GROUP);
    }

    /**
     * Opens the media picker, first checking storage permissions on Android 6.0 and above. The
     * request is raised only when both the read and the write checks come back not granted;
     * otherwise the picker opens directly. The user's answer arrives in onRequestPermissionsResult
     * under PERMISSIONS_REQUEST_CALL_STORAGE.
     */
    void setImgAlbum() {
        /**
         * 访问存储
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int mflag = ContextCompat.checkSelfPermission(this, mPermissionList[0]);
            int storageflag = ContextCompat.checkSelfPermission(this, mPermissionList[1]); //读写功能
            if ((mflag != PackageManager.PERMISSION_GRANTED)
                    && (storageflag != PackageManager.PERMISSION_GRANTED)) {
                //申请读写权限
                ActivityCompat.requestPermissions(this, mPermissionList, PERMISSIONS_REQUEST_CALL_STORAGE);
            } else {
                selectAlbum();
            }
        }else {
            selectAlbum();
        }
    }

    /**
     * Opens CameraActivity once storage, audio and camera permissions are all granted. If any of
     * the three is missing, all three are requested together under GET_PERMISSION_REQUEST, and
     * onRequestPermissionsResult opens the camera after the user grants them. CameraActivity
     * answers with result code 101 for a photo, 102 for a video and 103 for an error.
     */
    void setImgTakePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writing = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int record = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (writing != PackageManager.PERMISSION_GRANTED ||
                    record != PackageManager.PERMISSION_GRANTED ||
                    camera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            } else {
                startActivityForResult(new Intent(this, CameraActivity.class),GET_PERMISSION_REQUEST);
            }
        }else{
            startActivityForResult(new Intent(this, CameraActivity.class),GET_PERMISSION_REQUEST);
        }
    }

    /**
     * When images are already attached (type 1), the picker allows only JPEG and PNG and caps the
     * count at the free slots: with 4 chosen, at most 9 - 4 = 5 more. Otherwise images and videos
     * are both allowed, up to 9 items.
     */
    private void selectAlbum() {
        if(attachment_type == 1){
            Matisse.from(CreateMomentActivity.this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .maxSelectable(9 - selectImgList.size())
                    .capture(true)
                    .isCrop(false)
                    .captureStrategy(new CaptureStrategy(true, "com.calveno.roboapp.fileprovider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }else{
            Matisse.from(CreateMomentActivity.this)
                    .choose(MimeType.of(MimeType.JPEG,
                            MimeType.PNG,
                            MimeType.MP4,
                            MimeType.MKV
                    ))
                    .countable(true)
                    .maxSelectable(9)
                    .addFilter(new Filter() {
                        // A Matisse filter answers, for each candidate item, whether it may be
                        // selected; here the choice is made in filter() alone.
                        @Override
                        protected Set<MimeType> constraintTypes() {
                            return null;
                        }

                        @Override
                        public IncapableCause filter(Context context, Item item) {
                            // Videos longer than 1000*120 = 120000 are refused with the
                            // filter_video message; Matisse item durations are in milliseconds, so
                            // the limit is two minutes. Images always pass.
                            if (item.isVideo()) {
                                if (item.duration > 1000*120) {
                                    return new IncapableCause(0,getResources().getString(R.string.filter_video));
                                }
                            }
                            return null;
                        }
                    })
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    /**
     * Routes each permission answer by request code. For storage, the first result decides: a
     * refusal sends the user to this app's system settings page, and a grant opens the picker. For
     * the camera group, each of the three results is checked. super is called last so that the
     * base class also sees every result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       if (requestCode == PERMISSIONS_REQUEST_CALL_STORAGE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI holding this app's package name makes the details settings
                    // screen open on this app.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, TO_SETTING_PERMISSIONS);
                } else {
                    selectAlbum();
                }
            }
        }else if(requestCode == PERMISSIONS_REQUEST_TAKE_PHOTO){
           if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
               Intent intent = new Intent();
               intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
               Uri uri = Uri.fromParts("package", getPackageName(), null);
               intent.setData(uri);
               startActivityForResult(intent, TO_SETTING_PERMISSIONS_TAKE_PHOTO);
           } else {
               setImgTakePhoto();
           }
       }else if(requestCode == GET_PERMISSION_REQUEST){
           // The three results come in the same order as the array passed to requestPermissions in
           // setImgTakePhoto: write storage, record audio, camera.
           if (grantResults.length >= 1) {
               int writeResult = grantResults[0];
               //读写sd卡权限情况
               boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
               int recordPermissionResult = grantResults[1];
               //录音权限
               boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
               int cameraPermissionResult = grantResults[2];
               //相机权限
               boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
               if (!writeGranted || !recordPermissionGranted || !cameraPermissionGranted) {
                   ToastUtils.showShort("请到设置-权限管理中开启");
               } else {
                   startActivityForResult(new Intent(this, CameraActivity.class),GET_PERMISSION_REQUEST);
               }
           }
       }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dispatches returns from the other screens. RESULT_OK with data covers the circle picker, the
     * media picker and the settings screen. RESULT_OK without data covers serial creation.
     * CameraActivity's custom result codes 101, 102 and 103 are handled afterwards, whatever the
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(data != null){
                if(requestCode == GET_GROUP){
                    // Persisting this flag once the user has used the picker stops setTvSend's
                    // circle prompt in all later sessions.
                    SPUtils.getInstance().put("select_circle",true);
                    AttentionCircleEntity.DataBean dataBean = (AttentionCircleEntity.DataBean) data.getSerializableExtra("data");
                    // An id of -1 from the picker means "no circle", so the empty-choice row is
                    // shown again and group_id returns to -1.
                    if(dataBean.getId() == -1){
                        group_id = dataBean.getId();
                        linearNotSelectCircle.setVisibility(View.VISIBLE);
                        linearSelectCircle.setVisibility(View.GONE);
                    }else{
                        linearNotSelectCircle.setVisibility(View.GONE);
                        linearSelectCircle.setVisibility(View.VISIBLE);

                        // The avatar field is a path relative to the server, so
                        // RetrofitClient.server() is prefixed to it; default_image is shown if
                        // loading fails.
                        Glide.with(CreateMomentActivity.this)
                                .load(RetrofitClient.server() + dataBean.getAvatar())
                                .apply(new RequestOptions().centerCrop()
                                        .dontAnimate()
                                        .error(R.mipmap.default_image))
                                .into(qmuiImgCircle);

                        selectCircleName.setText(dataBean.getName());
                        group_id = dataBean.getId();
                    }
                }else if(requestCode == REQUEST_CODE_CHOOSE){

                    // Only a one-item selection is checked for a video. Any selection of two or
                    // more items, and a single image, goes straight to pushImage as one batch.
                    List<String> list = Matisse.obtainPathResult(data);

                    if(list.size() == 1){
                        if(MyStringUtils.isVideo(list.get(0))){
                            // The type is set to video before compression starts, so the buttons
                            // and the draft reflect it at once; handler message 2 sets it back to
                            // 0 if compression fails.
                            attachment_type = 2;
                            setAllImageClick(false);
                            showTipDialogCannotCancel("");
                            LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                    .setVideoPath(list.get(0))
                                    .captureThumbnailsTime(1)
                                    .doH264Compress(new AutoVBRMode())
                                    .setFramerate(15)
                                    .build();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        isPushFinished = false;
                                        LocalMediaCompress localMediaCompress = new LocalMediaCompress(config);
                                        OnlyCompressOverBean onlyCompressOverBean = localMediaCompress.startCompress();
                                        filePath = onlyCompressOverBean.getVideoPath();
                                        filePathThumb = onlyCompressOverBean.getPicPath();
                                        Log.e("calveno","filePath = " + list.get(0));
                                        mHandlerCompressVideo.obtainMessage(1, filePath).sendToTarget();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        mHandlerCompressVideo.obtainMessage(2).sendToTarget();
                                    }
                                }
                            }).start();
                        }else {
                            pushImage(list);
                        }
                    }else{
                        pushImage(list);
                    }

                }else if(requestCode == TO_SETTING_PERMISSIONS_TAKE_PHOTO){
                    // Returning from the settings screen does nothing more whether or not the
                    // camera permission is now held.
                    if(!PermissionUtils.isGranted(Manifest.permission.CAMERA)){
                        return;
                    }
                }
            }else {
                // A new serial was just created, so the serial list is fetched again and the
                // dialog reopens with the new entry.
                if(requestCode == TO_CREATE_SERIAL){
                    //创建联成功后,自动跳入选择联
                    setLinearSendLian();
                }
            }

        }else if(resultCode == 101){
            // Result code 101 means CameraActivity returned a photo path, which is uploaded as a
            // one-image batch.
            List<String> list2 = new ArrayList<>();
            String path = data.getStringExtra("path");
            list2.add(path);
            pushImage(list2);
        }else if(resultCode == 102){
            // Result code 102 means CameraActivity returned a recorded video; it is uploaded
            // directly, without the compression step used for picked videos.
            attachment_type = 2;
            setAllImageClick(false);
            String path = data.getStringExtra("path");
            showTipDialogCannotCancel("");
            pushVideo(path);
        }else if(resultCode == 103){
            ToastUtils.showShort("请检查相机权限~");
        }

    }

    //视频压缩完成的回调
    private Handler mHandlerCompressVideo = new Handler() {
        // The Handler was created during field setup on the main thread, so these messages run on
        // the main thread, where views and dialogs may be touched. Message 1 carries the
        // compressed path on to upload. Message 2 undoes the video state: it clears the busy flag
        // and the dialog, sets the type back to 0 and re-enables the buttons.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String path = (String) msg.obj;
                pushVideo(path);
            } else if (msg.what == 2) {
                ToastUtils.showShort("压缩视频失败");
                isPushFinished = true;
                disMissTipDialog();
                attachment_type = 0;
                setAllImageClick(true);
            }
        }
    };

    /**
     * Sets up the recording library off the main thread. First it picks a cache folder under the
     * public DCIM directory, with a different subfolder and path rewrite on devices that
     * DeviceUtils.isZte reports; then it calls initialize.
     */
    public void initSmallVideo() {

        //异步初始化视频录制
        new Thread(new Runnable() {
            @Override
            public void run() {
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                if (DeviceUtils.isZte()) {//中兴手机
                    if (folder.exists()) {
                        JianXiCamera.setVideoCachePath(folder + "/mabeijianxi/");
                    } else {
                        JianXiCamera.setVideoCachePath(folder.getPath().replace("/sdcard/", "/sdcard-ext/") + "/zero/");
                    }
                } else {
                    JianXiCamera.setVideoCachePath(folder + "/zero/");
                }
                // 初始化拍摄
                JianXiCamera.initialize(false, null);
            }
        }).start();
    }

    private boolean isInitVideo = false;
    /**
     * Backing list of the grid adapter: the uploaded image paths, followed by an empty string that
     * draws the plus tile while fewer than nine images are attached.
     */
    private List<String> useShowImgList = new ArrayList<>();
    /**
     * Local paths of uploaded attachments, in the same order as attachList; for a video it holds
     * the single video path. This list is what setImgBack saves as the draft.
     */
    private List<String> selectImgList = new ArrayList<>();
    /**
     * Keeps at most one empty-string plus tile in useShowImgList.
     */
    private boolean isHavePlus = false; //是否已经有过 + 图片

    /**
     * Hides the link preview and returns to no attachment. attach_url_id keeps its old value, but
     * setTvSend reads it only when the type is 3.
     */
    void setImgClose() {
        linearUrl.setVisibility(View.GONE);
        setAllImageClick(true);
        attachment_type = 0;
    }

    /**
     * Switches the album, camera and link buttons together between clickable with theme colours
     * and unclickable with hint colours and greyed icons.
     */
    private void setAllImageClick(boolean isTrue) {
        if(isTrue){
            relativeAlbum.setClickable(true);
            relativeTakePhoto.setClickable(true);
            relativeLink.setClickable(true);

            tvAlbum.setTextColor(getResources().getColor(R.color.purple_theme));
            tvTakePhoto.setTextColor(getResources().getColor(R.color.purple_theme));
            tvLinkTo.setTextColor(getResources().getColor(R.color.purple_theme));

            imgAlbum.setImageResource(R.mipmap.icon_album);
            imgTakePhoto.setImageResource(R.mipmap.icon_take_photo);
            imgLink.setImageResource(R.mipmap.icon_link);
        }else{
            relativeAlbum.setClickable(false);
            relativeTakePhoto.setClickable(false);
            relativeLink.setClickable(false);

            tvAlbum.setTextColor(getResources().getColor(R.color.hintColor));
            tvTakePhoto.setTextColor(getResources().getColor(R.color.hintColor));
            tvLinkTo.setTextColor(getResources().getColor(R.color.hintColor));

            imgAlbum.setImageResource(R.mipmap.icon_album_false);
            imgTakePhoto.setImageResource(R.mipmap.icon_take_photo_false);
            imgLink.setImageResource(R.mipmap.icon_link_false);
        }
    }

    private DialogInsertLink dialogInsertLink;

    /**
     * Builds a new link dialog on each call. A non-empty entry shows the preview row, sets the
     * type to link, locks the other buttons and starts resolving the URL; an empty entry only
     * closes the dialog.
     */
    void setTvLinkTo() {
        if (dialogInsertLink != null)
            dialogInsertLink = null;
        dialogInsertLink = new DialogInsertLink(this, new DialogInsertLink.SendEditLink() {
            @Override
            public void sendLink(String editString) {
                dialogInsertLink.dismiss();
                if (!MyStringUtils.isEmpty(editString)) {
                    linearUrl.setVisibility(View.VISIBLE);
                    attachment_type = 3;
                    setAllImageClick(false);
                    getTitleAndImgByUrl(editString);
                }
            }
        });
        dialogInsertLink.show();
    }

    /**
     * Sends the URL as action_url and, on code 0, fills the preview with the returned image
     * (falling back to icon_default_url), stores the attachment id and shows a caption. A null
     * body, a non-zero code or a failure only closes the loading dialog, and the preview row stays
     * visible with type 3.
     */
    private void getTitleAndImgByUrl(String needIdentityUrl) {

        showTipDialogCannotCancel("");
        Map<String, String> map = new HashMap<>();
        map.put("action_url", needIdentityUrl);
        RetrofitSessionClient
                .getInstance(this)
                .create(CircleApi.class)
                .getTitleAndImgByUrl(map)
                .enqueue(new Callback<LinkResultBean>() {
                    @Override
                    public void onResponse(Call<LinkResultBean> call, Response<LinkResultBean> response) {
                        disMissTipDialog();

                        if (response.body() == null)
                            return;
                        LinkResultBean link = response.body();
                        if (link.getCode() == 0) {
                            Glide.with(CreateMomentActivity.this)
                                    .load(link.getData().getAttach_url())
                                    .apply(new RequestOptions().error(R.mipmap.icon_default_url))
                                    .into(imgUrl);

                            attach_url_id = link.getData().getId();

                            // The server's attach_text is preferred as the caption; the raw
                            // action_url is shown when the text is empty.
                            if (MyStringUtils.isEmpty(link.getData().getAttach_text())) {
                                tvUrl.setText(link.getData().getAction_url());
                            } else {
                                tvUrl.setText(link.getData().getAttach_text());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LinkResultBean> call, Throwable t) {

                        disMissTipDialog();
                    }
                });
    }

    //发布动态
    void setTvSend() {
        // Publishes the post after a fixed chain of checks, each of which returns early: a double
        // tap, an upload still running, no content, and the one-time circle prompt. Only after all
        // of them is the request built.
        if (ClickUtils.isFastClick()) return;
        if(!isPushImgFinished || !isPushFinished){
            ToastUtils.showShort("未上传完成,请稍后尝试");
            return;
        }
        if(isAlreadyContent()){
            ToastUtils.showShort(R.string.null_content);
            return;
        }
        // The prompt needs all three conditions: no circle chosen, the first send attempt on this
        // screen, and the picker never used before. isFirst is cleared first, so the next tap
        // sends even if the user picks no circle.
        if(group_id == -1 && isFirst && !SPUtils.getInstance().getBoolean("select_circle",false)){
            isFirst = false;
            dialogUpdateVersion = new DialogUpdateVersion(this);
            dialogUpdateVersion.setLinearVisible(false)
                    .setTitleVisible(true)
                    .setUpdateMessage(getResources().getString(R.string.tip_introduce_circle));
            dialogUpdateVersion.setCloseVisible(true)
                    .setBtnTrue(getResources().getString(R.string.ok))
                    .setOnclickOk(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUpdateVersion.dismiss();
                            Intent intent = new Intent(CreateMomentActivity.this, SelectAllCircleActivity.class);
                            startActivityForResult(intent, GET_GROUP);
                        }
                    });
            dialogUpdateVersion.show();
            return;
        }else{
            showTipDialogCannotCancel("");
            Map<String, Object> map = new HashMap<>();
            // Request fields: create_uid, attachment_type as a string, group_id only when a circle
            // is chosen, attachment_ids, serial_id only when isSerial is true, and the summary
            // text.
            map.put("create_uid", getUserId_2());
            map.put("attachment_type",String.valueOf(attachment_type));

            if (group_id != -1)
                map.put("group_id", group_id);

            // A link sends only attach_url_id, as a one-element list; for example, id 42 becomes
            // [42].
            if(attachment_type == 3){
                List<Long> list = new ArrayList<>();
                list.add(attach_url_id);
                map.put("attachment_ids", list);
            }else{
                // For images or a video the ids are sent in attachList order; with no uploads,
                // attachment_ids is left out.
                if(attachList.size()>0){
                    List<Long> list = new ArrayList<>();
                    for (UpimageReturnIdentity.DataBean dataBean : attachList) {
                        list.add(dataBean.getId());
                    }
                    map.put("attachment_ids", list);
                }
            }

            if (isSerial)
                map.put("serial_id", serial_id);
            map.put("summary", editContent.getText().toString());

            RetrofitSessionClient.getInstance(this).
                    create(CircleApi.class).
                    createMoment(map).
                    enqueue(new Callback<GetVerificationCodeBean>() {
                        @Override
                        public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                            disMissTipDialog();
                            if (response.body() == null)
                                return;

                            GetVerificationCodeBean getVerificationCodeBean = response.body();
                            // On code 0 the draft is cleared just as in setImgBack's empty case,
                            // so the published post does not come back as a draft; then the
                            // success dialog is shown and the screen finishes.
                            if (getVerificationCodeBean.getCode() == 0) {
                                //删除现在的草稿

                                Set<String> strings = new HashSet<>();
                                SPUtils.getInstance().put("attach_list",strings,true);
                                SPUtils.getInstance().put("moment_draft","");
                                SPUtils.getInstance().put("is_have__draft","");
                                EventBus.getDefault().post(new DraftBean(2,0,0,0,false,0));
                                SPUtils.getInstance().put("attachment_type",0);
                                showSuccessDialog(getResources().getString(R.string.send_moment_success));
                                finish();
                            }else{
                                ToastUtils.showShort(getVerificationCodeBean.getError_msg());
                            }

                        }

                        @Override
                        public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                            disMissTipDialog();
                        }
                    });
        }
    }

    /**
     * Returns true only when the text is empty and attachment_type is 0; both setImgBack and
     * setTvSend treat true as nothing to save or send.
     */
    private boolean isAlreadyContent(){
        return MyStringUtils.isEmpty(editContent.getText().toString()) && attachment_type == 0;
    }

    /**
     * Uploads one video file as a multipart "file" part named by its full path, together with the
     * user id. If the file does not exist, no request is made; only the dialog is closed and
     * isPushFinished is reset.
     */
    private void pushVideo(String filePath) {

        MultipartBody.Part part;
        RequestBody requestBody1 = RequestBody.create(MediaType.
                parse("video/*"), FileUtils.getFileByPath(filePath));
        part = MultipartBody.Part.createFormData("file",filePath, requestBody1);
        if(!FileUtils.isFileExists(filePath)){
            disMissTipDialog();
            isPushFinished = true;
            return;
        }
        RetrofitSessionClient
                .getInstance(this)
                .create(UpImageApi.class)
                .publishVideo(part, getUserId_2())
                .enqueue(new Callback<UpimageReturnIdentity>() {
                    @Override
                    public void onResponse(Call<UpimageReturnIdentity> call, Response<UpimageReturnIdentity> response) {
                        disMissTipDialog();
                        isPushFinished = true;
                        if (response.body() == null)
                            return;

                        UpimageReturnIdentity upimageReturnIdentity = response.body();
                        if (upimageReturnIdentity.getCode() == 0) {
                            List<UpimageReturnIdentity.DataBean> dataBean = upimageReturnIdentity.getData();
                            // The returned descriptors are appended to attachList, and initVideo
                            // shows the preview tile and records the path for the draft.
                            attachList.addAll(dataBean);
                            initVideo(filePath);
                        }else{
                            ToastUtils.showShort(upimageReturnIdentity.getError_msg());
                            // On a server-side error the attachment is dropped, so the type
                            // returns to 0 and the buttons are re-enabled.
                            attachment_type = 0;
                            setAllImageClick(true);
                        }
                    }
                    @Override
                    public void onFailure(Call<UpimageReturnIdentity> call, Throwable t) {
                        disMissTipDialog();
                        isPushFinished = true;
                        setAllImageClick(true);
                    }
                });
    }

    /**
     * Replaces selectImgList with the single video path, so the draft stores exactly this video,
     * then shows the preview tile; Glide draws a frame of the video file.
     */
    private void initVideo(String path) {
        selectImgList.clear();
        selectImgList.add(path);
        relativeVideo.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(path)
                .into(qmuiVideoImage);
    }

    /**
     * Removes the video entirely, clearing its path and server ids, and restores the no-attachment
     * state.
     */
    void setImgDelete() {
        selectImgList.clear();
        relativeVideo.setVisibility(View.GONE);
        attachList.clear();
        attachment_type = 0;
        setAllImageClick(true);
    }

    /**
     * Uploads a batch of images in one request. The type becomes 1 and the camera and link buttons
     * are locked; the album button stays usable so more images can be added. Each file is
     * compressed by CompressHelper on the calling thread before being added as a "file" part named
     * after the compressed file.
     */
    private void pushImage(final List<String> list) {

        isPushImgFinished = false;

        attachment_type = 1;
        relativeTakePhoto.setClickable(false);
        relativeLink.setClickable(false);

        tvTakePhoto.setTextColor(getResources().getColor(R.color.hintColor));
        tvLinkTo.setTextColor(getResources().getColor(R.color.hintColor));

        imgTakePhoto.setImageResource(R.mipmap.icon_take_photo_false);
        imgLink.setImageResource(R.mipmap.icon_link_false);

        showTipDialogCannotCancel("");
        MultipartBody.Part[] parts = new MultipartBody.Part[list.size()];
        UpImageApi upImgApi = RetrofitSessionClient.getInstance(this).create(UpImageApi.class);
        for(int i = 0; i<list.size(); i++){
            //压缩图片
            File file = CompressHelper.getDefault(CreateMomentActivity.this).compressToFile(FileUtils.getFileByPath(list.get(i)));
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/*"), file);
            parts[i] = MultipartBody.Part.createFormData("file", file.getName(),
                    requestBody1);
        }

        Call<UpimageReturnIdentity> upimageResultCall = upImgApi
                .uploadImg(parts, getUserId_2());
        upimageResultCall.enqueue(new Callback<UpimageReturnIdentity>() {
            @Override
            public void onResponse(Call<UpimageReturnIdentity> call, Response<UpimageReturnIdentity> response) {
                disMissTipDialog();
                isPushImgFinished = true;
                if (response.body() == null)
                    return;
                UpimageReturnIdentity upimageReturnIdentity = response.body();
                if(upimageReturnIdentity.getCode() == 0){
                    List<UpimageReturnIdentity.DataBean> dataBean = upimageReturnIdentity.getData();
                    // The new ids are inserted at the front, as initImageRecycler does with the
                    // paths. For example, with A uploaded earlier and B, C uploaded now, both
                    // lists become B, C, A.
                    attachList.addAll(0, dataBean);
                    initImageRecycler(list);
                }else if(upimageReturnIdentity.getCode() == 3){
                    disMissTipDialog();
                    ToastUtils.showShort(R.string.less_than_5);
                }else {
                    disMissTipDialog();
                    ToastUtils.showShort(upimageReturnIdentity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<UpimageReturnIdentity> call, Throwable t) {
                disMissTipDialog();
                isPushImgFinished = true;
                // After a failed request, the no-attachment state comes back only if no earlier
                // image upload succeeded.
                if (selectImgList.isEmpty()) {
                    attachment_type = 0;
                    setAllImageClick(true);
                }
            }
        });

    }

    /**
     * Puts the new paths at the front of both path lists, adjusts the plus tile, and sets a fresh
     * adapter on the grid.
     */
    private void initImageRecycler(List<String> list) {

        //在首部插入数据，如果文件少于九张，则添加一个+图片
        useShowImgList.addAll(0, list);
        // Plus tile rule, traced: uploading 3 images gives 3 ids, so "" is appended (3 real items
        // plus the plus tile) and isHavePlus becomes true. Adding 6 more makes the id count
        // exactly 9, so remove("") drops the plus tile and isHavePlus becomes false.
        selectImgList.addAll(0, list);
        if (attachList.size() < 9 && !isHavePlus) {
            //没有+的情况
            useShowImgList.add("");
            isHavePlus = true;
        } else if (attachList.size() == 9 && isHavePlus) {
            //原来有+，但是现在到了9张图了
            useShowImgList.remove("");
            isHavePlus = false;
        }

        circleAdapter = new GridCreateCircleAdapter(R.layout.item_grid_create, useShowImgList);
        recyclerPhoto.setAdapter(circleAdapter);
        // Because the plus tile is always last, a position in useShowImgList below the tile
        // matches the same index in selectImgList.
        circleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.img_delete) {
                    //删除数据
                    attachList.remove(selectImgList.indexOf(useShowImgList.get(position)));
                    selectImgList.remove(useShowImgList.get(position));
                    useShowImgList.remove(position);
                    // After a deletion, the plus tile comes back when between 1 and 8 images
                    // remain and it is missing. Deleting the last image clears the grid and
                    // returns to the no-attachment state.
                    if (attachList.size() < 9 && attachList.size()>0 && !isHavePlus) {
                        //没有+的情况
                        useShowImgList.add("");
                        isHavePlus = true;
                    } else if(selectImgList.size() == 0){
                        useShowImgList.clear();
                        isHavePlus = false;
                        attachment_type = 0;
                        setAllImageClick(true);
                    }
                    circleAdapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.qmui_img_image) {
                    //加載大圖
                    if (MyStringUtils.isEmpty(useShowImgList.get(position))) {
                        // An empty path is the plus tile, so it opens an image-only picker capped
                        // at the free slots, for example 9 - 7 = 2. A real image opens the
                        // full-screen viewer over all selected images, starting at the tapped
                        // position.
                        Matisse.from(CreateMomentActivity.this)
                                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                .countable(true)
                                .maxSelectable(9 - selectImgList.size())
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.calveno.roboapp.fileprovider"))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(REQUEST_CODE_CHOOSE);
                    } else {
                        List<ImageInfo> imageInfoList = new ArrayList<>();
                        for (int i = 0; i < selectImgList.size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setOriginUrl(selectImgList.get(i));
                            imageInfoList.add(imageInfo);
                        }
                        ImageUtils.showImage(CreateMomentActivity.this, imageInfoList, position);
                    }

                }
            }
        });
    }

    /**
     * Fetches the user's serials and shows the choice dialog. Picking an entry stores its id and
     * name; the common option clears the serial choice; both the add option and the attention
     * option open CreateSerialActivity and drop the dialog. A dialog that is kept keeps the list
     * from its first fetch.
     */
    void setLinearSendLian() {
        showTipDialogCannotCancel("");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", getUserId_2());

        RetrofitSessionClient
                .getInstance(this)
                .create(MomentApi.class)
                .getMySerialMoment(map)
                .enqueue(new Callback<SerialListEntity>() {
                    @Override
                    public void onResponse(Call<SerialListEntity> call, Response<SerialListEntity> response) {
                        disMissTipDialog();
                        if (response.body() == null)
                            return;
                        SerialListEntity serialListEntity = response.body();

                        if (serialListEntity.getCode() == 0) {
                            List<SerialListEntity.DataBean> dataBeans = serialListEntity.getData();

                            if (dialogSelectSerial == null) {
                                dialogSelectSerial = new DialogSelectSerial(CreateMomentActivity.this,
                                        dataBeans, new DialogSelectSerial.SelectPositionListner() {
                                    @Override
                                    public void getPosition(int position) {
                                        // Position -1 means nothing was picked, so the current
                                        // serial choice is left as it is.
                                        if (position != -1) {
                                            isSerial = true;
                                            serial_id = dataBeans.get(position).getId();

                                            tvSendSerial.setText(getResources().getText(R.string.serial_name) +
                                                    dataBeans.get(position).getName());
                                            serialCheckboxImg.setImageResource(R.drawable.oval_diy);
                                        }
                                    }
                                }).setClickAdd(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //去创建联
                                        Intent intent = new Intent(CreateMomentActivity.this, CreateSerialActivity.class);
                                        // TO_CREATE_SERIAL makes onActivityResult refetch the list
                                        // after a successful creation; the dialog is set to null
                                        // so that refetch builds a new one.
                                        startActivityForResult(intent, TO_CREATE_SERIAL);
                                        dialogSelectSerial.dismiss();
                                        dialogSelectSerial = null;
                                    }
                                }).setClickCommon(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogSelectSerial.dismiss();
                                        isSerial = false;
                                        tvSendSerial.setText(R.string.send_lian);
                                        serialCheckboxImg.setImageResource(R.mipmap.checkbox_unselect);
                                    }
                                }).setClickToAttention(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //去创建联
                                        Intent intent = new Intent(CreateMomentActivity.this, CreateSerialActivity.class);
                                        startActivityForResult(intent, TO_CREATE_SERIAL);
                                        dialogSelectSerial.dismiss();
                                        dialogSelectSerial = null;
                                    }
                                });
                            }
                            //显示联列表
                            dialogSelectSerial.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SerialListEntity> call, Throwable t) {
                        disMissTipDialog();
                        Log.e("error", "报错");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //activity被销毁的时候把加载的dialog移除掉
        if(dialogUpdateVersion != null){
            dialogUpdateVersion.dismiss();
            dialogUpdateVersion = null;
        }

        if(dialogDraft != null){
            dialogDraft.dismiss();
            dialogDraft = null;
        }
    }
}
