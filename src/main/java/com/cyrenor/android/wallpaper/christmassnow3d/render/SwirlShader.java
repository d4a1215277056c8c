/*
 * Supplies GLSL for a camera-facing quad whose texture turns in two layers. The vertex stage
 * rotates the texture coordinate about (0.5, 0.5), once by progress.x radians and once by
 * progress.y radians. It places each vertex by adding its position, scaled by the model matrix
 * diagonal, to the model origin in view space, so the quad ignores the model's rotation.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import com.briridor.engine.shader.ShaderSource;

public class SwirlShader implements ShaderSource {
    @Override
    public String getVertexSource(int phase) {
        return "attribute vec3 vPosition;" +
                "attribute vec2 vTexCoord;" +
                "uniform mat4 CrProjMatrix;" +
                "uniform mat4 CrViewMatrix;" +
                "uniform mat4 CrModelMatrix;" +
                "uniform vec2 progress;" +
                "varying vec2 texCoord1;" +
                "varying vec2 texCoord2;" +
                "void main() {" +
                "\tvec2 texCoord = vTexCoord-0.5;" +
                "\ttexCoord1 = vec2(texCoord.x*cos(progress.x)-texCoord.y*sin(progress.x) + 0.5, texCoord.x*sin(progress.x)+texCoord.y*cos(progress.x) +0.5);" +
                "\ttexCoord2 = vec2(texCoord.x*cos(progress.y)-texCoord.y*sin(progress.y) + 0.5, texCoord.x*sin(progress.y)+texCoord.y*cos(progress.y) +0.5);" +
                "\tgl_Position = CrProjMatrix * (CrViewMatrix * CrModelMatrix * vec4(0.0, 0.0, 0.0, 1.0) + vec4(vPosition*vec3(CrModelMatrix[0][0], CrModelMatrix[1][1], CrModelMatrix[2][2]), 1.0));" +
                "}";
    }

    @Override
    public String getFragmentSource(int phase) {
        // Both alphas are summed, divided by 1.5 and written to all four channels: 0.75 each gives
        // 1, while two full alphas give 1.33, above the 0 to 1 output range.
        return "precision mediump float;" +
                "uniform sampler2D CrTexture;" +
                "varying vec2 texCoord1;" +
                "varying vec2 texCoord2;" +
                "void main() {" +
                "\tgl_FragColor = vec4((texture2D(CrTexture, texCoord1).a + texture2D(CrTexture, texCoord2).a)/1.5);" +
                "}";
    }

    @Override
    public String[] getAttributeNames(int phase) {
        return new String[]{"vPosition", "vTexCoord"};
    }
}
