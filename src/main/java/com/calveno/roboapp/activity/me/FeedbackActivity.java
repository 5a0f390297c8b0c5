/*
 * Collects a free-text comment and optional contact info and posts them with the user id to the
 * support endpoint. Edits in the detail field update an "n/200" counter. The back image and the
 * submit button both call onViewClicked, which switches on the view id; ButterKnife.bind wires all
 * of this. On success a toast appears and the screen closes a second later, and on a network
 * failure a failure toast appears.
 */
package com.calveno.roboapp.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.SupportApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

    ImageView imgBack;
    TextView tvTitle;
    EditText editorDetail;
    TextView fontCount;
    EditText contact;
    Button submit;
    SupportApi supportApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_feedback);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.feedback);
        supportApi =  RetrofitClient.getInstance(this).create(SupportApi.class);
    }


    /**
     * Called after each edit and shows the current length against 200; for example, 37 characters
     * gives "37/200". It only displays the count and does not trim longer text.
     */
    public void editTextDetailChange(Editable s) {

        int length = s.length();
        fontCount.setText( length+ "/200");

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.submit:
                String detal = editorDetail.getText().toString();
                // Only an empty detail is rejected, so whitespace-only text is still sent; contact
                // may be empty and is sent as "".
                if(detal.length() == 0){
                    Toast.makeText(this, R.string.please_input, Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap map = new HashMap<>();
                map.put("uid",getUserId_2());
                map.put("comment",detal);
                map.put("contact_info",contact.getText().toString());

                supportApi.userFeedback(map).enqueue(new Callback<CodeBean>() {
                    @Override
                    public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                        // A null body or a non-zero code leaves the screen open with no message.
                        if(response.body() != null && response.body().getCode() == 0){
                            Toast.makeText(FeedbackActivity.this, R.string.submit_success, Toast.LENGTH_SHORT).show();
                            // The 1000 ms delay lets the success toast show before the screen
                            // closes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FeedbackActivity.this.finish();
                                }
                            },1000);

                        }
                    }

                    @Override
                    public void onFailure(Call<CodeBean> call, Throwable t) {
                        Toast.makeText(FeedbackActivity.this, R.string.action_failed, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
