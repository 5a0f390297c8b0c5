/*
 * Lets the user create a new serial or edit an existing one, setting its name, introduction and
 * cover image. onCreate reads the "isEdit" and "data" extras, and in edit mode fills the fields
 * from data. Tapping the top area checks storage permissions and then opens the Matisse picker,
 * and onActivityResult keeps the picked path in imgPath and previews it. The finish button checks
 * the input and, when a new image is set, compresses and uploads it first. The returned server
 * path goes to createMoment or changeSerial, and on success the screen sets RESULT_OK and
 * finishes.
 */
package com.calveno.roboapp.activity.moment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.Moment.SerialDetailEntity;
import com.calveno.roboapp.entity.circle.UploadImgReturnPathEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.UpImageApi;
import com.calveno.roboapp.ui.GlideEngine;
import com.calveno.roboapp.ui.MyGlideRequest;
import com.calveno.roboapp.utils.MyStringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.compress.CompressHelper;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateSerialActivity extends BaseActivity {
    /**
     * Warns whenever the name is longer than 9 characters. It only shows a toast and does not cut
     * the text, so each further edit while the name is still too long shows the toast again.
     */
    private TextWatcher mEditName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 9) {
                ToastUtils.showShort(R.string.name_limit);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Keeps the "n/200" counter current and warns when the introduction is empty or longer than
     * 200 characters; the text itself is never cut.
     */
    private TextWatcher mEditIntroduce = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            // For example, 37 characters show "37/200", and 250 characters show "250/200".
            changeNumber.setText(str.length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Deleting the last character also shows the toast, because length 0 fails the same
            // test as 201 or more.
            if (str.length() >= 201 || str.length() <= 0)
                ToastUtils.showShort(R.string.introduce_limit);
        }
    };
    /**
     * Local path of a newly picked cover. Empty means no new image was chosen: create mode then
     * refuses to finish, and edit mode keeps the existing cover.
     */
    private String imgPath = "";
    /**
     * Chosen by the "isEdit" extra. It decides the title, whether fields are pre-filled, whether a
     * cover is required, and whether finishing updates or creates.
     */
    private boolean isEdit = false;

    /**
     * Request codes that tell the picker result (1), the permission result (2) and the return from
     * the settings screen (4) apart; onActivityResult handles only the picker code.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;//选择图片 请求码
    private static final int PERMISSIONS_REQUEST_CALL_STORAGE = 2;//sd卡 请求码
    private static final int TO_SETTING_PERMISSIONS = 4;//设置界面

    /**
     * Serial being edited, taken from the "data" extra. Both initView and changeSerial read it, so
     * edit mode needs it to be non-null.
     */
    private com.calveno.roboapp.entity.Moment.SerialDetailEntity.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_serial);
        // Binding must come first, because the steps below use tvTitle, the two edit fields and
        // changeNumber.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            isEdit = intent.getBooleanExtra("isEdit", false);
            // getSerializableExtra gives null when the caller sent no "data" extra.
            data = (com.calveno.roboapp.entity.Moment.SerialDetailEntity.DataBean) intent.getSerializableExtra("data");
        }
        if (isEdit) {
            tvTitle.setText(R.string.tv_edit_serial);
            // initView runs before the watchers are attached at the end of onCreate, so
            // pre-filling the fields raises no toasts and does not update the counter.
            initView();
            tvChangeSerial.setText(R.string.tv_change_cover);
        } else
            tvTitle.setText(R.string.tv_create_serial);

        editName.addTextChangedListener(mEditName);
        editIntroduce.addTextChangedListener(mEditIntroduce);
    }

    private void initView() {
        editName.setText(data.getName());
        // Puts the cursor after the pre-filled name instead of at its start.
        editName.setSelection(editName.getText().length());
        if (!MyStringUtils.isEmpty(data.getDescription())) {
            editIntroduce.setText(data.getDescription());
        }
        RequestOptions requestOptions = new MyGlideRequest().getRequest(R.mipmap.default_image);
        // The stored avatar is a path relative to the server, so it is joined to
        // RetrofitClient.server() to form the URL Glide loads; requestOptions is built from the
        // default_image resource.
        Glide.with(this).load(RetrofitClient.server() + data.getAvatar()).apply(requestOptions).into(qmuiSerial);
        // Set by hand here, because mEditIntroduce is not listening yet when the description is
        // filled in.
        changeNumber.setText(editIntroduce.getText().toString().length() + "/200");
    }

    /**
     * ButterKnife.bind assigns these fields through the companion binding class, so they must not
     * be private.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.qmui_serial)
    QMUIRadiusImageView qmuiSerial;
    @BindView(R.id.relative_top)
    RelativeLayout relativeTop;
    @BindView(R.id.tv_serial_name)
    TextView tvSerialName;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_introduce)
    EditText editIntroduce;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_change_serial)
    TextView tvChangeSerial;
    @BindView(R.id.img_right_one)
    ImageView imgRightOne;
    @BindView(R.id.img_right_two)
    ImageView imgRightTwo;
    @BindView(R.id.changeNumber)
    TextView changeNumber;

    /**
     * Closes without setting a result, so the caller gets RESULT_CANCELED.
     */
    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    /**
     * From API 23 on, storage access is asked for at runtime. If read or write is missing, both
     * are requested and the picker opens later from onRequestPermissionsResult. On older systems
     * the permissions come from the manifest, so the picker opens at once.
     */
    @OnClick(R.id.relative_top)
    void setRelativeTop() {
        //获取SD卡读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            //检查权限
            int check_read_storage = ContextCompat.checkSelfPermission(this, permission[0]);
            int check_write_storage = ContextCompat.checkSelfPermission(this, permission[1]);

            if (check_read_storage != PackageManager.PERMISSION_GRANTED
                    || check_write_storage != PackageManager.PERMISSION_GRANTED) {
                //无权限申请权限
                ActivityCompat.requestPermissions(this, permission, PERMISSIONS_REQUEST_CALL_STORAGE);
            } else {
                selectAlbum();
            }
        } else {
            //系统低于6.0直接执行
            selectAlbum();
        }
    }

    /**
     * Opens the Matisse picker for one item, with camera capture through the app's file provider
     * and a rectangular crop output at 400 by 400. The picked path comes back to onActivityResult
     * under REQUEST_CODE_CHOOSE.
     */
    private void selectAlbum() {
        Matisse.from(CreateSerialActivity.this)
                .choose(MimeType.ofAll(), false)
                .capture(true)                           //是否开启相机功能，需要同时配置captureStrategy
                .countable(true)
                .captureStrategy(new CaptureStrategy(true, "com.calveno.roboapp.fileprovider"))
                .maxSelectable(1)
                .isCrop(true)
                .cropOutPutX(400)
                .cropOutPutY(400)
                .cropStyle(CropImageView.Style.RECTANGLE)//裁剪类型 RECTANGLE（矩形）CIRCLE（圆形）
                .isCropSaveRectangle(true)               //是否按宽高比例输出
                .cropFocusWidth(800)                     //获焦区域的宽度，注意和cropFocusHeight的值比例一致
                .cropFocusHeight(800)                    //获焦区域的高度
                .thumbnailScale(0.8f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Only the first result, the read permission, decides what happens. A denial opens this app's
     * system settings page; a grant opens the picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CALL_STORAGE) { //申请sd卡读写
            // An empty grantResults array, as when the request is interrupted, leads to no action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //权限未允许
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI with this app's package name makes the details settings
                    // screen open for this app.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // The result coming back with TO_SETTING_PERMISSIONS is not handled, so the
                    // user has to tap the top area again after granting.
                    startActivityForResult(intent, TO_SETTING_PERMISSIONS);
                } else {
                    selectAlbum();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 选择图片结果返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code, or a cancelled picker, leave imgPath and the preview
        // as they were.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected.size() > 0) {
                // Only the first path is used, since the picker allows one selection.
                imgPath = mSelected.get(0);
                RequestOptions requestOptions = new MyGlideRequest().getRequest(R.mipmap.default_image);
                Glide.with(this).load(mSelected.get(0)).apply(requestOptions).into(qmuiSerial);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in this order: cover (create mode only), name, then introduction, and each
     * failure shows a toast and stops. In edit mode with no new image, the upload is skipped.
     * Otherwise the image is uploaded and its server path is passed on.
     */
    @OnClick(R.id.btn_finish)
    void setTvFinish() {
        if (MyStringUtils.isEmpty(imgPath) && !isEdit) {
            ToastUtils.showShort(R.string.please_select_avatar);
            return;
        }
        String name = editName.getText().toString();
        if (MyStringUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.please__input_name);
            return;
        }
        String introduce = editIntroduce.getText().toString();
        if (MyStringUtils.isEmpty(introduce)) {
            ToastUtils.showShort(R.string.please_input_introduce);
            return;
        }
        // Passing "" leaves the avatar key out of the update, so the server keeps the current
        // cover.
        if (isEdit && MyStringUtils.isEmpty(imgPath)) {
            changeSerial("");
            return;
        }

        // The dialog stays open while the upload runs and while the later createMoment or
        // changeSerial request runs; their callbacks close it.
        showTipDialog("",true);
        // Only the compressed copy is uploaded, not the picked file itself.
        File file = CompressHelper.getDefault(this).compressToFile(FileUtils.getFileByPath(imgPath));
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        // The multipart part is named "file" and carries the compressed file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The upload is tied to the current user id. On success the response data is a list of
        // paths, and its first entry becomes the serial's avatar.
        RetrofitSessionClient.getInstance(this).create(UpImageApi.class).uploadImgReturnPath(body, getUserId_2())
                .enqueue(new Callback<UploadImgReturnPathEntity>() {
                    @Override
                    public void onResponse(Call<UploadImgReturnPathEntity> call, Response<UploadImgReturnPathEntity> response) {
                        // A missing body, for example on a non-2xx status, closes the dialog with
                        // no message.
                        if (response.body() == null) {
                            disMissTipDialog();
                            return;
                        }
                        UploadImgReturnPathEntity entity = response.body();
                        // Code 0 means the upload succeeded; any other code shows the server's
                        // error message.
                        if (entity.getCode() == 0) {
                            if (entity.getData().size() > 0) {
                                if (isEdit)
                                    changeSerial(entity.getData().get(0));
                                else
                                    createMoment(entity.getData().get(0));
                            }
                        } else {
                            disMissTipDialog();
                            ToastUtils.showShort(entity.getError_msg());
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadImgReturnPathEntity> call, Throwable t) {
                        disMissTipDialog();
                    }
                });
    }

    /**
     * Builds a partial update that holds the id plus only the fields that differ from data. For
     * example, if only the introduction was edited and no new image was picked, the map is
     * {description, id}.
     */
    private void changeSerial(String avatar) {
        Map<String, Object> map = new HashMap<>();
        if (!MyStringUtils.isEmpty(avatar)) {
            map.put("avatar", avatar);
        }
        // If the original description is null, equals always returns false here, so the current
        // text is sent.
        if (!editIntroduce.getText().toString().equals(data.getDescription())) {
            map.put("description", editIntroduce.getText().toString());
        }
        // Unlike the description, data.getName() must be non-null here.
        if (!data.getName().equals(editName.getText().toString())) {
            map.put("name", editName.getText().toString());
        }
        map.put("id",data.getId());
        // only the id is present, nothing changed
        if (map.size() == 1) {
            // Reached only from the no-upload edit path, because an uploaded avatar always adds a
            // second key. The screen closes without sending a request and without RESULT_OK.
            finish();
            return;
        }
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).
                updateSerialMoment(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean bean = response.body();
                if (bean.getCode() == 0) {
                    // RESULT_OK tells the caller that the serial was changed.
                    setResult(RESULT_OK);
                    finish();
                } else ToastUtils.showShort(bean.getError_msg());
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    /**
     * Sends every field, since a new serial has no earlier values to compare against; avatar is
     * the server path returned by the upload.
     */
    private void createMoment(String avatar) {
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", avatar);
        map.put("user_id", getUserId_2());
        map.put("description", editIntroduce.getText().toString());
        map.put("name", editName.getText().toString());
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).createSerialMoment(map).
                enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        disMissTipDialog();
                        GetVerificationCodeBean bean = response.body();
                        // The null check runs first and short-circuits, so getCode is never called
                        // on a null bean; a missing body and a non-zero code both show
                        // create_failed.
                        if (response.body() == null || bean.getCode() != 0) {
                            ToastUtils.showShort(getString(R.string.create_failed));
                            return;
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                        disMissTipDialog();
                        // Network failures show the same create_failed message as a rejected
                        // request.
                        ToastUtils.showShort(getString(R.string.create_failed));
                    }
                });
    }
}
