/*
 * Shows each serial as a row with a cover image, name, description and a checkbox that mirrors the
 * item's selected flag. The checkbox only reflects the data object, so changing what it shows
 * takes a change to the item's flag and a rebind of the row.
 */
package com.calveno.roboapp.adapter.me;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.pojoVO.SerialMomentVO;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.List;

public class DialogSerialAdapter extends BaseQuickAdapter<SerialMomentVO, BaseViewHolder> {
    /**
     * Assigned only by the three-argument constructor, and used as the Glide scope in convert.
     */
    Context context;

    public DialogSerialAdapter(int layoutResId, List<SerialMomentVO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public DialogSerialAdapter(List<SerialMomentVO> data) {
        super(data);
    }

    public DialogSerialAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SerialMomentVO item) {


        Glide.with(context)
                .load(RetrofitClient.server() + item.getAvatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.serial))
                .into((ImageView) helper.getView(R.id.avatar_serial));

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.description, item.getDescription());

        // This is set on every bind because row views are reused, and without it a recycled row
        // would keep the previous item's check state.
        helper.setChecked(R.id.item_checkbox, item.isSelect());


    }


}
