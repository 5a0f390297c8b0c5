/*
 * Tests for the message centre, JPush broadcasts, circle group chats and the IM kit hooks, run
 * under Robolectric. Each test builds its accounts, moments, circles and chats through server
 * calls (call with an endpoint, a session id from sid and a parameter map), then logs in, starts a
 * screen, acts on views and checks toasts, tip dialogs, started intents and the server's state
 * afterwards. The private helpers at the end create these fixtures and read rows, tips and list
 * items, so each test only states what it checks.
 */
package com.calveno.roboapp.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.AllGroupActivity;
import com.calveno.roboapp.activity.circle.CreateMyCircleActivity;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.activity.home.MomentDetailActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.activity.me.message.InterMessageActivity;
import com.calveno.roboapp.activity.me.message.MessageActivity;
import com.calveno.roboapp.activity.me.message.SystemMessageActivity;
import com.calveno.roboapp.activity.me.toy.ScanActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.file.browser.FileBrowserActivity;
import com.netease.nim.uikit.business.session.actions.FileAction;
import com.netease.nim.uikit.business.team.activity.ForbiddenActivity;
import com.netease.nim.uikit.customize.CustomAttachParser;
import com.netease.nim.uikit.customize.LinkAction;
import com.netease.nim.uikit.customize.LinkAttachment;
import com.netease.nim.uikit.customize.MsgViewHolderLink;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages, push, circle group chats and the IM hooks (JOBS.md H and I). */
public class MessageJobsTest extends AppTest {

    /**
     * Exact toast text the tests expect whenever the app tries to open a chat; joinGroupChat and
     * p2pChat compare against it.
     */
    static final String NO_CHAT = "此处没有即时通讯服务，无法打开聊天";

    /** The message tab shows the entries and the unread counts; the interaction entry opens its list. */
    @Test
    public void messageCentre() throws Exception {
        // Two fresh accounts: the other account's like on my moment creates the one interaction
        // message counted below.
        JsonObject me = register(phone()), other = register(phone());
        long mid = moment(me);
        call("moment/UserMoment", sid(other), map("moment_id", mid, "is_add", true));
        loginAs(me);
        start(MainActivity.class);
        click(R.id.tab_message);
        // The -1 default tells an unwritten key apart from zero; 1 is the single like made above.
        assertEquals(1, SPUtils.getInstance().getInt("interMessageCount", -1));
        assertEquals(View.GONE, view(R.id.red_point).getVisibility()); // 红点只跟系统消息
        assertEquals(View.GONE, view(R.id.tv_message_badge).getVisibility()); // 云信未读 0（替身登录失败）
        click(R.id.inter_liner);
        follow(InterMessageActivity.class);
        assertEquals(other.get("display_name").getAsString(), ((TextView) row(R.id.recycler, 0).findViewById(R.id.msg_create_name)).getText().toString());
        // Finishing the interaction list brings the message tab back on top, so the next click
        // reaches its system entry.
        top().finish();
        click(R.id.system_liner);
        follow(SystemMessageActivity.class);
    }

    /** Interaction messages: open the comment's moment (marks it read), open the liker, mark all read. */
    @Test
    public void interactionMessages() throws Exception {
        // A like plus a comment from the other account gives me two unread interaction messages,
        // hence the 2 asserted below.
        JsonObject me = register(phone()), other = register(phone());
        long mid = moment(me);
        call("moment/UserMoment", sid(other), map("moment_id", mid, "is_add", true));
        call("moment/createComment", sid(other), map("moment_id", mid, "content", "好酷"));
        loginAs(me);
        start(InterMessageActivity.class);
        assertEquals(2, unread(me));
        row(R.id.recycler, 0).findViewById(R.id.thum_layout).performClick(); // 评论（最新在前）
        idle();
        // nextIntent consumes the started intent, so the avatar check below reads the profile
        // intent and not this one.
        Intent detail = nextIntent();
        assertEquals(MomentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mid, detail.getLongExtra("id", 0));
        assertTrue(detail.getBooleanExtra("isScroll", false));
        // Opening the comment marked only that message read: 2 becomes 1.
        assertEquals(1, unread(me));
        // Row 1 is the older message, the like; tapping its avatar opens the liker's profile with
        // user_id.
        row(R.id.recycler, 1).findViewById(R.id.msg_create_avatar).performClick();
        assertEquals(id(other), nextIntent().getLongExtra("user_id", 0));
        // tv_right marks all read after the sure confirmation; the button then disables and the
        // server count drops to 0.
        click(R.id.tv_right);
        click(R.id.sure);
        assertFalse(view(R.id.tv_right).isEnabled());
        assertEquals(0, unread(me));
    }

