/*
 * Robolectric tests that drive the login, registration and password screens through their views
 * and then check the outcome against the test server's API. Each test sets up accounts with call()
 * or register(), opens a screen with start(), enters text and taps with type() and click(), and
 * moves to the next screen with follow(). Codes come from server.lastCode after a screen has asked
 * for one. A login counts as done when MainActivity follows and the userId stored in SPUtils
 * equals the server's id; that lookup falls back to -1 when nothing is stored. wrong() builds a
 * code that can never match the real one.
 */
package com.calveno.roboapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.AppTest;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.singleton.UserManager;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs that start at the login screen. */
public class AccountJobsTest extends AppTest {

    /** An account registered by e-mail logs in with a code sent to that address. */
    @Test
    public void logInWithEmailCode() throws Exception {
        // The address is built from a phone() value, so it is as distinct as phone() is; the "r"
        // prefix in the e-mail registration test keeps those addresses apart from these.
        String email = "e" + phone() + "@robo.example";
        call("users/getVerificationCode", null, map("email", email));
        // The account is made through the API before any screen opens, so the login screen meets
        // an address that is already registered; its id is kept for the final userId check.
        JsonObject user = call("users/registerUserByCode", null, map("email", email, "email_code", server.lastCode(email))).getAsJsonObject("data");
        start(LoginActivity.class);
        type(R.id.edit_phone, email);
        // The tap makes the screen ask for a new code, so lastCode is read again afterwards
        // instead of reusing the one spent on registration.
        click(R.id.tv_verification_code);
        assertEquals(string(R.string.send_success), toast());
        type(R.id.edit_code, server.lastCode(email));
        click(R.id.btn_login);
        follow(MainActivity.class);
        // SPUtils returns -1 when userId is absent, so equality with the server's id shows the
        // login wrote it.
        assertEquals(user.get("id").getAsLong(), SPUtils.getInstance().getLong("userId", -1));
    }

    /** A malformed number and a wrong code are refused; a number not registered is offered registration. */
    @Test
    public void codeLoginRefusals() throws Exception {
        String phone = phone();
        register(phone);
        LoginActivity login = start(LoginActivity.class);
        // A five-digit string stands for a malformed number here and must draw please_right_phone.
        type(R.id.edit_phone, "12345");
        click(R.id.tv_verification_code);
        assertEquals(string(R.string.please_right_phone), toast());
        type(R.id.edit_phone, phone);
        click(R.id.tv_verification_code);
        // wrong() returns a code that differs from the one just issued, so btn_login must fail
        // with verification_code_error while the screen stays open.
        type(R.id.edit_code, wrong(server.lastCode(phone)));
        click(R.id.btn_login);
        assertEquals(string(R.string.verification_code_error), toast());
        assertFalse(login.isFinishing());

        // A fresh screen with a fresh phone() number that was never registered: the code tap shows
        // a dialog asking the user to register, and its sure button must lead to RegisterActivity.
        start(LoginActivity.class);
        type(R.id.edit_phone, phone());
        click(R.id.tv_verification_code);
        assertEquals(string(R.string.not_already_register_to_login), text(R.id.title));
        click(R.id.sure);
        follow(RegisterActivity.class);
    }

    /** A phone account with a password logs in by password; a wrong one is refused. */
    @Test
    public void logInWithPassword() throws Exception {
        String phone = phone();
        JsonObject user = register(phone);
        // The password is set through the API with the new user's sessionId, so the account has a
        // known password before the UI is used.
        call("users/updateUserPassword", user.get("sessionId").getAsString(), map("id", user.get("id"), "user_pass", "robo-pass1"));
        start(LoginActivity.class);
        // Switches to the name-and-password form, whose edit_email field takes the phone number
        // here.
        click(R.id.linear_name_password_login);
        type(R.id.edit_email, phone);
        // A different password is tried first to see the refusal toast; the right one then logs
        // in.
        type(R.id.edit_password, "robo-pass2");
        click(R.id.btn_login);
        assertEquals(string(R.string.error_password_wrong), toast());
        type(R.id.edit_password, "robo-pass1");
        click(R.id.btn_login);
        follow(MainActivity.class);
        assertEquals(user.get("id").getAsLong(), SPUtils.getInstance().getLong("userId", -1));
    }

