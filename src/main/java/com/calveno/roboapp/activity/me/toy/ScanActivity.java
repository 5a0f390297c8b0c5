/*
 * Shows one toy's record, looked up either from a scanned code or from a code passed along with an
 * askId, and lets the user activate, share, ask for or hand over that toy. onCreate binds the
 * views, builds the session-based ToyApi and reads the user id, then starts the blurred background
 * load and the toyAnalysis lookup. A successful lookup stores the reply in the shared data field
 * and draws it through initViewData, which also decides which action buttons appear. The share,
 * ask-for and agree actions all read data and its first user toy entry, so they rely on a lookup
 * having succeeded first. Activation and agree replace data with the server's answer and redraw
 * the screen.
 */
package com.calveno.roboapp.activity.me.toy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.customize.LinkAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.toy.ToyScanBean;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.ToyApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.dialog.DialogToyShare;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.toy_img)
    ImageView toyImg;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.identity_number)
    TextView identityNumber;
    @BindView(R.id.activation_date)
    TextView activationDate;
    @BindView(R.id.bg_linear)
    LinearLayout bgLinear;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.have_tv)
    TextView haveTv;
    @BindView(R.id.defeat_tv)
    TextView defeatTv;
    @BindView(R.id.share_btn)
    QMUIRoundButton shareBtn;
    @BindView(R.id.activation_btn)
    QMUIRoundButton activationBtn;
    @BindView(R.id.ask_for_btn)
    QMUIRoundButton askForBtn;
    @BindView(R.id.agree_btn)
    QMUIRoundButton agreeBtn;
    /**
     * Created in onCreate before initIntent runs, because initIntent enqueues its lookup through
     * it straight away.
     */
    ToyApi toyApi;
    /**
     * Null until a lookup returns code 0, and replaced by successful activation and trade replies;
     * toShare, askFor and agreeAskFor dereference it without a null check.
     */
    ToyScanBean.DataBean data;
    /**
     * Starts as the "scan" extra; on the scan path it is cut down to the text after "?c=", and
     * that value is what toyAnalysis and activationToy receive.
     */
    String toyCode;
    /**
     * Read once in onCreate and sent as a decimal string; several other calls read getUserId_2()
     * again instead of using this field.
     */
    long userId;
    /**
     * Null means the screen was opened from a scan; otherwise initViewData compares it with the
     * current user id, and agreeAskFor sends it as requestTargetUserId.
     */
    String askId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_toy);
        ButterKnife.bind(this);
        // This must come before initIntent, since initIntent calls toyApi and would fail on a null
        // field.
        toyApi = RetrofitSessionClient.getInstance(this).create(ToyApi.class);
        userId = getUserId_2();
        initView();
        initIntent();
    }

    private void initView() {
        // Receives the finished bitmap and sets it as bgLinear's background; a failed load leaves
        // the layout's own background in place.
        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> arg1) {
                bgLinear.setBackground(new BitmapDrawable(bitmap));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {

            }
        };

        RequestBuilder<Bitmap> apply = Glide.with(this)
                .asBitmap();
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.toy_bg)
                .placeholder(R.mipmap.toy_bg)
                .centerCrop();
        // The bundled toy_bg image is blurred and colour-filtered by BlurTransColorFilterFormation
        // before it reaches target.
        apply.apply(bitmapTransform(new BlurTransColorFilterFormation()))
                .load(R.mipmap.toy_bg)
                .into(target);


    }

    private void initIntent() {
        Intent intent = getIntent();
        toyCode = intent.getStringExtra("scan");
        askId = intent.getStringExtra("askId");
        // With an askId present, the "scan" extra is already a bare toy code and is sent
        // unchanged.
        if (askId == null) {
            //无askId则为扫描
            int start = toyCode.indexOf("?c=");
            if (start == -1) {
                Toast.makeText(this, "无法识别玩具", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            toyCode = toyCode.substring(start + 3, toyCode.length());
        }
        // The lookup runs asynchronously, so the fields stay empty until onResponse calls
        // initViewData.
        toyApi.toyAnalysis(toyCode, userId + "").enqueue(new Callback<ToyScanBean>() {
            @Override
            public void onResponse(Call<ToyScanBean> call, Response<ToyScanBean> response) {
                if (response.body() != null) {
                    // Code 0 stores and draws the data, while codes 2, 3 and 4 each show their own
                    // message and close the screen.
                    if (response.body().getCode() == 0) {
                        data = response.body().getData();
                        initViewData(data);

                    } else if (response.body().getCode() == 2) {
                        Toast.makeText(ScanActivity.this, "玩具激活未验证，请联系客服人员 ", Toast.LENGTH_LONG).show();
                        finish();
                    } else if (response.body().getCode() == 3) {
                        Toast.makeText(ScanActivity.this, "玩具未激活，请联系客服人员", Toast.LENGTH_LONG).show();
                        finish();
                    } else if (response.body().getCode() == 4) {
                        Toast.makeText(ScanActivity.this, "失败！无效二维码,请核实 ", Toast.LENGTH_LONG).show();
                        finish();
                    }
                } else {
                    // A null body, which Retrofit returns for an unsuccessful HTTP status, is
                    // treated as an unrecognised toy and closes the screen.
                    Toast.makeText(ScanActivity.this, "无法识别玩具", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ToyScanBean> call, Throwable t) {
            }
        });
    }

    /**
     * Everything is read from the first entry of getUserToyList, so a non-null result must carry
     * at least one entry. Null data is ignored. Which buttons appear depends on whether the toy is
     * activated and who owns it. An answer after the screen has closed draws nothing.
     */
    private void initViewData(ToyScanBean.DataBean data) {
        if (data == null || isDestroyed()) {
            return;
        }
        ToyScanBean.DataBean.UserToyListBean user = data.getUserToyList().get(0);
        // The birthday is formatted by TimeUtils and written on both the activated and the
        // unactivated path.
        String s = TimeUtils.formateTimeYYYY_MM_DD(user.getBirthday());
        birthday.setText(s);
        //如果激活时间为空
        if (user.getActivationTime() == null) {

            // For an unactivated toy, only the "not activated" text and the activation button are
            // set; the ranking lines and the other buttons keep whatever state the layout or an
            // earlier draw gave them.
            activationDate.setText(R.string.no_activation);
            activationBtn.setVisibility(View.VISIBLE);
        } else {
            // Once the toy is activated, this line shows the acquire time, not the activation
            // time.
            activationDate.setText(TimeUtils.formateTimeYYYY_MM_DD(user.getAcquireTime()));
            String have;
            //是我自己的实体
            if ((getUserId_2() + "").equals(user.getUserId())) {
                // The owner gets a ranking line without a name; anyone else sees the owner's
                // display name as the first format argument.
                have = String.format(getString(R.string.ranking_activation_toy_no_name), user.getHaveRankings(), data.getProductName());
            } else {
                have = String.format(getString(R.string.ranking_activation_toy), user.getDisplayName(), user.getHaveRankings(), data.getProductName());
            }
            haveTv.setText(have);
            haveTv.setVisibility(View.VISIBLE);
            // The text is built by concatenation, for example a ratio of 80 gives the defeat
            // prefix, then "80", then the percent suffix.
            defeatTv.setText(getString(R.string.defeat_toy_percent) + user.getRankingRatio() + getString(R.string.percent_have));
            defeatTv.setVisibility(View.VISIBLE);
            if ((getUserId_2() + "").equals(user.getUserId())) {
                // On the user's own toy, an askId other than their own id means another user has
                // asked for it, so the agree button replaces ask-for; a null or matching askId
                // shows share instead.
                if (askId != null && !askId.equals(getUserId_2() + "")) {//被别人askFor
                    agreeBtn.setVisibility(View.VISIBLE);
                    askForBtn.setVisibility(View.GONE);
                } else//是自己
                {
                    shareBtn.setVisibility(View.VISIBLE);
                    agreeBtn.setVisibility(View.GONE);
                }
            } else//别人的
            {
                // On someone else's activated toy, only ask-for is offered.
                askForBtn.setVisibility(View.VISIBLE);
                agreeBtn.setVisibility(View.GONE);
            }
        }
        identityNumber.setText(user.getIdentityCoding());
        // The product image path is appended to the server address.
        Glide.with(this).load(RetrofitClient.server() + data.getProductImageHave()).into(toyImg);
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }

    /**
     * Share and activation use one handler, which tells them apart by the clicked view's id.
     */
    @OnClick({R.id.share_btn, R.id.activation_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_btn:
                toShare();
                break;
            case R.id.activation_btn:
                initActivation();
                break;
        }
    }

    private void toShare() {
        // The dialog gets the product id, the "userToy" tag and the user id, plus the first
        // entry's userToyId, so data must already hold a successful lookup.
        DialogToyShare dialog = new DialogToyShare(this, data.getProductId(), "userToy", userId);
        dialog.setUserToyId(data.getUserToyList().get(0).getUserToyId());
        dialog.show();
    }

    private void initActivation() {
        // Activation reuses the toyCode from initIntent. On code 0 it replaces data, swaps the
        // activation button for share, and redraws through initViewData.
        toyApi.activationToy(toyCode, getUserId_2() + "").enqueue(new Callback<ToyScanBean>() {
            @Override
            public void onResponse(Call<ToyScanBean> call, Response<ToyScanBean> response) {
                // A null body returns without any message, unlike other codes and network
                // failures, which show action_failed.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    data = response.body().getData();
                    activationBtn.setVisibility(View.GONE);
                    shareBtn.setVisibility(View.VISIBLE);
                    initViewData(response.body().getData());
                } else
                    Toast.makeText(ScanActivity.this, getString(R.string.action_failed), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<ToyScanBean> call, Throwable t) {
                Toast.makeText(ScanActivity.this, getString(R.string.action_failed), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Builds a LinkAttachment that carries the title, the current user's id as askId, the toy's
     * code and its product image path. It sends the attachment as a custom one-to-one message to
     * the owner's IM account, then opens that chat.
     */
    public void askFor() {
        String productName = data.getProductName();
        UserinfoEntity userinfoEntity = UserManager.getSingleton().getUserinfoEntity();

        String myName = userinfoEntity.getDisplay_name();
        LinkAttachment attachment = new LinkAttachment();
        attachment.setTitle(getString(R.string.wants_your) + productName);
        attachment.setAskId(userinfoEntity.getId() + "");
        attachment.setToyCode(data.getUserToyList().get(0).getToyCode());
        // The image path is stored as the server returned it, without the server prefix that
        // initViewData adds when loading toyImg.
        attachment.setImageUrl(data.getProductImageHave());
        String imAccId = data.getUserToyList().get(0).getImAccId();
        // The attachment's title doubles as the message's push text.
        IMMessage message = MessageBuilder.createCustomMessage(
                imAccId,        // 对方帐号
                SessionTypeEnum.P2P,                   // 聊天类型，单聊或群组
                attachment.getTitle(),                          // 自定义内容消息的推送内容
                attachment                           // 自定义附件
        );

        message.setAttachment(attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        NimUIKit.startP2PSession(this, imAccId);

    }

    /**
     * Sends a trade request naming the current user as requestUserId, the asking user's id from
     * askId as requestTargetUserId, and the first entry's userToyId.
     */
    public void agreeAskFor() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("requestUserId", getUserId_2());
        map.put("requestTargetUserId", askId);
        map.put("userToyId", data.getUserToyList().get(0).getUserToyId());
        toyApi.userToyTrade(map).enqueue(new Callback<ToyScanBean>() {
            @Override
            public void onResponse(Call<ToyScanBean> call, Response<ToyScanBean> response) {
                // A null body or any non-zero code counts as failure; on success the reply
                // replaces data, a give_success toast shows and the screen is redrawn.
                if (response.body() == null || response.body().getCode() != 0) {
                    Toast.makeText(ScanActivity.this, getString(R.string.action_failed), Toast.LENGTH_LONG).show();
                } else {
                    data = response.body().getData();
                    Toast.makeText(ScanActivity.this, getString(R.string.give_success), Toast.LENGTH_LONG).show();
                    initViewData(data);
                }
            }

            @Override
            public void onFailure(Call<ToyScanBean> call, Throwable t) {
                Toast.makeText(ScanActivity.this, getString(R.string.action_failed), Toast.LENGTH_LONG).show();

            }
        });
    }

}
