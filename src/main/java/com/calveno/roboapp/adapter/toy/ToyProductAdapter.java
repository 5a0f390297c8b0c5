/*
 * Binds one product tile in a series: copy-count badge, name, owned or not-owned image, an
 * underlined count of users who want it, and a want button. Clicks on the wants count and the
 * image, and on the want button when isOther is set, go to the adapter's item-child click
 * listener.
 */
package com.calveno.roboapp.adapter.toy;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.toy.ToyProductBean;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.List;

public class ToyProductAdapter extends BaseQuickAdapter<ToyProductBean.DataBean, BaseViewHolder> {

    /**
     * When true, the want button is registered for clicks and shown for products with a non-empty
     * user toy list. When false, the button is always hidden.
     */
    private boolean isOther = false;

    public ToyProductAdapter(int layoutResId, @Nullable List<ToyProductBean.DataBean> data, boolean isOther) {
        super(layoutResId, data);
        this.isOther = isOther;
    }

    @Override
    protected void convert(BaseViewHolder helper, ToyProductBean.DataBean item) {

        // The badge text caps at "99+", and the badge shows only above one copy. For example, 150
        // copies show "99+", while 1 copy shows no badge.
        if (item.getUserToyList().size() > 99) {
            helper.setText(R.id.tv_num_nanci, "99+");
        } else {
            helper.setText(R.id.tv_num_nanci, String.valueOf(item.getUserToyList().size()));
        }

        if (item.getUserToyList().size() > 1) {
            helper.setGone(R.id.tv_num_nanci, true);
        } else {
            helper.setGone(R.id.tv_num_nanci, false);
        }

        int wantsCount = item.getUserWantsCount();

        helper.setText(R.id.tv_nanci_name, item.getProductName());

        // The image variant follows ownership: a non-empty user toy list loads the owned image,
        // otherwise the not-owned one. Both variants use the same default icon while loading and
        // on error.
        if (item.getUserToyList().size() > 0) {
            Glide.with(mContext).load(RetrofitClient.server() + item.getProductImageHave())
                    .apply(new RequestOptions().dontAnimate().placeholder(R.mipmap.icon_nanci_default).error(R.mipmap.icon_nanci_default))
                    .into((ImageView) helper.getView(R.id.img_nanci));
        } else {
            Glide.with(mContext).load(RetrofitClient.server() + item.getProductImageLose())
                    .apply(new RequestOptions().dontAnimate().placeholder(R.mipmap.icon_nanci_default).error(R.mipmap.icon_nanci_default))
                    .into((ImageView) helper.getView(R.id.img_nanci));

            helper.setText(R.id.tv_num_person,
                    String.format(mContext.getResources().getString(R.string.count_wants_toy), wantsCount));
        }

        // The wants count is set on every tile, owned or not, by formatting the user wants count
        // into the count_wants_toy string.
        helper.setText(R.id.tv_num_person,
                String.format(mContext.getResources().getString(R.string.count_wants_toy), wantsCount));

        TextView textView = helper.getView(R.id.tv_num_person);
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be switched back on in the next line.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
        helper.addOnClickListener(R.id.tv_num_person);

        if (isOther) {
            helper.addOnClickListener(R.id.btn_want);
            if (item.getUserToyList().size() > 0) {
                helper.setGone(R.id.btn_want, true);
                helper.setBackgroundRes(R.id.btn_want, R.mipmap.icon_btn_wants);
            } else {
                helper.setGone(R.id.btn_want, false);
            }
        } else {
            helper.setGone(R.id.btn_want, false);
        }

        helper.addOnClickListener(R.id.img_nanci);
    }
}
