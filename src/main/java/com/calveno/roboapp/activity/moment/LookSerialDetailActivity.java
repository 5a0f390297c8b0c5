/*
 * Shows one serial of moments: a header with cover, creator and description, and below it a paged
 * list of the serial's moments that can be refreshed, extended, liked, collected, reported,
 * deleted, shared and, in a selection mode, sent in bulk to the server. initData fetches one page
 * by serial id and page number into momentVOs, the list the adapter was built on, and on page 1
 * rebuilds the header through initView. Many actions end by setting offset to 1 and calling
 * initData again. Like, comment and collect state stays in step with other screens through
 * DraftBean events on EventBus, registered in onCreate and released in onDestroy.
 */
package com.calveno.roboapp.activity.moment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.CreateMomentActivity;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.activity.circle.SerialDetailActivity;
import com.calveno.roboapp.activity.home.MomentDetailActivity;
import com.calveno.roboapp.activity.home.ReportActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.adapter.serialmoment.SerialMomentAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.DraftBean;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.Moment.SerialDetailEntity;
import com.calveno.roboapp.entity.Moment.ShareMomentEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.http.CircleApi;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.MyGlideRequest;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.ui.dialog.DialogCommonReport;
import com.calveno.roboapp.ui.dialog.DialogManagerSerial;
import com.calveno.roboapp.ui.dialog.DialogNewShare;
import com.calveno.roboapp.ui.dialog.DialogShare;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.PlayVideoSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.internal.utils.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LookSerialDetailActivity extends BaseActivity {
    /**
     * Request code for the serial edit screen; onActivityResult reloads from page 1 only when a
     * result arrives with this code and RESULT_OK.
     */
    private static final int TO_CREATE_SERIAL = 0x06;
    @BindView(R.id.linear_serial_bac)
    FrameLayout linearSerialBac;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.qmui_serial_cover)
    QMUIRadiusImageView qmuiSerialCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.qmui_create_avatar)
    QMUIRadiusImageView qmuiCreateAvatar;
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.linear_see_cover)
    LinearLayout linearSeeCover;
    @BindView(R.id.recycler_serial)
    RecyclerView recyclerSerial;
    @BindView(R.id.check_type)
    CheckBox checkType;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.relative_all_select)
    RelativeLayout relativeAllSelect;
    @BindView(R.id.tv_set_common)
    TextView tvSetCommon;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.smart_inventroy)
    SmartRefreshLayout smartInventroy;
    private SerialMomentAdapter adapter;
    /**
     * Id of the shown serial, sent as "id" with every page request and used for the share-link
     * request; it is 0 when the intent carries none.
     */
    private long serial_id;
    /**
     * True when opened with fromMe; it swaps the share icon for the manage menu and lets the cover
     * open the edit screen when the viewer owns the serial.
     */
    private boolean fromMe = false;
    /**
     * Mirrors the select-all checkbox; the tap handlers recompute it by comparing the number of
     * checked rows with the list size.
     */
    private boolean isAllSelect = false;
    /**
     * Selection mode: while true, tapping a row toggles its check instead of opening the moment,
     * and the select-all bar is shown.
     */
    private boolean isManager = false;
    private int index = 0;
    /**
     * Cleared after the first successful page, so the jump to index happens once and not on every
     * reload.
     */
    private boolean isFirst = true;
    /**
     * Asks for a fresh page 1 the next time onResume runs; pull-to-refresh and the create-moment
     * menu entry set it, and the next successful response clears it after rebuilding the header.
     */
    private boolean isNeedRefresh = false;
    /**
     * Set once the blurred header background has been requested, so later header rebuilds skip the
     * blur.
     */
    private boolean isDoBlured=false;
    /**
     * Position received in the intent, passed unchanged as the position in the DraftBean posted
     * after a like.
     */
    private int previous_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Draw the layout under a translucent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.activity_look_serial_detail);
        ButterKnife.bind(this);
        // Registration comes before any request is made, so DraftBean posts from this screen's own
        // like handler reach onEventDraft; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        serial_id = intent.getLongExtra("serial_id", 0l);
        fromMe = intent.getBooleanExtra("fromMe", false);
        // index is the 1-based place in the serial of the moment to scroll to on first display.
        index = intent.getIntExtra("index", 0);
        previous_position=intent.getIntExtra("position",0);
        if (fromMe) {
            imgShare.setVisibility(View.GONE);
            imgMenu.setVisibility(View.VISIBLE);
        }
        // The loading dialog shown here is dismissed by either initData callback, whether the page
        // loads or fails.
        showTipDialog("", true);
        // initData runs before initAdapter, which works because the Retrofit callback is delivered
        // asynchronously, after onCreate has assigned adapter.
        initData();
        initAdapter();

    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerSerial.setLayoutManager(manager);
        // The adapter is built on momentVOs itself, so every add, remove or clear on that list
        // followed by a notify call is what redraws the rows. Its like callback hands the tapped
        // item and position to zan_item.
        adapter = new SerialMomentAdapter(R.layout.item_serial_adapter, momentVOs, this, new SerialMomentAdapter.OnSendCommonClickListener() {
            @Override
            public void OnSendCommonClick(HomeMomentsEntity.DataBean bean, int position) {
                zan_item(bean,position);
            }
        });
        recyclerSerial.setAdapter(adapter);

        // Shown in place of rows while momentVOs is empty.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        adapter.setEmptyView(inflate);

        PlayVideoSetting.setAutoPlay(this, recyclerSerial, manager);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_header: {
                        Intent intent = new Intent(LookSerialDetailActivity.this, OtherHomeActivity.class);
                        intent.putExtra("user_id", momentVOs.get(position).getCreate_uid());
                        startActivity(intent);
                    }
                    break;
                    case R.id.img_select:
                        // Toggles the row's check and then keeps the select-all box in step: with
                        // 5 rows and 5 checked it becomes checked, with 4 of 5 checked it is
                        // cleared.
                        momentVOs.get(position).setCheck(!momentVOs.get(position).isCheck());
                        adapter.notifyDataSetChanged();
                        if (getSelectIds().size() == momentVOs.size()) {
                            isAllSelect = true;
                            checkType.setChecked(true);
                        } else {
                            isAllSelect = false;
                            checkType.setChecked(false);
                        }
                        break;

                    case R.id.img_comment:
                        // The moment's own serial_id picks the detail screen: a non-zero id opens
                        // the serial view with its serial info, zero opens the plain moment view;
                        // both get isScroll true, unlike a plain row tap.
                        if (momentVOs.get(position).getSerial_id() != 0) {
                            Intent intent1 = new Intent(LookSerialDetailActivity.this, SerialDetailActivity.class);
                            intent1.putExtra("id", momentVOs.get(position).getId());
                            intent1.putExtra("data", momentVOs.get(position).getSerialInfo());
                            intent1.putExtra("position", position);
                            intent1.putExtra("isScroll",true);
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(LookSerialDetailActivity.this, MomentDetailActivity.class);
                            intent1.putExtra("id", momentVOs.get(position).getId());
                            intent1.putExtra("position", position);
                            intent1.putExtra("isScroll",true);
                            startActivity(intent1);
                        }
                        break;
                    case R.id.img_to_below:
                        long userId = SPUtils.getInstance().getLong("userId");
                        // The menu is told whether the moment is the user's own by comparing its
                        // creator with the userId stored in SPUtils.
                        boolean isUserIs = momentVOs.get(position).getCreate_uid() == userId;
                        DialogCommonReport dialogReport = new DialogCommonReport(LookSerialDetailActivity.this, isUserIs);
                        dialogReport.setIsCollect(momentVOs.get(position).isIs_collect());
                        dialogReport.setOnclickReport(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LookSerialDetailActivity.this, ReportActivity.class);
                                // The report screen receives a new DataBean carrying only name,
                                // summary, avatar, attachment type and id, not the full item.
                                HomeMomentsEntity.DataBean bean = new HomeMomentsEntity.DataBean();
                                bean.setCreateDisplayName(momentVOs.get(position).getCreateDisplayName());
                                bean.setSummary(momentVOs.get(position).getSummary());
                                bean.setCreate_user_avatar(momentVOs.get(position).getCreate_user_avatar());
                                bean.setAttachment_type(momentVOs.get(position).getAttachment_type());
                                bean.setId(momentVOs.get(position).getId());
                                intent.putExtra("moment", bean);
                                startActivity(intent);
                                dialogReport.dismiss();
                            }
                        }).setOnclickNoLike(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogReport.dismiss();
                                uninterestedMoment(getUserId_2(), momentVOs.get(position));
                            }
                        }).setOnclickCollect(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogReport.dismiss();
                                collectMoment(momentVOs.get(position));
                            }
                        }).setOnclickDelete(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogReport.dismiss();

                                // The confirm dialog is created on first use and kept in a field;
                                // its listeners are set again each time, so they act on the item
                                // of the row that opened the menu.
                                if (dialogClearCache == null) {
                                    dialogClearCache = new DialogClearCache(LookSerialDetailActivity.this);
                                }
                                dialogClearCache.setTitle(getString(R.string.delete_moment));
                                dialogClearCache.setCacheSizeVisible(false);
                                dialogClearCache.show();
                                dialogClearCache.setOnclickCancel(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogClearCache.dismiss();
                                    }
                                }).setOnclickSure(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogClearCache.dismiss();
                                        clickDelete(momentVOs.get(position));
                                    }
                                });

                            }
                        });
                        dialogReport.show();
                        break;
                    case R.id.linear_share: {
                        Long id = momentVOs.get(position).getId();
                        // Moment shares go through DialogNewShare with the moment id and the
                        // "circle" kind, unlike the header share, which passes the serial id with
                        // "serial".
                        DialogNewShare dialogShare = new DialogNewShare(LookSerialDetailActivity.this, id, "circle");
                        dialogShare.show();
                    }
                    break;
                    case R.id.linear_to_circle:
                        Intent intent = new Intent(LookSerialDetailActivity.this, LookCircleDeatilActivity.class);
                        intent.putExtra("id", momentVOs.get(position).getGroup_id());
                        LookSerialDetailActivity.this.startActivity(intent);
                        break;

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<HomeMomentsEntity.DataBean> data = adapter.getData();
                if (isManager) {
                    data.get(i).setCheck(!data.get(i).isCheck());
                    adapter.notifyDataSetChanged();
                    if (getSelectIds().size() == data.size()) {
                        isAllSelect = true;
                        checkType.setChecked(true);
                    } else {
                        isAllSelect = false;
                        checkType.setChecked(false);
                    }
                } else if (data.get(i).getSerial_id() != 0) {
                    Intent intent = new Intent(LookSerialDetailActivity.this, SerialDetailActivity.class);
                    intent.putExtra("id", data.get(i).getId());
                    intent.putExtra("data", data.get(i).getSerialInfo());
                    intent.putExtra("position", i);
                    intent.putExtra("isScroll",false);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LookSerialDetailActivity.this, MomentDetailActivity.class);
                    intent.putExtra("id", data.get(i).getId());
                    intent.putExtra("isScroll",false);

                    startActivity(intent);
                }
            }
        });
        smartInventroy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // offset is a page number starting at 1, not a row count; it is advanced before
                // the request and stepped back by initData's callbacks if that page fails.
                offset++;
                initData();
            }
        });
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting isNeedRefresh makes the response rebuild the header as well as the list.
                isNeedRefresh = true;
                offset = 1;
                showTipDialog("", true);
                initData();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but isNeedRefresh starts false, so the first
        // page is not requested twice.
        if (isNeedRefresh) {
            offset = 1;
            initData();
        }
    }

    @OnClick({R.id.qmui_create_avatar, R.id.tv_create_name})
    void toOtherHome() {
        // data stays null until the first page arrives, so taps on the creator before then do
        // nothing.
        if (data == null) {
            return;
        }
        Intent intent = new Intent(this, OtherHomeActivity.class);
        intent.putExtra("user_id", data.getUser_id());
        startActivity(intent);
    }

    private SerialDetailEntity.DataBean data;
    private DialogManagerSerial dialogManagerSerial;
    private DialogClearCache dialogClearCache;
    private DialogShare dialogShare;
    private int limit = 10;
    private int offset = 1;
    private List<HomeMomentsEntity.DataBean> momentVOs = new ArrayList<>();


    /**
     * Fetches page offset of size limit for serial_id and the current user. The callback stops the
     * matching spinner, keeps the header data in data, replaces momentVOs on page 1 or appends to
     * it on later pages, and marks the end of paging when a page comes back short.
     */
    private void initData() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("id", serial_id);
        parmas.put("user_id", getUserId_2());
        parmas.put("offset", offset);
        parmas.put("limit", limit);
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).getMomentBySerialId(parmas).enqueue(
                new Callback<SerialDetailEntity>() {
                    @Override
                    public void onResponse(Call<SerialDetailEntity> call, Response<SerialDetailEntity> response) {
                        disMissTipDialog();
                        // The requested page number picks which spinner to stop: page 1 ends a
                        // refresh, any other page ends a load-more.
                        if (offset == 1) {
                            smartInventroy.finishRefresh();
                        } else {
                            smartInventroy.finishLoadMore();
                        }
                        // A later page that did not load is asked for again by the next load-more.
                        if (response.body() == null || response.body().getCode() != 0) {
                            if (offset > 1) offset--;
                            return;
                        }
                        SerialDetailEntity body = response.body();
                        if (body.getCode() == 0) {
                            data = body.getData();
                            // A pending refresh rebuilds the header here; on page 1 initView then
                            // runs again below.
                            if (isNeedRefresh) {
                                initView();
                                isNeedRefresh = false;
                            }
                            List<HomeMomentsEntity.DataBean> momentVOS = data.getMomentVOS();
                            // The old rows are cleared only once page 1 arrives, so they stay on
                            // screen while a reload is in flight.
                            if (offset == 1) {
                                initView();
                                momentVOs.clear();
                            }
                            momentVOs.addAll(momentVOS);
                            // A short page ends paging: with limit 10, a page of 7 items calls
                            // finishLoadMoreWithNoMoreData, while a page of exactly 10 leaves
                            // load-more on and the next request may return nothing.
                            if (momentVOS.size() < limit) {
                                smartInventroy.finishLoadMoreWithNoMoreData();
                            }
                            adapter.notifyDataSetChanged();
                            // The first load scrolls once to the moment the screen was opened at;
                            // the list runs in serial order, so index 3 is position 2. Nothing
                            // happens when index is 0 or lies beyond the loaded page.
                            if (isFirst && index > 0 && index <= momentVOs.size()) {
                                ((LinearLayoutManager) recyclerSerial.getLayoutManager())
                                        .scrollToPositionWithOffset(index - 1, 0);
                            }
                            // Set false after any successful page, so later refreshes keep the
                            // user's scroll place instead of jumping to index again.
                            isFirst = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<SerialDetailEntity> call, Throwable t) {
                        disMissTipDialog();
                        // Page 1 failures keep offset at 1; a failed later page is stepped back so
                        // the next load-more requests the same page number.
                        if (offset == 1) {
                            smartInventroy.finishRefresh();
                        } else {
                            smartInventroy.finishLoadMore();
                            offset--;
                        }
                    }
                });
    }

    /**
     * Fills the header from data, so it may only run after a page has been received. Cover and
     * creator avatar paths are relative and prefixed with RetrofitClient.server(); an empty
     * description shows the not_introduce text instead.
     */
    private void initView() {
        RequestOptions options = new MyGlideRequest().getRequest(R.mipmap.default_image);
        Glide.with(this).load(RetrofitClient.server() + data.getAvatar()).apply(options).into(qmuiSerialCover);
        Glide.with(this).load(RetrofitClient.server() + data.getCreate_user_avatar()).apply(options).into(qmuiCreateAvatar);
        tvName.setText(data.getName());
        tvCreateName.setText(data.getCreateDisplayName());
        if (MyStringUtils.isEmpty(data.getDescription())) {
            tvIntroduce.setText(R.string.not_introduce);
        } else {
            tvIntroduce.setText(data.getDescription());
        }
        // The blurred background is loaded only once per activity; header rebuilds after edits or
        // refreshes leave it as it is.
        if (!isDoBlured){
            SimpleTarget target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    linearSerialBac.setBackground(new BitmapDrawable(resource));
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    Log.e("onLoadFailed", "onLoadFailed" );
                    SimpleTarget target = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            linearSerialBac.setBackground(new BitmapDrawable(resource));
                        }
                    };
                    RequestBuilder<Bitmap> builder = Glide.with(LookSerialDetailActivity.this).asBitmap();
                    RequestOptions options = new RequestOptions().error(R.mipmap.default_circle_bac).placeholder(R.mipmap.default_circle_bac).centerCrop();
                    builder.apply(RequestOptions.bitmapTransform(new BlurTransColorFilterFormation()))
                            .load(R.mipmap.default_circle_bac)
                            .into(target);
                }
            };

            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
            RequestOptions options1 = new RequestOptions().error(R.mipmap.default_circle_bac).placeholder(R.mipmap.default_circle_bac).centerCrop();
            builder.apply(RequestOptions.bitmapTransform(new BlurTransColorFilterFormation()))
                    .load(RetrofitClient.server()+data.getAvatar())
                    .into(target);
            // The flag is set as soon as the request is made, not when it finishes, so a second
            // initView during the load does not start another blur.
            isDoBlured=true;
        }
    }

    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
        // The exit animation is overridden after finish so the screen slides down.
        overridePendingTransition(0, R.anim.slide_footer_down);
    }

    @OnClick(R.id.linear_see_cover)
    void setLinearSeeCover() {
        if (data == null){
            return;
        }
        // Rapid repeated taps are dropped so only one cover or edit screen opens.
        if (ClickUtils.isFastClick()) return;
        // Only the owner arriving with fromMe gets the editable cover, opened for a result so a
        // saved edit reloads this screen; every other case shows the read-only cover screen
        // sliding up.
        if (fromMe) {
            if (data.getUser_id() == getUserId_2()) {
                Intent intent = new Intent(this, CreateSerialActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("data", data);
                startActivityForResult(intent, TO_CREATE_SERIAL);
            } else {
                Intent i = new Intent(this, SerialCoverActivity.class);
                i.putExtra("data", data);
                startActivity(i);
                overridePendingTransition(R.anim.slide_footer_up, 0);
            }
        } else {
            Intent i = new Intent(this, SerialCoverActivity.class);
            i.putExtra("data", data);
            startActivity(i);
            overridePendingTransition(R.anim.slide_footer_up, 0);
        }

    }

    @OnClick(R.id.img_share)
    void setImgShare() {
        // The header share covers the whole serial, passing serial_id with the "serial" kind.
        DialogNewShare dialogShare = new DialogNewShare(this, serial_id, "serial");
        dialogShare.show();
    }

    @OnClick(R.id.img_menu)
    void setImgMenu() {
        if (data == null) {
            return;
        }
        // The menu dialog is created once and reused; every opening sets its share and action
        // listeners again.
        if (dialogManagerSerial == null) {
            dialogManagerSerial = new DialogManagerSerial(this);
        }
        // Owner-only entries are hidden when the logged-in user is not the serial's creator; the
        // check is skipped when UserManager has no user info.
        if (UserManager.getSingleton() != null && UserManager.getSingleton().getUserinfoEntity() != null) {
            if (data.getUser_id() != UserManager.getSingleton().getUserinfoEntity().getId()) {
                dialogManagerSerial.setMineVisible(false);
            }
        }
        dialogManagerSerial.setOnclickQQ(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share entry hands its ShareSDK platform name to shareMoment, which fetches
                // a share link for the whole serial.
                shareMoment(QQ.NAME);
            }
        });
        dialogManagerSerial.setOnclickWb(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMoment(SinaWeibo.NAME);

            }
        });
        dialogManagerSerial.setOnclickWx(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMoment(Wechat.NAME);

            }
        });
        dialogManagerSerial.setOnclickWxCircle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMoment(WechatMoments.NAME);
            }
        });
        dialogManagerSerial.show();
        dialogManagerSerial.setOnclickCreate(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogManagerSerial.dismiss();
                // Set before leaving so that onResume reloads page 1 when the user returns from
                // writing a moment for this serial.
                isNeedRefresh = true;
                Intent intent = new Intent(LookSerialDetailActivity.this, CreateMomentActivity.class);
                intent.putExtra("serial_name", data.getName());
                intent.putExtra("serial_id", data.getId());
                startActivity(intent);
            }
        }).setOnclickEdit(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogManagerSerial.dismiss();
                Intent intent = new Intent(LookSerialDetailActivity.this, CreateSerialActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("data", data);
                // Opened for a result so that onActivityResult reloads the header and list after a
                // confirmed edit.
                startActivityForResult(intent, TO_CREATE_SERIAL);
            }
        }).setOnclickManager(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters selection mode: rows gain select controls through setSelectStyle, the
                // menu icon gives way to the cancel button and the select-all bar appears.
                isManager = true;
                dialogManagerSerial.dismiss();
                tvCancel.setVisibility(View.VISIBLE);
                imgMenu.setVisibility(View.GONE);
                relativeAllSelect.setVisibility(View.VISIBLE);
                adapter.setSelectStyle(isManager);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server for a share link for serial_id and the user, then shares it as a web page on
     * the named platform. A null body or non-zero code only closes the loading dialog.
     */
    private void shareMoment(String platform) {
        showTipDialogCannotCancel("");
        if (ClickUtils.isFastClick()) return;
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).getMomentWithSerialUrl(String.valueOf(serial_id), "" + getUserId_2()).enqueue(new Callback<ShareMomentEntity>() {
            @Override
            public void onResponse(Call<ShareMomentEntity> call, Response<ShareMomentEntity> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                ShareMomentEntity body = response.body();
                if (body.getCode() == 0) {
                    ShareMomentEntity.DataBean data = body.getData();
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setText(data.getContent());
                    shareParams.setTitle(data.getTitle());
                    // The image is optional; the title URL and page URL both point to the same
                    // server-prefixed link.
                    if (data.getImg() != null) {
                        shareParams.setImageUrl(RetrofitClient.server() + data.getImg());
                    }
                    shareParams.setTitleUrl(RetrofitClient.server() + data.getUrl());
                    shareParams.setUrl(RetrofitClient.server() + data.getUrl());
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    Platform qq = ShareSDK.getPlatform(platform);
                    qq.setPlatformActionListener(new PlatformActionListener() { // 设置分享事件回调
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Log.e("complete", hashMap.toString());

                            // A completed share closes whichever share dialog is still showing,
                            // the manage menu first.
                            if (dialogManagerSerial != null && dialogManagerSerial.isShowing()) {
                                dialogManagerSerial.dismiss();
                            } else if (dialogShare != null && dialogShare.isShowing()) {
                                dialogShare.dismiss();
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
                    qq.share(shareParams);
                }
            }

            @Override
            public void onFailure(Call<ShareMomentEntity> call, Throwable t) {
                disMissTipDialog();

            }
        });

    }

    /**
     * Leaves selection mode and clears every check, so the next time selection starts no row is
     * pre-selected.
     */
    @OnClick(R.id.tv_cancel)
    void setTvCancel() {
        tvCancel.setVisibility(View.GONE);
        imgMenu.setVisibility(View.VISIBLE);
        isAllSelect = false;
        checkType.setChecked(false);
        relativeAllSelect.setVisibility(View.GONE);
        isManager = false;
        adapter.setSelectStyle(isManager);
        List<HomeMomentsEntity.DataBean> data = adapter.getData();
        for (HomeMomentsEntity.DataBean item : data) {
            item.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The checkbox and the label beside it flip the same state: all rows checked or none, with
     * isAllSelect deciding which way.
     */
    @OnClick(R.id.check_type)
    void setCheckType() {
        if (isAllSelect) {
            isAllSelect = false;
            checkType.setChecked(false);
            for (HomeMomentsEntity.DataBean item : adapter.getData()) {
                item.setCheck(false);
            }
        } else {
            isAllSelect = true;
            checkType.setChecked(true);
            for (HomeMomentsEntity.DataBean item : adapter.getData()) {
                item.setCheck(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_all_select)
    void setTvAllSelect() {
        if (isAllSelect) {
            isAllSelect = false;
            checkType.setChecked(false);
            for (HomeMomentsEntity.DataBean item : momentVOs) {
                item.setCheck(false);
            }
        } else {
            isAllSelect = true;
            checkType.setChecked(true);
            for (HomeMomentsEntity.DataBean item : momentVOs) {
                item.setCheck(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ids of checked rows in list order; the tap handlers only use its size to decide the
     * select-all box.
     */
    private List<Long> getSelectIds() {
        List<Long> selectIds = new ArrayList<>();
        for (HomeMomentsEntity.DataBean item : momentVOs) {
            if (item.isCheck()) {
                selectIds.add(item.getId());
            }
        }
        return selectIds;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the serial edit screen reloads; page 1 rebuilds the header
        // text and images, but not the blurred background.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TO_CREATE_SERIAL:
                    offset = 1;
                    initData();
                    break;
            }
        }
    }

    @OnClick(R.id.tv_set_common)
    void setTvSetCommon() {
        // Gathers the checked rows and their ids; with none checked it only shows a toast and
        // sends nothing.
        List<Long> long_moment_id = new ArrayList<>();
        List<HomeMomentsEntity.DataBean> newList = new ArrayList<>();
        for (HomeMomentsEntity.DataBean item : momentVOs) {
            if (item.isCheck()) {
                newList.add(item);
                long_moment_id.add(item.getId());
            }
        }
        if (long_moment_id.size() <= 0) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_select_moment);
            return;
        }
        showTipDialog("", true);
        Map<String, List<Long>> params = new HashMap<>();
        params.put("moment_ids", long_moment_id);
        // All selected ids go in one request under moment_ids.
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).momentWithSerial(params).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean body = response.body();
                if (body.getCode() == 0) {
                    // On success the sent rows are removed at once, selection mode ends and page 1
                    // is reloaded to match the server.
                    momentVOs.removeAll(newList);
                    tvCancel.setVisibility(View.GONE);
                    imgMenu.setVisibility(View.VISIBLE);
                    isAllSelect = false;
                    checkType.setChecked(false);
                    relativeAllSelect.setVisibility(View.GONE);
                    isManager = false;
                    adapter.setSelectStyle(isManager);
                    offset = 1;
                    initData();
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    /**
     * Deletes one moment by sending its id as a one-item moment_ids list; success shows a message
     * and reloads page 1, while failures show nothing.
     */
    private void clickDelete(HomeMomentsEntity.DataBean item) {
        Map<String, List<Long>> parmas = new HashMap<>();
        List<Long> longs = new ArrayList<>();
        longs.add(item.getId());
        parmas.put("moment_ids", longs);
        RetrofitSessionClient.getInstance(this).create(MomentApi.class).deleteMoment(parmas).enqueue(new Callback<MomentVOsEntity>() {
            @Override
            public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    showSuccessDialog(getString(R.string.delete_success));
                    offset = 1;
                    initData();
                }
            }

            @Override
            public void onFailure(Call<MomentVOsEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Marks a moment as not of interest for uid; on success it is removed from the list locally,
     * without a reload.
     */
    private void uninterestedMoment(long uid, HomeMomentsEntity.DataBean item) {
        Map<String, Long> parmas = new HashMap<>();
        parmas.put("uid", uid);
        parmas.put("moment_id", item.getId());

        RetrofitSessionClient.getInstance(this).create(CircleApi.class).uninterestedMoment(parmas).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 0) {
                    ToastUtils.showShort(R.string.not_interested_tip);
                    momentVOs.remove(item);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }

    /**
     * Toggles collection: is_add is the opposite of the current flag, so a collected item is sent
     * false. The local flag flips only after code 0 and the message follows the new state; other
     * codes go to handleCode.
     */
    private void collectMoment(HomeMomentsEntity.DataBean item) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("collect", 1);
        parmas.put("is_add", !item.isIs_collect());
        parmas.put("moment_id", item.getId());
        parmas.put("user_id", getUserId_2());

        RetrofitSessionClient.getInstance(this).create(CircleApi.class).userLikeComment(parmas).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) return;
                GetVerificationCodeBean body = response.body();
                if (body.getCode() == 0) {
                    item.setIs_collect(!item.isIs_collect());

                    if (item.isIs_collect()) {
                        showSuccessDialog(getString(R.string.collect_success));
                    } else {
                        showSuccessDialog(getString(R.string.cancel_collect_success));
                    }
                } else {
                    handleCode(body.getCode(), body.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }

    /**
     * Toggles the like on one item through the same endpoint as collect, marked with like 1. The
     * user id comes from SPUtils, with -1 when none is stored.
     */
    private void zan_item(HomeMomentsEntity.DataBean item,int position) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("like", 1);
        parmas.put("is_add", !item.isIs_like());
        parmas.put("moment_id", item.getId());
        parmas.put("user_id", SPUtils.getInstance().getLong("userId", -1));

        RetrofitSessionClient.getInstance(this).create(CircleApi.class).userLikeComment(parmas).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 0) {
                    // The count moves by one with the flag: a liked item at 5 becomes unliked at
                    // 4, an unliked item at 5 becomes liked at 6.
                    if (item.isIs_like()) {
                        item.setIs_like(false);
                        item.setLike_count(item.getLike_count() - 1);
                    } else {
                        item.setIs_like(true);
                        item.setLike_count(item.getLike_count() + 1);
                    }
                    // The change is posted as a DraftBean with message 3 and this moment's id;
                    // this activity is subscribed too, so its own onEventDraft also receives it.
                    EventBus.getDefault().post(new DraftBean(3, previous_position, item.getComment_count(), item.getLike_count(), item.isIs_collect(),item.getId()));
                    adapter.notifyDataSetChanged();
                } else {
                    Log.e("moment", "like fail");
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
            }
        });
    }

    // Syncs comment, like and collect state changed on another screen
    @Subscribe
    public void onEventDraft(DraftBean bean) {
        // Only message 3 is handled; other DraftBean messages are ignored.
        if (bean.getMsg() == 3) {
            // A moment id of 0 means the event only carries a list position, which is used when it
            // lies in this list. Otherwise the item is looked up by id and the event's position is replaced with
            // the matching index, so the collect and count writes below land on that item.
            if (bean.getMoment_id() == 0) {
                if (bean.getPosition() < 0 || bean.getPosition() >= momentVOs.size()) {
                    return;
                }
                // Like state is inferred from the count: a higher incoming count marks the row
                // liked, a lower one unliked, an equal one leaves it. With a local count of 4, an
                // event count of 5 sets liked, and then the count is set to 5 below.
                if (bean.getZan_num() > momentVOs.get(bean.getPosition()).getLike_count()) {
                    momentVOs.get(bean.getPosition()).setIs_like(true);
                } else if (bean.getZan_num() != momentVOs.get(bean.getPosition()).getLike_count()) {
                    momentVOs.get(bean.getPosition()).setIs_like(false);
                }
            } else {
                int found = -1;
                // Every row is checked; if several share the id, the last match supplies the
                // position used below.
                for (int i = 0; i < momentVOs.size(); i++) {
                    if (momentVOs.get(i).getId() == bean.getMoment_id()) {
                        if (bean.getZan_num() > momentVOs.get(i).getLike_count()) {
                            momentVOs.get(i).setIs_like(true);
                        } else if (bean.getZan_num() != momentVOs.get(i).getLike_count()) {
                            momentVOs.get(i).setIs_like(false);
                        }
                        bean.setPosition(i);
                        found = i;
                    }
                }
                if (found < 0) {
                    return;
                }
            }

            // Comment count, collect flag and like count are overwritten from the event, after the
            // like flag was decided from the old count.
            momentVOs.get(bean.getPosition()).setComment_count(bean.getNum());
            momentVOs.get(bean.getPosition()).setIs_collect(bean.isCollect());
            momentVOs.get(bean.getPosition()).setLike_count(bean.getZan_num());
            if(bean.getPosition()<=momentVOs.size()-1){
                adapter.notifyItemChanged(bean.getPosition());
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate; without it EventBus would keep
        // this finished activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
