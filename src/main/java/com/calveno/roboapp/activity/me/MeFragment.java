/*
 * Shows the profile page for the user held by UserManager: name, signature, avatar, a blurred copy
 * of the avatar as the header background, constellation, gender icon, score, fan and follow
 * counts, and a horizontal strip of toy cabinet entries. Each onResume redraws the header from
 * that cached user, then sends two asynchronous Retrofit requests. One refreshes the fan, follow
 * and score counts; the other fetches the toy cabinet and rebuilds the strip's adapter. initView
 * must run first because it sets user_id, which refreshFans sends. ButterKnife click handlers open
 * other screens and pass user ids as intent extras.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.FindUserGroupActivity;
import com.calveno.roboapp.activity.me.message.ChangeMessageCount;
import com.calveno.roboapp.activity.me.toy.MyToyListActivity;
import com.calveno.roboapp.activity.me.toy.ToyNanciActivity;
import com.calveno.roboapp.adapter.toy.OfficialToyCabinetAdapter;
import com.calveno.roboapp.base.BaseFragment;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.message.WpUserVoEntity;
import com.calveno.roboapp.entity.toy.ToyCabinetBean;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.http.ToyApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;
import com.calveno.roboapp.utils.ImageUtils;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound in onCreateView and released in onDestroyView, and both network callbacks write
 * into them when their responses arrive. The ChangeMessageCount callback unreadCount is empty, so
 * unread-count notifications change nothing on this page.
 */
public class MeFragment extends BaseFragment implements ChangeMessageCount {


    /**
     * Recreated on every refreshFans call rather than once per fragment.
     */
    RoboApi roboApi;

    Unbinder unbinder;

