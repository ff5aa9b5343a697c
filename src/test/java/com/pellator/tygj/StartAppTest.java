/*
 * A Robolectric test that starts BackendServer and resolves the launcher activity from the package
 * manager, as a home screen would. It then builds that activity, checks that it is
 * LoginActivityNew, and gathers every visible non-empty text, requiring "登录" among them. Finally
 * it draws the decor view into a PNG. Native graphics mode makes the drawing produce real pixels,
 * and the server is stopped in finally, even when an assertion fails.
 */
package com.pellator.tygj;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellator.tygj.wxapi.LoginActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Starts the app as its host does (README "Start the app"): App from the manifest, the launcher activity,
 * the backend stand-in running; prints the texts on the screen and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        BackendServer.start();
        try {
            // The launcher intent comes from the manifest's launcher entry for this package.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup runs create, start, resume and visible, so the view tree is laid out and has a
            // size before its width and height are read for the bitmap.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            assertTrue(activity instanceof LoginActivityNew);

            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<String>();
            collectTexts(root, texts);
            System.out.println("Screen " + launcher.getSimpleName() + " shows: " + texts);
            // The collected list is the failure message, so a failing run shows what the screen
            // held.
            assertTrue(texts.toString(), texts.contains("登录"));

            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory. FileOutputStream throws if the target
            // directory does not exist.
            File png = new File("target/start.png");
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            BackendServer.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Views that are not VISIBLE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are gathered depth-first in child order, and empty TextViews are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