    /** A message whose moment was deleted only says so; nothing to read disables "all read". */
    @Test
    public void interactionMessageRules() throws Exception {
        JsonObject me = register(phone()), other = register(phone());
        long mid = moment(me);
        call("moment/UserMoment", sid(other), map("moment_id", mid, "is_add", true));
        // The moment is deleted after the like, so the message points at a moment that no longer
        // exists.
        call("moment/deleteMoment", sid(me), map("moment_ids", String.valueOf(mid)));
        loginAs(me);
        start(InterMessageActivity.class);
        assertEquals(string(R.string.record_delete), ((TextView) row(R.id.recycler, 0).findViewById(R.id.thum_text)).getText().toString());
        row(R.id.recycler, 0).findViewById(R.id.thum_layout).performClick();
        idle();
        assertEquals(string(R.string.record_delete), tip());
        // Tapping the deleted moment's message only shows the tip and starts no activity.
        assertNull(nextIntent());
        // A brand-new account has no interaction messages, so the all-read button starts disabled.
        loginAs(register(phone()));
        start(InterMessageActivity.class);
        assertFalse(view(R.id.tv_right).isEnabled());
    }

    /** System messages reset the push count, list the operator's notices and open one. */
    @Test
    public void systemMessages() throws Exception {
        loginAs(register(phone()));
        // A nonzero preset shows that merely opening the system list resets the stored count to 0.
        SPUtils.getInstance().put("systemMessageCount", 3);
        start(SystemMessageActivity.class);
        assertEquals(0, SPUtils.getInstance().getInt("systemMessageCount", -1));
        assertEquals("欢迎加入", ((TextView) row(R.id.recycler, 0).findViewById(R.id.title)).getText().toString());
        row(R.id.recycler, 0).performClick();
        Intent web = nextIntent();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The notice opens in the web view at the test server's page address.
        assertEquals(server.url() + "page/notice", web.getStringExtra("url"));
    }

    /** JPush intents: a system notification counts, others don't; opening one opens MessageActivity. */
    @Test
    public void push() throws Exception {
        loginAs(register(phone()));
        // Two received notifications carry the system title and count; the other title and the
        // MESSAGE_RECEIVED action do not, so the count is 2.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "系统消息通知");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "系统消息通知");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "活动");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "系统消息通知");
        assertEquals(2, SPUtils.getInstance().getInt("systemMessageCount", -1));
        start(MainActivity.class);
        click(R.id.tab_message);
        assertEquals(View.VISIBLE, view(R.id.red_point).getVisibility()); // 消息标签：系统消息红点
        // Opening the notification starts MessageActivity from a broadcast receiver, which is why
        // the test requires FLAG_ACTIVITY_NEW_TASK.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "系统消息通知");
        Intent open = nextIntent();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Starting the screen from the captured intent runs it as the push would.
        start(MessageActivity.class, open);
        assertEquals(View.GONE, view(R.id.red_point).getVisibility()); // 此页的红点跟互动消息：0 条
    }

    /** A circle member joins its one group chat from the circle page; the server now counts them in. */
    @Test
    public void joinGroupChat() throws Exception {
        JsonObject owner = register(phone()), me = register(phone());
        long gid = circle(owner);
        chat(owner, gid, "T" + phone());
        // Following the circle makes me a member of it, but not yet of its chat.
        call("groups/followGroup", sid(me), map("group_id", gid, "is_follow", true));
        loginAs(me);
        start(LookCircleDeatilActivity.class, new Intent().putExtra("id", gid));
        // relative_size_one is the circle page's first chat entry; the chat helper always names
        // chats "群聊一".
        click(R.id.relative_size_one);
        assertEquals("群聊一", text(R.id.tv_group_name));
        click(R.id.btn_add_group);
        assertEquals(string(R.string.all_in_chat_success), tip());
        // After the success tip the app goes on to open the chat, which yields NO_CHAT.
        assertEquals(NO_CHAT, toast());
        assertTrue(chats(me, gid).get(0).getAsJsonObject().get("is_add").getAsBoolean());
        // Clearing the shown toasts makes the next assertion see only the toast from the second
        // click.
        ShadowToast.reset();
        click(R.id.relative_size_one); // 已在群里：直接打开群聊
        assertEquals(NO_CHAT, toast());
    }

