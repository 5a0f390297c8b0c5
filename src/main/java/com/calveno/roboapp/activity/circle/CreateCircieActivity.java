/*
 * Composes and publishes a post made of text blocks and pictures or videos in a rich text editor,
 * and saves or restores an unsent draft in shared preferences. Each picked, photographed or
 * restored medium is uploaded at once and only then inserted into the editor. Pictures are
 * compressed with CompressHelper first, while videos are re-encoded off the main thread and handed
 * back through mHandlerCompressVideo. The server record for each medium is kept in attachList at
 * the same position the medium has in the editor. Sending first loads the user's followed groups,
 * then toSend walks the editor blocks in order, pairs the n-th media block with the n-th
 * attachList record, builds HTML and posts it with the chosen group and an optional serial id.
 */
package com.calveno.roboapp.activity.circle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.camera.CameraActivity;
import com.calveno.roboapp.activity.moment.CreateSerialActivity;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.DraftBean;
import com.calveno.roboapp.entity.Moment.SerialListEntity;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.entity.circle.UpimageReturnIdentity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.UpImageApi;
import com.calveno.roboapp.ui.GlideEngine;
import com.calveno.roboapp.ui.dialog.DialogDraft;
import com.calveno.roboapp.ui.dialog.DialogSelectCircle;
import com.calveno.roboapp.ui.dialog.DialogSelectSerial;
import com.calveno.roboapp.utils.MyStringUtils;
import com.sendtion.xrichtext.RichTextEditor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.compress.CompressHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateCircieActivity extends BaseActivity implements RichTextEditor.OnRtImageDeleteListener {

    /**
     * Request codes matched in the permission and activity result callbacks: REQUEST_CODE_CHOOSE
     * tags the media picker, PERMISSIONS_REQUEST_CALL_STORAGE the storage prompt, and
     * TO_SETTING_PERMISSIONS the app settings screen opened after a storage denial.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int PERMISSIONS_REQUEST_CALL_STORAGE = 2;
    private static final int PERMISSIONS_REQUEST_TAKE_PHOTO = 3;
    private static final int TO_SETTING_PERMISSIONS = 4;//权限申请
    private static final int TO_SETTING_PERMISSIONS_TAKE_PHOTO = 5;//权限申请
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_album)
    ImageView imgAlbum;
    @BindView(R.id.img_take_photo)
    ImageView imgTakePhoto;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.serial_checkbox_img)
    CheckBox serialCheckboxImg;
    @BindView(R.id.tv_send_serial)
    TextView tvSendSerial;
    @BindView(R.id.linear_send_lian)
    LinearLayout linearSendLian;
    @BindView(R.id.rich_editor)
    RichTextEditor richEditor;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    private DialogSelectCircle dialogSelectCircle;
    private DialogSelectSerial dialogSelectSerial;
    /**
     * Used both as the runtime permission request code for the camera trio and as the request code
     * when starting CameraActivity, so onRequestPermissionsResult and the camera launch share this
     * value.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Request code for CreateSerialActivity; an OK result with no intent data leads
     * onActivityResult to reload the serial list.
     */
    private static final int TO_CREATE_SERIAL = 6;
    /**
     * Sent as serial_id only while isSerial is true; it is -1 when the launch intent had a serial
     * name but no serial_id extra.
     */
    private long serial_id;
    private String imgPath;
    private String imgName;
    /**
     * Set by a launch intent carrying serial_name or by picking a serial in the dialog, and
     * cleared by the dialog's common option; toSend reads it to decide whether serial_id goes into
     * the request.
     */
    private boolean isSerial = false;
    /**
     * Server records of uploaded media, in the order the media appears in the editor. toSend pairs
     * the n-th editor image with the n-th entry here, and onRtImageDelete removes entries by
     * editor image position. New entries are therefore placed at the editor position of their media.
     */
    private List<UpimageReturnIdentity.DataBean> attachList = new ArrayList<>();
    private DialogDraft dialogDraft;
    /**
     * Draft text read from the moment_draft preference in onCreate, in the format getEditorContent
     * writes: raw text with each medium as an img tag holding its local path.
     */
    private String content;

    /**
     * Created on the main thread during construction, so it binds to the main looper and its
     * messages run on the UI thread, where the compress worker threads hand back their result.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerCompressVideo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what 1 carries the compressed video path and starts its upload; what 2 means
            // compression threw, so the progress dialog is closed and a short toast is shown.
            if (msg.what == 1) {
                String path = (String) msg.obj;
                pushVideo(path);
            } else if (msg.what == 2) {
                disMissTipDialog();
                ToastUtils.showShort("压缩视频失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_circie);
        ButterKnife.bind(this);
        // Tapping an inserted picture only brings up the keyboard for the editor.
        richEditor.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(String imagePath) {
                openSoftKeyInput();
            }
        });
        // Lets onRtImageDelete drop the matching attachList record whenever the user removes a
        // medium from the editor.
        richEditor.setOnRtImageDeleteListener(this);
        // An empty string stands for no draft, and both the delete-draft option and a successful
        // send write empty back to this key.
        content = SPUtils.getInstance().getString("moment_draft", "");
        if (!MyStringUtils.isEmpty(content)) {
            // Restoring is deferred with post so it runs once the editor is attached to the
            // window, since inserted media are sized with the editor's measured width.
            richEditor.post(new Runnable() {
                @Override
                public void run() {
                    dealWithContent();
                }
            });
        }
        // A serial_name extra means the screen was opened for a known serial, so the serial row is
        // filled and checked before the user touches it.
        Intent getintent = getIntent();
        String serialName = getintent.getStringExtra("serial_name");
        if (serialName != null) {
            isSerial = true;
            serial_id = getintent.getLongExtra("serial_id", -1);
            tvSendSerial.setText(getResources().getText(R.string.serial_name) + serialName);
            serialCheckboxImg.setChecked(true);
        }
    }

    /**
     * Clears every block before rebuilding, so restoring the draft starts from an empty editor
     * rather than appending to existing blocks.
     */
    private void dealWithContent(){
        richEditor.clearAllLayout();
        showDataSync(content);
    }

    /**
     * Splits the stored draft on an io thread and emits each segment in order; the observer then
     * rebuilds the editor on the main thread, text segments as text blocks and img segments as
     * media that are uploaded again before they appear.
     */
    private void showDataSync(final String html){
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                try {
                    List<String> textList = MyStringUtils.cutStringByImgTag(html);
                    for (int i = 0; i < textList.size(); i++) {
                        String text = textList.get(i);
                        emitter.onNext(text);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String text) {
                        try {
                            if (richEditor != null) {
                                // A segment holding both an img tag and a src attribute is treated
                                // as media; anything else becomes a plain text block.
                                if (text.contains("<img") && text.contains("src=")) {
                                    final String imagePath = MyStringUtils.getImgSrc(text);
                                    // Draft videos are stored as img tags too, so the extension
                                    // check on the src path decides between re-encoding and a
                                    // picture upload.
                                    if (MyStringUtils.isVideo(imagePath)) {
                                        showTipDialog("");
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String filePath = null;
                                                // The frame size read here is passed on as the
                                                // output width and height, so the re-encoded video
                                                // keeps the original dimensions; 900000 is the
                                                // bitrate argument and the output goes to the public
                                                // Movies directory.
                                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                                try {
                                                    mmr.setDataSource(imagePath);
                                                    Bitmap bitmap = mmr.getFrameAtTime();
                                                    String m_width = String.valueOf(bitmap.getWidth());
                                                    String m_height = String.valueOf(bitmap.getHeight());
                                                    filePath = SiliCompressor.with(CreateCircieActivity.this).compressVideo(imagePath, Environment.getExternalStoragePublicDirectory(
                                                            Environment.DIRECTORY_MOVIES).getPath(), Integer.parseInt(m_width), Integer.parseInt(m_height), 900000);
                                                    // Only the handler touches the UI; this worker
                                                    // thread just passes the output path back, or what 2
                                                    // if any step threw.
                                                    mHandlerCompressVideo.obtainMessage(1, filePath).sendToTarget();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    mHandlerCompressVideo.obtainMessage(2).sendToTarget();
                                                } finally {
                                                    release(mmr);
                                                }
                                            }
                                        }).start();
                                    } else {
                                        // Each restored picture is uploaded as its own one-item
                                        // batch, so several pictures can finish in any order;
                                        // mediaIndexOf still places each record at its picture's
                                        // editor position.
                                        List<String> list = new ArrayList<>();
                                        list.add(imagePath);
                                        pushImage(list);
                                    }
                                    // The empty text block is added right away, but the medium
                                    // itself is inserted only when its upload returns, so the
                                    // block order in the editor depends on upload timing.
                                    richEditor.addEditTextAtIndex(richEditor.getLastIndex(), "");
                                    disMissTipDialog();
                                } else {
                                    richEditor.addEditTextAtIndex(richEditor.getLastIndex(), text);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called when splitting the draft throws; no further segments are
                        // delivered and onComplete does not run, so no trailing text block is
                        // added.
                        ToastUtils.showShort("解析错误：图片不存在或已损坏");
                    }

                    @Override
                    public void onComplete() {
                        // A final empty text block gives the user a place to keep typing after the
                        // restored content.
                        if (richEditor != null) {
                            richEditor.addEditTextAtIndex(richEditor.getLastIndex(), "");
                        }
                    }
                });
    }



    /**
     * An empty editor closes at once; otherwise the draft dialog offers to save the content or to
     * discard it before closing.
     */
    @OnClick(R.id.img_back)
    void setImgBack() {
        if (isAlreadyContent()) {
            finish();
        } else {
            if (dialogDraft == null) {
                dialogDraft = new DialogDraft(this);
            }
            dialogDraft.show();
            // Listeners are attached again on every show, and each replaces the previous one, so
            // the handlers always act on the current editor.
            dialogDraft.setOnclickSave(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the editor in the draft format that showDataSync parses, and posts a
                    // type-1 DraftBean event before closing.
                    String content = getEditorContent();
                    SPUtils.getInstance().put("moment_draft", content);
                    EventBus.getDefault().post(new DraftBean(1,0,0,0,false,0));
                    finish();
                }
            }).setOnclickDelete(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Discarding writes an empty draft and posts a type-2 DraftBean event, the
                    // same pair a successful send produces in toSend.
                    SPUtils.getInstance().put("moment_draft", "");
                    EventBus.getDefault().post(new DraftBean(2,0,0,0,false,0));
                    finish();
                }
            });
        }
    }

    /**
     * Does nothing when the input method is already active, so taps on pictures while typing do
     * not move focus.
     */
    private void openSoftKeyInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && !imm.isActive() && richEditor != null) {
            richEditor.requestFocus();
            //open keyboard
            imm.showSoftInputFromInputMethod(richEditor.getWindowToken(), 2);
        }
    }

    /**
     * Hides the keyboard of the focused view; getAttentionCircle calls it before the group dialog
     * appears.
     */
    private void closeSoftKeyInput(){
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(manager != null && manager.isActive() && getCurrentFocus() != null){
            KeyboardUtils.hideSoftInput(getCurrentFocus());
        }
    }

    /**
     * On Android 6.0 and later the storage permissions are checked at runtime; a prompt result
     * comes back with PERMISSIONS_REQUEST_CALL_STORAGE and opens the picker there if granted.
     */
    @OnClick(R.id.img_album)
    void setImgAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int readStorage = ContextCompat.checkSelfPermission(this, permission[0]);
            int writeStorage = ContextCompat.checkSelfPermission(this, permission[1]);
            if (readStorage != PackageManager.PERMISSION_GRANTED && writeStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permission, PERMISSIONS_REQUEST_CALL_STORAGE);
            } else {
                selectAlbum();
            }
        } else {
            selectAlbum();
        }
    }

    /**
     * The camera screen needs storage, audio and camera permissions; if any is missing all three
     * are requested together, in that order, under GET_PERMISSION_REQUEST.
     */
    @OnClick(R.id.img_take_photo)
    void setImgTakePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int recordAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (readStorage == PackageManager.PERMISSION_GRANTED && recordAudio == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CameraActivity.class);
                startActivityForResult(intent, GET_PERMISSION_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            }
        } else {
            Intent intent = new Intent(this, CameraActivity.class);
            startActivityForResult(intent, GET_PERMISSION_REQUEST);
        }
    }

    /**
     * Lets the user pick up to 9 JPEG, PNG, MP4 or MKV items; the chosen paths come back in
     * onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void selectAlbum() {
        Matisse.from(CreateCircieActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.MP4, MimeType.MKV))
                .countable(true)
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A denied read permission sends the user to this app's system settings page instead of
        // asking again.
        if (requestCode == PERMISSIONS_REQUEST_CALL_STORAGE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int readStorage = grantResults[0];
                if (readStorage != PackageManager.PERMISSION_GRANTED) {
                    //拒绝权限
                    Intent localIntent = new Intent();
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
                    startActivityForResult(localIntent, TO_SETTING_PERMISSIONS);
                } else {
                    selectAlbum();
                }
            }
        } else if (requestCode == PERMISSIONS_REQUEST_TAKE_PHOTO) {
            int camera = grantResults[0];
            if (camera != PackageManager.PERMISSION_GRANTED) {
                //拒绝权限
                Intent localIntent = new Intent();
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
                startActivityForResult(localIntent, TO_SETTING_PERMISSIONS_TAKE_PHOTO);
            } else {
                setImgTakePhoto();
            }
        } else if (requestCode == GET_PERMISSION_REQUEST) {
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;//录音权限
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;//相机权限
                //进入到录像
                if (!writeGranted || !recordPermissionGranted || !cameraPermissionGranted) {
                    ToastUtils.showShort("请到设置-权限管理中开启");
                } else {
                    Intent intent = new Intent(this, CameraActivity.class);
                    startActivityForResult(intent, GET_PERMISSION_REQUEST);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK results are dispatched by request code; the custom result codes 101 to 103
        // below are tested regardless of which request produced them.
        if (resultCode == RESULT_OK) // 是否选择，没选择就不会继续
        {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_CODE_CHOOSE:
                        final List<String> pathList = Matisse.obtainPathResult(data);
                        // Only a single selected video takes the compress path; a single picture,
                        // or any multi-item selection, is uploaded as one pushImage batch.
                        if (pathList.size() == 1) {
                            if (MyStringUtils.isVideo(pathList.get(0))) {
                                showTipDialog("");
                                // Re-encoding runs on a plain thread because it is slow; the
                                // progress dialog opened above stays up until the handler or
                                // pushVideo closes it.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String filePath = null;
                                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                        try {
                                            Log.e("calveno", "filePath = " + pathList.get(0));
                                            mmr.setDataSource(pathList.get(0));
                                            Bitmap bitmap = mmr.getFrameAtTime();
                                            String m_width = String.valueOf(bitmap.getWidth());
                                            String m_height = String.valueOf(bitmap.getHeight());
                                            filePath = SiliCompressor.with(CreateCircieActivity.this).compressVideo(pathList.get(0), Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_MOVIES).getPath(), Integer.parseInt(m_width), Integer.parseInt(m_height), 900000);
                                            mHandlerCompressVideo.obtainMessage(1, filePath).sendToTarget();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            mHandlerCompressVideo.obtainMessage(2).sendToTarget();
                                        } finally {
                                            release(mmr);
                                        }
                                    }
                                }).start();
                            } else {
                                pushImage(pathList);
                            }
                        } else {
                            pushImage(pathList);
                        }
                        break;
                    case TO_SETTING_PERMISSIONS_TAKE_PHOTO:
                        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                            return;
                        }
                        break;
                }
            } else if (requestCode == TO_CREATE_SERIAL) {
                setLinearSendLian();
            }
        } else if (resultCode == 101) {
            List<String> pathList = new ArrayList<>();
            pathList.add(data.getStringExtra("path"));
            pushImage(pathList);
        } else if (resultCode == 102) {
            String filePath = data.getStringExtra("path");
            showTipDialog("");
            pushVideo(filePath);
        } else if (resultCode == 103) {
            ToastUtils.showShort("请检查相机权限~");
        }
    }

    /**
     * Refuses to send an editor with no picture and no non-blank text; otherwise the followed
     * groups are loaded so the user can pick where to post.
     */
    @OnClick(R.id.tv_send)
    void setTvSend() {
        if (isAlreadyContent()) {
            ToastUtils.showShort(R.string.null_content);
            return;
        }
        getAttentionCircle();
    }

    /**
     * Returns true when the editor holds nothing worth sending, and false as soon as any block is
     * a medium or has text left after cleanup; an editor with no blocks also yields true.
     */
    private boolean isAlreadyContent(){
        List<RichTextEditor.EditData> editList = richEditor.buildEditData();
        boolean isAlreadyContent = true;
        for(RichTextEditor.EditData editData: editList){
            if(editData.imagePath != null){
                isAlreadyContent = false;
                break;
            }
            // Trimming drops surrounding whitespace, then line feeds, or carriage returns if there
            // are no line feeds, are removed; for example " \n " trims to empty and counts as no
            // content, while "a\nb" becomes "ab".
            if(editData.inputStr != null){
                String inputStr = editData.inputStr.trim();
                if(inputStr.contains("\n")){
                    inputStr = inputStr.replace("\n", "");
                }else if(inputStr.contains("\r")){
                    inputStr = inputStr.replace("\r", "");
                }
                if(inputStr != null && !TextUtils.isEmpty(inputStr)){
                    isAlreadyContent = false;
                    break;
                }
            }
        }
        return isAlreadyContent;
    }

    /**
     * Loads the groups the current user follows and, when the response code is 0, shows them in
     * the selection dialog; a non-zero code shows the server error message instead.
     */
    private void getAttentionCircle() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(CircleApi.class)
                .getFollowGroup(map)
                .enqueue(new Callback<AttentionCircleEntity>() {
                    @Override
                    public void onResponse(Call<AttentionCircleEntity> call, Response<AttentionCircleEntity> response) {
                        // A response without a body is ignored, leaving the keyboard as it was and
                        // showing no dialog.
                        if (response.body() == null) {
                            return;
                        }
                        closeSoftKeyInput();
                        AttentionCircleEntity entity = response.body();
                        if (entity.getCode() == 0) {
                            List<AttentionCircleEntity.DataBean> data = entity.getData();
                            showDialogCiecle(data);
                        } else {
                            ToastUtils.showShort(entity.getError_msg());
                        }
                    }

                    @Override
                    public void onFailure(Call<AttentionCircleEntity> call, Throwable t) {
                        closeSoftKeyInput();
                    }
                });
    }

    /**
     * Frees the retriever's native resources once a compress thread is done with it.
     */
    private static void release(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts media blocks before the block whose path equals path, which is that medium's slot in
     * attachList; for blocks text, A, text, B the call for B gives 1. A path not found gives the
     * total media count, so records are appended at the end.
     */
    private int mediaIndexOf(String path) {
        int index = 0;
        for (RichTextEditor.EditData editData : richEditor.buildEditData()) {
            if (editData.imagePath != null) {
                if (editData.imagePath.equals(path)) {
                    return index;
                }
                index++;
            }
        }
        return index;
    }

    //推送视频
    private void pushVideo(final String filePath) {
        // Uploads the compressed or recorded video as a multipart part named file, using the full
        // path as the file name.
        File file = FileUtils.getFileByPath(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", filePath, requestBody);
        RetrofitSessionClient.getInstance(this).create(UpImageApi.class)
                .publishVideo(part, getUserId_2())
                .enqueue(new Callback<UpimageReturnIdentity>() {
                    @Override
                    public void onResponse(Call<UpimageReturnIdentity> call, Response<UpimageReturnIdentity> response) {
                        disMissTipDialog();
                        if (response.body() == null) {
                            return;
                        }
                        UpimageReturnIdentity identity = response.body();
                        if (identity.getCode() == 0) {
                            List<UpimageReturnIdentity.DataBean> dataBeans = identity.getData();
                            // The medium must be inserted before mediaIndexOf runs, since the
                            // index is found by searching the editor for this path.
                            richEditor.insertImage(filePath, richEditor.getMeasuredWidth());
                            attachList.addAll(mediaIndexOf(filePath), dataBeans);
                        } else {
                            ToastUtils.showShort(identity.getError_msg());
                        }
                    }

                    @Override
                    public void onFailure(Call<UpimageReturnIdentity> call, Throwable t) {
                        disMissTipDialog();
                    }
                });
    }

    //上传图片
    private void pushImage(final List<String> pathList) {
        // Compresses every picture with CompressHelper and uploads the whole list in one request;
        // on success the original paths are inserted and the returned records are placed at the
        // first picture's media position.
        showTipDialog("");
        MultipartBody.Part[] parts = new MultipartBody.Part[pathList.size()];
        UpImageApi api = RetrofitSessionClient.getInstance(this).create(UpImageApi.class);
        for (int i = 0; i < pathList.size(); i++) {
            String path = pathList.get(i);
            File file = FileUtils.getFileByPath(path);
            // The compressed copy is what gets uploaded and named, while the editor later shows
            // the original path.
            File newFile = CompressHelper.getDefault(this).compressToFile(file);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), newFile);
            parts[i] = MultipartBody.Part.createFormData("file", newFile.getName(), requestBody);
        }
        api.uploadImg(parts, getUserId_2()).enqueue(new Callback<UpimageReturnIdentity>() {
            @Override
            public void onResponse(Call<UpimageReturnIdentity> call, Response<UpimageReturnIdentity> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                UpimageReturnIdentity identity = response.body();
                if (identity.getCode() == 0) {
                    List<UpimageReturnIdentity.DataBean> dataBeans = identity.getData();
                    // Pictures are inserted in list order, so they sit together in the editor and
                    // their records can be added as one block.
                    for (int i = 0; i < pathList.size(); i++) {
                        richEditor.insertImage(pathList.get(i), richEditor.getMeasuredWidth());
                    }
                    // Example: with two pictures already in the editor, inserting C and D after
                    // them gives mediaIndexOf(C) = 2, so the two new records go to slots 2 and 3.
                    attachList.addAll(mediaIndexOf(pathList.get(0)), dataBeans);
                } else {
                    disMissTipDialog();
                    ToastUtils.showShort(identity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<UpimageReturnIdentity> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    /**
     * The dialog is built only when the field is null and keeps the list it was created with;
     * closing it or leaving for the all-groups screen clears the field so the next send builds a
     * fresh one, while confirming keeps it for reuse.
     */
    private void showDialogCiecle(final List<AttentionCircleEntity.DataBean> data) {
        if (dialogSelectCircle == null) {
            dialogSelectCircle = new DialogSelectCircle(this, data);
        }
        dialogSelectCircle.setClickClose(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSelectCircle.dismiss();
                dialogSelectCircle = null;
            }
        }).setClickToAttention(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateCircieActivity.this, AllCircleActivity.class);
                startActivity(intent);
                dialogSelectCircle.dismiss();
                dialogSelectCircle = null;
            }
        }).setClickSure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming posts to the group at the selected position; when the list is empty,
                // the confirm returns before indexing it.
                dialogSelectCircle.dismiss();
                ArrayList<String> paths = richEditor.getImagePaths();
                int position = dialogSelectCircle.getmPosition();
                if (position == 0) {
                    if (data.size() == 0) {
                        return;
                    }
                }
                long groupId = data.get(position).getId();
                // With no media in the editor an empty attachment list is sent; otherwise
                // attachList is used, which toSend indexes in editor order.
                if (paths.size() <= 0) {
                    List<UpimageReturnIdentity.DataBean> list = new ArrayList<>();
                    toSend(list, groupId);
                } else {
                    toSend(attachList, groupId);
                }

            }
        }).show();
    }

    /**
     * Builds the create request: creator, group, attachment ids in editor order, the optional
     * serial id, a summary and HTML text made from the editor blocks, then closes the screen when
     * the server answers with code 0.
     */
    private void toSend(List<UpimageReturnIdentity.DataBean> images, long groupId) {
        showTipDialog("", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("create_uid", getUserId_2());
        map.put("group_id", groupId);
        // attachment_ids is left out entirely when there are no media records.
        if (images.size() > 0) {
            List<Long> listFileId = new ArrayList<>();
            for (UpimageReturnIdentity.DataBean bean : images) {
                listFileId.add(bean.getId());
            }
            map.put("attachment_ids", listFileId);
        }
        if (isSerial) {
            map.put("serial_id", serial_id);//是否要联消息
        }
        StringBuilder content = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = richEditor.buildEditData();
            int size = editList.size();
            // textIndex is 1 only for the first text block, so the summary always comes from that
            // block, even when it is empty.
            int textIndex = 1;
            int index = 0;
            for (int i = 0; i < size; i++) {
                if(editList.get(i).inputStr != null){
                    content.append("<div>");
                    content.append(editList.get(i).inputStr);
                    content.append("</div>");
                    // The summary is cut to 35 characters; a 50-character first paragraph yields
                    // its first 35 characters, and a 20-character one is sent whole.
                    if (textIndex == 1) {
                        if (editList.get(i).inputStr.length() > 35) {
                            map.put("summary", editList.get(i).inputStr.substring(0, 35));
                        } else {
                            map.put("summary", editList.get(i).inputStr);
                        }
                    }
                    textIndex++;
                }else if(editList.get(i).imagePath != null) {
                    // 720 by 1280 is used whenever the local file cannot be decoded as a bitmap,
                    // such as a video, where decodeFile returns null and the size lookup throws
                    // into the empty catch.
                    int imageWidth = 720;
                    int imageHeight = 1280;
                    try{
                        Bitmap bitmap = BitmapFactory.decodeFile(editList.get(i).imagePath);
                        imageWidth = bitmap.getWidth();
                        try{
                            imageHeight = bitmap.getHeight();
                        }catch (Exception e){ }
                    }catch (Exception p){ }
                    // Videos become a video element with the uploaded url and the record's image
                    // url as poster; pictures become an img element; both carry the width and
                    // height found above.
                    if (MyStringUtils.isVideo(editList.get(i).imagePath)) {
                        content.append("<div align='center'><video src='");
                        // index counts only media blocks, so the n-th medium in the editor takes
                        // the n-th record in images, the order attachList keeps.
                        content.append(images.get(index).getUrl());
                        content.append("' x-webkit-airplay='allow' controls=\'controls\' poster='");
                        content.append(images.get(index).getImgUrl());
                        content.append("' width='"+imageWidth);
                        content.append("' height='"+imageHeight);
                        content.append("\'></video></div>");
                    } else {
                        content.append("<div align='center'><img src='");
                        content.append(images.get(index).getUrl());
                        content.append("' width='"+imageWidth);
                        content.append("' height='"+imageHeight);
                        content.append("'/></div>");
                    }
                    index++;
                }
            }
            map.put("text", content);

        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitSessionClient.getInstance(this).create(CircleApi.class)
                .createMoment(map)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        // The progress dialog closes on every outcome; a body-less response ends
                        // there, leaving the screen open.
                        disMissTipDialog();
                        if (response.body() == null) {
                            return;
                        }
                        GetVerificationCodeBean bean = response.body();
                        if (bean.getCode() == 0) {
                            // A successful post clears the saved draft and posts the same type-2
                            // DraftBean event as discarding, then shows a success dialog and
                            // closes.
                            SPUtils.getInstance().put("moment_draft", "");
                            EventBus.getDefault().post(new DraftBean(2,0,0,0,false,0));
                            showSuccessDialog(getResources().getString(R.string.send_moment_success));
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getError_msg());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                        disMissTipDialog();
                    }
                });
    }


    /**
     * Serializes the editor into the draft format: each text block verbatim and each medium as an
     * img tag with its local path, which showDataSync later splits back apart.
     */
    private String getEditorContent(){
        StringBuilder content = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = richEditor.buildEditData();
            for(int i=0; i<editList.size(); i++){
                if(editList.get(i).inputStr != null){
                    content.append(editList.get(i).inputStr);
                }else if(editList.get(i).imagePath != null){
                    content.append("<img src=\"");
                    content.append(editList.get(i).imagePath);
                    content.append("\"/>");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Loads the user's serials into a selection dialog; it also runs after a serial is created so
     * the new one can be chosen.
     */
    @OnClick(R.id.linear_send_lian)
    void setLinearSendLian() {
        showTipDialog("", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).getMySerialMoment(map)
                .enqueue(new Callback<SerialListEntity>() {
                    @Override
                    public void onResponse(Call<SerialListEntity> call, Response<SerialListEntity> response) {
                        disMissTipDialog();
                        if (response.body() == null) {
                            return;
                        }
                        SerialListEntity entity = response.body();
                        if (entity.getCode() == 0) {
                            final List<SerialListEntity.DataBean> data = entity.getData();
                            // The dialog is built once with the first list fetched and reused on
                            // later opens; only the add option clears the field, so a new serial
                            // appears after the next fetch.
                            if (dialogSelectSerial == null) {
                                dialogSelectSerial = new DialogSelectSerial(CreateCircieActivity.this, data, new DialogSelectSerial.SelectPositionListner() {
                                    @Override
                                    public void getPosition(int position) {
                                        // A position of -1 leaves the current choice untouched;
                                        // any other position selects that serial and updates the
                                        // row text and checkbox.
                                        if (position != -1) {
                                            isSerial = true;
                                            serial_id = data.get(position).getId();
                                            tvSendSerial.setText(getResources().getText(R.string.serial_name) + data.get(position).getName());
                                            serialCheckboxImg.setChecked(true);
                                        }
                                    }
                                }).setClickAdd(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CreateCircieActivity.this, CreateSerialActivity.class);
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
                                        serialCheckboxImg.setChecked(false);
                                    }
                                });
                            }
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


    /**
     * Dismisses the group and draft dialogs still held when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogSelectCircle != null) {
            dialogSelectCircle.dismiss();
            dialogSelectCircle = null;
        }
        if(dialogDraft != null){
            dialogDraft.dismiss();
            dialogDraft = null;
        }
    }

    /**
     * Keeps attachList aligned with the editor by removing the record at the deleted medium's
     * position in the editor's image path list.
     */
    @Override
    public void onRtImageDelete(String imagePath){
        Log.e("calveno", "imagePath = " + imagePath);
        int index = richEditor.getImagePaths().indexOf(imagePath);
        attachList.remove(index);
    }
}
