/*
 * Loads the scene.c3d model through ModelNode with a renderer whose hooks do nothing, and checks
 * the hierarchy, materials and tracks it builds, then the frame blending in setTime. The remaining
 * tests check the byte layout that MeshBuffer derives from attribute sizes, the attribute order of
 * TexturedColorShader, and a SkinnedMaterial built with null arguments.
 */
package com.briridor.engine.extension.model;

import static org.junit.Assert.*;

import com.briridor.engine.camera.BaseCamera;
import com.briridor.engine.core.Material;
import com.briridor.engine.core.SceneNode;
import com.briridor.engine.core.SceneRenderer;
import com.briridor.engine.extension.mesh.MeshBuffer;
import com.briridor.engine.extension.shader.BasicShader;
import com.briridor.engine.extension.shader.TexturedColorShader;
import com.briridor.engine.mesh.MeshBuffers;
import com.briridor.engine.shader.ShaderProgram;
import com.briridor.engine.texture.TextureWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The .c3d reader and the transform tracks it builds. */
@RunWith(RobolectricTestRunner.class)
public class ModelNodeTest {
    final SceneRenderer renderer = new SceneRenderer(RuntimeEnvironment.getApplication()) {
        public void update() {}
        public void resize(int width, int height) {}
        public void prepareNode(SceneNode node, BaseCamera camera, float[] nodeMatrix) {}
        public void drawMesh(SceneNode node, Material material, ShaderProgram program, float[] p, float[] v, float[] m) {}
    };

    @Test
    public void loadBuildsTheHierarchyWithMaterialsTexturesAndTracks() {
        ModelNode root = ModelNode.load(renderer, "scene.c3d", false);
        SceneNode mother = root.findByName("Icosphere");
        // Children come back in a fixed order, Icosphere.002 before Bone.005.
        assertEquals("CrNode: Icosphere.002", mother.getChildren()[0].toString());
        assertEquals("CrNode: Bone.005", mother.getChildren()[1].toString());
        assertEquals(1, mother.getMaterials().length);
        assertTrue(mother.getMaterials()[0].getColor() instanceof AnimatedColor);
        assertEquals(TextureWrap.CLAMP_TO_EDGE, root.findByName("Cylinder").getMaterials()[0].getColor().getTexture().getSource().getWrapS(0));
        assertNotNull(((ModelNode) mother.getChildren()[1]).track);
        // Only the bone carries a track; the Icosphere node has none.
        assertNull(((ModelNode) mother).track);
        // A missing file gives null rather than an exception.
        assertNull(ModelNode.load(renderer, "missing.c3d", false));
    }

    @Test
    public void setTimeBlendsTheTwoNearestFramesAndHoldsTheLastAfterTheEnd() {
        ModelNode node = (ModelNode) ModelNode.load(renderer, "scene.c3d", false).findByName("Bone.001");
        // Two frames at 2 frames per second: x moves from 0 to 4, scale from 1 to 3, and the
        // rotation stays identity.
        TransformTrack track = new TransformTrack(2, 2, new float[]{0, 0, 0, 4, 0, 0},
                new float[]{0, 0, 0, 1, 0, 0, 0, 1}, new float[]{1, 1, 1, 3, 3, 3});
        node.setTrack(track);
        // Time 0.25 s is frame 0.5, halfway, so x is 2 in translation slot 12, and scale 2 lands
        // on the diagonal at slot 0 because the rotation adds nothing.
        node.setTime(0.25f, false, false);
        assertEquals(2f, node.localMatrix[12], 1e-5f);
        assertEquals(2f, node.localMatrix[0], 1e-5f);
        // Time 10 s is frame 20, past the last frame 1, so the values hold at frame 1: x is 4 and
        // the scale at slot 10 is 3.
        node.setTime(10f, false, false);
        assertEquals(4f, node.localMatrix[12], 1e-5f);
        assertEquals(3f, node.localMatrix[10], 1e-5f);
    }

    @Test
    public void theMeshLayoutGivesOffsetsStrideAndVertexCount() {
        // Attribute sizes 16, 16 and 8 are bytes: offsets run 0, 16, 32, the stride is 40, and
        // each attribute has size/4 floats; 30 floats at 10 per vertex make 3 vertices.
        MeshBuffer mesh = new MeshBuffer(new float[30], new int[]{16, 16, 8}, new short[0]);
        assertArrayEquals(new int[]{0, 16, 32}, mesh.getAttributeOffsets(0)[0]);
        assertArrayEquals(new int[]{40}, mesh.getStrides(0));
        assertArrayEquals(new int[]{4, 4, 2}, mesh.getComponentCounts(0)[0]);
        assertEquals(3, mesh.getVertexCount(0));
    }

    @Test
    public void theTexturedColourProgramTakesTheAttributesInTheMeshLayoutsOrder() {
        // position, normal, texcoord, colour: the layout of a mesh with colours and texcoords
        assertArrayEquals(new String[]{"vPosition", "vNormal", "vTexCoord", "vColor"}, new TexturedColorShader().getAttributeNames(0));
    }

    @Test
    public void aMaterialWithoutBonesTakesANewProgram() {
        MeshBuffers mesh = renderer.getMeshes().createMeshes(new MeshBuffer(new float[30], new int[]{16, 16, 8}, new short[0]), null)[0];
        ShaderProgram program = renderer.getPrograms().addPrograms(new BasicShader(), null)[0];
        // Passes as long as building with null for the last two arguments and then setting a
        // program throws nothing.
        new SkinnedMaterial(renderer, mesh, program, null, null).setProgram(program);
    }
}
