/*
 * Runs as a Robolectric test and defaults shopass.server to a localhost address when unset. After
 * a click, it idles the main looper every 20 ms for up to 15 seconds until an activity start is
 * recorded, then builds that activity from the intent. It lays the screen out at 480 by 800 and
 * stops StubServer in a finally block.
 */
package stubstart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.activity.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: brings up the stand-in back-end, launches the launcher activity under Robolectric
 * (the app's host here), logs in when -Dstart.phone and -Dstart.password are given, then prints
 * the visible text of the screen it reaches and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("shopass.server") == null) {
            System.setProperty("shopass.server", "http://localhost:8480");
        }
        StubServer.start();
        try {
            Activity screen = Robolectric.buildActivity(LoginActivity_.class).setup().get();
            String phone = System.getProperty("start.phone");
            if (phone != null) {
                ((EditText) screen.findViewById(R.id.edtAcount)).setText(phone);
                ((EditText) screen.findViewById(R.id.edtPassword)).setText(System.getProperty("start.password", ""));
                screen.findViewById(R.id.btnLogin).performClick();
                long end = System.currentTimeMillis() + 15000;
                Intent next = null;
                while (next == null && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(screen).getNextStartedActivity();
                }
                if (next != null) {
                    screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
                }
            }
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            printText(root);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start.png");
        } finally {
            StubServer.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
