/*
 * Shows a tab strip over a two-page pager, with a moment list on the first page and a serial list
 * on the second, and keeps the host activity's menu icon in step with the page. onCreateView binds
 * the views and then builds the pages, reusing page fragments the child manager already holds.
 * onStart shows the menu icon, and the page listener shows it only on the first page when the
 * activity allows it, and tells the serial list to load whenever a later page is selected.
 * setTabWidth sizes each tab to its text after layout.
 */
package com.calveno.roboapp.activity.me;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calveno.roboapp.R;
import com.calveno.roboapp.utils.CustomViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MiddleMomentFragment extends Fragment {

    TabLayout tabSegment;
    CustomViewPager contentViewPager;
    Unbinder unbinder;
    ImageView img_menu;
    /**
     * Index of the page last selected through the pager listener; it stays 0 until a page change
     * is reported.
     */
    public  int  tabIndex=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before initView, since initView reads the pager id and the tab strip
        // from the bound fields.
        View view = inflater.inflate(R.layout.fragment_middle_moment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // The icon is looked up in the activity's layout, not the fragment's, so it can be null;
        // it is made visible on every start whatever page is showing.
        img_menu = (ImageView) getActivity().findViewById(R.id.img_menu);
        if (img_menu!=null){
            img_menu.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The title list sets the page count through getCount, so it must stay the same length as
        // the fragment list, two entries each here.
        List<String> titList=new ArrayList<String>();
        titList.add(getActivity().getResources().getString(R.string.moment));
        titList.add(getActivity().getResources().getString(R.string.serial));

        List<Fragment> fragmentList=new ArrayList<>();
        FragmentManager fragmentManager = getChildFragmentManager();
        // After the screen is recreated the manager already holds both pages under the pager's
        // tags and the adapter reuses them, so those are the pages used here, not new ones.
        Fragment oldList = fragmentManager.findFragmentByTag("android:switcher:" + contentViewPager.getId() + ":0");
        Fragment oldSerial = fragmentManager.findFragmentByTag("android:switcher:" + contentViewPager.getId() + ":1");
        MiddleMomentListFragment  middleMomentListFragment=oldList != null ? (MiddleMomentListFragment) oldList : new MiddleMomentListFragment();
                MiddleSerialListFragment  middleSerialListFragment=oldSerial != null ? (MiddleSerialListFragment) oldSerial : new MiddleSerialListFragment();
        fragmentList.add(middleMomentListFragment);
        fragmentList.add(middleSerialListFragment);
        contentViewPager.setAdapter(new MyFragmentAdapter(fragmentManager, titList, fragmentList));
        tabSegment.setupWithViewPager(contentViewPager);
        // The call only posts the resize, so this guard covers posting; the resizing itself runs
        // later inside the posted task.
        try {
            setTabWidth(tabSegment,40);
        }catch (Exception e){

        }
        tabSegment.setSelectedTabIndicatorColor(getResources().getColor(R.color.yellow_theme));

        // The selection listener fires on later page changes, so the icon and serial list rules
        // below apply only after the user or code switches pages.
        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Assumes the host is a MyMomentActivity: the icon is shown on page 0 only when
                // its is_show_menu flag is set, and hidden on every other page.
                if(img_menu!=null){
                    MyMomentActivity  myMomentActivity= (MyMomentActivity) getActivity();
                    if(i==0&&myMomentActivity.is_show_menu){
                        img_menu.setVisibility(View.VISIBLE);
                    }  else {
                        img_menu.setVisibility(View.GONE);
                    }
                }
                // Any page other than the first reloads the serial list, so moving to page 1,
                // back, and to page 1 again calls initData twice; page 0 triggers no load here.
                if(i!=0){
                    middleSerialListFragment.initData();
                }
                tabIndex=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Posting defers the work until the tab views exist and have been laid out, so their text
     * widths can be read.
     */
    public static void setTabWidth(final TabLayout tabLayout, final int padding) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {

                        View tabView = mTabStrip.getChildAt(i);
                        // Reads the tab view's private text view by field name through reflection;
                        // if that field is absent, the catch below only prints the error and no
                        // tab is resized.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //获得文字的实际宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // A zero width means no layout pass has happened yet; measuring with a
                            // zero (unspecified) spec gives the text's natural width instead.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab的padding左右为0，设置tab宽度实际文字宽度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        // Margins are in pixels, so with padding 40 two adjacent tabs end up 80 px
                        // apart, measured between their text edges.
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the tab strip and pager fields to null, so nothing may touch them after
        // the view is destroyed.
        unbinder.unbind();
    }
    /**
     * Serves the page fragments built ahead of time rather than creating them; the base adapter
     * calls getItem only for a position whose fragment the manager does not already hold.
     */
    public class MyFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> titList;

        public MyFragmentAdapter(FragmentManager fragmentManager, List<String> titList, List<Fragment> fragmentList) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
            this.titList=titList;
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
        public CharSequence getPageTitle(int position) {
            return titList.get(position);
        }
    }
}
