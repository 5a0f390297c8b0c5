/*
 * Lists all circles for choosing one, as a plain RecyclerView adapter with a header row. Position
 * 0 always uses item_no_send_circle and every other position uses item_select_all_circle. The
 * header still consumes dataBeanList entry 0, so the list's first element stands for the header
 * row and getItemCount counts it. A select button tap hands that row's entity to SelectListenr,
 * while a tap on the rest of a common row opens LookCircleDeatilActivity.
 */
package com.calveno.roboapp.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.MyGlideRequest;

import java.util.List;

/**
 * @Description 全部圈子列表，可选择圈子
 */
public class SelectAllCircleAdapter extends RecyclerView.Adapter<SelectAllCircleAdapter.MyViewhold> {
    private Context mContext;
    private List<AttentionCircleEntity.DataBean> dataBeanList;
    /**
     * Scratch field overwritten on every getItemViewType call; it only holds the type of the last
     * position asked for.
     */
    private int itemType;
    private static final int HEADER = 1;
    private static final int COMMON = 2;
    private SelectAllCircleAdapter.SelectListenr selectListenr;

    /**
     * Receives the entity whose select button was tapped; for the header row that is entry 0 of
     * the list.
     */
    public interface SelectListenr {
        void select(AttentionCircleEntity.DataBean dataBean);

    }


    public SelectAllCircleAdapter(List<AttentionCircleEntity.DataBean> dataBeans, Context mContext, SelectListenr selectListenr) {
        this.dataBeanList = dataBeans;
        this.mContext = mContext;
        this.selectListenr = selectListenr;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; e.g. a three-entry list yields types 1, 2, 2.
        if (position == 0) {
            itemType = HEADER;
        } else {
            itemType = COMMON;
        }
        return itemType;
    }

    @Override
    public MyViewhold onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewhold viewhold;
        if (viewType == HEADER) {
            // MyViewhold does not read its second argument. The row type reported later by
            // viewhold.getItemViewType() comes from getItemViewType, not from this value.
            viewhold = new MyViewhold(LayoutInflater.from(mContext).inflate(R.layout.item_no_send_circle, parent, false), HEADER);
        } else {
            viewhold = new MyViewhold(LayoutInflater.from(mContext).inflate(R.layout.item_select_all_circle, parent, false), HEADER);
        }
        return viewhold;
    }

    @Override
    public void onBindViewHolder(MyViewhold viewhold, final int position) {
        // Set for every row, header included, so both layouts need a btn_to_select view. The
        // position is captured when the row is bound.
        viewhold.btn_to_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListenr.select(dataBeanList.get(position));
            }
        });
        // The header gets nothing bound beyond the select button.
        if (viewhold.getItemViewType() == HEADER) {
            return;
        }
        viewhold.tv_circle_name_all.setText(dataBeanList.get(position).getName());
        MyGlideRequest request = new MyGlideRequest();
        RequestOptions options = request.getRequest(R.mipmap.default_image);
        Glide.with(mContext).load(RetrofitClient.server() + dataBeanList.get(position).getAvatar()).apply(options).into(viewhold.qmui_user_head);
        String s = mContext.getResources().getString(R.string.attention_and_message);
        // attention_and_message takes two arguments, with the follower count first and the moment
        // count second.
        s = String.format(s, dataBeanList.get(position).getFollow_user_count(), dataBeanList.get(position).getMoment_count());
        viewhold.tv_num_all.setText(s);

        viewhold.linear_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the circle detail screen, passing the row's circle id under the "id"
                // extra.
                Intent intent = new Intent(mContext, LookCircleDeatilActivity.class);
                intent.putExtra("id", dataBeanList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Looks up every view id in whichever layout was inflated, so any id absent from that layout
     * comes back null.
     */
    public class MyViewhold extends RecyclerView.ViewHolder {
        private TextView tv_circle_name_all;
        private ImageView qmui_user_head;
        private Button btn_to_select;
        private TextView tv_num_all;
        private LinearLayout linear_circle;

        public MyViewhold(View itemView, int viewType) {
            super(itemView);
            tv_circle_name_all = (TextView) itemView.findViewById(R.id.tv_circle_name_all);
            qmui_user_head = (ImageView) itemView.findViewById(R.id.qmui_user_head);
            btn_to_select = (Button) itemView.findViewById(R.id.btn_to_select);
            tv_num_all = (TextView) itemView.findViewById(R.id.tv_num_all);
            linear_circle = (LinearLayout) itemView.findViewById(R.id.linear_circle);
        }
    }
}
