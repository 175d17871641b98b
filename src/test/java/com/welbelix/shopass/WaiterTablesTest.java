/*
 * Tests the staff screen and each waiter's table assignment screen against the stub server. Each
 * test starts from reset server data and opens the zones screen from home tile 10. It then opens
 * row 3's table screen, changes which desks are marked or ticks the select-all box, and saves with
 * tvOk. Finally it checks two things: the saved entry for the second waiter in the server state,
 * and what a freshly reopened table screen marks. zones, tables and served chain together so a
 * test reaches and reads a screen in a few calls. The tests read li only after the table screen is
 * finishing.
 */
package com.welbelix.shopass;

import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.welbelix.shopass.activity.AireMangerActivity_;
import com.welbelix.shopass.activity.TableManagerActivity_;
import com.welbelix.shopass.model.AllTableManagerModel;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static com.welbelix.shopass.QrCodesTest.REST;
import static com.welbelix.shopass.QrCodesTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WaiterTablesTest extends AppTestCase {

    @Before
    public void freshData() throws Exception {
        // Both tests change the same waiter's saved tables, so the data is reset before each one.
        // Without this, whichever test ran second would start from the other's saved A01/A04 or
        // empty list.
        freshServer();
    }

    /** The zones screen from home tile 10, once its staff have arrived. */
    static AireMangerActivity_ zones() throws Exception {
        AireMangerActivity_ zones = tile(10, AireMangerActivity_.class);
        // Waits until the list holds more than two rows, because the staff rows checked below sit
        // at positions 2 and 3.
        waitFor(() -> size(pullList(zones)) > 2);
        return zones;
    }

    /** A staff row's 餐桌管理: that waiter's tables once the ones they serve are marked. */
    static TableManagerActivity_ tables(AireMangerActivity_ zones, int row) throws Exception {
        tap(pullList(zones), row, R.id.tvEdit);
        TableManagerActivity_ tables = next(zones, TableManagerActivity_.class);
        // The wait ends once any desk is marked or the select-all box shows text. It therefore
        // also returns for a waiter who serves no table, where the grid would have nothing marked.
        waitFor(() -> !served(tables).isEmpty() || ((CheckBox) tables.findViewById(R.id.cbSelect)).getText().length() > 0);
        return tables;
    }

    /** The names of the desks marked as served. */
    static List<String> served(TableManagerActivity_ tables) {
        GridView grid = tables.findViewById(R.id.gvMain);
        List<String> names = new ArrayList<String>();
        // Marks are read from the adapter's model items, not the views. Names come back in grid
        // order, for example A01 then A02.
        for (int i = 0; i < size(grid); i++) {
            AllTableManagerModel desk = (AllTableManagerModel) grid.getAdapter().getItem(i);
            if (desk.isState()) {
                names.add(desk.getName());
            }
        }
        return names;
    }

    static State.Waiter li() {
        // Index 1 is the waiter on list row 3, the row that tables(zones, 3) opens in both tests.
        return StubServer.state().restaurant(REST).Waiters.get(1);
    }

    /** 李服务员 serves A01 and A02: A02 is taken away and A04 given; reopening shows what was saved. */
    @Test
    public void givingAWaiterTablesAndTakingThemAway() throws Exception {
        AireMangerActivity_ zones = zones();
        assertEquals(Arrays.asList("王店长|13800000001|店长|餐桌管理|", "李服务员|13800000002|大厅|餐桌管理|"), rows(pullList(zones)).subList(2, 4));
        TableManagerActivity_ tables = tables(zones, 3);
        assertEquals("13800000002|", text(tables.findViewById(R.id.tvAccount)));
        assertEquals(Arrays.asList("A01", "A02"), served(tables));
        GridView grid = tables.findViewById(R.id.gvMain);
        // Positions 1 and 3 are the second and fourth desks in the grid order A01, A02, A03, A04,
        // V01, V02. A02 was served and is toggled off, and A04 is toggled on, leaving A01 and A04.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 3, 3);
        tables.findViewById(R.id.tvOk).performClick();
        // Server state is checked only once the table screen is finishing, the point the test
        // takes as the save being done.
        waitFor(() -> tables.isFinishing());
        back(zones, tables);
        // The server keeps the chosen desks' ids rather than their names, in the same order the
        // grid shows them.
        assertEquals(Arrays.asList("d0000001-0000-0000-0000-000000000001", "d0000001-0000-0000-0000-000000000004"), li().ListDID);
        // New zones and table screens are opened so the marks come from the saved server data
        // rather than the grid that was edited above.
        assertEquals(Arrays.asList("A01", "A04"), served(tables(zones(), 3)));
    }

    /** 全选 gives every table (IsAll, no list) and reopens with all marked; unticking it and saving leaves the waiter none. */
    @Test
    public void allTablesOrNone() throws Exception {
        TableManagerActivity_ tables = tables(zones(), 3);
        CheckBox all = tables.findViewById(R.id.cbSelect);
        // Ticking the select-all box and saving is checked only through the IsAll flag below, not
        // through ListDID.
        all.performClick();
        tables.findViewById(R.id.tvOk).performClick();
        waitFor(() -> tables.isFinishing());
        assertTrue(li().IsAll);
        TableManagerActivity_ again = tables(zones(), 3);
        assertEquals(Arrays.asList("A01", "A02", "A03", "A04", "V01", "V02"), served(again));
        // With every desk served, the reopened box reads 反选.
        assertEquals("反选", ((CheckBox) again.findViewById(R.id.cbSelect)).getText().toString());
        // Clicking the box again unticks it; after saving, the waiter has IsAll false and an empty
        // ListDID.
        again.findViewById(R.id.cbSelect).performClick();
        again.findViewById(R.id.tvOk).performClick();
        waitFor(() -> again.isFinishing());
        assertEquals(false, li().IsAll);
        assertEquals(0, li().ListDID.size());
    }
}
