/*
 * Drives SceneRenderer through a subclass whose drawing hooks do nothing and which records node
 * preparations and blend-mode changes in calls, so tests can check the order and count of GL state
 * changes. Each test either builds a scene from SceneNode, Material and World or works the mesh
 * and texture managers directly. JUnit makes a fresh instance for each test, so calls and the
 * renderer never carry over between tests.
 */
package com.briridor.engine.core;

import static org.junit.Assert.*;

import com.briridor.engine.camera.BaseCamera;
import com.briridor.engine.extension.shader.BasicShader;
import com.briridor.engine.mesh.MeshBuffers;
import com.briridor.engine.mesh.PlaneGeometry;
import com.briridor.engine.shader.ShaderProgram;
import com.briridor.engine.texture.Texture;
import com.briridor.engine.texture.TextureFilter;
import com.briridor.engine.texture.TextureWrap;
import com.briridor.engine.texture.ResourceTextureSource;
import com.cyrenor.android.wallpaper.christmassnow3d.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The renderer's managers, its cached GL state and the scene tree it walks. */
@RunWith(RobolectricTestRunner.class)
public class SceneRendererTest {
    final List<Object> calls = new ArrayList<>();

    final SceneRenderer renderer = new SceneRenderer(RuntimeEnvironment.getApplication()) {
        public void update() {}
        public void resize(int width, int height) {}
        public void prepareNode(SceneNode node, BaseCamera camera, float[] nodeMatrix) { calls.add(node.toString()); }
        public void drawMesh(SceneNode node, Material material, ShaderProgram program, float[] p, float[] v, float[] m) {}
        // Records the mode, then calls super, so the renderer's own handling of the mode still
        // runs.
        @Override void setBlendMode(BlendMode mode) { calls.add(mode); super.setBlendMode(mode); }
    };

    /**
     * Builds a one-mesh material from the first plane mesh and the first basic program that the
     * managers return, with no colour.
     */
    Material material(BlendMode blend) {
        MeshBuffers mesh = renderer.getMeshes().createMeshes(new PlaneGeometry(1, 1, 0, 0, 2, 1, true), null)[0];
        ShaderProgram program = renderer.getPrograms().addPrograms(new BasicShader(), null)[0];
        Material material = new Material(renderer, mesh, program, null);
        material.setBlendMode(blend);
        return material;
    }

    @Test
    public void materialsChangeTheBlendModeOnlyWhereItDiffersAndASurfaceChangeReappliesIt() {
        SceneNode root = new SceneNode(renderer, "root");
        root.addMaterial(material(BlendMode.SRC_ALPHA$ONE));
        root.addMaterial(material(BlendMode.SRC_ALPHA$ONE));
        root.addMaterial(material(BlendMode.NONE));
        World world = new World();
        world.setRoot(root);
        renderer.addWorld(world);
        FrameRenderer frames = new FrameRenderer(renderer);
        // The first surface change sets the starting state; clearing afterwards leaves only what
        // the draw itself does.
        frames.onSurfaceChanged(null, 100, 100);
        calls.clear();
        renderer.drawWorlds(0, 0, 1, 1, 100, 100);
        // Root is prepared once; the second SRC_ALPHA$ONE material matches the cached mode and
        // makes no call, while NONE differs and does.
        assertEquals(List.of("CrNode: root", BlendMode.SRC_ALPHA$ONE, BlendMode.NONE), calls);

        calls.clear();
        frames.onSurfaceChanged(null, 100, 100);
        // A surface change reapplies the cached mode, here NONE from the last material, without
        // preparing any node.
        assertEquals(List.of(BlendMode.NONE), calls);
    }

    @Test
    public void aMeshWhoseArraysDisagreeIsRefusedOnUpload() {
        renderer.getMeshes().createMeshes(new PlaneGeometry(1, 1, 0, 0, 1, 1, false) {
            // Two strides that the plane's data does not match make uploadAll throw a
            // RuntimeException.
            @Override public int[] getStrides(int id) { return new int[]{20, 20}; }
        }, new int[]{0});
        try {
            renderer.getMeshes().uploadAll();
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("Inconsitent data"));
        }
    }

    @Test
    public void addTexturesReturnsOnlyTheNewBatchAndAnUploadForgetsWhatEachUnitHeld() {
        ResourceTextureSource source = new ResourceTextureSource(renderer.getContext(), R.drawable.flare,
                TextureWrap.REPEAT, TextureWrap.REPEAT, TextureFilter.LINEAR, TextureFilter.LINEAR, false);
        Texture first = renderer.getTextures().addTextures(source, null)[0];
        // The second call returns just its two new textures, none of them the one from the first
        // call.
        Texture[] second = renderer.getTextures().addTextures(source, new int[]{0, 1});
        assertEquals(2, second.length);
        assertNotSame(first, second[0]);

        renderer.getTextures().uploadAll();
        first.bind(null);
        assertSame(first, renderer.getTextures().getBoundTexture(0));
        // A second upload clears the record of what unit 0 held, so getBoundTexture(0) goes back
        // to null.
        renderer.getTextures().uploadAll();
        assertNull(renderer.getTextures().getBoundTexture(0));
    }

    @Test
    public void aHiddenNodeSkipsItsSubtreeAndAMovedChildLeavesItsOldParent() {
        SceneNode root = new SceneNode(renderer, "root"), a = new SceneNode(renderer, "a"), b = new SceneNode(renderer, "b");
        root.addChild(a);
        root.addChild(b);
        SceneNode leaf = new SceneNode(renderer, "leaf");
        a.addChild(leaf);
        // Adding leaf to b takes it out of a, so a ends with no children while findByName still
        // reaches leaf through b.
        b.addChild(leaf);
        assertEquals(0, a.getChildren().length);
        assertSame(leaf, root.findByName("leaf"));

        b.setVisible(false);
        World world = new World();
        world.setRoot(root);
        world.draw(renderer, false);
        // b is hidden, so neither b nor leaf is prepared; a still is, though it is now empty.
        assertEquals(List.of("CrNode: root", "CrNode: a"), calls);
    }
}
