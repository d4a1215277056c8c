/*
 * Sets per-bone skinning matrices each time the material binds its uniforms. The constructor looks
 * up one boneMats and one boneMatsInvTrans uniform per bone by name, and setProgram looks them up
 * again. bindUniforms multiplies each bone node's world matrix by its offset matrix and sets the
 * result and its inverse transpose. With null bones, it behaves like a plain Material.
 */
package com.briridor.engine.extension.model;

import android.opengl.Matrix;

import com.briridor.engine.core.ColorValue;
import com.briridor.engine.core.Material;
import com.briridor.engine.core.SceneNode;
import com.briridor.engine.core.SceneRenderer;
import com.briridor.engine.mesh.MeshBuffers;
import com.briridor.engine.shader.ShaderProgram;
import com.briridor.engine.shader.Uniform;

public class SkinnedMaterial extends Material {

    private Bone[] bones;
    private Uniform[] boneMatUniforms;
    private Uniform[] boneInvTransUniforms;

    /**
     * These are static scratch matrices shared by every instance to avoid allocation on each bind,
     * so bindUniforms calls must not overlap.
     */
    private static float[] tempMatrix = new float[16];
    private static float[] tempInverse = new float[16];

    public SkinnedMaterial(SceneRenderer renderer, MeshBuffers meshBuffers, ShaderProgram program, Bone[] bones, ColorValue color) {
        super(renderer, meshBuffers, program, color);
        if (bones == null)
            return;

        this.bones = bones;
        boneMatUniforms = new Uniform[bones.length];
        boneInvTransUniforms = new Uniform[bones.length];
        for (int j = 0; j < boneMatUniforms.length; j++) {
            // The uniform names must match the shader's bone arrays, one index per entry of the
            // bones array.
            boneMatUniforms[j] = program.getUniform("boneMats[" + j + "]");
            boneInvTransUniforms[j] = program.getUniform("boneMatsInvTrans[" + j + "]");
        }
    }

    @Override
    public void setProgram(ShaderProgram program) {
        super.setProgram(program);
        if (bones == null)
            return;
        for (int j = 0; j < boneMatUniforms.length; j++) {
            // look the bone uniforms up again in the new program
            boneMatUniforms[j] = program.getUniform("boneMats["+j+"]");
            boneInvTransUniforms[j] = program.getUniform("boneMatsInvTrans["+j+"]");
        }
    }

    @Override
    protected void bindUniforms(SceneNode entity, ShaderProgram program, float[] projMatrix, float[] viewMatrix, float[] worldMatrix) {
        if (bones == null)
            return;

        for (int j = 0; j < bones.length; j++) {
            // The world matrix times the offset matrix applies the offset first, taking a
            // bind-pose vertex into the bone's current world space.
            Matrix.multiplyMM(tempMatrix, 0, bones[j].node.getWorldMatrix(), 0, bones[j].offsetMatrix, 0);
            boneMatUniforms[j].setValues(tempMatrix);
            // inverse transpose of the bone matrix
            Matrix.invertM(tempInverse, 0, tempMatrix, 0);
            Matrix.transposeM(tempMatrix, 0, tempInverse, 0);
            boneInvTransUniforms[j].setValues(tempMatrix);
        }
    }
}
