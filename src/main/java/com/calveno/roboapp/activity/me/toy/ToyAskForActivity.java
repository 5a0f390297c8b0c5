/*
 * Shows the ask-for-toy layout with only its background filled. After binding, initView loads the
 * bundled toy_bg image through Glide as a bitmap, blurs and colour-filters it with
 * BlurTransColorFilterFormation, and sets the result as bgLinear's background. No toy data is
 * loaded, and bgLinear is the only view this class binds.
 */
package com.calveno.roboapp.activity.me.toy;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class ToyAskForActivity extends BaseActivity {
    @BindView(R.id.bg_linear)
    LinearLayout bgLinear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_toy);
        // Binding must happen before initView, because the Glide callback writes to bgLinear.
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {

        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> arg1) {
                 // This runs when Glide delivers the transformed bitmap; if the load fails, the
                 // empty onLoadFailed leaves the layout's own background unchanged.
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
        // The blur transform is applied to the request before loading, so target only ever
        // receives the filtered bitmap.
        apply.apply(bitmapTransform(new BlurTransColorFilterFormation()))
                .load(R.mipmap.toy_bg)
                .into(target);
    }
}
