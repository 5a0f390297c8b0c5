/*
 * Shows a cover page for one serial passed in through the launching Intent: its name, its
 * description, a rounded cover image and a blurred copy of the same image as the page background.
 * onCreate inflates the layout, binds the views through ButterKnife, reads the entity and calls
 * initView, which fills the texts and starts two separate Glide loads. If the blurred load fails,
 * a blurred local default image is loaded instead.
 */
package com.calveno.roboapp.activity.moment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.Moment.SerialDetailEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.MyGlideRequest;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;
import com.calveno.roboapp.utils.MyStringUtils;

public class SerialCoverActivity extends BaseActivity {

    /**
     * These are set by SerialCoverActivity_ViewBinding during ButterKnife.bind and set back to
     * null by its unbind; they are package-private so that class can assign them.
     */
    ImageView imgClose;
    QMUIRadiusImageView imgCover;
    TextView tvName;
    TextView tvIntroduce;
    LinearLayout linearBac;

    private SerialDetailEntity.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_cover);
        // This must come after setContentView, because binding looks the views up in the inflated
        // layout and fails on any missing required id.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra gives null, and initView then returns at once; an extra of another
        // Serializable type throws ClassCastException here.
        data = (SerialDetailEntity.DataBean) intent.getSerializableExtra("data");
        initView();
    }

    private void initView() {
        if (data == null) {
            return;
        }
        tvName.setText(data.getName());
        if (MyStringUtils.isEmpty(data.getDescription())) {
            tvIntroduce.setText(R.string.not_introduce);
        } else {
            tvIntroduce.setText(data.getDescription());
        }
        RequestOptions requestOptions = new MyGlideRequest().getRequest(R.mipmap.default_image);
        // The URL is the RetrofitClient server base followed by the avatar path, which is the same
        // string the background load uses below.
        Glide.with(this).load(RetrofitClient.server() + data.getAvatar()).apply(requestOptions).into(imgCover);
        // Blurred copy of the avatar as the page background; falls back to the default image on failure
        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                linearBac.setBackground(new BitmapDrawable(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Only the bundled image is tried after a failure, so the network image gets no
                // second attempt.
                Log.e("onLoadFailed", "onLoadFailed");
                SimpleTarget target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        linearBac.setBackground(new BitmapDrawable(resource));
                    }
                };
                new RequestOptions().error(R.mipmap.default_circle_bac)
                        .placeholder(R.mipmap.default_circle_bac)
                        .centerCrop();
                Glide.with(SerialCoverActivity.this).asBitmap()
                        .apply(RequestOptions.bitmapTransform(new BlurTransColorFilterFormation()))
                        .load(R.mipmap.default_circle_bac)
                        .into(target);
            }
        };
        new RequestOptions().error(R.mipmap.default_circle_bac)
                .placeholder(R.mipmap.default_circle_bac)
                .centerCrop();
        // The image is loaded as a Bitmap so SimpleTarget<Bitmap> receives it; the blur
        // transformation runs before onResourceReady.
        Glide.with(this).asBitmap()
                .apply(RequestOptions.bitmapTransform(new BlurTransColorFilterFormation()))
                .load(RetrofitClient.server() + data.getAvatar())
                .into(target);
    }

    /**
     * The binding calls this on an img_close click. overridePendingTransition must directly follow
     * finish so this screen leaves with slide_footer_down while the screen underneath shows with
     * no animation (0).
     */
    void setImgClose() {
        finish();
        overridePendingTransition(0, R.anim.slide_footer_down);
    }
}
