/*
 * Starts StandInServer on the port taken from api.baseUrl, builds the launcher activity from its
 * launch intent and runs due main-looper work. show draws a root view to a PNG, then printTexts
 * walks the same tree for visible texts; this is done for the window and for the latest dialog if
 * it is still showing. The finally block stops the server even when a step throws.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stand-in server, opens the manifest's launcher activity under Robolectric
 * as a phone would, writes target/screen.png (and target/dialog.png for a dialog on top) and
 * prints the texts shown. Run with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The property must end in :port with an optional slash: a value ending in ":8080/" yields
        // 8080, but one with a path after the port is left unmatched and parseInt throws.
        int port = Integer.parseInt(System.getProperty("api.baseUrl").replaceAll(".*:(\\d+)/?$", "$1"));
        StandInServer server = new StandInServer(port, "YOUR_ENCRYPT_KEY");
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + activity.getClass().getName());
            show(activity.getWindow().getDecorView(), new File("target/screen.png"));
            // Only the newest dialog is looked at; one that was created and then dismissed is
            // skipped by the isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog on top:");
                show(dialog.getWindow().getDecorView(), new File("target/dialog.png"));
            }
        } finally {
            server.stop();
        }
    }

    private static void show(View root, File png) throws Exception {
        // The view must already be laid out, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view cuts off its whole subtree, so none of its texts print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
