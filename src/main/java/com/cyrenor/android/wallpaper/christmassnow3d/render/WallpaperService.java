/*
 * Runs a 3D live-wallpaper scene. setup loads a model, adds a star, a spiral tree, snow particles
 * and a textured sky, places a sensor camera, registers the world, and then loads the settings.
 * Every setting key goes through onPreferenceChanged, which turns 0–100 slider values into frame
 * rate, speeds, geometry parameters, visibility and scarf colours held in fields. onResume
 * computes animation phases from the time elapsed since startTime, which resize randomises, and
 * drawMesh feeds the sky phases to the sky program. Touch drags orbit the camera, and a release
 * hands fling velocities to tasks posted on a Handler.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.briridor.engine.core.BlendMode;
import com.briridor.engine.core.ColorValue;
import com.briridor.engine.core.CullMode;
import com.briridor.engine.core.DepthFunc;
import com.briridor.engine.core.Material;
import com.briridor.engine.core.SceneNode;
import com.briridor.engine.core.SceneRenderer;
import com.briridor.engine.core.World;
import com.briridor.engine.camera.BaseCamera;
import com.briridor.engine.camera.SensorCamera;
import com.briridor.engine.mesh.GeometrySource;
import com.briridor.engine.mesh.MeshBuffers;
import com.briridor.engine.mesh.PlaneGeometry;
import com.briridor.engine.shader.ShaderProgram;
import com.briridor.engine.shader.Uniform;
import com.briridor.engine.texture.ResourceTextureSource;
import com.briridor.engine.texture.Texture;
import com.briridor.engine.texture.TextureFilter;
import com.briridor.engine.texture.TextureWrap;
import com.briridor.engine.extension.model.ModelNode;
import com.briridor.engine.extension.wallpaper.EngineWallpaperService;
import com.cyrenor.android.wallpaper.christmassnow3d.R;

public class WallpaperService extends EngineWallpaperService {

    /**
     * Uniforms of the sky program, looked up in setup and written in drawMesh whenever the sky is
     * drawn.
     */
    Uniform skyProgress, staticTextureUniform;
    /**
     * The camera eye sits on a circle of radius cameraRadius around the z axis at height
     * cameraHeight, and looks at (0, 0, cameraTargetZ) with z as up.
     */
    static float cameraRadius = 12;
    static float cameraHeight = 2;
    static float cameraTargetZ = 4.5f;
    /**
     * Visibility of these nodes follows the matching snowman_*_enable settings.
     */
    SceneNode motherSnowman, childSnowman, fatherSnowman, youngerBroSnowman, elderBroSnowman;
    /**
     * Each snowman has its own ColorValue, set up in setup, so one scarf colour can change without
     * changing the others.
     */
    ColorValue motherScarf, childScarf, fatherScarf, youngerBroScarf, elderBroScarf;
    /**
     * Position where the current touch went down; drag distances are measured from here.
     */
    float touchDownX, touchDownY;
    /**
     * Obtained or cleared on ACTION_DOWN, then recycled and set to null on ACTION_UP.
     */
    VelocityTracker velocityTracker;
    ValueAnimator flingAnimator;
    /**
     * Touch scales come from settings: touch_vert 50 gives 0.4 and touch_sensitivity 50 gives 1; a
     * value of 0 turns that axis off.
     */
    float touchVertical, touchSensitivity;
    /**
     * Speed factors multiply animation periods in onResume, so a larger factor means slower
     * motion.
     */
    float treeSpeed;
    float snowSpeed;
    float skySpeed;
    float starScale;

    /**
     * On first start, detected by the absence of "fps", writes and commits the defaults. It then
     * replays every key through onPreferenceChanged so fields and nodes match what is stored. It
     * must run only after setup has built the nodes those handlers use.
     */
    private void applyPreferences() {
        SharedPreferences prefs = getPreferences();
        if (!prefs.contains("fps")) {
            // first start
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fps", 50);

            editor.putInt("touch_vert", 50);
            editor.putInt("touch_sensitivity", 50);

            editor.putBoolean("tree_enable", true);
            editor.putInt("tree_direction", 1);
            editor.putInt("tree_speed", 70);
            editor.putInt("tree_height", 67);
            editor.putInt("tree_spiral", 70);
            editor.putInt("tree_streakssize", 50);
            editor.putInt("tree_thickness", 50);
            editor.putInt("tree_radius", 50);
            editor.putBoolean("star_enable", true);
            editor.putInt("star_size", 50);

            editor.putBoolean("snow_enable", true);
            editor.putInt("snow_speed", 50);
            editor.putInt("snow_density", 40);
            editor.putInt("snow_size", 50);

            editor.putInt("sky_type", 0);
            editor.putInt("sky_speed", 60);

            editor.putBoolean("snowman_mother_enable", false);
            editor.putBoolean("snowman_mother_wavehead", true);
            editor.putInt("snowman_mother_scarfcolor", 0xffff0000);

            editor.putBoolean("snowman_child_enable", true);
            editor.putBoolean("snowman_child_wavehead", true);
            editor.putInt("snowman_child_scarfcolor", 0xffff0000);

            editor.putBoolean("snowman_father_enable", true);
            editor.putBoolean("snowman_father_wavehead", true);
            editor.putInt("snowman_father_scarfcolor", 0xff0000ff);

            editor.putBoolean("snowman_youngerbro_enable", false);
            editor.putBoolean("snowman_youngerbro_wavehead", true);
            editor.putInt("snowman_youngerbro_scarfcolor", 0xffff0000);

            editor.putBoolean("snowman_elderbro_enable", true);
            editor.putBoolean("snowman_elderbro_wavehead", true);
            editor.putInt("snowman_elderbro_scarfcolor", 0xffff0000);

            // commit writes synchronously, so the calls below read the new defaults.
            editor.commit();
        }

        onPreferenceChanged(prefs, "fps");
        onPreferenceChanged(prefs, "touch_vert");
        onPreferenceChanged(prefs, "touch_sensitivity");
        onPreferenceChanged(prefs, "tree_enable");
        onPreferenceChanged(prefs, "tree_direction");
        onPreferenceChanged(prefs, "tree_speed");
        onPreferenceChanged(prefs, "tree_height");
        onPreferenceChanged(prefs, "tree_spiral");
        onPreferenceChanged(prefs, "tree_streakssize");
        onPreferenceChanged(prefs, "tree_thickness");
        onPreferenceChanged(prefs, "tree_radius");
        onPreferenceChanged(prefs, "star_enable");
        // Must stay after tree_height. On the first pass starScale is still 0, so tree_height
        // scales the star to nothing. star_size then rebuilds the star's matrix from
        // treeParams.height and its own scale.
        onPreferenceChanged(prefs, "star_size");
        onPreferenceChanged(prefs, "snow_enable");
        onPreferenceChanged(prefs, "snow_speed");
        onPreferenceChanged(prefs, "snow_density");
        onPreferenceChanged(prefs, "snow_size");
        onPreferenceChanged(prefs, "sky_type");
        onPreferenceChanged(prefs, "sky_speed");
        onPreferenceChanged(prefs, "snowman_mother_enable");
        onPreferenceChanged(prefs, "snowman_mother_wavehead");
        onPreferenceChanged(prefs, "snowman_mother_scarfcolor");
        onPreferenceChanged(prefs, "snowman_child_enable");
        onPreferenceChanged(prefs, "snowman_child_wavehead");
        onPreferenceChanged(prefs, "snowman_child_scarfcolor");
        onPreferenceChanged(prefs, "snowman_father_enable");
        onPreferenceChanged(prefs, "snowman_father_wavehead");
        onPreferenceChanged(prefs, "snowman_father_scarfcolor");
        onPreferenceChanged(prefs, "snowman_youngerbro_enable");
        onPreferenceChanged(prefs, "snowman_youngerbro_wavehead");
        onPreferenceChanged(prefs, "snowman_youngerbro_scarfcolor");
        onPreferenceChanged(prefs, "snowman_elderbro_enable");
        onPreferenceChanged(prefs, "snowman_elderbro_wavehead");
        onPreferenceChanged(prefs, "snowman_elderbro_scarfcolor");
    }

    SceneRenderer renderer;
    World world;
    SensorCamera camera;
    ModelNode root;
    SceneNode treeNode;
    RibbonGeometry treeParams;
    Uniform treeProgress;
    SceneNode starNode;
    GeometrySource starGeometry;
    Uniform starProgress;
    SceneNode snowNode;
    SnowParticles snowMesh;
    SnowShader snowShader;
    Uniform snowProgress;
    SkyShader skyShader;
    ShaderProgram skyProgram;
    SkyTexture skyTextureSource;
    Texture skyTexture;

    /**
     * waveHeads[i] chooses whether bones[i] animates in onResume. The settings fill index 0 for
     * mother, 1 for child, 2 for father, 3 for younger brother and 4 for elder brother.
     */
    boolean[] waveHeads = new boolean[5];
    ModelNode[] bones = new ModelNode[5];

    @Override
    public void setup() {
        ShaderProgram[] shaders;
        Material material;
        Texture[] textures;
        SceneRenderer renderer = getEngine();
        this.renderer = renderer;

        renderer.setEglConfig(5, 6, 5, 0, 16, 0);
        // Temporary rate; the fps setting replaces it when applyPreferences runs at the end of
        // setup.
        renderer.setFrameRate(30);
        renderer.setClearColor(0xffffffff);
        // Later findByName calls depend on node names inside this model, and they cast some of the
        // results to ModelNode.
        root = ModelNode.load(getEngine(), "scene.c3d", true);

        // Star: a unit quad drawn with SwirlShader and the flare texture. Its blend mode is
        // ONE/ONE_MINUS_SRC_ALPHA. The translate to z=9 lasts only until the tree_height or
        // star_size handlers rebuild its matrix.
        starGeometry = new PlaneGeometry(1, 1, 0, 0, 1, 1, false);
        MeshBuffers starBuffers = renderer.getMeshes().createMeshes(starGeometry, new int[1])[0];
        shaders = renderer.getPrograms().addPrograms(new SwirlShader(), new int[1]);
        starProgress = shaders[0].getUniform("progress");
        textures = renderer.getTextures().addTextures(new ResourceTextureSource(this, R.drawable.flare,
                TextureWrap.CLAMP_TO_EDGE, TextureWrap.CLAMP_TO_EDGE, TextureFilter.LINEAR,
                TextureFilter.LINEAR, true), new int[1]);
        // Each texture gets its own unit, from 1 for the flare to 4 for the sky.
        textures[0].setUnit(1);
        ColorValue color = new ColorValue(0xffff0000, textures[0]);
        material = new StarMaterial(this, renderer, starBuffers, shaders[0], color);
        material.setCullMode(CullMode.NONE);
        material.setBlendMode(BlendMode.ONE$ONE_MINUS_SRC_ALPHA);
        material.setDepthFunc(DepthFunc.NONE);
        starNode = new SceneNode(renderer, "star");
        starNode.addMaterial(material);
        root.addChild(starNode);
        starNode.translate(0, 0, 9);

        // treeParams is the tree's geometry source and also holds the fields that the tree_*
        // settings write: height, segmentCount, uvScale, tubeRadius, radius and reversed.
        treeParams = new RibbonGeometry();
        MeshBuffers treeBuffers = renderer.getMeshes().createMeshes(treeParams, new int[1])[0];
        shaders = renderer.getPrograms().addPrograms(new GlowShader(), new int[1]);
        treeProgress = shaders[0].getUniform("progress");
        // REPEAT lets the streak texture tile when texture coordinates go past 1.
        textures = renderer.getTextures().addTextures(new ResourceTextureSource(this, R.drawable.streak,
                TextureWrap.REPEAT, TextureWrap.REPEAT, TextureFilter.LINEAR, TextureFilter.LINEAR, true), new int[1]);
        textures[0].setUnit(2);
        color = new ColorValue(0xffff0000, textures[0]);
        material = new TreeMaterial(this, renderer, treeBuffers, shaders[0], color);
        material.setCullMode(CullMode.NONE);
        material.setBlendMode(BlendMode.SRC_ALPHA$ONE_MINUS_SRC_ALPHA);
        material.setDepthFunc(DepthFunc.NONE);
        treeNode = new SceneNode(renderer, "tree");
        treeNode.addMaterial(material);
        root.addChild(treeNode);

        // Kept in fields so snow_density can set snowCount and snow_size can set pointSize.
        snowMesh = new SnowParticles();
        MeshBuffers snowBuffers = renderer.getMeshes().createMeshes(snowMesh, new int[1])[0];
        snowShader = new SnowShader();
        shaders = renderer.getPrograms().addPrograms(snowShader, new int[1]);
        snowProgress = shaders[0].getUniform("progress");
        textures = renderer.getTextures().addTextures(new ResourceTextureSource(this, R.drawable.flakes,
                TextureWrap.CLAMP_TO_EDGE, TextureWrap.CLAMP_TO_EDGE,
                TextureFilter.LINEAR, TextureFilter.LINEAR, true), new int[1]);
        textures[0].setUnit(3);
        color = new ColorValue(0xffff0000, textures[0]);
        material = new SnowMaterial(this, renderer, snowBuffers, shaders[0], color);
        material.setCullMode(CullMode.NONE);
        material.setBlendMode(BlendMode.ONE$ONE_MINUS_SRC_ALPHA);
        // Snow uses an LEQUAL depth test, unlike the star and tree materials.
        material.setDepthFunc(DepthFunc.LEQUAL);
        snowNode = new SceneNode(renderer, "snow");
        snowNode.addMaterial(material);
        root.addChild(snowNode);

        skyShader = new SkyShader();
        // drawMesh recognises this program by identity to feed it progress and
        // staticTexture. Keep the field pointing at the same instance.
        skyProgram = renderer.getPrograms().addPrograms(skyShader, new int[1])[0];
        skyProgress = skyProgram.getUniform("progress");
        staticTextureUniform = skyProgram.getUniform("staticTexture");
        // The sky is the first material of the model's "Cylinder" node, with its program replaced
        // by the sky shader.
        material = root.findByName("Cylinder").getMaterials()[0];
        material.setProgram(skyProgram);

        // the cylinder's own texture repeats so that it can scroll
        material.getColor().getTexture().getSource().setWrap(0, TextureWrap.REPEAT, TextureWrap.REPEAT);

        // Kept so that sky_type can change which image the source returns.
        skyTextureSource = new SkyTexture(this);
        skyTexture = renderer.getTextures().addTextures(skyTextureSource, new int[1])[0];
        // Unit 4 texture, bound to the staticTexture uniform in drawMesh.
        skyTexture.setUnit(4);

        // The bones are assigned in reverse name order, so bones[0] is Bone.005.
        bones[0] = (ModelNode) root.findByName("Bone.005");
        bones[1] = (ModelNode) root.findByName("Bone.004");
        bones[2] = (ModelNode) root.findByName("Bone.003");
        bones[3] = (ModelNode) root.findByName("Bone.002");
        bones[4] = (ModelNode) root.findByName("Bone.001");

        motherSnowman = root.findByName("Icosphere");
        childSnowman = root.findByName("Icosphere.003");
        fatherSnowman = root.findByName("Icosphere.004");
        youngerBroSnowman = root.findByName("Icosphere.008");
        elderBroSnowman = root.findByName("Icosphere.007");

        // The base colour comes from Icosphere.002's material. Each scarf gets a new ColorValue
        // built from it, which is then installed on that scarf mesh.
        ColorValue snowColor = root.findByName("Icosphere.002").getMaterials()[0].getColor();
        motherScarf = new ColorValue(snowColor);
        root.findByName("Icosphere.002").getMaterials()[0].setColor(motherScarf);
        childScarf = new ColorValue(snowColor);
        root.findByName("Icosphere.001").getMaterials()[0].setColor(childScarf);
        fatherScarf = new ColorValue(snowColor);
        root.findByName("Icosphere.005").getMaterials()[0].setColor(fatherScarf);
        youngerBroScarf = new ColorValue(snowColor);
        root.findByName("Icosphere.009").getMaterials()[0].setColor(youngerBroScarf);
        elderBroScarf = new ColorValue(snowColor);
        root.findByName("Icosphere.006").getMaterials()[0].setColor(elderBroScarf);

        camera = new SensorCamera();
        // The eye angle is 3.14 rad, so the eye is at about (0.02, -12, 2), on the far side of the
        // circle from +y.
        camera.setLookAt(cameraRadius * (float) Math.sin(3.14f), // eye x
                cameraRadius * (float) Math.cos(3.14f), // eye y
                cameraHeight, // eye z
                0f, // center x
                0f, // center y
                cameraTargetZ, // center z
                0f, // up x
                0f, // up y
                1.0f); // up z
        world = new World();
        world.setRoot(root);
        world.setCamera(camera);
        renderer.addWorld(world);
        // Last, because the preference handlers dereference the nodes, meshes and shaders created
        // above.
        applyPreferences();
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the service; animator
     * start and cancel tasks run there.
     */
    Handler handler = new Handler();

    @Override
    public void updateOffsets(float xOffset, float yOffset) {
    }

    @Override
    public void resize(int width, int height) {
        // set new time
        startTime = System.currentTimeMillis() - (int) (Math.random() * 50000);
        // The aspect ratio comes from the new surface size, so the view is not stretched after
        // rotation.
        camera.setPerspective(60f, width / (float) height, 1, 50);
    }

    @Override
    public void onPreferenceChanged(SharedPreferences preferences, String key) {
        System.out.println("--------->>" + key);
        if ("fps".equals(key)) {
            int fps = preferences.getInt(key, 30);
            // Maps 0..100 to 1..60 frames per second. The default 50 gives 1 + 0.5 × 59 = 30.5,
            // which truncates to 30.
            renderer.setFrameRate((int) (1 + (fps / 100f) * 59));
        } else if ("touch_vert".equals(key)) {
            touchVertical = preferences.getInt(key, 50) / 50f * 0.4f;
        } else if ("touch_sensitivity".equals(key)) {
            touchSensitivity = preferences.getInt(key, 0) / 50f;
        } else if ("tree_enable".equals(key)) {
            boolean v = preferences.getBoolean(key, true);
            treeNode.setVisible(v);
        } else if ("tree_direction".equals(key)) {
            int direction = preferences.getInt(key, 1);
            // Only 0 reverses the tree; any other value runs it forward.
            treeParams.reversed = direction == 0;
        } else if ("tree_speed".equals(key)) {
            // Inverted, so a higher setting is faster: 70 gives 0.6 + 30/50 = 1.2, 100 gives 0.6
            // and 0 gives 2.6.
            treeSpeed = 0.6f + (100 - preferences.getInt(key, 70)) / 50f;
        } else if ("tree_height".equals(key)) {
            int height = preferences.getInt(key, 67);
            // 67 gives 5 + 201/50 = 9.02. The star is then rebuilt to sit at this height, using
            // the current starScale.
            treeParams.height = 5f + (3f * height) / 50f;
            starNode.resetMatrix();
            starNode.translate(0, 0, treeParams.height);
            starNode.scale(starScale, starScale, starScale);
        } else if ("tree_spiral".equals(key)) {
            int curvature = preferences.getInt(key, 70);
            // Truncated to an int: 70 gives 3 + 280/50 = 8.6, which becomes 8 segments.
            treeParams.segmentCount = (int) (3 + (4f * curvature) / 50f);
        } else if ("tree_streakssize".equals(key)) {
            int streakSize = preferences.getInt(key, 70);
            // Inverted: the stored default 50 gives 2, and 100 gives 1. The fallback 70 applies
            // only if the key is missing.
            treeParams.uvScale = 1f + (100 - streakSize) / 50f;
        } else if ("tree_thickness".equals(key)) {
            int thickness = preferences.getInt(key, 60);
            // 50 gives 0.2 + 20/50 = 0.6.
            treeParams.tubeRadius = 0.2f + (0.4f * thickness) / 50f;
        } else if ("tree_radius".equals(key)) {
            int radius = preferences.getInt(key, 50);
            // 50 gives 1 + 100/50 = 3.
            treeParams.radius = 1f + (2f * radius) / 50f;
        } else if ("star_enable".equals(key)) {
            boolean v = preferences.getBoolean(key, true);
            starNode.setVisible(v);
        } else if ("star_size".equals(key)) {
            int size = preferences.getInt(key, 50);
            starNode.resetMatrix();
            starNode.translate(0, 0, treeParams.height);
            // 50 gives 1 + 150/50 = 4. The matrix is reset first so scales do not build up across
            // changes.
            starScale = 1f + (3f * size) / 50f;
            starNode.scale(starScale, starScale, starScale);
        } else if ("snow_enable".equals(key)) {
            boolean v = preferences.getBoolean(key, true);
            snowNode.setVisible(v);
        } else if ("snow_speed".equals(key)) {
            // Inverted like tree speed: 50 gives 0.8 + 1 = 1.8.
            snowSpeed = 0.8f + (100 - preferences.getInt(key, 50)) / 50f;
        } else if ("snow_density".equals(key)) {
            int density = preferences.getInt(key, 40);
            // 40 gives 500 + 120000/50 = 2900 flakes.
            snowMesh.snowCount = (int) (500 + (3000f * density) / 50f);
        } else if ("snow_size".equals(key)) {
            int snowSize = preferences.getInt(key, 52);
            // 50 gives 0.01 + 2/50 = 0.05.
            snowShader.pointSize = 0.01f + (0.04f * snowSize) / 50f;
        } else if ("sky_type".equals(key)) {
            int skyType = preferences.getInt(key, 0);
            // The stored value becomes the image index directly, so it must be between 0 and 3.
            skyTextureSource.skyIndex = skyType;
        } else if ("sky_speed".equals(key)) {
            // The stored default 60 gives 0.3 + 40/50 = 1.1.
            skySpeed = 0.3f + (100 - preferences.getInt(key, 52)) / 50f;
        } else if ("snowman_mother_enable".equals(key)) {
            boolean v = preferences.getBoolean(key, true);
            motherSnowman.setVisible(v);
        } else if ("snowman_mother_wavehead".equals(key)) {
            waveHeads[0] = preferences.getBoolean(key, true);
        } else if ("snowman_mother_scarfcolor".equals(key)) {
            int color = preferences.getInt(key, 0xffff0000);
            motherScarf.setColor(color);
        } else if ("snowman_child_enable".equals(key)) {
            boolean v = preferences.getBoolean(key, true);
            childSnowman.setVisible(v);
        } else if ("snowman_child_wavehead".equals(key)) {
            waveHeads[1] = preferences.getBoolean(key, true);
        } else if ("snowman_child_scarfcolor".equals(key)) {
            int color = preferences.getInt(key, 0xffff0000);
            childScarf.setColor(color);
        } else if ("snowman_father_enable".equals(key)) {
            boolean v = preferences.getBoolean(key, true);
            fatherSnowman.setVisible(v);
        } else if ("snowman_father_wavehead".equals(key)) {
            waveHeads[2] = preferences.getBoolean(key, true);
        } else if ("snowman_father_scarfcolor".equals(key)) {
            int color = preferences.getInt(key, 0xff0000ff);
            fatherScarf.setColor(color);
        } else if ("snowman_youngerbro_enable".equals(key)) {
            boolean v = preferences.getBoolean(key, true);
            youngerBroSnowman.setVisible(v);
        } else if ("snowman_youngerbro_wavehead".equals(key)) {
            waveHeads[3] = preferences.getBoolean(key, true);
        } else if ("snowman_youngerbro_scarfcolor".equals(key)) {
            int color = preferences.getInt(key, 0xffff0000);
            youngerBroScarf.setColor(color);
        } else if ("snowman_elderbro_enable".equals(key)) {
            boolean v = preferences.getBoolean(key, true);
            elderBroSnowman.setVisible(v);
        } else if ("snowman_elderbro_wavehead".equals(key)) {
            waveHeads[4] = preferences.getBoolean(key, true);
        } else if ("snowman_elderbro_scarfcolor".equals(key)) {
            int color = preferences.getInt(key, 0xffff0000);
            elderBroScarf.setColor(color);
        }
    }
    /**
     * Drag angles added up across gestures. pitch starts at -1.57, so sin(pitch) + 1 is about 0
     * and the first drag starts at the base camera height.
     */
    float yaw = 0, pitch = -1.57f;

    @Override
    public void handleTouch(MotionEvent e) {
        float dx, dy;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = e.getX();
            touchDownY = e.getY();
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            velocityTracker.addMovement(e);
            if (flingAnimator != null) {
                handler.post(new CancelAnimatorTask(this));
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // The sine limits the orbit angle to 3.14 ± 0.785 rad, about 45° either side. dy
            // ranges from 0 to 7.5 and is added to cameraHeight.
            dx = (float) Math.sin(yaw + (e.getX() - touchDownX) / 500f * touchSensitivity)
                    * 3.14f * 0.25f + 3.14f;
            dy = (float) (Math.sin(pitch + (e.getY() - touchDownY) / 100f * touchVertical) + 1) * 3.75f;
            camera.setLookAt(cameraRadius * (float) Math.sin(dx), cameraRadius * (float) Math.cos(dx),
                    cameraHeight + dy, 0f, 0f, cameraTargetZ, 0f, 0f, 1.0f);

            velocityTracker.addMovement(e);
            // computeCurrentVelocity(1000) gives velocity in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // Stores the finished drag in yaw and pitch so the next drag continues from here.
            yaw += (e.getX() - touchDownX) / 500f * touchSensitivity;
            pitch += (e.getY() - touchDownY) / 100f * touchVertical;
            // Scaled down heavily: 1500 px/s at sensitivity 1 gives 0.01.
            float velocityX = velocityTracker.getXVelocity() / 150000f * touchSensitivity;
            float velocityY = velocityTracker.getYVelocity() / 150000f * touchVertical;
            handler.post(new StartAnimatorTask(this, velocityX, velocityY));

            // Recycled and set to null so the next ACTION_DOWN obtains a fresh tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
    /**
     * Fixed phase offsets for bones 0..4, so heads that wave are out of step with each other.
     */
    float[] boneOffsets = new float[]{0f, 0.6f, 0.2f, 0.9f, 0.5f};

    @Override
    public void onResume() {
        // Phases depend on the speed factors set from preferences. If a factor were 0, a period
        // would be 0 and the % would throw ArithmeticException.
        long elapsed = System.currentTimeMillis() - startTime;
        int treePeriod = (int) (5000f * treeSpeed);
        // With treeSpeed 1.2 the period is 6000 ms, so 9000 ms elapsed gives 3000/6000 = 0.5.
        treeCycle = (float) (elapsed % treePeriod) / treePeriod;
        int streakPeriod = (int) (3000f * treeSpeed);
        streakCycle = (float) (elapsed % streakPeriod) / streakPeriod;
        // Fixed-speed spins: one turn every 15 s forward and one every 10 s in reverse, in
        // radians.
        spinAngle = (float) (elapsed % 15000) / 15000 * 6.28f;
        spinAngleReverse = (float) (elapsed % 10000) / 10000 * -6.28f;
        int snowPeriod = (int) (10000f * snowSpeed);
        snowCycle = (float) (elapsed % snowPeriod) / snowPeriod;
        int snowPeriodAlt = (int) (12000f * snowSpeed);
        snowCycleAlt = (float) (elapsed % snowPeriodAlt) / snowPeriodAlt;
        int skyPeriod = (int) (18000f * skySpeed);
        skyCycle = (float) (elapsed % skyPeriod) / skyPeriod;
        int skyPeriodAlt = (int) (13000f * skySpeed);
        skyCycleAlt = (float) (elapsed % skyPeriodAlt) / skyPeriodAlt;
        // head waving repeats every second, each snowman with its own offset
        float wavePhase = elapsed % 1000L / 1000f;
        for (int index = 0; index < 5; index++) {
            float phase = boneOffsets[index] + wavePhase;
            if (waveHeads[index]) {
                // Keeps only the fractional part: offset 0.9 + phase 0.5 = 1.4 becomes 0.4. Heads
                // that do not wave are held at time 0.25.
                bones[index].setTime(phase - (int) phase, false, false);
            } else {
                bones[index].setTime(0.25f, false, false);
            }
        }
    }
    /**
     * Written in onResume; drawMesh reads skyCycle and skyCycleAlt when the sky program is drawn.
     */
    float skyCycle, skyCycleAlt;
    float treeCycle, streakCycle, spinAngle, spinAngleReverse, snowCycle, snowCycleAlt;

    @Override
    public void onVisible() {
    }

    @Override
    public void onHidden() {
    }
    /**
     * Stays 0 until resize, so before then the elapsed time is the whole epoch in milliseconds.
     */
    long startTime = 0;

    @Override
    public void prepareNode(SceneNode node, BaseCamera camera, float[] parentMatrix) {
    }

    @Override
    public void drawMesh(SceneNode node, Material material, ShaderProgram program,
            float[] projMatrix, float[] viewMatrix, float[] modelMatrix) {
        if (program == skyProgram) {
            // SkyShader reads only progress.x.
            skyProgress.setVec2(skyCycle, skyCycleAlt);
            // Binds the sky image to the staticTexture sampler on every sky draw.
            staticTextureUniform.bindTexture(skyTexture);
        }
    }

    @Override
    public void release() {
    }

}
