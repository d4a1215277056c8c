/*
 * Combines a mesh, a shader program and a color into one drawable that a SceneNode renders on each
 * pass. The constructor and setProgram look up a fixed set of uniforms by name. render then uses
 * the program, runs the subclass and renderer hooks, and uploads the projection, view, model and
 * inverse-transpose model matrices along with the color and texture. It also brings the renderer's
 * blend, cull and depth state in line with this material's and draws the mesh. Nothing is drawn
 * while the program is null.
 */
package com.briridor.engine.core;

import android.opengl.Matrix;

import com.briridor.engine.mesh.MeshBuffers;
import com.briridor.engine.shader.ShaderProgram;
import com.briridor.engine.shader.Uniform;

public class Material {
    CullMode cullMode = CullMode.BACK;
    DepthFunc depthFunc = DepthFunc.LEQUAL;
    BlendMode blendMode = BlendMode.NONE;

    /**
     * Scratch matrices shared by all materials and reused on each render call so no arrays are
     * allocated per draw.
     */
    private static float[] tempInverse = new float[16];
    private static float[] tempTranspose = new float[16];

    SceneRenderer scene;
    ShaderProgram program;
    MeshBuffers mesh;

    ColorValue color;

    Uniform projMatrix;
    Uniform viewMatrix;
    Uniform modelMatrix;
    Uniform modelInvTransMatrix;
    Uniform textureUniform;
    Uniform colorUniform;

    /**
     * Sets the same defaults the field initializers give; depthFunc stays LEQUAL.
     */
    private Material(SceneRenderer renderer) {
        scene = renderer;

        blendMode = BlendMode.NONE;
        cullMode = CullMode.BACK;
    }

    /**
     * The program must be non-null here, since its uniforms are looked up at once.
     */
    public Material(SceneRenderer renderer, MeshBuffers mesh, ShaderProgram program, ColorValue color) {
        this(renderer);

        this.mesh = mesh;
        this.program = program;
        this.color = color;

        projMatrix = program.getUniform("CrProjMatrix");
        viewMatrix = program.getUniform("CrViewMatrix");
        modelMatrix = program.getUniform("CrModelMatrix");
        modelInvTransMatrix = program.getUniform("CrModelMatrixInvTrans");
        textureUniform = program.getUniform("CrTexture");
        colorUniform = program.getUniform("CrColor");
    }

    public ColorValue getColor() {
        return color;
    }

    void render(SceneRenderer renderer, boolean visOnly, SceneNode node, float projMatrix[], float viewMatrix[], float[] modelMatrix) {
        if (program != null) {
            program.use();
            bindUniforms(node, program, projMatrix, viewMatrix, modelMatrix);

            // Runs between bindUniforms and the standard uniform upload below.
            renderer.drawMesh(node, this, program, projMatrix, viewMatrix, modelMatrix);

            this.projMatrix.setValues(projMatrix);
            this.viewMatrix.setValues(viewMatrix);
            this.modelMatrix.setValues(modelMatrix);

            // Inverts and then transposes the world matrix, and uploads the result as the
            // inverse-transpose uniform.
            Matrix.invertM(tempInverse, 0, modelMatrix, 0);
            Matrix.transposeM(tempTranspose, 0, tempInverse, 0);
            modelInvTransMatrix.setValues(tempTranspose);

            if (color != null) {
                color.reset();
                colorUniform.setValues(color.getRgba());
                if (color.getTexture() != null) {
                    textureUniform.bindTexture(color.getTexture());
                } else {
                    // Sets -1 as the sampler value when there is no texture to bind.
                    textureUniform.setInt(-1);
                }
            } else {
                colorUniform.setValues(ColorValue.defaultColor);
                textureUniform.setInt(-1);
            }

            // Each GL state setter runs only when this material's mode differs from the renderer's
            // cached one, which avoids redundant GL calls between materials that share a mode.
            if (blendMode != renderer.getBlendMode()) renderer.setBlendMode(blendMode);
            if (cullMode != renderer.getCullMode()) renderer.setCullMode(cullMode);
            if (depthFunc != renderer.getDepthFunc()) renderer.setDepthFunc(depthFunc);

            // Tells the mesh how many attributes the current program has before the draw call.
            mesh.bindAttributes(program.getAttributeCount());
            mesh.draw();
        }
    }

    protected void bindUniforms(SceneNode node, ShaderProgram program, float[] projMatrix, float[] viewMatrix, float[] modelMatrix) {
        // To override for custom uniforms
    }

    /**
     * Re-resolves all six uniforms so they refer to the new program.
     */
    public void setProgram(ShaderProgram program) {
        this.program = program;
        projMatrix = program.getUniform("CrProjMatrix");
        viewMatrix = program.getUniform("CrViewMatrix");
        modelMatrix = program.getUniform("CrModelMatrix");
        modelInvTransMatrix = program.getUniform("CrModelMatrixInvTrans");
        textureUniform = program.getUniform("CrTexture");
        colorUniform = program.getUniform("CrColor");
    }

    public void setColor(ColorValue color) {
        this.color = color;
    }

    public void setBlendMode(BlendMode mode) {
        blendMode = mode;
    }

    public void setCullMode(CullMode mode) {
        cullMode = mode;
    }

    public void setDepthFunc(DepthFunc func) {
        depthFunc = func;
    }
}
