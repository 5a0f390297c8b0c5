/*
 * Robolectric tests for toy flows: scanning a code from home, the cabinet, the series page or a
 * link into ScanActivity; activating; asking for and giving a toy; the cabinet and series lists;
 * owner ranking; want messages; and share links. Accounts and toys are set up directly through
 * server calls (register, activate) before login, so each screen loads a known state. The tests
 * check what the screen shows and query the server to confirm the change. Helpers build the scan
 * intents, force list layout so rows exist, and read the copied link and fetch its page over HTTP.
 */
package com.calveno.roboapp.activity.me.toy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.SplashActivity;
import com.calveno.roboapp.activity.MyCaptureActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Toys, from scanning a code to the cabinet, ranking, wants and sharing. */
public class ToyJobsTest extends AppTest {

    /**
     * Toast expected whenever a chat would open; askForAndGiveToy and whoWantsMyToy both check it.
     */
    private static final String NO_CHAT = "此处没有即时通讯服务，无法打开聊天";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent scan(String text) {
        return new Intent(app(), ScanActivity.class).putExtra("scan", text);
    }

    private static Intent qr(String code) {
        // Mimics the scanner's reply: result_type 1 with a URL whose c parameter carries the toy
        // code. scanFromHome sends result_type 2 with no string as the unparseable case.
        return new Intent().putExtra("result_type", 1).putExtra("result_string", "https://app.example/app/t?c=" + code);
    }

    /** Activates a seed code for an account, as its owner's phone would. */
    private static JsonObject activate(JsonObject user, String code) throws Exception {
        // The code and user id go in the query string and the session id is passed separately.
        // Callers read data.userToyList from the returned JSON.
        return call("activationToy?c=" + code + "&u=" + user.get("id"), user.get("sessionId").getAsString(), map());
    }

    private static long id(JsonObject user) {
        return user.get("id").getAsLong();
    }

    /** Row pos of a list on the top screen, scrolled to and laid out (a row may fill the list). */
    private View row(int list, int pos) {
        // Idling first lets pending replies fill the adapter before layout.
        idle();
        RecyclerView rv = view(list);
        rv.scrollToPosition(pos);
        // A RecyclerView creates view holders only when laid out, so the list is measured and laid
        // out at fixed 1080x1920 bounds; without this, findViewHolderForAdapterPosition finds
        // nothing and rows have no width.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tap(View v) {
        v.performClick();
        idle();
    }

    /** Home's scan button asks for the camera, the scanner's answer opens the toy; a code it can't parse gives a toast. */
    @Test
    public void scanFromHome() throws Exception {
        loginAs(register(phone()));
        MainActivity main = start(MainActivity.class);
        click(R.id.img_code);
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered by hand; once it is granted, the capture screen is
        // started.
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = nextIntent();
        assertEquals(MyCaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Feeding the scanner's reply to home opens ScanActivity for that code.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, qr("RB1103"));
        follow(ScanActivity.class);
        assertEquals("XJ-11-0003", text(R.id.identity_number));
        assertEquals(string(R.string.no_activation), text(R.id.activation_date));

        click(R.id.finish);
        click(R.id.img_code);
        // A reply with result_type 2 and no result string ends in the parse-failure toast instead
        // of a screen.
        shadowOf(main).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        idle();
        assertEquals("解析二维码失败", toast());
    }

    /** The cabinet's and series' share sheets scan only on one's own pages; a cancelled scan opens nothing. */
    @Test
    public void scanFromCabinetAndSeries() throws Exception {
        JsonObject me = register(phone()), other = register(phone());
        loginAs(me);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MyToyListActivity cabinet = start(MyToyListActivity.class, new Intent(app(), MyToyListActivity.class).putExtra("userId", id(me)));
        click(R.id.img_menu);
        click(R.id.scan);
        Intent capture = nextIntent();
        assertEquals(MyCaptureActivity.class.getName(), capture.getComponent().getClassName());
        // On one's own cabinet the menu's scan item starts the capture screen, and its reply opens
        // the scanned toy.
        shadowOf(cabinet).receiveResult(capture, Activity.RESULT_OK, qr("RB1203"));
        follow(ScanActivity.class);
        assertEquals("XJ-12-0003", text(R.id.identity_number));

        ToyNanciActivity series = start(ToyNanciActivity.class, new Intent(app(), ToyNanciActivity.class)
                .putExtra("userId", id(me)).putExtra("productSeriesId", "1").putExtra("productSeriesName", "星际战队"));
        click(R.id.img_menu);
        click(R.id.scan);
        MyCaptureActivity cam = follow(MyCaptureActivity.class);
        // Back on the capture screen sets RESULT_CANCELED. Passed to the series screen, that
        // result starts nothing, so nextIntent stays null.
        click(R.id.img_back);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cam).getResultCode());
        shadowOf(series).receiveResult(new Intent(app(), MyCaptureActivity.class), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(nextIntent());

        start(MyToyListActivity.class, new Intent(app(), MyToyListActivity.class).putExtra("userId", id(other)).putExtra("userName", "别人"));
        click(R.id.img_menu);
        // On another user's cabinet the menu hides scan.
        assertEquals(View.GONE, view(R.id.scan).getVisibility());
    }

