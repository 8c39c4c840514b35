/*
 * Runs each scenario end to end through Host: launch, sign-in, role upload, payment, logout, back
 * and extend calls. Assertions read the URL, dialogs, toasts, log lines and private fields by
 * reflection. The before and after hooks reset the pay flag and payStatus so one test's changes do
 * not reach the next.
 */
package com.alritro.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.WebSettings;

import com.alritro.channelh5.SplashActivity;
import com.alritro.launch.Host;
import com.dorrevik.Dorrevik;
import com.quicksdk.apiadapter.dorrevik.CheckGameRoleInfo;
import com.quicksdk.apiadapter.dorrevik.PayAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** One test a job of shared/JOBS.md, through the app as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * uploadType is the last key, so replacing "3"} changes that value alone; roleLevel's "3" is
     * followed by a comma and stays. balance, partyName, sex and profession are absent.
     */
    static final String ROLE = "{\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"r9\",\"roleName\":\"Hero\","
            + "\"roleLevel\":\"3\",\"roleVip\":\"0\",\"fightingCapacity\":\"100\",\"uploadType\":\"3\"}";
    /**
     * orderMoney is a string, which DiwOrder reads as 6.0, the amount the pay dialog shows.
     */
    static final String ORDER = "{\"brOrderNum\":\"o1\",\"productId\":\"p1\",\"productName\":\"Gems\","
            + "\"productDesc\":\"60 gems\",\"orderMoney\":\"6\"}";

    @Before
    public void noPaymentOpen() {
        // Resets the adapter's in-payment flag so no test starts mid-payment.
        PayAdapter.getInstance().setAtPay(false);
    }

    @After
    public void unpaid() {
        // Restores 2001 after every test, so a test that set 2000 does not pass it on.
        ReflectionHelpers.setStaticField(Dorrevik.class, "payStatus", 2001);
    }

    static Host signIn(String name) {
        // Settling first runs the splash through to the login dialog; the name goes into its field
        // and the Login tap settles again.
        Host host = new Host().settle();
        return host.type(name).tap("Login");
    }

    private static boolean paySucceeded() {
        // Payment success is detected from MainActivity log lines starting with onPaySuccess,
        // which ShadowLog keeps.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.startsWith("onPaySuccess")) {
                return true;
            }
        }
        return false;
    }

    private static String message(Host host) {
        return shadowOf((AlertDialog) host.dialog()).getMessage().toString();
    }

    @Test
    public void launchOpensMainActivityOnBlankPage() {
        Host host = new Host();
        assertTrue(host.front() instanceof SplashActivity);
        host.settle();
        assertTrue(host.front() instanceof MainActivity);
        assertEquals("about:blank", host.url());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, host.webView().getSettings().getMixedContentMode());
    }

    @Test
    public void initOpensLoginDialog() {
        Host host = new Host().settle();
        assertEquals("Dorrevik", shadowOf((AlertDialog) host.dialog()).getTitle().toString());
    }

    @Test
    public void signInLoadsGameUrlForEachAccount() {
        // Each sign-in builds a fresh Host; only the query may differ, and uid and token must
        // change with the account.
        Uri alice = Uri.parse(signIn("alice").url());
        Uri bob = Uri.parse(signIn("bob").url());
        assertEquals("https://games.portal.example/ps/home/danle_wd/brappid/1001", alice.buildUpon().clearQuery().toString());
        assertEquals("alice", alice.getQueryParameter("username"));
        assertEquals("bob", bob.getQueryParameter("username"));
        assertNotEquals(alice.getQueryParameter("uid"), bob.getQueryParameter("uid"));
        assertNotEquals(alice.getQueryParameter("token"), bob.getQueryParameter("token"));
        assertFalse(alice.getQueryParameter("token").isEmpty());
    }

    @Test
    public void emptyNameOrCancelLoadsNothing() {
        // An empty name loads nothing and shows exactly one toast; Cancel on a fresh login dialog
        // loads nothing and leaves no dialog.
        Host host = signIn("");
        assertEquals("about:blank", host.url());
        assertEquals(1, host.newToasts().size());
        host = new Host().settle().tap("Cancel");
        assertEquals("about:blank", host.url());
        assertNull(host.dialog());
    }

    @Test
    public void roleUploadReachesChannel() throws Exception {
        Host host = signIn("carol");
        host.js("uploadRoleInfo", ROLE);
        assertEquals("Hero", CheckGameRoleInfo.getGameRoleName());
        String role = ReflectionHelpers.getField(Dorrevik.getInstance(), "role");
        assertTrue(role, role.contains("eventType=2, serverId=1, serverName=S1, roleId=r9, roleName=Hero, createTime=1473141432000"));
        assertTrue(role, role.contains("level=3, vip=0, power=100"));
        host.js("uploadRoleInfo", ROLE.replace("\"3\"}", "\"2\"}"));
        assertTrue(ReflectionHelpers.<String>getField(Dorrevik.getInstance(), "role").startsWith("eventType=1,"));
    }

    @Test
    public void nonNumericServerIdSubmitsNothing() throws Exception {
        Host host = signIn("carol");
        // Clearing the field first means its staying null shows the bad upload submitted nothing.
        ReflectionHelpers.setField(Dorrevik.getInstance(), "role", null);
        host.js("uploadRoleInfo", ROLE.replace("\"serverId\":\"1\"", "\"serverId\":\"s1\""));
        assertEquals("ServerId 错误: s1", host.newToasts().get(0));
        assertNull(ReflectionHelpers.getField(Dorrevik.getInstance(), "role"));
    }

    @Test
    public void payNeedsRoleAndAnswersUnpaid() throws Exception {
        Host host = signIn("dave");
        // Paying before any role upload gives a toast and no dialog; after an upload the pay
        // dialog appears, and tapping Pay gives one toast and no success.
        host.js("pay", ORDER);
        assertEquals("无角色信息", host.newToasts().get(0));
        assertNull(host.dialog());
        host.js("uploadRoleInfo", ROLE);
        host.js("pay", ORDER);
        assertEquals("Gems (Gems): 6.0", message(host));
        host.tap("Pay");
        assertEquals(1, host.newToasts().size());
        assertFalse(paySucceeded());
    }

    @Test
    public void paidAnswerReachesPaySuccess() throws Exception {
        // Set before sign-in so the whole flow runs with this status.
        ReflectionHelpers.setStaticField(Dorrevik.class, "payStatus", 2000);
        Host host = signIn("dave");
        host.js("uploadRoleInfo", ROLE);
        host.js("pay", ORDER);
        host.tap("Pay");
        assertTrue(paySucceeded());
        assertTrue(host.newToasts().isEmpty());
    }

    @Test
    public void logoutBlanksPageAndSignsInAgain() throws Exception {
        Host host = signIn("erin");
        host.js("logout", null);
        assertEquals("about:blank", host.url());
        assertEquals("Sign in with your account name", message(host));
    }

    @Test
    public void backOpensExitDialog() {
        // Cancel keeps MainActivity; Exit finishes it, and dropFinished then empties the stack, so
        // front is null.
        Host host = signIn("frank").back();
        assertEquals("Exit the game?", message(host));
        host.tap("Cancel");
        assertTrue(host.front() instanceof MainActivity);
        host.back().tap("Exit");
        assertNull(host.front());
    }

    @Test
    public void resumeDuringPaymentReportsIt() throws Exception {
        Host host = signIn("gina");
        host.js("uploadRoleInfo", ROLE);
        host.js("pay", ORDER);
        // Pausing alone must not report the payment; it is the resume that does.
        host.pause();
        assertFalse(paySucceeded());
        host.resume();
        assertTrue(paySucceeded());
    }

    @Test
    public void extendGivesVerifiedInfoAndMemberCentre() throws Exception {
        Host host = signIn("hank");
        List<Object> answers = new ArrayList<>();
        // The answer's uid must match the uid in the loaded URL; after logout and Cancel it is
        // empty.
        host.extend(105, answers);
        assertEquals(Uri.parse(host.url()).getQueryParameter("uid"), ((JSONObject) answers.get(0)).getString("uid"));
        host.extend(102, answers);
        assertEquals("Dorrevik member centre", shadowOf((AlertDialog) host.dialog()).getTitle().toString());
        assertTrue(message(host).startsWith("Account: hank"));
        host.tap("Close").js("logout", null);
        host.tap("Cancel");
        answers.clear();
        host.extend(105, answers);
        assertEquals("", ((JSONObject) answers.get(0)).getString("uid"));
    }
}
