/*
 * Activity that, when created, only sets activity_serial_list as its content view and defines no
 * behavior of its own.
 */
package com.calveno.roboapp.activity.circle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calveno.roboapp.R;

public class SerialListActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_serial_list);
  }
}
