/*
 * Shows the signed-in user's profile, taken from the UserManager singleton, and lets the user
 * change the avatar, gender, birthday, nickname, signature and city, or open the invite code
 * screen. Each onResume re-reads the cached entity and refills the screen. A main-thread Handler
 * starts a worker that loads country data from an assets JSON file and turns the stored country
 * and city ids into a label, which the worker posts back as message 6. Gender and birthday are
 * edited in place with picker dialogs; the avatar goes through a permission check, a Matisse
 * pick-and-crop, compression and upload. Every change is saved through changeUserInfo, which
 * replaces both the local entity and the singleton's when the server accepts it.
 */
package com.calveno.roboapp.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.city.CountryActivity;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.bean.ChildCityBean;
import com.calveno.roboapp.bean.CityBean;
import com.calveno.roboapp.bean.CountryBean;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.circle.UploadImgReturnPathEntity;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.http.UpImageApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.GlideEngine;
import com.calveno.roboapp.utils.GetJsonDataUtil;
import com.calveno.roboapp.utils.TimeUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.compress.CompressHelper;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserInfoActivity extends BaseActivity {

    /**
     * Country tree parsed from country.json. It stays empty until the worker finishes; after that,
     * setCity reuses it instead of parsing the file again. The same list is handed to
     * CountryActivity.
     */
    private ArrayList<CountryBean> jsonBean = new ArrayList<>();

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * UserInfoActivity_ViewBinding. They are null before that call, so nothing may touch them
     * earlier.
     */
    ImageView imgBack;
    TextView tvTitle;
    ImageView imgRightOne;
    RelativeLayout relativeAvatar;
    TextView tvNickname;
    ImageView imgRightTwo;
    TextView tvGender;
    ImageView imgRightThree;
    TextView tvBirthday;
    ImageView imgRightFour;
    TextView tvCity;
    ImageView imgRightFive;
    TextView tvSignature;
    ImageView imgRightSix;
    QMUIRadiusImageView qmuiAvatar;
    TextView tvInviteCode;
    ImageView imgRightInvite;
    RelativeLayout relativeNickname;
    RelativeLayout relativeGender;
    RelativeLayout relativeBirthday;
    RelativeLayout relativeCity;
    RelativeLayout relativeSignature;
    RelativeLayout relativeInviteCode;

    /**
     * Request codes: the first tags the storage permission request, the second the Matisse picker
     * result, and the third the jump to the app's settings page. onActivityResult acts only on
     * REQUEST_CODE_CHOOSE.
     */
    private static final int PERMISSIONS_REQUEST_CALL_STORAGE = 2;
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int TO_SETTING_PERMISSIONS = 4;

    /**
     * Static, so every instance of this activity shares it; it is set when MSG_LOAD_SUCCESS
     * arrives. The MSG_LOAD_* constants are the handler's message codes, and code 6, handled in
     * the switch, carries the resolved city text.
     */
    private static boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Path of the image picked in onActivityResult, which updateAvatar reads to build the upload.
     */
    private String imgPath = "";

    /**
     * Worker that loads and resolves the city label. Keeping it stops a second MSG_LOAD_DATA from
     * starting another worker, and onPause clears it so the next onResume can start a fresh one.
     */
    private Thread thread;

    /**
     * Entity shown on screen. initView re-reads it from UserManager and changeUserInfo replaces it
     * on a successful update; setCity reads its country and city ids from the worker thread.
     */
    private UserinfoEntity userinfoEntity;


    /**
     * Built with the no-argument Handler constructor while the activity is created, so it runs on
     * the main thread's looper. That is why the worker posts the city text here instead of calling
     * setText itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作
                                if (jsonBean.size() > 0) {
                                    setCity();
                                }else {
                                    initJsonData();
                                }
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;

                // Posted by setCity with obj holding the label string. It can arrive twice per
                // lookup, and the later message's text is the one that stays.
                case 6:
                    String city = (String) msg.obj;
                    tvCity.setText(city);
                    break;
            }
        }
    };

    /**
     * Gender picker, built on first use and reused on later taps.
     */
    private OptionsPickerView pvOptions;

    /**
     * Runs on the worker: reads the assets file, replaces jsonBean, then resolves the label. If
     * parsing fails, parseData returns what it read so far, and setCity stops early when that list
     * is empty.
     */
    private void initJsonData() {//解析数据


        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this,"country.json");

        jsonBean = parseData(JsonData);//用Gson 转成实体

        setCity();

    }

    /**
     * Posts the country name as soon as the country id matches, then posts the longer "country
     * state city" label if a child city carries the stored city id. For example, country cname A,
     * state B and city C give "A B C", which replaces the earlier "A" because both messages are
     * handled in order. With no city match the label stays at the country name; with no country
     * match nothing is posted and tvCity keeps its old text.
     */
    private void setCity(){
        int cityId = userinfoEntity.getRt_city();
        int countryId = userinfoEntity.getRt_country();
        if(jsonBean.size()<=0){
            return;
        }
        CountryBean countryBean = null;
        // There is no break, so each matching country posts a message and the last match is kept.
        for (CountryBean bean : jsonBean){
            if(bean.getId() == countryId){
                mHandler.obtainMessage(6,bean.getCname()).sendToTarget();
                countryBean = bean;
            }
        }
        if(countryBean == null){
            return;
        }
        if(countryBean.getCitys().size()>0){
            for (CityBean bean : countryBean.getCitys()){
                for (ChildCityBean childCityBean : bean.getChildCity()){
                    if(childCityBean.getId() == cityId){
                        mHandler.obtainMessage(6,countryBean.getCname() + " "
                                + bean.getCn_state() + " "
                                + childCityBean.getCn_name()).sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must follow setContentView because the binding looks the views up in the inflated
        // layout; every later method depends on the fields it fills.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes from the nickname, signature and city
        // screens, as far as those screens update the UserManager entity.
        initView();
    }

    private void initView(){
        tvTitle.setText(R.string.userinfo);
        userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
        // With no cached user only the title is set, and no worker starts.
        if(userinfoEntity == null){
            return;
        }
        // Starts the city lookup in the background, while the rest of this method fills the other
        // fields at once.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // The entity's avatar path is appended to the server base URL. The default head image
        // shows while loading and on error.
        Glide.with(this)
                .load(RetrofitClient.server() + userinfoEntity.getRt_avatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.img_hear_default)
                        .placeholder(R.mipmap.img_hear_default))
                .into(qmuiAvatar);
        tvNickname.setText(userinfoEntity.getDisplay_name());
        // Any gender value other than these three leaves tvGender as it was.
        if("secret".equals(userinfoEntity.getRt_gender())){
            tvGender.setText(R.string.secret);
        }else  if("man".equals(userinfoEntity.getRt_gender())){
            tvGender.setText(R.string.man);
        }else  if("woman".equals(userinfoEntity.getRt_gender())){
            tvGender.setText(R.string.woman);
        }
        // The stored birthday is read as epoch milliseconds, the same unit setRelativeBirthday
        // sends.
        tvBirthday.setText(TimeUtils.formateTimeYYYY_MM_DD(Long.valueOf(userinfoEntity.getRt_birthday())));
        tvSignature.setText(userinfoEntity.getRt_signature());
        tvInviteCode.setText(userinfoEntity.getInvitation());
    }

    void setImgBack(){
        finish();
    }

    void setRelativeInviteCode() {
        Intent mIntent = new Intent(UserInfoActivity.this, InvitationCodeActivity.class);
        // Passes the current code along so the next screen can show it directly.
        mIntent.putExtra("code",userinfoEntity.getInvitation());
        startActivity(mIntent);
    }

    void setRelativeNickname() {
        Intent mIntent = new Intent(UserInfoActivity.this, NicknameActivity.class);
        // NicknameActivity edits whichever field the type extra names, and setRelativeSignature
        // reuses it with rt_signature.
        mIntent.putExtra("type","display_name");
        startActivity(mIntent);
    }

    void setRelativeBirthday() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        // The end of the range is the current moment, so a future birthday cannot be picked, and
        // the picker opens on today's date.
        Calendar endDate = Calendar.getInstance();

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.e("calveno", "date = " + getTime(date));
                long time = date.getTime();
                // The server gets epoch milliseconds. The label changes right away, before the
                // reply; a network failure makes changeUserInfo call initView, which restores the
                // cached value.
                changeUserInfo("rt_birthday",time);
                tvBirthday.setText(getTime(date));
            }
        }).setRangDate(startDate, endDate).build();
        Calendar mCalendar = Calendar.getInstance();
        timePickerView.setDate(mCalendar);
        timePickerView.show();
    }
    /**
     * Formats in the default time zone and locale as a four-digit year, a two-digit month and a
     * two-digit day, joined by hyphens.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    void setRelativeSignature() {
        Intent mIntent = new Intent(UserInfoActivity.this, NicknameActivity.class);
        mIntent.putExtra("type","rt_signature");
        startActivity(mIntent);
    }

    void setRelativeCity() {
        Intent mIntent = new Intent(UserInfoActivity.this, CountryActivity.class);
        // If the worker has not finished yet, this hands CountryActivity an empty list.
        mIntent.putExtra("data",jsonBean);
        startActivity(mIntent);
    }

    void setRelativeGender() {
        // Only man and woman are offered, so "secret" can be shown but never chosen here.
        List<String> stringList = new ArrayList<>();
        stringList.add(getResources().getString(R.string.man));
        stringList.add(getResources().getString(R.string.woman));

        // The listener is attached only once, so it keeps reading the list from the first call;
        // every call builds the same two entries, in the same order.
        if(pvOptions == null){
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the index into stringList, so 0 is man and 1 is woman.
                    String tx = stringList.get(options1);
                    // Picking the gender that is already shown sends no request.
                    if(tx.equals(tvGender.getText().toString())){
                        return;
                    }
                    tvGender.setText(tx);
                    if(tx.equals(getResources().getString(R.string.man))){
                        changeUserInfo("rt_gender","man");
                    }else if(tx.equals(getResources().getString(R.string.woman))){
                        changeUserInfo("rt_gender","woman");
                    }
                }
            }).build();
        }
        pvOptions.setTitleText(getResources().getString(R.string.gender));
        pvOptions.setPicker(stringList);
        pvOptions.show();
    }



    void setRelativeAvatar() {
        // Below Android M, permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            int checkPermissionVoice = ContextCompat.checkSelfPermission(this, permissions[0]);
            int checkPermission = ContextCompat.checkSelfPermission(this, permissions[1]);
            // The request runs when either check fails. The result arrives in
            // onRequestPermissionsResult.
            if (checkPermissionVoice != PackageManager.PERMISSION_GRANTED
                    || checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_CALL_STORAGE);
                return;
            } else {
                selectAlbum();
            }
        } else {
            selectAlbum();
        }
    }

    /**
     * Opens Matisse for a single item, with camera capture saved through the app's FileProvider
     * authority. The pick is cropped to a rectangle and written out at 400 by 400. The path comes
     * back in onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void selectAlbum(){
        Matisse.from(UserInfoActivity.this)
                .choose(MimeType.ofAll(), false)
                .capture(true)
                .countable(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.calveno.roboapp.fileprovider"))
                .maxSelectable(1)
                .isCrop(true)
                .cropOutPutX(400)
                .cropOutPutY(400)
                .cropStyle(CropImageView.Style.RECTANGLE)
                .cropFocusHeight(800)
                .cropFocusWidth(800)
                .isCropSaveRectangle(true)
                .thumbnailScale(0.8f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 如果请求被取消，那么结果数组就是空的
            case PERMISSIONS_REQUEST_CALL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
                    // Only the first result, the read permission, is checked. A refusal opens this
                    // app's system settings page so the user can grant it there.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, TO_SETTING_PERMISSIONS);
                    } else {
                        selectAlbum();
                    }
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes, including the return from the settings page, go
        // only to the superclass.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<String> mPaths = Matisse.obtainPathResult(data);
            // Only the first path is used, since maxSelectable(1) allows no more.
            if (mPaths.size() > 0) {
                imgPath = mPaths.get(0);
                updateAvatar();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateAvatar(){
        // The compressed copy, not the original file, is the one uploaded.
        File file = CompressHelper.getDefault(this).compressToFile(FileUtils.getFileByPath(imgPath));

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Both the upload and the later profile update use the session client; the user id travels
        // as a second argument next to the file part.
        Retrofit mRetrofit = RetrofitSessionClient.getInstance(this);
        UpImageApi mApi = mRetrofit.create(UpImageApi.class);
        mApi.uploadImgReturnPath(body,getUserId_2()).enqueue(new Callback<UploadImgReturnPathEntity>() {
            @Override
            public void onResponse(Call<UploadImgReturnPathEntity> call, Response<UploadImgReturnPathEntity> response) {
                // Retrofit leaves body null on a non-2xx reply; that case closes the tip dialog
                // and stops.
                if (response.body() == null) {
                    disMissTipDialog();
                    return;
                }

                UploadImgReturnPathEntity entity = response.body();

                // Code 0 means success. The first returned path is shown at once and saved as
                // rt_avatar through changeUserInfo; an empty path list changes nothing.
                if (entity.getCode() == 0) {
                    if(entity.getData().size()>0){
                        Glide.with(UserInfoActivity.this)
                                .load(RetrofitClient.server() + entity.getData().get(0))
                                .apply(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.img_hear_default)
                                .placeholder(R.mipmap.img_hear_default))
                                .into(qmuiAvatar);
                        changeUserInfo("rt_avatar",entity.getData().get(0));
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
     * Sends the user id plus one changed field. On success, both this activity and the UserManager
     * singleton take the returned entity as the new source for the next initView. A network
     * failure restores the screen from the cached entity and says the update failed.
     */
    private void changeUserInfo(String key,Object value){
        // The map holds the id plus the one field being changed, so each call updates exactly one
        // field.
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",getUserId_2());
        map.put(key,value);

        Retrofit mRetrofit = RetrofitSessionClient.getInstance(this);
        RoboApi mApi =mRetrofit.create(RoboApi.class);

        mApi.updateUserInfo(map).enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                // A null body returns quietly and leaves any label already changed on screen as it
                // is.
                if(response.body() == null){
                    return;
                }
                LoginEntity entity = response.body();

                if(entity.getCode() == 0){
                    userinfoEntity = entity.getData();
                    UserManager.getSingleton().setUserinfoEntity(entity.getData());
                }else {
                    // A server rejection shows its message but does not restore the screen.
                    ToastUtils.showShort(entity.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<LoginEntity> call, Throwable t) {
                initView();
                ToastUtils.showShort(R.string.update_userInfo_error);
            }
        });
    }


    /**
     * Reads a JSON array and maps each element to CountryBean with Gson. On any exception it sends
     * MSG_LOAD_FAILED and returns the entries parsed so far. For example, if the third element is
     * not an object, optJSONObject returns null there, toString throws, and the result holds two
     * entries; text that is not a JSON array at all gives an empty list.
     */
    public ArrayList<CountryBean> parseData(String result) {//Gson 解析
        ArrayList<CountryBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CountryBean entity = gson.fromJson(data.optJSONObject(i).toString(), CountryBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the reference does not stop a running worker. It only lets the next
        // MSG_LOAD_DATA from initView create a new one.
        if(thread != null){
            thread = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // As in onPause, a worker that is still running may finish and post to mHandler after
        // this.
        if(thread != null){
            thread = null;
        }
    }
}
