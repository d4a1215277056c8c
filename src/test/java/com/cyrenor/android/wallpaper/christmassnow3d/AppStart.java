/*
 * Drives the launcher activity, the settings activity and the wallpaper service one after another
 * under Robolectric and prints what each one shows, every line going through show. The launcher
 * part presses the wallpaper button and reports the intent Robolectric recorded. The settings part
 * idles the main looper before it reads the layout, the banner and the preference rows. The
 * service part creates an engine, gives it a surface, makes it visible, calls the GL view's
 * renderer by hand for one 720 x 1280 frame, and then walks the scene tree from the service's root
 * through print. Nothing is asserted; the output is only for reading.
 */
package com.cyrenor.android.wallpaper.christmassnow3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.briridor.engine.core.SceneNode;
import com.briridor.engine.extension.wallpaper.ViewIds;
import com.cyrenor.android.wallpaper.christmassnow3d.render.WallpaperService;
import com.cyrenor.android.wallpaper.christmassnow3d.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app in its host, Robolectric, as Android starts it, and prints what each start shows:
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Not a test: the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static void show(String line) {
        System.out.println("== " + line);
    }

    @Test
    public void start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Button button = launcher.findViewById(ViewIds.wallpaper);
        show("LauncherActivity: window \"" + launcher.getTitle() + "\" with the button \"" + button.getText() + "\"");
        button.performClick();
        Intent sent = shadowOf(launcher).getNextStartedActivity();
        show("  pressed: sent " + sent.getAction() + " for " + sent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
                + "; window closing: " + launcher.isFinishing());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the work queued on the main looper, such as fragment transactions, so the fragments
        // and the banner exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The layout is not read directly. It is reported as preference_main when a fragmentBuy
        // view is found and as preference_main_full otherwise.
        show("SettingsActivity: layout " + settings.getResources().getResourceEntryName(
                settings.findViewById(ViewIds.fragmentBuy) != null ? R.layout.preference_main : R.layout.preference_main_full)
                + ", banner: " + describe(((ViewGroup) settings.findViewById(ViewIds.fragmentBanner)).getChildAt(0)));
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(ViewIds.fragmentPreferences);
        // The root adapter lists the screen's preferences flattened in display order, and each
        // item is cast to Preference to print its title.
        ListAdapter rows = fragment.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            show("  row: " + rows.getItem(i).getClass().getSimpleName() + " \"" + ((android.preference.Preference) rows.getItem(i)).getTitle() + "\"");
        }

        WallpaperService service = Robolectric.setupService(WallpaperService.class);
        Engine engine = service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        // No GL thread draws under Robolectric, so the renderer the engine handed to its view is
        // taken from the view's private mRenderer field and called directly.
        GLSurfaceView view = ReflectionHelpers.getField(engine, "surfaceView");
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        // The renderer gets a null GL10, so the frame must not need one; the surface is set to
        // portrait 720 x 1280 before the only frame.
        renderer.onSurfaceChanged(null, 720, 1280);
        renderer.onDrawFrame(null);
        show("WallpaperService: one engine, its surface 720 x 1280, one frame drawn; the scene:");
        print(ReflectionHelpers.getField(service, "root"), "  ", true);
    }

    /**
     * Prints the view's class, then its quoted text when it is a TextView, then "shown" only for
     * VISIBLE. INVISIBLE and GONE both print "hidden". For example, a visible TextView reading Ad
     * prints: TextView "Ad" shown.
     */
    static String describe(View view) {
        return view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                + (view.getVisibility() == View.VISIBLE ? " shown" : " hidden");
    }

    /**
     * Recursive walk in which drawn is ANDed with each node's private visible flag. Once a node is
     * hidden, every descendant prints "hidden" even when its own flag is true. A null child list
     * is treated as a leaf.
     */
    static void print(SceneNode node, String indent, boolean drawn) {
        drawn &= ReflectionHelpers.<Boolean>getField(node, "visible");
        float[] at = node.getWorldMatrix();
        // The substring call assumes toString starts with "CrNode: " and strips those 8
        // characters. The position shown is elements 12 to 14 of the world matrix, the translation
        // of a column-major 4x4; for example 0, 1.5 and -2 print drawn at (0.0, 1.5, -2.0).
        show(indent + node.toString().substring("CrNode: ".length()) + (drawn
                ? String.format(" drawn at (%.1f, %.1f, %.1f)", at[12], at[13], at[14]) : " hidden"));
        if (node.getChildren() != null) for (SceneNode child : node.getChildren()) print(child, indent + "  ", drawn);
    }
}
