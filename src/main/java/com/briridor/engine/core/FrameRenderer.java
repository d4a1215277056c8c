/*
 * Connects GLSurfaceView's render thread to a SceneRenderer by writing straight into its
 * package-private fields. A surface change uploads meshes, programs and textures, then re-applies
 * the viewport, the clear color and the cached blend, cull and depth state. Each frame then
 * throttles to the frame delay, runs the scene's update and draws every world to the full screen.
 */
package com.briridor.engine.core;

import android.graphics.Color;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES20.glClearColor;
import static android.opengl.GLES20.glViewport;

class FrameRenderer implements GLSurfaceView.Renderer {
    final SceneRenderer renderer;
    FrameRenderer(SceneRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The timestamp is taken before sleeping, so the next delta includes this sleep; e.g. with
        // frameDelay 33 and delta 10, the thread sleeps 23 ms.
        long lastFrameTime = renderer.lastFrameTime;
        renderer.lastFrameTime = System.currentTimeMillis();
        long delta = renderer.lastFrameTime - lastFrameTime;
        // Sleep to keep the configured frame rate
        if (delta < renderer.frameDelay) {
            try {
                Thread.sleep(renderer.frameDelay - delta);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Stored on every frame so SceneRenderer subclasses can reach the GL10 handle during
        // update and drawing.
        renderer.gl = gl;
        renderer.update();
        renderer.drawWorlds(0,0,1,1,renderer.width,renderer.height);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        renderer.width = width;
        renderer.height = height;
        // Resources are uploaded before resize runs and before any frame is drawn on this surface.
        renderer.meshes.uploadAll();
        renderer.programs.loadAll();
        renderer.textures.uploadAll();
        renderer.resize(width, height);
        glViewport(0, 0, width, height);
        glClearColor(Color.red(renderer.clearColor) / 255f, Color.green(renderer.clearColor) / 255f, Color.blue(renderer.clearColor) / 255f, Color.alpha(renderer.clearColor) / 255f);

        // Pushes the cached modes into GL, because Material.render only calls these setters when
        // its own mode differs from the cached one.
        renderer.setBlendMode(renderer.blendMode);
        renderer.setCullMode(renderer.cullMode);
        renderer.setDepthFunc(renderer.depthFunc);

        // Resets the frame clock so upload time is not counted in the first frame's delta.
        renderer.lastFrameTime = System.currentTimeMillis();
        System.out.println("onSurfaceChanged ----------------->"+width+" x "+height+"  => ");
    }
}
