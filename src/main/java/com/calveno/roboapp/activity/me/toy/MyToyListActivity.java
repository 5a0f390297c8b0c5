/*
 * Lists a user's toy cabinet and leads from it to series details and to QR scanning. The intent's
 * userId and userName pick whose cabinet is shown and set the title. onResume then calls initData,
 * which fetches page 1 (limit 10) behind a progress dialog and hands the returned series list to
 * initAdapter. Tapping a row opens ToyNanciActivity with that series' fields. The menu opens
 * DialogToyShare, whose scan action starts MyCaptureActivity for REQUEST_CODE, and
 * onActivityResult passes a decoded result on to ScanActivity.
 */
package com.calveno.roboapp.activity.me.toy;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.MyCaptureActivity;
import com.calveno.roboapp.adapter.toy.ToyCabinetAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.toy.ToyCabinetBean;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.ToyApi;
import com.calveno.roboapp.ui.dialog.DialogToyShare;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyToyListActivity extends BaseActivity {
    /**
     * Request code for MyCaptureActivity; onActivityResult only acts on results that carry it.
     */
    private int REQUEST_CODE = 111;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    private long userId;
    private String userName;
    @BindView(R.id.recycler_toy)
    RecyclerView recyclerToy;
    private ToyCabinetAdapter toyCabinetAdapter;
    DialogToyShare toyShare;
    private static final int PERMISSIONS_REQUEST_CALL_STORAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_toy_list);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerToy.setLayoutManager(linearLayoutManager);
        Intent intent = getIntent();
        // -1 when the caller sets no userId; the value is sent unchanged as requestTargetUserId.
        userId = intent.getLongExtra("userId", -1);
        userName = intent.getStringExtra("userName");
        // Without a userName the plain cabinet title is shown; otherwise the name is put in front
        // of the cabinet suffix string.
        if (userName == null) {
            tvTitle.setText(R.string.my_toy_cabinet);
        } else {
            tvTitle.setText(userName + getString(R.string._toy_cabinet));

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the cabinet again each time the screen
        // comes back, such as after ToyNanciActivity or ScanActivity closes, and builds a new
        // adapter each time.
        initData();
    }

    private void initData() {
        showTipDialog("", true);
        Map<String, Object> map = new HashMap<>();
        map.put("requestTargetUserId", userId);
        map.put("requestUserId", getUserId_2());
        map.put("offset", 1);
        map.put("limit", 10);
        ToyApi toyApi = RetrofitSessionClient.getInstance(this).create(ToyApi.class);
        toyApi.findUserToyCabinet(map).enqueue(new Callback<ToyCabinetBean>() {
            @Override
            public void onResponse(Call<ToyCabinetBean> call, Response<ToyCabinetBean> response) {
                // Dismissed before the checks so the dialog also closes on a null body and on a
                // non-zero code.
                disMissTipDialog();
                if (response.body()==null){
                    return;
                }
                if (response.body().getCode() == 0) {
                    List<ToyCabinetBean.DataBean> official = response.body().getData();
                    initAdapter(official);
                }

            }

            @Override
            public void onFailure(Call<ToyCabinetBean> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    private void initAdapter(List<ToyCabinetBean.DataBean> official) {
        // A new adapter over the response list replaces any earlier one; userId and userName are
        // passed on to it.
        toyCabinetAdapter = new ToyCabinetAdapter(R.layout.item_toy_cabinet, official, userId, userName);

        recyclerToy.setAdapter(toyCabinetAdapter);
        toyCabinetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyToyListActivity.this, ToyNanciActivity.class);
                // position indexes official, the same list the adapter shows, so the extras belong
                // to the tapped row.
                intent.putExtra("productSeriesId", official.get(position).getProductSeriesId());
                intent.putExtra("productSeriesName", official.get(position).getProductSeriesName());
                intent.putExtra("userName", userName);
                intent.putExtra("userId", userId);
                intent.putExtra("drawBoxUrl", official.get(position).getDrawBoxUrl());
                intent.putExtra("shoppingUrl", official.get(position).getShoppingUrl());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    @OnClick(R.id.img_menu)
    public void onViewClicked() {
        // The share dialog gets the viewer's id as a string, the fixed type toyCabinet and the
        // cabinet owner's id.
        toyShare = new DialogToyShare(this, getUserId_2() + "", "toyCabinet", userId);
        toyShare.show();
        toyShare.setOnClickScan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(new Intent(MyToyListActivity.this, MyCaptureActivity.class), REQUEST_CODE);
                toyShare.dismiss();

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CALL_STORAGE:
                // When request 2 comes back with its first permission granted, the scanner opens
                // exactly as it does from the dialog's scan action. This relies on toyShare having
                // already been created by onViewClicked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(MyToyListActivity.this, MyCaptureActivity.class), REQUEST_CODE);
                    toyShare.dismiss();

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // A scanner that closes without a result intent, or with one that has no extras, is
            // ignored.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_string, which is forwarded as the
            // scan extra. result_type 2 shows a long toast saying decoding failed, and any other
            // value does nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                Intent intent=new Intent(this, ScanActivity.class);
                intent.putExtra("scan",result);
                startActivity(intent);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

}
