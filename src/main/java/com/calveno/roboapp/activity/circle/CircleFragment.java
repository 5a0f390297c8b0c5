/*
 * Holds two tabs, the moment feed (TieFragment) and the circle list (CircleListFragment), in a
 * ViewPager tied to a TabLayout, and setImgSearch opens SearchAllActivity. onCreateView inflates
 * the layout, binds the views and builds the pager. onDestroyView releases the bindings through
 * the stored Unbinder, so the two must pair up for each view. The TieFragment instance is held in
 * a public field that other classes can read.
 */
package com.calveno.roboapp.activity.circle;

import android.content.Intent;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.search.SearchAllActivity;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends Fragment {

    TabLayout tablayoutCircle;
    ViewPager viewpageCircle;
    ImageView imgSearch;
    Unbinder unbinder;
    /**
     * Reassigned in initView, so after the view is recreated it refers to the newest feed
     * fragment.
     */
    public TieFragment tieFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root element are not generated
        // against a container.
        View view = inflater.inflate(R.layout.fragment_circle, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.moment));
        titles.add(getResources().getString(R.string.circle));
        // Titles and fragments are paired by index: position 0 is the moment feed and position 1
        // the circle list.
        List<Fragment> fragmentList = new ArrayList<>();
        tieFragment = new TieFragment();
        fragmentList.add(tieFragment);
        fragmentList.add(new CircleListFragment());
        // The activity's fragment manager is used rather than this fragment's child manager, so
        // the page fragments are attached at the activity level.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(manager, titles, fragmentList);
        viewpageCircle.setAdapter(fragmentAdapter);
        tablayoutCircle.setupWithViewPager(viewpageCircle);
    }

    void setImgSearch() {
        startActivity(new Intent(getActivity(), SearchAllActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> titList;

        public MyFragmentAdapter(FragmentManager fm, List<String> titList, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titList = titList;
        }


        @Override
        public Fragment getItem(int position) {


            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the title list, so the two lists must stay the same
            // length; an extra title would make getItem throw IndexOutOfBoundsException for its
            // position.
            return titList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titList.get(position);
        }
    }

}
