/*
 * Runs the real launch path under Robolectric as a manual tool with no assertions. It waits for
 * the app to settle and resolves each press name first as an id resource, else by visible text
 * through find() in the latest showing dialog or the top activity. It clicks either through the
 * enclosing AdapterView or the nearest clickable ancestor, then dumps the view tree with print()
 * and renders the decor view into a PNG.
 */
package org.peltanor.radio;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.player.RadioPlayer;

/**
 * Starts the phone app (-Dstart=phone, SplashActivity) or the TV app (-Dstart=tv, TVSplashActivity)
 * as the launcher would, with the station stand-in on this machine pointed to by the app's own
 * settings. It follows the activities and the service the app starts, clicks the views named in
 * -Dpress (id names or shown texts, comma separated) in order, then prints the visible screen and writes a
 * screenshot to target/start-&lt;start&gt;.png.
 *
 *     mvn -B -q test -Dtest=Start -Dstart=phone "-Dpress=United States"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Any value other than "tv" launches the phone splash activity.
        String start = System.getProperty("start", "phone");
        Host host = new Host(false);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(start.equals("tv") ? Intent.CATEGORY_LEANBACK_LAUNCHER : Intent.CATEGORY_LAUNCHER);
        if (start.equals("tv")) {
            host.launch(TVSplashActivity.class, launch);
        } else {
            host.launch(SplashActivity.class, launch);
        }
        host.run(6000);
        // An unset property yields one empty name, and empty entries such as in "a,,b" are
        // skipped.
        for (String name : System.getProperty("press", "").split(",")) {
            if (name.isEmpty()) continue;
            // getIdentifier returns 0 when no id of that name exists, and the name is then looked
            // up as shown text.
            int id = host.app.getResources().getIdentifier(name, "id", host.app.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog takes precedence over the top activity's window.
            View screen = (dialog != null && dialog.isShowing() ? dialog.getWindow() : host.top().getWindow()).getDecorView();
            View view = id != 0 ? screen.findViewById(id) : find(screen, name);
            System.out.println("press " + name + (view == null ? ": not on the screen" : ""));
            // A row inside an AdapterView is clicked through performItemClick with its position
            // and item id, which is what reaches the list's item click listener. view is then
            // cleared so that no second click follows.
            if (view != null && view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                view = null;
            }
            while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            if (view != null) view.performClick();
            host.run(3000);
        }
        host.run(6000);

        View root = host.top().getWindow().getDecorView();
        System.out.println("screen: " + host.top().getClass().getSimpleName()
                + ", player: " + (RadioPlayer.instance == null ? "none" : RadioPlayer.instance.playerState));
        print(root, "  ");
        // The bitmap takes the decor view's laid-out size, so it follows the screen qualifiers in
        // @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if target/ does
        // not exist.
        File png = new File("target/start-" + start + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        host.stop();
    }

    /** The visible view showing this text, for -Dpress names that are not ids. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // App resource ids carry 0x7f in their top byte, so framework ids and View.NO_ID (-1 >>>
        // 24 is 0xff) are skipped and getResourceEntryName is only asked about app ids.
        if (view.getId() >>> 24 == 0x7f) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " checked" : " unchecked");
        if (view instanceof ImageView && view.getContentDescription() != null) line.append(" [").append(view.getContentDescription()).append(']');
        // Every ProgressBar is tagged busy, whatever its actual progress.
        if (view instanceof ProgressBar) line.append(" (busy)");
        if (!view.isEnabled()) line.append(" disabled");
        if (view.isSelected()) line.append(" selected");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
