/*
 * Supplies GLSL that places each snow quad from its per-flake data and adds the corner offset
 * after the view transform, so the quad faces the camera. The flake centre takes x and y from the
 * position fractions times 20, plus a sway driven by progress.y. Its height falls from 10 to 0 as
 * progress.x grows and then wraps, so vData.w 0.3 at progress.x 0.5 gives fract(-0.2) × 10 = 8.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import com.briridor.engine.shader.ShaderSource;

public class SnowShader implements ShaderSource {
    /**
     * Half-width of a flake in view units; it is read only when getVertexSource builds the shader
     * string.
     */
    float pointSize = 0.01f;

    @Override
    public String getVertexSource(int phase) {
        return "attribute vec4 vPosition;" +
                "attribute vec4 vData;" +
                "uniform mat4 CrProjMatrix;" +
                "uniform mat4 CrViewMatrix;" +
                "uniform mat4 CrModelMatrix;" +
                "uniform vec2 progress;" +
                "varying vec2 texCoord;" +
                "void main() {" +
                "\ttexCoord = (vPosition.xy+1.0)/6.0 + vPosition.zw;" +
                "\tvec3 center = vec3(vData.yz*20.0 + sin(fract(vData.x+progress.y)*6.28*2.0)/2.0, fract(vData.w-progress.x)*10.0);" +
                "\tvec4 pos = vec4(vec3(vPosition.xy*" + pointSize + ", 0.0), 0.0);" +
                "\tgl_Position = CrProjMatrix * ((CrViewMatrix * CrModelMatrix *  vec4(center, 1.0)) + pos);" +
                "}";
    }

    @Override
    public String getFragmentSource(int phase) {
        return "precision mediump float;" +
                "uniform sampler2D CrTexture;" +
                "varying vec2 texCoord;" +
                "void main() {" +
                "\tgl_FragColor = texture2D(CrTexture, texCoord);" +
                "}";
    }

    @Override
    public String[] getAttributeNames(int phase) {
        return new String[]{"vPosition", "vData"};
    }
}
