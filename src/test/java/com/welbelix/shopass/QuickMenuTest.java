/*
 * Builds, edits and deletes a recommended dish combination through the quick-menu screens,
 * checking the stub server's stored menus at the end. The combination screen opened from home
 * leads to an edit screen, which opens a dish picker. The picker in turn opens a taste screen or a
 * weighing screen for each dish, and each of these returns to the screen that opened it. Saving
 * goes back to the combination list, whose ListView is held across the whole test and refreshed
 * from the server after each save or delete. Helpers for home, tiles and saving are borrowed from
 * the other menu tests.
 */
package com.welbelix.shopass;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.DianCaiChooseFoodApproach_;
import com.welbelix.shopass.activity.DianCaiWeightActivity_;
import com.welbelix.shopass.activity.QuickAddFoodActivity_;
import com.welbelix.shopass.activity.QuickEditFoodActivity_;
import com.welbelix.shopass.activity.QuickShowActivity_;
import com.welbelix.shopass.activity.SelectMenuTypeActivity_;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import stubserver.StubServer;

import static com.welbelix.shopass.DishCategoriesTest.saved;
import static com.welbelix.shopass.MenuManagementTest.home;
import static com.welbelix.shopass.MenuManagementTest.tile;
import static org.junit.Assert.assertEquals;

public class QuickMenuTest extends AppTestCase {

    @Before
    public void freshData() throws Exception {
        freshServer();
    }

    /** The recommended combinations from the home tile, once loaded. */
    static QuickShowActivity_ combinations() throws Exception {
        // Tile type 6 on home opens the combination screen, and the list loads asynchronously.
        QuickShowActivity_ show = tile(home(), 6, QuickShowActivity_.class);
        waitFor(() -> size((ListView) show.findViewById(R.id.listView)) > 0);
        return show;
    }

    /** Taps a dish of a category on the dish picker (it ignores a second tap within half a second). */
    static void pick(QuickAddFoodActivity_ add, int category, int row) throws Exception {
        // Sleeping 600 ms clears the picker's half-second guard, so back-to-back picks are not
        // ignored.
        Thread.sleep(600);
        ((ListView) add.findViewById(R.id.lvMenu)).performItemClick(null, category, category);
        ((ListView) add.findViewById(R.id.lvMenuItems)).performItemClick(null, row, row);
    }

    /** 宫保鸡丁 加花生 and 1.5 斤 of 鲈鱼 红烧 make a new 二人餐 combination; it is renamed, then deleted. */
    @Test
    public void addingEditingAndDeletingACombination() throws Exception {
        QuickShowActivity_ show = combinations();
        ListView list = show.findViewById(R.id.listView);
        // The first row is the meal-type group header, and the second is the one seeded
        // combination.
        assertEquals(Arrays.asList("二人餐|", "¥34|快速菜单编辑|双人午餐|删除|"), rows(list));

        show.findViewById(R.id.tvAdd).performClick();
        QuickEditFoodActivity_ edit = next(show, QuickEditFoodActivity_.class);
        edit.findViewById(R.id.llAddFood).performClick();
        QuickAddFoodActivity_ add = next(edit, QuickAddFoodActivity_.class);
        waitFor(() -> size((ListView) add.findViewById(R.id.lvMenuItems)) > 0);
        // Category 0, row 0 is a dish ordered by portion, so it opens the taste screen, where
        // practice 2 is chosen.
        pick(add, 0, 0);
        DianCaiChooseFoodApproach_ taste = next(add, DianCaiChooseFoodApproach_.class);
        tap(taste.findViewById(R.id.gridViewPractice), 2, R.id.textView);
        taste.findViewById(R.id.tvTotalOk).performClick();
        back(add, taste);
        // Row 3 of the same category is sold by weight, so it opens the weighing screen, where 1.5
        // is entered.
        pick(add, 0, 3);
        DianCaiWeightActivity_ weight = next(add, DianCaiWeightActivity_.class);
        ((TextView) weight.findViewById(R.id.edtNum)).setText("1.5");
        tap(weight.findViewById(R.id.gridViewPractice), 1, R.id.textView);
        weight.findViewById(R.id.tvTotalOk).performClick();
        back(add, weight);
        // The picker total is the sum of the line prices shown below: ¥30 with the taste option
        // plus ¥92 for 1.5 units, which gives 122.0.
        assertEquals("122.0|", text(add.findViewById(R.id.tvMoney)));
        add.findViewById(R.id.tvSelected).performClick();
        back(edit, add);
        assertEquals(Arrays.asList("￥122.0|总计：2.0|", "宫保鸡丁|￥30|口味做法:加花生|1.0|份|", "鲈鱼|￥92|口味做法:红烧|1.5|斤|"),
                rows(edit.findViewById(R.id.listView)));

        ((EditText) edit.findViewById(R.id.tvMenuName)).setText("鱼鸡双拼");
        edit.findViewById(R.id.tvMenuType).performClick();
        SelectMenuTypeActivity_ meal = next(edit, SelectMenuTypeActivity_.class);
        ((ListView) meal.findViewById(R.id.lvMain)).performItemClick(null, 1, 1);
        back(edit, meal);
        edit.findViewById(R.id.llSave).performClick();
        saved(show, edit);
        // The saved combination appears as a third row, after the header and the seeded
        // combination.
        waitFor(() -> size(list) == 3);
        assertEquals("¥122|快速菜单编辑|鱼鸡双拼|删除|", rows(list).get(2));

        // tvModify on row 2 opens the edit screen for the new combination, with its dishes
        // reloaded from the server.
        tap(list, 2, R.id.tvModify);
        QuickEditFoodActivity_ again = next(show, QuickEditFoodActivity_.class);
        waitFor(() -> size((ListView) again.findViewById(R.id.listView)) > 0);
        assertEquals("二人餐|", text(again.findViewById(R.id.tvMenuType)));
        assertEquals(Arrays.asList("￥122.0|总计：2.0|", "宫保鸡丁|￥30|口味做法:加花生|1.0|份|", "鲈鱼|￥58|口味做法:红烧|1.5|斤|"),
                rows(again.findViewById(R.id.listView)));
        ((EditText) again.findViewById(R.id.tvMenuName)).setText("鱼鸡套餐");
        again.findViewById(R.id.llSave).performClick();
        saved(show, again);
        // Renaming replaces the row in place, so the list stays at three rows.
        waitFor(() -> rows(list).get(2).equals("¥122|快速菜单编辑|鱼鸡套餐|删除|"));

        // Deleting row 1 removes the seeded combination, leaving the header and the renamed one;
        // the server then holds a single quick menu.
        tap(list, 1, R.id.tvDelect);
        waitFor(() -> size(list) == 2);
        assertEquals(Arrays.asList("二人餐|", "¥122|快速菜单编辑|鱼鸡套餐|删除|"), rows(list));
        assertEquals(1, StubServer.state().restaurant("e0000000-0000-0000-0000-000000000011").QuickMenus.size());
    }
}
