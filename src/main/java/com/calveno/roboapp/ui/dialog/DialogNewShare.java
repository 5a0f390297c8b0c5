/*
 * Shows a full-width bottom sheet for one item, given by id and type, that shares it to four
 * platforms through ShareSDK, copies its link, or opens it in a browser. The constructor inflates
 * the layout, lets ButterKnife fill the view fields, sizes the window and wires each button. Every
 * action first asks the session Retrofit client for the item's share data. It picks the endpoint
 * from type, sends the user id stored in SPUtils, and acts only when the response body carries
 * code 0. The setOnclick methods swap a button's built-in action for a caller's listener.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogNewShare extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private View view;
    private Display display;
    /**
     * Item id sent to the share endpoint as decimal text; for example, 42L becomes "42".
     */
    private Long id;
    /**
     * Chooses the endpoint: exactly "circle" uses getMomentUrl, and any other value, null
     * included, uses getMomentWithSerialUrl.
     */
    private String type;
    /**
     * The button fields are package-visible so DialogNewShare_ViewBinding can assign them. They
     * stay null until ButterKnife.bind runs in initView.
     */
    LinearLayout shareQq;

    LinearLayout shareWx;

    LinearLayout shareWxCircle;

    LinearLayout shareWb;

    LinearLayout copyLink;

    LinearLayout browser;

    TextView dialogCancel;


    /**
     * The default display must be read before initView, which uses its width for the window.
     */
    public DialogNewShare(Context context, Long id, String type) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.id = id;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.dialog_serial_share, null);
        setContentView(view);
        // Must come before any listener is set below, since it fills the fields that would
        // otherwise still be null.
        ButterKnife.bind(this,view);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with the display's full width places the dialog as a sheet along the
        // screen's lower edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth(); // 设置宽度
        lp.alpha = 1.0f; // 设置透明度
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);

        // Copy-link and browser share one request path and differ only in the action string passed
        // to initClick.
        copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClick("copyLink");
            }
        });

        browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClick("browser");
            }
        });

        // Each share button passes its platform's ShareSDK name constant, and initClickShare looks
        // the platform up by that name.
        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClickShare(QQ.NAME);
            }
        });

        shareWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClickShare(SinaWeibo.NAME);
            }
        });

        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClickShare(Wechat.NAME);
            }
        });

        shareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClickShare(WechatMoments.NAME);
            }
        });

    }

    /**
     * Fetches the share URL, then hands a webpage share to ShareSDK for the named platform. A
     * network failure shows a short message; a null body or a nonzero code does nothing. In both
     * cases the dialog stays open.
     */
    private void initClickShare(String platform) {
        MomentApi momentApi = RetrofitSessionClient.getInstance(context).create(MomentApi.class);
        // String concatenation turns the stored long into text, e.g. 1057 becomes "1057", and a
        // missing id gives "-1".
        String userId = "" + getUserId();
        Call<ShareMomentEntity> call;
        if ("circle".equals(type))
            call = momentApi.getMomentUrl(String.valueOf(id), userId);
        else
            call = momentApi.getMomentWithSerialUrl(String.valueOf(id), userId);

        // The request runs asynchronously and the dialog stays shown while it is in flight, so a
        // second tap starts a second request.
        call.enqueue(new Callback<ShareMomentEntity>() {
            @Override
            public void onResponse(Call<ShareMomentEntity> call, Response<ShareMomentEntity> response) {
                if (response.body() == null || response.body().getCode() != 0) return;

                ShareMomentEntity.DataBean momentData = response.body().getData();

                Platform.ShareParams sp = new Platform.ShareParams();
                // Null or empty content falls back to a fixed default text, so the share never
                // goes out with empty body text.
                String text = (momentData.getContent() != null && momentData.getContent().length() > 0) ? momentData.getContent() : "若吧App,专注潮玩的兴趣分享社区；";
                sp.setText(text);
                sp.setTitle(momentData.getTitle());
                if (momentData.getImg() != null) {
                    sp.setImageUrl(momentData.getImg());
                } else {
                    // Without an image from the server, the server's icon URL is used.
                    sp.setImageUrl(RetrofitClient.server() + "/shareLogo/AppIcon.png");
                }
                // The same page URL serves as both the title link and the shared link.
                sp.setTitleUrl(momentData.getUrl());
                sp.setUrl(momentData.getUrl());
                // Webpage type sends these parameters as a link to the URL rather than as plain
                // text or a lone image.
                sp.setShareType(Platform.SHARE_WEBPAGE);

                Platform pf = ShareSDK.getPlatform(platform);
                // Only a completed share closes the dialog. Errors and cancels are just logged,
                // and the sheet stays open for another try.
                pf.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.e("complete", hashMap.toString());
                        Log.e("share", "oncomplete+" + i);
                        dismiss();

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.e("onError", throwable.toString());
                        Log.e("share", "onError");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.e("onCancel", "onCancel");
                        Log.e("share", "onCancel");
                    }
                });
                pf.share(sp);

            }

            @Override
            public void onFailure(Call<ShareMomentEntity> call, Throwable t) {
                // A failed request leaves the dialog open and asks the user to check the network.
                Log.e("share", "onFailure", t);
                ToastUtils.showShort(R.string.check_network);
            }
        });
    }


    /**
     * The parameter type names the action, copyLink or browser, and shadows the field. The field
     * is therefore read as this.type to pick the endpoint.
     */
    private void initClick(final String type) {
        MomentApi momentApi = RetrofitSessionClient.getInstance(context).create(MomentApi.class);
        String userId = "" + getUserId();
        Call<ShareMomentEntity> call;
        if ("circle".equals(this.type))
            call = momentApi.getMomentUrl(String.valueOf(id), userId);
        else
            call = momentApi.getMomentWithSerialUrl(String.valueOf(id), userId);

        call.enqueue(new Callback<ShareMomentEntity>() {
            @Override
            public void onResponse(Call<ShareMomentEntity> call, Response<ShareMomentEntity> response) {
                if (response.body() == null || response.body().getCode() != 0) return;

                String url = response.body().getData().getUrl();
                // Any action other than these two still fetches the URL but does nothing with it,
                // and the dialog stays open.
                if ("copyLink".equals(type)) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the URL on the clipboard as plain text; "Label" is only the clip's
                    // description, not its content.
                    ClipData mClipData = ClipData.newPlainText("Label", url);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort(context.getResources().getString(R.string.copy_link_success));
                    dismiss();
                } else if ("browser".equals(type)) {
                    Uri uri = Uri.parse(url);
                    // Opens the URL with an ACTION_VIEW intent, so the system chooses the app that
                    // handles it.
                    ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<ShareMomentEntity> call, Throwable t) {
                Log.e("share", "onFailure", t);
                ToastUtils.showShort(R.string.check_network);
             }
        });

    }

    /**
     * Reads the long stored under "userId" in the default SPUtils store, or -1 when none is
     * stored.
     */
    public long getUserId() {
        SPUtils spUtils = SPUtils.getInstance();
        return spUtils.getLong("userId", -1);
    }

    /**
     * Replaces the listener set in initView, so the button calls only the caller's listener and no
     * longer fetches or shares. Returns this for chaining.
     */
    public DialogNewShare setOnclickQQ(final View.OnClickListener listener) {
        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public DialogNewShare setOnclickWb(final View.OnClickListener listener) {
        shareWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public DialogNewShare setOnclickWx(final View.OnClickListener listener) {
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Same replacement as setOnclickQQ, applied to shareWxCircle; the other two setters do the
     * same for shareWb and shareWx.
     */
    public DialogNewShare setOnclickWxCircle(final View.OnClickListener listener) {
        shareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Called by the cancel view's listener in DialogNewShare_ViewBinding. It only dismisses and
     * sends no request.
     */
    public void onViewClicked() {
        this.dismiss();
    }
}
