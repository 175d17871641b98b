/*
 * Drives the settings screens, the password change and the password-reset flow through Robolectric
 * against the StubServer that AppTestCase runs. Each test clicks a view, takes the intent the
 * screen started and builds the next screen with next(). It then checks toasts, view texts and the
 * StubServer state. Replies arrive on other threads, so any step that waits for the server goes
 * through waitFor or waitForToast. The server is reloaded before each test because tests change
 * passwords, bells and feedback.
 */
package com.welbelix.shopass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.AireMangerActivity_;
import com.welbelix.shopass.activity.ChangePWActivity_;
import com.welbelix.shopass.activity.FeedbackActivity_;
import com.welbelix.shopass.activity.FindPassWordActivity_;
import com.welbelix.shopass.activity.FindPassWordSuessfulySctivity_;
import com.welbelix.shopass.activity.LoginActivity_;
import com.welbelix.shopass.activity.MessageSettingActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.PosBindActivity_;
import com.welbelix.shopass.activity.PrintSetActivity_;
import com.welbelix.shopass.activity.ServerPassWord_;
import com.welbelix.shopass.activity.ServerUnderPassWordActivity_;
import com.welbelix.shopass.activity.SetActivity_;
import com.welbelix.shopass.activity.SetPassWordActivity_;
import com.welbelix.shopass.activity.SetRepeatRingActivity_;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.mqtt.MqttContentServer;
import com.welbelix.shopass.until.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tile (设置) and the screens it opens; the forgotten password from the login screen. */
public class AccountSettingsTest extends AppTestCase {

    @Before
    public void freshAccounts() throws Exception {
        // Restarting reloads the data, so a password or bell changed by one test never leaks into
        // another, whatever order JUnit picks.
        freshServer();
    }

    /** Logs in and opens the settings tile, always the grid's last. */
    static SetActivity_ settings(ActivityController<NewMainActivity_> home) {
        GridView grid = home.get().findViewById(R.id.gridView);
        // text of the last tile's label view, built from the grid's own adapter.
        assertEquals("设置", ((TextView) grid.getAdapter().getView(grid.getCount() - 1, null, grid).findViewById(R.id.tvName)).getText().toString());
        grid.performItemClick(null, grid.getCount() - 1, 0);
        // Peeking leaves the intent queued, so next() can still take it; request code 100 shows
        // the tile starts settings for a result.
        assertEquals(100, shadowOf(home.get()).peekNextStartedActivityForResult().requestCode);
        return next(home.get(), SetActivity_.class);
    }

    static SetActivity_ settings(String phone, String password) throws Exception {
        // setup runs the home screen through its lifecycle on the intent the login screen started.
        return settings(Robolectric.buildActivity(NewMainActivity_.class, logInAndWait(phone, password)).setup());
    }

    /** The screen a tap on this row of the settings screen starts. */
    static String opens(Activity set, int row) {
        set.findViewById(row).performClick();
        // Taking the intent removes it from the queue, so consecutive calls each see the screen
        // their own row started; that screen is not built.
        return shadowOf(set).getNextStartedActivity().getComponent().getClassName();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) throws Exception {
        // The toast comes only after a server reply, so the main looper is idled until the latest
        // toast has this text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The account, the printer link, each entry's screen, and logging out to the login screen with the push service stopped. */
    @Test
    public void settingsShowTheAccountOpenEachEntryAndLogOut() throws Exception {
        ActivityController<NewMainActivity_> home = Robolectric.buildActivity(NewMainActivity_.class, logInAndWait("13900000003", "888888")).setup();
        SetActivity_ set = settings(home);
        // text() puts "|" after each non-empty visible TextView, hence the trailing bars.
        assertEquals("账户管理|", text(set.findViewById(R.id.txtHeadline)));
        assertEquals("账号: 13900000003|蓝牙未连接|", text(set.findViewById(R.id.tvAccount)) + text(set.findViewById(R.id.tvBlName)));
        // With the default data only the air manager row shows; waitersPasswordsAreSaved sets the
        // data that shows the others.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.GONE), Arrays.asList(set.findViewById(R.id.layoutAirManger).getVisibility(),
                set.findViewById(R.id.layoutPos).getVisibility(), set.findViewById(R.id.layoutServerPassword).getVisibility(),
                set.findViewById(R.id.layoutUnderOrderPassword).getVisibility()));
        assertEquals(PrintSetActivity_.class.getName(), opens(set, R.id.layoutPrint));
        assertEquals(ChangePWActivity_.class.getName(), opens(set, R.id.layoutPassword));
        assertEquals(AireMangerActivity_.class.getName(), opens(set, R.id.layoutAirManger));
        assertEquals(FeedbackActivity_.class.getName(), opens(set, R.id.layoutFeedBack));
        assertEquals(MessageSettingActivity_.class.getName(), opens(set, R.id.layoutMessageCall));

