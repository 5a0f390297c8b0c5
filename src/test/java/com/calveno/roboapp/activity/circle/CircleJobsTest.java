/*
 * Robolectric tests of the circle screens, run against the server replacement that AppTest starts.
 * Each test registers fresh accounts and builds its circles, moments and follows through the
 * server API with the static helpers. It then logs one account in, drives the screens, and checks
 * both the views and the server's own answers. Circle names carry a nanoTime suffix because every
 * test talks to one shared server, and that server rejects a duplicate circle name (see
 * circleRules).
 */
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

    /**
     * Session id from a registration answer; call sends it as the sessionId header.
     */
    static String sid(JsonObject u) {
        return u.get("sessionId").getAsString();
    }

    /**
     * Creates a circle with a fixed avatar path and a description of "关于" plus the name, which
     * viewJoinAndLeaveCircle checks on screen. It returns the id from the answer's data.
     */
    static long circle(JsonObject owner, String name) throws Exception {
        return call("groups/createGroup", sid(owner), map("name", name, "avatar", "/upload/x.jpg", "description", "关于" + name,
                "reason", "一起玩机器人玩具吧")).getAsJsonObject("data").get("id").getAsLong();
    }

    /**
     * Posts a moment into the given circle, where 0 means no circle. It then takes the first entry
     * of myMoment as the new moment's id, so that list must put the newest moment first.
     */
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

    /**
     * Builds and binds a fresh holder for position i outside any layout, so rows beyond the screen
     * can be read. Each call yields a new view, so a row must be built again after the data
     * changes.
     */
    View item(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The circle tab's feed shows moments of followed users and of joined circles. */
    @Test
    public void followingFeed() throws Exception {
        // me follows friend and joins the owner's circle; the stranger's moment is the one the
        // feed must leave out.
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
        // Two moments: the circle moment was posted after the friend's and comes first, and the
        // stranger's is absent.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("圈里的动态", text(item(rv, 0), R.id.tv_summary));
        assertEquals("朋友的动态", text(item(rv, 1), R.id.tv_summary));
        // The button only has to start CreateMomentActivity; its intent is checked without
        // building the screen.
        tie.getView().findViewById(R.id.btn_fab).performClick();
        assertEquals(CreateMomentActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The circle list shows followed, guessed and popular circles; a circle opens its page. */
    @Test
    public void discoverCircles() throws Exception {
        JsonObject me = register(phone()), owner = register(phone());
        String joined = "已加" + System.nanoTime() % 10000, other = "未加" + System.nanoTime() % 10000;
        long a = circle(owner, joined);
        circle(owner, other);
        call("groups/followGroup", sid(me), map("group_id", a, "is_follow", true));
        // Following the owner as a user must not put the owner's other circle into the followed
        // list, which the count of 1 below checks.
        call("users/followUser", sid(me), map("follow_user_id", id(owner), "is_follow", true));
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
        // The guessed list has no fixed order or size, so it is searched for the circle not joined
        // instead of read at a set position.
        for (int i = 0; i < guess.getAdapter().getItemCount(); i++) found |= other.equals(text(item(guess, i), R.id.tv_circle_name));
        assertTrue(found);
        assertTrue(((RecyclerView) list.findViewById(R.id.recycler_popular_circle)).getAdapter().getItemCount() > 0);
        list.findViewById(R.id.tv_to_all).performClick();
        assertEquals(AllCircleActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Opening the joined circle from the followed list, then leaving it through the confirm
        // dialog that view finds first.
        item(followed, 0).performClick();
        follow(LookCircleDeatilActivity.class);
        assertEquals(joined, text(R.id.tv_circle_name));
        click(R.id.btn_attention);
        click(R.id.sure);
        top().finish();
        // stack.get(0) is MainActivity; a pause and resume is what makes the list fragment reload,
        // so the old followed list is then empty.
        stack.get(0).pause().resume();
        idle();
        assertEquals(0, followed.getAdapter().getItemCount());
    }

    static long id(JsonObject u) {
        return u.get("id").getAsLong();
    }

    /**
     * Number of entries in the data array that a server call returns.
     */
    static int count(String path, JsonObject u, Object body) throws Exception {
        return call(path, sid(u), body).getAsJsonArray("data").size();
    }

    /**
     * Opens a circle's page directly, with its id passed as the "id" extra.
     */
    LookCircleDeatilActivity look(long g) {
        return start(LookCircleDeatilActivity.class, new Intent(RuntimeEnvironment.getApplication(), LookCircleDeatilActivity.class).putExtra("id", g));
    }

    /**
     * List of the i-th tab on a circle's page; in viewJoinAndLeaveCircle tabs 0 and 1 show every
     * moment and tab 2 only essence ones.
     */
    RecyclerView tab(int i) {
        ViewPager vp = view(R.id.viewpager_circle_layout);
        return ((android.support.v4.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.recycler_circle_moments);
    }

    /** A circle's page shows its header and three tabs; a member joins and leaves it. */
    @Test
    public void viewJoinAndLeaveCircle() throws Exception {
        JsonObject me = register(phone()), owner = register(phone());
        String name = "圈" + System.nanoTime() % 100000;
        long g = circle(owner, name);
        long m1 = moment(owner, "第一条", g);
        moment(owner, "第二条", g);
        // Marking m1 as essence before the page opens is why tab 2 holds exactly one moment.
        call("moment/setEssence", sid(owner), map("id", m1, "is_essence", true));
        loginAs(me);
        look(g);
        assertEquals(name, text(R.id.tv_circle_name));
        assertEquals("关于" + name, text(R.id.tv_circle_description));
        assertEquals(string(R.string.add_circle), text(R.id.btn_attention));
        // The owner counts as a member, so the count reads 1 before joining and 2 after.
        assertEquals("圈子成员1人", text(R.id.tv_member_number_group));
        assertEquals(2, tab(0).getAdapter().getItemCount());
        assertEquals(2, tab(1).getAdapter().getItemCount());
        assertEquals(1, tab(2).getAdapter().getItemCount());
        assertEquals("第一条", text(item(tab(2), 0), R.id.tv_summary));
        // Joining takes one tap; leaving needs the confirm dialog's sure button as well.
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

    /** The owner can't leave, on the screen nor at the server; an unknown circle shows nothing. */
    @Test
    public void ownerCannotLeave() throws Exception {
        JsonObject owner = register(phone());
        long g = circle(owner, "圈主" + System.nanoTime() % 100000);
        loginAs(owner);
        look(g);
        assertEquals(string(R.string.already_add), text(R.id.btn_attention));
        click(R.id.btn_attention);
        assertEquals(string(R.string.tip_circle_owner_not), toast());
        // The server answers code 2 when the owner tries to unfollow, and the owner stays in the
        // circle.
        assertEquals(2, call("groups/followGroup", sid(owner), map("group_id", g, "is_follow", false)).get("code").getAsInt());
        assertEquals(1, count("groups/getFollowGroup", owner, map("id", id(owner))));
        // Only the owner sees the create-group entry; its intent carries the group flag and the
        // circle's id.
        assertEquals(View.VISIBLE, view(R.id.relative_create_group).getVisibility());
        click(R.id.relative_create_group);
        Intent chat = nextIntent();
        assertTrue(chat.getBooleanExtra("group", false));
        assertEquals(g, chat.getLongExtra("group_id", -1));
        // 99999 is taken as an id that no circle has; the name field then stays empty.
        look(99999);
        assertEquals("", text(R.id.tv_circle_name));
    }

    /** The owner sets a moment as essence from its menu; the essence tab and the server show it. */
    @Test
    public void setEssence() throws Exception {
        JsonObject owner = register(phone()), member = register(phone());
        long g = circle(owner, "精华" + System.nanoTime() % 100000);
        call("groups/followGroup", sid(member), map("group_id", g, "is_follow", true));
        moment(member, "好帖", g);
        loginAs(owner);
        look(g);
        assertEquals(0, tab(2).getAdapter().getItemCount());
        // The arrow on a row opens its menu; for the owner the essence entry is visible.
        item(tab(0), 0).findViewById(R.id.img_to_below).performClick();
        assertEquals(View.VISIBLE, view(R.id.essence).getVisibility());
        click(R.id.essence);
        assertEquals(string(R.string.success_set_tip), toast());
        assertEquals(1, tab(2).getAdapter().getItemCount());
        assertEquals(1, call("groups/getGroupMomentByType", sid(owner), map("id", g, "sort_by_is_essence", 1))
                .getAsJsonObject("data").getAsJsonArray("momentVOS").size());
        // The menu on an essence moment offers cancelling, and cancelling shows the fail_set_tip
        // toast and empties tab 2 again.
        item(tab(2), 0).findViewById(R.id.img_to_below).performClick();
        assertEquals(string(R.string.cancel_good), text(R.id.tv_essence));
        click(R.id.essence);
        assertEquals(string(R.string.fail_set_tip), toast());
        assertEquals(0, tab(2).getAdapter().getItemCount());
        assertEquals(0, call("groups/getGroupMomentByType", sid(owner), map("id", g, "sort_by_is_essence", 1))
                .getAsJsonObject("data").getAsJsonArray("momentVOS").size());
    }

    /** All circles, joined and left from the list; the owner's own circle can't be left; coming back to
     *  the list after a second page shows each circle once. */
    @Test
    public void allCirclesJoinAndLeave() throws Exception {
        JsonObject me = register(phone()), owner = register(phone());
        String name = "全部" + System.nanoTime() % 100000;
        long g = circle(owner, name);
        loginAs(me);
        start(AllCircleActivity.class);
        RecyclerView rv = view(R.id.recycler_all_circle);
        // The circle just created is expected at the top of the list.
        View row = item(rv, 0);
        assertEquals(name, text(row, R.id.tv_circle_name_all));
        row.findViewById(R.id.btn_to_attention).performClick();
        idle();
        assertEquals(1, count("groups/getFollowGroup", me, map("id", id(me))));
        // The row is built again so it shows the followed state after the tap.
        row = item(rv, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_already_attention).getVisibility());
        row.findViewById(R.id.btn_already_attention).performClick();
        click(R.id.sure);
        assertEquals(0, count("groups/getFollowGroup", me, map("id", id(me))));
        assertEquals(View.VISIBLE, item(rv, 0).findViewById(R.id.btn_to_attention).getVisibility());
        item(rv, 0).performClick();
        assertEquals(g, nextIntent().getLongExtra("id", -1));
        loginAs(owner);
        start(AllCircleActivity.class);
        // The owner's own circle shows as joined, and tapping it gives the owner-cannot-leave
        // toast instead of a dialog.
        item((RecyclerView) view(R.id.recycler_all_circle), 0).findViewById(R.id.btn_already_attention).performClick();
        assertEquals(string(R.string.tip_circle_owner_not), toast());
        // Sixteen more circles make the list longer than one page, so autoLoadMore fetches a
        // second page before the screen reloads.
        for (int i = 0; i < 16; i++) circle(owner, "页" + i + "-" + System.nanoTime() % 100000);
        start(AllCircleActivity.class);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(R.id.smart_inventroy)).autoLoadMore();
        idle();
        stack.get(stack.size() - 1).pause().resume();
        idle();
        rv = view(R.id.recycler_all_circle);
        java.util.Set<String> names = new java.util.HashSet<>();
        // HashSet.add returns false on a repeat, so any circle shown twice after the reload fails
        // the test.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) assertTrue(names.add(text(item(rv, i), R.id.tv_circle_name_all)));
    }

    /**
     * Writes a 40 x 40 solid-colour JPEG into the cache directory to serve as the picked avatar
     * file.
     */
    File jpeg() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /** A new circle with a picked avatar is uploaded and created; it is then the user's own. */
    @Test
    public void createCircle() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        // Storage permissions are granted before the screen starts, so the app finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(AllCircleActivity.class);
        click(R.id.linear_create_circle);
        CreateMyCircleActivity a = follow(CreateMyCircleActivity.class);
        assertEquals(string(R.string.apply_create_circle), text(R.id.tv_title));
        String name = "新圈" + System.nanoTime() % 10000;
        type(R.id.edit_name, name);
        type(R.id.edit_apply, "我想和大家一起玩机器人");
        type(R.id.edit_description, "机器人玩具爱好者");
        // Checks run in this order: the avatar first, then a one-character name, then a short
        // reason, and only then the create call.
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_write_head), toast());
        click(R.id.img_circle_avar);
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick result goes straight to the screen with a file URI, as a gallery app would
        // answer the GET_CONTENT request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg())));
        idle();
        type(R.id.edit_name, "圈");
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_write_name), toast());
        type(R.id.edit_name, name);
        type(R.id.edit_apply, "想加入");
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_write_apply), toast());
        type(R.id.edit_apply, "我想和大家一起玩机器人");
        click(R.id.btn_finish);
        assertEquals(string(R.string.create_success), toast());
        assertTrue(a.isFinishing());
        JsonObject c = call("users/findUserCreateGroup", sid(me), map("id", id(me))).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(name, c.get("name").getAsString());
        assertEquals("机器人玩具爱好者", c.get("description").getAsString());
        // The picked file was uploaded, so the stored avatar is a server /upload/ path and not the
        // local file.
        assertTrue(c.get("avatar").getAsString().startsWith("/upload/"));
    }

    /** The owner sees every member and removes one; a member sees no remove button. */
    @Test
    public void ownerRemovesMember() throws Exception {
        JsonObject owner = register(phone()), a = register(phone()), b = register(phone());
        long g = circle(owner, "成员" + System.nanoTime() % 100000);
        call("groups/followGroup", sid(a), map("group_id", g, "is_follow", true));
        call("groups/followGroup", sid(b), map("group_id", g, "is_follow", true));
        loginAs(owner);
        look(g);
        click(R.id.linear_circle_member);
        follow(AllCircleMemberActivity.class);
        RecyclerView rv = view(R.id.recycler);
        // Three rows: the owner and the two members who joined.
        assertEquals(3, rv.getAdapter().getItemCount());
        // Row 0 has no visible remove button, while row 1 has one.
        assertFalse(item(rv, 0).findViewById(R.id.remove).getVisibility() == View.VISIBLE);
        View row = item(rv, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.remove).getVisibility());
        String removed = text(row, R.id.tv_name);
        row.findViewById(R.id.avatar).performClick();
        Intent home = nextIntent();
        assertEquals(com.calveno.roboapp.activity.me.OtherHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getLongExtra("user_id", -1) > 0);
        row.findViewById(R.id.remove).performClick();
        click(R.id.sure);
        assertEquals(2, rv.getAdapter().getItemCount());
        JsonObject left = call("groups/getGroupMembers", sid(owner), map("id", g));
        assertEquals(2, left.getAsJsonArray("data").size());
        // The removed name, in quotes, must no longer appear anywhere in the server's member
        // answer.
        assertFalse(left.toString().contains("\"" + removed + "\""));
        // Logs in as whichever member is left and opens the member list with the tid and
        // create_uid extras the screen reads.
        loginAs(a.get("display_name").getAsString().equals(removed) ? b : a);
        start(AllCircleMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllCircleMemberActivity.class)
                .putExtra("tid", g).putExtra("create_uid", id(owner)));
        RecyclerView other = view(R.id.recycler);
        for (int i = 0; i < 2; i++) assertFalse(item(other, i).findViewById(R.id.remove).getVisibility() == View.VISIBLE);
    }

    /** A post's circle is picked from all circles, or "none". */
    @Test
    public void pickCircleForPost() throws Exception {
        JsonObject me = register(phone()), owner = register(phone());
        String name = "选圈" + System.nanoTime() % 100000;
        long g = circle(owner, name);
        loginAs(me);
        CreateMomentActivity post = start(CreateMomentActivity.class);
        // The first round enters the picker from the not-selected entry and takes row 1, the
        // circle; the second enters from the selected entry and takes row 0.
        for (int pick : new int[]{1, 0}) {
            click(pick == 1 ? R.id.linear_not_select_circle : R.id.linear_select_circle);
            // The request intent is peeked before follow consumes it, because the result is handed
            // back to the post screen by hand with that same intent.
            Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            SelectAllCircleActivity select = follow(SelectAllCircleActivity.class);
            RecyclerView rv = view(R.id.recycler_all_circle);
            if (pick == 1) assertEquals(name, text(item(rv, 1), R.id.tv_circle_name_all));
            item(rv, pick).findViewById(R.id.btn_to_select).performClick();
            assertTrue(select.isFinishing());
            shadowOf(post).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
            idle();
        }
        assertEquals(View.VISIBLE, view(R.id.linear_not_select_circle).getVisibility());
        assertEquals(name, text(R.id.select_circle_name));
    }

    /** After a second page, the circle picker coming back shows each circle once. */
    @Test
    public void pickerPagesOnReturn() throws Exception {
        JsonObject owner = register(phone());
        // Sixteen circles make the picker span more than one page, which the count above 16 after
        // autoLoadMore confirms.
        for (int i = 0; i < 16; i++) circle(owner, "翻页" + System.nanoTime() % 100000 + "-" + i);
        loginAs(register(phone()));
        start(SelectAllCircleActivity.class);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(R.id.smart_inventroy)).autoLoadMore();
        idle();
        RecyclerView rv = view(R.id.recycler_all_circle);
        assertTrue(rv.getAdapter().getItemCount() > 16);
        stack.get(stack.size() - 1).pause().resume();
        idle();
        rv = view(R.id.recycler_all_circle);
        java.util.Set<String> shown = new java.util.HashSet<>();
        // Row 0 is skipped because circles begin at row 1, as in pickCircleForPost; HashSet.add
        // fails on a circle shown twice.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) assertTrue(shown.add(text(item(rv, i), R.id.tv_circle_name_all)));
    }

    /** A user's created and joined circles, each list joinable from the screen. */
    @Test
    public void userCreatedAndJoinedCircles() throws Exception {
        JsonObject me = register(phone()), other = register(phone()), third = register(phone());
        String made = "建的" + System.nanoTime() % 100000, joined = "加的" + System.nanoTime() % 100000;
        circle(other, made);
        long j = circle(third, joined);
        // The other user joins the third user's circle, so it appears in their joined list and not
        // in their created one.
        call("groups/followGroup", sid(other), map("group_id", j, "is_follow", true));
        loginAs(me);
        start(com.calveno.roboapp.activity.me.OtherHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.calveno.roboapp.activity.me.OtherHomeActivity.class).putExtra("user_id", id(other)));
        click(R.id.createCircles);
        // A copy of the intent, so the later putExtra calls leave the intent of the started screen
        // unchanged.
        Intent i = new Intent(follow(FindUserGroupActivity.class).getIntent());
        assertEquals(id(other), i.getLongExtra("id", -1));
        assertEquals(string(R.string.create_circles), text(R.id.tv_title));
        RecyclerView rv = view(R.id.recycler_all_circle);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(made, text(item(rv, 0), R.id.tv_circle_name_all));
        // type 2 lists the circles the user joined, and type 1 (used below) the ones they created.
        start(FindUserGroupActivity.class, new Intent(i).putExtra("type", 2));
        rv = view(R.id.recycler_all_circle);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(joined, text(item(rv, 0), R.id.tv_circle_name_all));
        item(rv, 0).findViewById(R.id.btn_to_attention).performClick();
        idle();
        assertEquals(1, count("groups/getFollowGroup", me, map("id", id(me))));
        // The row is rebuilt after following and shows the joined button.
        assertEquals(View.VISIBLE, item(rv, 0).findViewById(R.id.btn_already_attention).getVisibility());
        loginAs(other);
        start(FindUserGroupActivity.class, new Intent(i).putExtra("type", 1));
        item((RecyclerView) view(R.id.recycler_all_circle), 0).findViewById(R.id.btn_already_attention).performClick();
        assertEquals(string(R.string.tip_circle_owner_not), toast());
    }

    /** Paging: the feed loads ten at a time and stops when a page comes back empty. */
    @Test
    public void feedPages() throws Exception {
        JsonObject me = register(phone()), friend = register(phone());
        // Eleven moments in no circle: the first page shows 10 of them.
        for (int i = 0; i < 11; i++) call("moment/createMoment", sid(friend), map("summary", "第" + i + "条"));
        call("users/followUser", sid(me), map("follow_user_id", id(friend), "is_follow", true));
        loginAs(me);
        start(MainActivity.class);
        click(R.id.tab_circle);
        View tie = fragment(TieFragment.class).getView();
        RecyclerView rv = tie.findViewById(R.id.recycler_tie);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Both loads end at 11, so the second page that comes back empty adds nothing.
        for (int i = 0; i < 2; i++) {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tie.findViewById(R.id.smart_inventroy)).autoLoadMore();
            idle();
            assertEquals(11, rv.getAdapter().getItemCount());
        }
        // The oldest moment, posted first, ends up last at position 10.
        assertEquals("第0条", text(item(rv, 10), R.id.tv_summary));
    }

    /** Rules: only the owner sets essence or removes members, circle names are unique, and an
     *  expired login sends the circle list back to the login screen. */
    @Test
    public void circleRules() throws Exception {
        JsonObject owner = register(phone()), member = register(phone());
        String name = "规则" + System.nanoTime() % 100000;
        long g = circle(owner, name);
        call("groups/followGroup", sid(member), map("group_id", g, "is_follow", true));
        long m = moment(member, "成员帖", g);
        loginAs(member);
        look(g);
        item(tab(0), 0).findViewById(R.id.img_to_below).performClick();
        // A member's menu hides the essence entry.
        assertEquals(View.GONE, view(R.id.essence).getVisibility());
        // The server answers code 1 when a non-owner sets essence or removes a member.
        assertEquals(1, call("moment/setEssence", sid(member), map("id", m, "is_essence", true)).get("code").getAsInt());
        assertEquals(1, call("groups/removeGroupMember", sid(member), map("group_id", g,
                "memberAccId", java.util.Collections.singletonList(owner.get("rt_im_accid").getAsString()))).get("code").getAsInt());
        // Reusing a circle name is refused with code 2.
        assertEquals(2, call("groups/createGroup", sid(member), map("name", name, "avatar", "/upload/y.jpg")).get("code").getAsInt());
        // Ending the member's session on the server makes the saved login stale, so the next
        // screen's request sends the app to login.
        call("users/removeSession", null, map("sessionId", sid(member)));
        start(AllCircleActivity.class);
        follow(com.calveno.roboapp.activity.login.LoginActivity.class);
    }
}
