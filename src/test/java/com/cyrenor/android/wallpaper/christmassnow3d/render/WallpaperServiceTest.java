/*
 * Tests the app's WallpaperService under Robolectric by reading its package-visible fields, and
 * private ones by reflection. Every test starts from one created service whose engine already has
 * its surface. Frames are drawn only when a test calls the renderer taken from the engine's GL
 * view, because no GL thread runs. Touches go to Engine.onTouchEvent with hand-set event times.
 * Preference changes reach the service through onStartCommand with a PREFERENCE_KEY extra. A
 * GLSurfaceView shadow records pause and resume calls, to show which engine's view is running.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;

import com.briridor.engine.core.SceneNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the wallpaper as the picker does: the service created, an engine with its surface, frames
 * drawn through the renderer that the program hands to the GL view, touches and start commands.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    WallpaperService service;
    Engine engine;

    @Before
    public void start() {
        service = Robolectric.setupService(WallpaperService.class);
        engine = service.onCreateEngine();
        // The surface is created here, before any test reads the engine's surfaceView field or
        // drives its renderer.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
    }

    /**
     * Reads the node's private visible flag, so the tests check the flag itself and not whether
     * anything was drawn.
     */
    static boolean visible(SceneNode node) {
        return ReflectionHelpers.getField(node, "visible");
    }

    GLSurfaceView view() {
        return ReflectionHelpers.getField(engine, "surfaceView");
    }

    /** The host's part: no EGL surface comes, so the renderer given to the view is called directly. */
    void drawFrame() {
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view(), "mRenderer");
        // The same 720 x 1280 size is passed on every call, so each drawFrame resizes before it
        // draws.
        renderer.onSurfaceChanged(null, 720, 1280);
        renderer.onDrawFrame(null);
    }

    @Test
    public void startLoadsTheSceneAndAppliesTheFirstStartKeys() {
        assertNotNull(service.root.findByName("Cylinder"));
        for (SceneNode bone : service.bones) assertNotNull(bone);
        for (String scarf : new String[]{"Icosphere.002", "Icosphere.001", "Icosphere.005", "Icosphere.009", "Icosphere.006"})
            assertNotNull(scarf, service.root.findByName(scarf));
        // 0xff0000ff read as ARGB is alpha ff, red 00, green 00, blue ff, which is opaque blue.
        // That matches the father scarf's RGBA {0, 0, 1, 1} checked below.
        assertEquals(0xff0000ff, service.getPreferences().getInt("snowman_father_scarfcolor", 0));
        assertFalse(visible(service.motherSnowman));
        assertFalse(visible(service.youngerBroSnowman));
        assertTrue(visible(service.fatherSnowman));
        assertArrayEquals(new float[]{0, 0, 1, 1}, service.fatherScarf.getRgba(), 0);
        assertEquals(8, service.treeParams.segmentCount);
        // Vertex data holds eight floats per vertex, so a buffer of, say, 800 floats must report
        // 100 vertices.
        assertEquals("eight floats a vertex", service.treeParams.getVertexData(0)[0].length / 8, service.treeParams.getVertexCount(0));
    }

    @Test
    public void aFrameUploadsAndDrawsEveryPassAndMovesWithTheClock() throws Exception {
        drawFrame();
        // Values from the first frame are kept for comparison with a second frame drawn after 120
        // ms of real time. The test expects the tree cycle, the spin angle and the head bone's
        // matrix to follow that elapsed time.
        float tree = service.treeCycle, spin = service.spinAngle;
        float[] head = service.bones[2].localMatrix.clone();
        // The test takes a nonzero element 15 as the sign that the frame computed these world
        // matrices; an affine 4x4 transform has 1 there.
        assertNotEquals(0f, service.starNode.getWorldMatrix()[15], 0);
        assertNotEquals(0f, service.bones[2].getWorldMatrix()[15], 0);
        Thread.sleep(120);
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view(), "mRenderer");
        renderer.onDrawFrame(null);
        assertNotEquals(tree, service.treeCycle, 0);
        assertNotEquals(spin, service.spinAngle, 0);
        assertFalse("the father's head turns", Arrays.equals(head, service.bones[2].localMatrix));
    }

    MotionEvent touch(int action, long time, float x, float y) {
        // Down time is 0 and event time is the given value, so the gesture code sees the hand-set
        // timing. The moves below are 100 px apart every 20 ms, which is 5 px per ms horizontally.
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    @Test
    public void touchOrbitsTheCameraAndAFlingKeepsTurningUntilTheNextDown() {
        // Frames come only as the clock moves, so the 500 ms fling is seen under way.
        ShadowChoreographer.setPaused(true);
        float[] before = service.camera.getViewMatrix().clone();
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 100, 600));
        engine.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 200, 600));
        engine.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 300, 600));
        float[] moved = service.camera.getViewMatrix().clone();
        assertFalse(Arrays.equals(before, moved));

        // The up comes 10 ms after the last move and 20 px further on, so the finger is still
        // moving when released. Idling the paused looper for 100 ms then lets the fling animator
        // run part of its course.
        engine.onTouchEvent(touch(MotionEvent.ACTION_UP, 50, 320, 600));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(service.flingAnimator.isRunning());
        assertFalse("the fling turns the camera on", Arrays.equals(moved, service.camera.getViewMatrix()));

        // A new down at 1000 ms is expected to stop the fling. idle() runs what that down queued
        // before the animator is checked.
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1000, 320, 600));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.flingAnimator.isRunning());
    }

    void send(String key) {
        // Sends flags 0 and startId 1, with the extra naming one preference key for the service to
        // apply. The value must already be committed, or the service would read the old one.
        service.onStartCommand(new Intent(service, WallpaperService.class).putExtra("PREFERENCE_KEY", key), 0, 1);
    }

    @Test
    public void aKeyArrivingByStartCommandReachesTheScene() {
        service.getPreferences().edit().putBoolean("snow_enable", false)
                .putInt("snowman_child_scarfcolor", 0xff00ff00).putInt("tree_speed", 100).commit();
        send("snow_enable");
        send("snowman_child_scarfcolor");
        assertFalse(visible(service.snowNode));
        // The material on Icosphere.001 is expected to hold the childScarf object itself, not a
        // copy. The stored 0xff00ff00 read as ARGB is the RGBA {0, 1, 0, 1} checked next.
        assertSame(service.childScarf, service.root.findByName("Icosphere.001").getMaterials()[0].getColor());
        assertArrayEquals(new float[]{0, 1, 0, 1}, service.childScarf.getRgba(), 0);

        // Moving startTime 1500 ms back and calling onResume should give a treeCycle near 0.25.
        // After tree_speed 100 is applied, the same elapsed time should give about 0.5, double the
        // earlier value. The 0.02 tolerance absorbs the time the test itself takes.
        service.startTime = System.currentTimeMillis() - 1500;
        service.onResume();
        assertEquals(0.25f, service.treeCycle, 0.02f);
        send("tree_speed");
        service.onResume();
        assertEquals(0.5f, service.treeCycle, 0.02f);
    }

    /** Records which GL view is paused and resumed. */
    @Implements(GLSurfaceView.class)
    public static class RecordingGLSurfaceView extends ShadowGLSurfaceView {
        static final List<Object> calls = new ArrayList<>();
        @RealObject GLSurfaceView view;

        @Implementation
        protected void onPause() {
            calls.add("pause");
            calls.add(view);
        }

        @Implementation
        protected void onResume() {
            calls.add("resume");
            calls.add(view);
        }
    }

    @Test
    @Config(shadows = RecordingGLSurfaceView.class)
    public void theEngineThatBecomesVisibleResumesItsViewAndPausesThePreviousOne() {
        Engine second = service.onCreateEngine();
        second.onSurfaceCreated(second.getSurfaceHolder());
        GLSurfaceView secondView = ReflectionHelpers.getField(second, "surfaceView");
        // Cleared after the second engine has its surface, so only the calls caused by the
        // visibility changes below are compared.
        RecordingGLSurfaceView.calls.clear();
        engine.onVisibilityChanged(true);
        second.onVisibilityChanged(true);
        // Expected order: the first engine resumes its own view. When the second engine becomes
        // visible, the first view is paused before the second view is resumed.
        assertEquals(Arrays.asList("resume", view(), "pause", view(), "resume", secondView), RecordingGLSurfaceView.calls);
    }
}
