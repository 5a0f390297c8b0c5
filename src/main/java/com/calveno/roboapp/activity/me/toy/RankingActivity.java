/*
 * Shows a ranking of the users who own one toy, pages through it with pull-to-refresh and
 * load-more, and offers buttons that open a WeChat mini program. onCreate reads the current user,
 * the target user id, the product id and two mini program paths from the launching Intent, then
 * sets up the list, a blurred background and the refresh listeners before fetching the first page.
 * The listeners change the shared offset and isRefresh fields and then call initData again. The
 * response callback reads isRefresh to decide whether to rebuild the header and adapter or to
 * append to showData, and finishFailedLoad uses the same flag to close the right indicator.
 * Tapping a row opens a toy display screen or another user's home screen.
 */
package com.calveno.roboapp.activity.me.toy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.toy.RankListAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.toy.RankListBean;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.ToyApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.GalleryView.Utils.util.ToastUtils;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * 排行榜页面
 */
public class RankingActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toy_img)
    ImageView toyImg;
    @BindView(R.id.have_tv)
    TextView haveTv;
    @BindView(R.id.toy_name)
    TextView toyName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;
    @BindView(R.id.total_linear)
    LinearLayout totalLinear;
    @BindView(R.id.select_box_img)
    ImageView selectBoxImg;
    @BindView(R.id.select_box_tv)
    TextView selectBoxTv;
    @BindView(R.id.shopping_img)
    ImageView shoppingImg;
    @BindView(R.id.shopping_tv)
    TextView shoppingTv;
    private String drawBoxUrl;
    private String shoppingUrl;
    /**
     * Rows requested per page; sent unchanged with every request.
     */
    private int limit = 20;
    /**
     * Counts pages rather than rows: each load-more adds 1, not limit, so the second request sends
     * offset 2 with limit 20.
     */
    private int offset = 1;
    /**
     * True when the pending request replaces the list, false when it appends to it. The listeners
     * set it before calling initData, so only the mode of the most recent request is tracked.
     */
    private boolean isRefresh = true;
    private String requestTargetUserId;
    /**
     * The same list object the adapter displays. Load-more appends to it in place so
     * notifyDataSetChanged shows the new rows; a refresh swaps in the server's list and builds a
     * new adapter around it.
     */
    List<RankListBean.DataBean.UserHaveToyRankingsListBean> showData = new ArrayList<>();
    private RankListAdapter rankListAdapter;
    UserinfoEntity userinfoEntity;
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        ButterKnife.bind(this);
        // Kept so a row's display name can be compared with the current user's when a row is
        // tapped.
        userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
        Intent intent = getIntent();
        drawBoxUrl = intent.getStringExtra("drawBoxUrl");
        shoppingUrl = intent.getStringExtra("shoppingUrl");
        requestTargetUserId =intent.getStringExtra("requestTargetUserId");
        productId = intent.getStringExtra("productId");
        // Views are bound just above and the listeners are set in initView, so both must run
        // before the first request's callback touches smartInventroy.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        // Sets the loaded bitmap as the background of totalLinear; a failed load leaves the
        // background as it was.
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable drawable = new BitmapDrawable(resource);
                totalLinear.setBackground(drawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }
        };
        RequestBuilder<Bitmap> fullSizeRequest = Glide.with(this).asBitmap();
        RequestOptions mRequestOptions = new RequestOptions()
                .error(R.mipmap.toy_bg)
                .placeholder(R.mipmap.toy_bg)
                .centerCrop();
        // Blurs the bundled toy_bg image with BlurTransColorFilterFormation and hands it to
        // simpleTarget; no image is fetched from the server here.
        fullSizeRequest.apply(bitmapTransform(new BlurTransColorFilterFormation())).load(R.mipmap.toy_bg).into(simpleTarget);
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts over from page 1.
                offset = 1;
                isRefresh = true;
                initData();
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; finishFailedLoad takes this step back if the request
                // fails.
                offset += 1;
                isRefresh = false;
                initData();
            }
        });
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    /**
     * Sends the current page, page size, both user ids and the product id; the callback's branch
     * depends on isRefresh as it stands when the answer arrives.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", limit);
        map.put("requestUserId", getUserId_2());
        map.put("requestTargetUserId", requestTargetUserId);
        map.put("productId", productId);
        RetrofitSessionClient.getInstance(this).create(ToyApi.class).userToyCountRankings(map).enqueue(new Callback<RankListBean>() {
            @Override
            public void onResponse(Call<RankListBean> call, Response<RankListBean> response) {
                // An answer after the screen has closed draws nothing.
                if (isDestroyed()) {
                    return;
                }
                // Retrofit gives a null body for non-2xx responses, which are handled like a
                // failure.
                if (response.body() == null) {
                    finishFailedLoad();
                    return;
                }
                if (response.body().getCode() == 0) {
                    if (isRefresh) {
                        initUpView(response.body().getData());
                        // Empties the old list, which the old adapter still holds, before the new
                        // page replaces the reference.
                        if (showData != null) {
                            showData.clear();
                        }
                        showData = response.body().getData().getUserHaveToyRankingsList();
                        smartInventroy.finishRefresh();
                        // A new adapter is built around the fresh list, so showData and the
                        // adapter share one list again.
                        setRecycler();
                    } else {
                        // An empty page ends paging: the layout shows no-more-data, and offset
                        // keeps its increased value.
                        if (response.body().getData().getUserHaveToyRankingsList().size() == 0) {
                            smartInventroy.finishLoadMoreWithNoMoreData();
                        } else {
                            smartInventroy.finishLoadMore();
                            smartInventroy.setEnableScrollContentWhenLoaded(false);
                            showData.addAll(response.body().getData().getUserHaveToyRankingsList());
                            // The adapter is null until a refresh has succeeded, for example when
                            // the first request failed; rows appended before then appear once a
                            // refresh builds the adapter.
                            if (rankListAdapter != null) {
                                rankListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    finishFailedLoad();
                }
            }

            @Override
            public void onFailure(Call<RankListBean> call, Throwable t) {
                finishFailedLoad();
            }
        });
    }

    /**
     * A failed page ends the refresh or load-more; a failed load-more is asked for again next time.
     */
    private void finishFailedLoad() {
        if (isRefresh) {
            smartInventroy.finishRefresh();
        } else {
            // Example: a load-more that asked for page 3 and failed sets offset back to 2, so the
            // next load-more sends 3 again.
            offset -= 1;
            smartInventroy.finishLoadMore();
        }
    }

    private void initUpView(RankListBean.DataBean data) {
        // The server returns only a relative image path, which is appended to the server address.
        Glide.with(this).load(RetrofitClient.server()+data.getProductImageHave()).into(toyImg);
        toyName.setText(data.getProductName());
        String round =getResources().getString(R.string.count_have_person_toy);
        // Fills the count of users who own this toy into the count_have_person_toy format string.
        haveTv.setText(String.format(round,data.getHaveUserCount()));
    }

    private void setRecycler() {
        rankListAdapter = new RankListAdapter(R.layout.item_rank_list, showData);
        recycler.setAdapter(rankListAdapter);
        // Shown by the adapter when showData is empty, such as when the server returns no
        // rankings.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_ranking_empty, null, false);
        rankListAdapter.setEmptyView(inflate);
        rankListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens ToyShowActivity for that row's user and the same product. The userName
                // extra is left out when the row's display name equals the current user's, so the
                // comparison is by name, not by id.
                if (view.getId() == R.id.btn_want) {
                    Intent intent = new Intent(RankingActivity.this,ToyShowActivity.class);
                    intent.putExtra("requestTargetUserId",showData.get(position).getUserId());
                    intent.putExtra("productId",productId);
                    if(!userinfoEntity.getDisplay_name().equals(showData.get(position).getDisplayName())){//判断是否是自己
                        intent.putExtra("userName",showData.get(position).getDisplayName());
                    }
                    startActivity(intent);
                } else if (view.getId() == R.id.avatar) {
                    Intent intent = new Intent(RankingActivity.this, OtherHomeActivity.class);
                    intent.putExtra("user_id",Long.valueOf(showData.get(position).getUserId()));
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_name) {
                    Intent intent = new Intent(RankingActivity.this, OtherHomeActivity.class);
                    intent.putExtra("user_id",Long.valueOf(showData.get(position).getUserId()));
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * 让需求 发送评论
     */
    private void wantsToy(String content, String RequestTargetUserId) {
        // Posts the content as a comment from the current user to the given user; a toast appears
        // only when the server answers code 0, and failures show nothing.
        Map<String, Object> wantsToyMap = new HashMap<>();
        wantsToyMap.put("requestUserId", getUserId_2());
        wantsToyMap.put("requestTargetUserId",RequestTargetUserId);
        wantsToyMap.put("content", content);
        RetrofitSessionClient.getInstance(this).create(ToyApi.class).wantsToy(wantsToyMap).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    ToastUtils.show(RankingActivity.this, R.string.success_comment);
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }
    @OnClick({R.id.select_box_img, R.id.select_box_tv, R.id.shopping_img, R.id.shopping_tv})
    public void onViewClicked(View view) {
        // The image and the text of each pair lead to the same mini program path.
        switch (view.getId()) {
            case R.id.select_box_img:
                toWXApp(drawBoxUrl);
                break;
            case R.id.select_box_tv:
                toWXApp(drawBoxUrl);
                break;
            case R.id.shopping_img:
                toWXApp(shoppingUrl);
                break;
            case R.id.shopping_tv:
                toWXApp(shoppingUrl);
                break;
        }
    }

    /**
     * Builds a launch request for the released version of the mini program and sends it through a
     * WeChat API object created on each call.
     */
    private void toWXApp(String path){
        //将APPID赋值给appId
        //这步最后跳转到了小程序。
        String appId = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //这句话是填写小程序的原始id
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // A null or empty path leaves req.path at its default instead of sending an empty page
        // path.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);

    }
}
