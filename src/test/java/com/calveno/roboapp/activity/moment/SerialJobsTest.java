package com.calveno.roboapp.activity.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.R;
import com.google.gson.JsonObject;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public class SerialJobsTest extends AppTest {

    /** The tap guard keeps its last tap across tests while the clock starts again: a new test is a new tap. */
    @Before
    public void newTaps() throws Exception {
        java.lang.reflect.Field f = com.zhihu.matisse.internal.utils.ClickUtils.class.getDeclaredField("lastClick");
        f.setAccessible(true);
        f.setLong(null, -1);
    }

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
        RecyclerView rv = view(R.id.recycler_serial);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private int count() {
        return ((RecyclerView) view(R.id.recycler_serial)).getAdapter().getItemCount();
    }

    /** J33: the owner opens a serial, sees its header and moments, and shares it from the menu. */
    @Test
    public void viewSerialAndShare() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        long id = serialOf(me, "机器人日记", 3);
        look(id, true);
        assertEquals("机器人日记", text(R.id.tv_name));
        assertEquals("机器人日记的简介", text(R.id.tv_introduce));
        assertEquals(3, count());
        click(R.id.img_menu);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.qq_icon);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J34: in manage mode the owner ticks a moment and takes it out of the serial; an empty pick is refused. */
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

    /** J35: a new serial needs a cover, a name and an introduction; the cover is uploaded and the serial made. */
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

    /** J35 (edit): the owner taps the cover, renames the serial, and the serial screen shows the new name. */
    @Test
    public void editSerialFromItsScreen() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        LookSerialDetailActivity look = look(serialOf(me, "旧名", 1), true);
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
    }

    /** J38: someone else's serial opens its cover page with name and introduction. */
    @Test
    public void serialCover() throws Exception {
        JsonObject owner = register(phone());
        long id = serialOf(owner, "别人的连载", 2);
        loginAs(register(phone()));
        look(id, false);
        click(R.id.linear_see_cover);
        follow(SerialCoverActivity.class);
        assertEquals("别人的连载", text(R.id.tv_name));
        assertEquals("别人的连载的简介", text(R.id.tv_introduce));
    }
}
