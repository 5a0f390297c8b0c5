/*
 * Renders a link-card message row and opens a scan screen when it is tapped. The base class
 * inflates the link_image layout, and inflateContentView looks up its views. bindContentView keeps
 * the row's LinkAttachment in a field and shows its title and image. onItemClick reads that same
 * field to pass toyCode and askId on, so a tap uses the attachment from the latest bind. The image
 * is fetched asynchronously, so its callback checks that the answer still belongs to the bound
 * message.
 */
package com.netease.nim.uikit.customize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.toy.ScanActivity;
import com.calveno.roboapp.http.RetrofitClient;

public class MsgViewHolderLink extends MsgViewHolderBase {

    private ImageView imageView;
    private TextView titleView;
    private LinkAttachment attachment;

    public MsgViewHolderLink(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        imageView = (ImageView) view.findViewById(R.id.link_image);
        // The title id comes from the uikit R class, while the other two ids come from the app's R
        // class.
        titleView = (TextView) view.findViewById(com.netease.nim.uikit.R.id.title);
        totalLl = (LinearLayout) view.findViewById(R.id.total_ll);
    }

    @Override
    protected void onItemClick() {
        // The context is cast to Activity, so the row must be hosted by one; toyCode travels under
        // the "scan" extra.
        Intent intent = new Intent((Activity) context, ScanActivity.class);
        intent.putExtra("scan", attachment.getToyCode());
        intent.putExtra("askId", attachment.getAskId());
        context.startActivity(intent);
    }

    LinearLayout totalLl;

    @Override
    protected void bindContentView() {

        // The cast expects every message bound to this holder to carry a LinkAttachment, the only
        // type CustomAttachParser produces.
        attachment = (LinkAttachment) message.getAttachment();
        titleView.setText(attachment.getTitle());
        // An empty or null image path hides the image view, so the card shows only the title.
        if (TextUtils.isEmpty(attachment.getImageUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // A recycled row drops the picture of the message it showed before.
            imageView.setImageBitmap(null);
            // The stored imageUrl is joined to the server base with a slash, so it is used as a
            // path on that server. The callback rebuilds the same expression to match the answer.
            ImageLoader.onLoadImage(RetrofitClient.server() + "/" + attachment.getImageUrl(), new ImageLoader.LoadImageListener() {
                @Override
                public void onLoadImage(Bitmap bitmap, String url) {
                    // A null bitmap leaves the view empty; a late answer for a message this row no
                    // longer shows is dropped.
                    if (null != bitmap && url.equals(RetrofitClient.server() + "/" + attachment.getImageUrl())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.link_image;
    }


    /**
     * Bubble backgrounds for received (left) and sent (right) messages.
     */
    @Override
    protected int leftBackground() {
        return R.mipmap.message_left;
    }

    @Override
    protected int rightBackground() {
        return R.mipmap.message_right;
    }
}
