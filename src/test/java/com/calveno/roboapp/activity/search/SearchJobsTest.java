/*
 * Checks the search screen end to end against the server. Each test registers fresh accounts
 * through call, signs one in, starts SearchAllActivity, types a query and presses the search
 * button, then checks list sizes and which sections are visible. Actions taken from result rows
 * (follow, join, like, unfollow) are confirmed by asking the server with the signed-in session id,
 * not by reading the screen. The row helper waits for pending work before it looks up a holder, so
 * it may be used right after a click or a search.
 */
package com.calveno.roboapp.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class SearchJobsTest extends AppTest {

    /** Another account named after the word, with a circle and a moment that carry it; returns its user JSON. */
    private static JsonObject author(String word) throws Exception {
        // Every name it creates contains the word: the display name, the circle name and the
        // moment summary. A search for the word therefore finds this user, this circle and this
        // moment, and author(word + "二") also matches the same word.
        JsonObject u = register(phone());
        String sid = u.get("sessionId").getAsString();
        call("users/updateUserInfo", sid, map("display_name", word + "侠"));
        call("groups/createGroup", sid, map("name", word + "圈", "avatar", "/g.jpg", "description", "玩" + word));
        call("moment/createMoment", sid, map("summary", "今天拼了" + word));
        return u;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out yet. The
     * idle first lets the list bind its rows, and a row off the screen would still fail here.
     */
    private View row(int listId, int n) {
        RecyclerView rv = view(listId);
        idle();
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /**
     * Counts the adapter's items, not the rows on screen, so off-screen results are included.
     */
    private int count(int listId) {
        return ((RecyclerView) view(listId)).getAdapter().getItemCount();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private void search(String word) {
        type(android.R.id.edit, word);
        click(android.R.id.button1);
    }

    /** Hot terms show; a query finds the user, the circle and the moment; I follow the user, join the circle, like the moment. */
    @Test
    public void searchAndFollow() throws Exception {
        // The exact counts of 1 below hold only if nothing else matches this word; the phone()
        // suffix varies it between runs.
        String word = "齿轮" + phone().substring(7);
        JsonObject other = author(word);
        JsonObject me = register(phone());
        loginAs(me);
        String sid = me.get("sessionId").getAsString();
        start(SearchAllActivity.class);
        // Before any search the screen shows three hot terms and no history block.
        assertEquals(3, count(R.id.recycler_hot_search));
        assertTrue(!shown(R.id.linear_history_search));
        search(word);
        assertTrue(shown(R.id.linear_show_result));
        assertEquals(1, count(R.id.recycler_user));
        assertEquals(1, count(R.id.recycler_circle));
        assertEquals(1, count(R.id.recycler_moment));
        // Each click is followed by idle so its request finishes before the next row is looked up
        // and before the server is queried.
        row(R.id.recycler_user, 0).findViewById(R.id.btn_to_attention).performClick();
        idle();
        row(R.id.recycler_circle, 0).findViewById(R.id.btn_to_attention).performClick();
        idle();
        row(R.id.recycler_moment, 0).findViewById(R.id.linear_zan).performClick();
        idle();
        assertTrue(call("users/getUserInfo", sid, map("id", other.get("id"))).getAsJsonObject("data").get("is_follow").getAsBoolean());
        // Index 0 is the only moment, because author created exactly one.
        JsonObject m = call("moment/myMoment", sid, map("ID", other.get("id"))).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("今天拼了" + word, m.get("summary").getAsString());
        assertTrue(m.get("is_like").getAsBoolean());
        // This account created no circle, so the one followed circle is the one just joined.
        assertEquals(1, call("groups/getFollowGroup", sid, map()).getAsJsonArray("data").size());
        assertTrue(shown(R.id.linear_history_search));
        // The single search above left exactly one history entry.
        assertEquals(1, count(R.id.recycler_history_search));
        // a load-more of moments leaves the users found first: the user's row still opens that user
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(R.id.smart_inventroy)).autoLoadMore();
        idle();
        row(R.id.recycler_user, 0).performClick();
        // The default of -1 makes a missing user_id extra fail the comparison.
        assertEquals(other.get("id").getAsLong(), nextIntent().getLongExtra("user_id", -1));
    }

    /** A word nothing matches shows the empty state; clearing the box returns to history; clear empties it; a hot term searches; an owner may not leave his circle. */
    @Test
    public void searchRules() throws Exception {
        loginAs(register(phone()));
        start(SearchAllActivity.class);
        // The phone() suffix keeps this query from matching anything, which brings up the empty
        // state.
        search("无此物" + phone());
        assertTrue(shown(R.id.no_search_ll));
        assertTrue(!shown(R.id.linear_show_result));
        // Emptying the box, without pressing search, switches back to the no-result view with
        // history.
        type(android.R.id.edit, "");
        assertTrue(shown(R.id.linear_not_result));
        assertTrue(shown(R.id.linear_history_search));
        click(R.id.clear_tv);
        assertTrue(!shown(R.id.linear_history_search));
        assertTrue(SPUtils.getInstance().getStringSet("search_history").isEmpty());
        // The first hot term is 机器人. Tapping it fills the box, runs the search and stores the term
        // in the history set again, right after the clear emptied that set.
        row(R.id.recycler_hot_search, 0).performClick();
        idle();
        assertEquals("机器人", text(android.R.id.edit));
        assertTrue(SPUtils.getInstance().getStringSet("search_history").contains("机器人"));
        String mine = "我的圈" + phone().substring(7);
        // Uses the session id stored for the signed-in account, so that account owns the new
        // circle.
        call("groups/createGroup", SPUtils.getInstance().getString("sessionId"), map("name", mine, "avatar", "/g.jpg"));
        search(mine);
        // For the owner the row shows the already-joined button. Pressing it gives the owner tip
        // as a toast instead of leaving the circle.
        row(R.id.recycler_circle, 0).findViewById(R.id.btn_already_attention).performClick();
        assertEquals(string(R.string.tip_circle_owner_not), toast());
    }

    /** "more" opens every user, then every circle, for the query; follows and unfollows made there reach the server. */
    @Test
    public void moreUsersAndCircles() throws Exception {
        String word = "履带" + phone().substring(7);
        JsonObject a = author(word);
        // A second author whose names also contain the word, so each full list below holds two
        // entries.
        author(word + "二");
        JsonObject me = register(phone());
        loginAs(me);
        String sid = me.get("sessionId").getAsString();
        start(SearchAllActivity.class);
        search(word);
        click(R.id.tv_more_one);
        follow(SearchAllUserOrGroupActivity.class);
        assertEquals(string(R.string.search_all_user), text(R.id.tv_title));
        assertEquals(2, count(R.id.recycler));
        // Row 0 is expected to be the first author, a; the server check below depends on that
        // order.
        row(R.id.recycler, 0).findViewById(R.id.btn_to_attention).performClick();
        idle();
        assertTrue(call("users/getUserInfo", sid, map("id", a.get("id"))).getAsJsonObject("data").get("is_follow").getAsBoolean());
        row(R.id.recycler, 0).findViewById(R.id.btn_already_attention).performClick();
        // Unfollowing asks for confirmation, and only the sure button sends it.
        click(R.id.sure);
        assertFalse(call("users/getUserInfo", sid, map("id", a.get("id"))).getAsJsonObject("data").get("is_follow").getAsBoolean());
        // Closes the user list so tv_more_two on the search screen can be clicked.
        top().finish();
        click(R.id.tv_more_two);
        follow(SearchAllUserOrGroupActivity.class);
        assertEquals(string(R.string.search_all_group), text(R.id.tv_title));
        assertEquals(2, count(R.id.recycler));
        row(R.id.recycler, 1).findViewById(R.id.btn_to_attention).performClick();
        idle();
        // Only the count is checked, so it does not matter which author's circle sits at row 1.
        assertEquals(1, call("groups/getFollowGroup", sid, map()).getAsJsonArray("data").size());
    }
}
