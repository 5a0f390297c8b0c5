/*
 * Shows one product series for a user as a four-column grid and sends taps on to detail, ranking
 * or wish-list screens. onCreate reads the target user, the series and the display strings from
 * the launching intent, sets the title and creates the adapter over the shared data list. onResume
 * then fetches the series and refills that same list, so the grid changes only through
 * notifyDataSetChanged. Taps on an item, or on its image or button, open the collection screen
 * when the product has activated user toys and the ranking screen otherwise. The menu opens a
 * share dialog whose scan action starts the capture screen, and the capture result becomes either
 * a scan screen or an error toast.
 */
package com.calveno.roboapp.activity.me.toy;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.MyCaptureActivity;
import com.calveno.roboapp.adapter.toy.ToyProductAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.toy.ToyProductBean;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.ToyApi;
import com.calveno.roboapp.ui.dialog.DialogToyShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToyNanciActivity extends BaseActivity {

    ImageView imgBack;
    TextView tvTitle;
    ImageView imgMenu;
    RecyclerView recyclerMyNanci;
    /**
     * Request code used by both paths that start the capture screen; onActivityResult only handles
     * results that carry it.
     */
    private final int REQUEST_CODE = 111;
    private ToyProductAdapter toyProductAdapter;
    /**
     * This one list instance is handed to the adapter in initAdapter. It is refilled in place
     * rather than reassigned, so the adapter keeps seeing the current items.
     */
    private List<ToyProductBean.DataBean> data = new ArrayList<>();
    DialogToyShare toyShare;
    private long userId;
    private String productSeriesId;
    private String userName;
    private String drawBoxUrl;
    private String shoppingUrl;
    private String  productSeriesName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toy_nanci);
        // Assigns the view fields and click handlers through the binding class; the later calls on
        // tvTitle and recyclerMyNanci depend on it running first.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Falls back to -1 when the caller passes no user id, so the own-collection check in
        // initAdapter then compares -1 with the id from getUserId_2().
        userId = intent.getLongExtra("userId", -1L);
        productSeriesId = intent.getStringExtra("productSeriesId");
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerMyNanci.setLayoutManager(manager);
        userName = intent.getStringExtra("userName");
        drawBoxUrl = intent.getStringExtra("drawBoxUrl");
        shoppingUrl = intent.getStringExtra("shoppingUrl");
        productSeriesName=intent.getStringExtra("productSeriesName");
        // Without a user name the title uses the first-person form; otherwise the given name is
        // prefixed to the series name.
        if(userName == null){
            tvTitle.setText("我的"+productSeriesName);
        }else {
            tvTitle.setText(userName+"的"+productSeriesName);
        }
        initAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made in the screens opened from here
        // show up when the user comes back.
        initData();
    }

    private void initData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("requestTargetUserId", userId);
        paramsMap.put("requestUserId", getUserId_2());
        paramsMap.put("productSeriesId", productSeriesId);
        // Requests one page of at most 15 products starting at offset 1; no further pages are
        // requested.
        paramsMap.put("limit", 15);
        paramsMap.put("offset", 1);
        RetrofitSessionClient
                .getInstance(this)
                .create(ToyApi.class)
                .findUserProductSeriesInfo(paramsMap)
                .enqueue(new Callback<ToyProductBean>() {
                    @Override
                    public void onResponse(Call<ToyProductBean> call, Response<ToyProductBean> response) {
                        // A null body, a non-zero code or a failure all leave the current list and
                        // grid unchanged.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 0) {
                            if (data != null) {
                                // Clears before adding, so each load replaces the list instead of
                                // appending to it.
                                data.clear();
                                data.addAll(response.body().getData());
                                if(toyProductAdapter != null) {
                                    toyProductAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ToyProductBean> call, Throwable t) {

                    }
                });
    }

    private void initAdapter() {

        // The adapter's last flag is false when the viewed user matches getUserId_2() and true for
        // anyone else.
        if (userId == getUserId_2()) {
            toyProductAdapter = new ToyProductAdapter(R.layout.item_nanci_my, data, false);
        } else {
            toyProductAdapter = new ToyProductAdapter(R.layout.item_nanci_my, data, true);
        }

        recyclerMyNanci.setAdapter(toyProductAdapter);
        toyProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A product counts as activated when its user toy list is non-empty; the image and
                // button taps below repeat the same check.
                if (data.get(position).getUserToyList().size() > 0) {//如果激活了 则跳转到收藏室
                    toToyShow(data.get(position).getProductId());
                } else {//没有激活  跳转到该系列的 排行榜
                    Intent intent = new Intent(ToyNanciActivity.this, RankingActivity.class);
                    // Prefixing an empty string turns the long id into a String extra.
                    intent.putExtra("requestTargetUserId", "" + userId);
                    // Only the whole-item tap forwards the draw-box and shopping URLs; the child
                    // taps below send just the target user and the product.
                    intent.putExtra("drawBoxUrl", drawBoxUrl);
                    intent.putExtra("shoppingUrl", shoppingUrl);
                    intent.putExtra("productId", data.get(position).getProductId());
                    startActivity(intent);
                }
            }
        });

        toyProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()) {
                    case R.id.img_nanci:
                        if (data.get(position).getUserToyList().size() > 0) {//如果激活了 则跳转到收藏室
                            toToyShow(data.get(position).getProductId());
                        } else {//没有激活  跳转到该系列的 排行榜
                            Intent intent = new Intent(ToyNanciActivity.this, RankingActivity.class);
                            intent.putExtra("requestTargetUserId", "" + userId);
                            intent.putExtra("productId", data.get(position).getProductId());
                            startActivity(intent);
                        }
                        break;
                    case R.id.btn_want:
                        if (data.get(position).getUserToyList().size() > 0) {//如果激活了 则跳转到收藏室
                            toToyShow(data.get(position).getProductId());
                        } else {//没有激活  跳转到该系列的 排行榜
                            Intent intent = new Intent(ToyNanciActivity.this, RankingActivity.class);
                            intent.putExtra("requestTargetUserId", "" + userId);
                            intent.putExtra("productId", data.get(position).getProductId());
                            startActivity(intent);
                        }
                        break;

                    // Opens the wish list for the product. The product id is added only for an
                    // activated product, while the product name is always sent.
                    case R.id.tv_num_person:
                        Intent intent = new Intent(ToyNanciActivity.this, WantsToyListActivity.class);
                        // Unlike the other screens opened here, this one receives the target user
                        // id as a long.
                        intent.putExtra("requestTargetUserId", userId);
                        intent.putExtra("userName", userName);
                        if (data.get(position).getUserToyList().size() > 0) {
                            intent.putExtra("productId", data.get(position).getProductId());
                        }
                        intent.putExtra("toyName", data.get(position).getProductName());
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * Opens the collection screen for one product, passing the target user id as a String and the
     * user name, which may be null.
     */
    private void toToyShow(String productId) {

        Intent intent = new Intent(ToyNanciActivity.this, ToyShowActivity.class);
        intent.putExtra("requestTargetUserId", userId+"");
        intent.putExtra("productId", productId);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    void setImgBack(){
        this.finish();
    }

    /**
     * Each menu tap creates a new share dialog for the series and keeps it in toyShare, so that
     * onRequestPermissionsResult can dismiss it.
     */
    public void onViewClicked() {
        toyShare = new DialogToyShare(this, productSeriesId, "productSeries", userId);
        toyShare.show();
        toyShare.setOnClickScan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ToyNanciActivity.this, MyCaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                toyShare.dismiss();

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled. When the first permission is granted it does what the
        // dialog's scan action does, and it needs toyShare to have been created by onViewClicked
        // first.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, MyCaptureActivity.class), REQUEST_CODE);
                toyShare.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter data here is the result intent, and it hides the product list field of the
        // same name.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text, which is forwarded to ScanActivity as
            // "scan", and 2 shows a failure toast. Any other value, or a missing bundle, does
            // nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                Intent intent = new Intent(ToyNanciActivity.this, ScanActivity.class);
                intent.putExtra("scan", result);
                startActivity(intent);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(ToyNanciActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

}
