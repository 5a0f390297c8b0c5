/*
 * Searches support content by title and shows the results in two tabs. onCreate binds the views,
 * registers the activity as the search box listener and puts the launching text into the box.
 * onSearch sends the query to the server; when a response comes back with code 0, it stores the
 * result list in data and calls initView. initView splits data by post type into two lists, wraps
 * each list in a SupportSubFragment and installs a new pager adapter linked to the tab bar.
 */
package com.calveno.roboapp.activity.support;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.support.SearchSupportEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.SupportApi;
import com.calveno.roboapp.ui.MySearchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：支持模块搜索
 */

public class SupportSearchActivity extends BaseActivity implements MySearchView.SearchViewListener{

    @BindView(R.id.searchview_support)
    MySearchView searchviewSupport;
    @BindView(R.id.viewpage_support)
    ViewPager viewpageSupport;
    @BindView(R.id.tablayout_support)
    TabLayout tablayoutSupport;
    private String stringExtra;
    /**
     * Holds the result list of the last response with code 0; initView reads it, so it has a value
     * only after such a response.
     */
    private List<SearchSupportEntity.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_search);
        // This must run after setContentView, because binding looks the fields up in the layout
        // just set.
        ButterKnife.bind(this);
        // This is null when the launching intent has no "search_text" extra. Set into the box, it
        // starts the first search.
        stringExtra = getIntent().getStringExtra("search_text");
        searchviewSupport.setSearchViewListener(this);
        // The flag set here is cleared at the start of every onSearch.
        searchviewSupport.setFirst(true);
        searchviewSupport.getSearchEtInput().setText(stringExtra);
    }

    @Override
    public void onSearch(String content) {
        searchviewSupport.setFirst(false);
        // The tip dialog opened here is closed in both callbacks, on success and on failure.
        showTipDialog("", true);
        Map<String, String> map = new HashMap<>();
        // The query sent under "post_title" is the text in the search box.
        map.put("post_title", content);
        SupportApi supportApi = RetrofitSessionClient.getInstance(this).create(SupportApi.class);
        // enqueue runs the request in the background and delivers the callbacks on the main
        // thread, so the callbacks can update views directly.
        supportApi.searchSupportByTitle(map).enqueue(new Callback<SearchSupportEntity>() {
            @Override
            public void onResponse(Call<SearchSupportEntity> call, Response<SearchSupportEntity> response) {
                disMissTipDialog();
                // An empty body, for example from an error status, ends the handling and leaves
                // the tabs unchanged.
                if (response.body() == null) return;

                SearchSupportEntity searchSupportEntity = response.body();
                // Any other code keeps the previous data and tabs.
                if (searchSupportEntity.getCode() == 0){
                    data = searchSupportEntity.getData();
                    initView();
                }

            }

            @Override
            public void onFailure(Call<SearchSupportEntity> call, Throwable throwable) {
                // A failed request only closes the dialog; the tabs keep their earlier content.
                disMissTipDialog();
            }
        });
    }

    private void initView() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        List<String> titleList = new ArrayList<>();

        titleList.add("\u8bf4\u660e\u4e66");
        titleList.add("FAQ");

        List<Fragment> fragmentList = new ArrayList<>();

        List<SearchSupportEntity.DataBean> shuomingshu = new ArrayList<>();
        List<SearchSupportEntity.DataBean> fProblem = new ArrayList<>();


        // Example: items typed dlm_download, question and video give one item in each tab; the
        // video item matches neither branch and is dropped.
        for (int i = 0; i < data.size(); i++) {
            //说明书
            if (data.get(i).getPost_type().equals("dlm_download")){
                shuomingshu.add(data.get(i));
            } else if (data.get(i).getPost_type().equals("question")){
                //FAQ
                fProblem.add(data.get(i));
            }
        }
        SupportSubFragment shuoming = new SupportSubFragment();
        Bundle bundle = new Bundle();
        // Each list is passed to its fragment as a Serializable under the key "data".
        bundle.putSerializable("data", (Serializable) shuomingshu);
        shuoming.setArguments(bundle);

        SupportSubFragment faQfragment = new SupportSubFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("data", (Serializable) fProblem);
        faQfragment.setArguments(bundle1);
        
        fragmentList.add(shuoming);
        fragmentList.add(faQfragment);

        // Every successful search builds a new adapter, so the old pages are replaced as a whole.
        viewpageSupport.setAdapter(new MySuppotAdapter(supportFragmentManager, titleList, fragmentList));

        tablayoutSupport.setupWithViewPager(viewpageSupport);
    }

    @Override
    public void onDelete() {

    }

    /**
     * Serves the two pages and titles built in initView; getCount follows titleList, so the title
     * list and the fragment list must stay the same length.
     */
    private class MySuppotAdapter extends FragmentStatePagerAdapter {
        private List<String> titleList;
        private List<Fragment> fragmentList;

        public MySuppotAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed when the data set changes, so
         * pages are rebuilt instead of reused.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
