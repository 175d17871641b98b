/*
 * Exercises the shop's QR-code binding flows against the stub server. The static helpers chain
 * into one path. tile logs in with a fixed set of home tiles and opens one of them; scan types a
 * code into the scanner; choose scans a free code and picks a code type. bound and confirmed then
 * wait for the screen shown once the server has answered. code reads the stub server's live state,
 * so each test can check both what the app shows and what the server stored. Every test starts
 * from freshServer, so the bindings made in one test do not leak into the next.
 */
package com.welbelix.shopass;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.activity.CaptureActivity_;
import com.welbelix.shopass.activity.ChangeTableCodeActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.TwoCodeAlreadBindGoodsActivity_;
import com.welbelix.shopass.activity.TwoCodeAlreadyBindActivity_;
import com.welbelix.shopass.activity.TwoCodeBChooseTypeActivity_;
import com.welbelix.shopass.activity.TwoCodeBindFoodChooseActivity_;
import com.welbelix.shopass.activity.TwoCodeChooseWaterActivity_;
import com.welbelix.shopass.activity.TwoCodeFixMoneyActivity_;
import com.welbelix.shopass.activity.TwoCodeShopPayActivity_;
import com.welbelix.shopass.activity.TwoCodeWaterConfirmActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QrCodesTest extends AppTestCase {
    /**
     * Restaurant id used as the key into an account's tile map, and later to find the shop in the
     * stub state.
     */
    static final String REST = "e0000000-0000-0000-0000-000000000011";
    /**
     * FREE starts unbound, A03_CODE is already a table code for A03 (CodeType 1), DISHES_CODE is
     * bound to two dishes, and OTHER_SHOP belongs to another shop.
     */
    static final String FREE = "https://qr.shop.example/c/100001", A03_CODE = "https://qr.shop.example/c/100003",
            DISHES_CODE = "https://qr.shop.example/c/100004", OTHER_SHOP = "https://qr.shop.example/c/100005";

    @Before
    public void freshData() throws Exception {
        freshServer();
    }

    /** Logs in as 13800000002, given home tiles 9-12 and 101 at 总店, and taps the tile of this type: the screen it opens. */
    static <T extends Activity> T tile(int type, Class<T> screen) throws Exception {
        // Jur maps a restaurant id to its home-tile types. Editing the list obtained from the
        // state before logging in fixes exactly which tiles login shows.
        List<Integer> tiles = StubServer.state().accountByPhone("13800000002").Jur.get(REST);
        tiles.clear();
        tiles.addAll(Arrays.asList(9, 10, 11, 12, 101));
        NewMainActivity_ home = Robolectric.buildActivity(NewMainActivity_.class, logInAndWait("13800000002", "654321")).setup().get();
        // The grid lays tiles out in this order, not in the order they were added. For example,
        // type 9 is at position 2 and type 101 at position 4, while a type not in the list gives
        // -1.
        int position = Arrays.asList(11, 12, 9, 10, 101).indexOf(type);
        ((GridView) home.findViewById(R.id.gridView)).performItemClick(null, position, position);
        return next(home, screen);
    }

    /**
     * Linear search over the server's QR codes, returning null when no code has that text. Because
     * it reads live state, it reflects bindings made through the app.
     */
    static State.QrCode code(String text) {
        for (State.QrCode c : StubServer.state().QrCodes) {
            if (c.Code.equals(text)) {
                return c;
            }
        }
        return null;
    }

    /** Types the code into the scan screen (the camera's stand-in) and waits for the screen it leads to. */
    static <T extends Activity> T scan(CaptureActivity_ scanner, String text, Class<T> screen) throws Exception {
        ((TextView) scanner.findViewById(R.id.edtCode)).setText(text);
        // The scan screen sends the code to the server and, on success, starts the next screen and
        // finishes itself.
        scanner.findViewById(R.id.btnScanOk).performClick();
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertTrue(scanner.isFinishing());
        return next(scanner, screen);
    }

    /** Scans a code from the home tile. */
    static <T extends Activity> T scan(String text, Class<T> screen) throws Exception {
        // Tile type 9 is the one that opens the scanner.
        return scan(tile(9, CaptureActivity_.class), text, screen);
    }

    /** Scans a free code and picks the type list's row (tagged with its code type): the binding screen it opens. */
    static <T extends Activity> T choose(String text, int row, Class<T> screen) throws Exception {
        TwoCodeBChooseTypeActivity_ types = scan(text, TwoCodeBChooseTypeActivity_.class);
        ListView list = types.findViewById(R.id.listView);
        // The rows are fixed in this order, so the row index chooses the flow: 0 table, 1 waiter
        // payment, 2 shop payment, 3 waiter confirm, 4 fixed amount, 5 hot-sale.
        assertEquals(Arrays.asList("餐桌码|", "服务员支付二维码|", "门店支付二维码（绑定当前店）|", "服务员身份确认码|", "固定金额二维码|", "爆品营销码|"), rows(list));
        // Unlike the grid clicks, which pass a null view, this passes the adapter's real row view
        // for the chosen row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        types.findViewById(R.id.tvBind).performClick();
        return next(types, screen);
    }

    /** The bound-code screen a binding screen opens once the server has bound the code. */
    static TwoCodeAlreadyBindActivity_ bound(Activity binding) throws Exception {
        // Binding finishes only after the server's asynchronous reply, so the test waits for the
        // next screen to be started.
        waitFor(() -> shadowOf(binding).peekNextStartedActivity() != null);
        return next(binding, TwoCodeAlreadyBindActivity_.class);
    }

    /** The bound-code screen a grid of tables or waiters opens once the server has bound the code and its dialog is confirmed. */
    static TwoCodeAlreadyBindActivity_ confirmed(Activity grid) throws Exception {
        // The dialog is matched on its text prefix, because an earlier dialog may still be the
        // latest one until the server's reply arrives.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("二维码绑定成功！"));
        // Confirming the success dialog is what leads the grid on to the bound-code screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutOk).performClick();
        return next(grid, TwoCodeAlreadyBindActivity_.class);
    }

    /** What a screen shows, its title bar first. */
    static String page(Activity screen) {
        return text(screen.findViewById(android.R.id.content));
    }

    /** A grid of tables or waiters once loaded: the names. */
    static GridView grid(Activity screen) throws Exception {
        GridView grid = screen.findViewById(R.id.gvMain);
        // Tables and waiters load from the server asynchronously, so an empty grid means the data
        // has not arrived yet.
        waitFor(() -> size(grid) > 0);
        return grid;
    }

    @Test
    public void aFreeCodeBoundToATableScansAsBoundUntilUnbound() throws Exception {
        ChangeTableCodeActivity_ tables = choose(FREE, 0, ChangeTableCodeActivity_.class);
        GridView grid = grid(tables);
        assertEquals(Arrays.asList("A01|", "A02|", "A03|", "A04|", "V01|", "V02|"), rows(grid));
        // Position 0 is A01, which has no code yet, so the bind goes through without a refusal.
        grid.performItemClick(null, 0, 0);
        tables.findViewById(R.id.tvBind).performClick();
        TwoCodeAlreadyBindActivity_ done = confirmed(tables);
        assertEquals("返回|餐桌码|餐桌名称：|A01|替换|解除绑定|", page(done));
        // After a table binding, the code's Content holds that table's id.
        assertEquals("d0000001-0000-0000-0000-000000000001", code(FREE).Content);

        // A code that is already bound skips the type list and opens the bound-code screen
        // directly.
        TwoCodeAlreadyBindActivity_ again = scan(FREE, TwoCodeAlreadyBindActivity_.class);
        assertEquals("返回|餐桌码|餐桌名称：|A01|替换|解除绑定|", page(again));
        again.findViewById(R.id.layoutUnBind).performClick();
        waitFor(() -> again.isFinishing());
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        // CodeType 0 marks a free code, which is why the next scan lands on the type list again.
        assertEquals(0, code(FREE).CodeType);
        scan(FREE, TwoCodeBChooseTypeActivity_.class);
    }

    /** A table that has a code is refused a second one; replacing gives it the new code and frees the old. */
    @Test
    public void aTableWithACodeTakesANewOneOnlyByReplacing() throws Exception {
        ChangeTableCodeActivity_ tables = choose(FREE, 0, ChangeTableCodeActivity_.class);
        GridView grid = grid(tables);
        // The replace button stays hidden until a table that already has a code is selected.
        // Position 2 is A03, which holds A03_CODE.
        assertFalse(tables.findViewById(R.id.tvChange).isShown());
        grid.performItemClick(null, 2, 2);
        assertTrue(tables.findViewById(R.id.tvChange).isShown());
        tables.findViewById(R.id.tvBind).performClick();
        // A plain bind is refused with a toast, and the server leaves A03_CODE bound as a table
        // code (type 1).
        waitFor(() -> "该餐桌已绑定二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, code(A03_CODE).CodeType);
        // Replacing moves A03 onto FREE and sets the old code back to free (type 0).
        tables.findViewById(R.id.tvChange).performClick();
        assertEquals("返回|餐桌码|餐桌名称：|A03|替换|解除绑定|", page(confirmed(tables)));
        assertEquals("d0000001-0000-0000-0000-000000000003", code(FREE).Content);
        assertEquals(0, code(A03_CODE).CodeType);
    }

    /** A waiter's payment code shows the waiter and phone, and unbinding it frees the scanned code; a confirm code keeps the typed name and phone. */
    @Test
    public void waiterCodes() throws Exception {
        TwoCodeChooseWaterActivity_ waiters = choose(FREE, 1, TwoCodeChooseWaterActivity_.class);
        GridView grid = grid(waiters);
        assertEquals(Arrays.asList("王店长|", "李服务员|"), rows(grid));
        // Position 1 is the second waiter, whose id becomes the code's Content.
        grid.performItemClick(null, 1, 1);
        waiters.findViewById(R.id.tvBind).performClick();
        TwoCodeAlreadyBindActivity_ done = confirmed(waiters);
        assertEquals("返回|服务员支付二维码|服务员手机号：|13800000002|服务员：|李服务员|替换|解除绑定|", page(done));
        assertEquals("c0000000-0000-0000-0000-000000000002", code(FREE).Content);
        done.findViewById(R.id.layoutUnBind).performClick();
        waitFor(() -> done.isFinishing());
        assertEquals(0, code(FREE).CodeType);

        // Row 3 is the waiter-confirm code. The seven-digit phone number is rejected in the app
        // with a toast, and the eleven-digit one is accepted.
        TwoCodeWaterConfirmActivity_ confirm = choose(FREE, 3, TwoCodeWaterConfirmActivity_.class);
        ((TextView) confirm.findViewById(R.id.edtWaterName)).setText("小周");
        ((TextView) confirm.findViewById(R.id.edtWaterPhone)).setText("1390000");
        confirm.findViewById(R.id.btnBind).performClick();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        ((TextView) confirm.findViewById(R.id.edtWaterPhone)).setText("13900001234");
        confirm.findViewById(R.id.btnBind).performClick();
        bound(confirm);
        // Rescanning shows the typed name and phone. Unlike the payment code, this page offers no
        // replace button.
        assertEquals("返回|服务员确认码|服务员手机号：|13900001234|服务员：|小周|解除绑定|",
                page(scan(FREE, TwoCodeAlreadyBindActivity_.class)));
    }

    /** The shop's payment code names the shop; a fixed-amount code its amount, "0" stopped before it is sent. */
    @Test
    public void shopAndFixedAmountCodes() throws Exception {
        // The shop payment code needs no input; after binding, the server stores it as CodeType 3.
        TwoCodeShopPayActivity_ shop = choose(FREE, 2, TwoCodeShopPayActivity_.class);
        shop.findViewById(R.id.btnBind).performClick();
        assertEquals("返回|门店付款码|门店：|味贝小馆(总店)|解除绑定|", page(bound(shop)));
        assertEquals(3, code(FREE).CodeType);

        // A second free code is used here, because FREE is already bound to the shop by this
        // point.
        TwoCodeFixMoneyActivity_ fixed = choose("https://qr.shop.example/c/100002", 4, TwoCodeFixMoneyActivity_.class);
        ((TextView) fixed.findViewById(R.id.edtMoney)).setText("0");
        fixed.findViewById(R.id.btnBind).performClick();
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        ((TextView) fixed.findViewById(R.id.edtMoney)).setText("20");
        fixed.findViewById(R.id.btnBind).performClick();
        bound(fixed);
        assertEquals("返回|固定金额二维码|固定金额：|20元|解除绑定|", page(scan("https://qr.shop.example/c/100002", TwoCodeAlreadyBindActivity_.class)));
    }

    /** Dishes picked for a hot-sale code are shown as bound; scanning shows them, and unbinding frees the code. */
    @Test
    public void hotSaleCodeBoundToDishes() throws Exception {
        TwoCodeBindFoodChooseActivity_ dishes = choose(FREE, 5, TwoCodeBindFoodChooseActivity_.class);
        ListView items = dishes.findViewById(R.id.lvMenuItems);
        // The dish list loads asynchronously.
        waitFor(() -> size(items) > 0);
        assertEquals("宫保鸡丁|￥28.0/份|选择|", rows(items).get(0));
        // Binding with nothing selected only shows a toast.
        dishes.findViewById(R.id.tvBind).performClick();
        assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());
        // Select-all picks every dish, so all five listed dishes are bound.
        dishes.findViewById(R.id.layoutSelectAll).performClick();
        dishes.findViewById(R.id.tvBind).performClick();
        waitFor(() -> shadowOf(dishes).peekNextStartedActivity() != null);
        TwoCodeAlreadBindGoodsActivity_ done = next(dishes, TwoCodeAlreadBindGoodsActivity_.class);
        assertEquals(Arrays.asList("宫保鸡丁|", "水煮鱼|", "黑椒牛排|", "鲈鱼|", "松鼠桂鱼|"), rows(done.findViewById(R.id.listView)));
        assertEquals(5, code(FREE).Dishes.size());

        // DISHES_CODE was seeded with two dishes, which rescanning lists.
        TwoCodeAlreadBindGoodsActivity_ scanned = scan(DISHES_CODE, TwoCodeAlreadBindGoodsActivity_.class);
        assertEquals(Arrays.asList("宫保鸡丁|", "水煮鱼|"), rows(scanned.findViewById(R.id.listView)));
        scanned.findViewById(R.id.tvUnBind).performClick();
        waitFor(() -> scanned.isFinishing());
        assertEquals(0, code(DISHES_CODE).CodeType);
    }

    /** An empty code is stopped in the app; an unknown one, or another shop's, shows the server's message and goes nowhere. */
    @Test
    public void emptyUnknownAndOtherShopsCodes() throws Exception {
        // The scanner is opened directly, and the same screen is reused for every attempt.
        CaptureActivity_ scanner = tile(9, CaptureActivity_.class);
        // An empty field is rejected in the app without a server call.
        scanner.findViewById(R.id.btnScanOk).performClick();
        assertEquals("请扫描二维码", ShadowToast.getTextOfLatestToast());
        // Each pair is a code and the server's toast for it. The test waits for the toast, because
        // the reply arrives asynchronously.
        for (String[] c : new String[][]{{"https://qr.shop.example/c/999999", "无效的二维码"}, {OTHER_SHOP, "该二维码已被其他门店绑定"}}) {
            ((TextView) scanner.findViewById(R.id.edtCode)).setText(c[0]);
            scanner.findViewById(R.id.btnScanOk).performClick();
            waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // After both failures, the scanner is still open and has started nothing.
        assertFalse(scanner.isFinishing());
        assertEquals(null, shadowOf(scanner).peekNextStartedActivity());
    }
}
