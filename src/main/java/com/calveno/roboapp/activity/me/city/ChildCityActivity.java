/*
 * Shows the child-city list passed in the launching intent, lets the user mark one entry, and
 * sends that choice to the server as the user's city and country. Tapping a row resets the
 * selection flags and remembers the row's ids. Tapping the finish label does nothing until a row
 * has been tapped. On a successful update it stores the returned user info, posts
 * AboutCityCloseEvent so that CityActivity and CountryActivity finish, and then closes itself.
 */
package com.calveno.roboapp.activity.me.city;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.country.ChildcityAdapter;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.bean.ChildCityBean;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.utils.AboutCityCloseEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildCityActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.recycler_country)
    RecyclerView recyclerCountry;

    private List<ChildCityBean> countryBeanList;
    /**
     * Both ids stay -1 until a row is tapped; setTvFinish treats city_id == -1 as "nothing chosen"
     * and returns early.
     */
    private int country_id = -1, city_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        ButterKnife.bind(this);
        // CityActivity fills the Serializable "data" extra with the tapped city's child list. The
        // adapter shares this same list object, so the select-flag changes below show after
        // notifyDataSetChanged.
        countryBeanList = (List<ChildCityBean>) getIntent().getSerializableExtra("data");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerCountry.setLayoutManager(linearLayoutManager);
        ChildcityAdapter countryAdapter = new ChildcityAdapter(R.layout.item_country, countryBeanList);
        recyclerCountry.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Clears every other row's flag so at most one row is selected. For example,
                // tapping index 2 in a list of 4 leaves only entry 2 true.
                for (int j = 0; j < countryBeanList.size(); j++) {
                    if (j == i) {
                        countryBeanList.get(j).setSelect(true);
                    } else {
                        countryBeanList.get(j).setSelect(false);
                    }
                }
                // The tapped row supplies both ids, so the country sent is the one stored on the
                // chosen child city.
                city_id = countryBeanList.get(i).getId();
                country_id = countryBeanList.get(i).getCountry_id();
                countryAdapter.notifyDataSetChanged();
                // The finish label changes colour at the same moment city_id stops being -1, which
                // is when setTvFinish starts sending requests.
                tvFinish.setTextColor(getResources().getColor(R.color.float_button));
            }
        });
    }

    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    @OnClick(R.id.tv_finish)
    void setTvFinish() {
        if (city_id == -1) return;
        Map<String, Object> pathParam = new HashMap<>();
        pathParam.put("id", getUserId_2());
        pathParam.put("rt_city", city_id);
        pathParam.put("rt_country", country_id);
        // The request runs asynchronously and the callbacks arrive after this method returns. A
        // response without a body is ignored and shows no message.
        RetrofitSessionClient.getInstance(this).create(RoboApi.class).updateUserInfo(pathParam).enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                if (response.body() == null) {
                    return;
                }
                LoginEntity loginBean = response.body();
                int code = loginBean.getCode();
                // Code 0 is success. Any other code shows the server's error message and keeps the
                // screen open so the user can try again.
                if (code == 0) {
                    UserManager.getSingleton().setUserinfoEntity(loginBean.getData());
                    // CityActivity and CountryActivity both subscribe to this event and finish on
                    // it, so the whole picker chain closes, not just this screen.
                    EventBus.getDefault().post(new AboutCityCloseEvent(1));
                    finish();
                } else {
                    ToastUtils.showShort(loginBean.getError_msg());
                }
            }

            @Override
            public void onFailure(Call<LoginEntity> call, Throwable t) {
                // A network or conversion failure shows a generic message. The chosen ids are
                // kept, so tapping finish again resends them.
                ToastUtils.showShort(R.string.update_userInfo_error);
            }
        });
    }
}
