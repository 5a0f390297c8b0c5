// Stand-in for XRichText (com.sendtion.xrichtext), which no registry here serves: a scrolling
// editor made of text blocks (EditText, android.R.id.edit) and image blocks (the picture,
// android.R.id.icon, with a delete button, android.R.id.closeButton).
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {

    public interface OnRtImageClickListener {
        void onRtImageClick(String imagePath);
    }

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    /** One block: inputStr for text, imagePath for an image; the other is null. */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    private final LinearLayout allLayout;
    /** The text block last focused or added; images go in after it. */
    private EditText lastFocusEdit;
    private OnRtImageClickListener onRtImageClickListener;
    private OnRtImageDeleteListener onRtImageDeleteListener;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addEditTextAtIndex(0, "");
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        onRtImageClickListener = listener;
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        onRtImageDeleteListener = listener;
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    /** The index just past the last block. */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText edit = new EditText(getContext());
        edit.setId(android.R.id.edit);
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP);
        edit.setText(text);
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = (EditText) v;
                }
            }
        });
        allLayout.addView(edit, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastFocusEdit = edit;
    }

    /**
     * Puts the picture (or a video's frame) at imagePath after the current text block, width
     * pixels wide (the full width when 0), and a text block after it if none follows.
     */
    public void insertImage(final String imagePath, int width) {
        int index = lastFocusEdit == null ? -1 : allLayout.indexOfChild(lastFocusEdit);
        index = index < 0 ? allLayout.getChildCount() : index + 1;
        final FrameLayout block = new FrameLayout(getContext());
        block.setTag(imagePath);
        ImageView image = new ImageView(getContext());
        image.setId(android.R.id.icon);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_START);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRtImageClickListener != null) {
                    onRtImageClickListener.onRtImageClick(imagePath);
                }
            }
        });
        block.addView(image, new FrameLayout.LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(getContext());
        delete.setId(android.R.id.closeButton);
        delete.setText("×");
        delete.setTextSize(20);
        delete.setTextColor(0xffffffff);
        delete.setBackgroundColor(0x99000000);
        delete.setPadding(16, 0, 16, 0);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 监听先收到路径，此时图片还在 getImagePaths() 里
                if (onRtImageDeleteListener != null) {
                    onRtImageDeleteListener.onRtImageDelete(imagePath);
                }
                allLayout.removeView(block);
            }
        });
        block.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        allLayout.addView(block, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(imagePath).into(image);
        if (!(allLayout.getChildAt(index + 1) instanceof EditText)) {
            addEditTextAtIndex(index + 1, "");
        } else {
            lastFocusEdit = (EditText) allLayout.getChildAt(index + 1);
        }
    }

    /** The paths of the image blocks, in order. */
    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (!(child instanceof EditText)) {
                paths.add((String) child.getTag());
            }
        }
        return paths;
    }

    /** Every block in order. */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                data.imagePath = (String) child.getTag();
            }
            list.add(data);
        }
        return list;
    }
}