    @BindView(R.id.user_head)
    QMUIRadiusImageView userHead;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.im_gender)
    ImageView imGender;

    @BindView(R.id.tv_constellations)
    QMUIRoundButton tvConstellations;

    @BindView(R.id.tv_user_description)
    TextView tvUserDescription;

    @BindView(R.id.fans_tv)
    TextView fansTv;

    @BindView(R.id.follow_tv)
    TextView followTv;

    @BindView(R.id.follow)
    TextView follow;

    @BindView(R.id.fans)
    TextView fans;

    MainActivity mainActivity;

    @BindView(R.id.score_tv)
    TextView scoreTv;

    @BindView(R.id.relative_setting)
    LinearLayout relativeSetting;

    @BindView(R.id.top_ll)
    LinearLayout topLl;

    @BindView(R.id.nestscroll)
    NestedScrollView nestscroll;

    @BindView(R.id.linear_set_alpha)
    FrameLayout linearSetAlpha;


    @BindView(R.id.create_circles)
    LinearLayout createCircles;

    @BindView(R.id.add_circles)
    LinearLayout addCircles;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.totalBar)
    RelativeLayout totalBar;

    @BindView(R.id.my_score)
    LinearLayout myScore;

    @BindView(R.id.my_collect)
    LinearLayout myCollect;

    @BindView(R.id.my_moment)
    LinearLayout myMoment;

    @BindView(R.id.edit_info)
    TextView editInfo;

    /**
     * Snapshot taken from UserManager on every initView; the avatar viewer click checks it for
     * null because it stays null until a user exists.
     */
    UserinfoEntity userinfoEntity;
    /**
     * Stays 0 until initView finds a user, and keeps its last value if a later initView finds
     * none; refreshFans and the fans, follow and moment clicks send it.
     */
    private long user_id;
    private boolean isDoBlured = false;

    @BindView(R.id.recycler_toy)
    RecyclerView recyclerToy;

    @BindView(R.id.my_toy)
    LinearLayout myToy;

    @BindView(R.id.my_toy_img)
    ImageView myToyImg;

    /**
     * Replaced with a new adapter each time a toy cabinet response succeeds.
     */
    private OfficialToyCabinetAdapter toyCabinetAdapter;

    public MeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must happen before any @BindView field is used, and recyclerToy is used just
        // below.
        unbinder = ButterKnife.bind(this, view);
        mainActivity = (MainActivity) getActivity();

        // Horizontal orientation makes the toy entries scroll sideways. The adapter is attached
        // later, in initAdapter.
        LinearLayoutManager toyLayoutManager = new LinearLayoutManager(getActivity());
        toyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerToy.setLayoutManager(toyLayoutManager);

        return view;
    }

    @OnClick(R.id.create_circles)
    void setCreateCircles() {
        Intent intent = new Intent(getActivity(), FindUserGroupActivity.class);
        intent.putExtra("id", getUserId());
        // The type extra tells FindUserGroupActivity which list to show: 1 here for created
        // circles, 2 in setAddCircles for joined circles.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.add_circles)
    void setAddCircles() {
        Intent intent = new Intent(getActivity(), FindUserGroupActivity.class);
        intent.putExtra("id", getUserId());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Returns early when UserManager has no user, which leaves every view and user_id as the last
     * successful call set them.
     */
    private void initView() {
        userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
        if (userinfoEntity == null) {
            return;
        }
        user_id = userinfoEntity.getId();


        tvUserName.setText(userinfoEntity.getDisplay_name());
        tvTitle.setText(userinfoEntity.getDisplay_name());
        // An empty signature shows the not_signature placeholder text instead of a blank line.
        if (MyStringUtils.isEmpty(userinfoEntity.getRt_signature())) {
            tvUserDescription.setText(R.string.not_signature);
        } else {
            tvUserDescription.setText(userinfoEntity.getRt_signature());
        }

        // The avatar path is appended to the server address. The same prefix is built here, for the
        // blurred background below, and for the full-size viewer, so change all three together.
        Glide.with(getActivity())
                .load(RetrofitClient.server() + userinfoEntity.getRt_avatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image)
                        .dontAnimate().error(R.mipmap.default_image).centerCrop().override(120, 120))
                .into(userHead);

        // A birthday of 0 means unset and hides the constellation badge. Otherwise the timestamp
        // is formatted as a date string, and that string is passed to getConstellations.
        if (userinfoEntity.getRt_birthday() != 0) {
            String birthday = TimeUtils.formateTimeYYYY_MM_DD(userinfoEntity.getRt_birthday());
            //获取星座
            String constellations = TimeUtils.getConstellations(birthday);
            tvConstellations.setText(constellations);
            tvConstellations.setVisibility(View.VISIBLE);
        } else {
            tvConstellations.setVisibility(View.GONE);
        }

        // Comparing against the literal means a null gender hides the icon instead of throwing;
        // only the exact strings "woman" and "man" show an icon.
        if ("woman".equals(userinfoEntity.getRt_gender())) {
            imGender.setBackgroundResource(R.mipmap.woman_icon);
            imGender.setVisibility(View.VISIBLE);
        } else if ("man".equals(userinfoEntity.getRt_gender())) {
            imGender.setBackgroundResource(R.mipmap.man_icon);
            imGender.setVisibility(View.VISIBLE);
        } else {
            imGender.setVisibility(View.GONE);
        }

        // Shows the cached score at once; refreshFans overwrites it when the server answers.
        scoreTv.setText(userinfoEntity.getScore() + "");

        // View.setOnScrollChangeListener exists only from API 23. On older devices no listener is
        // set, and totalBar keeps whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= 23) {
            nestscroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // i1 is the new vertical scroll offset. The compact title bar appears once the
                    // top block has scrolled fully out of view. For example, with topLl at y=40
                    // and height 300, the bar shows from scrollY 340 and hides again below that.
                    if (i1 >= topLl.getHeight() + topLl.getY()) {
                        totalBar.setVisibility(View.VISIBLE);
                    } else {
                        totalBar.setVisibility(View.GONE);
                    }

                }
            });
        }

        // Receives the blurred avatar bitmap and sets it as the header background.
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                linearSetAlpha.setBackground(new BitmapDrawable(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // If the avatar cannot be loaded, the bundled default image is blurred the same
                // way and used as the background, so the header is never left without one.
                Log.e("onLoadFailed", "onLoadFailed");
                SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        linearSetAlpha.setBackground(new BitmapDrawable(resource));
                    }
                };

                // bitmapTransform is static, so only the blur transform ends up applied
                Glide.with(getActivity())
                        .asBitmap()
                        .apply(new RequestOptions().error(R.mipmap.default_image)
                                .placeholder(R.mipmap.default_image).centerCrop()
                                .bitmapTransform(new BlurTransColorFilterFormation()))
                        .load(R.mipmap.default_image)
                        .into(simpleTarget);
            }
        };

        // The same avatar URL as the head image, decoded as a Bitmap so that it can be wrapped in
        // a BitmapDrawable for the background.
        Glide.with(getActivity())
                .asBitmap()
                .apply(new RequestOptions().error(R.mipmap.default_image)
                        .placeholder(R.mipmap.default_image).centerCrop()
                        .bitmapTransform(new BlurTransColorFilterFormation()))
                .load(RetrofitClient.server() + userinfoEntity.getRt_avatar())
                .into(simpleTarget);
    }

    private boolean isVisible;

    /**
     * Runs on every return to the page, so profile edits made on other screens show up. It also
     * re-registers the scroll listener and reloads both images each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        refreshFans();
        getToyCabinet();
    }

    /**
     * 获取我的模型列表
     */
    private void getToyCabinet() {
        // Both ids are the same user, so this requests the viewer's own cabinet.
        HashMap<String, Object> params = new HashMap<>();
        //参数:requestTargetUserId-->获取其他人的玩具柜用
        params.put("requestTargetUserId", getUserId());
        //参数requestUserId-->此请求发起人的id
        params.put("requestUserId", getUserId());
        //跳过的记录数
        params.put("offset", 1);
        //返回记录最大值
        params.put("limit", 10);

        // getActivity() is passed to the session client on every request.
        RetrofitSessionClient.getInstance(getActivity()).create(ToyApi.class)
                .findUserToyCabinet(params)
                .enqueue(new Callback<ToyCabinetBean>() {
                    @Override
                    public void onResponse(Call<ToyCabinetBean> call, Response<ToyCabinetBean> response) {
                        // Retrofit leaves the body null for non-2xx responses. Those, and any
                        // nonzero code, leave the strip unchanged, without calling handleCode as
                        // refreshFans does.
                        if (response.body() == null) return;
                        if (response.body().getCode() == 0) {
                            List<ToyCabinetBean.DataBean> data = response.body().getData();
                            initAdapter(data);
                        }
                    }

                    @Override
                    public void onFailure(Call<ToyCabinetBean> call, Throwable t) {
                    }
                });
    }

    /**
     * The click listener reads from the same list that was handed to the adapter, so a position
     * maps straight to a cabinet entry. The list must not be replaced without rebuilding the
     * adapter.
     */
    private void initAdapter(List<ToyCabinetBean.DataBean> official) {
        toyCabinetAdapter = new OfficialToyCabinetAdapter(R.layout.item_thumb_toy, official, getUserId());
        recyclerToy.setAdapter(toyCabinetAdapter);
        toyCabinetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ToyNanciActivity.class);
                // Each tap passes the series id and name of the tapped entry, plus the viewer's
                // id, to ToyNanciActivity.
                intent.putExtra("productSeriesId", official.get(position).getProductSeriesId());
                intent.putExtra("productSeriesName", official.get(position).getProductSeriesName());
                intent.putExtra("userId", getUserId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.my_toy)
    void setMyToy() {
        // Opens the full toy list for this user, unlike the strip, which is limited to 10 entries.
        Intent intent = new Intent(getActivity(), MyToyListActivity.class);
        intent.putExtra("userId", getUserId());
        startActivity(intent);
    }


    @Override
    public void unreadCount(int unread_count, int type) {
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        this.isVisible = visible;
    }

    private void refreshFans() {
        // Uses the session client, like the toy request.
        roboApi = RetrofitSessionClient.getInstance(getActivity()).create(RoboApi.class);
        HashMap<String, Object> para = new HashMap<>();
        // The same id goes in both fields, so the server returns this user's own counts.
        para.put("id", user_id);
        para.put("request_user_id", user_id);
        roboApi.getUserInfo(para).enqueue(new Callback<WpUserVoEntity>() {
            @Override
            public void onResponse(Call<WpUserVoEntity> call, Response<WpUserVoEntity> response) {
                if (response.body() == null) {
                    return;
                }
                WpUserVoEntity entity = response.body();
                if (entity.getCode() == 0) {
                    UserinfoEntity data = entity.getData();
                    // A successful code with no data leaves the current counts in place.
                    if (data != null) {
                        fans.setText(data.getFansCount() + "");
                        follow.setText(data.getFollowCount() + "");
                        scoreTv.setText(data.getScore() + "");
                    }
                } else {
                    // Nonzero codes go to handleCode in BaseFragment along with the server's error
                    // message.
                    handleCode(entity.getCode(), entity.getError_msg());
                }

            }

            @Override
            public void onFailure(Call<WpUserVoEntity> call, Throwable throwable) {
                // String.valueOf avoids passing null to Log.e when the throwable has no message.
                Log.e("e", String.valueOf(throwable.getMessage()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @BindView fields no longer point at views, so nothing should touch them
        // until onCreateView binds again.
        unbinder.unbind();
    }

    @OnClick(R.id.relative_setting)
    void setRelativeSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick({R.id.fans, R.id.fans_tv, R.id.follow, R.id.follow_tv, R.id.my_collect,
            R.id.my_moment})
    public void onViewClicked(View view) {
        Intent intent;
        // The fans and follow entries each have two views (the count and its label), and both
        // cases open FollowActivity. Only is_follow and the title differ: false for fans, true for
        // followed users.
        switch (view.getId()) {
            case R.id.fans:
            case R.id.fans_tv:
                intent = new Intent(getActivity(), FollowActivity.class);
                intent.putExtra("id", user_id);
                intent.putExtra("is_follow", false);
                intent.putExtra("title", getString(R.string.my_fans));
                startActivity(intent);
                break;
            case R.id.follow:
            case R.id.follow_tv:
                intent = new Intent(getActivity(), FollowActivity.class);
                intent.putExtra("id", user_id);
                intent.putExtra("is_follow", true);
                intent.putExtra("title", getString(R.string.my_follow));
                startActivity(intent);
                break;
            case R.id.my_collect:
                // No user id is passed here, unlike the other entries.
                startActivity(new Intent(getActivity(), MyCollectActivity.class));

                break;
            case R.id.my_moment:
                intent = new Intent(getActivity(), MyMomentActivity.class);
                // This extra key is user_id, whereas the other screens use id or userId.
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                break;
        }
    }


    @OnClick(R.id.user_head)
    void setUserHead() {
        // Opens the profile editor. onViewClicked() below is bound to the same avatar view.
        startActivity(new Intent(getActivity(), UserInfoActivity.class));
    }

    @OnClick(R.id.my_score)
    void clickScore() {
        // Opens the score screen with no extras.
        startActivity(new Intent(getActivity(), ScoreActivity.class));
    }

    @OnClick(R.id.user_head)
    public void onViewClicked() {

        // Builds the full-size image URL the same way as the avatar load in initView, and does
        // nothing until a user has been loaded.
        if (userinfoEntity != null)
            ImageUtils.showImageOne(getActivity(), RetrofitClient.server() + userinfoEntity.getRt_avatar());
    }
}
