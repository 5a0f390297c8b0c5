/*
 * Lets the user manage their own moments: pick several and either delete them or assign them to a
 * serial, or open the menu to create a moment or a serial. onStart finds the hosted middle
 * fragment and, through its pager adapter, the moment-list and serial-list fragments, and shares
 * the list fragment's data list. showMenuButton switches between normal mode and selection mode.
 * In selection mode it locks paging, tabs and pull-refresh, and flags every item to show its
 * checkbox. Per-item flags for checkbox, selection and hiding are written on the shared list and
 * then the adapter is notified. Delete and set-serial send the selected ids through MomentApi,
 * then reload the list and return to normal mode.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.CreateMomentActivity;
import com.calveno.roboapp.activity.home.MomentDetailActivity;
import com.calveno.roboapp.activity.moment.CreateSerialActivity;
import com.calveno.roboapp.adapter.me.DialogSerialAdapter;
import com.calveno.roboapp.adapter.message.MiddleMomentAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.Moment.SerialMomentsEntity;
import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.entity.pojoVO.SerialMomentVO;
import com.calveno.roboapp.http.MomentApi;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.ui.dialog.DialogMyMoment;
import com.calveno.roboapp.ui.dialog.DialogSetSerial;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：我的Moment的管理页
 */

public class MyMomentActivity extends BaseActivity {
    /**
     * Bound views set by ButterKnife.bind in onCreate through MyMomentActivity_ViewBinding, and
     * cleared when that binding is unbound.
     */
    ImageView imgBack;
    TextView tvTitle;
    ImageView imgMenu;
    LinearLayout selectAll;

