/*
 * Shows one circle's detail page, loaded by the circle id passed in the intent. Each onResume,
 * initData fetches the circle, keeps the reply in body, and fills the header, a blurred
 * background, the member avatar strip and the group chat section through setRecycler. Three moment
 * tabs share a ViewPager, each fragment given the same id and its own sort type. Following,
 * unfollowing and joining a chat each post to the server. A successful follow change reloads the
 * page with isRefreshGroup cleared, and joining a chat needs the user to follow the circle first.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.calveno.roboapp.R;
import com.calveno.roboapp.RoboApplication;
import com.calveno.roboapp.adapter.circle.ChatGroupAdapter;
import com.calveno.roboapp.adapter.circle.MemberAvatarAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.circle.GroupMomentsTYpeEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.MyGlideRequest;
import com.calveno.roboapp.ui.QMUIRadiusImageView;
import com.calveno.roboapp.ui.dialog.DialogAddGroupChat;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;
import com.calveno.roboapp.utils.ImageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LookCircleDeatilActivity extends BaseActivity {

    @BindView(R.id.qmui_userHead)
    com.qmuiteam.qmui.widget.QMUIRadiusImageView qmuiUserHead;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_description)
    TextView tvCircleDescription;
    @BindView(R.id.btn_attention)
    Button btnAttention;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_member_number_group)
    TextView tvMemberNumberGroup;
    @BindView(R.id.recycler_group_member)
    RecyclerView recyclerGroupMember;
    @BindView(R.id.linearCircleMember)
    LinearLayout linearCircleMember;
    @BindView(R.id.recycler_group)
    RecyclerView recyclerGroup;
    @BindView(R.id.more_group)
    TextView moreGroup;
    @BindView(R.id.tv_group_number)
    TextView tvGroupNumber;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.qmui_One_bac)
    QMUIRadiusImageView qmuiOneBac;
    @BindView(R.id.relative_size_one)
    RelativeLayout relativeSizeOne;
    @BindView(R.id.relative_create_group)
    RelativeLayout relativeCreateGroup;
    @BindView(R.id.linearHeader)
    LinearLayout linearHeader;
    @BindView(R.id.totalLayout)
    LinearLayout totalLayout;
    @BindView(R.id.tablayout_circle_detail)
    QMUITabSegment tablayoutCircleDetail;
    @BindView(R.id.viewpager_circle_layout)
    ViewPager viewpagerCircleLayout;
    @BindView(R.id.linearTopbar)
    RelativeLayout linearTopbar;
    @BindView(R.id.linearSetAlpha)
    LinearLayout linearSetAlpha;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.relative_chatGroup)
    RelativeLayout relativeChatGroup;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Circle id read from the intent in onCreate, sent with every request and handed to each tab
     * fragment; -1 if the caller passed none.
     */
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_circle_deatil);
        ButterKnife.bind(this);
        // Must run before initView, because initView copies id into the three fragments and a
        // later change would not reach them.
        id = getIntent().getLongExtra("id", -1);
        //设置选中的字体颜色
        tablayoutCircleDetail.setDefaultSelectedColor(Color.BLACK);
        Drawable drawable = getResources().getDrawable(R.drawable.tab_indicator);
        //设置选中的下划线
        tablayoutCircleDetail.setIndicatorDrawable(drawable);
        tablayoutCircleDetail.setIndicatorWidthAdjustContent(true);

        // initView builds the tabs, and setAvatorChange binds the title fade. Data loading is left
        // to onResume, so it also reruns when the user comes back from screens opened here.
        initView();
        setAvatorChange();
    }

    /**
     * Runs in a posted Runnable so it acts after the TabLayout has laid out its tab views. It
     * reads each tab's private "mTextView" field by reflection and sets the tab width to the text
     * width, with the given padding as left and right margin. The try wraps the whole loop, so the
     * first tab without that field stops the loop and leaves the remaining tabs unchanged.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        //tabLayout.getChildAt(0) 取得的是TabLayout中的LinearLayout
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的linearlayout对象，他下面是tab标签
                    android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        //拿到一个tab标签
                        View view = linearLayout.getChildAt(i);
                        //拿到tab标签内部的TextView
                        Field textView = view.getClass().getDeclaredField("mTextView");
                        textView.setAccessible(true);
                        TextView mTextView = (TextView) textView.get(view);

                        // Clears the tab's own padding so the width set below equals the text
                        // width.
                        view.setPadding(0, 0, 0, 0);
                        //获取文字的宽度
                        int width = mTextView.getWidth();
                        // A text view not yet laid out reports width 0. measure(0, 0) passes
                        // UNSPECIFIED specs, so getMeasuredWidth gives the text's natural width
                        // instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        view.setLayoutParams(params);
                        view.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the circle on every resume, so changes made in the member, group list or create
        // group screens appear when the user returns.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open join dialog so its window is not left on a destroyed activity.
        if (dialogAddGroupChat != null) {
            dialogAddGroupChat.dismiss();
            dialogAddGroupChat = null;
        }
    }

    //标题透明度随AppBarLayout的偏移变化
    private void setAvatorChange() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the fraction of the scroll range already collapsed. For example, an
                // offset of -150 with a range of 300 gives 0.5, a fully collapsed bar gives 1, and
                // an expanded bar gives 0, so the title stays invisible though set VISIBLE.
                float alphaChanel = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setAlpha(alphaChanel);
            }
        });
    }

    /**
     * Shows the loading dialog, then posts the circle id and current user id. The dialog is closed
     * on every reply and on failure, before any check on the reply.
     */
    private void initData() {
        showTipDialog("", true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("request_user_id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(CircleApi.class).getGroupInfoWithChat(map)
                .enqueue(new Callback<GroupMomentsTYpeEntity>() {
                    @Override
                    public void onResponse(Call<GroupMomentsTYpeEntity> call, Response<GroupMomentsTYpeEntity> response) {
                        disMissTipDialog();
                        // A missing body, a nonzero code or missing data leaves the page and body
                        // as they were.
                        if (response.body() == null)
                            return;
                        if (response.body().getCode() != 0 || response.body().getData() == null)
                            return;
                        // Kept in a field because click handlers, setRecycler and the follow logic
                        // read the latest server state from it.
                        body = response.body();
                        if (body.getCode() == 0) {
                            RequestOptions requestOption = new MyGlideRequest().getRequest(R.color.black);
                            Glide.with(RoboApplication.getContext())
                                    .load(RetrofitClient.server() + body.getData().getAvatar())
                                    .apply(requestOption).into(qmuiUserHead);

                            // The full-size viewer reads body when clicked, so after a reload it
                            // shows the latest avatar.
                            qmuiUserHead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImageUtils.showImageOne(LookCircleDeatilActivity.this, RetrofitClient.server() + body.getData().getAvatar());
                                }
                            });

                            tvCircleName.setText(body.getData().getName());
                            tvTitle.setText(body.getData().getName());
                            tvCircleDescription.setText(body.getData().getDescription());
                            // The button text tracks the server's follow flag; toAttention changes
                            // the same flag and text after a successful change.
                            if (body.getData().isIs_follow()) {
                                btnAttention.setText(R.string.already_add);
                            } else {
                                btnAttention.setText(R.string.add_circle);
                            }
                            String format = getResources().getString(R.string.member_already_all_in);
                            tvMemberNumberGroup.setText(String.format(format, body.getData().getFollow_user_count()));

                            setRecycler();
                            // Receives the blurred avatar bitmap and sets it as the background of
                            // the whole layout, not as the content of an ImageView.
                            SimpleTarget target = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    totalLayout.setBackground(new BitmapDrawable(resource));
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    Log.e("onLoadFailed", "onLoadFailed");
                                    SimpleTarget target = new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            totalLayout.setBackground(new BitmapDrawable(resource));
                                        }
                                    };
                                    RequestBuilder<Bitmap> requestBuilder1 = Glide.with(LookCircleDeatilActivity.this).asBitmap();
                                    RequestOptions options = new RequestOptions()
                                            .error(R.mipmap.default_circle_bac)
                                            .placeholder(R.mipmap.default_circle_bac).centerCrop();
                                    requestBuilder1.apply(RequestOptions.bitmapTransform(new BlurTransColorFilterFormation()))
                                            .load(R.mipmap.default_circle_bac).into(target);
                                }
                            };
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(LookCircleDeatilActivity.this).asBitmap();
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.default_circle_bac)
                                    .placeholder(R.mipmap.default_circle_bac).centerCrop();
                            // The avatar is run through BlurTransColorFilterFormation before
                            // reaching the target.
                            requestBuilder.apply(RequestOptions.bitmapTransform(new BlurTransColorFilterFormation()))
                                    .load(RetrofitClient.server() + body.getData().getAvatar()).into(target);
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupMomentsTYpeEntity> call, Throwable t) {
                        Log.e("calveno", "t = " + t.toString());
                        disMissTipDialog();
                    }
                });
    }

    /**
     * Last successful reply from initData. Methods reading body.getData() expect at least one load
     * to have succeeded.
     */
    private GroupMomentsTYpeEntity body;

    /**
     * Always rebuilds the member avatar list. Tapping any avatar opens the full member list,
     * whatever the position. The group chat section is only rebuilt when isRefreshGroup is true.
     */
    private void setRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGroupMember.setLayoutManager(layoutManager);
        MemberAvatarAdapter memberAvatarAdapter =
                new MemberAvatarAdapter(R.layout.item_group_member_avatar, body.getData().getMemberAvatar());
        recyclerGroupMember.setAdapter(memberAvatarAdapter);
        memberAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setLinearCircleMember();
            }
        });

        // After a follow change toAttention clears the flag. This call sets it back and returns,
        // so the group chat section keeps its previous state for that one reload, and the next
        // resume updates it again.
        if (!isRefreshGroup) {
            isRefreshGroup = true;
            return;
        }

        // Shown first, then hidden again below when there are no chats and the user does not own
        // the circle.
        relativeChatGroup.setVisibility(View.VISIBLE);
        if (body.getData().getGroupChats().size() == 0) {
            //没有群聊
            moreGroup.setVisibility(View.GONE);
            relativeSizeOne.setVisibility(View.GONE);
            recyclerGroup.setVisibility(View.GONE);
            // With no chats, only the circle's creator sees the entry to create one; for everyone
            // else the whole chat section is hidden.
            if (getUserId_2() == body.getData().getCreate_uid()) {
                relativeCreateGroup.setVisibility(View.VISIBLE);
            } else {
                relativeChatGroup.setVisibility(View.GONE);
            }
        } else if (body.getData().getGroupChats().size() == 1) {
            //只有一个群聊
            recyclerGroup.setVisibility(View.GONE);
            moreGroup.setVisibility(View.VISIBLE);
            relativeSizeOne.setVisibility(View.VISIBLE);
            relativeCreateGroup.setVisibility(View.GONE);
            // The single-chat background is loaded once per activity. Later reloads update the
            // name and member count but keep the first image, even if the icon changed.
            if (!isInitImage) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext())
                        .load(RetrofitClient.server() + body.getData().getGroupChats().get(0).getIcon());
                RequestOptions options = new RequestOptions().centerCrop().dontAnimate();
                // The blurred icon falls back to img_bac_circle if loading fails.
                requestBuilder.apply(RequestOptions.bitmapTransform(new BlurTransColorFilterFormation()).error(R.mipmap.img_bac_circle))
                        .into(qmuiOneBac);
                isInitImage = true;
            }
            String format = getResources().getString(R.string.member_now_chat);
            tvGroupNumber.setText(String.format(format, body.getData().getGroupChats().get(0).getMember_count()));
            tvGroupName.setText(body.getData().getGroupChats().get(0).getGroup_chat_name());

        } else {
            //多个群聊
            relativeCreateGroup.setVisibility(View.GONE);
            relativeSizeOne.setVisibility(View.GONE);
            moreGroup.setVisibility(View.VISIBLE);
            recyclerGroup.setVisibility(View.VISIBLE);
            // Two or more chats get a horizontal list with a new adapter on each rebuild.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerGroup.setLayoutManager(layoutManager2);
            ChatGroupAdapter chatGroupAdapter =
                    new ChatGroupAdapter(R.layout.item_group_chat, body.getData().getGroupChats());
            recyclerGroup.setAdapter(chatGroupAdapter);
            chatGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Reads from body when tapped, so the item matches the latest reload, assuming
                    // the adapter list and body are the same.
                    final GroupMomentsTYpeEntity.DataBean.GroupChatsBean groupChatsBean = body.getData().getGroupChats().get(position);
                    // A chat the user already belongs to opens the team chat session directly;
                    // otherwise a join dialog is shown.
                    if (groupChatsBean.isIs_add()) {
                        NimUIKit.startTeamSession(LookCircleDeatilActivity.this, groupChatsBean.getTid());
                    } else {
                        // Only one join dialog is kept; an earlier one is dismissed before the new
                        // one replaces it.
                        if (dialogAddGroupChat != null) {
                            dialogAddGroupChat.dismiss();
                            dialogAddGroupChat = null;
                        }
                        dialogAddGroupChat = new DialogAddGroupChat(LookCircleDeatilActivity.this);
                        dialogAddGroupChat.setQmuiImg(RetrofitClient.server() + groupChatsBean.getIcon())
                                .setGroupName(groupChatsBean.getGroup_chat_name())
                                .setCircleName(body.getData().getName())
                                .setGroupDescription(groupChatsBean.getDescription())
                                .setRecycler(groupChatsBean.getMemberAvatars())
                                .setOnclickAdd(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // This dialog closes before the follow check, so a user
                                        // who does not follow sees only the toast and the dialog
                                        // is gone.
                                        dialogAddGroupChat.dismiss();
                                        if (!addGroupFirst()) {
                                            return;
                                        }
                                        addIngroupChat(groupChatsBean);
                                    }
                                })
                                .show();
                    }
                }
            });
        }
    }

    /**
     * Opens the full member list. The circle id is passed under the key "tid", with the creator's
     * uid, for the next screen to read.
     */
    void setLinearCircleMember() {
        Intent intent = new Intent(this, AllCircleMemberActivity.class);
        intent.putExtra("tid", body.getData().getId());
        intent.putExtra("create_uid", body.getData().getCreate_uid());
        startActivity(intent);
    }

    /**
     * Joining a chat requires following the circle; if not, it shows a toast and returns false,
     * and no request is sent.
     */
    private boolean addGroupFirst() {
        if (!body.getData().isIs_follow()) {
            ToastUtils.showShort(R.string.please_first_add_circle);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles a tap on the single-chat card, always using the first chat. Unlike the list path,
     * the join dialog stays open on the follow check and closes only after a successful join.
     */
    void setRelativeSizeOne() {
        if (body.getData().getGroupChats().size() <= 0) {
            return;
        }
        final GroupMomentsTYpeEntity.DataBean.GroupChatsBean groupChatsBean = body.getData().getGroupChats().get(0);
        if (groupChatsBean.isIs_add()) {
            NimUIKit.startTeamSession(LookCircleDeatilActivity.this, groupChatsBean.getTid());
        } else {
            if (dialogAddGroupChat != null) {
                dialogAddGroupChat.dismiss();
                dialogAddGroupChat = null;
            }
            dialogAddGroupChat = new DialogAddGroupChat(this);
            dialogAddGroupChat.setQmuiImg(RetrofitClient.server() + groupChatsBean.getIcon())
                    .setGroupName(groupChatsBean.getGroup_chat_name())
                    .setCircleName(body.getData().getName())
                    .setGroupDescription(groupChatsBean.getDescription())
                    .setRecycler(groupChatsBean.getMemberAvatars())
                    .setOnclickAdd(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!addGroupFirst()) {
                                return;
                            }
                            addIngroupChat(groupChatsBean);
                        }
                    }).show();
        }
    }

    /**
     * When false, the next setRecycler skips the group chat section and sets this back to true.
     * See the check in setRecycler.
     */
    private boolean isRefreshGroup = true;

    /**
     * Posts a join request for the given chat as the current user, then acts on the reply code.
     */
    private void addIngroupChat(final GroupMomentsTYpeEntity.DataBean.GroupChatsBean groupChatsBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_add", true);
        map.put("owner_uid", groupChatsBean.getOwner_uid());
        map.put("tid", groupChatsBean.getTid());
        map.put("request_user_id", getUserId_2());
        // Any failure reading the user's IM account is swallowed, and the request is then sent
        // without a "member" entry.
        try {
            map.put("member", UserManager.getSingleton().getUserinfoEntity().getRt_im_accid());
        } catch (Exception e) {
        }
        RetrofitSessionClient.getInstance(LookCircleDeatilActivity.this)
                .create(CircleApi.class)
                .joinGroupChat(map)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null)
                            return;
                        // On code 0 the local flag is set, so a later tap on this chat opens the
                        // session without the dialog. Codes 1 to 4 each show their own failure
                        // message; any other code shows nothing.
                        if (response.body().getCode() == 0) {
                            groupChatsBean.setIs_add(true);
                            showSuccessDialog(getResources().getString(R.string.all_in_chat_success));
                            if (dialogAddGroupChat != null) {
                                dialogAddGroupChat.dismiss();
                                dialogAddGroupChat = null;
                            }
                            NimUIKit.startTeamSession(LookCircleDeatilActivity.this, groupChatsBean.getTid());
                        } else if (response.body().getCode() == 1) {
                            showFailedDialog(getString(R.string.join_failed));
                        } else if (response.body().getCode() == 2) {
                            showFailedDialog(getString(R.string.exceed_max_of_people));
                        } else if (response.body().getCode() == 3) {
                            showFailedDialog(getString(R.string.already_joined));
                        } else if (response.body().getCode() == 4) {
                            showFailedDialog(getString(R.string.not_joined_group));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                        Log.e("calveno", "t = " + t.toString());
                        showFailedDialog(getString(R.string.join_failed));
                    }
                });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, Glide's whole memory cache is cleared; Glide then trims for every
        // level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
        Log.e("回收", "onTrimMemory    " + level);
    }

    /**
     * The one join dialog shown at a time, shared by both join paths and dismissed in onDestroy.
     */
    private DialogAddGroupChat dialogAddGroupChat;
    private CircleMomentsViewpageFragment currentFragment;

    private void initView() {
        // Titles and fragments are added in the same order: time, popular, essence. getCount uses
        // the title list, so both lists must stay the same length.
        List<String> titList = new ArrayList<>();
        titList.add(getResources().getString(R.string.dynamic));
        titList.add(getResources().getString(R.string.hot));
        titList.add(getResources().getString(R.string.good_commit));

        List<Fragment> fragmentList = new ArrayList<>();
        //初始化fragment并传入类型和Id
        CircleMomentsViewpageFragment fragment1 = new CircleMomentsViewpageFragment();
        // Each fragment gets its sort type string and the circle id before it is attached. These
        // strings are passed as they are, presumably to the fragment's own request.
        fragment1.setType("sort_by_time");
        fragment1.setId(id);
        fragmentList.add(fragment1);

        CircleMomentsViewpageFragment fragment2 = new CircleMomentsViewpageFragment();
        fragment2.setType("popular");
        fragment2.setId(id);
        fragmentList.add(fragment2);

        CircleMomentsViewpageFragment fragment3 = new CircleMomentsViewpageFragment();
        fragment3.setType("sort_by_is_essence");
        fragment3.setId(id);
        fragmentList.add(fragment3);

        //实例化适配器
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), titList, fragmentList);
        //绑定适配器
        viewpagerCircleLayout.setAdapter(myFragmentAdapter);

        tablayoutCircleDetail.setHasIndicator(true);
        // With three pages, a limit of 2 keeps every tab alive from any selected page, so
        // switching tabs does not reload them.
        viewpagerCircleLayout.setOffscreenPageLimit(2);
        tablayoutCircleDetail.setupWithViewPager(viewpagerCircleLayout);
    }

    void setImgBack() {
        finish();
    }

    /**
     * Expects body to be loaded. The creator gets a toast and cannot change their follow state.
     * Unfollowing goes through a confirm dialog, while following is sent at once.
     */
    void setBtnAttention() {
        if (getUserId_2() == body.getData().getCreate_uid()) {
            ToastUtils.showShort(R.string.tip_circle_owner_not);
            return;
        }
        if (body.getData().isIs_follow()) {
            // The confirm dialog is created once and reused; its title and both buttons are set
            // again on every tap.
            if (dialogClearCache == null) {
                dialogClearCache = new DialogClearCache(this);
            }
            dialogClearCache.setTitle(getString(R.string.exit_circle));
            dialogClearCache.setCacheSizeVisible(false);
            dialogClearCache.show();
            dialogClearCache.setOnclickCancel(getString(R.string.think_again), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogClearCache.dismiss();
                }
            }).setOnclickSure(getString(R.string.exit_circle_tip), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogClearCache.dismiss();
                    // The flag is still true here, so this always sends an unfollow.
                    toAttention(!body.getData().isIs_follow());
                }
            });
        } else {
            toAttention(!body.getData().isIs_follow());
        }
    }

    /**
     * Opens the create screen in group mode, passing the circle id as the parent of the new chat.
     */
    void setRelativeCreateGroup() {
        Intent intent = new Intent(this, CreateMyCircleActivity.class);
        intent.putExtra("group", true);
        intent.putExtra("group_id", body.getData().getId());
        startActivity(intent);
    }

    /**
     * Opens the list of all the circle's chats with the circle id, creator uid and circle name.
     */
    void setMoreGroup() {
        Intent intent = new Intent(this, AllGroupActivity.class);
        intent.putExtra("group_id", body.getData().getId());
        intent.putExtra("create_uid", body.getData().getCreate_uid());
        intent.putExtra("group_name", body.getData().getName());
        startActivity(intent);
    }

    /**
     * Posts the wanted follow state. On code 0 the local flag and button change at once. The page
     * then reloads with isRefreshGroup cleared, so the chat section is not rebuilt in that reload.
     * Other codes and failures change nothing on screen.
     */
    private void toAttention(final boolean is_attention) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", id);
        map.put("is_follow", is_attention);
        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(LookCircleDeatilActivity.this).create(CircleApi.class)
                .followGroup(map).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null)
                    return;
                if (response.body().getCode() == 0) {
                    if (is_attention) {
                        body.getData().setIs_follow(true);
                        btnAttention.setText(R.string.already_add);
                    } else {
                        body.getData().setIs_follow(false);
                        btnAttention.setText(R.string.add_circle);
                        ToastUtils.showShort(R.string.exit_group_success);
                    }
                    isRefreshGroup = false;
                    initData();
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                Log.e("calveno", t.toString());
            }
        });
    }

    /**
     * Exit-circle confirm dialog, created the first time it is needed and reused after that.
     */
    private DialogClearCache dialogClearCache;

    /**
     * Pages a fixed list of fragments built in initView. Each page's title comes from the title
     * list at the same index.
     */
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {

        private List<String> titList;
        private List<Fragment> fragmentList;
        /**
         * Set each time the pager shows a page, so it holds the fragment now on screen.
         */
        CircleMomentsViewpageFragment currentFragmentAdapter;

        public MyFragmentAdapter(FragmentManager fm, List<String> title, List<Fragment> list) {
            super(fm);
            this.fragmentList = list;
            this.titList = title;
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
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            //当前显示的fragment实例
            currentFragmentAdapter = (CircleMomentsViewpageFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        //页卡标题
        @Override
        public CharSequence getPageTitle(int position) {
            return titList.get(position);
        }
    }

    /**
     * Set after the single-chat background first loads, so later reloads skip loading it again.
     */
    private boolean isInitImage = false;
}
