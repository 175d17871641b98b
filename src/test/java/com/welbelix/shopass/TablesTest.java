/*
 * Tests of the table list reached from home after an order, with the server state reset before
 * each test. tableListAfterOrderingAtA02 logs in with extras marking an order at A02, builds home
 * and follows it to MainTableManergerActivity_. The tests then check which table screen the list
 * starts and what its rows show, once in the default mode and once with SceneMode 3.
 */
package com.welbelix.shopass;

import android.content.Intent;
import android.widget.ListView;

import com.welbelix.shopass.activity.MainTableManergerActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.TabThisTableActivity_;
import com.welbelix.shopass.activity.TableOrderActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TablesTest extends AppTestCase {

    @Before
    public void freshData() throws Exception {
        freshServer();
    }

    static MainTableManergerActivity_ tableListAfterOrderingAtA02() throws Exception {
        // The three extras make home open the table list, and the list then starts A02's table
        // screen on its own.
        Intent home = logInAndWait("13800000002", "654321").putExtra("isordersuess", true)
                .putExtra("tableId", "d0000001-0000-0000-0000-000000000002").putExtra("tablename", "A02");
        return next(Robolectric.buildActivity(NewMainActivity_.class, home).setup().get(), MainTableManergerActivity_.class);
    }

    /** After an order, home opens the table list on that table; the list shows each desk's state and a row opens its table. */
    @Test
    public void tableListOpensTheOrderedTableAndAnyRow() throws Exception {
        MainTableManergerActivity_ tables = tableListAfterOrderingAtA02();
        // getNextStartedActivity takes that automatic start off the queue. Its DeskID and title
        // extras carry the desk.
        Intent table = shadowOf(tables).getNextStartedActivity();
        assertEquals(TabThisTableActivity_.class.getName(), table.getComponent().getClassName());
        assertEquals("d0000001-0000-0000-0000-000000000002", table.getStringExtra("DeskID"));
        assertEquals("A02", table.getStringExtra("title"));

        final ListView list = pullList(tables);
        waitFor(() -> size(list) > 2);
        // Rows 1 to 6 are the six desks. A desk with activity adds a time and a status to its
        // name.
        assertEquals(Arrays.asList("A01|", "A02|", "A03|2024-05-18 11:45|新订单待确认|", "A04|2024-05-18 12:00|3道菜待下单|", "V01|",
                "V02|2024-05-18 12:05|呼叫服务员|"), rows(list).subList(1, 7));
        // Position 4 is A04, since row 0 is the header and desks start at 1.
        list.performItemClick(null, 4, 0);
        table = shadowOf(tables).getNextStartedActivity();
        assertEquals(TabThisTableActivity_.class.getName(), table.getComponent().getClassName());
        assertEquals("d0000001-0000-0000-0000-000000000004", table.getStringExtra("DeskID"));
        assertEquals("A04", table.getStringExtra("title"));
    }

    /** In scene mode 3 a row lists that table's orders (GetOrderForTable). */
    @Test
    public void sceneModeThreeRowListsTheTablesOrders() throws Exception {
        // SceneMode is set before login so the list is built in that mode. There, the headline
        // shows the restaurant's name.
        config().addProperty("SceneMode", 3);
        MainTableManergerActivity_ tables = tableListAfterOrderingAtA02();
        assertEquals("味贝小馆|", text(tables.findViewById(R.id.txtHeadline)));
        // The automatic start of A02's table is taken off the queue here, so that next below sees
        // the orders screen instead.
        shadowOf(tables).getNextStartedActivity();
        final ListView list = pullList(tables);
        waitFor(() -> size(list) > 2);
        // Position 2 is A02.
        list.performItemClick(null, 2, 0);
        TableOrderActivity_ orders = next(tables, TableOrderActivity_.class);
        final ListView rows = pullList(orders);
        waitFor(() -> size(rows) > 2);
        assertEquals("A02", orders.getIntent().getStringExtra("tableName"));
        // Row 1 is A02's order, with the same ¥290.8 total as its bill in TableBillTest.
        assertEquals("7道菜|2024-05-18 11:30|单号:202405180101|￥290.8|", rows(rows).get(1));
    }
}
