/*
 * Shows a centered card that invites the user to join a group chat. The card holds a group image,
 * name, source circle, description, a grid of member avatars and an add button. The constructor
 * inflates the layout, binds the view fields through ButterKnife, sizes the window and wires the
 * close icon. Callers then fill the content through setters that each return the dialog, so the
 * calls can be chained before show(). The add action goes to a listener the caller supplies.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.circle.MemberAvatarAdapter;
import com.calveno.roboapp.ui.QMUIRadiusImageView;

import java.util.List;

//添加群聊对话框
public class DialogAddGroupChat extends Dialog {
    /**
     * These are package-visible so DialogAddGroupChat_ViewBinding can assign them. They stay null
     * until ButterKnife.bind runs in initView.
     */
    ImageView imgClose;
    QMUIRadiusImageView qmuiImgGroup;
    TextView tvGroupName;
    TextView tvFromCircle;
    TextView tvGroupDescription;
    RecyclerView recyclerAvatar;
    Button btnAddGroup;

    private Context context;
    private Display display;
    private LayoutInflater inflater;
    private View view;


    public DialogAddGroupChat(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        inflater = LayoutInflater.from(context);

        // The default display is kept only so initView can size the window from the screen width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.dialog_add_group, null);

        setContentView(view);

        // Binding must come after setContentView and before any field is used. Without it imgClose
        // is still null and the listener line below throws.
        ButterKnife.bind(this, view);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.gravity = Gravity.CENTER;
        // The width is 80% of the display width, truncated to an int. For example, a 1080 px
        // screen gives 864 px.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.alpha = 1.0f;

        dialogWindow.setAttributes(lp);

        // Touching outside the card does not dismiss it, so the close icon is the on-screen way
        // out.
        this.setCanceledOnTouchOutside(false);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogAddGroupChat.this.dismiss();
            }
        });

    }

    //设置群头像
    public DialogAddGroupChat setQmuiImg(String url) {
        // If loading fails, Glide shows the default image. dontAnimate skips the transition and
        // centerCrop fills the rounded view.
        Glide.with(context).load(url).apply(new RequestOptions().dontAnimate().centerCrop().error(R.mipmap.default_image)).into(qmuiImgGroup);
        return this;
    }

    //设置群名称
    public DialogAddGroupChat setGroupName(String title) {
        tvGroupName.setText(title);
        return this;
    }


    //设置群成员头像
    public DialogAddGroupChat setRecycler(List<String> stringList) {
        // A null list leaves the grid untouched, along with any adapter set by an earlier call.
        if (stringList != null) {
            // The grid has 6 columns, so the 12-avatar cap below fills exactly two rows.
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2 * 3);
            recyclerAvatar.setLayoutManager(mLayoutManager);
            MemberAvatarAdapter adapter;
            // Lists longer than 12 are cut to their first 12 entries through a subList view. For
            // example, 20 members show entries 0 to 11, and 12 or fewer are passed whole.
            if (stringList.size() > 12) {
                adapter = new MemberAvatarAdapter(R.layout.item_group_member_avatar, stringList.subList(0, 12));
            } else {
                adapter = new MemberAvatarAdapter(R.layout.item_group_member_avatar, stringList);
            }
            recyclerAvatar.setAdapter(adapter);
        }

        return this;
    }


    //设置来源圈子
    public DialogAddGroupChat setCircleName(String title) {
        // The text is the localized label, a colon, three spaces and the name, as in "label:
        // name".
        tvFromCircle.setText(context.getResources().getString(R.string.from_circle) + ":   "+title);
        return this;
    }

    //设置群简介
    public DialogAddGroupChat setGroupDescription(String title) {
        tvGroupDescription.setText(title);
        return this;
    }

    //添加群聊
    public DialogAddGroupChat setOnclickAdd(final View.OnClickListener listener) {
        // The caller's listener is called with no null check, and the dialog stays open unless
        // that listener dismisses it.
        btnAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

}
