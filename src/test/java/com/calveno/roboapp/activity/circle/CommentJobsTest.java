/*
 * Drives the moment detail, comment thread and serial screens under Robolectric, using the server
 * that call reaches. Static helpers seed moments and comments over the API and read them back.
 * Instance helpers bind RecyclerView rows, open the bubble popup and move on to newly started
 * screens. Each test registers fresh accounts and seeds data as those accounts. It then logs in as
 * one account, taps through the UI, and checks both the rows shown and what the server returns, so
 * the screen and the stored data must agree.
 */
package com.calveno.roboapp.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calveno.roboapp.activity.circle.CircleJobsTest.sid;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.home.MomentDetailActivity;
import com.calveno.roboapp.activity.home.ReportActivity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommentJobsTest extends AppTest {

    /**
     * The create call's response is not used for the id. The id is taken from element 0 of the
     * account's myMoment list, so this relies on that list putting the moment just created first.
     */
    static long moment(JsonObject u, String text) throws Exception {
        call("moment/createMoment", sid(u), map("summary", text));
        return call("moment/myMoment", sid(u), map("id", u.get("id").getAsLong())).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsLong();
    }

    /**
     * A parent of 0 posts a top-level comment. Any other parent posts a reply under that comment
     * id, which the thread screen then lists.
     */
    static long comment(JsonObject u, long moment, String text, long parent) throws Exception {
        return call("moment/createComment", sid(u), map("moment_id", moment, "content", text, "parent_id", parent))
                .getAsJsonObject("data").get("id").getAsLong();
    }

    /**
     * Returns only top-level comments, newest first. Each comment's replies are nested in its
     * childCommentVO array.
     */
    static JsonArray comments(JsonObject u, long moment) throws Exception {
        return call("moment/getMomentComments", sid(u), map("id", moment)).getAsJsonArray("data");
    }

    /**
     * Uses the holder already laid out at position i when there is one. Otherwise it creates and
     * binds a detached holder, so rows that are off screen or not yet laid out can still be read
     * and clicked.
     */
    View item(int recycler, int i) {
        idle();
        RecyclerView rv = view(recycler);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        if (h == null) {
            h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
            rv.getAdapter().bindViewHolder(h, i);
        }
        return h.itemView;
    }

    /**
     * Delegates to CircleJobsTest so both test classes read a view's text the same way.
     */
    static String text(View v, int id) {
        return CircleJobsTest.text(v, id);
    }

    /** Taps the first reply under the first comment: its thread opens. */
    void openThread() {
        // The replies are a RecyclerView nested inside the first comment's row. Reply 0 is bound
        // by hand because that nested list may not have laid out any holders.
        RecyclerView child = item(R.id.recycler_comment, 0).findViewById(R.id.recycler_child_comment);
        RecyclerView.ViewHolder h = child.getAdapter().createViewHolder(child, child.getAdapter().getItemViewType(0));
        child.getAdapter().bindViewHolder(h, 0);
        h.itemView.performClick();
        follow(CommentDetailActivity.class);
    }

    /** Taps a row and returns the bubble menu it opens. */
    View menu(View row) {
        row.performClick();
        idle();
        // The application shadow reports the most recent popup. The isShowing check makes sure
        // this tap opened a popup, rather than handing back one left over from an earlier tap.
        PopupWindow w = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    MomentDetailActivity detail(long moment) {
        // The moment id travels as the "id" extra, the same key the thread and serial screens use.
        return start(MomentDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("id", moment));
    }

    /** A moment's comments are read, one is posted from the box and a reply from the popup. */
    @Test
    public void readAndPostComments() throws Exception {
        // The author owns the moment and other writes c1. Me follows the author so that the moment
        // appears in me's circle feed.
        JsonObject author = register(phone()), other = register(phone()), me = register(phone());
        long m = moment(author, "我的新机器人");
        long c1 = comment(other, m, "沙发", 0);
        call("users/followUser", sid(me), map("follow_user_id", author.get("id").getAsLong(), "is_follow", true));
        loginAs(me);
        start(com.calveno.roboapp.MainActivity.class);
        click(R.id.tab_circle);
        RecyclerView feed = null;
        // The circle feed is found by scanning the attached fragments for TieFragment, since it
        // lives inside a fragment rather than the activity layout.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) top()).getSupportFragmentManager().getFragments())
            if (f instanceof TieFragment) feed = f.getView().findViewById(R.id.recycler_tie);
        // The card is bound detached and kept, so it can be rebound at the end to read the updated
        // count.
        RecyclerView.ViewHolder card = feed.getAdapter().createViewHolder(feed, feed.getAdapter().getItemViewType(0));
        feed.getAdapter().bindViewHolder(card, 0);
        card.itemView.findViewById(R.id.linear_comment).performClick();
        follow(MomentDetailActivity.class);
        // Only c1 exists before anything is posted from this screen.
        assertEquals(1, ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount());
        assertEquals("沙发", text(item(R.id.recycler_comment, 0), R.id.tv_content));
        // An empty box is refused with a toast and nothing is sent.
        click(R.id.btn_commit_comment);
        assertEquals(string(R.string.please_write_comment), toast());
        type(R.id.edit_comment, "真酷");
        click(R.id.btn_commit_comment);
        // The new comment takes position 0 and pushes c1 to position 1, so the header count
        // becomes 2.
        assertEquals("真酷", text(item(R.id.recycler_comment, 0), R.id.tv_content));
        assertEquals("2", text(R.id.tv_num_comment));
        // Row 1 is c1. Its reply opens a dialog whose text field is android.R.id.edit and whose
        // positive button is android.R.id.button1.
        menu(item(R.id.recycler_comment, 1)).findViewById(R.id.reback).performClick();
        type(android.R.id.edit, "同意");
        click(android.R.id.button1);
        JsonArray all = comments(me, m);
        assertEquals(2, all.size());
        assertEquals("真酷", all.get(0).getAsJsonObject().get("content").getAsString());
        // The reply is stored under c1's childCommentVO, not as a third top-level comment.
        JsonArray replies = all.get(1).getAsJsonObject().getAsJsonArray("childCommentVO");
        assertEquals(1, replies.size());
        assertEquals("同意", replies.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(c1, all.get(1).getAsJsonObject().get("id").getAsLong());
        assertEquals(1, ((RecyclerView) item(R.id.recycler_comment, 1).findViewById(R.id.recycler_child_comment)).getAdapter().getItemCount());
        // Rebinding the feed card shows 3: two comments plus the one reply.
        feed.getAdapter().bindViewHolder(card, 0);
        assertEquals("3", text(card.itemView, R.id.tv_num_comment));
        // a reply popup closed unsent leaves the box posting on the moment itself
        menu(item(R.id.recycler_comment, 1)).findViewById(R.id.reback).performClick();
        // Cancelling the dialog must drop the reply target, so the next send from the box is a
        // top-level comment.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
        type(R.id.edit_comment, "顶");
        click(R.id.btn_commit_comment);
        all = comments(me, m);
        // There are now three top-level comments, and the newest, sent from the box, comes first.
        assertEquals(3, all.size());
        assertEquals("顶", all.get(0).getAsJsonObject().get("content").getAsString());
    }

    /** Comment pages loaded with load-more are not shown twice when the screen comes back. */
    @Test
    public void commentPagesOnReturn() throws Exception {
        JsonObject author = register(phone()), me = register(phone());
        long m = moment(author, "很多评论");
        // Twelve comments with distinct texts, so any repeated text in the list means a row is
        // shown twice.
        for (int i = 1; i <= 12; i++) comment(author, m, "评论" + i, 0);
        loginAs(me);
        detail(m);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view(R.id.smart_inventroy)).autoLoadMore();
        idle();
        assertEquals(12, ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount());
        // Pauses and resumes the last started screen, which is the point where a reload could
        // append pages already shown.
        stack.get(stack.size() - 1).pause().resume();
        idle();
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount(); i++) {
            // Set.add returns false for a text already seen, so the assertion fails on the first
            // duplicate row.
            assertTrue(shown.add(text(item(R.id.recycler_comment, i), R.id.tv_content)));
        }
    }

    /** A comment is liked and unliked from its row; the server counts it. */
    @Test
    public void likeComment() throws Exception {
        JsonObject author = register(phone()), me = register(phone());
        long m = moment(author, "点赞评论");
        comment(author, m, "来点赞", 0);
        loginAs(me);
        detail(m);
        // The first tap likes the comment. The server then reports like_count 1 and is_like true
        // for the viewing account, and the row shows "1".
        item(R.id.recycler_comment, 0).findViewById(R.id.img_zan).performClick();
        idle();
        JsonObject c = comments(me, m).get(0).getAsJsonObject();
        assertEquals(1, c.get("like_count").getAsInt());
        assertTrue(c.get("is_like").getAsBoolean());
        assertEquals("1", text(item(R.id.recycler_comment, 0), R.id.tv_num_zan));
        // A second tap on the same row unlikes it, and the server's count returns to 0.
        item(R.id.recycler_comment, 0).findViewById(R.id.img_zan).performClick();
        idle();
        assertEquals(0, comments(me, m).get(0).getAsJsonObject().get("like_count").getAsInt());
    }

    /** The bubble menu copies, reports another's comment and deletes one's own; who sees what. */
    @Test
    public void commentMenu() throws Exception {
        JsonObject author = register(phone()), other = register(phone()), me = register(phone());
        long m = moment(author, "菜单");
        long theirs = comment(other, m, "别人的评论", 0);
        // Me comments last, so me's comment is row 0 and other's comment is row 1.
        comment(me, m, "我的评论", 0);
        loginAs(me);
        detail(m);
        View mine = menu(item(R.id.recycler_comment, 0));
        // On one's own comment, report is hidden and delete is shown. Row 1 below shows the
        // reverse.
        assertEquals(View.GONE, mine.findViewById(R.id.report).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.delete).getVisibility());
        View others = menu(item(R.id.recycler_comment, 1));
        assertEquals(View.VISIBLE, others.findViewById(R.id.report).getVisibility());
        assertEquals(View.GONE, others.findViewById(R.id.delete).getVisibility());
        // Copy places the comment's text on the system clipboard.
        others.findViewById(R.id.copy).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("别人的评论", cm.getText().toString());
        menu(item(R.id.recycler_comment, 1)).findViewById(R.id.report).performClick();
        Intent report = nextIntent();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives type 1 and the comment's id as "comment_id". A default of -1
        // would show that the extra was missing.
        assertEquals(1, report.getIntExtra("type", 0));
        assertEquals(theirs, report.getLongExtra("comment_id", -1));
        menu(item(R.id.recycler_comment, 0)).findViewById(R.id.delete).performClick();
        // Deleting asks for confirmation first, and the row, the server copy and the header count
        // all drop to one.
        click(R.id.sure);
        assertEquals(1, ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount());
        assertEquals(1, comments(me, m).size());
        assertEquals("1", text(R.id.tv_num_comment));
        // As the moment's author, this account may delete another account's comment, here other's
        // comment, now at row 0.
        loginAs(author);
        detail(m);
        assertEquals(View.VISIBLE, menu(item(R.id.recycler_comment, 0)).findViewById(R.id.delete).getVisibility());
    }

    /** A comment's thread: its replies open from the row, a reply is posted, liked and deleted; a reply
     *  posted after a second page shows first and once. */
    @Test
    public void commentThread() throws Exception {
        JsonObject author = register(phone()), other = register(phone()), me = register(phone());
        long m = moment(author, "楼中楼");
        long c = comment(other, m, "一楼", 0);
        // The author's reply under c makes up the thread opened below.
        comment(author, m, "二楼回复", c);
        loginAs(me);
        detail(m);
        openThread();
        // The thread screen shows the parent comment's text in its header.
        assertEquals("一楼", text(R.id.tv_moment_content));
        // Me did not write the parent comment, so its header menu offers no delete.
        assertEquals(View.GONE, menu(view(R.id.linear_one)).findViewById(R.id.delete).getVisibility());
        assertEquals(1, ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount());
        // Reply on a thread row targets the box at that reply. In this screen no dialog opens: the
        // text is posted from the box.
        menu(item(R.id.recycler_comment, 0)).findViewById(R.id.reback).performClick();
        type(R.id.edit_comment, "我也回复");
        click(R.id.btn_commit_comment);
        assertEquals(2, ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount());
        assertEquals("2" + string(R.string.num_comment), text(R.id.tv_title));
        // The server lists replies newest first. replyDisplayName carries the author's name
        // because the reply was aimed at the author's reply.
        JsonObject mine = call("moment/getSecondaryComments", sid(me), map("parent_id", c)).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("我也回复", mine.get("content").getAsString());
        assertEquals(author.get("display_name").getAsString(), mine.get("replyDisplayName").getAsString());
        // img_ll likes the parent comment, so the count that rises is the one on the top-level
        // comment.
        click(R.id.img_ll);
        assertEquals(1, comments(me, m).get(0).getAsJsonObject().get("like_count").getAsInt());
        // Row 0 is now me's own reply, and liking it is stored on that reply.
        item(R.id.recycler_comment, 0).findViewById(R.id.img_zan).performClick();
        idle();
        assertEquals(1, call("moment/getSecondaryComments", sid(me), map("parent_id", c)).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("like_count").getAsInt());
        // Row 1 is the author's reply. Me may report it but not delete it.
        View menu = menu(item(R.id.recycler_comment, 1));
        assertEquals(View.GONE, menu.findViewById(R.id.delete).getVisibility());
        menu.findViewById(R.id.report).performClick();
        assertEquals(ReportActivity.class.getName(), nextIntent().getComponent().getClassName());
        menu(item(R.id.recycler_comment, 0)).findViewById(R.id.delete).performClick();
        click(R.id.sure);
        assertEquals(1, call("moment/getSecondaryComments", sid(me), map("parent_id", c)).getAsJsonArray("data").size());
        assertEquals(1, ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount());
        // Ten more replies make eleven in total, more than the thread's first load shows.
        for (int i = 0; i < 10; i++) comment(other, m, "第" + i + "条回复", c);
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = view(R.id.smart_inventroy);
        // Load-more runs twice, each followed by idle, so both further pages are appended before
        // counting.
        more.autoLoadMore();
        idle();
        more.autoLoadMore();
        idle();
        assertEquals(11, ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount());
        type(R.id.edit_comment, "第二页后回复");
        click(R.id.btn_commit_comment);
        // A reply posted after paging is inserted at the top. The set check below then proves it
        // was not added again when the pages were merged.
        assertEquals("第二页后回复", text(item(R.id.recycler_comment, 0), R.id.tv_content));
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = 0; i < ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount(); i++)
            assertTrue(seen.add(text(item(R.id.recycler_comment, i), R.id.tv_content)));
    }

    /** In a serial: the serial page's box posts a comment, its bubble menu a reply. */
    @Test
    public void serialComments() throws Exception {
        JsonObject author = register(phone()), me = register(phone());
        // The serial is created first, and the moment is posted into it through serial_id.
        long serial = call("moment/createSerialMoment", sid(author), map("name", "连载")).getAsJsonObject("data").get("id").getAsLong();
        call("moment/createMoment", sid(author), map("summary", "第一话", "serial_id", serial));
        // The id is read from the author's newest moment, the same way moment() reads it.
        long m = call("moment/myMoment", sid(author), map("id", author.get("id").getAsLong())).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsLong();
        comment(author, m, "作者说", 0);
        loginAs(me);
        HomeMomentsEntity.DataBean.SerialBean bean = new HomeMomentsEntity.DataBean.SerialBean();
        bean.setName("连载");
        // The bean lists this one moment, and it is passed as "data" together with the moment id
        // and isScroll, which the serial screen reads when it starts.
        bean.setMoment_ids(new java.util.ArrayList<>(java.util.Collections.singletonList(m)));
        start(SerialDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SerialDetailActivity.class)
                .putExtra("id", m).putExtra("data", bean).putExtra("isScroll", true));
        type(R.id.edit_comment, "追更");
        click(R.id.btn_commit_comment);
        // The new comment is row 0, so the author's comment moves to row 1, where the reply is
        // posted through the dialog.
        assertEquals("追更", text(item(R.id.recycler_comment, 0), R.id.tv_content));
        menu(item(R.id.recycler_comment, 1)).findViewById(R.id.reback).performClick();
        type(android.R.id.edit, "谢谢");
        click(android.R.id.button1);
        JsonArray all = comments(me, m);
        assertEquals("追更", all.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("谢谢", all.get(1).getAsJsonObject().getAsJsonArray("childCommentVO").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** Rules: who may delete (comment's, thread's or moment's author only; a thread goes with its comment),
     *  and a comment on a moment deleted meanwhile is refused with the server's message. */
    @Test
    public void commentRules() throws Exception {
        JsonObject author = register(phone()), other = register(phone()), me = register(phone());
        long m = moment(author, "规则");
        long c = comment(other, m, "一楼", 0);
        // r is the author's reply. A further reply from me follows, so the thread holds two
        // replies.
        long r = comment(author, m, "作者回复", c);
        comment(me, m, "路人回复", c);
        // Code 2 is the server refusing me's attempt to delete the author's reply, since me wrote
        // neither that reply, the thread nor the moment.
        assertEquals(2, call("moment/deleteComment", sid(me), map("id", r)).get("code").getAsInt());
        // Other wrote c, so other owns the thread and may delete the replies in it.
        loginAs(other);
        detail(m);
        openThread();
        // Newest first: row 0 is me's reply and row 1 is the author's reply.
        View menu = menu(item(R.id.recycler_comment, 1));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.delete).getVisibility());
        menu.findViewById(R.id.delete).performClick();
        click(R.id.sure);
        assertEquals(1, call("moment/getSecondaryComments", sid(me), map("parent_id", c)).getAsJsonArray("data").size());
        menu(item(R.id.recycler_comment, 0)).findViewById(R.id.delete).performClick();
        click(R.id.sure);
        // With both replies deleted, the thread list is empty.
        assertEquals(0, ((RecyclerView) view(R.id.recycler_comment)).getAdapter().getItemCount());
        comment(me, m, "再回复", c);
        // Deleting c as the moment's author succeeds with code 0, and removes c together with the
        // reply added just before.
        assertEquals(0, call("moment/deleteComment", sid(author), map("id", c)).get("code").getAsInt());
        assertEquals(0, comments(me, m).size());
        assertEquals(0, call("moment/getSecondaryComments", sid(me), map("parent_id", c)).getAsJsonArray("data").size());
        loginAs(me);
        detail(m);
        // The moment is deleted on the server while me's detail screen is still open, so the next
        // send is refused.
        call("moment/deleteMoment", sid(author), map("moment_ids", java.util.Collections.singletonList(m)));
        type(R.id.edit_comment, "还在吗");
        click(R.id.btn_commit_comment);
        assertEquals(string(R.string.post_do_not_exist), toast());
    }
}