    /** Answers: not a member (client), 1 failed, 3 already in (both from the circle page), 2 full (all-chats page). */
    @Test
    public void joinGroupChatAnswers() throws Exception {
        JsonObject owner = register(phone()), me = register(phone());
        long gid = circle(owner);
        String tid = chat(owner, gid, "T" + phone());
        loginAs(me);
        start(LookCircleDeatilActivity.class, new Intent().putExtra("id", gid));
        click(R.id.relative_size_one);
        click(R.id.btn_add_group);
        // The client refuses a non-member before any join request, so this is a toast, not a tip.
        assertEquals(string(R.string.please_first_add_circle), toast());
        click(R.id.btn_attention); // 加入圈子
        click(R.id.relative_size_one);
        call("groups/followGroup", sid(me), map("group_id", gid, "is_follow", false)); // 另一台设备上退出了圈子
        click(R.id.btn_add_group);
        assertEquals(string(R.string.join_failed), tip());
        call("groups/followGroup", sid(me), map("group_id", gid, "is_follow", true));
        // Joining through the server first makes the app's next join get the "already joined"
        // answer.
        call("im/joinGroupChat", sid(me), map("is_add", true, "tid", tid));
        click(R.id.relative_size_one);
        click(R.id.btn_add_group);
        assertEquals(string(R.string.already_joined), tip());
        // 满员：maxMembers 人已在群里
        String full = chat(owner, gid, "F" + phone());
        // 200 is the capacity the test assumes; the loop adds fresh circle members to the second
        // chat until its member_count reaches it.
        int max = 200;
        for (int i = chats(owner, gid).get(1).getAsJsonObject().get("member_count").getAsInt(); i < max; i++) {
            JsonObject u = register(phone());
            call("groups/followGroup", sid(u), map("group_id", gid, "is_follow", true));
            call("im/joinGroupChat", sid(u), map("is_add", true, "tid", full));
        }
        // Opened as me while create_uid is the owner's id, so the create entry is hidden.
        start(AllGroupActivity.class, new Intent().putExtra("group_id", gid).putExtra("create_uid", id(owner)).putExtra("group_name", "圈"));
        assertEquals(View.GONE, view(R.id.tv_create_group).getVisibility()); // 只有圈主能创建群聊
        // Row 1 is the chat filled to capacity above.
        row(R.id.recycler_group, 1).performClick();
        idle();
        click(R.id.btn_add_group);
        assertEquals(string(R.string.exceed_max_of_people), tip());
    }

