/*
 * Shows a bottom sheet of share targets. On a tap, it closes itself, asks the server for share
 * data and then either shares it or copies the returned link. The constructor inflates the layout,
 * binds the views and wires the tap handlers, so the sheet is usable as soon as it is built. Both
 * tap paths pick one of three requests from the type, id, userId and userToyId fields.
 * initClickShare fills share parameters for the sharing library, while initClick copies or opens
 * the returned URL. For the userToy type, setUserToyId must be called before any tap, and
 * setOnClickScan supplies what the scan entry does.
 */
package com.calveno.roboapp.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.Moment.ShareMomentEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.ToyApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogToyShare extends Dialog {
    @BindView(R.id.share_qq)
    LinearLayout shareQq;
    @BindView(R.id.share_wx)
    LinearLayout shareWx;
    @BindView(R.id.share_wx_circle)
    LinearLayout shareWxCircle;
    @BindView(R.id.share_wb)
    LinearLayout shareWb;
    @BindView(R.id.copy_link)
    LinearLayout copyLink;
    @BindView(R.id.scan)
    LinearLayout scan;

    private View view;
    private LayoutInflater inflater;

    private Display display;

    private Context context;
    /**
     * Request code sent with the camera permission request in setOnClickScan; the hosting activity
     * receives it in its permission result callback.
     */
    public static final int PERMISSIONS_REQUEST_CALL_STORAGE = 2;

    /**
     * Compared with the stored login id to decide whether the scan entry shows, and sent as a
     * decimal string in every request, so 42 becomes "42".
     */
    private long userId;
    /**
     * Selects the request: "userToy", "productSeries", or anything else, including null, for the
     * cabinet list request.
     */
    private String type;
    /**
     * Sent with the userToy and productSeries requests only; the cabinet list request ignores it.
     */
    private String id;
    /**
     * Starts empty, so a userToy request made before setUserToyId sends an empty string.
     */
    private String userToyId = "";

    /**
     * All setup happens here, including view binding, so setOnClickScan and setUserToyId can be
     * called right after construction.
     */
    public DialogToyShare(Context context, String id, String type, long userId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.id = id;
        this.type = type;
        this.userId = userId;

        inflater = LayoutInflater.from(context);

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is kept only to read the screen width in initView.
        display = windowManager.getDefaultDisplay();
        initView();
    }

    public void setUserToyId(String userToyId) {
        this.userToyId = userToyId;
    }

    private void initView() {

        // Inflated with a null parent, so the window attributes set below decide the sheet's size
        // and position.
        view = inflater.inflate(R.layout.dialog_toy_share, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // The scan entry stays visible only when the given user is the stored login and the type
        // is not userToy. For example, with stored 42, given 42 and type "productSeries" it shows;
        // with given 7, or with type "userToy", it is hidden.
        if (userId != getUserId() || "userToy".equals(type)) {
            scan.setVisibility(View.GONE);
        }

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogStyle);

        // Pins the sheet to the bottom edge and stretches it to the full display width, for
        // example 1080 pixels on a 1080-wide screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth();
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(true);


        // Copy link goes through initClick; the four share entries go through initClickShare, each
        // with the sharing library's platform name constant.
        copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initClick("copyLink");
            }
        });
        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initClickShare(QQ.NAME);
            }
        });
        shareWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initClickShare(SinaWeibo.NAME);
            }
        });
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initClickShare(Wechat.NAME);
            }
        });
        shareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initClickShare(WechatMoments.NAME);
            }
        });
    }

    /**
     * Returns this for chaining. From API 23 on, a tap without camera permission asks for it and
     * closes the sheet without calling listener, so the caller has to act on the permission result
     * itself. The context must be an Activity, or the cast in the request fails.
     */
    public DialogToyShare setOnClickScan(final View.OnClickListener listener) {
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] PERMISSION = {Manifest.permission.CAMERA};
                    if (ContextCompat.checkSelfPermission(context, PERMISSION[0]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context, PERMISSION, PERMISSIONS_REQUEST_CALL_STORAGE);
                        dismiss();
                    } else {
                        listener.onClick(view);
                    }
                } else {
                    listener.onClick(view);
                }
            }
        });
        return this;
    }

    /**
     * Closes the sheet first, then fetches the share data asynchronously; name picks the platform
     * that receives the parameters once the server answers.
     */
    private void initClickShare(final String name) {
        dismiss();
        ToyApi api = RetrofitSessionClient.getInstance(context).create(ToyApi.class);
        Call<ShareMomentEntity> shareMomentEntityCall = null;
        // Three-way choice: userToy sends id, userId and userToyId; productSeries sends id and
        // userId; any other type sends only userId.
        if ("userToy".equals(type)) {
            shareMomentEntityCall = api.getUserToyUrl(id, userId + "", userToyId);
        } else if ("productSeries".equals(type)) {
            shareMomentEntityCall = api.getUserProductSeriesInfo(id, userId + "");
        } else {
            shareMomentEntityCall = api.getUserToyCabinetListUrl(userId + "");
        }

        // The callbacks run after the sheet is gone, so outcomes are reported only through logs or
        // a toast.
        shareMomentEntityCall.enqueue(new Callback<ShareMomentEntity>() {
            @Override
            public void onResponse(Call<ShareMomentEntity> call, Response<ShareMomentEntity> response) {
                Log.e("share", "success");
                // Only a non-null body with code 0 leads to a share. Any other code or a null body
                // ends with just a log line; a transport failure also shows a short message.
                if (response.body() != null && response.body().getCode() == 0) {
                    ShareMomentEntity.DataBean dataBean = response.body().getData();
                    Platform.ShareParams sp = new Platform.ShareParams();//微信分享参数类
                    // A null or zero-length content field falls back to the fixed app text.
                    sp.setText((dataBean.getContent() != null && dataBean.getContent().length() > 0) ? dataBean.getContent() : "若吧App,专注潮玩的兴趣分享社区；"); //分享文字
                    sp.setTitle(dataBean.getTitle());  //分享标题
                    // Only a null image URL falls back to the icon URL. An empty string is
                    // passed through as is.
                    if (dataBean.getImg() != null) {
                        sp.setImageUrl(dataBean.getImg());//网络图片rul
                    } else {
                        sp.setImageUrl(RetrofitClient.server() + "/shareLogo/AppIcon.png");//网络图片rul
                    }
                    // The same server URL serves as both the title link and the page link of the
                    // web-page share.
                    sp.setTitleUrl(dataBean.getUrl());//网友点进链接后,可以看到分享内容页面
                    sp.setUrl(dataBean.getUrl());     //网址地址
                    sp.setShareType(Platform.SHARE_WEBPAGE);

                    // The listener only logs the outcome; because the sheet is already closed, an
                    // error or cancel has no visible effect.
                    Platform shareScenic = ShareSDK.getPlatform(name);
                    shareScenic.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Log.e("complete",hashMap.toString());
                            Log.e("share", "oncomplete+"+i);
                            dismiss();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            Log.e("onError",throwable.toString());
                            Log.e("share", "onError");
                        }
                        @Override
                        public void onCancel(Platform platform, int i) {
                            Log.e("onCancel","onCancel");
                            Log.e("share", "onCancel");
                        }
                    });
                    shareScenic.share(sp);//执行分享
                }
            }

            @Override
            public void onFailure(Call<ShareMomentEntity> call, Throwable t) {
                Log.e("share", "failure");
                ToastUtils.showShort(R.string.check_network);
            }
        });

    }

    /**
     * The parameter type names the action, "copyLink" or "browser", and shadows the field, so the
     * request choice below reads this.type explicitly. Any other action value still sends the
     * request but ignores the response.
     */
    private void initClick(final String type) {
        dismiss();
        ToyApi api = RetrofitSessionClient.getInstance(context).create(ToyApi.class);
        Call<ShareMomentEntity> shareMomentEntityCall = null;
        // Same request choice as in initClickShare, driven by the field rather than the parameter.
        if ("userToy".equals(this.type)) {
            shareMomentEntityCall = api.getUserToyUrl(id, userId + "", userToyId);
        } else if ("productSeries".equals(this.type)) {
            shareMomentEntityCall = api.getUserProductSeriesInfo(id, userId + "");
        } else {
            shareMomentEntityCall = api.getUserToyCabinetListUrl(userId + "");
        }

        shareMomentEntityCall.enqueue(new Callback<ShareMomentEntity>() {
            @Override
            public void onResponse(Call<ShareMomentEntity> call, Response<ShareMomentEntity> response) {
                // A non-zero code or a null body ends silently here, with no toast.
                if (response.body() != null && response.body().getCode() == 0) {
                    String url = response.body().getData().getUrl();
                    if ("copyLink".equals(type)) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", url);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort(context.getResources().getString(R.string.copy_link_success));
                        dismiss();
                    } else if ("browser".equals(type)) {
                        // Opens the URL with whichever app handles ACTION_VIEW for it.
                        Uri uri = Uri.parse(url);
                        ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        dismiss();
                    }

                }
            }

            // The dialog is already closed, so a failure is told by a short message.
            @Override
            public void onFailure(Call<ShareMomentEntity> call, Throwable t) {
                ToastUtils.showShort(R.string.check_network);
            }
        });

    }

    /**
     * Reads the login id from the default SPUtils preferences and returns -1 when nothing is
     * stored under "userId", so a dialog built with userId -1 then still counts as the owner.
     */
    public long getUserId() {
        SPUtils spUtils = SPUtils.getInstance();
        return spUtils.getLong("userId", -1);
    }
}
