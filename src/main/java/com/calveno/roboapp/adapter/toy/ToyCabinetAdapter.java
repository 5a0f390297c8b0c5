/*
 * Binds a toy-cabinet card for each series; only series of type "official" get content, while
 * other types get only the cleanup of an earlier background load. For an official series it loads
 * a background bitmap into the card and counts owned products for a progress bar and "owned/total"
 * text. It also picks a white or black hidden star and lists owned products horizontally through
 * ToyCabinetItemAdapter. A tap on an owned product, or a tap on that list that no item takes,
 * opens ToyNanciActivity with the series id, name, user id, user name, draw-box URL and shopping
 * URL.
 */
package com.calveno.roboapp.adapter.toy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.toy.ToyNanciActivity;
import com.calveno.roboapp.entity.toy.ToyCabinetBean;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class ToyCabinetAdapter extends BaseQuickAdapter<ToyCabinetBean.DataBean, BaseViewHolder> {

    /**
     * Sent to ToyNanciActivity as extras; these are 0 and null when a shorter constructor is used.
     */
    private long userId;
    private String userName;

    public ToyCabinetAdapter(int layoutResId, @Nullable List<ToyCabinetBean.DataBean> data) {
        super(layoutResId, data);
    }

    public ToyCabinetAdapter(int layoutResId, @Nullable List<ToyCabinetBean.DataBean> data, long userId) {
        super(layoutResId, data);
        this.userId = userId;
    }

    public ToyCabinetAdapter(int layoutResId, @Nullable List<ToyCabinetBean.DataBean> data, long userId, String userName) {
        super(layoutResId, data);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ToyCabinetBean.DataBean item) {
        // Card views are recycled, so the Glide target from the previous bind is kept as a tag on
        // total_ll and cleared first. Without this, a slow background load for an earlier series
        // could land on this card. The tag key is the view's own id.
        View totalLl = helper.getView(R.id.total_ll);
        Object oldTarget = totalLl.getTag(R.id.total_ll);
        if (oldTarget instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget) oldTarget);
        }
        if ("official".equals(item.getProductSeriesType())) {

            // Sets the loaded bitmap as the card's background. A SimpleTarget is needed because
            // the image goes onto a layout's background rather than into an ImageView.
            SimpleTarget target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    helper.getView(R.id.total_ll).setBackground(new BitmapDrawable(resource));
                }
            };

            // Stored before the load starts, so the next bind of this view can cancel it.
            totalLl.setTag(R.id.total_ll, target);
            Glide.with(mContext).asBitmap().load(RetrofitClient.server() + item.getProductSeriesImageWeChat()).into(target);

            // Owned products are those with a non-null, non-empty user toy list. This list feeds
            // both the progress count and the horizontal list.
            List<ToyCabinetBean.DataBean.ProductListBean> yetOwnlist = new ArrayList<>();

            boolean isShowHidden = false;
            for (int i = 0; i < item.getProductList().size(); i++) {
                if (item.getProductList().get(i).getUserToyList() != null && item.getProductList().get(i).getUserToyList().size() > 0) {
                    yetOwnlist.add(item.getProductList().get(i));
                }
                // The hidden star turns white as soon as any owned product has type "0"; otherwise
                // it stays black.
                if ("0".equals(item.getProductList().get(i).getProductType()) && item.getProductList().get(i).getUserToyList() != null && item.getProductList().get(i).getUserToyList().size() > 0) {
                    isShowHidden = true;
                }
            }

            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            // Example: 3 owned out of 8 products gives progress 3 of max 8 and the text "3/8". An
            // empty productList gives max 0 and "0/0".
            progressBar.setMax(item.getProductList().size());
            progressBar.setProgress(yetOwnlist.size());

            TextView progress_tv = helper.getView(R.id.progress_tv);
            progress_tv.setText(yetOwnlist.size() + "/" + item.getProductList().size());

            ImageView hiddenStar = helper.getView(R.id.hidden_star);
            if (isShowHidden) {
                hiddenStar.setImageResource(R.mipmap.star_white);
            } else {
                hiddenStar.setImageResource(R.mipmap.star_black);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            ToyCabinetItemAdapter toyCabinetItemAdapter = new ToyCabinetItemAdapter(R.layout.item_toy_cabinet_middle_toy, yetOwnlist);

            RecyclerView recyclerView = helper.getView(R.id.recycler);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(toyCabinetItemAdapter);

            // Only a single tap-up acts. onDown returns false, so the down event is left to the
            // RecyclerView's own touch handling and horizontal scrolling keeps working.
            final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {

                @Override
                public boolean onDown(MotionEvent motionEvent) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent motionEvent) {
                }

                // Fires for a tap that does not move past the touch slop; returning true marks the
                // up event as consumed.
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    Intent intent1 = new Intent(mContext, ToyNanciActivity.class);
                    intent1.putExtra("productSeriesId", item.getProductSeriesId());
                    intent1.putExtra("productSeriesName", item.getProductSeriesName());
                    intent1.putExtra("userId", userId);
                    intent1.putExtra("userName", userName);
                    intent1.putExtra("drawBoxUrl", item.getDrawBoxUrl());
                    intent1.putExtra("shoppingUrl", item.getShoppingUrl());
                    mContext.startActivity(intent1);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {

                }

                @Override
                public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return false;
                }
            });
            //单击列表空白区域时同样打开系列详情
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });

            // Set on each bind and capturing this item, so a tap on any owned product opens the
            // whole series rather than that product; the position is not used.
            toyCabinetItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, ToyNanciActivity.class);
                    intent.putExtra("productSeriesId", item.getProductSeriesId());
                    intent.putExtra("productSeriesName", item.getProductSeriesName());
                    intent.putExtra("userId", userId);
                    intent.putExtra("userName", userName);
                    intent.putExtra("drawBoxUrl", item.getDrawBoxUrl());
                    intent.putExtra("shoppingUrl", item.getShoppingUrl());
                    mContext.startActivity(intent);
                }
            });

        }

    }
}
