/*
 * Checks the Support tab of MainActivity and the help search in SupportSearchActivity. supportTab
 * creates an unread like on the server, adds a stored system-message count, and then checks the
 * tab's badge, its message entry and its search box. searchHelp starts the search screen with a
 * launch text and then runs further queries. Both tests read results through shown, which lists
 * the post titles held by the adapter of one page in the results pager.
 */
package com.calveno.roboapp.activity.support;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.message.MessageActivity;
import com.calveno.roboapp.adapter.support.SupportSubAdapter;
import com.calveno.roboapp.entity.support.SearchSupportEntity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The Support tab and its help search (JOBS.md K). */
public class SupportJobsTest extends AppTest {

    /** The tab's badge sums the unread counts, its message entry opens the messages, its box searches. */
    @Test
    public void supportTab() throws Exception {
        // The other account likes my new moment, giving me one unread item. Together with
        // systemMessageCount 2, the badge should read 3.
        JsonObject me = register(phone()), other = register(phone());
        call("moment/createMoment", me.get("sessionId").getAsString(), map("summary", "新玩具"));
        // The first moment listed is the one just created, since the account is new.
        long mid = call("moment/myMoment", me.get("sessionId").getAsString(), map("id", me.get("id").getAsLong()))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
        call("moment/UserMoment", other.get("sessionId").getAsString(), map("moment_id", mid, "is_add", true));
        loginAs(me);
        SPUtils.getInstance().put("systemMessageCount", 2);
        start(MainActivity.class);
        click(R.id.tab_support);
        assertEquals("3", text(R.id.tv_num_message));
        assertEquals(View.VISIBLE, view(R.id.tv_num_message).getVisibility());
        click(R.id.relative_message);
        follow(MessageActivity.class);
        top().finish();
        EditText box = view(R.id.edit_support);
        box.setText("说明书");
        // Masking imeOptions with IME_MASK_ACTION yields the action id the box is configured for.
        // The editor listener then receives the same action a keyboard press would send.
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION); // 键盘上的搜索键
        follow(SupportSearchActivity.class);
        assertEquals(Arrays.asList("守护者说明书", "探索者说明书"), shown(0));
    }

    /** The launch text is searched at once, split into the manual and FAQ tabs; a second search shows its own results. */
    @Test
    public void searchHelp() throws Exception {
        loginAs(register(phone()));
        // The search_text extra makes the screen search at once, with no button press.
        start(SupportSearchActivity.class, new android.content.Intent().putExtra("search_text", "说明书"));
        TabLayout tabs = view(R.id.tablayout_support);
        assertEquals("说明书", tabs.getTabAt(0).getText().toString());
        assertEquals("FAQ", tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("守护者说明书", "探索者说明书"), shown(0));
        // The FAQ page has no match for 说明书, while both manuals do.
        assertEquals(Arrays.asList(), shown(1));
        type(android.R.id.edit, "激活");
        click(android.R.id.button1);
        assertEquals(Arrays.asList(), shown(0));
        assertEquals(Arrays.asList("玩具如何激活"), shown(1));
        type(android.R.id.edit, "没有这个");
        click(android.R.id.button1);
        assertEquals(Arrays.asList(), shown(0));
        assertEquals(Arrays.asList(), shown(1));
    }

    /** Titles listed on a page of the results pager (0 manuals, 1 FAQ). */
    private List<String> shown(int page) {
        idle();
        ViewPager pager = view(R.id.viewpage_support);
        // Passing false jumps without animation, so the scroll position is final after idle.
        pager.setCurrentItem(page, false);
        idle();
        List<String> titles = new ArrayList<>();
        // ViewPager also keeps neighbouring pages as children. Only the child whose left edge
        // equals the scroll offset is the page now shown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() != 0) continue; // 只看当前页
            RecyclerView rv = child.findViewById(R.id.recycler);
            // Reads the adapter's data rather than the row views, so titles scrolled off screen
            // are counted too.
            for (SearchSupportEntity.DataBean b : ((SupportSubAdapter) rv.getAdapter()).getData()) titles.add(b.getPost_title());
        }
        return titles;
    }
}
