/*
 * Binds system notices to rows showing a month-day-hour-minute time, the subject, the content text
 * and an image loaded from the server path in the message. It works on the same MessageVO type as
 * the interaction message adapter, but it registers no child clicks and has no read-state styling.
 */
package com.calveno.roboapp.adapter.message;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.pojoVO.MessageVO;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<MessageVO, BaseViewHolder> {
    /**
     * Glide scope for the image, set only by the three-argument constructor.
     */
    private Context context;

    public SystemMessageAdapter(int layoutResId, List<MessageVO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public SystemMessageAdapter(List<MessageVO> data) {
        super(data);
    }

    public SystemMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageVO item) {
        /*
        * 赋值
        * */

        helper.setText(R.id.time, TimeUtils.formateTimeMDHM(item.getCreate_time()));
        helper.setText(R.id.title, item.getSubject());
        helper.setText(R.id.description, item.getContent());

        // The image path is appended to RetrofitClient.server(), and the default image stays in
        // place while the load runs.
        Glide.with(context)
                .load(RetrofitClient.server() + item.getImg_url())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_image))
                .into((ImageView) helper.getView(R.id.img));

    }


}
