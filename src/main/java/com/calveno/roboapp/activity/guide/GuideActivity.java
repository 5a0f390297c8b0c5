/*
 * Shows the first-run guide pages in a banner and then sends the user on to the main screen or the
 * login screen. onCreate reads the "data" extra and turns each entry's attachment path into a full
 * URL. It does this before setListener and processLogic run, because processLogic picks its page
 * source from that URL list. With no URLs the banner shows four bundled drawables; otherwise a
 * Glide-backed adapter loads each URL. The enter/skip callback picks the next screen from the
 * userId kept in SPUtils.
 */
package com.calveno.roboapp.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.login.LoginActivity;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.login.GuideImageBean;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.BGABanner;
import com.calveno.roboapp.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.banner_guide_foreground)
    BGABanner bannerGuideForeground;

    /**
     * Holds the list the launching screen passed under the "data" key, in server order.
     */
    private List<GuideImageBean.DataBean> dataBeanList;
    /**
     * Page URLs built from dataBeanList. If it stays empty, processLogic falls back to the bundled
     * drawables.
     */
    private ArrayList<String> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        // The cast to a generic List is unchecked, so element types are only checked when
        // getAttachmentUrl is called on each entry.
        dataBeanList= (List<GuideImageBean.DataBean>) getIntent().getSerializableExtra("data");
        // An empty list only logs, which leaves list empty and selects the bundled-image branch in
        // processLogic.
        if (dataBeanList.size()<=0){
            Log.i("calveno","use common");
        }else {
            for (int i=0;i<dataBeanList.size();i++){
                // Each attachment path is appended as-is to the server address. list keeps
                // the same order as dataBeanList, one page per entry.
                list.add(RetrofitClient.server()+dataBeanList.get(i).getAttachmentUrl());
            }
        }

        // The listener is registered before any data is set on the banner.
        setListener();
        processLogic();
    }

    private void setListener() {

        // Registers the callback the banner fires when the user enters or skips. Both view ids
        // passed here are 0.
        bannerGuideForeground.setEnterSkipViewIdAndDelegate(0, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                //这里一定要判断是用哪个key值来解析的Dataclass
                if (SPUtils.getInstance().getLong("userId", Long.valueOf("-1"))!=-1) {
                    // Reached only when SPUtils holds a userId other than the -1 default, which
                    // counts as a stored login.
                    try {
                        // The stored "userInfo" JSON is parsed into UserinfoEntity and given to
                        // UserManager. Any exception here, including one from the toString log, is
                        // only logged.
                        UserinfoEntity userinfoEntity = GsonUtil.stringToBean(SPUtils.getInstance().getString("userInfo"), UserinfoEntity.class);
                        Log.e("calveno", userinfoEntity.toString());
                        UserManager.getSingleton().setUserinfoEntity(userinfoEntity);
                    }catch (Exception e){
                        Log.e("calveno", e.toString());
                    }finally {
                        // Runs in finally, so the main screen opens whether or not restoring the
                        // user info succeeded.
                        to_main();
                    }
                }else {
                    // With no stored userId the user goes to login instead, and UserManager is not
                    // touched.
                    toLogin();
                }
            }
        });


    }

    private void toLogin() {
        startActivity(new Intent(GuideActivity.this, LoginActivity.class));
        // finish removes the guide from the back stack, so Back from the next screen does not
        // return here. to_main does the same.
        finish();
    }

    private void to_main() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }

    private void processLogic() {

        // An empty URL list means either no extra entries or an empty server list.
        if (list.size()<=0){
            // Size hints for decoding the bundled images; the four drawables become the pages in
            // the order given.
            BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);
            bannerGuideForeground.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.mipmap.yindaoone, R.mipmap.yindaotwo, R.mipmap.yindaothree,R.mipmap.yindaofour);
        }else {
            // The adapter fills each page of banner_item_image by finding img_guide inside the
            // page view.
            bannerGuideForeground.setAdapter(new BGABanner.Adapter<ImageView, Object>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, Object model, int position) {
                    ImageView imgGuide=itemView.findViewById(R.id.img_guide);
                    // model is one URL string from list. dontAnimate and centerCrop are applied to
                    // every page.
                    Glide.with(GuideActivity.this).asBitmap().load(model).apply(new RequestOptions().dontAnimate().centerCrop()).into(imgGuide);
                }
            });
            // The URL list supplies the page models in order; an empty list is passed as the last
            // argument.
            bannerGuideForeground.setData(R.layout.banner_item_image, list, new ArrayList<String>());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }




}
