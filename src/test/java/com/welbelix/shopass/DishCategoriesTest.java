/*
 * Drives the dish-category screens under Robolectric against reset server data. categories() walks
 * from the home dish-management tile to the category list. The test then adds a category through
 * the edit and dish-picking screens, reorders and hides rows with synthetic touches and taps, and
 * edits one category's dishes. ordering() finally reads what the ordering screen lists. next()
 * chains each activity into the one it starts, and saved() hands a closed screen's result back, so
 * every step must wait until the screen before it is shown and loaded.
 */
package com.welbelix.shopass;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.welbelix.shopass.activity.AddOrderActivity_;
import com.welbelix.shopass.activity.DianCaiOrderFoodActivity_;
import com.welbelix.shopass.activity.EditClassActivity_;
import com.welbelix.shopass.activity.FoodMangerActivity_;
import com.welbelix.shopass.activity.ShowClassActivity_;
import com.welbelix.shopass.activity.SystemEditActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.welbelix.shopass.MenuManagementTest.home;
import static com.welbelix.shopass.MenuManagementTest.tile;
import static org.junit.Assert.assertEquals;

public class DishCategoriesTest extends AppTestCase {

    @Before
    public void freshData() throws Exception {
        // Resets the server data before each test, because the test asserts exactly three starting
        // rows and then waits for exactly four.
        freshServer();
    }

    /** The display categories from the dish management tile, once loaded. */
    static ShowClassActivity_ categories() throws Exception {
        // Opens home tile 100 as FoodMangerActivity_ and clicks its category row. The category
        // list fills asynchronously, so the wait keeps callers from reading rows before the data
        // arrives.
        FoodMangerActivity_ manage = tile(home(), 100, FoodMangerActivity_.class);
        manage.findViewById(R.id.layoutFoodsType).performClick();
        ShowClassActivity_ show = next(manage, ShowClassActivity_.class);
        waitFor(() -> size((ListView) show.findViewById(R.id.listView)) > 0);
        return show;
    }

    /** The categories the ordering screen lists for a free table, and the dishes of one. */
    static String ordering(int category) throws Exception {
        // Reuses OrderDishesTest.menu with arguments 0, 0 and the two view ids it clicks. Clicking
        // category row `category` fills the dish list, and the result joins the row texts of both
        // lists with one space.
        DianCaiOrderFoodActivity_ menu = OrderDishesTest.menu(0, 0, R.id.tvThree, R.id.tvOpen);
        ((ListView) menu.findViewById(R.id.lvMenu)).performItemClick(null, category, category);
        return rows(menu.findViewById(R.id.lvMenu)) + " " + rows(menu.findViewById(R.id.lvMenuItems));
    }

    /** Drags a row by its handle onto another row. */
    static void drag(ListView list, int from, int to) {
        View handle = list.getChildAt(from).findViewById(R.id.imgDrop);
        // Starts one pixel inside the handle. Summing getLeft and getTop over each ancestor up to
        // the list turns the handle's origin into list coordinates, which dispatchTouchEvent on
        // the list expects. For example, a handle at left 400 in a row at top 120 gives (401,
        // 121).
        int x = 1, y = 1;
        for (View p = handle; p != list; p = (View) p.getParent()) {
            x += p.getLeft();
            y += p.getTop();
        }
        // All three events share down time t and have rising event times, so the list sees one
        // gesture: press on the handle, move to one pixel below the target row's top, and release
        // there.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int drop = list.getChildAt(to).getTop() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, drop, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, drop, 0));
    }

    /** Waits for the screen to close and hands its result back. */
    static void saved(android.app.Activity caller, android.app.Activity screen) throws Exception {
        // back() delivers the screen's result to the caller, so it runs only once the screen is
        // finishing after its save.
        waitFor(screen::isFinishing);
        back(caller, screen);
    }

    /**
     * Adds 招牌 (水煮鱼, 可乐) after the empty name is refused, drags 套餐 to the top, hides 主食饮品, puts 水煮鱼 first in 热菜
     * and hides 黑椒牛排: the ordering screen follows.
     */
    @Test
    public void arrangingTheCategoriesTheOrderingScreenShows() throws Exception {
        ShowClassActivity_ show = categories();
        ListView list = show.findViewById(R.id.listView);
        assertEquals(Arrays.asList("热菜|编辑分类|删除|", "主食饮品|编辑分类|删除|", "套餐|编辑分类|删除|"), rows(list));

        show.findViewById(R.id.tvAdd).performClick();
        EditClassActivity_ add = next(show, EditClassActivity_.class);
        add.findViewById(R.id.tvAddOrder).performClick();
        AddOrderActivity_ pick = next(add, AddOrderActivity_.class);
        ListView dishes = pick.findViewById(R.id.lvMenuItems);
        waitFor(() -> size(dishes) > 0);
        // Picks dish row 1 of the first category, switches to category row 1 and picks row 1
        // there. Two dishes from two categories give the edit screen's list of 2.
        tap(dishes, 1, R.id.layoutBack);
        ((ListView) pick.findViewById(R.id.lvMenu)).performItemClick(null, 1, 1);
        tap(dishes, 1, R.id.layoutBack);
        pick.findViewById(R.id.tvSave).performClick();
        back(add, pick);
        assertEquals(2, size((ListView) add.findViewById(R.id.listView)));
        add.findViewById(R.id.tvSave).performClick();
        // A save with the name still empty must be refused with the toast and leave the screen
        // open. Only the second save, after a name is typed, closes it.
        assertEquals("请填写分类名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtName)).setText("招牌");
        add.findViewById(R.id.tvSave).performClick();
        saved(show, add);
        // The three starting rows plus the new category make four.
        waitFor(() -> size(list) == 4);

        // Rows need a layout pass before getChildAt and getTop in drag() return real views and
        // positions.
        layOut(show);
        // Dragging row 2 (套餐) onto row 0 moves it to the top and shifts the others down. Row 2 is
        // then 主食饮品, whose show toggle is tapped. The hidden row stays in this list, as the next
        // assertion still lists four rows.
        drag(list, 2, 0);
        tap(list, 2, R.id.imgIsShow);
        assertEquals(Arrays.asList("套餐|编辑分类|删除|", "热菜|编辑分类|删除|", "主食饮品|编辑分类|删除|", "招牌|编辑分类|删除|"), rows(list));
        show.findViewById(R.id.tvSave).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // After the reorder, row 1 is 热菜, and its edit screen lists five dishes.
        tap(list, 1, R.id.tvEdit);
        SystemEditActivity_ hot = next(show, SystemEditActivity_.class);
        ListView hotDishes = hot.findViewById(R.id.listView);
        waitFor(() -> size(hotDishes) == 5);
        ((EditText) hotDishes.getAdapter().getView(1, null, hotDishes).findViewById(R.id.edtNum)).setText("5");
        tap(hotDishes, 2, R.id.tvModify);
        hot.findViewById(R.id.tvSave).performClick();
        saved(show, hot);

        // ordering(1) selects the second listed category, which after the drag is 热菜. 主食饮品 is
        // missing because it was hidden, and 招牌 comes last.
        assertEquals("[套餐|, 热菜|, 招牌|] [NO.102|水煮鱼|¥48/份|, NO.101|宫保鸡丁|¥28/份|, NO.104|鲈鱼|¥58/斤|, NO.105|松鼠桂鱼|¥88/份|]", ordering(1));
    }
}
