/*
 * Runs under Robolectric, so the shown AlertDialog's message can be read through shadowOf and log
 * lines through ShadowLog. Each test feeds fixed input to one helper and compares the exact
 * output.
 */
package com.alritro.h5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.alritro.base.util.EncodingUtils;
import com.alritro.launch.Host;
import com.quicksdk.apiadapter.dorrevik.PayAdapter;
import com.quicksdk.apiadapter.dorrevik.Utiles;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The rules that the jobs rest on: the query string, the channel order string, number fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void queryStringEncodesValuesAndEmptyMapGivesNothing() {
        // A LinkedHashMap keeps insertion order, so the pairs come out as username then token and
        // the expected string can be exact.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("username", "a b&c");
        map.put("token", "t=1");
        // Values are form-encoded: the space becomes +, & becomes %26 and = becomes %3D, so they
        // cannot be mistaken for the separators.
        assertEquals("username=a+b%26c&token=t%3D1", EncodingUtils.mapToString(map, "=", "&"));
        assertEquals("", EncodingUtils.mapToString(Collections.emptyMap(), "=", "&"));
        // A null map gives an empty string, the same as an empty map, rather than throwing.
        assertEquals("", EncodingUtils.mapToString(null, "=", "&"));
    }

    @Test
    public void channelOrderStringIsParsed() {
        Host host = new Host().settle().type("ivy").tap("Login");
        OrderInfo order = new OrderInfo();
        order.setGoodsName("Gem");
        order.setGoodsID("p3");
        order.setCount(3);
        // The order string splits on | into cporderid, ext, total, role_id and extra, with the
        // channel sign after @@@. The dialog's amount of 12.5 comes from the total field, since
        // this OrderInfo sets no amount.
        PayAdapter.getInstance().pay(host.front(), "q1", "cp7|ext|12.5|r9@quick_1027|x@@@sig",
                order, new GameRoleInfo());
        host.settle();
        // The message follows the Dorrevik payment dialog's layout, name (description): amount.
        // The description expected here, 3Gem, is the count 3 followed by the goods name.
        assertEquals("Gem (3Gem): 12.5", shadowOf((AlertDialog) host.dialog()).getMessage().toString());
        // The role_id field r9@quick_1027 is logged without its @quick_ part, which leaves r9.
        assertEquals("r9", ShadowLog.getLogsForTag("channel.roleId").get(0).msg);
        // Cancel is the Dorrevik payment dialog's negative button, which answers the callback with
        // 2002 rather than a paid result.
        host.tap("Cancel");
    }

    @Test
    public void numbersFallBackToDefault() {
        assertEquals(12L, Utiles.stringToLong("12", 5));
        // Text with a non-digit, here 12a, gives the default 5 and not the partial number 12.
        assertEquals(5L, Utiles.stringToLong("12a", 5));
        assertEquals(5L, Utiles.stringToLong(null, 5));
        // 3000000000 is above the int maximum of 2147483647, so the result falls back to 7 instead
        // of wrapping.
        assertEquals(7, Utiles.stringToInt("3000000000", 7));
    }
}
