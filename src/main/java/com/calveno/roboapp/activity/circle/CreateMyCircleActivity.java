/*
 * Lets the user pick a cropped square image and fill in a name, an apply text and a description,
 * then submits them as either a group chat or a circle, chosen by the boolean "group" extra of the
 * launching intent. Text watchers keep is_name and is_apply in step with the field lengths, and
 * the picked image path reaches imgPath through onActivityResult. Tapping finish checks those
 * three pieces of state, compresses and uploads the image, and only after the upload returns a
 * path calls createGroup or createCircle. Those two close the screen on a zero result code.
 */
package com.calveno.roboapp.activity.circle;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.circle.CreateCircleReturnEntity;
import com.calveno.roboapp.entity.circle.UploadImgReturnPathEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateMyCircleActivity extends BaseActivity {
    /**
     * Assigned by CreateMyCircleActivity_ViewBinding through ButterKnife.bind, so they are null
     * until onCreate has bound the layout; they are package-private so the binding class in the
     * same package can set them.
     */
    ImageView imgBack;
    TextView tvTitle;
    ImageView imgCircleAvar;
    EditText editName;
    EditText editApply;
    EditText editDescription;
    Button btnFinish;
    TextView tvName;

    /**
     * REQUEST_CODE_CHOOSE is matched in onActivityResult and PERMISSIONS_REQUEST_CALL_STORAGE in
     * onRequestPermissionsResult; TO_SETTING_PERMISSIONS only tags the launch of the settings
     * screen.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int PERMISSIONS_REQUEST_CALL_STORAGE = 2;
    private static final int TO_SETTING_PERMISSIONS = 4;
    /**
     * Written only by the name and apply watchers and read by setBtnFinish; both start false, so
     * an untouched form is rejected.
     */
    private boolean is_name = false;
    private boolean is_apply = false;
    /**
     * Local path of the picked image; the empty string means nothing was picked yet, and
     * setBtnFinish rejects that before anything else.
     */
    private String imgPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens, so the layout keeps
        // its size while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_create_my_circle);
        // Must come before the listener setup below, because binding is what assigns editName,
        // editApply and the other view fields.
        ButterKnife.bind(this);
        editName.addTextChangedListener(mEditName);
        editApply.addTextChangedListener(mEditApply);
        editDescription.addTextChangedListener(mEditDescription);
        Intent intent = getIntent();
        // isGroup picks the titles here and later decides whether setBtnFinish calls createGroup
        // or createCircle; group_id is read only in group mode and is -1 when that extra is
        // absent.
        isGroup = intent.getBooleanExtra("group", false);
        if (isGroup) {
            group_id = intent.getLongExtra("group_id", -1);
            tvTitle.setText(R.string.apply_create_group_chat);
            tvName.setText(R.string.group_chat_name);
        } else {
            tvTitle.setText(R.string.apply_create_circle);
            tvName.setText(R.string.circle_name);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch anywhere in the window before normal dispatch, so any tap hides the
        // keyboard for whichever of the three fields holds it; the event itself is still passed on
        // unchanged.
        KeyboardUtils.hideSoftInput(editName);
        KeyboardUtils.hideSoftInput(editApply);
        KeyboardUtils.hideSoftInput(editDescription);
        return super.dispatchTouchEvent(ev);
    }

    private TextWatcher mEditName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String s_s = s.toString();
            // A name is valid at 2 to 10 characters: "ab" (length 2) sets is_name true, while a
            // single character or an 11-character name sets it false.
            if (s_s.length() > 1 && s_s.length() < 11) {
                is_name = true;
            } else {
                is_name = false;
            }
        }
    };

    private TextWatcher mEditApply = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String s_s = s.toString();
            // The apply text is valid at 10 to 20 characters, so a 10-character text sets is_apply
            // true and a 21-character one resets it to false.
            if (s_s.length() > 9 && s_s.length() < 21) {
                is_apply = true;
            } else {
                is_apply = false;
            }
        }
    };

    private TextWatcher mEditDescription = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only warns, and only when the length is exactly 100; the description has no flag, so
            // it never blocks submission.
            if (s.toString().length() == 100) {
                ToastUtils.showShort(R.string.not_allow_description);
            }
        }
    };

    /**
     * Runs on an avatar click. On API 23 and up both storage permissions must be granted before
     * the picker opens; otherwise the system request dialog is shown, and the answer resumes in
     * onRequestPermissionsResult. Below API 23, permissions are granted at install time, so the
     * picker opens at once.
     */
    void setTvCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0かどうか
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int readSelf = ContextCompat.checkSelfPermission(this, permissions[0]);
            int writeSelf = ContextCompat.checkSelfPermission(this, permissions[1]);
            if (readSelf != PackageManager.PERMISSION_GRANTED || writeSelf != PackageManager.PERMISSION_GRANTED) {
                // onRequestPermissionsResult matches on PERMISSIONS_REQUEST_CALL_STORAGE.
                ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_CALL_STORAGE);
            } else {
                selectAlbum();
            }
        } else {//6.0以下
            selectAlbum();
        }
    }

    /**
     * Opens the Matisse picker for a single item with camera capture, cropping it to a 400 by 400
     * output from an 800 by 800 focus rectangle; the chosen path comes back in onActivityResult
     * under REQUEST_CODE_CHOOSE.
     */
    private void selectAlbum() {
        Matisse.from(CreateMyCircleActivity.this)
                .choose(MimeType.ofAll(), false)
                .capture(true)
                .countable(true)
                .captureStrategy(new CaptureStrategy(true, "com.calveno.roboapp.fileprovider"))
                .maxSelectable(1)
                .isCrop(true)
                .cropOutPutX(400)
                .cropOutPutY(400)
                .cropStyle(CropImageView.Style.RECTANGLE)
                .isCropSaveRectangle(true)
                .cropFocusWidth(800)
                .cropFocusHeight(800)
                .thumbnailScale(0.8f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the storage request. grantResults is empty when the request was
        // interrupted, so the length check avoids an index error. Only the first result is
        // inspected: a denial opens this app's system settings page, and a grant opens the picker.
        if (requestCode == PERMISSIONS_REQUEST_CALL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, TO_SETTING_PERMISSIONS);
            } else {
                selectAlbum();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled pick, leaves imgPath and the avatar preview as
        // they were.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<String> result = Matisse.obtainPathResult(data);
            if (result.size() > 0) {
                // Only the first path is kept, because the picker allows one item; the preview
                // loads from the same path with options built around R.mipmap.default_image.
                imgPath = result.get(0);
                Log.e("calveno", "imgPath = " + imgPath);
                RequestOptions options = new MyGlideRequest().getRequest(R.mipmap.default_image);
                Glide.with(this)
                        .load(result.get(0))
                        .apply(options)
                        .into(imgCircleAvar);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void setImgBack() {
        finish();
    }

    /**
     * Checks run in a fixed order (image, then name, then apply) and stop at the first failure
     * with its own toast. Submission is two chained requests: the image upload first, and then the
     * create call using the first path the server returns.
     */
    void setBtnFinish() {
        if (MyStringUtils.isEmpty(imgPath)) {
            ToastUtils.showShort(R.string.please_write_head);
            return;
        }
        if (!is_name) {
            ToastUtils.showShort(R.string.please_write_name);
            return;
        }
        if (!is_apply) {
            ToastUtils.showShort(R.string.please_write_apply);
            return;
        }

        // The dialog opened here stays up across both requests; it is closed from the network
        // callbacks below and in createGroup and createCircle.
        showTipDialog("", true);
        //进行压缩
        File compressToFile = CompressHelper.getDefault(this).
                compressToFile(FileUtils.getFileByPath(imgPath));
        // The compressed file, not the original at imgPath, is sent as the multipart field "file"
        // under its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), compressToFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", compressToFile.getName(), requestFile);

        // The upload runs asynchronously; Retrofit delivers these callbacks on the Android main
        // thread, so they may show toasts and call finish.
        RetrofitSessionClient.getInstance(this).create(UpImageApi.class).uploadImgReturnPath(part, getUserId_2()).enqueue(new Callback<UploadImgReturnPathEntity>() {
            @Override
            public void onResponse(Call<UploadImgReturnPathEntity> call, Response<UploadImgReturnPathEntity> response) {
                if (response.body() == null) {
                    disMissTipDialog();
                    return;
                }
                UploadImgReturnPathEntity entity = response.body();
                // Code 0 means success, and any other code shows the server's error_msg. isGroup
                // was fixed in onCreate, so one launch of the screen always takes the same branch.
                if (entity.getCode() == 0) {
                    if (entity.getData().size() > 0) {
                        if (isGroup) {
                            createGroup(entity.getData().get(0));
                        } else {
                            createCircle(entity.getData().get(0));
                        }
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
     * Set once in onCreate from the launching intent; group_id is only read when isGroup is true.
     */
    private boolean isGroup = false;
    private long group_id;

    /**
     * Sends the uploaded image path and the three form texts under group-chat keys, with the apply
     * text sent as tid, plus the current user id and group_id. The screen finishes only on code 0;
     * an empty body just closes the dialog.
     */
    private void createGroup(String img_path) {
        HashMap map = new HashMap();
        map.put("icon", img_path);
        map.put("description", editDescription.getText().toString());
        map.put("group_chat_name", editName.getText().toString());
        map.put("tid", editApply.getText().toString());
        map.put("owner_uid", getUserId_2());
        map.put("group_id", group_id);
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).createGroupChat(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean entity = response.body();
                if (entity.getCode() == 0) {
                    ToastUtils.showShort(getString(R.string.create_success));
                    finish();
                } else {
                    ToastUtils.showShort(entity.getError_msg());
                }

            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    /**
     * Same flow as createGroup but with circle keys: the apply text is sent as reason, and the
     * current user id fills both create_uid and owner_uid.
     */
    private void createCircle(String img_path) {
        HashMap map = new HashMap();
        map.put("avatar", img_path);
        map.put("create_uid", getUserId_2());
        map.put("description", editDescription.getText().toString());
        map.put("name", editName.getText().toString());
        map.put("reason", editApply.getText().toString());
        map.put("owner_uid", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).createGroup(map).enqueue(new Callback<CreateCircleReturnEntity>() {
            @Override
            public void onResponse(Call<CreateCircleReturnEntity> call, Response<CreateCircleReturnEntity> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                CreateCircleReturnEntity entity = response.body();
                if (entity.getCode() == 0) {
                    ToastUtils.showShort(getString(R.string.create_success));
                    finish();
                } else {
                    ToastUtils.showShort(entity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<CreateCircleReturnEntity> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }
}
