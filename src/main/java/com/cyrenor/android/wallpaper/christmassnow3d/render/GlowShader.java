/*
 * Supplies GLSL for a white glow that pulses and scrolls along a mesh. The vertex stage scales
 * each vertex's xy by a factor from 1.0 to 1.3, which follows the sine of progress.x plus the
 * vertex height. It also emits two texture coordinates whose u is vData.z shifted by progress.x
 * and by progress.y. The fragment stage averages the texture alpha at both coordinates, and the
 * vPosition and vData layout matches what RibbonGeometry writes.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import com.briridor.engine.shader.ShaderSource;

public class GlowShader implements ShaderSource {
    @Override
    public String getVertexSource(int phase) {
        return "attribute vec4 vPosition;" +
                "attribute vec4 vData;" +
                "uniform mat4 CrProjMatrix;" +
                "uniform mat4 CrViewMatrix;" +
                "uniform mat4 CrModelMatrix;" +
                "uniform vec2 progress;" +
                "varying vec2 texCoord1;" +
                "varying vec2 texCoord2;" +
                "void main() {" +
                "\ttexCoord1 = vec2(vData.z-progress.x, vData.w);" +
                "\ttexCoord2 = vec2(vData.z-progress.y, vData.w);" +
                "\tgl_Position = CrProjMatrix * CrViewMatrix * CrModelMatrix * vec4(vPosition.xy*((sin((progress.x + vPosition.z)*6.28)+1.0)/2.0*0.3 + 1.0), vPosition.z, 1.0);" +
                "}";
    }

    @Override
    public String getFragmentSource(int phase) {
        // An average alpha of 0.75 maps to 0 and 1.0 maps to 1, so 0.875 gives 0.5 and only nearly
        // opaque texels show.
        return "precision mediump float;" +
                "uniform vec4 CrColor;" +
                "uniform sampler2D CrTexture;" +
                "varying vec2 texCoord1;" +
                "varying vec2 texCoord2;" +
                "void main() {" +
                "\tfloat alpha = (texture2D(CrTexture, texCoord1).a + texture2D(CrTexture, texCoord2).a)/2.0;" +
                "\tgl_FragColor = vec4(1.0, 1.0, 1.0, (alpha-0.75)*4.0);" +
                "}";
    }

    @Override
    public String[] getAttributeNames(int phase) {
        return new String[]{"vPosition", "vData"};
    }
}