    QMUIRoundButton setSerial;
    CheckBox checkbox_all;
    LinearLayout setLL;
    TextView cancelTv;
    QMUIRoundButton setDelete;
    /**
     * Select-all toggle state. clickSelectAll flips it; it is reset with the mode and follows
     * manual ticks.
     */
    boolean isAllClick = false;
    /**
     * Menu dialog, created on the first clickMenu and reused; showCheckBox and changeItemSelect
     * dismiss it, so they need it to exist already.
     */
    DialogMyMoment dialogMyMoment;
    /**
     * True in normal mode, false in selection mode; onResume uses it to restore the header icons
     * and to decide whether to reload the serial list.
     */
    boolean is_show_menu = true;//是否展示菜单按钮
    MomentApi momentApi;
    /**
     * Taken from the list fragment in showMenuButton so pull-refresh and load-more can be switched
     * off during selection.
     */
    SmartRefreshLayout smartInventroy;
    /**
     * The list fragment's own data list, read by reference in onStart; every flag written here is
     * on the list fragment's items.
     */
    List<NewHomentsEntity.DataBean> data;
    /**
     * Adapter of the open set-serial dialog, taken after show() so later serial reloads in
     * initSerialData can refresh it.
     */
    DialogSerialAdapter dialogSerialAdapter;
    /**
     * Null until the first showMenuButton call, which copies it from the list fragment; the
     * checkbox, select and dismiss helpers need it set.
     */
    MiddleMomentAdapter middleMomentAdapter;
    /**
     * Filled in place by initSerialData and passed to DialogSetSerial; the item whose select flag
     * is on is the serial chosen in the dialog.
     */
    List<SerialMomentVO> dialogSerials = new ArrayList<>();
    DialogSetSerial dialogSetSerial;
    MiddleMomentFragment middleMomentFragment;
    MiddleMomentListFragment middleMomentListFragment;
    MiddleSerialListFragment middleSerialListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoment);
        ButterKnife.bind(this);
        momentApi = RetrofitSessionClient.getInstance(this).create(
                MomentApi.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The casts expect fragment_middle to hold a MiddleMomentFragment whose pager has the
        // moment list at page 0 and the serial list at page 1. This runs on every start, so the
        // references are fetched again each time.
        middleMomentFragment = (MiddleMomentFragment) getSupportFragmentManager().findFragmentById(R.id
                .fragment_middle);
        MiddleMomentFragment.MyFragmentAdapter adapter = (MiddleMomentFragment.MyFragmentAdapter) middleMomentFragment
                .contentViewPager.getAdapter();
        middleMomentListFragment = (MiddleMomentListFragment) adapter.getItem(0);
        middleSerialListFragment = (MiddleSerialListFragment) adapter.getItem(1);
        data = middleMomentListFragment.data;
    }

    /**
     * Receives every bound click from the view binding; the select-all row and the select-all
     * checkbox both run the same toggle.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_menu:
                clickMenu();
                break;
            case R.id.select_all:
                clickSelectAll();
                break;
            case R.id.setSerial:
                clickSetSerial();
                break;
            case R.id.setDelete:
                clickDelete();
                break;
            case R.id.checkbox_all:
                clickSelectAll();
                break;
            case R.id.cancel_tv:
                clickCancel();
                break;
        }
    }

    /**
     * 获取除开已经分组的列表
     */
    private ArrayList<NewHomentsEntity.DataBean> getShowList() {
        // Counts the items not hidden by dismissSerialMoment and reads the adapter's data. It is
        // the total that the select-all checkbox compares against. For example, with 5 moments of
        // which 2 are hidden serial members, it returns 3.
        ArrayList<NewHomentsEntity.DataBean> dataBeans = new ArrayList<>();
        List<NewHomentsEntity.DataBean> datas = middleMomentAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (!datas.get(i).isIs_dismiss()) {
                dataBeans.add(datas.get(i));
            }
        }
        return dataBeans;
    }

    /**
     * 获取所有选中状态的id列表
     */
    private ArrayList<Long> getSelectIds() {
        // Collects, in list order, the id of each item whose select flag is on; the list is empty
        // when nothing is ticked.
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isIs_select()) {
                ids.add(data.get(i).getId());
            }
        }
        return ids;
    }

    /**
     * 点击删除
     */
    private void clickDelete() {
        ArrayList<Long> ids = getSelectIds();
        HashMap d = new HashMap<>();
        // The server receives the ids under the key "moment_ids".
        d.put("moment_ids", ids);
        momentApi.deleteMoment(d).enqueue(new Callback<MomentVOsEntity>() {
            @Override
            public void onResponse(Call<MomentVOsEntity> call, Response<MomentVOsEntity> response) {
                // Only a body with code 0 counts. The list is then reloaded and normal mode
                // restored; any other outcome leaves selection mode as it is.
                if (response.body() != null && response.body().getCode() == 0) {
                    middleMomentListFragment.initData();
                    showMenuButton(true);
                }
            }

            @Override
            public void onFailure(Call<MomentVOsEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 点击取消
     */
    private void clickCancel() {
        // showMenuButton(true) also turns the checkboxes off.
        showMenuButton(true);
        showCheckBox(false);
        // This clears only items that are not hidden, and it runs while serial members are still
        // hidden; the next call then unhides them.
        changeItemSelect(false);
        dismissSerialMoment(false);
        checkbox_all.setChecked(false);
    }


    private void initSerialData() {
        SerialMomentVO serialMomentVO = new SerialMomentVO();
        // Asks for the current user's serials.
        serialMomentVO.setUser_id(getUserId_2());
        momentApi.getMySerialMoment(serialMomentVO).enqueue(new Callback<SerialMomentsEntity>() {
            @Override
            public void onResponse(Call<SerialMomentsEntity> call, Response<SerialMomentsEntity> response) {
                SerialMomentsEntity serialMomentsEntity = response.body();
                if (serialMomentsEntity != null && serialMomentsEntity.getCode() == 0) {
                    // Replaces the contents rather than the list object, because DialogSetSerial
                    // keeps this same list; on failure the previous serials stay.
                    dialogSerials.clear();
                    dialogSerials.addAll(serialMomentsEntity.getData());
                    if (dialogSerialAdapter != null) {
                        dialogSerialAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<SerialMomentsEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 点击设置系列
     */
    private void clickSetSerial() {
        ArrayList<Long> ids = getSelectIds();
        // At least one moment must be ticked before the dialog opens.
        if (ids.size() == 0) {
            showTipDialogNOIcon(getString(R.string.please_select_moment));
            return;
        }
        // Clears the previous serial choice so that the dialog opens with nothing picked.
        for (int i = 0; i < dialogSerials.size(); i++) {
            dialogSerials.get(i).setSelect(false);
        }
        dialogSetSerial = new DialogSetSerial(this, dialogSerials);
        dialogSetSerial.setFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long dialogSerialSelectId = getDialogSerialSelectId();
                // 0 is the value getDialogSerialSelectId returns when no serial is picked.
                if (dialogSerialSelectId == 0) {
                    showTipDialogNOIcon(getString(R.string.please_select_moment));
                    return;
                }
                SerialMomentVO serialMomentVO = new SerialMomentVO();
                // The selected ids are read again at confirm time, not taken from the earlier
                // check.
                serialMomentVO.setMoment_ids(getSelectIds());
                serialMomentVO.setID(dialogSerialSelectId);
                momentApi.momentWithSerial(serialMomentVO).enqueue(new Callback<SerialMomentsEntity>() {
                    @Override
                    public void onResponse(Call<SerialMomentsEntity> call, Response<SerialMomentsEntity> response) {
                        // This runs on any HTTP response without checking the body code: it closes
                        // the dialog, reloads the list and leaves selection mode.
                        dialogSetSerial.dismiss();
                        middleMomentListFragment.initData();
                        showMenuButton(true);
                    }

                    @Override
                    public void onFailure(Call<SerialMomentsEntity> call, Throwable t) {

                    }
                });
            }
        });
        dialogSetSerial.show();
        dialogSerialAdapter = dialogSetSerial.dialogSerialAdapter;
    }

    /**
     * 获取dialog的选中的SerialID
     */
    private long getDialogSerialSelectId() {
        // Returns the ID of the first serial flagged selected, scanning in list order, or 0 when
        // none is flagged.
        for (int i = 0; i < dialogSerials.size(); i++) {
            if (dialogSerials.get(i).isSelect()) {
                return dialogSerials.get(i).getID();
            }
        }
        return 0;
    }

    /**
     * 点击全选
     */
    private void clickSelectAll() {
        // Each call flips the state. From false, it ticks the checkbox and selects every visible
        // item; the next call unticks the checkbox and clears them.
        isAllClick = !isAllClick;
        checkbox_all.setChecked(isAllClick);
        changeItemSelect(isAllClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Serials are reloaded on every resume, for example after returning from
        // CreateSerialActivity, so the set-serial dialog lists new ones.
        initSerialData();
        // Closes the menu if it was left open while a create screen was launched from it.
        if (dialogMyMoment != null) {
            dialogMyMoment.dismiss();
        }
        // Restores the header for the current mode; the serial list is refreshed only in normal
        // mode.
        if (is_show_menu) {
            cancelTv.setVisibility(View.GONE);
            imgMenu.setVisibility(View.VISIBLE);
            refreshFragmentData();
        } else {
            cancelTv.setVisibility(View.VISIBLE);
            imgMenu.setVisibility(View.GONE);
        }
        // On tab 1, the serial list, the middle fragment's own menu icon is hidden.
        if (middleMomentFragment.tabIndex == 1) {
            middleMomentFragment.img_menu.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void refreshFragmentData() {
        if (middleSerialListFragment != null) {
            middleSerialListFragment.initData();
        }
    }

    private void clickMenu() {
        if (dialogMyMoment == null) {
            dialogMyMoment = new DialogMyMoment(this);
        }
        // The listeners are set again on each open; each one starts a screen or enters a mode.
        dialogMyMoment.setOnclickCreateMoment(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMomentActivity.this, CreateMomentActivity.class);
                startActivity(intent);
            }
        });
        dialogMyMoment.setOnclickCreateSerial(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMomentActivity.this, CreateSerialActivity.class);
                startActivity(intent);
            }
        });
        dialogMyMoment.setOnclickDelete(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete mode: selection mode with only the delete button shown.
                showMenuButton(false);
                setDelete.setVisibility(View.VISIBLE);
                setSerial.setVisibility(View.GONE);
                checkbox_all.setChecked(false);
            }
        });
        dialogMyMoment.setOnclickManager(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage mode shows the set-serial button and hides moments that already have a
                // serial, so only unassigned ones can be ticked.
                showMenuButton(false);
                setDelete.setVisibility(View.GONE);
                setSerial.setVisibility(View.VISIBLE);
                checkbox_all.setChecked(false);
                dismissSerialMoment(true);
            }
        });
        dialogMyMoment.show();
    }

    private void showMenuButton(boolean show) {
        // The select-all state is reset whenever the mode changes.
        is_show_menu = show;
        isAllClick = false;
        // The adapter reference and its checkbox listener are installed once, on the first call.
        if (middleMomentAdapter == null) {
            middleMomentAdapter = middleMomentListFragment.middleMomentAdapter;
            middleMomentAdapter.setOnItemCheckBoxClickListener(new MiddleMomentAdapter.OnItemCheckBoxClickListener() {
                @Override
                public void onClickCheckBox(int position) {
                    NewHomentsEntity.DataBean cur = data.get(position);
                    // An item showing a checkbox counts as a selection tap. Otherwise the tap
                    // opens the moment's detail screen with its id passed as "id".
                    if (cur.isIs_show_checkbox()) {
                        middleMomentAdapter.notifyDataSetChanged();
                        ArrayList<Long> ids = getSelectIds();
                        ArrayList<NewHomentsEntity.DataBean> showList = getShowList();
                        // The select-all box is ticked only when the selected count equals the
                        // visible count. For example, with 3 visible items and 3 ids it turns on;
                        // with 2 ids it turns off.
                        if (ids.size() == showList.size()) {
                            checkbox_all.setChecked(true);
                            isAllClick = true;
                        } else {
                            checkbox_all.setChecked(false);
                            isAllClick = false;
                        }
                    } else {
                        Intent intent = new Intent(MyMomentActivity.this, MomentDetailActivity.class);
                        intent.putExtra("id", data.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
        }
        smartInventroy = middleMomentListFragment.smartInventroy;
        // Pull-refresh, load-more, paging and tab clicks are all disabled while selecting (show
        // false) and enabled again in normal mode.
        smartInventroy.setEnableLoadMore(show);
        smartInventroy.setEnableRefresh(show);
        middleMomentFragment.contentViewPager.setIsCanScroll(show);
        middleMomentFragment.tabSegment.setFocusable(show);
        // Expects the tab segment's first child to be the LinearLayout that holds the tab views;
        // each tab's clickability follows the mode.
        LinearLayout tabSegmentTabParentView = (LinearLayout) middleMomentFragment.tabSegment.getChildAt(0);
        for (int i = 0; i < tabSegmentTabParentView.getChildCount(); i++) {
            View child = tabSegmentTabParentView.getChildAt(i);
            if (child != null) {
                child.setClickable(show);
            }
        }
        if (show) {
            cancelTv.setVisibility(View.GONE);
            imgMenu.setVisibility(View.VISIBLE);
            setLL.setVisibility(View.GONE);
        } else {
            cancelTv.setVisibility(View.VISIBLE);
            imgMenu.setVisibility(View.GONE);
            setLL.setVisibility(View.VISIBLE);
        }
        // Checkboxes are shown only in selection mode.
        showCheckBox(!show);
    }

    private void showCheckBox(boolean show) {
        // Sets the checkbox flag on every item, hidden or not, then redraws.
        dialogMyMoment.dismiss();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setIs_show_checkbox(show);
        }
        middleMomentAdapter.notifyDataSetChanged();
    }

    private void dismissSerialMoment(boolean dismiss) {
        for (int i = 0; i < data.size(); i++) {
            NewHomentsEntity.DataBean dataBean = data.get(i);
            // A serial_id of 0 marks a moment without a serial; only moments with a non-zero
            // serial_id are hidden or shown again.
            if (dataBean.getSerial_id() != 0) {
                dataBean.setIs_dismiss(dismiss);
            }
        }
        middleMomentAdapter.notifyDataSetChanged();
    }

    private void changeItemSelect(boolean selectAll) {
        dialogMyMoment.dismiss();
        for (int i = 0; i < data.size(); i++) {
            // Hidden items are skipped, so select-all picks exactly the items that getShowList
            // counts.
            if (!data.get(i).isIs_dismiss()) {
                data.get(i).setIs_select(selectAll);
            }
        }
        middleMomentAdapter.notifyDataSetChanged();
    }

}
