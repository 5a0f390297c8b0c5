/*
 * Drives the moment composer under Robolectric and checks what it posts by reading the account's
 * newest moment back from the server. Picker results are faked with files written to the cache
 * directory and delivered through the activity shadow. The value of attachment_type tells what
 * kind of moment was stored: "1" for the image post, "2" for the video and "3" for the link.
 * SPUtils keys persist between screens: "select_circle" is set to true before the link and draft
 * tests start the composer, and "is_have__draft" records that a draft exists.
 */
package com.calveno.roboapp.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MomentJobsTest extends AppTest {

    /**
     * Reads the session id the API calls are made with.
     */
    static String sid(JsonObject user) {
        return user.get("sessionId").getAsString();
    }

    /** Idles until the app's background work (video compression, draft restore) has shown its result. */
    void await(java.util.function.BooleanSupplier done) throws Exception {
        // Polls up to 100 times with 50 ms sleeps, about five seconds in all. Sleeping lets
        // background threads progress, and idle runs what they posted to the main thread.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checked once more after the loop, so a timeout fails here rather than later on a
        // half-built screen.
        assertTrue(done.getAsBoolean());
    }

    /** Row i of a list, bound as the list binds it. */
    static View row(RecyclerView rv, int i) {
        // Always creates a fresh holder, so rows of lists that were never laid out can still be
        // clicked.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** A file the system picker hands back. */
    static Intent picked(String name, boolean jpeg) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (jpeg) {
                // Writes a real 64×48 RGB JPEG so that the image path can decode the file.
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
            } else {
                // Writes only a few fixed bytes, so this file is not an image.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
        }
        return new Intent().setData(Uri.fromFile(f));
    }

    /** Answers the picker (or any screen started for a result) the way the user's choice would. */
    void answer(Activity a, Intent result) {
        // nextIntent takes the picker intent the composer started. receiveResult hands the result
        // back to it with RESULT_OK.
        Intent asked = nextIntent();
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, result);
        idle();
    }

    /** The newest moment of that account, as the server holds it. */
    static JsonObject newest(JsonObject user) throws Exception {
        // Asks for a single moment, and the tests treat it as the one just posted.
        JsonArray l = call("moment/myMoment", sid(user), map("id", user.get("id").getAsLong(), "limit", 1, "offset", 1)).getAsJsonArray("data");
        return l.get(0).getAsJsonObject();
    }

    /** From the home FAB, text with a picked image, in a circle and a serial, is posted. */
    @Test
    public void postImageMoment() throws Exception {
        JsonObject me = register(phone());
        // nanoTime keeps the circle name unique, so the chosen row can be matched by name.
        String name = "发布圈" + System.nanoTime();
        long gid = call("groups/createGroup", sid(me), map("name", name, "avatar", "/upload/g.png")).getAsJsonObject("data").get("id").getAsLong();
        long serial = call("moment/createSerialMoment", sid(me), map("name", "我的连载")).getAsJsonObject("data").get("id").getAsLong();
        loginAs(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(MainActivity.class);
        click(R.id.btn_fab);
        CreateMomentActivity c = follow(CreateMomentActivity.class);
        click(R.id.tv_send);
        // Sending with no content is refused with a toast.
        assertEquals(string(R.string.null_content), toast());
        type(R.id.edit_content, "my new post");
        click(R.id.relative_album);
        answer(c, picked("pic.jpg", true));
        // The grid holds two items after a single picked image, so its count is not the number of
        // photos.
        assertEquals(2, ((RecyclerView) c.findViewById(R.id.recycler_photo)).getAdapter().getItemCount());
        click(R.id.linear_not_select_circle);
        SelectAllCircleActivity s = follow(SelectAllCircleActivity.class);
        row(s.findViewById(R.id.recycler_all_circle), 1).findViewById(R.id.btn_to_select).performClick();
        // Robolectric does not pass results between activities on its own, so the circle picker's
        // result code and intent are handed to the composer here.
        shadowOf(c).receiveResult(new Intent(c, SelectAllCircleActivity.class), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals(name, text(R.id.select_circle_name));
        click(R.id.linear_send_lian);
        row(view(R.id.recycler), 0).performClick();
        // The serial label joins the serial_name string with the serial's name, "我的连载".
        assertEquals(string(R.string.serial_name) + "我的连载", text(R.id.tv_send_serial));
        idle();
        click(R.id.tv_send);
        // A successful send finishes the composer.
        assertTrue(c.isFinishing());
        JsonObject m = newest(me);
        assertEquals("my new post", m.get("summary").getAsString());
        assertEquals("1", m.get("attachment_type").getAsString());
        assertEquals(1, m.getAsJsonArray("attachment_ids").size());
        // The stored moment keeps both the chosen circle and the chosen serial.
        assertEquals(gid, m.get("group_id").getAsLong());
        assertEquals(serial, m.get("serial_id").getAsLong());
    }

    /** A picked video is uploaded and posted; with no circle chosen the first send only shows the circle hint. */
    @Test
    public void postVideoMoment() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        CreateMomentActivity c = start(CreateMomentActivity.class);
        click(R.id.relative_album);
        answer(c, picked("clip.mp4", false));
        final View video = c.findViewById(R.id.relative_video);
        // The video preview appears only after background work, so this waits instead of checking
        // at once.
        await(() -> video.getVisibility() == View.VISIBLE);
        // "select_circle" was not set in this test, and the first send shows the circle dialog
        // instead of posting.
        click(R.id.tv_send);
        assertFalse(c.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("选择圈子", text(R.id.tv_title));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        idle();
        // After the dialog is dismissed, the second send posts without a circle.
        click(R.id.tv_send);
        assertTrue(c.isFinishing());
        JsonObject m = newest(me);
        assertEquals("2", m.get("attachment_type").getAsString());
        assertEquals(1, m.getAsJsonArray("attachment_ids").size());
    }

    /** A link is checked, previewed from the server and posted. */
    @Test
    public void postLinkMoment() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        // Setting "select_circle" lets the send go straight through, with no circle dialog.
        SPUtils.getInstance().put("select_circle", true);
        CreateMomentActivity c = start(CreateMomentActivity.class);
        click(R.id.relative_link);
        type(R.id.edit_link, "not a link");
        click(R.id.tv_sure);
        assertEquals(string(R.string.please_input_correct_url), toast());
        // Links to a page the test server serves, so the preview can be fetched.
        String page = server.url() + "page/notice";
        type(R.id.edit_link, page);
        click(R.id.tv_sure);
        assertEquals(View.VISIBLE, c.findViewById(R.id.linear_url).getVisibility());
        String title = text(R.id.tv_url);
        click(R.id.tv_send);
        assertTrue(c.isFinishing());
        JsonObject m = newest(me);
        assertEquals("3", m.get("attachment_type").getAsString());
        assertEquals(page, m.getAsJsonArray("attachment_ids").get(0).getAsJsonObject().get("action_url").getAsString());
        // The title shown in the preview is stored as the attachment's attach_text.
        assertEquals(m.getAsJsonArray("attachment_ids").get(0).getAsJsonObject().get("attach_text").getAsString(), title);
    }

    /** Leaving with content keeps a draft; the next composer restores and re-uploads it, and posting clears it. */
    @Test
    public void draftKeptAndRestored() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        SPUtils.getInstance().put("select_circle", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        View fab = main.findViewById(R.id.btn_fab);
        click(R.id.btn_fab);
        CreateMomentActivity c = follow(CreateMomentActivity.class);
        type(R.id.edit_content, "draft text");
        click(R.id.relative_album);
        answer(c, picked("d.jpg", true));
        // Leaving with text and an image saves a draft. That sets the key to "111" and switches
        // the FAB to the draft icon.
        click(R.id.img_back);
        assertTrue(c.isFinishing());
        assertEquals("111", SPUtils.getInstance().getString("is_have__draft"));
        // Comparing ConstantState checks that both drawables come from the same resource.
        assertEquals(fab.getResources().getDrawable(R.mipmap.create_circle_draft).getConstantState(), fab.getBackground().getConstantState());
        click(R.id.btn_fab);
        c = follow(CreateMomentActivity.class);
        assertEquals("draft text", text(R.id.edit_content));
        final RecyclerView photos = c.findViewById(R.id.recycler_photo);
        // The restored image is uploaded again in the background, so this waits for the grid to
        // reach its two items.
        await(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        click(R.id.tv_send);
        assertTrue(c.isFinishing());
        // Posting clears the draft key to "" and puts back the plain FAB icon.
        assertEquals("", SPUtils.getInstance().getString("is_have__draft"));
        assertEquals(fab.getResources().getDrawable(R.mipmap.create_circle).getConstantState(), fab.getBackground().getConstantState());
        JsonObject m = newest(me);
        assertEquals("draft text", m.get("summary").getAsString());
        assertEquals(1, m.getAsJsonArray("attachment_ids").size());
    }
}
