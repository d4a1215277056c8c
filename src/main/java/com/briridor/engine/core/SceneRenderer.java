/*
 * Owns the scene's worlds, resource managers and cached GL render state, and attaches itself to a
 * GLSurfaceView. Subclasses supply update, resize, prepareNode and drawMesh. FrameRenderer calls
 * update and drawWorlds each frame and resize on a surface change, while SceneNode and Material
 * call prepareNode and drawMesh during traversal. The blend, cull and depth setters both change GL
 * state and remember the mode, so Material can skip a call when that mode is already active and
 * FrameRenderer can re-apply all three after a surface change.
 */
package com.briridor.engine.core;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;

import com.briridor.engine.camera.BaseCamera;
import com.briridor.engine.mesh.MeshManager;
import com.briridor.engine.shader.ProgramManager;
import com.briridor.engine.shader.ShaderProgram;
import com.briridor.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES20.*;

public abstract class SceneRenderer {
    private Context context;
    private GLSurfaceView view;
    /**
     * Buffer sizes passed to the EGL config chooser when setView is called with EGL setup.
     */
    private int redBits = 8, greenBits = 8, blueBits = 8, alphaBits = 8, depthBits = 16, stencilBits = 0;
    private World worlds[] = new World[0];

    MeshManager meshes;
    TextureManager textures;
    ProgramManager programs;
    int clearColor;
    int width, height;

    BlendMode blendMode = BlendMode.NONE;
    CullMode cullMode = CullMode.BACK;
    DepthFunc depthFunc = DepthFunc.LEQUAL;

    /**
     * Minimum milliseconds between frames; 30 ms is about 33 frames per second.
     */
    int frameDelay = 30;
    long lastFrameTime = System.currentTimeMillis();

    GL10 gl;

    protected SceneRenderer(Context context) {
        this.context = context;
        meshes = new MeshManager(this);
        textures = new TextureManager(this);
        programs = new ProgramManager(this);
    }

    public abstract void update();
    /**
     * posX/posY and sizeX/sizeY are fractions of a virtual area; e.g. sizeX 0.5 on an 800-pixel
     * screen makes a 1600-pixel area, and posX 0.5 shifts it left by 800, so its right half fills
     * the screen.
     */
    void drawWorlds(float posX, float posY, float sizeX, float sizeY, float scrWidth, float scrHeight){
        // The color buffer is cleared once per frame.
        glClear(GL_COLOR_BUFFER_BIT);

        int areaWidth = (int) (scrWidth / sizeX);
        int areaHeight = (int) (scrHeight / sizeY);

        // The viewport is enlarged and shifted so that only the requested part of the area is visible
        glViewport(-(int) (areaWidth * posX), -(int) (areaHeight * posY), areaWidth, areaHeight);
        for (int i = 0; i < worlds.length; i++) {
            // Depth and stencil are cleared for each world, so each world draws over the worlds
            // before it regardless of depth.
            glClear(GL_DEPTH_BUFFER_BIT | GL_STENCIL_BUFFER_BIT);
            worlds[i].draw(this, false);
        }
    }

    public void setFrameRate(int fps) {
        // Uses integer division: 30 fps gives 33 ms, and any fps of zero or below falls back to
        // 1000 ms.
        if (fps > 0) frameDelay = 1000 / fps;
        else frameDelay = 1000;
    }

    public abstract void resize(int width, int height);
    public void setEglConfig(int red, int green, int blue, int alpha, int depth, int stencil) {
        redBits = red;
        greenBits = green;
        blueBits = blue;
        alphaBits = alpha;

        depthBits = depth;
        stencilBits = stencil;

        if (view != null) setView(view, false);
    }

    public void setView(GLSurfaceView view, boolean setEGL) {
        System.out.println(this.view + " --views: " + view + "   <<>>>"+setEGL);
        this.view = view;
        if (view != null) {
            // GLSurfaceView needs the client version and config chooser set before setRenderer is
            // called.
            if (setEGL) {
                view.setEGLContextClientVersion(2);
                view.setEGLConfigChooser(redBits, greenBits, blueBits, alphaBits, depthBits, stencilBits);
                view.setRenderer(new FrameRenderer(this));
            }
            // Continuous mode redraws without requests; frame pacing is left to FrameRenderer's
            // sleep.
            view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }
    }

    void setBlendMode(BlendMode mode) {
        blendMode = mode;
        if (mode == BlendMode.NONE) {
            glDisable(GL_BLEND);
        } else {
            glEnable(GL_BLEND);
            glBlendFunc(mode.getSrcFactor(), mode.getDstFactor());
        }
    }

    void setCullMode(CullMode mode) {
        cullMode = mode;
        if (mode == CullMode.NONE) {
            glDisable(GL_CULL_FACE);
        } else {
            glEnable(GL_CULL_FACE);
            glCullFace(mode.getGlValue());
        }
    }

    void setDepthFunc(DepthFunc func) {
        depthFunc = func;
        if (func == DepthFunc.NONE) {
            glDisable(GL_DEPTH_TEST);
        } else {
            glEnable(GL_DEPTH_TEST);
            glDepthFunc(func.getGlValue());
        }
    }

    public abstract void prepareNode(SceneNode node, BaseCamera camera, float[] parentMatrix);

    public abstract void drawMesh(SceneNode node, Material material, ShaderProgram program, float[] projMatrix, float[] viewMatrix, float[] modelMatrix);

    /**
     * Worlds are drawn in the order they were added.
     */
    public void addWorld(World world) {
        World newWorlds[] = new World[worlds.length + 1];
        if (worlds.length > 0) System.arraycopy(worlds, 0, newWorlds, 0, worlds.length);
        newWorlds[worlds.length] = world;
        worlds = newWorlds;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The color is also stored so FrameRenderer can re-apply it when the surface changes.
     */
    public void setClearColor(int color) {
        clearColor = color;
        glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
    }

    public MeshManager getMeshes() {
        return meshes;
    }

    public TextureManager getTextures() {
        return textures;
    }

    public ProgramManager getPrograms() {
        return programs;
    }

    BlendMode getBlendMode() {
        return blendMode;
    }

    CullMode getCullMode() {
        return cullMode;
    }

    DepthFunc getDepthFunc() {
        return depthFunc;
    }
}