    /** A toyCode link opens the toy for a logged-in user. */
    @Test
    public void toyCodeLink() throws Exception {
        loginAs(register(phone()));
        // The splash screen reads the toyCode query parameter of a VIEW intent and, with a user
        // logged in, opens that toy.
        start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/t?toyCode=RB1204")));
        follow(ScanActivity.class);
        assertEquals("XJ-12-0004", text(R.id.identity_number));
    }

    /** A new toy is activated by the one who scans it and is then theirs to share. */
    @Test
    public void activateScannedToy() throws Exception {
        JsonObject me = register(phone());
        loginAs(me);
        start(ScanActivity.class, scan("https://app.example/app/t?c=RB1104"));
        // An unactivated toy shows the activate button. After activation it hides, share appears,
        // and have_tv gives the activator's place.
        assertEquals(View.VISIBLE, view(R.id.activation_btn).getVisibility());
        click(R.id.activation_btn);
        assertEquals(View.GONE, view(R.id.activation_btn).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.share_btn).getVisibility());
        assertTrue(text(R.id.have_tv).matches("你是第\\d+位激活守护者的人"));
        // a screen closed before its answer draws nothing
        org.robolectric.Robolectric.buildActivity(ScanActivity.class, scan("x?c=RB1104")).create().destroy();
        idle();
        JsonObject toy = call("toyAnalysis?c=RB1104", me.get("sessionId").getAsString(), map()).getAsJsonObject("data");
        // The server now lists the scanning user as the toy's owner.
        assertEquals(String.valueOf(id(me)), toy.getAsJsonArray("userToyList").get(0).getAsJsonObject().get("userId").getAsString());
    }

    /** The server's answer codes close the screen with their message; a toy activated meanwhile can't be taken. */
    @Test
    public void scanAnswerCodes() throws Exception {
        JsonObject me = register(phone()), other = register(phone());
        loginAs(me);
        // Pairs of scan text and expected toast. The trailing spaces belong to the expected
        // messages, and the last URL has no c parameter at all.
        String[][] cases = {{"x?c=RB1199", "玩具激活未验证，请联系客服人员 "}, {"x?c=RB1198", "玩具未激活，请联系客服人员"},
                {"x?c=RB0000", "失败！无效二维码,请核实 "}, {"https://app.example/app/t", "无法识别玩具"}};
        for (String[] c : cases) {
            Activity a = start(ScanActivity.class, scan(c[0]));
            assertEquals(c[1], toast());
            assertTrue(a.isFinishing());
        }
        start(ScanActivity.class, scan("x?c=RB1105"));
        // Another user activates the toy while this screen still offers activation, so the click
        // fails. A fresh scan then offers ask_for instead.
        activate(other, "RB1105");
        click(R.id.activation_btn);
        assertEquals(string(R.string.action_failed), toast());
        start(ScanActivity.class, scan("x?c=RB1105"));
        assertEquals(View.VISIBLE, view(R.id.ask_for_btn).getVisibility());
        assertEquals(View.GONE, view(R.id.activation_btn).getVisibility());
    }

    /** The asker's card goes to the IM stand-in; the owner agrees from the card and the toy changes hands. */
    @Test
    public void askForAndGiveToy() throws Exception {
        JsonObject owner = register(phone()), asker = register(phone());
        activate(owner, "RB1106");
        loginAs(asker);
        start(ScanActivity.class, scan("x?c=RB1106"));
        click(R.id.ask_for_btn);
        assertEquals(NO_CHAT, toast());

        loginAs(owner);
        // The askId extra marks the scan as coming from an asker's card, so the owner sees agree;
        // a bare code also works as scan text.
        start(ScanActivity.class, scan("RB1106").putExtra("askId", asker.get("id").getAsString()));
        assertEquals(View.VISIBLE, view(R.id.agree_btn).getVisibility());
        click(R.id.agree_btn);
        assertEquals("赠送成功", toast());
        JsonObject toy = call("toyAnalysis?c=RB1106", asker.get("sessionId").getAsString(), map()).getAsJsonObject("data");
        assertEquals(asker.get("id").getAsString(), toy.getAsJsonArray("userToyList").get(0).getAsJsonObject().get("userId").getAsString());
        // A second agree fails because the toy has already changed hands.
        click(R.id.agree_btn);
        assertEquals(string(R.string.action_failed), toast());
    }

    /** Me → my toy cabinet shows the series with what I own, and opens the series. */
    @Test
    public void toyCabinet() throws Exception {
        JsonObject me = register(phone());
        activate(me, "RB1107");
        activate(me, "RB1201");
        loginAs(me);
        start(MainActivity.class);
        click(R.id.tab_me);
        click(R.id.my_toy);
        follow(MyToyListActivity.class);
        assertEquals(string(R.string.my_toy_cabinet), text(R.id.tv_title));
        View series = row(R.id.recycler_toy, 0);
        // Both activated codes fall in the first series, shown as owned over total: two of three.
        assertEquals("2/3", text(series, R.id.progress_tv));
        // the strip of owned toys lays both side by side
        RecyclerView strip = series.findViewById(R.id.recycler);
        assertEquals(2, strip.getChildCount());
        // The second toy starts at or right of the first one's right edge, so the strip lays them
        // out horizontally.
        assertTrue(strip.getChildAt(0).getWidth() > 0 && strip.getChildAt(1).getLeft() >= strip.getChildAt(0).getRight());
        tap(series);
        follow(ToyNanciActivity.class);
        assertEquals("我的星际战队", text(R.id.tv_title));
        assertEquals("守护者", text(row(R.id.recycler_my_nanci, 0), R.id.tv_nanci_name));
    }

    /** In a series an owned toy opens its showcase, another the owners' ranking; others' owned toys offer "want". */
    @Test
    public void toySeries() throws Exception {
        JsonObject me = register(phone()), other = register(phone());
        activate(me, "RB1108");
        loginAs(me);
        Intent mine = new Intent(app(), ToyNanciActivity.class).putExtra("userId", id(me)).putExtra("productSeriesId", "1").putExtra("productSeriesName", "星际战队");
        start(ToyNanciActivity.class, mine);
        // Row 0 is owned and opens its showcase, which has no ask_for for its own owner; row 1 is
        // not owned and opens the ranking.
        tap(row(R.id.recycler_my_nanci, 0));
        follow(ToyShowActivity.class);
        assertEquals("我的守护者", text(R.id.tv_title));
        assertEquals(View.GONE, view(R.id.ask_for_btn).getVisibility());
        click(R.id.img_back);
        tap(row(R.id.recycler_my_nanci, 1));
        follow(RankingActivity.class);
        assertEquals("探索者", text(R.id.toy_name));

        loginAs(other);
        // The same intent is reused with a userName, so the title uses that name. Another user
        // sees want only on the row the owner has.
        start(ToyNanciActivity.class, mine.putExtra("userName", "主人"));
        assertEquals("主人的星际战队", text(R.id.tv_title));
        assertEquals(View.VISIBLE, row(R.id.recycler_my_nanci, 0).findViewById(R.id.btn_want).getVisibility());
        assertEquals(View.GONE, row(R.id.recycler_my_nanci, 1).findViewById(R.id.btn_want).getVisibility());
    }

    /** Owners ranked by how many they have; my row has no "want"; a row opens the showcase or the profile. */
    @Test
    public void ownerRanking() throws Exception {
        JsonObject top = register(phone()), me = register(phone());
        activate(top, "RB1302");
        activate(top, "RB1303");
        activate(me, "RB1304");
        loginAs(me);
        // Destroyed before its reply arrives, like the ScanActivity case above.
        org.robolectric.Robolectric.buildActivity(RankingActivity.class, new Intent(app(), RankingActivity.class).putExtra("productId", "13"))
                .create().destroy();
        idle(); // closed before its answer: the late answer draws nothing
        start(RankingActivity.class, new Intent(app(), RankingActivity.class).putExtra("productId", "13"));
        assertEquals("隐藏款·星核", text(R.id.toy_name));
        // The user with two copies ranks first and the user with one second. The second row is
        // fetched first, and both views are kept.
        View second = row(R.id.recycler, 1), first = row(R.id.recycler, 0);
        assertEquals(top.get("display_name").getAsString(), text(first, R.id.tv_name));
        assertEquals("拥有2个", text(first, R.id.message));
        assertEquals(View.GONE, second.findViewById(R.id.btn_want).getVisibility());
        tap(first.findViewById(R.id.avatar));
        // Tapping the avatar starts the profile with the owner's id in user_id.
        assertEquals(id(top), nextIntent().getLongExtra("user_id", 0));
        tap(first.findViewById(R.id.btn_want));
        follow(ToyShowActivity.class);
        assertEquals(top.get("display_name").getAsString() + "的隐藏款·星核", text(R.id.tv_title));
        // The showcase gallery holds the top owner's two copies.
        assertEquals(2, ((android.widget.Gallery) view(R.id.recyclerView)).getCount());
    }

    /** "I want it" leaves the owner a message; an empty one isn't sent; a toy given away meanwhile fails. */
    @Test
    public void wantToyInShowcase() throws Exception {
        JsonObject owner = register(phone()), me = register(phone()), third = register(phone());
        // Keeps the owned toy's userToyId for the trade further down.
        JsonObject toy = activate(owner, "RB1109").getAsJsonObject("data").getAsJsonArray("userToyList").get(0).getAsJsonObject();
        loginAs(me);
        start(ToyShowActivity.class, new Intent(app(), ToyShowActivity.class).putExtra("requestTargetUserId", owner.get("id").getAsString())
                .putExtra("productId", "11").putExtra("userName", "主人"));
        assertEquals("主人的守护者", text(R.id.tv_title));
        click(R.id.ask_for_btn);
        assertEquals(owner.get("display_name").getAsString(), text(R.id.tv_name));
        click(R.id.btn_want);
        // An empty message leaves the dialog open and sends nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(R.id.edit_content, "想要这个");
        click(R.id.btn_want);
        assertEquals(string(R.string.success_leave_message), toast());
        JsonObject wants = call("userToyCabinet/findUserWantsToy", owner.get("sessionId").getAsString(),
                map("requestTargetUserId", id(owner), "productId", "11"));
        assertEquals("想要这个", wants.getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());

        // The owner gives the toy to a third user, so the next want for it is refused.
        call("userToyCabinet/userToyTrade", owner.get("sessionId").getAsString(),
                map("requestUserId", id(owner), "requestTargetUserId", id(third), "userToyId", toy.get("userToyId")));
        click(R.id.ask_for_btn);
        type(R.id.edit_content, "还在吗");
        click(R.id.btn_want);
        assertEquals(string(R.string.fail_leave_message), toast());
    }

    /** The owner sees who wants the toy and their message; chat goes to the IM stand-in, the avatar to the profile. */
    @Test
    public void whoWantsMyToy() throws Exception {
        JsonObject me = register(phone()), fan = register(phone());
        JsonObject toy = activate(me, "RB1110").getAsJsonObject("data").getAsJsonArray("userToyList").get(0).getAsJsonObject();
        call("userToyCabinet/wantsToy", fan.get("sessionId").getAsString(),
                map("requestUserId", id(fan), "requestTargetUserId", id(me), "userToyId", toy.get("userToyId"), "content", "换吗"));
        loginAs(me);
        start(ToyNanciActivity.class, new Intent(app(), ToyNanciActivity.class).putExtra("userId", id(me)).putExtra("productSeriesId", "1").putExtra("productSeriesName", "星际战队"));
        View owned = row(R.id.recycler_my_nanci, 0);
        // One fan's want for the owned toy is counted on its row.
        assertEquals("1人想要", text(owned, R.id.tv_num_person));
        tap(owned.findViewById(R.id.tv_num_person));
        follow(WantsToyListActivity.class);
        assertEquals("想要我的守护者的人", text(R.id.tv_title));
        View fanRow = row(R.id.recycler_toy_list, 0);
        assertEquals(fan.get("display_name").getAsString(), text(fanRow, R.id.tv_name));
        assertEquals("换吗", text(fanRow, R.id.message));
        tap(fanRow.findViewById(R.id.chat_message));
        assertEquals(NO_CHAT, toast());
        tap(fanRow.findViewById(R.id.avatar));
        follow(OtherHomeActivity.class);
    }

    /** Share sheets get their link from the server: copy puts it on the clipboard, and the link shows the toy or cabinet. */
    @Test
    public void shareToyAndCabinet() throws Exception {
        JsonObject me = register(phone());
        activate(me, "RB1202");
        loginAs(me);
        start(ToyShowActivity.class, new Intent(app(), ToyShowActivity.class).putExtra("requestTargetUserId", me.get("id").getAsString()).putExtra("productId", "12"));
        click(R.id.share_btn);
        // The showcase's share sheet hides scan; the sheet on one's own cabinet shows it.
        assertEquals(View.GONE, view(R.id.scan).getVisibility());
        click(R.id.copy_link);
        assertEquals(string(R.string.copy_link_success), toast());
        assertTrue(page(clip()).contains("探索者"));

        start(MyToyListActivity.class, new Intent(app(), MyToyListActivity.class).putExtra("userId", id(me)));
        click(R.id.img_menu);
        assertEquals(View.VISIBLE, view(R.id.scan).getVisibility());
        click(R.id.share_wx);
        // Sharing through WeChat closes the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.img_menu);
        click(R.id.copy_link);
        assertTrue(page(clip()).contains(me.get("display_name").getAsString()));
        // another user's cabinet shares his link, not mine
        JsonObject other = register(phone());
        start(MyToyListActivity.class, new Intent(app(), MyToyListActivity.class).putExtra("userId", id(other)));
        click(R.id.img_menu);
        click(R.id.copy_link);
        assertTrue(page(clip()).contains(other.get("display_name").getAsString()));
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip, that is, the link just copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String page(String url) throws Exception {
        // A plain blocking GET whose body is returned as a string; try-with-resources closes the
        // response.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }
}
