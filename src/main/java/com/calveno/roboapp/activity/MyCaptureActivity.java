/*
 * Shows the QR scan screen without opening a camera. It sets the title, fills the scan frame with
 * centered white text saying no camera is available, and on back finishes with RESULT_CANCELED and
 * no data Intent.
 */
package com.calveno.roboapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;

/**
 * 扫描二维码。调用方读 "result_type"：1 成功并带 "result_string"，2 解析失败。
 * 这里没有相机，扫码框里只显示"没有可用的相机"；返回键以 RESULT_CANCELED 结束，结果由宿主代答。
 */
public class MyCaptureActivity extends BaseActivity {

    ImageView imgBack;
    TextView tvTitle;
    FrameLayout flZxingContainer;//扫码框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_capture);
        ButterKnife.bind(this);
        tvTitle.setText("扫一扫");
        TextView tip = new TextView(this);
        tip.setText("没有可用的相机");
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions makes the text fill the whole frame, so CENTER gravity
        // puts it in the middle of the scan area.
        flZxingContainer.addView(tip, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void onViewClicked() {
        // No result Intent is attached, so the caller receives null data along with
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }
}
