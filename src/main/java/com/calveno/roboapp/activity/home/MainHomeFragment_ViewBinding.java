/*
 * Connects MainHomeFragment's view fields to views in the inflated layout and attaches click
 * listeners that call setRelativeToSearch, setBtnFab and setImgCode. The constructor does all the
 * lookups, and unbind undoes them by clearing the fields, removing the listeners and dropping the
 * fragment reference.
 */
package com.calveno.roboapp.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calveno.roboapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainHomeFragment_ViewBinding<T extends MainHomeFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings have already been cleared.
     */
    protected T target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View view2131297134;

    private View view2131296404;

    private View view2131296725;

    public MainHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // naming the field in its message.
        target.bannerHomepage = Utils.findRequiredViewAsType(source, R.id.banner_homepage, "field 'bannerHomepage'", BGABanner.class);
        target.smartInventroy = Utils.findRequiredViewAsType(source, R.id.smart_inventroy, "field 'smartInventroy'", SmartRefreshLayout.class);
        target.tabHomepage = Utils.findRequiredViewAsType(source, R.id.tab_homepage, "field 'tabHomepage'", TabLayout.class);
        target.viewpageHomepage = Utils.findRequiredViewAsType(source, R.id.viewpage_homepage, "field 'viewpageHomepage'", ViewPager.class);
        // The same view fills the field and receives the click listener, so it is looked up once
        // and then cast.
        View view = Utils.findRequiredView(source, R.id.relative_to_search, "field 'relativeToSearch' and method 'setRelativeToSearch'");
        target.relativeToSearch = Utils.castView(view, R.id.relative_to_search, "field 'relativeToSearch'", RelativeLayout.class);
        view2131297134 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has been posted, so a double tap opens the search screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRelativeToSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fab, "field 'btnFab' and method 'setBtnFab'");
        target.btnFab = Utils.castView(view, R.id.btn_fab, "field 'btnFab'", ImageView.class);
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnFab();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'setImgCode'");
        target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
        view2131296725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setImgCode();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerHomepage = null;
        target.smartInventroy = null;
        target.tabHomepage = null;
        target.viewpageHomepage = null;
        target.relativeToSearch = null;
        target.btnFab = null;
        target.imgCode = null;

        // Listeners are removed so the views no longer point back at the fragment through the
        // anonymous listener classes.
        view2131297134.setOnClickListener(null);
        view2131297134 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131296725.setOnClickListener(null);
        view2131296725 = null;

        this.target = null;
    }
}
