/*
 * Sends a user-chosen file as a chat message from the input panel. A click opens the file browser
 * for a result. When a result with request code 3 comes back, the returned path is wrapped in a
 * File and built into a file message for the current account and session type, named after the
 * file.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.business.file.browser.FileBrowserActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.calveno.roboapp.R;

import java.io.File;

/**
 * 文件选择器
 */

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.mipmap.file_icon, R.string.input_panel_file);
    }


    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            String path = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(path);
            IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(message);
        }
    }
}