        set.findViewById(R.id.btnLogout).performClick();
        // Logging out asks for confirmation in a dialog; press finds the button by its label on
        // the latest dialog.
        press("确定");
        assertTrue(set.isFinishing());
        Intent exit = shadowOf(set).getNextStartedActivity();
        assertEquals(NewMainActivity_.class.getName(), exit.getComponent().getClassName());
        // Delivers the settings screen's intent to the existing home screen, which then finishes,
        // stops MqttContentServer and starts the login screen.
        home.newIntent(exit);
        assertTrue(home.get().isFinishing());
        assertEquals(MqttContentServer.class.getName(), shadowOf(home.get()).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity_.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Old, new and repeat: the stand-in then takes only the new password. */
    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        SetActivity_ set = settings("13800000002", "654321");
        set.findViewById(R.id.layoutPassword).performClick();
        ChangePWActivity_ change = next(set, ChangePWActivity_.class);
        type(change, R.id.et_oldpw, "654321");
        type(change, R.id.et_newpw, "abc123");
        type(change, R.id.et_confirmpw, "abc123");
        change.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes only once the server has accepted the change, so finishing marks the
        // reply.
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // logIn does not wait for a screen; a refused login is seen through the wrong-password
        // toast.
        logIn("13800000002", "654321");
        waitForToast("密码错误");
        // logInAndWait returns the intent of the screen the login screen opened; the home screen
        // means the new password was accepted.
        assertEquals(NewMainActivity_.class.getName(), logInAndWait("13800000002", "abc123").getComponent().getClassName());
    }

    /** A short new password and a repeat that differs are stopped on the screen; a wrong old one by the stand-in. */
    @Test
    public void passwordChecks() throws Exception {
        SetActivity_ set = settings("13800000002", "654321");
        set.findViewById(R.id.layoutPassword).performClick();
        ChangePWActivity_ change = next(set, ChangePWActivity_.class);
        // Read before any attempt, so the last check proves none of the three attempts changed the
        // stored password.
        String before = StubServer.state().accountByPhone("13800000002").Password;
        type(change, R.id.et_oldpw, "654321");
        type(change, R.id.et_newpw, "abc12");
        type(change, R.id.et_confirmpw, "abc12");
        change.findViewById(R.id.btn_confirm).performClick();
        // Checked without waiting: a five-character password is refused by the screen itself
        // before any call.
        assertEquals("新密码长度不够", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_newpw, "abc123");
        type(change, R.id.et_confirmpw, "abc124");
        change.findViewById(R.id.btn_confirm).performClick();
        // A repeat that differs from the new password is also refused on the screen.
        assertEquals("重复旧密码不匹配", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_oldpw, "111111");
        type(change, R.id.et_confirmpw, "abc123");
        change.findViewById(R.id.btn_confirm).performClick();
        // Only the wrong old password reaches the server, so its toast needs waiting for.
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        assertEquals(before, StubServer.state().accountByPhone("13800000002").Password);
    }

