/*
 * Shows another user's profile page, or the signed-in user's own, found by a numeric user id or an
 * IM account passed in the Intent. onCreate checks the extras, builds the moments and serial tabs
 * and hooks the collapsing-toolbar listener, and onResume then fetches the profile on every
 * resume. The getUserDetail callback fills the header, counts, gender labels and blurred
 * background, and stores the result in data, user_id, account and isAttention. Follow, unfollow
 * and blacklist actions post to the server through roboApi and then fetch the profile again.
 * roboApi is only assigned in getUserDetail, so those actions assume a fetch has already started.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.api.NimUIKit;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.FindUserGroupActivity;
import com.calveno.roboapp.activity.home.ReportActivity;
import com.calveno.roboapp.activity.me.toy.MyToyListActivity;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.message.WpUserVoEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.ui.MyImageLoader;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.ui.dialog.DialogOtherHome;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;
import com.calveno.roboapp.utils.ImageUtils;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most views are bound by ButterKnife in onCreate. The fields below them hold the current profile
 * and the page state that the click handlers and the scroll listener read.
 */
public class OtherHomeActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_userhead_bar)
    QMUIRadiusImageView imgUserHeadBar;
    @BindView(R.id.tv_create_user_name_header)
    TextView tvCreaterUserNameHeader;
    @BindView(R.id.tv_num_attention_person_header)
    TextView tvNumAttentionPersonHeader;
    @BindView(R.id.tv_to_attention_header)
    TextView tvToAttentionHeader;
    @BindView(R.id.linear_set_alpha)
    LinearLayout linearSetAlpha;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.linear_topbar)
    Toolbar linearTopbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.userHead)
    QMUIRadiusImageView userHead;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.imGender)
    ImageView imGender;
    @BindView(R.id.tvConstellations)
    QMUIRoundButton tvConstellations;
    @BindView(R.id.userSign)
    TextView userSign;
    @BindView(R.id.already_attention)
    TextView alreadyAttention;
    @BindView(R.id.tvToy)
    ImageView tvToy;
    @BindView(R.id.fans)
    TextView fans;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.createCircles)
    TextView createCircles;
    @BindView(R.id.addCircles)
    TextView addCircles;
    @BindView(R.id.relativeHeader)
    RelativeLayout relativeHeader;
    @BindView(R.id.tvCreaterUserNameHeaderAlready)
    TextView tvCreaterUserNameHeaderAlready;
    @BindView(R.id.tvAlreadyAttentionHeader)
    TextView tvAlreadyAttentionHeader;
    @BindView(R.id.img_userhead_bar_already)
    QMUIRadiusImageView imgUserHeadBarAlready;
    @BindView(R.id.linearAlreadyAttention)
    LinearLayout alreadyAttentionLl;
    @BindView(R.id.tablayoutCircleDetail)
    QMUITabSegment tablayoutCircleDetail;
    @BindView(R.id.viewpagerCircleLayout)
    ViewPager viewpagerCircleLayout;
    @BindView(R.id.coordlayout)
    CoordinatorLayout coordlayout;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.add_attention)
    Button addAttention;
    @BindView(R.id.chat)
    Button chat;
    /**
     * Stays null until the first successful profile response, which is why the click handlers that
     * read it return early when it is null.
     */
    UserinfoEntity data;
    /**
     * Holds -1 when the Intent has no "user_id" extra. Each profile response overwrites it with
     * the server's id, so later requests use the resolved id.
     */
    long user_id;
    DialogOtherHome dialogOtherHome;
    RoboApi roboApi;
    /**
     * Set once the background blur request has been queued, so refreshes from onResume or after
     * follow actions do not load the background again.
     */
    private boolean isDoBlured = false;
    @BindView(R.id.totalLayout)
    LinearLayout totalLayout;
    /**
     * The IM account used to start a chat. It comes from the Intent first and is replaced by
     * rt_im_accid from each profile response.
     */
    String account;
    /**
     * Chooses which collapsed header isAlready_attent returns: the already-followed bar when true,
     * the follow-prompt header when false.
     */
    private boolean isAttention = false;
    private DialogClearCache dialogClearCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_home);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A page needs at least one way to find the user: a positive id or a non-null account. For
        // example, an Intent with only "account" set gives user_id -1, and the account alone
        // identifies the user.
        user_id = intent.getLongExtra("user_id", -1L);
        account = intent.getStringExtra("account");
        if (user_id <= 0 && account == null) {
            Toast.makeText(this, R.string.parameter_error, Toast.LENGTH_SHORT).show();
            finish();
        }
        initView();
        setAvatorChange();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched again on every resume, so counts and follow state are refreshed
        // after returning from follow lists, reports or the toy cabinet.
        getUserDetail(user_id, account);
    }

    private void initView() {
        // When the id matches getUserId_2(), the page acts as the viewer's own profile and hides
        // the follow and chat bar and the menu. If the page was opened by account only, user_id is
        // still -1 here, so the same check is run again in the response handler once the real id
        // is known.
        if (user_id == getUserId_2()) {
            bottomLl.setVisibility(View.GONE);
            imgMenu.setVisibility(View.GONE);
            tvToy.setImageResource(R.mipmap.my_toy_cabinet);
            isAttention = true;//标示我的个人信息，不按照接口说的来，然后默认关注，注意了
            //我自己是默认显示关注事不能取消的
        }
        // Titles and fragments are added in the same order because the adapter pairs them by
        // index: position 0 is the moment list and position 1 is the serial list.
        List<String> str = new ArrayList<>();
        str.add(getResources().getString(R.string.moment));
        str.add(getResources().getString(R.string.serial));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MiddleMomentListFragment());
        fragmentList.add(new MiddleSerialListFragment());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // setupWithViewPager must come after setAdapter, because the tab segment builds its tabs
        // from the adapter's page titles.
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(fragmentManager, str, fragmentList);
        viewpagerCircleLayout.setAdapter(fragmentAdapter);
        tablayoutCircleDetail.setHasIndicator(true);
        tablayoutCircleDetail.setIndicatorDrawable(getDrawable(R.drawable.yellow_indicator));
        tablayoutCircleDetail.setupWithViewPager(viewpagerCircleLayout);
    }

    /**
     * Picks one of the two compact headers that the scroll listener shows or hides. The followed
     * bar is used for followed users and for the own profile, and the follow-prompt header for
     * everyone else.
     */
    private View isAlready_attent(boolean isAttention) {
        if (isAttention) {
            return alreadyAttentionLl;
        } else {
            return relativeHeader;
        }
    }

    /**
     * Pages with fixed fragment instances. getCount reads the title list, so the fragment list
     * must be at least as long as the title list or getItem will fail.
     */
    public class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titList;

        public MyFragmentAdapter(FragmentManager mgr, List<String> titList, List<Fragment> fragmentList) {
            super(mgr);
            this.fragmentList = fragmentList;
            this.titList = titList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titList.get(position);
        }
    }

    @OnClick(R.id.tvToy)
    void setTvToy() {
        Intent intent = new Intent(OtherHomeActivity.this, MyToyListActivity.class);
        // The toy cabinet needs the display name from the loaded profile, so nothing opens until a
        // response has arrived.
        if (data == null) return;
        intent.putExtra("userId", user_id);
        intent.putExtra("userName", data.getDisplay_name());
        startActivity(intent);
    }

    @OnClick(R.id.img_menu)
    void setImgMenu() {
        // The dialog is built again on each tap so that the blacklist label matches the current
        // data.isIs_blacklist() value.
        if (data == null) return;
        dialogOtherHome = new DialogOtherHome(OtherHomeActivity.this);
        dialogOtherHome.setOnclickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOtherHome.dismiss();
            }
        });
        dialogOtherHome.setOnclickReport(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOtherHome.dismiss();
                Intent intent = new Intent(OtherHomeActivity.this, ReportActivity.class);
                // The report screen takes a moment-style bean, so the user's name, avatar, id and
                // signature are copied into those moment fields.
                HomeMomentsEntity.DataBean bean = new HomeMomentsEntity.DataBean();
                bean.setCreateDisplayName(data.getDisplay_name());
                bean.setCreate_user_avatar(data.getRt_avatar());
                bean.setId(data.getId());
                bean.setSummary(data.getRt_signature());
                intent.putExtra("moment", bean);
                intent.putExtra("type", 2);//举报用户
                startActivity(intent);
            }
        });
        dialogOtherHome.setOnclickAddBlackList(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current blacklist state, so addBlackList chooses the request value
                // and success message from whether the user is already blacklisted.
                addBlackList(data.isIs_blacklist());
                dialogOtherHome.dismiss();
            }
        });
        if (data.isIs_blacklist()) {
            dialogOtherHome.setblacktext(getString(R.string.remove_black_list));
        } else {
            dialogOtherHome.setblacktext(getString(R.string.add_black_list));
        }
        dialogOtherHome.show();
    }

    private void setAvatorChange() {
        // The listener is only registered on API 23 and above. On older devices neither compact
        // header is switched by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The share of the scroll range collapsed so far. For example, with a range of
                    // 400, an offset of -300 gives 0.75, and 1 - 0.75 = 0.25 is below 0.5, so the
                    // menu hides and the compact header shows. An offset of -100 gives 0.25, which
                    // leaves 0.75, so the menu shows and the header hides.
                    float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                    if ((1.0f - percent) < 0.5) {
                        Log.e("percent", "true" + percent);
                        imgMenu.setVisibility(View.GONE);
                        isAlready_attent(isAttention).setVisibility(View.VISIBLE);
                    } else {
                        Log.e("percent", "false" + percent);
                        imgMenu.setVisibility(View.VISIBLE);
                        isAlready_attent(isAttention).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @OnClick(R.id.createCircles)
    void setCreateCircles() {
        Intent intent = new Intent(OtherHomeActivity.this, FindUserGroupActivity.class);
        intent.putExtra("id", user_id);
        // Both circle buttons open the same screen and tell it apart only by this "type" extra: 1
        // for created circles and 2 for joined ones.
        intent.putExtra("type", 1);//created circles
        startActivity(intent);
    }

    @OnClick(R.id.addCircles)
    void setAddCircles() {
        Intent intent = new Intent(OtherHomeActivity.this, FindUserGroupActivity.class);
        intent.putExtra("id", user_id);
        intent.putExtra("type", 2);//joined circles
        startActivity(intent);
    }


    private void getUserDetail(long userId, String imAccid) {
        // The API client is created here on every fetch. The follow and blacklist calls reuse this
        // field, so they work only after this method has run at least once.
        roboApi = RetrofitSessionClient.getInstance(this).create(RoboApi.class);
        HashMap<String, Object> map = new HashMap<>();
        // A -1 id is sent as null, so the server can look the user up by rt_im_accid alone when
        // the page was opened with just an account.
        map.put("id", userId == -1L ? null : userId);
        map.put("request_user_id", getUserId_2());
        map.put("rt_im_accid", imAccid);
        roboApi.getUserInfo(map).enqueue(new Callback<WpUserVoEntity>() {
            @Override
            public void onResponse(Call<WpUserVoEntity> call, Response<WpUserVoEntity> response) {
                Log.e("chengg", "chegg");
                // An empty body or a body without data leaves the page as it was. Nothing is
                // retried until the next resume or action.
                if (response.body() == null) return;
                data = response.body().getData();
                if (data == null) return;
                createCircles.setText(data.getCreateGroupSize() + "\n" + getResources().getString(R.string.create_circles));
                addCircles.setText(data.getFollowGroupSize() + "\n" + getResources().getString(R.string.add_circles));
                // The same avatar URL is loaded into all three avatar views: the large header and
                // both compact bars. The default image is used while loading and on failure.
                Glide.with(OtherHomeActivity.this).load(RetrofitClient.server() + data.getRt_avatar())
                        .apply(new RequestOptions().
                                placeholder(R.mipmap.default_image)
                                .error(R.mipmap.default_image)
                                .centerCrop()).into(userHead);
                Glide.with(OtherHomeActivity.this).load(RetrofitClient.server() + data.getRt_avatar())
                        .apply(new RequestOptions().
                                placeholder(R.mipmap.default_image)
                                .error(R.mipmap.default_image)
                                .centerCrop()).into(imgUserHeadBar);
                Glide.with(OtherHomeActivity.this).load(RetrofitClient.server() + data.getRt_avatar())
                        .apply(new RequestOptions().
                                placeholder(R.mipmap.default_image)
                                .error(R.mipmap.default_image)
                                .centerCrop()).into(imgUserHeadBarAlready);

                tvCreaterUserNameHeader.setText(data.getDisplay_name());//用户名称
                tvCreaterUserNameHeaderAlready.setText(data.getDisplay_name());//用户名称
                String num = getResources().getString(R.string.people_num_and_attention);
                // The people_num_and_attention string is a format pattern that receives the fan
                // count.
                tvNumAttentionPersonHeader.setText(String.format(num, data.getFansCount()));
                userName.setText(data.getDisplay_name());
                if (MyStringUtils.isEmpty(data.getRt_signature())) {
                    userSign.setText(R.string.not_signature);
                } else {
                    userSign.setText(data.getRt_signature());
                }
                // The account and id are taken from the response so that later chats and refreshes
                // use the server's values, even if the page was opened with only one of them.
                OtherHomeActivity.this.account = data.getRt_im_accid();
                // Switches the four follow and followed views to the server's is_follow value.
                isFollow(data.isIs_follow());
                user_id = data.getId();
                // isAttention is refreshed from every response, so follow changes also update
                // which collapsed header isAlready_attent picks.
                isAttention = data.isIs_follow();
                // Run after user_id has been replaced with the server id, so a page opened by
                // account still hides the follow state for the viewer's own profile.
                if (user_id == getUserId_2()) {
                    isAttention = true;//标示我的个人信息，不按照接口说的来，然后默认关注，注意了
                    //我自己是默认显示关注事不能取消的
                }
                // The header no longer picked is hidden; the offset listener shows the picked one.
                isAlready_attent(!isAttention).setVisibility(View.GONE);

                // A birthday of 0 counts as not set and hides the star-sign badge. Otherwise the
                // timestamp is formatted as a date and passed to TimeUtils.getConstellations.
                if (data.getRt_birthday() != 0) {
                    //星座
                    String constellations = TimeUtils.getConstellations(TimeUtils.formateTimeYYYY_MM_DD(data.getRt_birthday()));
                    tvConstellations.setText(constellations);
                    tvConstellations.setVisibility(View.VISIBLE);
                } else {
                    tvConstellations.setVisibility(View.GONE);
                }

                // Only the exact strings "woman" and "man" pick the gendered icon and labels. Any
                // other value, including null, hides the icon and uses the neutral labels.
                if ("woman".equals(data.getRt_gender())) {
                    imGender.setBackgroundResource(R.mipmap.woman_icon);
                    fans.setText(data.getFansCount() + "\n" + getResources().getString(R.string.follow_she));
                    follow.setText(data.getFollowCount() + "\n" + getResources().getString(R.string.she_follow));
                } else if ("man".equals(data.getRt_gender())) {
                    imGender.setBackgroundResource(R.mipmap.man_icon);
                    fans.setText(data.getFansCount() + "\n" + getResources().getString(R.string.follow_he));
                    follow.setText(data.getFollowCount() + "\n" + getResources().getString(R.string.he_follow));
                } else {
                    imGender.setVisibility(View.GONE);
                    fans.setText(data.getFansCount() + "\n" + getResources().getString(R.string.follow_secret));
                    follow.setText(data.getFollowCount() + "\n" + getResources().getString(R.string.secret_follow));
                }

                if (user_id == getUserId_2()) {//写在最后是为了排除前面的逻辑影响
                    fans.setText(data.getFansCount() + "\n" + getResources().getString(R.string.my_fans));
                    follow.setText(data.getFollowCount() + "\n" + getResources().getString(R.string.my_follow));
                }

                // The background is the avatar blurred through BlurTransColorFilterFormation and
                // set as a BitmapDrawable on totalLayout.
                if (!isDoBlured) {//防止这里多次重绘
                    SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {//将加载好的图片赋值
                            totalLayout.setBackground(new BitmapDrawable(resource));
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {//加载失败
                            // If the avatar cannot be loaded, the bundled default background is
                            // blurred the same way and used in its place.
                            Log.e("onLoadFailed", "onLoadFailed");

                            SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    totalLayout.setBackground(new BitmapDrawable(resource));
                                }
                            };
                            new RequestOptions()
                                    .error(R.mipmap.default_circle_bac)
                                    .placeholder(R.mipmap.default_circle_bac)
                                    .centerCrop();
                            Glide.with(OtherHomeActivity.this)
                                    .asBitmap()
                                    .apply(RequestOptions.bitmapTransform(new BlurTransColorFilterFormation()))
                                    .load(R.mipmap.default_circle_bac)
                                    .into(simpleTarget);
                        }
                    };
                    new RequestOptions()
                            .error(R.mipmap.default_circle_bac)
                            .placeholder(R.mipmap.default_circle_bac)
                            .centerCrop();
                    Glide.with(OtherHomeActivity.this)
                            .asBitmap()
                            .apply(RequestOptions.bitmapTransform(new BlurTransColorFilterFormation()))
                            .load(RetrofitClient.server() + data.getRt_avatar())
                            .into(simpleTarget);
                    // The flag is set as soon as the request is queued, not when it finishes, so a
                    // later refresh never starts a second background load, even while the first is
                    // still running.
                    isDoBlured = true;
                }

            }

            @Override
            public void onFailure(Call<WpUserVoEntity> call, Throwable t) {
                Log.e("e", String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * Keeps the bottom follow button and the header follow label in step with each other, showing
     * either the follow pair or the already-followed pair.
     */
    private void isFollow(boolean is_follow) {
        if (is_follow) {
            addAttention.setVisibility(View.GONE);
            tvToAttentionHeader.setVisibility(View.GONE);
            alreadyAttention.setVisibility(View.VISIBLE);
            tvAlreadyAttentionHeader.setVisibility(View.VISIBLE);
        } else {
            addAttention.setVisibility(View.VISIBLE);
            tvToAttentionHeader.setVisibility(View.VISIBLE);
            alreadyAttention.setVisibility(View.GONE);
            tvAlreadyAttentionHeader.setVisibility(View.GONE);
        }
    }


    /**
     * Following happens at once from either the header or the bottom button. Unfollowing always
     * goes through the confirmation dialog in cancelAttention first.
     */
    @OnClick({R.id.img_back, R.id.tv_to_attention_header, R.id.tv_already_attention_header, R.id.add_attention, R.id.already_attention, R.id.chat, R.id.follow, R.id.fans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_to_attention_header:
                addAttention(true);
                break;
            case R.id.tv_already_attention_header:
            case R.id.already_attention:
                cancelAttention();
                break;
            case R.id.add_attention:
                addAttention(true);
                break;
            case R.id.chat:
                NimUIKit.startP2PSession(this, account);
                break;
            // The fans and follow counters open the same list screen. The boolean sets its
            // "is_follow" extra: false lists fans and true lists the users this user follows.
            case R.id.fans:
                startFollow(false);
                break;
            case R.id.follow:
                startFollow(true);
                break;
        }
    }

    /**
     * The dialog is made once and reused, but its title and listeners are set again on each call.
     * The title reads data's display name, so a loaded profile is needed.
     */
    private void cancelAttention() {
        if (dialogClearCache == null) {
            dialogClearCache = new DialogClearCache(this);
        }
        dialogClearCache.setTitle(getString(R.string.not_again_foucs) + data.getDisplay_name() + "?");
        dialogClearCache.setCacheSize(getString(R.string.not_again_foucs_tip));
        dialogClearCache.show();
        dialogClearCache.setOnclickCancel(v -> dialogClearCache.dismiss()).setOnclickSure(v -> {
            dialogClearCache.dismiss();
            addAttention(false);
        });

    }

    private void startFollow(boolean follow) {
        if (data == null) return;
        Intent intent = new Intent(this, FollowActivity.class);
        intent.putExtra("id", user_id);
        intent.putExtra("is_follow", follow);

        // With follow true the title is the "this user follows" text, and with follow false it is
        // the "follows this user" text, each chosen by gender. For example, gender "woman" with
        // follow false gives follow_she, and an unknown gender with follow true gives
        // secret_follow.
        String title = follow ? "woman".equals(data.getRt_gender()) ?
                getString(R.string.she_follow) : "man".equals(data.getRt_gender()) ?
                getString(R.string.he_follow) : getString(R.string.secret_follow) : "woman".equals(data.getRt_gender()) ?
                getString(R.string.follow_she) : "man".equals(data.getRt_gender()) ?
                getString(R.string.follow_he) : getString(R.string.follow_secret);

        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Sends the follow or unfollow request for user_id on behalf of getUserId_2(). The is_follow
     * flag is true to follow and false to unfollow.
     */
    private void addAttention(boolean is_follow) {
        HashMap<String, Object> map_follow = new HashMap<>();
        map_follow.put("follow_user_id", user_id);
        map_follow.put("user_id", getUserId_2());
        map_follow.put("is_follow", is_follow);
        roboApi.followUser(map_follow).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                // Only a body with code 0 counts as success. The buttons are switched at once,
                // then the profile is fetched again to refresh the counts and follow state.
                if (response.body() != null && response.body().getCode() == 0) {
                    isFollow(is_follow);
                    getUserDetail(user_id, account);
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                Log.e("e", String.valueOf(t.getMessage()));

            }
        });
    }

    private void addBlackList(boolean add) {
        // The request sends "2" when the user is already blacklisted and "1" otherwise, and the
        // success message is chosen from the same flag. The profile is then fetched again so the
        // menu label flips on its next opening.
        roboApi.blacklist(String.valueOf(getUserId_2()), String.valueOf(data.getId()), add ? "2" : "1").enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    if (add) {
                        showSuccessDialog((String) getText(R.string.remove_black_list_success));
                    } else {
                        showSuccessDialog((String) getText(R.string.add_black_list_success));
                    }
                    getUserDetail(user_id, account);
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                Log.e("e", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * A null avatar opens the image viewer with the bundled avatar_img. Otherwise the full server
     * URL is shown through ImageUtils.showImageOne.
     */
    @OnClick(R.id.userHead)
    public void onViewClicked() {
        if (data != null) {
            if (data.getRt_avatar() == null) {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.asImageViewer(userHead, R.mipmap.avatar_img, -1, -1, 50, true, new MyImageLoader()).show();
            } else
                ImageUtils.showImageOne(this, RetrofitClient.server() + data.getRt_avatar());
        }
    }
}
