/*
 * Exercises the home screen against a live test server. The static helpers create data as other
 * accounts by calling the server's API directly (moments, uploads, circles, serials). A user is
 * then logged in and MainActivity started, and each test reaches the feed lists through the
 * fragment manager. The tests drive the UI by clicking views on cards that card() binds on demand,
 * and they check both the screen and the server's later answers. Summaries and circle names carry
 * System.nanoTime() so that rows can be told apart from data that earlier runs left on the same
 * server.
 */
package com.calveno.roboapp.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeJobsTest extends AppTest {

    static String sid(JsonObject user) {
        return user.get("sessionId").getAsString();
    }

    /** Posts a moment as that account; returns its id (the newest moment the account sees). */
    static long post(JsonObject user, Object... kv) throws Exception {
        // The server assigns the author from create_uid, which is set from the account's own id
        // after the caller's key/value pairs, so a create_uid passed in kv is overwritten.
        java.util.Map<String, Object> body = map(kv);
        body.put("create_uid", user.get("id").getAsLong());
        JsonObject r = call("moment/createMoment", sid(user), body);
        // The server's JSON goes into the failure message, so a rejected post shows the server's
        // reason.
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        // Reads the first row of a one-row page fetched with offset 1. The returned id is the new
        // moment's only while nothing newer has reached this account's feed in between.
        return call("home/findHomeMoments", sid(user), map("limit", 1, "offset", 1))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
    }

    /** Uploads a file as that account (images to uploadImg, videos to publishVideo); returns the attachment id. */
    static long upload(JsonObject user, String name, byte[] data) throws Exception {
        // The multipart form sends the bytes as "file" with a generic binary type, along with the
        // uploader's user_id; the session travels in the sessionId header.
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", name, okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), data))
                .addFormDataPart("user_id", user.get("id").getAsString()).build();
        // The endpoint is chosen only by the file name's suffix, so "v.mp4" goes to publishVideo
        // and "a.jpg" to uploadImg.
        okhttp3.Request r = new okhttp3.Request.Builder().url(server.url() + (name.endsWith(".mp4") ? "file/publishVideo" : "file/uploadImg"))
                .header("sessionId", sid(user)).post(body).build();
        try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(r).execute()) {
            // The attachment id is taken from data[0].id of the JSON reply; try-with-resources
            // closes the response once the body has been read.
            return new com.google.gson.Gson().fromJson(res.body().string(), JsonObject.class)
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
        }
    }

    /**
     * Returns a blank w×h JPEG, enough for the server to accept it as an image with known
     * proportions.
     */
    static byte[] jpeg(int w, int h) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // TYPE_INT_RGB has no alpha channel, which the JPEG format cannot hold.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    static String tv(View v, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    static JsonObject moment(JsonObject viewer, long id) throws Exception {
        // Returns data.momentInfo as seen by the viewer, so flags such as is_like and is_collect
        // describe that account.
        return call("moment/getMomentInfo", sid(viewer), map("id", id)).getAsJsonObject("data").getAsJsonObject("momentInfo");
    }

    /**
     * Fetches a URL without a session, so it checks that shared links work for anyone who opens
     * them.
     */
    static String get(String url) throws Exception {
        try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return res.body().string();
        }
    }

    static HomeFragment feed(MainActivity main, int type) {
        // Finds the feed fragment whose type field matches. browseHomeFeed treats type 2 as the
        // latest feed and type 1 as the recommended feed.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && ((HomeFragment) f).type == type) return (HomeFragment) f;
        }
        // Throws AssertionError so that a missing feed fails the test with a message instead of a
        // NullPointerException later.
        throw new AssertionError("no feed " + type);
    }

    static MainActivity main(View v) {
        // Valid only for views created with the activity as their context, such as the feed's
        // RecyclerView.
        return (MainActivity) v.getContext();
    }

    static MainHomeFragment home(MainActivity main) {
        // Returns the first MainHomeFragment the manager holds, the container that owns the view
        // pager, the banner and the refresh layout.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) return (MainHomeFragment) f;
        }
        throw new AssertionError("no home");
    }

    /** The card of row i, bound as the list binds it. */
    static View card(RecyclerView rv, int i) {
        // A new holder is created and bound for each call, so a card never reflects later changes.
        // Tests call card again after every action instead of keeping the old view.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        // Measuring at an exact 1080 px width with an unbounded height, then laying out, gives the
        // card and its nested lists real sizes. Without this, a grid such as the one in
        // useFeedCards would have no laid-out children to count or click.
        h.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        h.itemView.layout(0, 0, 1080, h.itemView.getMeasuredHeight());
        return h.itemView;
    }

    static List<String> summaries(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Every row is bound and read in adapter order, so the list mirrors what the adapter
        // holds, including rows not on screen.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((android.widget.TextView) card(rv, i).findViewById(R.id.tv_summary)).getText().toString());
        }
        return out;
    }

    /** The home feed shows the latest and the recommended moments, refreshes and loads more. */
    @Test
    public void browseHomeFeed() throws Exception {
        JsonObject other = register(phone());
        // The modulo keeps the tag short; for example, a nanoTime ending in 4821307 gives
        // "feed21307-".
        String tag = "feed" + System.nanoTime() % 100000 + "-";
        // Posted in order 1 to 12, so newest-first order puts tag12 at row 0 and tag1 last.
        for (int i = 1; i <= 12; i++) post(other, "attachment_type", "0", "summary", tag + i);
        loginAs(register(phone()));
        MainActivity main = start(MainActivity.class);
        HomeFragment latest = feed(main, 2), recommend = feed(main, 1);
        List<String> l = summaries(latest.recyclerCircle);
        // The first page holds 10 of the 12 posts.
        assertEquals(10, l.size());
        assertEquals(tag + 12, l.get(0));
        latest.smartInventroy.autoLoadMore();
        idle();
        l = summaries(latest.recyclerCircle);
        // Only rows 10 and 11 are pinned, as tag2 and tag1. The list may run longer because
        // moments from other accounts and runs follow them.
        assertTrue(l.toString(), l.size() > 10 && l.get(10).equals(tag + 2) && l.get(11).equals(tag + 1));
        // 推荐：一页 10 条，加载更多接着往下取，直到取完
        assertEquals(10, recommend.recyclerCircle.getAdapter().getItemCount());
        // Twenty load-more rounds are more than the recommended feed needs to run out of pages, so
        // every tagged post should be in the list by the end.
        for (int i = 0; i < 20; i++) {
            recommend.smartInventroy.autoLoadMore();
            idle();
        }
        List<String> r = summaries(recommend.recyclerCircle);
        for (int i = 1; i <= 12; i++) assertTrue(r.contains(tag + i));
        // A set of the same size proves that no summary arrived twice across pages.
        assertEquals(r.size(), new java.util.HashSet<>(r).size());
        // 刷新：当前页重新取第一页
        post(other, "attachment_type", "0", "summary", tag + "new");
        // The pager is moved to page 1 before the container's refresh, so the refresh reaches the
        // latest feed that is checked next.
        home(main).viewpageHomepage.setCurrentItem(1);
        idle();
        home(main).smartInventroy.autoRefresh();
        idle();
        assertEquals(tag + "new", summaries(latest.recyclerCircle).get(0));
    }

    /** The banner's web link opens WebviewActivity; the mini-program one goes to the WeChat SDK, which has no app here. */
    @Test
    public void homeBanner() throws Exception {
        loginAs(register(phone()));
        MainActivity main = start(MainActivity.class);
        cn.bingoogolapple.bgabanner.BGABanner banner = home(main).bannerHomepage;
        // The home screen is expected to show two banners, the first of which must have had its
        // image requested.
        assertEquals(2, banner.getItemCount());
        assertFetched("/upload/seed/banner1.png");
        banner.getItemView(0).performClick();
        android.content.Intent web = nextIntent();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "page/notice", web.getStringExtra("url"));
        banner.setCurrentItem(1);
        idle();
        banner.getItemView(1).performClick();
        idle();
        // The second banner starts no activity, so no intent is queued.
        assertNull(nextIntent());
    }

    /** Each part of a feed card opens its screen: circle, serial, moment, author, link, images, video. */
    @Test
    public void useFeedCards() throws Exception {
        JsonObject other = register(phone());
        long uid = other.get("id").getAsLong();
        // The circle gets a unique name and a fixed avatar path; its id identifies it in the
        // intent checked below.
        long gid = call("groups/createGroup", sid(other), map("name", "卡片圈" + System.nanoTime(), "avatar", "/upload/g.png"))
                .getAsJsonObject("data").get("id").getAsLong();
        long serial = call("moment/createSerialMoment", sid(other), map("name", "连载一"))
                .getAsJsonObject("data").get("id").getAsLong();
        // Asks the server to build a link attachment from a page on the test server, so the link
        // card has a real title and target.
        long link = call("moment/getTitleAndImgByUrl", sid(other), map("action_url", server.url() + "page/notice"))
                .getAsJsonObject("data").get("id").getAsLong();
        // The video is a four-byte body uploaded as an .mp4, which is enough for the server to
        // store it as a video attachment.
        long video = post(other, "attachment_type", "2", "summary", "video", "attachment_ids", java.util.Arrays.asList(upload(other, "v.mp4", new byte[]{0, 0, 0, 24})));
        long linked = post(other, "attachment_type", "3", "summary", "link", "attachment_ids", java.util.Arrays.asList(link));
        // The two images are 40×30 and 30×40, so the grid gets one wide and one tall cell.
        long grid = post(other, "attachment_type", "1", "summary", "grid",
                "attachment_ids", java.util.Arrays.asList(upload(other, "a.jpg", jpeg(40, 30)), upload(other, "b.jpg", jpeg(30, 40))));
        long serialOne = post(other, "attachment_type", "0", "summary", "serial", "serial_id", serial);
        // Posted last, so the circle moment is newest and sits at row 0.
        long circleOne = post(other, "attachment_type", "1", "summary", "circle", "group_id", gid,
                "attachment_ids", java.util.Arrays.asList(upload(other, "c.jpg", jpeg(60, 20))));
        loginAs(register(phone()));
        RecyclerView rv = feed(start(MainActivity.class), 2).recyclerCircle;
        // 0 circle, 1 serial, 2 grid, 3 link, 4 video
        View c = card(rv, 0);
        // The circle strip shows only on moments posted into a circle.
        assertEquals(View.VISIBLE, c.findViewById(R.id.linear_to_circle).getVisibility());
        c.findViewById(R.id.linear_to_circle).performClick();
        // A missing extra reads as 0, which fails the comparison against the real group id.
        assertEquals(gid, follow(com.calveno.roboapp.activity.circle.LookCircleDeatilActivity.class).getIntent().getLongExtra("id", 0));
        c.findViewById(R.id.linear_user_head).performClick();
        assertEquals(uid, follow(com.calveno.roboapp.activity.me.OtherHomeActivity.class).getIntent().getLongExtra("user_id", 0));
        c.findViewById(R.id.linear_to_detail).performClick();
        MomentDetailActivity d = follow(MomentDetailActivity.class);
        assertEquals("circle", ((android.widget.TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // The detail is closed so that the next click starts from the feed again.
        d.finish();
        c.findViewById(R.id.img_thumb).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        View s = card(rv, 1);
        // The serial label ends in 1/1 because the serial holds just this one moment.
        assertEquals("「连载一」1/1", ((android.widget.TextView) s.findViewById(R.id.tv_serial_name)).getText().toString());
        s.findViewById(R.id.linear_serial).performClick();
        assertEquals(serial, follow(com.calveno.roboapp.activity.moment.LookSerialDetailActivity.class).getIntent().getLongExtra("serial_id", 0));
        s.findViewById(R.id.linear_comment).performClick();
        android.content.Intent sd = nextIntent();
        assertEquals(com.calveno.roboapp.activity.circle.SerialDetailActivity.class.getName(), sd.getComponent().getClassName());
        assertEquals(serialOne, sd.getLongExtra("id", 0));
        // A comment tap on a serial moment opens the serial detail scrolled, with isScroll set to
        // true, and passes the moment's id rather than the serial's.
        assertTrue(sd.getBooleanExtra("isScroll", false));
        RecyclerView cells = card(rv, 2).findViewById(R.id.recycler_item_circle);
        // Two cells, one per attachment. They exist only because card() laid the card out.
        assertEquals(2, cells.getChildCount());
        cells.getChildAt(1).findViewById(R.id.qmui_img_circle_grid).performClick();
        // Tapping the second cell opens the viewer on the second image of two.
        assertEquals("2/2", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.text1)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        card(rv, 3).findViewById(R.id.linear_url).performClick();
        assertEquals(server.url() + "page/notice", follow(WebviewActivity.class).getIntent().getStringExtra("url"));
        View v = card(rv, 4);
        // The video container holds a single child once the card is bound.
        assertEquals(1, ((android.view.ViewGroup) v.findViewById(R.id.play_video)).getChildCount());
    }

    /** The like button on a card likes the moment and a second tap takes the like back, on the server and on the card. */
    @Test
    public void likeMoment() throws Exception {
        // The liked moment comes from another new account and is the newest, so it is at row 0.
        long id = post(register(phone()), "attachment_type", "0", "summary", "like me");
        JsonObject me = register(phone());
        loginAs(me);
        RecyclerView rv = feed(start(MainActivity.class), 2).recyclerCircle;
        card(rv, 0).findViewById(R.id.linear_zan).performClick();
        idle();
        assertTrue(moment(me, id).get("is_like").getAsBoolean());
        // The card's count shows "1" after one like.
        assertEquals("1", tv(card(rv, 0), R.id.tv_num_zan));
        card(rv, 0).findViewById(R.id.linear_zan).performClick();
        idle();
        assertFalse(moment(me, id).get("is_like").getAsBoolean());
        // At zero likes the count is hidden with INVISIBLE, not shown as "0", so the row keeps its
        // width.
        assertEquals(View.INVISIBLE, card(rv, 0).findViewById(R.id.tv_num_zan).getVisibility());
    }

    /** The card's "more" menu collects, hides (not interested), reports another's moment, and deletes one's own. */
    @Test
    public void momentMoreMenu() throws Exception {
        JsonObject other = register(phone()), me = register(phone());
        long theirs = post(other, "attachment_type", "0", "summary", "theirs");
        loginAs(me);
        RecyclerView rv = feed(start(MainActivity.class), 2).recyclerCircle;
        card(rv, 0).findViewById(R.id.img_to_below).performClick();
        // Delete is hidden because the moment belongs to another account.
        assertEquals(View.GONE, view(R.id.delete).getVisibility());
        click(R.id.collect);
        assertTrue(moment(me, theirs).get("is_collect").getAsBoolean());
        card(rv, 0).findViewById(R.id.img_to_below).performClick();
        // After collecting, the reopened menu offers to cancel the collect instead.
        assertEquals(string(R.string.cancel_collect), text(R.id.tv_add_collect));
        click(R.id.report);
        ReportActivity report = follow(ReportActivity.class);
        assertEquals("theirs", ((android.widget.TextView) report.findViewById(R.id.tv_summary)).getText().toString());
        report.finish();
        card(rv, 0).findViewById(R.id.img_to_below).performClick();
        click(R.id.no_like);
        assertEquals(string(R.string.not_interested_tip), toast());
        // "Not interested" removes the row from the adapter at once.
        assertFalse(summaries(rv).contains("theirs"));
        JsonArray later = call("home/findHomeMoments", sid(me), map("limit", 10, "offset", 1)).getAsJsonArray("data");
        // The quotes make this match only a JSON value equal to "theirs", so the server has also
        // dropped the moment from this account's first page.
        assertFalse(later.toString().contains("\"theirs\""));
        // 自己的：删除要先确认
        long mine = post(me, "attachment_type", "0", "summary", "mine");
        // A refresh picks up the account's own new post, which then sits at row 0.
        home(main(rv)).viewpageHomepage.setCurrentItem(1);
        idle();
        home(main(rv)).smartInventroy.autoRefresh();
        idle();
        card(rv, 0).findViewById(R.id.img_to_below).performClick();
        // On one's own moment the report entry is hidden and delete is offered.
        assertEquals(View.GONE, view(R.id.report).getVisibility());
        click(R.id.delete);
        // Deletion goes through only after the confirm button.
        click(R.id.sure);
        // After deletion the server answers with code 5 where post expects 0.
        assertEquals(5, call("moment/getMomentInfo", sid(me), map("id", mine)).get("code").getAsInt());
        assertFalse(summaries(rv).contains("mine"));
    }

    /** Sharing a moment copies the server's link (which shows the moment); a serial's link opens in the browser; WeChat goes to the ShareSDK stand-in. */
    @Test
    public void shareMomentAndSerial() throws Exception {
        JsonObject other = register(phone());
        long serial = call("moment/createSerialMoment", sid(other), map("name", "分享连载"))
                .getAsJsonObject("data").get("id").getAsLong();
        post(other, "attachment_type", "0", "summary", "share me", "serial_id", serial);
        loginAs(register(phone()));
        RecyclerView rv = feed(start(MainActivity.class), 2).recyclerCircle;
        card(rv, 0).findViewById(R.id.linear_share).performClick();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        click(R.id.copy_link);
        assertEquals(string(R.string.copy_link_success), toast());
        // Copying the link also closes the share dialog.
        assertFalse(share.isShowing());
        android.content.ClipboardManager cm = (android.content.ClipboardManager) top().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String url = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied URL is fetched without a session and must render the moment's summary.
        assertTrue(get(url).contains("share me"));
        card(rv, 0).findViewById(R.id.linear_share).performClick();
        share = ShadowDialog.getLatestDialog();
        click(R.id.share_wx);
        // The share button for the app target closes the dialog even though nothing handles it.
        assertFalse(share.isShowing());
        // The serial strip leads to the serial screen, whose own share sheet offers opening in a
        // browser.
        card(rv, 0).findViewById(R.id.linear_serial).performClick();
        follow(com.calveno.roboapp.activity.moment.LookSerialDetailActivity.class);
        click(R.id.img_share);
        click(R.id.browser);
        android.content.Intent open = nextIntent();
        // The browser option starts an ACTION_VIEW intent, whose data URL must serve a page naming
        // the serial.
        assertEquals(android.content.Intent.ACTION_VIEW, open.getAction());
        assertTrue(get(open.getDataString()).contains("分享连载"));
    }

    static long circle(JsonObject owner, String name) throws Exception {
        // Each call creates a new circle owned by owner and returns its id.
        return call("groups/createGroup", sid(owner), map("name", name, "avatar", "/upload/g.png")).getAsJsonObject("data").get("id").getAsLong();
    }

    static android.content.Intent detail(long id) {
        // Builds an intent that opens a moment's detail directly by id, without going through the
        // feed.
        return new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("id", id);
    }

    /** A moment opened from the feed shows its content; follow the author, join the circle, like and collect; the menu shares it; the feed follows. */
    @Test
    public void viewMoment() throws Exception {
        JsonObject other = register(phone()), me = register(phone());
        // The nanoTime suffix keeps the circle name unique, so the exact-text check on
        // tv_moment_name cannot match another circle.
        String name = "详情圈" + System.nanoTime();
        long gid = circle(other, name);
        long id = post(other, "attachment_type", "1", "summary", "detail body", "group_id", gid,
                "attachment_ids", java.util.Arrays.asList(upload(other, "d.jpg", jpeg(40, 30))));
        loginAs(me);
        RecyclerView rv = feed(start(MainActivity.class), 2).recyclerCircle;
        card(rv, 0).findViewById(R.id.linear_to_detail).performClick();
        follow(MomentDetailActivity.class);
        assertEquals("detail body", text(R.id.tv_content));
        assertEquals(other.get("display_name").getAsString(), text(R.id.tv_creater_user_name));
        assertEquals(name, text(R.id.tv_moment_name));
        assertEquals(string(R.string.add), text(R.id.tv_add_in));
        // Opening the detail counts as one watch on the server.
        assertEquals(1, moment(me, id).get("watch_count").getAsInt());
        click(R.id.tv_to_attention);
        assertEquals(string(R.string.already_attention), text(R.id.tv_to_attention));
        assertTrue(moment(me, id).get("is_follow").getAsBoolean());
        click(R.id.tv_add_in);
        assertEquals(string(R.string.to_see), text(R.id.tv_add_in));
        // The join is checked on groupInfo, a sibling of momentInfo in the same reply, which
        // moment() does not return.
        assertTrue(call("moment/getMomentInfo", sid(me), map("id", id)).getAsJsonObject("data").getAsJsonObject("groupInfo").get("is_follow").getAsBoolean());
        click(R.id.img_zan);
        assertEquals("1", text(R.id.tv_num_zan));
        click(R.id.img_collect);
        JsonObject m = moment(me, id);
        assertTrue(m.get("is_like").getAsBoolean() && m.get("is_collect").getAsBoolean());
        // The like made on the detail screen also shows on the feed card when it is rebound.
        assertEquals("1", tv(card(rv, 0), R.id.tv_num_zan));
        click(R.id.img_menu);
        assertEquals(View.GONE, view(R.id.delete).getVisibility());
        assertEquals(string(R.string.cancel_collect), text(R.id.tv_add_collect));
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        click(R.id.wx_icon);
        assertFalse(menu.isShowing());
        // Once the user has joined, the same button leads into the circle instead of joining it.
        click(R.id.tv_add_in);
        assertEquals(gid, follow(com.calveno.roboapp.activity.circle.LookCircleDeatilActivity.class).getIntent().getLongExtra("id", 0));
    }

    /** A deleted moment closes its screen with a toast; the author's own menu deletes it after a confirm. */
    @Test
    public void momentDetailOwnAndGone() throws Exception {
        JsonObject me = register(phone());
        long gone = post(me, "attachment_type", "0", "summary", "gone");
        long mine = post(me, "attachment_type", "0", "summary", "mine");
        // The first moment is deleted on the server before login, so opening it later must fail.
        call("moment/deleteMoment", sid(me), map("moment_ids", java.util.Arrays.asList(gone)));
        loginAs(me);
        // tapped before the moment has loaded (its request goes out on resume): nothing opens and nothing breaks
        org.robolectric.android.controller.ActivityController<MomentDetailActivity> early =
                org.robolectric.Robolectric.buildActivity(MomentDetailActivity.class, detail(mine)).create().start();
        // The half-started activity is kept in stack with the others the test opens.
        stack.add(early);
        // These seven controls all depend on the moment's data. Before onResume has fetched it,
        // each tap must neither start a screen nor throw, and enableClicks is called before every
        // tap.
        for (int id : new int[] {R.id.img_menu, R.id.img_zan, R.id.img_collect, R.id.img_user_head, R.id.linear_circle, R.id.tv_add_in, R.id.tv_to_attention}) {
            enableClicks();
            early.get().findViewById(id).performClick();
        }
        assertNull(nextIntent());
        // Resuming sends the detail request, and idle lets its reply arrive.
        early.resume().visible();
        idle();
        // A deleted moment closes its detail as soon as the reply arrives.
        assertTrue(start(MomentDetailActivity.class, detail(gone)).isFinishing());
        assertEquals(string(R.string.post_do_not_exist), toast());
        MomentDetailActivity d = start(MomentDetailActivity.class, detail(mine));
        // The follow button is hidden on one's own moment.
        assertEquals(View.GONE, d.findViewById(R.id.tv_to_attention).getVisibility());
        click(R.id.img_menu);
        assertEquals(View.GONE, view(R.id.report).getVisibility());
        click(R.id.delete);
        click(R.id.sure);
        // Runs the main looper for two seconds of simulated time, so delayed posts such as the
        // finish after deletion run before isFinishing is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(d.isFinishing());
        // The server confirms the deletion with the same code 5 seen in momentMoreMenu.
        assertEquals(5, call("moment/getMomentInfo", sid(me), map("id", mine)).get("code").getAsInt());
    }

    /** A moment, a comment and a user are reported with a reason from the server; no reason, no report. */
    @Test
    public void report() throws Exception {
        JsonObject other = register(phone()), me = register(phone());
        long id = post(other, "attachment_type", "0", "summary", "report me");
        // The comment gives the detail's comment list a row to report.
        call("moment/createComment", sid(other), map("moment_id", id, "content", "bad words"));
        loginAs(me);
        start(MomentDetailActivity.class, detail(id));
        click(R.id.img_menu);
        click(R.id.report);
        ReportActivity r = follow(ReportActivity.class);
        assertEquals("report me", text(R.id.tv_summary));
        click(R.id.btn_report);
        // Sending without a chosen reason only shows a toast and keeps the screen open.
        assertEquals(string(R.string.please_select_report_type), toast());
        reason(r, 1);
        assertTrue(r.isFinishing());
        assertEquals(string(R.string.report_success), toast());
        RecyclerView comments = top().findViewById(R.id.recycler_comment);
        // Tapping a comment opens a popup window rather than a dialog, so its report entry is
        // found through the application's latest popup.
        comments.getChildAt(0).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.report).performClick();
        r = follow(ReportActivity.class);
        assertEquals("bad words", text(R.id.tv_summary));
        reason(r, 1);
        assertTrue(r.isFinishing());
        click(R.id.tv_creater_user_name);
        follow(com.calveno.roboapp.activity.me.OtherHomeActivity.class);
        click(R.id.img_menu);
        click(R.id.tv_report);
        r = follow(ReportActivity.class);
        // A user report shows the target's display name prefixed with "@" instead of a summary.
        assertEquals("@" + other.get("display_name").getAsString(), text(R.id.tv_report_name));
        reason(r, 2); // 侵权
        assertTrue(r.isFinishing());
        assertEquals(string(R.string.report_success), toast());
    }

    /** Picks the given category's first reason and sends the report. */
    private void reason(ReportActivity r, int category) {
        RecyclerView first = r.findViewById(R.id.recycler_first_level);
        // category is a zero-based child index into the first-level list, so 1 picks its second
        // entry. The child must already be laid out for getChildAt to find it.
        first.getChildAt(category).performClick();
        // Idling lets the sub-reasons for the chosen category load before the first one is picked.
        idle();
        RecyclerView sub = r.findViewById(R.id.recycler_sub_type);
        sub.getChildAt(0).performClick();
        click(R.id.btn_report);
    }

    /** The detail's image opens the viewer, its video VideoActivity, its link card and its text links WebviewActivity. */
    @Test
    public void mediaViewers() throws Exception {
        JsonObject other = register(phone());
        // The summary contains a URL, which the detail turns into a clickable span.
        long img = post(other, "attachment_type", "1", "summary", "see https://example.org/a now",
                "attachment_ids", java.util.Arrays.asList(upload(other, "e.jpg", jpeg(30, 30))));
        long vid = post(other, "attachment_type", "2", "summary", "clip",
                "attachment_ids", java.util.Arrays.asList(upload(other, "f.mp4", new byte[]{0, 0, 0, 24})));
        String page = server.url() + "page/notice";
        long url = post(other, "attachment_type", "3", "summary", "page", "attachment_ids", java.util.Arrays.asList(
                call("moment/getTitleAndImgByUrl", sid(other), map("action_url", page)).getAsJsonObject("data").get("id").getAsLong()));
        loginAs(register(phone()));
        start(MomentDetailActivity.class, detail(img));
        // The image's URL is read from the server's copy of the moment and must have been
        // requested by the detail screen.
        assertFetched(moment(other, img).getAsJsonArray("attachment_ids").get(0).getAsJsonObject().get("attach_url").getAsString());
        click(R.id.img_one);
        android.app.Dialog viewer = ShadowDialog.getLatestDialog();
        // Tapping the viewer's icon closes it.
        viewer.findViewById(android.R.id.icon).performClick();
        assertFalse(viewer.isShowing());
        android.widget.TextView content = top().findViewById(R.id.tv_content);
        ((android.text.Spanned) content.getText()).getSpans(0, content.length(), android.text.style.ClickableSpan.class)[0].onClick(content);
        assertEquals("https://example.org/a", follow(WebviewActivity.class).getIntent().getStringExtra("url"));
        start(MomentDetailActivity.class, detail(vid));
        click(R.id.video_play);
        com.calveno.roboapp.activity.video.VideoActivity v = follow(com.calveno.roboapp.activity.video.VideoActivity.class);
        // The player view gets one child inside VideoActivity as well.
        assertEquals(1, ((android.view.ViewGroup) v.findViewById(R.id.video_play)).getChildCount());
        click(R.id.img_back);
        assertTrue(v.isFinishing());
        start(MomentDetailActivity.class, detail(url));
        click(R.id.linear_url);
        WebviewActivity w = follow(WebviewActivity.class);
        // The WebView must actually have loaded the page, not merely received the URL as an extra.
        assertEquals(page, org.robolectric.Shadows.shadowOf((android.webkit.WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Once the author has deleted a moment, a card's like, share and report change nothing and close nothing. */
    @Test
    public void actionsOnDeletedMoment() throws Exception {
        JsonObject other = register(phone());
        long id = post(other, "attachment_type", "0", "summary", "soon gone");
        loginAs(register(phone()));
        // The feed is loaded before the deletion, so row 0 still shows the moment the server no
        // longer has.
        RecyclerView rv = feed(start(MainActivity.class), 2).recyclerCircle;
        call("moment/deleteMoment", sid(other), map("moment_ids", java.util.Arrays.asList(id)));
        card(rv, 0).findViewById(R.id.linear_zan).performClick();
        idle();
        // A like on a deleted moment leaves the count hidden, since nothing was recorded.
        assertEquals(View.INVISIBLE, card(rv, 0).findViewById(R.id.tv_num_zan).getVisibility());
        card(rv, 0).findViewById(R.id.linear_share).performClick();
        click(R.id.copy_link);
        // The copy attempt fails, so the share dialog stays open and no toast appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(toast());
        ShadowDialog.getLatestDialog().dismiss();
        card(rv, 0).findViewById(R.id.img_to_below).performClick();
        click(R.id.report);
        ReportActivity r = follow(ReportActivity.class);
        reason(r, 1);
        // The server refuses the report, so the report screen stays open.
        assertFalse(r.isFinishing());
    }
}
