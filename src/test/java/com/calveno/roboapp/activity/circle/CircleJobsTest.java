package com.calveno.roboapp.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class CircleJobsTest extends AppTest {

    static String sid(JsonObject u) {
        return u.get("sessionId").getAsString();
    }

    static long circle(JsonObject owner, String name) throws Exception {
        return call("groups/createGroup", sid(owner), map("name", name, "avatar", "/upload/x.jpg", "description", "关于" + name,
                "reason", "一起玩机器人玩具吧")).getAsJsonObject("data").get("id").getAsLong();
    }

    static long moment(JsonObject u, String text, long group) throws Exception {
        call("moment/createMoment", sid(u), map("summary", text, "group_id", group));
        return call("moment/myMoment", sid(u), map("id", u.get("id").getAsLong())).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsLong();
    }

    @SuppressWarnings("unchecked")
    <F extends Fragment> F fragment(Class<F> cls) {
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (F) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    View item(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** J20: the circle tab's feed shows moments of followed users and of joined circles. */
    @Test
    public void followingFeed() throws Exception {
        JsonObject me = register(phone()), friend = register(phone()), owner = register(phone()), stranger = register(phone());
        long g = circle(owner, "机甲" + System.nanoTime() % 10000);
        moment(friend, "朋友的动态", 0);
        moment(owner, "圈里的动态", g);
        moment(stranger, "陌生人的动态", 0);
        call("users/followUser", sid(me), map("follow_user_id", friend.get("id").getAsLong(), "is_follow", true));
        call("groups/followGroup", sid(me), map("group_id", g, "is_follow", true));
        loginAs(me);
        start(MainActivity.class);
        click(R.id.tab_circle);
        TieFragment tie = fragment(TieFragment.class);
        RecyclerView rv = tie.getView().findViewById(R.id.recycler_tie);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("圈里的动态", text(item(rv, 0), R.id.tv_summary));
        assertEquals("朋友的动态", text(item(rv, 1), R.id.tv_summary));
    }

    /** J21: the circle list shows followed, guessed and popular circles; a circle opens its page. */
    @Test
    public void discoverCircles() throws Exception {
        JsonObject me = register(phone()), owner = register(phone());
        String joined = "已加" + System.nanoTime() % 10000, other = "未加" + System.nanoTime() % 10000;
        long a = circle(owner, joined);
        circle(owner, other);
        call("groups/followGroup", sid(me), map("group_id", a, "is_follow", true));
        loginAs(me);
        start(MainActivity.class);
        click(R.id.tab_circle);
        ((ViewPager) fragment(CircleFragment.class).getView().findViewById(R.id.viewpage_circle)).setCurrentItem(1);
        idle();
        View list = fragment(CircleListFragment.class).getView();
        RecyclerView followed = list.findViewById(R.id.recycler_my_attention), guess = list.findViewById(R.id.recycler_you_like);
        assertEquals(1, followed.getAdapter().getItemCount());
        assertEquals(joined, text(item(followed, 0), R.id.tv_circle_name_attention));
        boolean found = false;
        for (int i = 0; i < guess.getAdapter().getItemCount(); i++) found |= other.equals(text(item(guess, i), R.id.tv_circle_name));
        assertTrue(found);
        assertTrue(((RecyclerView) list.findViewById(R.id.recycler_popular_circle)).getAdapter().getItemCount() > 0);
        item(followed, 0).performClick();
        LookCircleDeatilActivity look = follow(LookCircleDeatilActivity.class);
        assertEquals(joined, text(R.id.tv_circle_name));
    }

    static long id(JsonObject u) {
        return u.get("id").getAsLong();
    }

    static int count(String path, JsonObject u, Object body) throws Exception {
        return call(path, sid(u), body).getAsJsonArray("data").size();
    }

    LookCircleDeatilActivity look(long g) {
        return start(LookCircleDeatilActivity.class, new Intent(RuntimeEnvironment.getApplication(), LookCircleDeatilActivity.class).putExtra("id", g));
    }

    RecyclerView tab(int i) {
        ViewPager vp = view(R.id.viewpager_circle_layout);
        return ((android.support.v4.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.recycler_circle_moments);
    }

    /** J22: a circle's page shows its header and three tabs; a member joins and leaves it. */
    @Test
    public void viewJoinAndLeaveCircle() throws Exception {
        JsonObject me = register(phone()), owner = register(phone());
        String name = "圈" + System.nanoTime() % 100000;
        long g = circle(owner, name);
        long m1 = moment(owner, "第一条", g);
        moment(owner, "第二条", g);
        call("moment/setEssence", sid(owner), map("id", m1, "is_essence", true));
        loginAs(me);
        look(g);
        assertEquals(name, text(R.id.tv_circle_name));
        assertEquals("关于" + name, text(R.id.tv_circle_description));
        assertEquals(string(R.string.add_circle), text(R.id.btn_attention));
        assertEquals("圈子成员1人", text(R.id.tv_member_number_group));
        assertEquals(2, tab(0).getAdapter().getItemCount());
        assertEquals(2, tab(1).getAdapter().getItemCount());
        assertEquals(1, tab(2).getAdapter().getItemCount());
        assertEquals("第一条", text(item(tab(2), 0), R.id.tv_summary));
        click(R.id.btn_attention);
        assertEquals(string(R.string.already_add), text(R.id.btn_attention));
        assertEquals("圈子成员2人", text(R.id.tv_member_number_group));
        assertEquals(1, count("groups/getFollowGroup", me, map("id", id(me))));
        click(R.id.btn_attention);
        click(R.id.sure);
        assertEquals(string(R.string.exit_group_success), toast());
        assertEquals(string(R.string.add_circle), text(R.id.btn_attention));
        assertEquals(0, count("groups/getFollowGroup", me, map("id", id(me))));
    }

    /** J22 rules: the owner can't leave, on the screen nor at the server; an unknown circle shows nothing. */
    @Test
    public void ownerCannotLeave() throws Exception {
        JsonObject owner = register(phone());
        long g = circle(owner, "圈主" + System.nanoTime() % 100000);
        loginAs(owner);
        look(g);
        assertEquals(string(R.string.already_add), text(R.id.btn_attention));
        click(R.id.btn_attention);
        assertEquals(string(R.string.tip_circle_owner_not), toast());
        assertEquals(2, call("groups/followGroup", sid(owner), map("group_id", g, "is_follow", false)).get("code").getAsInt());
        assertEquals(1, count("groups/getFollowGroup", owner, map("id", id(owner))));
        look(99999);
        assertEquals("", text(R.id.tv_circle_name));
    }

    /** J23: the owner sets a moment as essence from its menu; the essence tab and the server show it. */
    @Test
    public void setEssence() throws Exception {
        JsonObject owner = register(phone()), member = register(phone());
        long g = circle(owner, "精华" + System.nanoTime() % 100000);
        call("groups/followGroup", sid(member), map("group_id", g, "is_follow", true));
        moment(member, "好帖", g);
        loginAs(owner);
        look(g);
        assertEquals(0, tab(2).getAdapter().getItemCount());
        item(tab(0), 0).findViewById(R.id.img_to_below).performClick();
        assertEquals(View.VISIBLE, view(R.id.essence).getVisibility());
        click(R.id.essence);
        assertEquals(string(R.string.success_set_tip), toast());
        assertEquals(1, tab(2).getAdapter().getItemCount());
        assertEquals(1, call("groups/getGroupMomentByType", sid(owner), map("id", g, "sort_by_is_essence", 1))
                .getAsJsonObject("data").getAsJsonArray("momentVOS").size());
    }
}