    /** The circle owner applies for a group chat with an icon, name and reason; the circle page lists it. */
    @Test
    public void createGroupChat() throws Exception {
        JsonObject owner = register(phone());
        long gid = circle(owner);
        loginAs(owner);
        start(LookCircleDeatilActivity.class, new Intent().putExtra("id", gid));
        click(R.id.relative_create_group);
        CreateMyCircleActivity form = follow(CreateMyCircleActivity.class);
        // With an empty form the icon check comes first, before the name.
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_write_head), toast());
        pickImage(form);
        // A one-character name is refused; the five-character name below passes.
        type(R.id.edit_name, "群");
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_write_name), toast());
        type(R.id.edit_name, "机器人群聊");
        // A four-character reason is refused; the eleven-character one below passes.
        type(R.id.edit_apply, "一起交流");
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_write_apply), toast());
        type(R.id.edit_apply, "一起交流机器人的玩法吧");
        type(R.id.edit_description, "新手也欢迎");
        click(R.id.btn_finish);
        assertEquals(string(R.string.create_success), toast());
        // A successful creation finishes the form.
        assertTrue(form.isFinishing());
        JsonObject c = chats(owner, gid).get(0).getAsJsonObject();
        assertEquals("机器人群聊", c.get("group_chat_name").getAsString());
        // The picked icon is uploaded, so the server stores an /upload/ path, not the local file.
        assertTrue(c.get("icon").getAsString().startsWith("/upload/"));
    }

    /** One-to-one chat from a profile goes to the IM kit, which has no chat here. */
    @Test
    public void p2pChat() throws Exception {
        JsonObject other = register(phone());
        loginAs(register(phone()));
        start(OtherHomeActivity.class, new Intent().putExtra("user_id", id(other)));
        click(R.id.chat);
        assertEquals(NO_CHAT, toast());
    }

    /** The chat owner's mute list shows the member he blacklisted; unmuting fails without the IM cloud. */
    @Test
    public void muteList() throws Exception {
        JsonObject owner = register(phone()), member = register(phone());
        long gid = circle(owner);
        String tid = chat(owner, gid, "M" + phone());
        call("groups/followGroup", sid(member), map("group_id", gid, "is_follow", true));
        call("im/joinGroupChat", sid(member), map("is_add", true, "tid", tid));
        // Blacklisting with type "1" is what puts the member on the owner's mute list.
        call("users/blacklist", sid(owner), map("blacklistId", id(member), "type", "1"));
        loginAs(owner);
        start(ForbiddenActivity.class, new Intent().putExtra("tid", tid));
        assertEquals(member.get("display_name").getAsString(), ((TextView) row(R.id.recycler, 0).findViewById(R.id.tv_name)).getText().toString());
        // remove is the unmute button; the test expects it to fail here with the "操作失败" toast.
        row(R.id.recycler, 0).findViewById(R.id.remove).performClick();
        idle();
        assertEquals("操作失败", toast());
        row(R.id.recycler, 0).findViewById(R.id.avatar).performClick();
        assertEquals(id(member), nextIntent().getLongExtra("user_id", 0));
    }

    /** The file action opens the file browser; the picked file becomes a file message to the chat. */
    @Test
    public void sendFile() throws Exception {
        loginAs(register(phone()));
        Activity chat = start(MessageActivity.class);
        final List<IMMessage> sent = new ArrayList<>();
        // The override captures the built message instead of sending it.
        FileAction action = new FileAction() {
            @Override
            protected void sendMessage(IMMessage message) {
                sent.add(message);
            }
        };
        // The container gives the action its activity and the P2P session "robo7" the message is
        // addressed to.
        action.setContainer(chat, "robo7", SessionTypeEnum.P2P);
        action.onClick();
        // Request code 3 is the file browser's; the same code is handed back to onActivityResult
        // below.
        assertEquals(3, shadowOf(chat).getNextStartedActivityForResult().requestCode);
        // An empty manual.pdf in external storage gives the browser a file to list.
        File file = new File(Environment.getExternalStorageDirectory(), "manual.pdf");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        // The browser is started by hand because Robolectric only records the started intent.
        Activity browser = start(FileBrowserActivity.class);
        ListView list = find(browser.getWindow().getDecorView(), ListView.class);
        // The list position is found by name, so other files in the directory do not shift the
        // click.
        int at = names(list).indexOf("manual.pdf");
        list.performItemClick(null, at, at);
        Intent result = shadowOf(browser).getResultIntent();
        action.onActivityResult(3, Activity.RESULT_OK, result);
        assertEquals("robo7", sent.get(0).getSessionId());
        // The replace undoes JSON's escaped slashes so the file path compares literally.
        assertEquals("{\"path\":\"" + file.getPath() + "\",\"name\":\"manual.pdf\"}", sent.get(0).getAttachment().toJson(true).replace("\\/", "/"));
    }

    /** The "ask for toy" card survives the wire (toJson/parse); tapping it opens the toy with the asker. */
    @Test
    public void askForToyCard() throws Exception {
        loginAs(register(phone()));
        LinkAttachment card = new LinkAttachment();
        card.setTitle("小明想要你的守护者");
        card.setDescribe("点击查看");
        card.setImageUrl("");
        card.setAskId("42");
        card.setToyCode("RB1101");
        // Serialising and parsing back must give the same JSON, as a card would after travelling
        // to another client.
        LinkAttachment back = (LinkAttachment) new CustomAttachParser().parse(card.toJson(true));
        assertEquals(card.toJson(true), back.toJson(true));
        Activity chat = start(MessageActivity.class);
        // Holder binds the parsed card the way the chat list would bind it.
        Holder holder = new Holder(chat, back);
        assertEquals("小明想要你的守护者", ((TextView) holder.content().findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, holder.content().findViewById(R.id.link_image).getVisibility());
        // Tapping the card starts ScanActivity with the toy code under "scan" and the ask id under
        // "askId".
        holder.click();
        Intent scan = nextIntent();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("RB1101", scan.getStringExtra("scan"));
        assertEquals("42", scan.getStringExtra("askId"));
        final List<IMMessage> sent = new ArrayList<>();
        LinkAction test = new LinkAction() {
            @Override
            protected void sendMessage(IMMessage message) {
                sent.add(message);
            }
        };
        test.setContainer(chat, "robo7", SessionTypeEnum.P2P);
        // The action's onClick sends a fixed test card, whose title the test checks.
        test.onClick(); // 输入面板上的测试卡片
        assertEquals("某某某要个东西", ((LinkAttachment) sent.get(0).getAttachment()).getTitle());
    }

    /** The chat list's view of a link message, as the IM kit would build and bind it. */
    static class Holder extends MsgViewHolderLink {
        Holder(Activity activity, LinkAttachment card) {
            // No adapter is passed; context, view and message are set by hand because
            // inflateContentView and bindContentView read them, so they must come first.
            super(null);
            context = activity;
            view = LayoutInflater.from(activity).inflate(getContentResId(), null);
            // The message carries the card as its attachment, which bindContentView then shows.
            message = new IMMessage("robo7", SessionTypeEnum.P2P, card.getTitle());
            message.setAttachment(card);
            inflateContentView();
            bindContentView();
        }

        View content() {
            return view;
        }

        void click() {
            // onItemClick is the kit's tap handler; click exposes it to the test.
            onItemClick();
        }
    }

    // ------------------------------------------------------------------ helpers

    private void push(String action, String title) {
        // A JPush-style broadcast with the title extra, limited to the app's package so only its
        // own receivers get it.
        Intent i = new Intent(action).putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.MESSAGE", "m").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        // Idling lets the receivers run before the caller checks counts or started intents.
        idle();
    }

    private void pickImage(Activity form) throws Exception {
        // Without these permissions the icon click would not start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.img_circle_avar);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A small 40 by 40 PNG is enough for the upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes to the exact intent the form started, with the PNG's file Uri as data.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    private static List<String> names(ListView list) {
        List<String> l = new ArrayList<>();
        // Each adapter item's string form, so an index in the result equals a list position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) l.add(String.valueOf(list.getAdapter().getItem(i)));
        return l;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View v, Class<V> type) {
        // Depth-first search that also checks v itself; returns the first match or null when the
        // tree has none.
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The text of the tip dialog shown last (success / failure). */
    private String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The first TextView in the latest dialog is taken as the tip's text.
        return find(d.getWindow().getDecorView(), TextView.class).getText().toString();
    }

    private View row(int recycler, int i) {
        // Idling first lets the list lay out; an unlaid row has no view holder and the lookup
        // fails.
        idle();
        return ((RecyclerView) view(recycler)).findViewHolderForAdapterPosition(i).itemView;
    }

    static String sid(JsonObject u) {
        return u.get("sessionId").getAsString();
    }

    static long id(JsonObject u) {
        return u.get("id").getAsLong();
    }

    private static long moment(JsonObject u) throws Exception {
        call("moment/createMoment", sid(u), map("summary", "我的新机器人"));
        // Reads the account's first listed moment, which for a fresh account is the one just
        // created.
        return call("moment/myMoment", sid(u), map("id", id(u))).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
    }

    private static long unread(JsonObject u) throws Exception {
        return call("support/unReadCount", sid(u), map("id", id(u))).getAsJsonObject("data").get("unReadCount").getAsLong();
    }

    private static long circle(JsonObject owner) throws Exception {
        // The phone() suffix keeps each circle's name distinct across tests.
        return call("groups/createGroup", sid(owner), map("name", "圈" + phone(), "avatar", "/upload/c.png", "description", "机器人爱好者"))
                .getAsJsonObject("data").get("id").getAsLong();
    }

    private static String chat(JsonObject owner, long gid, String tid) throws Exception {
        // Every chat gets the same name, which joinGroupChat checks; the caller's tid is returned
        // for later join calls.
        call("im/createGroupChat", sid(owner), map("group_id", gid, "group_chat_name", "群聊一", "tid", tid, "icon", "/upload/g.png", "description", "聊天"));
        return tid;
    }

    private static JsonArray chats(JsonObject u, long gid) throws Exception {
        return call("im/getGroupChat", sid(u), map("group_id", gid)).getAsJsonArray("data");
    }
}
