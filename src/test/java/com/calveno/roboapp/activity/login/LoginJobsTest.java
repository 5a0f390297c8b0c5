/*
 * Robolectric test of the plainest login path: a phone account made with register(), then a code
 * requested on LoginActivity and entered there to reach MainActivity.
 */
package com.calveno.roboapp.activity.login;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class LoginJobsTest extends AppTest {

    /** A registered phone gets a code from the server and logs in with it. */
    @Test
    public void logInWithPhoneCode() throws Exception {
        String phone = phone();
        JsonObject user = register(phone);
        start(LoginActivity.class);
        type(R.id.edit_phone, phone);
        // The tap makes the screen request a code, so lastCode is read only after it.
        click(R.id.tv_verification_code);
        type(R.id.edit_code, server.lastCode(phone));
        click(R.id.btn_login);
        follow(MainActivity.class);
        // -1 is the default when no userId is stored, so a match shows this login wrote it.
        assertEquals(user.get("id").getAsLong(), SPUtils.getInstance().getLong("userId", -1));
    }
}
