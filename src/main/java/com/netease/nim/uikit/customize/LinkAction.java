/*
 * Session action that, when tapped, builds a LinkAttachment with a fixed title, description and
 * image address and sends it to the current conversation as a custom message.
 */
package com.netease.nim.uikit.customize;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class LinkAction extends BaseAction {
    public LinkAction() {
        // The icon comes from the uikit R class and the label string from the app's R class.
        super(R.drawable.nim_team_admin_icon,  com.calveno.roboapp.R.string.latest_commit);
    }

    @Override
    public void onClick() {
        LinkAttachment attachment = new LinkAttachment();
        attachment.setTitle("某某某要个东西");
        attachment.setDescribe("给不给给不给给不给");
        attachment.setImageUrl("http://203.0.113.10:8086/app/file/600760135442235392/img/2019/07/601000738750988288.jpeg");

        // The third argument is the message's text content, built from a fixed prefix followed by
        // the attachment title.
        IMMessage message = MessageBuilder.createCustomMessage(
                getAccount(),
                getSessionType(),
                "图文链接：" + attachment.getTitle(), attachment
        );

        message.setAttachment(attachment);
        sendMessage(message);
    }
}
