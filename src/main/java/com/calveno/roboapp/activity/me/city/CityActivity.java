/*
 * Middle step of the location picker: lists the CityBean entries passed in the intent and, for a
 * city that has child cities, opens ChildCityActivity with that sublist. It has no submit handler
 * of its own. It stays registered on EventBus from onCreate to onDestroy and finishes when an
 * AboutCityCloseEvent arrives, which ChildCityActivity posts after a successful update.
 */
package com.calveno.roboapp.activity.me.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.country.CityAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.bean.CityBean;
import com.calveno.roboapp.utils.AboutCityCloseEvent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.recycler_country)
    RecyclerView recyclerCountry;

    private List<CityBean> countryBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        ButterKnife.bind(this);
        // "data" is the Serializable city list that CountryActivity puts in for the tapped
        // country.
        countryBeanList = (List<CityBean>) getIntent().getSerializableExtra("data");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerCountry.setLayoutManager(linearLayoutManager);
        CityAdapter countryAdapter = new CityAdapter(R.layout.item_country, countryBeanList);
        recyclerCountry.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Only a non-empty child list opens the next screen. An empty one just refreshes
                // the rows and recolours the finish label.
                if (countryBeanList.get(i).getChildCity().size() > 0) {
                    Intent intent = new Intent(CityActivity.this, ChildCityActivity.class);
                    intent.putExtra("data", (Serializable) countryBeanList.get(i).getChildCity());
                    startActivity(intent);
                } else {
                    countryAdapter.notifyDataSetChanged();
                    tvFinish.setTextColor(getResources().getColor(R.color.float_button));
                }
            }
        });
        // Registration comes after the view setup. The matching unregister in onDestroy stops the
        // bus from keeping a reference to a finished activity.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs finish on the UI thread even if the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AboutCityCloseEvent event) {
        finish();
    }
}
