/*
 * Shows the moments of one serial as swipeable pages, one SerialDetailFragment per id in the
 * serial's moment_ids list, and opens at the moment whose id came in the intent. The pager adapter
 * records the page it makes primary, and most actions here (menu, follow, comment, collect,
 * delete, profile) first read that fragment back through currentFragmentAdapter and work on the
 * data it has loaded. Requests go out through RetrofitSessionClient. On a zero result code the
 * activity updates the fragment's data and views directly, and in most cases it also posts an
 * EventBus event so other screens can sync their counts and flags. The bottom area switches
 * between a navigation menu (list, previous, next) and a comment input bar, and the isScroll extra
 * decides which one shows first.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.home.ReportActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.DraftBean;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.Moment.NewCommentEntity;
import com.calveno.roboapp.entity.Moment.ShareMomentEntity;
import com.calveno.roboapp.entity.MomentChangeDataBean;
import com.calveno.roboapp.entity.circle.CircleDetailEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.ui.dialog.DialogShareMomentDetail;
import com.calveno.roboapp.utils.DialogUtils;
import com.calveno.roboapp.utils.MyStringUtils;
import com.zhihu.matisse.internal.utils.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SerialDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.img_back_return)
    ImageView imgBackReturn;
    @BindView(R.id.btn_commit_comment)
    TextView btnCommitComment;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.linear_list)
    LinearLayout linearList;
    @BindView(R.id.linear_next)
    LinearLayout linearNext;
    @BindView(R.id.linear_previous)
    LinearLayout linearPrevious;
    @BindView(R.id.linear_bottom_menu)
    LinearLayout linearBottomMenu;
    @BindView(R.id.linear_bottom_comment)
    LinearLayout linearBottomComment;
    @BindView(R.id.viewpager_serial_detail)
    ViewPager viewpagerSerialDetail;
    @BindView(R.id.tv_creater_user_name_header)
    TextView tvCreaterUserNameHeader;
    @BindView(R.id.tv_num_attention_person_header)
    TextView tvNumAttentionPersonHeader;
    @BindView(R.id.relative_header)
    RelativeLayout relativeHeader;
    @BindView(R.id.img_user_head_bar)
    QMUIRadiusImageView imgUserHeadBar;
    @BindView(R.id.img_user_head_bar_already)
    QMUIRadiusImageView imgUserHeadBarAlready;
    @BindView(R.id.tv_creater_user_name_header_already)
    TextView tvCreaterUserNameHeaderAlready;
    @BindView(R.id.already_attention_ll)
    LinearLayout alreadyAttentionLl;
    @BindView(R.id.tv_to_attention_header)
    TextView tvToAttentionHeader;

    /**
     * Serial passed in the intent. Its moment_ids list is the pager's backing list: getCount and
     * instantiateItem read it directly, so removing an id here and notifying the adapter removes a
     * page.
     */
    public HomeMomentsEntity.DataBean.SerialBean dataBean;
    /**
     * Id of the moment to open first. It is 0 when the extra is missing.
     */
    private long id;
    /**
     * True when the screen should open on the comment bar. The adapter passes it to the first
     * fragment it instantiates and then clears it, so later pages get false.
     */
    private boolean isScroll = false;
    private MyviewpageAdapter myviewpageAdapter;
    /**
     * Cached page fragment. Most handlers reassign it from the adapter's currentFragmentAdapter
     * before use, because the user may have swiped since it was last set.
     */
    private SerialDetailFragment currentFragment;
    /**
     * The caller's list position. It is posted back unchanged inside the DraftBean sent from
     * onPause.
     */
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getLongExtra("id", 0);
        isScroll = intent.getBooleanExtra("isScroll", false);
        // Must be non-null with a moment_ids list, because loadFragment and the adapter
        // dereference it without a check.
        dataBean = (HomeMomentsEntity.DataBean.SerialBean) intent.getSerializableExtra("data");
        position = intent.getIntExtra("position", 0);
        // The same visibility switch that a tap on linear_comment performs, so the screen can open
        // with the comment input already showing.
        if (isScroll) {
            //设置评论框弹起
            setLinearComment();
        } else {
            linearBottomMenu.setVisibility(View.VISIBLE);
            linearBottomComment.setVisibility(View.GONE);
        }

        // Runs after the extras are read, because the adapter and the initial page both depend on
        // dataBean and id.
        loadFragment();

    }

    private FragmentTransaction mCurTransaction;
    private void loadFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        myviewpageAdapter= new MyviewpageAdapter(fragmentManager);
        viewpagerSerialDetail.setAdapter(myviewpageAdapter);
        // The long id is boxed to Long for indexOf. For example, with ids [11, 12, 13] and id 13
        // this opens the third page; an id that is not in the list gives -1, which ViewPager
        // clamps to the first page.
        viewpagerSerialDetail.setCurrentItem(dataBean.getMoment_ids().indexOf(id));
        // One page on each side stays alive, so neighbouring fragments are already instantiated
        // and have their moment ids before the user swipes to them.
        viewpagerSerialDetail.setOffscreenPageLimit(1);
        viewpagerSerialDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at -1 so that no edge tip can show before the first scroll-state change is
            // reported.
            private int nowState = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll switches the top bar back to the plain title and hides the author
                // header.
                tvTitle.setVisibility(View.VISIBLE);
                relativeHeader.setVisibility(View.GONE);
                // getCurrentItem is 0-based; the title and the edge checks use a 1-based index.
                int index = viewpagerSerialDetail.getCurrentItem() + 1;

                // Dragging on the first page with zero pixel offset means the user is pulling past
                // the start, so a tip shows instead of a title update. The next branch does the
                // same at the last page.
                if (index == 1 && nowState == ViewPager.SCROLL_STATE_DRAGGING && positionOffsetPixels == 0) {
                    showTipDialogNOIcon(getResources().getString(R.string.previous_no));

                } else if (index == dataBean.getMoment_ids().size() && nowState == ViewPager.SCROLL_STATE_DRAGGING && positionOffsetPixels == 0) {
                    showTipDialogNOIcon(getResources().getString(R.string.next_no));


                } else {
                    // The name and the counter are joined without a space. For example, name
                    // "Trip" on page 2 of 5 gives "Trip2/5".
                    tvTitle.setText(dataBean.getName() + index + "/" + dataBean.getMoment_ids().size());

                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Remembered so that onPageScrolled can tell a user drag from a programmatic page
                // change.
                nowState = state;

            }
        });
    }

    private DialogClearCache dialogClearCache;

    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    @OnClick(R.id.img_menu)
    void setImgMenu() {
        // Does nothing until the primary fragment has loaded its detail data and its momentInfo.
        currentFragment = myviewpageAdapter.currentFragmentAdapter;
        if (currentFragment == null || currentFragment.getData() == null) {
            return;
        }
        CircleDetailEntity.DataBean data = currentFragment.getData();
        if (data.getMomentInfo() == null) {
            return;
        }
        // Created once and reused, so its flags and listeners carry over between openings unless
        // they are set again below.
        if (dialogShareMomentDetail == null) {
            dialogShareMomentDetail = new DialogShareMomentDetail(this);
        }
        dialogShareMomentDetail.setIsCollect(data.getMomentInfo().isIs_collect());
        // The owner of the moment gets Delete, and anyone else gets Report. When no user info is
        // present, both flags keep their values from the last opening.
        if (UserManager.getSingleton() != null && UserManager.getSingleton().getUserinfoEntity() != null) {
            if (data.getMomentInfo().getCreate_id() == UserManager.getSingleton().getUserinfoEntity().getId()) {
                dialogShareMomentDetail.setShowReport(false);
                dialogShareMomentDetail.setShowDelete(true);
            } else {
                dialogShareMomentDetail.setShowReport(true);
                dialogShareMomentDetail.setShowDelete(false);
            }
        }

        // The listeners are set again on every opening so they capture this call's data. Collect,
        // report and delete dismiss the dialog first; the share buttons leave it open until the
        // share completes.
        dialogShareMomentDetail.show();
        dialogShareMomentDetail.setOnclickCollect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShareMomentDetail.dismiss();
                collectMoment(data);
            }
        }).setOnclickReport(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShareMomentDetail.dismiss();

                Intent intent = new Intent(SerialDetailActivity.this, ReportActivity.class);
                // The report screen receives a minimal moment built from the loaded momentInfo:
                // author name, summary, avatar, attachment type and the page's moment id.
                HomeMomentsEntity.DataBean dataBean = new HomeMomentsEntity.DataBean();
                dataBean.setCreateDisplayName(data.getMomentInfo().getCreateDisplayName());
                dataBean.setSummary(data.getMomentInfo().getSummary());
                dataBean.setCreate_user_avatar(data.getMomentInfo().getCreate_user_avatar());
                dataBean.setAttachment_type(data.getMomentInfo().getAttachment_type());
                dataBean.setId(currentFragment.getMoment_id());
                intent.putExtra("moment", dataBean);
                startActivity(intent);
            }
        }).setOnclickDelete(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShareMomentDetail.dismiss();
                // This dialog instance is shared with the unfollow confirmation in
                // setTvToAttentionHeader, which is why the title and the cache-size visibility are
                // set again each time.
                if (dialogClearCache == null) {
                    dialogClearCache = new DialogClearCache(SerialDetailActivity.this);
                }
                dialogClearCache.setTitle(getString(R.string.delete_moment));
                dialogClearCache.setCacheSizeVisible(false);
                dialogClearCache.show();
                dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClearCache.dismiss();
                    }
                }).setOnclickSure(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClearCache.dismiss();
                        // The moment is deleted only after the user confirms in this second
                        // dialog.
                        clickDelete();
                    }
                });
            }
        });

        // Each share button passes its ShareSDK platform name to shareMoment, which fetches a
        // share link for the current page.
        dialogShareMomentDetail.setOnclickQQ(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoment(QQ.NAME);
            }
        });

        dialogShareMomentDetail.setOnclickWb(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoment(SinaWeibo.NAME);
            }
        });

        dialogShareMomentDetail.setOnclickWx(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoment(Wechat.NAME);
            }
        });

        dialogShareMomentDetail.setOnclickWxCircle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoment(WechatMoments.NAME);
            }
        });
    }

    private void clickDelete() {
        // The body holds a one-element list, for example {"moment_ids": [12]}, for the page shown
        // when the user confirmed.
        Map<String, Object> map = new HashMap<>();
        List<Long> list = new ArrayList<>();
        currentFragment = myviewpageAdapter.currentFragmentAdapter;
        list.add(currentFragment.getMoment_id());
        map.put("moment_ids", list);
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).
                deleteMoment(map).
                enqueue(new Callback<MomentVOsEntity>() {
                    @Override
                    public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                        MomentVOsEntity body = response.body();
                        // Only a non-null body with code 0 changes anything. A null body, any
                        // other code, or a network failure leaves the pages as they are and shows
                        // nothing.
                        if (body != null && body.getCode() == 0) {
                            QMUITipDialog tipDialog = new QMUITipDialog.Builder(SerialDetailActivity.this)
                                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                    .setTipWord(getResources().getString(R.string.delete_success))
                                    .create();
                            tipDialog.show();

                            // The success tip stays up for 1500 ms before the page is removed.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    if (tipDialog != null) {
                                        tipDialog.dismiss();
                                        // getCurrentItem returns an int, so remove(int) runs and
                                        // drops the entry at that index, not an element equal to
                                        // it. The index is whatever page is current when the delay
                                        // ends.
                                        dataBean.getMoment_ids().remove(viewpagerSerialDetail.getCurrentItem());
                                        // Because getItemPosition returns POSITION_NONE, every
                                        // live page is rebuilt and gets its moment id by position
                                        // again. For example, removing index 1 from [11, 12, 13]
                                        // moves id 13 to page 2.
                                        myviewpageAdapter.notifyDataSetChanged();
                                    }


                                }
                            }, 1500);


                        }
                    }

                    @Override
                    public void onFailure(Call<MomentVOsEntity> call, Throwable t) {


                    }
                });
    }

    private DialogShareMomentDetail dialogShareMomentDetail;

    @OnClick(R.id.already_attention_ll)
    public void onViewClicked() {
        // Opens the profile of the current moment's author. This assumes the fragment's data and
        // momentInfo are loaded, because only the fragment itself is null-checked.
        currentFragment = myviewpageAdapter.currentFragmentAdapter;
        if (currentFragment == null) {
            return;
        }
        Intent intent = new Intent(SerialDetailActivity.this, OtherHomeActivity.class);
        intent.putExtra("user_id", currentFragment.getData().getMomentInfo().getCreate_id());
        startActivity(intent);
    }

    private void shareMoment(String platStr) {
        // The blocking tip dialog shows before the fast-click check, and it is dismissed only in
        // the request callbacks.
        showTipDialogCannotCancel("");
        if (ClickUtils.isFastClick()) {
            return;
        }
        RetrofitSessionClient
                .getInstance(this)
                .create(MomentApi.class)
                .getMomentUrl(String.valueOf(currentFragment.getMoment_id()), "" + getUserId_2())
                .enqueue(new Callback<ShareMomentEntity>() {
                    @Override
                    public void onResponse(Call<ShareMomentEntity> call, Response<ShareMomentEntity> response) {
                        disMissTipDialog();

                        if (response.body() != null) {
                            // A body with a non-zero code only clears the tip, and nothing is
                            // shared.
                            if (response.body().getCode() == 0) {

                                ShareMomentEntity.DataBean data = response.body().getData();
                                Platform.ShareParams sp = new Platform.ShareParams();

                                sp.setText(data.getContent());

                                sp.setTitle(data.getTitle());
                                // Image, title link and page link are server-relative paths joined
                                // to RetrofitClient.server(). When the response has no image, a
                                // fixed logo path on the same server is used instead.
                                if (data.getImg() != null) {
                                    sp.setImageUrl(RetrofitClient.server() + data.getImg());
                                } else {
                                    sp.setImageUrl(RetrofitClient.server() + "/shareLogo/AppIcon.png");
                                }

                                // The title link and the page link point to the same server URL.
                                sp.setTitleUrl(RetrofitClient.server() + data.getUrl()); // 标题的超链接
                                sp.setUrl(RetrofitClient.server() + data.getUrl());

                                // The share is sent as a web page card, so the platform shows the
                                // title, text and image and links to the URL.
                                sp.setShareType(Platform.SHARE_WEBPAGE);

                                Platform plat = ShareSDK.getPlatform(platStr);
                                // ShareSDK reports the outcome through this listener. Only a
                                // completed share closes the share dialog; errors and cancels are
                                // only logged.
                                plat.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                        Log.e("complete", hashMap.toString());
                                        if (dialogShareMomentDetail != null && dialogShareMomentDetail.isShowing()) {
                                            dialogShareMomentDetail.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        Log.e("onError", throwable.toString());
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {

                                        Log.e("onCancel", "onCancel");

                                    }
                                });
                                // Starts the share on the chosen platform with the parameters
                                // built above.
                                plat.share(sp);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareMomentEntity> call, Throwable t) {
                        // A network failure only clears the tip.
                        disMissTipDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.tv_to_attention_header)
    void setTvToAttentionHeader() {
        currentFragment = myviewpageAdapter.currentFragmentAdapter;
        // Reads the current page's data. It relies on the data already being loaded, since it is
        // used without a null check.
        CircleDetailEntity.DataBean data = currentFragment.getData();

        // Unfollowing asks for confirmation in the shared dialog first; following happens at once.
        if (data.getMomentInfo().isIs_follow()) {
            if (dialogClearCache == null) {
                dialogClearCache = new DialogClearCache(this);
            }
            // The question ends with the author's display name and a question mark.
            dialogClearCache.setTitle(getString(R.string.not_again_foucs) + data.getMomentInfo().getCreateDisplayName() + "?");
            dialogClearCache.setCacheSize(getString(R.string.not_again_foucs_tip));
            dialogClearCache.show();
            dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogClearCache.dismiss();
                }
            }).setOnclickSure(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogClearCache.dismiss();
                    attentionUser(false);
                }
            });
        } else {
            attentionUser(true);
        }
    }

    /**
     * 关注用户
     */
    private void attentionUser(boolean is_add) {

        // is_add is sent to the server as is_follow. The current page's data is captured here, so
        // the callback updates that same moment even if the user swipes meanwhile.
        currentFragment = myviewpageAdapter.currentFragmentAdapter;
        CircleDetailEntity.DataBean data = currentFragment.getData();
        if (data == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Example body: {"follow_user_id": author id, "is_follow": true, "user_id": current user
        // id}.
        map.put("follow_user_id", data.getMomentInfo().getCreate_id());
        map.put("is_follow", is_add);
        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(this)
                .create(RoboApi.class)
                .followUser(map).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // The local flag is toggled rather than set to is_add, so it stays right only
                    // if the server accepted the change this call asked for.
                    data.getMomentInfo().setIs_follow(!data.getMomentInfo().isIs_follow());
                    if (data.getMomentInfo().isIs_follow()) {
                        // The fragment's follow button and the header button are restyled together
                        // so they match: themed outline when following, send background with white
                        // text when not.
                        currentFragment.tvToAttention.setText(R.string.already_attention);
                        tvToAttentionHeader.setText(R.string.already_attention);
                        currentFragment.tvToAttention.setBackground(getDrawable(R.drawable.btn_attention_bac));
                        currentFragment.tvToAttention.setTextColor(getResources().getColor(R.color.purple_theme));

                        tvToAttentionHeader.setBackground(getDrawable(R.drawable.btn_attention_bac));
                        tvToAttentionHeader.setTextColor(getResources().getColor(R.color.purple_theme));
                    } else {
                        currentFragment.tvToAttention.setText(R.string.attention);
                        tvToAttentionHeader.setText(R.string.attention);
                        currentFragment.tvToAttention.setBackground(getResources().getDrawable(R.drawable.send_bac));
                        currentFragment.tvToAttention.setTextColor(getResources().getColor(R.color.white));
                        tvToAttentionHeader.setBackground(getResources().getDrawable(R.drawable.send_bac));
                        tvToAttentionHeader.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.linear_list)
    void setLinearList() {
        // Builds one label per moment with spaces, unlike the title. For example, name "Trip" with
        // 3 ids gives "Trip 1/3", "Trip 2/3", "Trip 3/3".
        String[] strings = new String[dataBean.getMoment_ids().size()];
        for (int i = 0; i < dataBean.getMoment_ids().size(); i++) {
            strings[i] = dataBean.getName() + " " + (i + 1) + "/" + dataBean.getMoment_ids().size();
        }
        // The bottom list opens with the current page preselected.
        new XPopup.Builder(this)
                .asBottomList(dataBean.getName(), strings, viewpagerSerialDetail.getCurrentItem(),
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The pager jumps to the chosen page without the scroll animation.
                                viewpagerSerialDetail.setCurrentItem(position, false);
                            }
                        })
                .show();
    }

    @OnClick(R.id.linear_previous)
    void setLinearPrevious() {
        int i = viewpagerSerialDetail.getCurrentItem();
        // On the first page a tip shows and the page stays the same.
        if (i == 0) {
            showTipDialogNOIcon(getResources().getString(R.string.previous_no));
            return;
        }
        viewpagerSerialDetail.setCurrentItem(i - 1);

    }

    @OnClick(R.id.linear_next)
    void setLinearNext() {
        int i = viewpagerSerialDetail.getCurrentItem();
        // On the last page, index size - 1, a tip shows instead of moving forward.
        if (i == dataBean.getMoment_ids().size() - 1) {
            showTipDialogNOIcon(getResources().getString(R.string.next_no));
            return;
        }
        viewpagerSerialDetail.setCurrentItem(i + 1);
    }

    @OnClick(R.id.linear_comment)
    void setLinearComment() {
        // Replaces the navigation menu with the comment input bar. onCreate also calls this when
        // isScroll is set.
        linearBottomMenu.setVisibility(View.GONE);
        linearBottomComment.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_back_return)
    void setImgBackReturn() {
        // Brings back the navigation menu and closes the keyboard that the comment box may have
        // opened.
        linearBottomMenu.setVisibility(View.VISIBLE);
        linearBottomComment.setVisibility(View.GONE);
        //隐藏键盘
        KeyboardUtils.hideSoftInput(editComment);
    }


    @OnClick(R.id.btn_commit_comment)
    void setBtnCommitComment() {
        //发送评论
        final String comment = editComment.getText().toString();
        // Empty input only shows a prompt and sends nothing.
        if (MyStringUtils.isEmpty(comment)) {
            ToastUtils.showShort(R.string.please_write_comment);
            return;
        }
        currentFragment = myviewpageAdapter.currentFragmentAdapter;
        // The target moment is fixed before the request, so the comment goes to the page shown
        // when Send was tapped.
        long moment_id = currentFragment.getMoment_id();
        // The box is cleared and the hint reset right away. The text was already captured, and it
        // is put back in the box when the comment is not posted.
        editComment.setText("");
        String hint = getResources().getString(R.string.hint_comment);
        // The hint becomes the hint text followed by the author's display name. This needs the
        // fragment's data to be loaded.
        editComment.setHint(hint + currentFragment.getData().getMomentInfo().getCreateDisplayName());
        KeyboardUtils.hideSoftInput(editComment);
        // The tip stays until the response or the failure callback dismisses it.
        showTipDialog("", true);
        Map<String, Object> map = new HashMap<>();

        // Example body: {"create_uid": user id, "content": the text, "moment_id": 12}.
        map.put("create_uid", getUserId_2());
        map.put("content", comment);

        map.put("moment_id", moment_id);
        RetrofitSessionClient
                .getInstance(this)
                .create(MomentApi.class)
                .createNewComment(map)
                .enqueue(new Callback<NewCommentEntity>() {
                    @Override
                    public void onResponse(Call<NewCommentEntity> call, Response<NewCommentEntity> response) {
                        disMissTipDialog();
                        // No body means the post failed, so the typed text is put back for a
                        // retry.
                        if (response.body() == null) {
                            editComment.setText(comment);
                            return;
                        }
                        NewCommentEntity body = response.body();
                        if (body.getCode() == 0) {
                            DialogUtils.showSuccessDialog(SerialDetailActivity.this, getString(R.string.success_comment));
                            // Only the success dialog shows when the cached fragment is gone.
                            if (currentFragment == null) {
                                return;
                            }
                            // The comment count is updated locally, and the counter view is made
                            // visible in case it was hidden at zero.
                            currentFragment.getData().getMomentInfo().setComment_count(currentFragment.getData().getMomentInfo().getComment_count() + 1);
                            currentFragment.tvNumComment.setText(String.valueOf(currentFragment.getData().getMomentInfo().getComment_count()));
                            currentFragment.tvNumComment.setVisibility(View.VISIBLE);
                            // The new comment is added at the top of the fragment's comment list.
                            currentFragment.dataBean.add(0, body.getData());

                            // Refreshes the list and posts a COMMENT change for this moment id, so
                            // other screens can update their data.
                            currentFragment.parentAdapter.notifyDataSetChanged();
                            //返回到首页，刷新需要刷新的数据
                            EventBus.getDefault().post(new MomentChangeDataBean(moment_id, MomentChangeDataBean.COMMENT, true));
                        } else {
                            // Any non-zero code keeps the text in the box and passes the code and
                            // message to handleCode.
                            editComment.setText(comment);
                            handleCode(body.getCode(), body.getError_msg());
                        }
                    }

                    @Override
                    public void onFailure(Call<NewCommentEntity> call, Throwable t) {
                        // A network failure clears the tip and puts the text back.
                        disMissTipDialog();
                        editComment.setText(comment);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when the screen closes, and only when the current page's
        // detail is loaded.
        currentFragment = myviewpageAdapter.currentFragmentAdapter;
        if (currentFragment == null || currentFragment.getData() == null || currentFragment.getData().getMomentInfo() == null) {
            return;
        }
        // Sends the current page's comment count, like count, collect flag and moment id, along
        // with the caller's position, so the caller can sync its list entry.
        EventBus.getDefault().post(new DraftBean(3, position, currentFragment.getData().getMomentInfo().getComment_count(), currentFragment.getData().getMomentInfo().getLike_count(), currentFragment.getData().getMomentInfo().isIs_collect(), currentFragment.getData().getMomentInfo().getId()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void collectMoment(CircleDetailEntity.DataBean data) {
        // Example body: {"collect": 1, "is_add": true, "moment_id": 12, "user_id": user id}. It is
        // sent to the userLikeComment endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("collect", 1);
        // The request asks for the opposite of the current collect state, so a single tap toggles
        // it.
        map.put("is_add", !data.getMomentInfo().isIs_collect());
        currentFragment = myviewpageAdapter.currentFragmentAdapter;
        map.put("moment_id", currentFragment.getMoment_id());

        map.put("user_id", getUserId_2());
        RetrofitSessionClient.getInstance(this)
                .create(CircleApi.class)
                .userLikeComment(map)
                .enqueue(new Callback<GetVerificationCodeBean>() {
                    @Override
                    public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 0) {
                            // The flag is flipped only after code 0. The fragment then receives
                            // the updated data, and a "collect" change with the new state is
                            // posted.
                            data.getMomentInfo().setIs_collect(!data.getMomentInfo().isIs_collect());
                            currentFragment.setData(data);
                            EventBus.getDefault().post(new MomentChangeDataBean(data.getMomentInfo().getId(), "collect", data.getMomentInfo().isIs_collect()));
                            if (!data.getMomentInfo().isIs_collect()) {
                                // The message follows the new state: cancel-collect text when the
                                // moment is no longer collected, collect text otherwise.
                                showSuccessDialog(getString(R.string.cancel_collect_success));
                            } else {
                                showSuccessDialog(getString(R.string.collect_success));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                        // Only a network failure clears the tip dialog; a bad response shows
                        // nothing.
                        disMissTipDialog();
                    }
                });
    }

    /**
     * Pager adapter with one page per entry in dataBean.moment_ids. Fragments carry no arguments;
     * each is set up with its moment id at instantiation time.
     */
    private class MyviewpageAdapter extends FragmentStatePagerAdapter {

        private List<SerialDetailFragment> fragmentList;
        private FragmentManager fragmentManager;
        SerialDetailFragment currentFragmentAdapter;

        public MyviewpageAdapter(@NonNull FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment that was just created by getItem or one restored from
            // saved state. Either way, the moment id is set again from the current list position.
            SerialDetailFragment fragment = (SerialDetailFragment) super.instantiateItem(container, position);
            fragment.setMoment_id(dataBean.getMoment_ids().get(position));
            fragment.setScroll(isScroll);
            // Cleared after the first instantiation, so only the first page created gets the
            // scroll flag.
            isScroll = false;
            return fragment;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A bare fragment. Its moment id is assigned in instantiateItem.
            SerialDetailFragment serialDetailFragment = new SerialDetailFragment();
            return serialDetailFragment;
        }

        @Override
        public int getCount() {
            // The page count follows the live list, so it changes after a delete once
            // notifyDataSetChanged runs.
            return dataBean.getMoment_ids().size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this for the visible page. This field is how the activity finds the
            // current fragment, and it is null until the first call.
            currentFragmentAdapter = (SerialDetailFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged destroys and recreates all
            // live fragments, which keeps ids and positions in line after a removal.
            return POSITION_NONE;
        }

    }
}
