// The README's start: runs the app as a user opens it, under Robolectric, against the stand-in back
// end on loopback, and saves what the launcher screen shows to target/start.png.
// Run: mvn test -Dtest=StartApp
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.brivator.servant.sichuanshengyiyuan.R;
import com.brivator.servant.sichuanshengyiyuan.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import servantstub.ServantStubServer;

/**
 * NATIVE graphics mode makes draw() paint real pixels, so the saved PNG shows the screen and is
 * not a blank image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ServantStubServer stub = ServantStubServer.start();
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ImageView code = activity.findViewById(R.id.iv_login_code);
            long end = System.currentTimeMillis() + 10000;
            // Unlike waitFor, this loop gives up without failing after 10 s, so the screenshot is
            // still taken, only without the picture code.
            while (!(code.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            View root = activity.getWindow().getDecorView();
            // A decor view of zero width or height would make createBitmap throw, so the view must
            // already be laid out by setup().
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Launcher screen saved to target/start.png; picture code: " + stub.graphicCode);
        } finally {
            // The finally block stops the server and clears its API setting even if drawing or
            // saving fails.
            stub.stop();
        }
    }
}
