/*
 * Runs process-wide setup when the app starts. It keeps the application Context in a static field
 * for getContext, initializes the utility library so SPUtils can be used, and loads the saved
 * video autoplay flag into a static field. It then registers custom message parsing, the link
 * message view and the input-panel actions with the NIM UIKit, and installs the Glide-based loader
 * for image preview. Steps inside onCreate run in a fixed order because the SPUtils read depends
 * on Utils.init having run.
 */
package com.calveno.roboapp;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.calveno.roboapp.ui.GlideZoomImageloader;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.FileAction;
import com.netease.nim.uikit.customize.CustomAttachParser;
import com.netease.nim.uikit.customize.LinkAction;
import com.netease.nim.uikit.customize.LinkAttachment;
import com.netease.nim.uikit.customize.MsgViewHolderLink;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.previewlibrary.ZoomMediaLoader;

/**
 * 应用入口：初始化工具类、云信 UIKit 的自定义消息与会话按钮、图片预览
 */
public class RoboApplication extends Application {

    /**
     * Set once in onCreate, so getContext returns null if it is called before the Application has
     * been created.
     */
    private static Context context;
    /**
     * 视频是否自动播放，设置页修改时同步写入 SP "videoIsAutoPlay"
     */
    public static boolean videoIsAutoPlay;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Must run before the SPUtils read on the next line.
        Utils.init(this);
        // getBoolean without a default gives false when the key has never been written, so
        // autoplay starts off on a fresh install.
        videoIsAutoPlay = SPUtils.getInstance().getBoolean("videoIsAutoPlay");
        initNim();
        //图片预览
        ZoomMediaLoader.getInstance().init(new GlideZoomImageloader());
    }

    /**
     * 云信：自定义附件解析、链接消息的显示、会话输入面板的文件和链接按钮
     */
    private void initNim() {
        // The parser turns incoming custom attachments into objects such as LinkAttachment; the
        // view holder registered next then renders those link messages in the chat list.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(LinkAttachment.class, MsgViewHolderLink.class);
        // 单聊可发文件和链接卡片（要玩具），群聊只发文件
        SessionCustomization p2p = new SessionCustomization();
        p2p.actions.add(new FileAction());
        p2p.actions.add(new LinkAction());
        // Each SessionCustomization holds its own actions list, so the team session gets a
        // separate instance carrying only the file action.
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        SessionCustomization team = new SessionCustomization();
        team.actions.add(new FileAction());
        NimUIKit.setCommonTeamSessionCustomization(team);
    }

    public static Context getContext() {
        return context;
    }
}
