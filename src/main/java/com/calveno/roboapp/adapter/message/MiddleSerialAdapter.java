/*
 * Renders serial entries with a cover image, name, description and moment count. An empty
 * description is replaced by the not_introduce string. The count is inserted into the count_moment
 * format string.
 */
package com.calveno.roboapp.adapter.message;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.pojoVO.SerialMomentVO;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.List;

public class MiddleSerialAdapter extends BaseQuickAdapter<SerialMomentVO, BaseViewHolder> {
    Context context;

    public MiddleSerialAdapter(int layoutResId, List<SerialMomentVO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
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
        // MyStringUtils.isEmpty decides whether the placeholder text is used. Both branches set
        // the text, so a recycled row never keeps a previous description.
        if (MyStringUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.description, R.string.not_introduce);
        } else {
            helper.setText(R.id.description, item.getDescription());
        }

        // String.format fills the count_moment resource with the moment count. For example, if the
        // resource reads "%d moments", a count of 12 gives "12 moments", so the resource's
        // placeholder has to match the count's type.
        helper.setText(R.id.tv_count, String.format(context.getResources().getString(R.string.count_moment), item.getMoment_count()));


    }


}
