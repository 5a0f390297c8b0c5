/*
 * Builds the home screen: a banner loaded from the homepage banner API, a two-page tabbed
 * ViewPager of HomeFragment pages (type 1 and type 2), and a pull-to-refresh that reloads both the
 * banner and the page currently on screen. The pager adapter records the visible page in
 * setPrimaryItem, and the refresh listener reads that page back when it fires. The QR button
 * checks the camera permission, opens MyCaptureActivity and sends a decoded result on to
 * ScanActivity. View fields are filled by ButterKnife in onCreateView and cleared in
 * onDestroyView, which is why the network callbacks test smartInventroy for null. Between onCreate
 * and onDestroy the fragment listens on EventBus for DraftBean events that switch the floating
 * button's icon.
 */
package com.calveno.roboapp.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.MyCaptureActivity;
import com.calveno.roboapp.activity.circle.CreateMomentActivity;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.activity.me.toy.ScanActivity;
import com.calveno.roboapp.activity.search.SearchAllActivity;
import com.calveno.roboapp.entity.DraftBean;
import com.calveno.roboapp.entity.homepage.BannerImageEntity;
import com.calveno.roboapp.http.HomepageApi;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.ui.MyGlideRequest;
import com.calveno.roboapp.utils.MyStringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */

public class MainHomeFragment extends Fragment {