    /** A QQ account already bound to a user logs straight in. */
    @Test
    public void logInWithQQ() throws Exception {
        String phone = phone(), openid = "qq_" + phone;
        // commit() writes synchronously, so the openid is stored under the key QQ before the tap;
        // the same value is then bound as the user's rt_qq_token, and the QQ tap must land on that
        // user.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharesdk_accounts", Context.MODE_PRIVATE).edit().putString("QQ", openid).commit();
        JsonObject user = register(phone);
        call("users/updateUserInfo", user.get("sessionId").getAsString(), map("id", user.get("id"), "rt_qq_token", openid));
        start(LoginActivity.class);
        click(R.id.img_qq);
        follow(MainActivity.class);
        assertEquals(user.get("id").getAsLong(), SPUtils.getInstance().getLong("userId", -1));
    }

    /** A WeChat sign-in the server doesn't know goes on to bind a phone, which makes the account. */
    @Test
    public void newWechatAccountBindsPhone() throws Exception {
        start(LoginActivity.class);
        // No WeChat identity is prepared, so the app must open RegisterActivity to bind a phone.
        click(R.id.img_wx);
        RegisterActivity register = follow(RegisterActivity.class);
        Intent in = register.getIntent();
        // The intent marks the binding with type 1 and names the token field rt_wx_token; its
        // token extra is used below to log in through the API.
        assertEquals(1, in.getIntExtra("type", -1));
        assertEquals("rt_wx_token", in.getStringExtra("stringToken"));
        String phone = phone();
        type(R.id.edit_phone, phone);
        // Tapping next before any code has been sent must give null_code.
        click(R.id.relative_right);
        assertEquals(string(R.string.null_code), toast());
        click(R.id.linear_send_code);
        String code = server.lastCode(phone);
        // Every occurrence of the first digit is swapped, to '2' if it is '1' and to '1'
        // otherwise, so the result always differs; for example "135791" becomes "235792".
        type(R.id.edit_code, code.replace(code.charAt(0), code.charAt(0) == '1' ? '2' : '1'));
        click(R.id.relative_right);
        assertEquals(string(R.string.verification_code_error), toast());
        type(R.id.edit_code, code);
        click(R.id.relative_right);
        follow(MainActivity.class);
        // Logging in by the WeChat token through the API shows the server now ties it to the bound
        // phone, with display name Wechat, and to the userId the app stored.
        JsonObject again = call("users/loginByToken", null, map("rt_wx_token", in.getStringExtra("token"))).getAsJsonObject("data");
        assertEquals(phone, again.get("rt_mobile_number").getAsString());
        assertEquals("Wechat", again.get("display_name").getAsString());
        assertEquals(again.get("id").getAsLong(), SPUtils.getInstance().getLong("userId", -1));
    }

    /** A new phone registers with a code and an inviter's code; the inviter is credited. */
    @Test
    public void registerWithCode() throws Exception {
        JsonObject inviter = register(phone());
        start(LoginActivity.class);
        click(R.id.to_register);
        follow(RegisterActivity.class);
        String phone = phone();
        type(R.id.edit_phone, phone);
        click(R.id.linear_send_code);
        assertEquals(string(R.string.send_success), toast());
        type(R.id.edit_code, server.lastCode(phone));
        // The inviter's invitation code goes in with the new number; once registration is done,
        // the inviter's score must read 10.
        type(R.id.edit_invite_code, inviter.get("invitation").getAsString());
        click(R.id.relative_right);
        follow(MainActivity.class);
        assertEquals(phone, UserManager.getSingleton().getUserinfoEntity().getRt_mobile_number());
        String sid = inviter.get("sessionId").getAsString();
        // The score is fetched with the inviter's own session; 10 matches the +10 invitation row
        // checked in the points history test.
        assertEquals(10, call("users/getUserInfo", sid, map("id", inviter.get("id"))).getAsJsonObject("data").get("score").getAsInt());
    }

    /** E-mail registration; an address already registered is sent to the login screen. */
    @Test
    public void registerByEmailAndRegisteredAddress() throws Exception {
        String email = "r" + phone() + "@robo.example";
        start(RegisterActivity.class);
        // btn_email_register switches the form to e-mail, so edit_email and the code both refer to
        // that address.
        click(R.id.btn_email_register);
        type(R.id.edit_email, email);
        click(R.id.linear_send_code);
        type(R.id.edit_code, wrong(server.lastCode(email)));
        click(R.id.relative_right);
        assertEquals(string(R.string.verification_code_error), toast());
        type(R.id.edit_code, server.lastCode(email));
        click(R.id.relative_right);
        follow(MainActivity.class);
        assertEquals(email, UserManager.getSingleton().getUserinfoEntity().getUser_email());

        // A second registration with the now-registered address must show the
        // already_register_email_to_login dialog, whose sure button opens LoginActivity.
        start(RegisterActivity.class);
        click(R.id.btn_email_register);
        type(R.id.edit_email, email);
        click(R.id.linear_send_code);
        assertEquals(string(R.string.already_register_email_to_login), text(R.id.title));
        click(R.id.sure);
        follow(LoginActivity.class);
    }

