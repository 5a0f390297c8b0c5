/*
 * Robolectric tests for the Me tab and the screens it reaches: profile editing, the fans and
 * following lists, collections, the user's own moments, another user's home page and points.
 * Users, follows, moments and blacklists are set up directly over the server API. The tests then
 * drive the screens and check each effect twice: in the views, and by querying the server again.
 * sid(), follows(), moment() and user() wrap the API calls used for setup and checks. row()
 * scrolls a RecyclerView so that a row's holder is bound before it is read; pickRow() and
 * resumeTop() step through the region pickers and the lifecycle of the activity left on top.
 */
package com.calveno.roboapp.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calveno.roboapp.activity.me.city.ChildCityActivity;
import com.calveno.roboapp.activity.me.city.CityActivity;
import com.calveno.roboapp.activity.me.city.CountryActivity;
import com.calveno.roboapp.singleton.UserManager;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.toy.ToyNanciActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class MeJobsTest extends AppTest {

    /** The Me tab shows the user's counts and toy shelf, and its entries open their screens. */
    @Test
    public void meTab() throws Exception {
        JsonObject me = register(phone()), fan = register(phone());
        // fan follows me through the API before login, so the Me tab must show one fan and zero
        // followed.
        call("users/followUser", fan.get("sessionId").getAsString(), map("follow_user_id", me.get("id"), "is_follow", true));
        loginAs(me);
        start(MainActivity.class);
        click(R.id.tab_me);
        assertEquals("1", text(R.id.fans));
        assertEquals("0", text(R.id.follow));
        RecyclerView shelf = view(R.id.recycler_toy);
        // idle() lets the shelf adapter bind before the first holder is taken;
        // findViewHolderForAdapterPosition returns null for an unbound position.
        idle();
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        ToyNanciActivity series = follow(ToyNanciActivity.class);
        // The first shelf item passes series id "1" as a string extra, and the series screen shows
        // its title.
        assertEquals("1", series.getIntent().getStringExtra("productSeriesId"));
        assertEquals("我的星际战队", ((android.widget.TextView) view(R.id.tv_title)).getText().toString());
        // Closing the series screen brings the Me tab back on top for the entry taps.
        top().finish();
        // Pairs of a view id and the activity class its tap must start, read two at a time by the
        // loop.
        Object[] entries = {R.id.edit_info, UserInfoActivity.class, R.id.edit_icon, UserInfoActivity.class,
                R.id.follow_tv, FollowActivity.class, R.id.my_collect, MyCollectActivity.class, R.id.my_moment, MyMomentActivity.class,
                R.id.addCircles, com.calveno.roboapp.activity.circle.FindUserGroupActivity.class, R.id.my_score, ScoreActivity.class,
                R.id.relative_setting, SettingActivity.class, R.id.my_toy, com.calveno.roboapp.activity.me.toy.MyToyListActivity.class};
        // i steps by 2 over the 18 elements, so element i is a view id and element i + 1 its
        // class; only the started intent's component is checked, and no screen is followed.
        for (int i = 0; i < entries.length; i += 2) {
            click((Integer) entries[i]);
            assertEquals(((Class<?>) entries[i + 1]).getName(), nextIntent().getComponent().getClassName());
        }
        click(R.id.fans_tv);
        FollowActivity f = follow(FollowActivity.class);
        // getBooleanExtra defaults to true here, so false can only come from the fans_tv intent,
        // which marks a fans list rather than a following list.
        assertEquals(false, f.getIntent().getBooleanExtra("is_follow", true));
    }

    /** Avatar, nickname, signature, birthday, gender, region and the invitation code, edited on their screens. */
    @Test
    public void editProfile() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        start(MainActivity.class);
        click(R.id.tab_me);
        click(R.id.edit_info);
        UserInfoActivity info = follow(UserInfoActivity.class);
        // 头像：相册选图后上传，再写入 rt_avatar
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permissions are granted beforehand, so the avatar tap goes straight to the
        // ACTION_GET_CONTENT picker.
        click(R.id.relative_avatar);
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The small JPEG from jpeg() is handed back as the picked image, as if it had been chosen
        // in the gallery.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg())));
        idle();
        click(R.id.relative_nickname);
        follow(NicknameActivity.class);
        type(R.id.edit_nickname, "齿轮小子");
        click(R.id.tv_finish);
        click(R.id.relative_signature);
        follow(NicknameActivity.class);
        type(R.id.edit_signature, "爱拼装");
        click(R.id.tv_finish);
        click(R.id.relative_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the row shows 2000-03-15.
        date.getDatePicker().updateDate(2000, 2, 15);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2000-03-15", text(R.id.tv_birthday));
        // In this dialog, child 2 under the title's parent makes the server store "woman", while
        // child 1 gives "man" in profileRules.
        click(R.id.relative_gender);
        ((ViewGroup) view(android.R.id.title).getParent()).getChildAt(2).performClick();
        idle();
        click(R.id.relative_city);
        // Country row 0, city row 2 and district row 1 produce the region text and the rt_country
        // 1 and rt_city 104 checked below.
        pickRow(follow(CountryActivity.class), 0);
        pickRow(follow(CityActivity.class), 2);
        pickRow(follow(ChildCityActivity.class), 1);
        click(R.id.tv_finish);
        assertEquals(info, top());
        // After tv_finish the picker screens are gone and info is on top again; resumeTop() runs
        // pause and resume so it reloads its fields.
        resumeTop();
        // Waits 300 ms of real time, then idles, before the region and nickname are read from the
        // refreshed views.
        Thread.sleep(300);
        idle();
        assertEquals("中国 广东 深圳", text(R.id.tv_city));
        assertEquals("齿轮小子", text(R.id.tv_nickname));
        click(R.id.relative_invite_code);
        follow(InvitationCodeActivity.class);
        // tv_copy places the invitation code on the clipboard, which is compared with the server's
        // value.
        click(R.id.tv_copy);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.get("invitation").getAsString(), cm.getText().toString());
        // The server's copy of the profile shows each edit was sent, not just displayed; an
        // rt_avatar path starting with "/" shows the upload was saved.
        JsonObject u = call("users/getUserInfo", me.get("sessionId").getAsString(), map("id", me.get("id"), "request_user_id", me.get("id"))).getAsJsonObject("data");
        assertEquals("齿轮小子", u.get("display_name").getAsString());
        assertEquals("爱拼装", u.get("rt_signature").getAsString());
        assertEquals("woman", u.get("rt_gender").getAsString());
        assertEquals(104, u.get("rt_city").getAsInt());
        assertEquals(1, u.get("rt_country").getAsInt());
        assertTrue(u.get("rt_avatar").getAsString().startsWith("/"));
        // The user cached in UserManager must carry the new nickname too.
        assertEquals("齿轮小子", UserManager.getSingleton().getUserinfoEntity().getDisplay_name());
    }

    private static File jpeg() throws Exception {
        // Writes a 40x40 ARGB bitmap as a JPEG at quality 90 to pick.jpg in the cache dir,
        // replacing any earlier file; try-with-resources closes the stream before the file is
        // returned.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private void pickRow(Activity a, int i) {
        // All three region screens keep their list under recycler_country; idle() lets the tap
        // start the next screen before follow() looks for it.
        row(a.findViewById(R.id.recycler_country), i).performClick();
        idle();
    }

    /** The i-th row of a list, scrolled into view as a person would. */
    static android.view.View row(RecyclerView rv, int i) {
        // Scrolling and draining the main looper lets the RecyclerView lay out and bind position
        // i; without this an off-screen row has no holder and findViewHolderForAdapterPosition
        // returns null, and a position past the end fails the same way.
        rv.scrollToPosition(i);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The host resumes the activity below when the top one finishes. */
    private void resumeTop() {
        Activity t = top();
        // Matches the controller to the top activity by identity and runs it through pause and
        // resume; if nothing matches, only the final idle() runs.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : stack) {
            if (c.get() == t) c.pause().resume();
        }
        idle();
    }

    /** Follow a fan back from the fans list, then unfollow them from the following list. */
    @Test
    public void fansAndFollowing() throws Exception {
        JsonObject me = register(phone()), fan = register(phone());
        call("users/followUser", sid(fan), map("follow_user_id", me.get("id"), "is_follow", true));
        loginAs(me);
        // is_follow false opens me's fans list, where row 0 is fan and its add_follow_ll follows
        // fan back.
        start(FollowActivity.class, new Intent().putExtra("id", me.get("id").getAsLong()).putExtra("is_follow", false));
        RecyclerView list = view(R.id.recycler);
        row(list, 0).findViewById(R.id.add_follow_ll).performClick();
        idle();
        assertEquals(1, follows(me, true).size());
        // is_follow true opens me's following list, which now holds fan; unfollowing needs a
        // confirming tap on sure.
        start(FollowActivity.class, new Intent().putExtra("id", me.get("id").getAsLong()).putExtra("is_follow", true));
        list = view(R.id.recycler);
        assertEquals(fan.get("display_name").getAsString(), ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        row(list, 0).findViewById(R.id.already_follow).performClick();
        click(R.id.sure);
        assertEquals(0, follows(me, true).size());
        // After the unfollow the same row shows its follow control again instead of being removed.
        assertEquals(android.view.View.VISIBLE, row(list, 0).findViewById(R.id.add_follow_ll).getVisibility());
    }

    /** A moment the user collected is listed in My collection and opens its detail. */
    @Test
    public void myCollection() throws Exception {
        JsonObject me = register(phone()), other = register(phone());
        long id = moment(other, "今天拼好了守护者");
        // me collects other's moment through the API, so My collection holds exactly that one row.
        call("moment/UserMoment", sid(me), map("moment_id", id, "collect", true, "is_add", true));
        loginAs(me);
        start(MyCollectActivity.class);
        android.view.View r = row(view(R.id.recycler), 0);
        assertEquals("今天拼好了守护者", ((android.widget.TextView) r.findViewById(R.id.content)).getText().toString());
        r.performClick();
        // Tapping the row starts the detail screen with the moment's id as a long extra.
        assertEquals(id, nextIntent().getLongExtra("id", -1));
    }

    static String sid(JsonObject u) {
        return u.get("sessionId").getAsString();
    }

    static com.google.gson.JsonArray follows(JsonObject u, boolean following) throws Exception {
        // following set to true asks for the users u follows, false for u's fans; u's own id goes
        // in as both id and request_user_id.
        return call("users/getMyFollow", sid(u), map("id", u.get("id"), "request_user_id", u.get("id"), "is_follow", following))
                .getAsJsonArray("data");
    }

    /** A moment posted by that user through the server; returns its id. */
    static long moment(JsonObject u, String text) throws Exception {
        call("moment/createMoment", sid(u), map("summary", text));
        // Reads the new id from element 0 of myMoment, which relies on that list putting the
        // newest moment first.
        return call("moment/myMoment", sid(u), map("ID", u.get("id"))).getAsJsonArray("data").get(0).getAsJsonObject().get("ID").getAsLong();
    }

    /** My moments and serials tabs; the menu creates a moment or a serial and deletes several moments. */
    @Test
    public void myMoments() throws Exception {
        JsonObject me = register(phone());
        moment(me, "第一条");
        moment(me, "第二条");
        moment(me, "第三条");
        loginAs(me);
        // The fragment's recycler is read straight from its field; idle() lets the three moments
        // load before they are counted.
        MyMomentActivity a = start(MyMomentActivity.class, new Intent().putExtra("user_id", me.get("id").getAsLong()));
        RecyclerView list = a.middleMomentListFragment.recycler;
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        click(R.id.img_menu);
        click(R.id.create_serial);
        assertEquals(com.calveno.roboapp.activity.moment.CreateSerialActivity.class.getName(), nextIntent().getComponent().getClassName());
        // 发布：菜单进入发布页，发出后下拉刷新列表可见
        com.blankj.utilcode.util.SPUtils.getInstance().put("select_circle", true);
        click(R.id.img_menu);
        click(R.id.create_moment);
        follow(com.calveno.roboapp.activity.circle.CreateMomentActivity.class);
        type(R.id.edit_content, "第四条");
        // Sending closes the create screen and leaves MyMomentActivity on top; it is resumed by
        // hand and refreshed through smartInventroy so the count reaches 4.
        click(R.id.tv_send);
        assertEquals(a, top());
        resumeTop();
        a.middleMomentListFragment.smartInventroy.autoRefresh();
        idle();
        assertEquals(4, list.getAdapter().getItemCount());
        // 批量删除：勾选第 1、3 条（新的在前）
        click(R.id.img_menu);
        click(R.id.delete);
        // With the newest first, the rows are the fourth, third, second and first moments; ticking
        // rows 0 and 2 deletes the fourth and second, which leaves the third and first, as checked
        // below.
        row(list, 0).findViewById(R.id.linear_to_detail).performClick();
        row(list, 2).findViewById(R.id.linear_to_detail).performClick();
        click(R.id.setDelete);
        com.google.gson.JsonArray left = call("moment/myMoment", sid(me), map("ID", me.get("id"))).getAsJsonArray("data");
        assertEquals(2, left.size());
        assertEquals("第三条", left.get(0).getAsJsonObject().get("summary").getAsString());
        assertEquals("第一条", left.get(1).getAsJsonObject().get("summary").getAsString());
        assertEquals(2, list.getAdapter().getItemCount());
        // img_menu must be visible again once delete mode ends.
        assertEquals(android.view.View.VISIBLE, view(R.id.img_menu).getVisibility());
        // the phone is turned: the rebuilt screen's menu still puts the list in delete mode
        org.robolectric.android.controller.ActivityController<? extends Activity> c = null;
        // Keeps the last controller in stack whose activity is a; a must be there, otherwise c
        // stays null and recreate() throws.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> s : stack) {
            if (s.get() == a) c = s;
        }
        c.recreate();
        idle();
        // recreate() builds a new activity instance, so a is read again from the controller before
        // its fragment is used.
        a = (MyMomentActivity) c.get();
        click(R.id.img_menu);
        click(R.id.delete);
        assertEquals(android.view.View.VISIBLE, row(a.middleMomentListFragment.recycler, 0).findViewById(R.id.item_checkbox).getVisibility());
        // the user leaves while the list is reloading: the late answer finds the list's views gone
        c.pause().stop();
        a.middleMomentListFragment.initData();
        c.destroy();
        idle();
    }

    /** Another user's home: profile, moments, follow and unfollow, chat, toys, circles, fans, report, blacklist. */
    @Test
    public void otherHome() throws Exception {
        JsonObject me = register(phone()), other = register(phone());
        // other gets a name and gender through the API, plus one moment, before its home page is
        // opened.
        call("users/updateUserInfo", sid(other), map("id", other.get("id"), "display_name", "铁皮阿强", "rt_gender", "man"));
        moment(other, "新买的探索者");
        loginAs(me);
        OtherHomeActivity a = start(OtherHomeActivity.class, new Intent().putExtra("user_id", other.get("id").getAsLong()));
        assertEquals("铁皮阿强", text(R.id.userName));
        assertEquals(1, ((RecyclerView) view(R.id.recycler)).getAdapter().getItemCount());
        click(R.id.add_attention);
        assertEquals(1, follows(me, true).size());
        // The fans label joins the count and the follow_he text with a line break, and after the
        // follow the count reads 1.
        assertEquals("1\n" + string(R.string.follow_he), text(R.id.fans));
        assertEquals(android.view.View.VISIBLE, view(R.id.already_attention).getVisibility());
        click(R.id.already_attention);
        click(R.id.sure);
        assertEquals(0, follows(me, true).size());
        assertEquals(android.view.View.VISIBLE, view(R.id.add_attention).getVisibility());
        click(R.id.chat);
        assertEquals("此处没有即时通讯服务，无法打开聊天", toast());
        click(R.id.tvToy);
        // The toy, circles, fans and report taps are checked through the intents they start,
        // without following them.
        assertEquals("铁皮阿强", nextIntent().getStringExtra("userName"));
        click(R.id.createCircles);
        assertEquals(1, nextIntent().getIntExtra("type", 0));
        click(R.id.fans);
        assertEquals(string(R.string.follow_he), nextIntent().getStringExtra("title"));
        click(R.id.img_menu);
        click(R.id.tv_report);
        Intent report = nextIntent();
        assertEquals(com.calveno.roboapp.activity.home.ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report intent carries type 2; the blacklist entry then switches its label between
        // add and remove, while findBlacklist counts 1 and then 0.
        assertEquals(2, report.getIntExtra("type", 0));
        click(R.id.img_menu);
        assertEquals(string(R.string.add_black_list), text(R.id.tv_add_black_list));
        click(R.id.tv_add_black_list);
        assertEquals(1, call("users/findBlacklist", sid(me), map("uid", me.get("id"))).getAsJsonArray("data").size());
        click(R.id.img_menu);
        assertEquals(string(R.string.remove_black_list), text(R.id.tv_add_black_list));
        click(R.id.tv_add_black_list);
        assertEquals(0, call("users/findBlacklist", sid(me), map("uid", me.get("id"))).getAsJsonArray("data").size());
    }

    /** A friend registers with the user's invitation code; the Me tab shows the points and the history lists them. */
    @Test
    public void pointsHistory() throws Exception {
        JsonObject me = register(phone());
        String friend = phone();
        call("users/getVerificationCode", null, map("mobile_number", friend));
        // The friend registers through the API with me's invitation code as inviter, which gives
        // me the 10 points on the Me tab and the +10 history row.
        call("users/registerUserByCode", null, map("mobile_number", friend, "mobile_phone_code", server.lastCode(friend),
                "inviter", me.get("invitation").getAsString()));
        loginAs(me);
        start(MainActivity.class);
        click(R.id.tab_me);
        assertEquals("10", text(R.id.score_tv));
        click(R.id.my_score);
        android.view.View r = row(follow(ScoreActivity.class).findViewById(R.id.recycler), 0);
        assertEquals("邀请好友", ((android.widget.TextView) r.findViewById(R.id.content)).getText().toString());
        assertEquals("+10", ((android.widget.TextView) r.findViewById(R.id.score)).getText().toString());
    }

    /** Empty nickname or signature refused, unchanged values and a cancelled or denied avatar pick send nothing. */
    @Test
    public void profileRules() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        UserInfoActivity info = start(UserInfoActivity.class);
        click(R.id.relative_nickname);
        NicknameActivity n = follow(NicknameActivity.class);
        // search_tv_delete clears the nickname field, so tv_finish meets an empty value and the
        // screen must stay open.
        click(R.id.search_tv_delete);
        assertEquals("", text(R.id.edit_nickname));
        click(R.id.tv_finish);
        assertEquals(string(R.string.input), toast());
        assertFalse(n.isFinishing());
        // Re-entering the current name is accepted and closes the screen.
        type(R.id.edit_nickname, me.get("display_name").getAsString());
        click(R.id.tv_finish);
        assertTrue(n.isFinishing());
        click(R.id.relative_signature);
        follow(NicknameActivity.class);
        // With nothing typed, the signature screen also draws the input toast; it is then closed
        // by hand.
        click(R.id.tv_finish);
        assertEquals(string(R.string.input), toast());
        top().finish();
        click(R.id.relative_gender);
        ((ViewGroup) view(android.R.id.title).getParent()).getChildAt(1).performClick();
        idle();
        // rt_update_time after the first gender pick; choosing the same gender again must leave it
        // unchanged, which shows no second update reached the server.
        long changed = user(me).get("rt_update_time").getAsLong();
        click(R.id.relative_gender);
        ((ViewGroup) view(android.R.id.title).getParent()).getChildAt(1).performClick();
        idle();
        assertEquals(changed, user(me).get("rt_update_time").getAsLong());
        assertEquals("man", user(me).get("rt_gender").getAsString());
        // 没有存储权限：拒绝后打开本应用的设置页
        click(R.id.relative_avatar);
        // The denial goes straight to the activity with request code 2 and must open this app's
        // details page in Settings.
        info.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextIntent().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.relative_avatar);
        // The picker returns RESULT_CANCELED with no data, after which the server's user has no
        // rt_avatar field.
        shadowOf(info).receiveResult(nextIntent(), Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(user(me).has("rt_avatar"));
    }

    /** No user given closes the page; an IM account finds the user; on one's own page there is no follow, chat or menu. */
    @Test
    public void otherHomeRules() throws Exception {
        JsonObject me = register(phone()), other = register(phone());
        loginAs(me);
        // An intent with neither user_id nor account must toast parameter_error and finish.
        OtherHomeActivity none = start(OtherHomeActivity.class, new Intent());
        assertEquals(string(R.string.parameter_error), toast());
        assertTrue(none.isFinishing());
        // rt_im_accid passed as account finds other's page, and following from there records
        // other's id as followed_id.
        start(OtherHomeActivity.class, new Intent().putExtra("account", other.get("rt_im_accid").getAsString()));
        assertEquals(other.get("display_name").getAsString(), text(R.id.userName));
        click(R.id.add_attention);
        assertEquals(other.get("id").getAsLong(), follows(me, true).get(0).getAsJsonObject().get("followed_id").getAsLong());
        start(OtherHomeActivity.class, new Intent().putExtra("user_id", me.get("id").getAsLong()));
        // On one's own page the bottom bar is gone and the fans label uses my_fans with a count of
        // 0.
        assertEquals(android.view.View.GONE, view(R.id.bottom_ll).getVisibility());
        assertEquals("0\n" + string(R.string.my_fans), text(R.id.fans));
        // a user who is not found: the toy, menu and fans taps open nothing
        start(OtherHomeActivity.class, new Intent().putExtra("user_id", 999999L));
        click(R.id.tvToy);
        click(R.id.img_menu);
        click(R.id.fans);
        assertEquals(null, nextIntent());
    }

    /** The user's own row has no follow control; following someone who blocked the user fails and the row stays. */
    @Test
    public void followRules() throws Exception {
        JsonObject me = register(phone()), star = register(phone()), fan = register(phone());
        call("users/followUser", sid(me), map("follow_user_id", star.get("id"), "is_follow", true));
        call("users/followUser", sid(fan), map("follow_user_id", star.get("id"), "is_follow", true));
        // fan blacklists me with type "1" through the API, so me's later attempt to follow fan
        // must fail.
        call("users/blacklist", sid(fan), map("blacklistId", me.get("id"), "type", "1"));
        loginAs(me);
        // Opens star's fans list, which holds both me and fan.
        start(FollowActivity.class, new Intent().putExtra("id", star.get("id").getAsLong()).putExtra("is_follow", false));
        RecyclerView list = view(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // 粉丝列表新的在前：fan 在第 0 行，自己在第 1 行
        android.view.View theirs = row(list, 0), mine = row(list, 1);
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.add_follow_ll).getVisibility());
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.already_follow).getVisibility());
        theirs.findViewById(R.id.add_follow_ll).performClick();
        idle();
        assertEquals(1, follows(me, true).size());
        // follows(me) stays at 1, which is star alone, and fan's row still offers add_follow_ll.
        assertEquals(android.view.View.VISIBLE, row(list, 0).findViewById(R.id.add_follow_ll).getVisibility());
    }

    private static JsonObject user(JsonObject u) throws Exception {
        // Unlike the profile check in editProfile, no request_user_id is sent here.
        return call("users/getUserInfo", sid(u), map("id", u.get("id"))).getAsJsonObject("data");
    }
}