    /**
     * View fields are not private so MainHomeFragment_ViewBinding, in the same package, can assign
     * them and set them back to null.
     */
    BGABanner bannerHomepage;
    public SmartRefreshLayout smartInventroy;
    TabLayout tabHomepage;
    ViewPager viewpageHomepage;
    RelativeLayout relativeToSearch;
    ImageView btnFab;
    ImageView imgCode;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which sets
     * every bound view field back to null.
     */
    private Unbinder unbinder;//黄油刀解绑
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Copy of the adapter's visible page, taken each time a refresh starts.
     */
    private HomeFragment currentFragment;
    /**
     * Banner image URLs in the same order as the banner data list, so a banner position indexes
     * both; each successful response replaces the list rather than appending to it.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEventDraft can receive events for the
        // whole fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 打开二维码
     */
    void setImgCode() {

        //6.0以上需要权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the camera permission is requested; the answer comes back tagged with
            // PERMISSIONS_REQUEST_CALL_STORAGE.
            String[] perms = {Manifest.permission.CAMERA};
            //检查摄像头权限
            if (ContextCompat.checkSelfPermission(getActivity(), perms[0]) != PackageManager.PERMISSION_GRANTED) {
                //没有相机权限就去申请
                ActivityCompat.requestPermissions(getActivity(), perms, PERMISSIONS_REQUEST_CALL_STORAGE);
            } else {
                //有相机权限就去扫描二维码
                startActivityForResult(new Intent(getActivity(), MyCaptureActivity.class), REQUEST_CODE);
            }
        } else {
            // Below API 23 permissions are granted at install time, so the scanner opens directly.
            startActivityForResult(new Intent(getActivity(), MyCaptureActivity.class), REQUEST_CODE);
        }
    }

    //跳转二维码扫描界面
    private static final int REQUEST_CODE = 111;
    /**
     * REQUEST_CODE (111) tags the scanner result in onActivityResult, and this code (2) tags the
     * camera permission request in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_CALL_STORAGE = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request code is handled; any other code falls through and is ignored.
        switch (requestCode) {
            //获取相机权限
            case PERMISSIONS_REQUEST_CALL_STORAGE:
                // grantResults can be empty when the request is interrupted; both that case and a
                // denial do nothing and show no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取到了权限，打开扫描界面
                    startActivityForResult(new Intent(getActivity(), MyCaptureActivity.class), REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE) {
            // The scanner can finish without returning a result Intent, so data is checked before
            // its extras are read.
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string, which is passed on as
                // the "scan" extra; 2 means decoding failed; any other value, including 0 when the
                // key is absent, is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String scan = bundle.getString("result_string");

                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                    intent.putExtra("scan", scan);
                    startActivity(intent);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout root's XML layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_homepage_tab, null);
        // Binding must come before initView and getBannerImager, because both read the bound view
        // fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // First banner load; its callback also calls finishRefresh, which does nothing harmful
        // when no refresh is running.
        getBannerImager();
        return view;
    }

    private void initView() {

        // Any non-empty value stored under "is_have__draft" selects the draft icon; onEventDraft
        // picks between the same two icons later.
        if (!MyStringUtils.isEmpty(SPUtils.getInstance().getString("is_have__draft", ""))) {
            btnFab.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.create_circle_draft));
        } else {
            btnFab.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.create_circle));
        }

        // Titles and fragments are index-aligned, and getCount uses the title list, so both lists
        // must have the same length.
        List<String> titList = new ArrayList<>();
        titList.add(getResources().getString(R.string.recommend));
        titList.add(getResources().getString(R.string.latest));


        List<Fragment> fragmentList = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        // Type 1 is the page under the "recommend" title and type 2 the page under "latest".
        homeFragment.setType(1);
        fragmentList.add(homeFragment);

        HomeFragment differentFragment = new HomeFragment();
        differentFragment.setType(2);
        fragmentList.add(differentFragment);

        // The pages are hosted by the activity's support FragmentManager, not by the fragment's
        // child manager.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        myFragmentAdapter = new MyFragmentAdapter(fm, titList, fragmentList);
        viewpageHomepage.setAdapter(myFragmentAdapter);
        tabHomepage.setupWithViewPager(viewpageHomepage);


        // A pull reloads the banner and the visible page; the spinner stops when the banner
        // request finishes, whether it succeeds or fails.
        smartInventroy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getBannerImager();
                // Stays null until the ViewPager first calls setPrimaryItem, so the page reload is
                // skipped in that case.
                currentFragment = myFragmentAdapter.currentFragmentAdapter;
                if (currentFragment != null) {
                    // isRefresh is set before initData so the page can tell a pull-to-refresh
                    // apart from its normal load.
                    currentFragment.isRefresh = true;
                    currentFragment.initData();
                }
            }
        });

        // The home screen only supports pull-to-refresh; paging is left to the pages themselves.
        smartInventroy.setEnableLoadMore(false);


        try {
            // 30 is applied as each tab's left and right margin in pixels; an exception here
            // leaves the tabs at their default widths.
            setTabWidth(tabHomepage, 30);
        } catch (Exception e) {
        }
    }

    /**
     * Serves a fixed list of prebuilt pages and remembers which one the ViewPager currently shows.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<String> titList;
        private List<Fragment> fragmentList;

        HomeFragment currentFragmentAdapter;

        public MyFragmentAdapter(FragmentManager fm, List<String> titList, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titList = titList;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter only calls getItem when it has no fragment for that position
            // yet, so the prebuilt instance is returned as is.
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

        /**
         * 获取当前正在显示的fragment
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The cast holds because initView adds only HomeFragment instances; the ViewPager
            // calls this as the selected page changes, keeping the field current.
            currentFragmentAdapter = (HomeFragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }

    private void getBannerImager() {
        // An empty map sends the request with no extra parameters; Retrofit on Android delivers
        // the callbacks on the main thread.
        RetrofitSessionClient.getInstance(getActivity()).create(HomepageApi.class).getHomePageBanner(new HashMap<>()).enqueue(new Callback<BannerImageEntity>() {
            @Override
            public void onResponse(Call<BannerImageEntity> call, Response<BannerImageEntity> response) {
                // smartInventroy is null once onDestroyView has unbound the views, so a late
                // response returns before touching any cleared view.
                if (smartInventroy == null) {
                    return;
                }

                // The refresh is finished before the body and code checks, so an error response
                // still stops the spinner.
                smartInventroy.finishRefresh();//结束刷新

                // A response with no body returns after the refresh is finished, before the banner
                // is changed.
                if (response.body() == null) {
                    return;
                }

                BannerImageEntity entity = response.body();
                // Only code 0 updates the banner; any other code leaves it as it was.
                if (entity.getCode() == 0) {
                    imageList = new ArrayList<>();
                    // For example, two entries give two URLs, both built by plain string
                    // concatenation with no separator added between the server address and
                    // attachment_url.
                    if (entity.getData().size() > 0) {
                        for (int i = 0; i < entity.getData().size(); i++) {
                            // Each relative attachment_url is appended to the server address
                            // to form the image URL.
                            imageList.add(RetrofitClient.server() + entity.getData().get(i).getAttachment_url());
                        }
                        // A non-empty list shows the banner and rebinds it; an empty list hides
                        // the banner and leaves the old adapter in place.
                        bannerHomepage.setVisibility(View.VISIBLE);
                        setBanner(entity.getData());
                    } else {
                        bannerHomepage.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<BannerImageEntity> call, Throwable t) {
                // On failure the spinner stops and the banner keeps its previous images.
                if (smartInventroy == null) {
                    return;
                }
                smartInventroy.finishRefresh();//结束刷新
            }
        });
    }

    /**
     * 首页banner
     */
    private void setBanner(final List<BannerImageEntity.DataBean> data) {
        // banner在Java中设置监听器
        bannerHomepage.setAdapter(new BGABanner.Adapter<CardView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, String model, int position) {
                // Each item gets request options built from the default_image resource through
                // MyGlideRequest.
                RequestOptions options = new MyGlideRequest().getRequest(R.mipmap.default_image);
                // itemView is inflated from item_banner, passed to setData below, and holds the
                // target ImageView.
                ImageView img = itemView.findViewById(R.id.sdv_item_content);

                // model is one URL from imageList, loaded as a bitmap into the item's ImageView.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(model)
                        .apply(options)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide go on with its normal failure
                                // handling after the error is logged.
                                Log.e("banner", e.toString());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the bitmap into img itself.
                                return false;
                            }
                        })
                        .into(img);
            }
        });
        bannerHomepage.setDelegate(new BGABanner.Delegate<CardView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, final CardView itemView, String model, final int position) {
                // position indexes data directly, which works because imageList was built from the
                // same list in the same order.
                BannerImageEntity.DataBean dataBean = data.get(position);
                // Action type "1" opens action_url in WebviewActivity; any other value, including
                // null, launches a WeChat mini program with action_url as its userName.
                if ("1".equals(dataBean.getAction_type())) {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("url", data.get(position).getAction_url());
                    startActivity(intent);
                } else {
                    // A new API object is created on every click, using the app id string given
                    // here.
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = dataBean.getAction_url(); // 填小程序原始id
                    if (!TextUtils.isEmpty(dataBean.getParameter())) {
                        req.path = dataBean.getParameter(); //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    }
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                    // The boolean returned by sendReq is not checked, so nothing is shown if the
                    // launch does not go through.
                    api.sendReq(req);
                }

            }
        });


        // imageList supplies the banner models in order; the third argument is an empty list, so
        // no tips are supplied.
        bannerHomepage.setData(R.layout.item_banner, imageList, new ArrayList());
    }

    /**
     * Called by the click listener that MainHomeFragment_ViewBinding attaches to btn_fab.
     */
    void setBtnFab() {
        Intent intent = new Intent(getActivity(), CreateMomentActivity.class);
        startActivity(intent);
    }

    /**
     * Called by the click listener that MainHomeFragment_ViewBinding attaches to
     * relative_to_search.
     */
    void setRelativeToSearch() {

        Intent intent = new Intent(getActivity(), SearchAllActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; pending banner callbacks then see smartInventroy as null
        // and return early.
        unbinder.unbind();
    }

    /**
     * 将每个tab的宽度设为其文字宽度，并设置左右间距
     *
     * @param mTabLayout
     * @param padding    设置tab的左右margin
     */
    public static void setTabWidth(final TabLayout mTabLayout, final int padding) {
        // Posting defers the work until the TabLayout has been attached and laid out, so text
        // widths are more likely to be known.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {

                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);

                    // The loop sits inside the try, so a reflection failure on one tab stops every
                    // later tab from being resized.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // The tab's padding is cleared so its width can be set to exactly the text
                        // width.
                        tabView.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();
                        // A text view that has not been laid out reports 0; measure(0, 0) uses
                        // UNSPECIFIED specs and so gives its natural text width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置到tab中
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, text 120 px wide with padding 30 gives a tab 120 px wide
                        // that takes 180 px of strip space including both margins.
                        params.width = width ;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Uses EventBus's default thread mode, so the handler runs on whatever thread posts the
     * DraftBean.
     */
    @Subscribe
    public void onEventDraft(DraftBean msg) {
        // msg 1 selects the draft icon and any other value selects the normal one, the same two
        // icons initView picks between.
        if (msg.getMsg() == 1) {
            btnFab.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.create_circle_draft));
        } else {
            btnFab.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.create_circle));
        }
    }
}
