/*
 * Drives the takeout to-do list, order detail, search and settings screens by tapping them, and
 * checks what each screen shows and what the server state holds after each action. The order
 * helper reads a delivery straight from shop().Deliveries, so a test can wait on the server-side
 * result of a tap and not only on the screen. The loaded and open helpers wait for rows before any
 * row is read, and open returns the detail screen that the row click started. The tests rest on
 * seed data in which orders 1 and 2 await acceptance, order 2 is a self-pickup and order 3 is
 * already complete.
 */
package com.welbelix.shopass;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.welbelix.shopass.activity.AlreadOrderActivity_;
import com.welbelix.shopass.activity.SellOutDetailActivity_;
import com.welbelix.shopass.activity.SellOutSearchActivity_;
import com.welbelix.shopass.activity.SelloutSettingActivity_;
import com.welbelix.shopass.activity.UnDoneOrderActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OwnTakeoutTest extends TakeoutTestCase {

    /**
     * Linear search by delivery number that returns null when nothing matches; callers read .State
     * or .IsOrder from the result directly, so they expect the number to exist.
     */
    static State.Delivery order(int number) {
        for (State.Delivery d : shop().Deliveries) {
            if (d.DeliveryNumber == number) {
                return d;
            }
        }
        return null;
    }

    /** 外卖管家's to-do list once loaded (its refresh header and footer come first and last). */
    static ListView loaded(UnDoneOrderActivity_ todo) throws Exception {
        ListView list = pullList(todo);
        // A size above two means at least one order row sits between the header and the footer.
        waitFor(() -> size(list) > 2);
        return list;
    }

    /** Opens row n of a list of orders (row 1 is the first order): its detail once loaded. */
    static SellOutDetailActivity_ open(android.app.Activity from, ListView list, int row) throws Exception {
        // No view is passed, so the list's click handling has only the position to go on; the same
        // number also serves as the row id.
        list.performItemClick(null, row, row);
        SellOutDetailActivity_ detail = next(from, SellOutDetailActivity_.class);
        // The detail list counts as loaded once it has more than its first row.
        waitFor(() -> size(pullList(detail)) > 1);
        return detail;
    }

    static String top(SellOutDetailActivity_ detail) {
        // Row 1 of the detail list is the order's summary row, which carries the status and
        // payment text. It is rebuilt through the adapter on each call, so it reflects data that
        // arrived after a refresh.
        return text(pullList(detail).getAdapter().getView(1, null, pullList(detail)));
    }

    /** 张先生's order, opened from the to-do list with its set meal's rows, is accepted: it leaves the to-do list and shows under 已处理. */
    @Test
    public void acceptedOrderMovesToHandled() throws Exception {
        UnDoneOrderActivity_ todo = tile("外卖管家", UnDoneOrderActivity_.class);
        ListView list = loaded(todo);
        // Four rows are the header, two waiting orders and the footer.
        assertEquals(4, size(list));
        // Order 1 is the second order row, at index 2, which is why it is opened at row 2 below.
        assertTrue(rows(list).get(2), rows(list).get(2).startsWith("1|等待接单|13700000001|滨江路8号3栋1201|外卖配送|微信支付：|101元|"));
        SellOutDetailActivity_ detail = open(todo, list, 2);
        // Rows 2 to 6 are a plain dish with its cooking note, then the set meal followed by its
        // three component rows.
        assertEquals(Arrays.asList("宫保鸡丁|￥28|份|2|做法：微辣 |", "[套]商务套餐|1|￥38|份|", "1|份|宫保鸡丁|", "1|碗|米饭|", "1|听|可乐|"),
                rows(pullList(detail)).subList(2, 7));

        // Accepting moves the server state to 2; the summary then shows awaiting delivery and the
        // send-to-kitchen action (layoutDone) appears, while the completion action
        // (layoutSuessful) stays hidden.
        detail.findViewById(R.id.layoutaccepte).performClick();
        waitFor(() -> order(1).State == 2);
        waitFor(() -> top(detail).contains("等待配送"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutDone).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layoutSuessful).getVisibility());
        // Sending to the kitchen sets IsOrder; after that, layoutDone hides and layoutSuessful
        // takes its place.
        detail.findViewById(R.id.layoutDone).performClick();
        waitFor(() -> order(1).IsOrder);
        waitFor(() -> detail.findViewById(R.id.layoutDone).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutSuessful).getVisibility());

        // After a manual refresh order 1 has left: three rows are the header, order 2 and the
        // footer.
        todo.onRefresh();
        waitFor(() -> size(list) == 3);
        assertTrue(rows(list).toString(), rows(list).get(1).startsWith("2|等待接单|13700000002|"));
        // The handled list has four rows: the header, the just-accepted order 1, the already
        // completed order 3, and the footer.
        todo.findViewById(R.id.layoutAlreadDone).performClick();
        AlreadOrderActivity_ done = next(todo, AlreadOrderActivity_.class);
        ListView handled = pullList(done);
        waitFor(() -> size(handled) > 2);
        assertEquals(4, size(handled));
        assertTrue(rows(handled).toString(), rows(handled).get(1).startsWith("1|等待配送|13700000001|"));
        assertTrue(rows(handled).toString(), rows(handled).get(2).startsWith("3|交易成功|13700000003|"));

        SellOutDetailActivity_ again = open(done, handled, 1);
        // Completing order 1 from the handled list takes it to state 4.
        again.findViewById(R.id.layoutSuessful).performClick();
        waitFor(() -> order(1).State == 4);
    }

    /** Refusing asks for a reason; 张先生 paid by WeChat, so the refusal refunds him. A second accept of the same order is turned down. */
    @Test
    public void refusalKeepsTheReasonAndRefunds() throws Exception {
        UnDoneOrderActivity_ todo = tile("外卖管家", UnDoneOrderActivity_.class);
        SellOutDetailActivity_ detail = open(todo, loaded(todo), 2);
        // The refuse action opens a dialog whose tvContent is a list of reasons. Unlike open, this
        // click passes the row's own view along with its position.
        detail.findViewById(R.id.layoutRefrue).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        reasons.performItemClick(reasons.getAdapter().getView(2, null, reasons), 2, 2);
        press("确定");
        waitFor(() -> order(1).State == 3);
        // State 3 is refused; the reason picked at index 2 is stored as given, and the whole 101
        // paid by WeChat is refunded.
        assertEquals("超出外送范围", order(1).Refused);
        assertEquals(101, order(1).RefundAmount, 0);

        // Only a refresh makes the summary row pick up the refund line.
        detail.onRefresh();
        waitFor(() -> top(detail).contains("微信退款:|"));
        assertTrue(top(detail), top(detail).contains("|101元|") && top(detail).contains("|已拒单|"));

        // Accepting an order that has already been refused is turned down with the please-refresh
        // toast, and the server state stays 3.
        detail.findViewById(R.id.layoutaccepte).performClick();
        waitFor(() -> "订单已处理，请刷新".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, order(1).State);
    }

    /** Searching by the last four digits of a phone finds that order; from it the order goes to the kitchen, once. */
    @Test
    public void searchedOrderGoesToTheKitchenOnce() throws Exception {
        UnDoneOrderActivity_ todo = tile("外卖管家", UnDoneOrderActivity_.class);
        todo.findViewById(R.id.btnCollect).performClick();
        SellOutSearchActivity_ search = next(todo, SellOutSearchActivity_.class);
        ((EditText) search.findViewById(R.id.edtSerch)).setText("0002");
        ListView found = pullList(search);
        waitFor(() -> size(found) > 2);
        assertEquals(3, size(found));
        assertTrue(rows(found).toString(), rows(found).get(1).startsWith("2|等待接单|13700000002|上门自取|"));

        SellOutDetailActivity_ detail = open(search, found, 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnInfo).getVisibility());
        // The first tap sends order 2 to the kitchen; the second tap ends in the sent-to-kitchen
        // toast.
        detail.findViewById(R.id.layoutDone).performClick();
        waitFor(() -> order(2).IsOrder);
        detail.findViewById(R.id.layoutDone).performClick();
        waitFor(() -> "订单已送往后厨".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Order 1 is untouched, so the send applied only to the searched order.
        assertFalse(order(1).IsOrder);
    }

    /** Taps a switch, lets its slide end (it flips when the slide does) and confirms the dialog it then asks. */
    static void confirm(View control) throws Exception {
        // The dialog shown before the tap is kept so the wait can tell the new confirmation apart
        // from it; without this, press could act on an older dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        flip(control);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        press("确定");
    }

    /** The settings screen keeps auto-accept and a pause with the stand-in and shows them again when reopened; the list's bar reopens ordering. */
    @Test
    public void settingsAreKeptAndShownAgain() throws Exception {
        UnDoneOrderActivity_ todo = tile("外卖管家", UnDoneOrderActivity_.class);
        todo.findViewById(R.id.btnInfo).performClick();
        SelloutSettingActivity_ settings = next(todo, SelloutSettingActivity_.class);
        // The settings layout becomes visible once its values have loaded.
        waitFor(() -> settings.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        // The auto-accept switch sets IsAutoOrder. The stop switch sets IsNotOrder with StopUntil
        // 0, which is the manual-restart case checked below.
        confirm(settings.findViewById(R.id.switchButton));
        waitFor(() -> shop().DeliveryConfig.IsAutoOrder);
        confirm(settings.findViewById(R.id.stopSwith));
        waitFor(() -> shop().DeliveryConfig.IsNotOrder);
        assertEquals(0, shop().DeliveryConfig.StopUntil);

        todo.findViewById(R.id.btnInfo).performClick();
        SelloutSettingActivity_ reopened = next(todo, SelloutSettingActivity_.class);
        waitFor(() -> reopened.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        // The reopened screen reads both flags back from the server and shows both switches
        // checked.
        waitFor(() -> ((android.widget.Checkable) reopened.findViewById(R.id.switchButton)).isChecked()
                && ((android.widget.Checkable) reopened.findViewById(R.id.stopSwith)).isChecked());
        ListView times = reopened.findViewById(R.id.listView);
        // Picking the first stop duration sets a positive StopUntil.
        times.performItemClick(null, 0, 0);
        press("确定");
        waitFor(() -> shop().DeliveryConfig.StopUntil > 0);

        // While StopUntil is set, the bottom bar shows when taking orders resumes. Clearing it on
        // the server and refreshing switches the bar to the paused-until-restarted message with
        // its start button.
        todo.onRefresh();
        waitFor(() -> text(todo.findViewById(R.id.sellBottom)).contains("后开始接单"));
        shop().DeliveryConfig.StopUntil = 0;
        todo.onRefresh();
        waitFor(() -> text(todo.findViewById(R.id.sellBottom)).contains("暂停接单，需手动开启|立即开启|"));
        // Start plus its confirmation clears IsNotOrder and hides the bar.
        todo.findViewById(R.id.tvStart).performClick();
        press("确定");
        waitFor(() -> !shop().DeliveryConfig.IsNotOrder);
        waitFor(() -> todo.findViewById(R.id.sellBottom).getVisibility() == View.GONE);
    }
}
