/*
 * Shows a user's activated toys of one product in a horizontal gallery over a blurred background,
 * and lets the viewer share a toy or leave a wish message for its owner. onCreate binds the views,
 * creates the ToyApi client, starts the background image load and then requests the product info.
 * The gallery, title and adapter are set up only when that request succeeds, so data stays null
 * until then. Selecting a gallery item stores selectPosition and fills the bottom text for that
 * toy. The share and ask-for buttons read data and the selected position, so they rely on the
 * request having completed.
 */
package com.calveno.roboapp.activity.me.toy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.toy.ToyScanBean;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.ToyApi;
import com.calveno.roboapp.ui.GalleryView.CardScaleHelper;
import com.calveno.roboapp.ui.GalleryView.Utils.util.ToastUtils;
import com.calveno.roboapp.ui.dialog.DialogToyShare;
import com.calveno.roboapp.ui.dialog.DialogWantsToy;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToyShowActivity extends BaseActivity {

    /**
     * Created once in onCreate and used for the product info request; wantsToy builds its own
     * client instead.
     */
    ToyApi toyApi;
    ImageView imgBack;
    TextView tvTitle;
    Gallery gallery;
    TextView haveTv;
    QMUIRoundButton askForBtn;
    QMUIRoundButton shareBtn;
    LinearLayout bgLinear;


    /**
     * Index of the gallery item last reported as selected; toShare uses it to pick the toy id.
     */
    private int selectPosition = 0;
    /**
     * Null until findUserProductInfo succeeds.
     */
    private ToyScanBean.DataBean data;
    private CardScaleHelper mCardScaleHelper;
    private String requestTargetUserId;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toy_show);
        ButterKnife.bind(this);
        toyApi = RetrofitSessionClient
                .getInstance(this)
                .create(ToyApi.class);
        initView();

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        requestTargetUserId = intent.getStringExtra("requestTargetUserId");
        String productId = intent.getStringExtra("productId");
        userName = intent.getStringExtra("userName");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("requestUserId", getUserId_2());
        // Sent as the String read from the launching intent.
        paramsMap.put("requestTargetUserId", requestTargetUserId);
        paramsMap.put("productId", productId);
        toyApi.findUserProductInfo(paramsMap)
                .enqueue(new Callback<ToyScanBean>() {
                    @Override
                    public void onResponse(Call<ToyScanBean> call, Response<ToyScanBean> response) {
                        // A null body, a non-zero code or a network failure leave the gallery
                        // unset; failures are only logged.
                        if (response.body() == null) return;
                        ToyScanBean body = response.body();
                        if (body.getCode() == 0) {
                            data = body.getData();
                            initRecyclerView();
                        }
                    }

                    @Override
                    public void onFailure(Call<ToyScanBean> call, Throwable t) {
                        Log.e("toyapp", "" + t.toString());
                    }
                });
    }

    private void initRecyclerView() {

        // Without a user name the title uses the mine string; otherwise the name is prefixed to
        // the product name.
        if (userName == null) {
            tvTitle.setText(getString(R.string.mine) + data.getProductName());
        } else {
            tvTitle.setText(userName + "的" + data.getProductName());
        }


        // Looks the gallery up again by the same id the binding used, and replaces the bound field
        // with the result.
        gallery = (Gallery)this.findViewById(R.id.recyclerView);
        GalleryAdapter adapter = new GalleryAdapter(this, data);
        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //当选项被选中时触发，从0开始，position代表每个选项的索引
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored so that toShare acts on the same toy the bottom text describes.
                selectPosition = position;
                initBottomData(data, position);
            }

            //当什么都不选时触发
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initBottomData(ToyScanBean.DataBean data, int i) {
        // The gallery position is used directly as an index into the user toy list; for example,
        // position 2 reads the third toy and its ranking number.
        ToyScanBean.DataBean.UserToyListBean userToyListBean = data.getUserToyList().get(i);
        // The format string receives the toy's ranking first and the product name second.
        String cutTitleWithNo = String.format(getString(R.string.ranking_activation_toy_no_name), userToyListBean.getHaveRankings(), data.getProductName());
        haveTv.setText(cutTitleWithNo);
        // The current user id is turned into a String to compare with the toy owner's id, and the
        // ask-for button is shown only for a toy owned by someone else.
        if (!((getUserId_2()) + "").equals(userToyListBean.getUserId())) {
            askForBtn.setVisibility(View.VISIBLE);
        }
    }


    public void toShare() {

        // The dialog is built for the product with the first toy's owner parsed as a long, while
        // the toy id it sends comes from the selected position. parseLong throws if that owner id
        // is not numeric.
        DialogToyShare dialogToyShare = new DialogToyShare(this, data.getProductId(), "userToy", Long.parseLong(data.getUserToyList().get(0).getUserId()));
        String userToyId = data.getUserToyList().get(selectPosition).getUserToyId();
        dialogToyShare.setUserToyId(userToyId);
        dialogToyShare.show();
    }

    private void initView() {

        tvTitle.setTextColor(getResources().getColor(R.color.white));

        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bgLinear.setBackground(new BitmapDrawable(resource));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }
        };
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.toy_bg)
                .placeholder(R.mipmap.toy_bg)
                .centerCrop();
        // Loads the bundled background resource as a bitmap through the blur filter transformation
        // and sets it on bgLinear; a failed load leaves the background as it was.
        BlurTransColorFilterFormation filterFormation = new BlurTransColorFilterFormation();
        RequestBuilder<Bitmap> apply = Glide.with(this)
                .asBitmap()
                .apply(RequestOptions.bitmapTransform(filterFormation));
        apply.load(R.mipmap.toy_bg).into(simpleTarget);
    }

    public void onViewClicked() {
        this.finish();
    }

    void setAskForBtn() {

        // Reads the gallery's own selected position here, whereas toShare uses selectPosition.
        int selectedItemPosition = gallery.getSelectedItemPosition();
        ToyScanBean.DataBean.UserToyListBean toy = data.getUserToyList().get(selectedItemPosition);
        new DialogWantsToy(this, new DialogWantsToy.GetEditContent() {
            @Override
            public void getEditText(String content) {

                // Empty input only shows a toast. Otherwise the message is sent for the selected
                // toy, and the avatar path is appended to the server address.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(ToyShowActivity.this, R.string.null_content);
                } else {
                    wantsToy(content, toy.getUserToyId());
                }
            }
        }).setImageHeader(RetrofitClient.server() + toy.getAvatar())
                .setName(toy.getDisplayName())
                .show();

    }

    /**
     * Sends the message for one toy to the target user and shows a success or failure toast based
     * on the response code; a null body or a network failure shows nothing.
     */
    private void wantsToy(String content, String userToyId) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("requestUserId", getUserId_2());
        paramsMap.put("requestTargetUserId", requestTargetUserId);
        paramsMap.put("userToyId", userToyId);
        paramsMap.put("content", content);

        RetrofitSessionClient
                .getInstance(this)
                .create(ToyApi.class)
                .wantsToy(paramsMap)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) return;
                        if (response.body().getCode() == 0) {
                            ToastUtils.show(ToyShowActivity.this, R.string
                                    .success_leave_message);
                        } else {
                            ToastUtils.show(ToyShowActivity.this, R.string
                                    .fail_leave_message);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

                    }
                });
    }

}
