/*
 * Drives the manager's screens end to end against the stub server. Each test logs in as the shop
 * manager, picks the shop, taps a home tile and then works the screens that tile opens. home(),
 * tile() and manage() chain together as the way into every test, and shop() reads the restaurant's
 * server record so that waits and asserts see what the screens posted. Checks cover both what the
 * screens show and what the server's state records.
 */
package com.welbelix.shopass;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.welbelix.shopass.activity.AnnounceActivity_;
import com.welbelix.shopass.activity.DishDishCountSettingListActivity_;
import com.welbelix.shopass.activity.DishesDiscountActivity_;
import com.welbelix.shopass.activity.EditFoodNameActivity_;
import com.welbelix.shopass.activity.EditFoodsActivity_;
import com.welbelix.shopass.activity.FoodMangerActivity_;
import com.welbelix.shopass.activity.KoubeiDishActivity_;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.ShopChooseActivity_;
import com.welbelix.shopass.activity.UpLoadFoodPictureActivity_;
import com.welbelix.shopass.activity.YingXiaoActivity_;

import okio.Okio;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuManagementTest extends AppTestCase {

    /** The home grid's tile types in order: 13800000001 has them all at 总店. */
    private static final List<Integer> TILES = Arrays.asList(4, 2, 14, 13, 11, 12, 18, 16, 5, 6, 7, 8, 9, 10, 100, 101, 102, 104, 105);

    /**
     * Tests change the shop's notice, dish names, platform marks and discount settings on the
     * server, so each one starts from fresh data instead of the last test's edits.
     */
    @Before
    public void freshData() throws Exception {
        freshServer();
    }

    /** Logs in as the 店长 13800000001 and picks 总店 in the shop chooser. */
    static NewMainActivity_ home() throws Exception {
        // logIn returns the login screen, and its shadow records the intents it starts, which is
        // how the next screen is found.
        final ShadowActivity login = shadowOf(logIn("13800000001", "123456"));
        // The login reply arrives asynchronously, so the test waits for the shop chooser's start
        // rather than assuming it.
        waitFor(() -> login.peekNextStartedActivity() != null);
        // getNextStartedActivity removes the chooser intent from the shadow's queue, so the later
        // peek succeeds only once a new screen is started.
        Intent chooser = login.getNextStartedActivity();
        ShopChooseActivity_ choose = Robolectric.buildActivity(ShopChooseActivity_.class, chooser).setup().get();
        ListView shops = choose.findViewById(R.id.listView);
        // The row view is built through the adapter so the click listener gets a real view instead
        // of null.
        shops.performItemClick(shops.getAdapter().getView(1, null, shops), 1, 1);
        // The chooser was built on its own, so its OK result is handed back to the login screen by
        // hand, and this lets login go on to start the home screen.
        login.receiveResult(chooser, Activity.RESULT_OK, null);
        waitFor(() -> login.peekNextStartedActivity() != null);
        // Builds the home screen from the intent login started, carrying whatever login put into
        // it.
        return Robolectric.buildActivity(NewMainActivity_.class, login.getNextStartedActivity()).setup().get();
    }

    /** Taps the home tile of this type and builds the screen it opens. */
    static <T extends Activity> T tile(NewMainActivity_ home, int type, Class<T> screen) {
        // Positions follow TILES: type 7 is at index 10, 8 at 11, 100 at 14 and 105 at 18, while
        // indexOf gives -1 for a type that is not listed.
        int position = TILES.indexOf(type);
        ((GridView) home.findViewById(R.id.gridView)).performItemClick(null, position, position);
        return next(home, screen);
    }

    static State.Restaurant shop() {
        // The record is looked up again on every call, so no test holds a record from before its
        // own fresh server.
        return StubServer.state().restaurant("e0000000-0000-0000-0000-000000000011");
    }

    /** The dish management screen from its home tile. */
    static FoodMangerActivity_ manage() throws Exception {
        // Every dish-management test goes through a new login and shop pick.
        return tile(home(), 100, FoodMangerActivity_.class);
    }

    /** The notice shows, is cleared, and a new one written with its closing date shows when the screen opens again. */
    @Test
    public void writingAndClearingTheNotice() throws Exception {
        // The notice loads from the server after the screen starts, so the test waits for the
        // title before it reads the other fields.
        AnnounceActivity_ notice = tile(home(), 7, AnnounceActivity_.class);
        waitFor(() -> text(notice.findViewById(R.id.edtTitle)).equals("五一营业时间|"));
        // text() ends each value with '|', so two fields are checked in one compare.
        assertEquals("五月一日至三日10:00-22:00营业|2030-05-03|", text(notice.findViewById(R.id.edtContent)) + text(notice.findViewById(R.id.tvStopTime)));
        notice.findViewById(R.id.btnClear).performClick();
        // Clearing removes the server's notice and empties the form, and waiting on both keeps the
        // typing below from racing the reply.
        waitFor(() -> shop().Notice == null && text(notice.findViewById(R.id.edtTitle)).isEmpty());

        ((EditText) notice.findViewById(R.id.edtTitle)).setText("春节放假");
        ((EditText) notice.findViewById(R.id.edtContent)).setText("除夕至初三休息");
        notice.findViewById(R.id.btnSave).performClick();
        // A save with title and text but no closing date leaves the server without a notice.
        assertNull(shop().Notice);
        notice.findViewById(R.id.tvStopTime).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (2031, 0, 27) is 27 January, which later reads
        // 2031-01-27.
        date.updateDate(2031, 0, 27);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the date from the positive button reaches the
        // closing-date field before the save.
        shadowOf(Looper.getMainLooper()).idle();
        notice.findViewById(R.id.btnSave).performClick();
        // The second save has all three fields, and the test waits until the server stores it.
        waitFor(() -> shop().Notice != null);

        // A new login and tile tap build a new screen, so the values checked below come from the
        // server and not from the old form.
        AnnounceActivity_ again = tile(home(), 7, AnnounceActivity_.class);
        waitFor(() -> text(again.findViewById(R.id.edtTitle)).equals("春节放假|"));
        assertEquals("除夕至初三休息|2031-01-27|", text(again.findViewById(R.id.edtContent)) + text(again.findViewById(R.id.tvStopTime)));
    }

    /** A picture picked from the gallery is uploaded for 水煮鱼, which then carries its address; the stand-in serves it. */
    @Test
    public void uploadingADishPicture() throws Exception {
        UpLoadFoodPictureActivity_ pictures = tile(home(), 8, UpLoadFoodPictureActivity_.class);
        ListView dishes = pictures.findViewById(R.id.lvMenuItems);
        // The dish list arrives asynchronously, so the test taps row 1's picture only once rows
        // exist.
        waitFor(() -> size(dishes) > 0);
        tap(dishes, 1, R.id.imgPic);
        press("从相册选择");
        // The gallery is opened for a result, and its intent is kept so the reply can be paired
        // with the request.
        Intent gallery = shadowOf(pictures).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        File photo = new File(pictures.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64×48 PNG is written into the app's cache so the returned file URI has
            // readable image bytes behind it.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the picked file as the gallery's OK result starts the upload.
        shadowOf(pictures).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        State.Dish fish = shop().dish("f0000001-0000-0000-0000-000000000002");
        // The dish record is read once, and its ImageUrl is then polled until the upload fills it.
        waitFor(() -> !fish.ImageUrl.isEmpty());
        assertTrue(fish.ImageUrl.startsWith(StubServer.address() + "/DishImage/"));
        try (InputStream in = new URL(fish.ImageUrl).openStream()) {
            // Fetches the picture over HTTP and compares it byte for byte with what the server
            // keeps under the URL's path.
            assertArrayEquals(StubServer.state().Pictures.get(new URL(fish.ImageUrl).getPath()), Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    /** 可乐's other name is saved from dish management and shows in the dish list. */
    @Test
    public void givingADishAnotherName() throws Exception {
        FoodMangerActivity_ manage = manage();
        manage.findViewById(R.id.layoutFoodName).performClick();
        EditFoodsActivity_ foods = next(manage, EditFoodsActivity_.class);
        ListView dishes = foods.findViewById(R.id.lvMenuItems);
        waitFor(() -> size(dishes) > 0);
        ((ListView) foods.findViewById(R.id.lvMenu)).performItemClick(null, 1, 1);
        // Category 1 was picked in the left list first, so row 1 here is a dish of that category
        // (可乐, by the final assert).
        dishes.performItemClick(null, 1, 1);
        EditFoodNameActivity_ name = next(foods, EditFoodNameActivity_.class);
        ((EditText) name.findViewById(R.id.editChange)).setText("冰可乐");
        name.findViewById(R.id.btnNext).performClick();
        // The name screen finishes once its save has been answered, and only then is the list
        // checked.
        waitFor(name::isFinishing);
        back(foods, name);
        // Back on the dish list, the new name shows after the dish's own name in the same row.
        assertEquals(Arrays.asList("米饭|", "可乐|冰可乐|", "珍珠奶茶|", "麻辣烫|"), rows(dishes));
        assertEquals("冰可乐", shop().dish("f0000001-0000-0000-0000-000000000007").AliasName);
    }

    /** 水煮鱼 joins 宫保鸡丁 on the platform, the whole 套餐 category too; the screen shows them marked when it opens again. */
    @Test
    public void markingPlatformDishes() throws Exception {
        FoodMangerActivity_ manage = manage();
        manage.findViewById(R.id.layoutKouBei).performClick();
        KoubeiDishActivity_ platform = next(manage, KoubeiDishActivity_.class);
        ListView dishes = platform.findViewById(R.id.lvMenuItems);
        waitFor(() -> size(dishes) > 0);
        // A category row shows a count once any of its dishes is marked, and 热菜 already has 1
        // before anything is tapped.
        assertEquals(Arrays.asList("热菜|1|", "主食饮品|", "套餐|"), rows(platform.findViewById(R.id.lvMenu)));
        // Marking row 1 of the first category raises 热菜 to 2.
        tap(dishes, 1, R.id.layoutBack);
        ((ListView) platform.findViewById(R.id.lvMenu)).performItemClick(null, 2, 2);
        // With category 2 picked, select all marks every dish it lists, and that category reads 4
        // when the screen opens again.
        platform.findViewById(R.id.layoutSelectAll).performClick();
        platform.findViewById(R.id.tvOk).performClick();
        // tvOk sends the marks, and the screen finishes once the send is done.
        waitFor(platform::isFinishing);
        assertTrue(shop().dish("f0000001-0000-0000-0000-000000000002").IsKoubei);

        manage.findViewById(R.id.layoutKouBei).performClick();
        KoubeiDishActivity_ again = next(manage, KoubeiDishActivity_.class);
        waitFor(() -> size((ListView) again.findViewById(R.id.lvMenuItems)) > 0);
        assertEquals(Arrays.asList("热菜|2|", "主食饮品|", "套餐|4|"), rows(again.findViewById(R.id.lvMenu)));
    }

    /** From marketing: 宫保鸡丁 joins the weekday lunch's dishes and 可乐 leaves them; then the setting is deleted. */
    @Test
    public void dishesWithoutDiscount() throws Exception {
        // Type 105 sits at index 18 of TILES.
        YingXiaoActivity_ marketing = tile(home(), 105, YingXiaoActivity_.class);
        marketing.findViewById(R.id.layoutDazhe).performClick();
        DishDishCountSettingListActivity_ settings = next(marketing, DishDishCountSettingListActivity_.class);
        ListView list = pullList(settings);
        // Index 1 holds the weekday lunch setting, so waiting for more than one row waits for it.
        waitFor(() -> size(list) > 1);
        assertEquals("星期一、星期二、星期三、星期四、星期五|11:00:00-14:00:00|菜品折扣|编辑|删除|", rows(list).get(1));
        tap(list, 1, R.id.tvChooseDish);
        DishesDiscountActivity_ choose = next(settings, DishesDiscountActivity_.class);
        ListView dishes = choose.findViewById(R.id.lvMenuItems);
        waitFor(() -> size(dishes) > 0);
        // Row 0 of the first category is 宫保鸡丁 (by the server assert below), and tapping it sets
        // 热菜's count to 1.
        tap(dishes, 0, R.id.layoutBack);
        ((ListView) choose.findViewById(R.id.lvMenu)).performItemClick(null, 1, 1);
        // 主食饮品 reads 2 before its tap because two of its dishes are already in the setting.
        assertEquals(Arrays.asList("热菜|1|", "主食饮品|2|", "套餐|"), rows(choose.findViewById(R.id.lvMenu)));
        // Tapping row 1 of 主食饮品 takes 可乐 out, which drops that count to 1 when the picker opens
        // again.
        tap(dishes, 1, R.id.layoutBack);
        choose.findViewById(R.id.tvOk).performClick();
        waitFor(choose::isFinishing);
        // The newly added dish comes first in the setting's dish list on the server.
        assertEquals("宫保鸡丁", shop().NotDiscounts.get(0).DishItems.get(0).Name);

        tap(list, 1, R.id.tvChooseDish);
        DishesDiscountActivity_ again = next(settings, DishesDiscountActivity_.class);
        waitFor(() -> size((ListView) again.findViewById(R.id.lvMenuItems)) > 0);
        assertEquals(Arrays.asList("热菜|1|", "主食饮品|1|", "套餐|"), rows(again.findViewById(R.id.lvMenu)));

        // tvDelect removes the whole setting after the 确定 confirmation, which leaves the server's
        // list empty.
        tap(list, 1, R.id.tvDelect);
        press("确定");
        waitFor(() -> shop().NotDiscounts.isEmpty());
    }
}
