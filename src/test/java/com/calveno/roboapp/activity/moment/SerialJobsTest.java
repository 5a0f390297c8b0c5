package com.calveno.roboapp.activity.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.SerialDetailActivity;
import com.calveno.roboapp.activity.circle.SerialDetailFragment;
import com.google.gson.JsonObject;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SerialJobsTest extends AppTest {

    /** A serial of n moments "name i", made through the server by that account; returns its id. */
    private static long serialOf(JsonObject u, String name, int n) throws Exception {
        String sid = u.get("sessionId").getAsString();
        long id = call("moment/createSerialMoment", sid, map("name", name, "description", name + "的简介", "avatar", "/a.jpg"))
                .getAsJsonObject("data").get("id").getAsLong();
        for (int i = 1; i <= n; i++) {
            call("moment/createMoment", sid, map("summary", name + " " + i, "serial_id", id));
        }
        return id;
    }

    private LookSerialDetailActivity look(long serialId, boolean fromMe) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LookSerialDetailActivity.class);
        return start(LookSerialDetailActivity.class, i.putExtra("serial_id", serialId).putExtra("fromMe", fromMe));
    }

    private View item(int pos) {
        return row(R.id.recycler_serial, pos);
    }

    /** The n-th row of the list with that id in the top window. */
    private View row(int listId, int n) {
        RecyclerView rv = view(listId);
        idle();
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    private int count() {
        return ((RecyclerView) view(R.id.recycler_serial)).getAdapter().getItemCount();
    }

    /** The owner opens a serial, sees its header and moments, likes a card, shares it and writes its next moment from the menu. */
    @Test
    public void viewSerialAndShare() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        long id = serialOf(me, "机器人日记", 3);
        JsonObject first = call("moment/getMomentBySerialId", me.get("sessionId").getAsString(), map("id", id, "offset", 1, "limit", 1))
                .getAsJsonObject("data").getAsJsonArray("momentVOS").get(0).getAsJsonObject();
        call("moment/createComment", register(phone()).get("sessionId").getAsString(), map("moment_id", first.get("id"), "content", "赞"));
        look(id, true);
        assertEquals("机器人日记", text(R.id.tv_name));
        assertEquals("机器人日记的简介", text(R.id.tv_introduce));
        assertEquals(3, count());
        // a like on the second card counts there and leaves the first card's comment count alone
        item(1).findViewById(R.id.linear_zan).performClick();
        idle();
        assertEquals("1", ((android.widget.TextView) item(1).findViewById(R.id.tv_num_zan)).getText().toString());
        android.widget.TextView comments = item(0).findViewById(R.id.tv_num_comment);
        assertTrue(comments.isShown() && comments.getText().toString().equals("1"));
        click(R.id.img_menu);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.qq_icon);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the owner writes the next moment from the menu; back on the serial it is listed
        click(R.id.img_menu);
        click(R.id.linear_to_create_moment);
        follow(com.calveno.roboapp.activity.circle.CreateMomentActivity.class);
        type(R.id.edit_content, "机器人日记 4");
        click(R.id.tv_send);
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.tv_send);
        assertTrue(top() instanceof LookSerialDetailActivity);
        stack.get(0).pause().resume();
        idle();
        assertEquals(4, count());
    }

    /** In manage mode the owner ticks a moment and takes it out of the serial; an empty pick is refused. */
    @Test
    public void removeMomentsFromSerial() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        long id = serialOf(me, "拆装记", 3);
        look(id, true);
        click(R.id.img_menu);
        click(R.id.linear_manager);
        click(R.id.tv_set_common);
        assertEquals(string(R.string.please_select_moment), toast());
        item(1).findViewById(R.id.img_select).performClick();
        click(R.id.tv_set_common);
        assertEquals(2, count());
        JsonObject s = call("moment/getMomentBySerialId", me.get("sessionId").getAsString(), map("id", id)).getAsJsonObject("data");
        assertEquals(2, s.getAsJsonArray("moment_ids").size());
    }

    /** A JPEG the picker hands back, written as a person's photo would be. */
    private static Intent picked() throws Exception {
        File f = File.createTempFile("cover", ".jpg");
        ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        return new Intent().setData(Uri.fromFile(f));
    }

    /** A new serial needs a cover, a name and an introduction; the cover is uploaded and the serial made. */
    @Test
    public void createSerial() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        CreateSerialActivity a = start(CreateSerialActivity.class);
        type(R.id.edit_name, "积木车");
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_select_avatar), toast());
        click(R.id.relative_top);
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked());
        type(R.id.edit_name, "");
        click(R.id.btn_finish);
        assertEquals(string(R.string.please__input_name), toast());
        type(R.id.edit_name, "积木车");
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_input_introduce), toast());
        type(R.id.edit_introduce, "一步步拼好");
        click(R.id.btn_finish);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        JsonObject s = call("moment/getMySerialMoment", me.get("sessionId").getAsString(), map()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("积木车", s.get("name").getAsString());
        assertEquals("一步步拼好", s.get("description").getAsString());
        assertTrue(s.get("avatar").getAsString().startsWith("/upload/"));
    }

    /** Edit: the owner taps the cover, renames the serial, and the serial screen shows the new name. */
    @Test
    public void editSerialFromItsScreen() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        LookSerialDetailActivity look = look(serialOf(me, "旧名", 12), true);
        // the second page is loaded before the edit
        assertTrue(look.smartInventroy.autoLoadMore());
        for (int i = 0; i < 20 && count() < 12; i++) idle();
        assertEquals(12, count());
        click(R.id.linear_see_cover);
        Intent edit = shadowOf(look).peekNextStartedActivityForResult().intent;
        CreateSerialActivity a = follow(CreateSerialActivity.class);
        assertEquals("旧名", text(R.id.edit_name));
        type(R.id.edit_name, "新名");
        click(R.id.btn_finish);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(look).receiveResult(edit, Activity.RESULT_OK, null);
        idle();
        assertEquals("新名", ((android.widget.TextView) look.findViewById(R.id.tv_name)).getText().toString());
        // the reload starts again at the first page, so no moment is listed twice
        assertEquals(10, count());
    }

    /** A reader opens someone else's serial from a shared link, then its cover page with name and introduction. */
    @Test
    public void serialCover() throws Exception {
        JsonObject owner = register(phone());
        long id = serialOf(owner, "别人的连载", 2);
        loginAs(register(phone()));
        start(com.calveno.roboapp.SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/s?serial=" + id)));
        follow(LookSerialDetailActivity.class);
        assertEquals(2, count());
        click(R.id.linear_see_cover);
        follow(SerialCoverActivity.class);
        assertEquals("别人的连载", text(R.id.tv_name));
        assertEquals("别人的连载的简介", text(R.id.tv_introduce));
    }

    /** The words of the tip that shows now (QMUITipDialog). */
    private static String tip() {
        return words(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String words(View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        String w = "";
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            w += words(((android.view.ViewGroup) v).getChildAt(i));
        }
        return w;
    }

    /** The page of the serial screen that shows that moment. */
    private static View page(SerialDetailActivity a, long momentId) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (((SerialDetailFragment) f).getMoment_id() == momentId && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for moment " + momentId);
    }

    /** A reader opens a serial's first moment, pages on, picks from the list, likes, collects, comments and shares the page shown. */
    @Test
    public void pageThroughSerial() throws Exception {
        JsonObject owner = register(phone());
        long id = serialOf(owner, "三话", 3);
        JsonObject me = register(phone());
        loginAs(me);
        String sid = me.get("sessionId").getAsString();
        com.google.gson.JsonArray ids = call("moment/getMomentBySerialId", sid, map("id", id)).getAsJsonObject("data").getAsJsonArray("moment_ids");
        LookSerialDetailActivity look = look(id, false);
        item(0).performClick();
        SerialDetailActivity a = follow(SerialDetailActivity.class);
        android.support.v4.view.ViewPager vp = view(R.id.viewpager_serial_detail);
        assertEquals(0, vp.getCurrentItem());
        assertEquals("三话 1", ((android.widget.TextView) page(a, ids.get(0).getAsLong()).findViewById(R.id.tv_content)).getText().toString());
        click(R.id.linear_previous);
        assertEquals(string(R.string.previous_no), tip());
        click(R.id.linear_next);
        assertEquals(1, vp.getCurrentItem());
        View p = page(a, ids.get(1).getAsLong());
        assertEquals("三话 2", ((android.widget.TextView) p.findViewById(R.id.tv_content)).getText().toString());
        p.findViewById(R.id.linear_zan).performClick();
        idle();
        p.findViewById(R.id.img_collect).performClick();
        idle();
        a.findViewById(R.id.linear_bottom_menu).findViewById(R.id.linear_comment).performClick();
        idle();
        type(R.id.edit_comment, "好看");
        click(R.id.btn_commit_comment);
        JsonObject m = call("moment/getMomentInfo", sid, map("id", ids.get(1))).getAsJsonObject("data").getAsJsonObject("momentInfo");
        assertTrue(m.get("is_like").getAsBoolean());
        assertTrue(m.get("is_collect").getAsBoolean());
        assertEquals(1, m.get("comment_count").getAsInt());
        click(R.id.linear_list);
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.title).getParent()).getChildAt(3).performClick();
        idle();
        assertEquals(2, vp.getCurrentItem());
        click(R.id.linear_next);
        assertEquals(string(R.string.next_no), tip());
        // the like made on page 2 shows on the serial's second card, not on the card that was opened
        RecyclerView rv = look.findViewById(R.id.recycler_serial);
        idle();
        assertEquals("1", ((android.widget.TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_num_zan)).getText().toString());
        assertFalse(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num_zan).isShown());
        // the menu shares the page shown, not the moment opened first, which its author has deleted by now
        call("moment/deleteMoment", owner.get("sessionId").getAsString(), map("moment_ids", java.util.Arrays.asList(ids.get(0).getAsLong())));
        click(R.id.img_menu);
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        click(R.id.sina_icon);
        assertFalse(menu.isShowing());
        // and reports the page shown too
        click(R.id.img_menu);
        click(R.id.report);
        assertEquals(ids.get(2).getAsLong(), ((com.calveno.roboapp.entity.homepage.HomeMomentsEntity.DataBean)
                follow(com.calveno.roboapp.activity.home.ReportActivity.class).getIntent().getSerializableExtra("moment")).getId());
    }

    /** From My moments the owner ticks a moment, picks a serial in the dialog, and the moment joins it. */
    @Test
    public void addMyMomentsToSerial() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        String sid = me.get("sessionId").getAsString();
        long id = serialOf(me, "新连载", 0);
        call("moment/createMoment", sid, map("summary", "散篇 A"));
        call("moment/createMoment", sid, map("summary", "散篇 B"));
        Class<com.calveno.roboapp.activity.me.MyMomentActivity> my = com.calveno.roboapp.activity.me.MyMomentActivity.class;
        start(my, new Intent(RuntimeEnvironment.getApplication(), my).putExtra("user_id", me.get("id").getAsLong()));
        click(R.id.img_menu);
        click(R.id.manager);
        click(R.id.setSerial);
        assertEquals(string(R.string.please_select_moment), tip());
        row(R.id.recycler, 0).findViewById(R.id.linear_to_detail).performClick();
        idle();
        click(R.id.setSerial);
        click(R.id.tv_finish);
        assertEquals(string(R.string.please_select_moment), tip());
        click(R.id.setSerial);
        row(R.id.recycler, 0).performClick();
        click(R.id.tv_finish);
        JsonObject s = call("moment/getMomentBySerialId", sid, map("id", id, "offset", 1, "limit", 10)).getAsJsonObject("data");
        assertEquals(1, s.getAsJsonArray("momentVOS").size());
        assertEquals("散篇 B", s.getAsJsonArray("momentVOS").get(0).getAsJsonObject().get("summary").getAsString());
    }

    /** Serial rules: select-all empties the serial; an unchanged edit closes unsaved; a reader gets share but no owner menu. */
    @Test
    public void serialRules() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        String sid = me.get("sessionId").getAsString();
        long id = serialOf(me, "全选", 2);
        LookSerialDetailActivity look = look(id, true);
        click(R.id.img_menu);
        click(R.id.linear_manager);
        click(R.id.check_type);
        click(R.id.tv_set_common);
        assertEquals(0, call("moment/getMomentBySerialId", sid, map("id", id)).getAsJsonObject("data").getAsJsonArray("moment_ids").size());
        click(R.id.img_menu);
        click(R.id.linear_edit);
        CreateSerialActivity edit = follow(CreateSerialActivity.class);
        type(R.id.edit_introduce, "全选的简介");
        assertEquals("5/200", text(R.id.changeNumber));
        click(R.id.btn_finish);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        loginAs(register(phone()));
        look(id, false);
        assertFalse(view(R.id.img_menu).isShown());
        click(R.id.img_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.calveno.roboapp.ui.dialog.DialogNewShare);
    }

    /** Menu: the author may delete the page's moment (no report); a reader may report or collect it (no delete). */
    @Test
    public void serialPageMenu() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        String sid = me.get("sessionId").getAsString();
        long id = serialOf(me, "菜单", 3);
        look(id, true);
        item(0).performClick();
        follow(SerialDetailActivity.class);
        click(R.id.img_menu);
        assertTrue(view(R.id.delete).isShown());
        assertFalse(view(R.id.report).isShown());
        click(R.id.delete);
        click(R.id.sure);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, ((android.support.v4.view.ViewPager) view(R.id.viewpager_serial_detail)).getAdapter().getCount());
        assertEquals(2, call("moment/getMomentBySerialId", sid, map("id", id)).getAsJsonObject("data").getAsJsonArray("moment_ids").size());
        JsonObject reader = register(phone());
        loginAs(reader);
        look(id, false);
        item(0).performClick();
        follow(SerialDetailActivity.class);
        click(R.id.img_menu);
        assertTrue(view(R.id.report).isShown());
        assertFalse(view(R.id.delete).isShown());
        click(R.id.collect);
        assertEquals(1, call("moment/myCollectMoment", reader.get("sessionId").getAsString(), map()).getAsJsonArray("data").size());
    }
}