    /** A code sent to the phone (read from the stand-in as the phone would), a new password, then back on the login screen logged in. */
    @Test
    public void forgottenPasswordIsSetAgainWithACode() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.edtAcount, "13800000002");
        login.findViewById(R.id.tvFoget).performClick();
        FindPassWordActivity_ find = next(login, FindPassWordActivity_.class);
        type(find, R.id.edtPhone, "13800000002");
        find.findViewById(R.id.btnCode).performClick();
        TextView btnCode = find.findViewById(R.id.btnCode);
        // The button's text switches to a countdown once the send has been handled, which marks
        // the reply.
        waitFor(() -> btnCode.getText().toString().startsWith("倒计时"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code the server stored for this phone is read from its state.
        String code = StubServer.state().Codes.get("13800000002");

        // Picks "0001" when the real code is "0000" and "0000" otherwise, so the typed code always
        // differs.
        type(find, R.id.edtCode, code.equals("0000") ? "0001" : "0000");
        find.findViewById(R.id.btnSure).performClick();
        waitForToast("验证码错误");
        // A wrong code must not start the reset screen.
        assertNull(shadowOf(find).peekNextStartedActivity());
        // Kept in a local so the waitFor lambda below can poll it.
        ShadowActivity found = shadowOf(find);
        type(find, R.id.edtCode, code);
        find.findViewById(R.id.btnSure).performClick();
        waitFor(() -> found.peekNextStartedActivity() != null);
        SetPassWordActivity_ reset = next(find, SetPassWordActivity_.class);
        // The reset screen's new-password field has the id edtPhone.
        type(reset, R.id.edtPhone, "xyz789");
        reset.findViewById(R.id.btnSure).performClick();
        ShadowActivity resetShadow = shadowOf(reset);
        waitFor(() -> resetShadow.peekNextStartedActivity() != null);
        FindPassWordSuessfulySctivity_ done = next(reset, FindPassWordSuessfulySctivity_.class);
        // The server keeps the MD5 of the password; the comparison ignores case so hex case
        // doesn't matter.
        assertTrue(StubServer.state().accountByPhone("13800000002").Password.equalsIgnoreCase(AppHelper.MD5("xyz789")));

        // The button finishes the done screen; each back() then hands a finished screen's result
        // to the screen that started it, back down to the login screen.
        done.findViewById(R.id.btnSure).performClick();
        back(reset, done);
        back(find, reset);
        back(login, find);
        ShadowActivity loginShadow = shadowOf(login);
        waitFor(() -> loginShadow.peekNextStartedActivity() != null);
        assertEquals(NewMainActivity_.class.getName(), loginShadow.getNextStartedActivity().getComponent().getClassName());
        // The login screen logged the account in itself: it opened the home screen and stored this
        // member's id.
        assertEquals("c0000000-0000-0000-0000-000000000002", AppContext.getInstance().getMemberUser().getId());
    }

    /** The waiters' order and pay passwords, shown when the restaurant asks for them, are kept by the stand-in; the terminal row shows once a merchant id is stored. */
    @Test
    public void waitersPasswordsAreSaved() throws Exception {
        // The flags must be set before logging in, as the configuration is handed out at login.
        config().addProperty("IsNeedOrderPwd", true);
        config().addProperty("IsNeedPayPwd", true);
        ActivityController<NewMainActivity_> home = Robolectric.buildActivity(NewMainActivity_.class, logInAndWait("13800000002", "654321")).setup();
        // Stored after login but before settings opens, so the terminal row is visible when
        // settings is built.
        AppContext.getInstance().setBillMID("898310000000001");
        SetActivity_ set = settings(home);
        // Unlike the default data, this setup hides the air manager row.
        assertEquals(View.GONE, set.findViewById(R.id.layoutAirManger).getVisibility());
        assertEquals(PosBindActivity_.class.getName(), opens(set, R.id.layoutPos));
        set.findViewById(R.id.layoutServerPassword).performClick();
        ServerPassWord_ order = next(set, ServerPassWord_.class);
        type(order, R.id.editPassWord, "1234");
        order.findViewById(R.id.tvOk).performClick();
        waitFor(order::isFinishing);
        set.findViewById(R.id.layoutUnderOrderPassword).performClick();
        ServerUnderPassWordActivity_ pay = next(set, ServerUnderPassWordActivity_.class);
        // The pay-password screen starts filled with "0000" before anything is typed.
        assertEquals("0000", ((TextView) pay.findViewById(R.id.editPassWord)).getText().toString());
        type(pay, R.id.editPassWord, "5678");
        pay.findViewById(R.id.tvOk).performClick();
        waitFor(pay::isFinishing);
        // Both passwords reached the server's configuration, one from each screen.
        assertEquals("1234|5678", config().get("OrderPwd").getAsString() + "|" + config().get("PayPwd").getAsString());
        // The order password also changed in the app's in-memory permissions.
        assertEquals("1234", AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getOrderPwd());
    }

    /** A message kind rung once is set to ring until stopped; the stand-in keeps it and the screen shows it again. */
    @Test
    public void messageRingIsKeptAndShownAgain() throws Exception {
        SetActivity_ set = settings("13800000002", "654321");
        set.findViewById(R.id.layoutMessageCall).performClick();
        MessageSettingActivity_ messages = next(set, MessageSettingActivity_.class);
        ListView list = messages.findViewById(R.id.listView);
        // The rows come from the server, so the test waits for all five.
        waitFor(() -> size(list) == 5);
        assertEquals(Arrays.asList("优惠券通知|一次响铃|", "排号通知|一次响铃|", "退单通知|一次响铃|", "新订单通知|无限响铃|", "呼叫服务通知|无限响铃|"), rows(list));
        // Position 1 is the second row, the one with the 排号通知 label.
        list.performItemClick(null, 1, 1);
        SetRepeatRingActivity_ ring = next(messages, SetRepeatRingActivity_.class);
        // Choosing the repeat option and confirming sends the setting; the screen finishes after
        // the reply.
        ring.findViewById(R.id.rlReaplt).performClick();
        ring.findViewById(R.id.rpOk).performClick();
        waitFor(ring::isFinishing);
        // Handing back the result makes the list show the new ring for that row.
        back(messages, ring);
        assertEquals("排号通知|无限响铃|", rows(list).get(1));
        State.Bell bell = StubServer.state().restaurant("e0000000-0000-0000-0000-000000000011").Bells.get(1);
        // BellType 1 in the server's state is what the repeating choice stores for the second
        // bell.
        assertEquals(1, bell.BellType);

        set.findViewById(R.id.layoutMessageCall).performClick();
        // A new screen loads the rows from the server again, so the row shows what the server
        // kept.
        ListView again = next(set, MessageSettingActivity_.class).findViewById(R.id.listView);
        waitFor(() -> size(again) == 5);
        assertEquals("排号通知|无限响铃|", rows(again).get(1));
    }

    /** An empty message is stopped; a picture from the gallery is uploaded, then the message is sent with it and kept by the stand-in. */
    @Test
    public void feedbackIsSentWithAPicture() throws Exception {
        // With storage mounted, the screen can name a file for the cropped picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetActivity_ set = settings("13800000002", "654321");
        set.findViewById(R.id.layoutFeedBack).performClick();
        FeedbackActivity_ feedback = next(set, FeedbackActivity_.class);
        feedback.findViewById(R.id.btnNext).performClick();
        // An empty message is refused before any upload or call.
        assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());

        GridView pictures = feedback.findViewById(R.id.gvImage);
        // The first picture cell opens a dialog that offers the gallery.
        pictures.performItemClick(null, 0, 0);
        press("相册");
        Intent chooser = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The screen starts a chooser; the wrapped intent in EXTRA_INTENT carries the EXTRA_OUTPUT
        // file the result must be written to.
        Uri crop = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The gallery crops the picked picture into the file the screen named.
        Files.copy(Paths.get("src/main/res/drawable/ic_launcher.png"), Paths.get(crop.getPath()));
        // The result has no data intent; the screen reads the picture from the file it named and
        // uploads it.
        shadowOf(feedback).receiveResult(chooser, Activity.RESULT_OK, null);
        waitForToast("上传成功");
        // The grid gains its cell only after the upload reply, which the toast marks.
        assertEquals(2, size(pictures));

        type(feedback, R.id.etMsg, "打印机缺纸时没有提示");
        feedback.findViewById(R.id.btnNext).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        State.Feedback sent = StubServer.state().Feedbacks.get(0);
        // Message, restaurant id and number of file paths are joined to check them in one
        // assertion.
        assertEquals("打印机缺纸时没有提示|e0000000-0000-0000-0000-000000000011|1", sent.Remarks + "|" + sent.RID + "|" + sent.FilePath.size());
        // The bytes the server kept under the stored path equal the file the screen uploaded.
        assertTrue(Arrays.equals(Files.readAllBytes(new File(crop.getPath()).toPath()), StubServer.state().Pictures.get(sent.FilePath.get(0))));
    }
}
