/*
 * Binds each blocked-user entry to a list row showing the name, the signature text and an avatar
 * image fetched from the server. The screen that owns the list supplies the Context used for image
 * loading. That screen also handles taps on the avatar and the remove control through the
 * adapter's item-child click callback.
 */
package com.calveno.roboapp.adapter.me;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.user.BlackListEntity;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackListEntity.DataBean, BaseViewHolder> {

    /**
     * Used only as the Glide request scope in convert, and assigned only by the constructor.
     */
    Context context;

    public BlackListAdapter(int layoutResId, List<BlackListEntity.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListEntity.DataBean item) {
        helper.setText(R.id.tv_name, item.getDisplay_name());
        helper.setText(R.id.description, item.getRt_signature());
        // The avatar value is a path appended to the server address. The default image shows
        // until the load finishes.
        Glide.with(context)
                .load(RetrofitClient.server() + item.getRt_avatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_image))
                .into((ImageView) helper.getView(R.id.avatar));
        // Registering these two children with the base adapter sends their taps to the item-child
        // click listener instead of the whole-row click, and the listener tells them apart by view
        // id.
        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.remove);
    }
}
