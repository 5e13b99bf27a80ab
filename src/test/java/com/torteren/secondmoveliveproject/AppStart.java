/*
 * main starts a JUnit run of the nested Screen test and passes its own arguments through a system
 * property. Screen signs in the first seed user, resolves the activity name and turns the
 * remaining arguments into intent extras. It brings the activity up and waits until every request
 * has been answered. It then draws either the window or a showing dialog, and prints what the
 * activity, that dialog and the latest toast show.
 */
package com.torteren.secondmoveliveproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Arrays;

/**
 * The start: the replacement server, a seeded user signed in, then the launcher activity or the one named
 * (with key=value string extras, or key:Type=json typed ones) under Robolectric; writes target/screen.png and prints the visible texts.
 */
public class AppStart {
    public static void main(String[] arguments) {
        // Robolectric loads the test class anew in its own class loader: the arguments travel as a property.
        System.setProperty("app.start.args", String.join("\n", arguments));
        // Failures go to standard error as stack traces, and the exit status is 0 only when Screen
        // passed.
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes draw put real pixels into the bitmap. The qualifiers fix a 360 by
     * 640 dp screen at xhdpi, which is 720 by 1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {
        @Test
        public void start() throws Exception {
            String given = System.getProperty("app.start.args", "");
            // An empty property means no arguments, and splitting on newlines reverses the join in
            // main.
            String[] args = given.isEmpty() ? new String[0] : given.split("\n");
            TestServer.signIn(RuntimeEnvironment.getApplication(), 0);
            String name = args.length > 0 ? args[0] : MainActivity.class.getName();
            // Names not starting with com. are taken relative to the app package, so
            // activity.MainActivity becomes
            // com.torteren.secondmoveliveproject.activity.MainActivity.
            if (!name.startsWith("com.")) {
                name = "com.torteren.secondmoveliveproject." + name;
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            // Every argument after the first is an extra, and with no arguments the sublist is
            // empty.
            for (String extra : Arrays.asList(args).subList(Math.min(1, args.length), args.length)) {
                // The split is at the first '=', so a value may itself contain '='. An argument
                // without '=' makes substring throw and fails the run.
                String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                if (key.contains(":")) {
                    // key:Type=json puts a typed extra: Boolean, Integer, ... or a Serializable bean of the app
                    String type = key.substring(key.indexOf(':') + 1);
                    // Trace: count:Integer=3 gives java.lang.Integer and the extra count = 3. A
                    // type like bean.X becomes com.torteren.secondmoveliveproject.bean.X, and
                    // types starting with com. stay as written.
                    type = !type.contains(".") ? "java.lang." + type : type.startsWith("com.") ? type : "com.torteren.secondmoveliveproject." + type;
                    // The Gson result must be Serializable for this putExtra overload, otherwise
                    // the cast throws.
                    intent.putExtra(key.substring(0, key.indexOf(':')), (Serializable) new Gson().fromJson(value, Class.forName(type)));
                } else {
                    intent.putExtra(key, value);
                }
            }
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
            // Waiting here lets the answers to requests sent during start reach the views before
            // they are drawn.
            TestServer.await();
            View screen = activity.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that is still showing is drawn instead of the activity window.
            if (dialog != null && dialog.isShowing()) {
                screen = dialog.getWindow().getDecorView();
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            // Dialog texts follow the activity's, and only when a dialog was captured.
            if (screen != activity.getWindow().getDecorView()) {
                System.out.println("== dialog");
                printTexts(screen);
            }
            String toast = TestServer.toastText();
            if (toast != null) {
                System.out.println("== toast: " + toast);
            }
        }

        /**
         * Walks the tree depth first. A view that is not VISIBLE hides its whole subtree, and
         * empty texts are skipped.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