    /** The user agreement opens at the address the server gives. */
    @Test
    public void readAgreement() {
        start(LoginActivity.class);
        click(R.id.tv_user_agreement);
        WebviewActivity web = follow(WebviewActivity.class);
        // The expected address is the server's base URL with page/protocol appended; the shadow
        // WebView reports the last URL it loaded.
        assertEquals(server.url() + "page/protocol", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A forgotten password is set again after a code, and then logs in. */
    @Test
    public void forgotPassword() throws Exception {
        String phone = phone();
        JsonObject user = register(phone);
        start(LoginActivity.class);
        click(R.id.linear_name_password_login);
        // tv_password is on the password form, so that form is opened first.
        click(R.id.tv_password);
        follow(ForgetPasswordActivity.class);
        type(R.id.edit_input, phone);
        click(R.id.linear_send_code);
        type(R.id.edit_code, server.lastCode(phone));
        click(R.id.relative_right);
        follow(ResetPasswordActivity.class);
        type(R.id.edit_password, "new-pass9");
        type(R.id.edit_two_password, "new-pass9");
        click(R.id.btn_finish);
        follow(MainActivity.class);
        assertEquals(user.get("id").getAsLong(), SPUtils.getInstance().getLong("userId", -1));
        // A direct API login with the new password must return code 0, which shows the server kept
        // the new password.
        assertEquals(0, call("users/login", null, map("rt_mobile_phone", phone, "user_pass", "new-pass9")).get("code").getAsInt());
    }

    /** A reset from the account screen takes only the user's own number and checks the two entries. */
    @Test
    public void resetPasswordRules() throws Exception {
        String phone = phone();
        JsonObject user = register(phone);
        loginAs(user);
        // is_reset set to true opens the screen for the logged-in user, where only that user's own
        // number is accepted.
        start(ForgetPasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("is_reset", true));
        // A different number from phone() must draw the own-number toast.
        type(R.id.edit_input, phone());
        click(R.id.linear_send_code);
        assertEquals("请输入您本人的手机号或邮箱", toast());
        type(R.id.edit_input, phone);
        click(R.id.linear_send_code);
        type(R.id.edit_code, server.lastCode(phone));
        click(R.id.relative_right);
        ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
        // A five-character password is refused while the six-character one below is accepted; two
        // entries that differ give password_not_same.
        type(R.id.edit_password, "abc12");
        type(R.id.edit_two_password, "abc12");
        click(R.id.btn_finish);
        assertEquals(string(R.string.please_input_correct_password), toast());
        type(R.id.edit_password, "abc123");
        type(R.id.edit_two_password, "abc124");
        click(R.id.btn_finish);
        assertEquals(string(R.string.password_not_same), toast());
        type(R.id.edit_two_password, "abc123");
        click(R.id.btn_finish);
        assertEquals(string(R.string.reset_password_success), toast());
        // On success the reset screen finishes itself instead of opening MainActivity as the
        // forgotten-password path does.
        assertTrue(reset.isFinishing());
        assertEquals(0, call("users/login", null, map("rt_mobile_phone", phone, "user_pass", "abc123")).get("code").getAsInt());
    }

    /** A session the server rejects returns to the login screen and forgets the user; two backs there exit. */
    @Test
    public void sessionExpiryAndExit() throws Exception {
        loginAs(register(phone()));
        // Replacing the stored sessionId makes the server reject the session when MainActivity
        // loads.
        SPUtils.getInstance().put("sessionId", "expired");
        MainActivity main = start(MainActivity.class);
        follow(LoginActivity.class);
        assertTrue(ShadowToast.showedToast(string(R.string.relogin_tip)));
        // userId falls back to -1, showing the stored user was cleared.
        assertEquals(-1, SPUtils.getInstance().getLong("userId", -1));
        assertTrue(main.isFinishing());

        LoginActivity login = (LoginActivity) top();
        // The first back press only shows exit_app and keeps the screen; the second finishes it
        // once idle() runs the pending work.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.exit_app), toast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(login.isFinishing());
    }

    /**
     * Returns "000000" unless the code is exactly that, in which case it returns "000001", so the
     * result never equals the code; for example "482913" gives "000000".
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "000001" : "000000";
    }
}
