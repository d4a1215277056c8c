/*
 * Supplies the GLSL sources for the sky: the vertex stage passes three texture coordinates, one
 * fixed and two shifted by progress.x, and the fragment stage samples CrTexture at both shifted
 * ones and staticTexture at the fixed one.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import com.briridor.engine.shader.ShaderSource;

/**
 * Sky cylinder shader. It adds the static sky image to the product of the cylinder's own texture
 * sampled twice, scrolling in opposite directions.
 */
public class SkyShader implements ShaderSource {

    float scale = 1F;

    @Override
    public String getVertexSource(int type) {
        // texCoord1 and texCoord2 shift the same coordinate by +progress.x and by 0.5-progress.x,
        // so the two copies of CrTexture slide in opposite directions and do not line up even at
        // progress 0; with progress.x 0.1, a u of 0.2 samples at 0.3 and 0.6.
        return "attribute vec4 vPosition;" + "attribute vec4 vNormal;" + "attribute vec2 vTexCoord;"
                + "uniform mat4 CrProjMatrix;" + "uniform mat4 CrViewMatrix;" + "uniform mat4 CrModelMatrix;" + "uniform vec2 progress;"
                + "varying vec2 texCoord;" + "varying vec2 texCoord1;" + "varying vec2 texCoord2;" + "void main() {"
                + "\tgl_Position = CrProjMatrix * CrViewMatrix * CrModelMatrix * vPosition;"
                + "\ttexCoord = vTexCoord;"
                + "\ttexCoord1 = vec2(vTexCoord.x+progress.x, vTexCoord.y);"
                + "\ttexCoord2 = vec2(vTexCoord.x-progress.x+0.5, vTexCoord.y);"
                + "}";
    }

    @Override
    public String getFragmentSource(int type) {
        // The product is bright only where both shifted samples are bright, and the static sky is
        // added on top of it.
        return "precision mediump float;" + "uniform sampler2D CrTexture;" + "uniform sampler2D staticTexture;" + "varying vec2 texCoord;"
                + "varying vec2 texCoord1;" + "varying vec2 texCoord2;" + "void main() {"
                + "\tgl_FragColor = texture2D(staticTexture, texCoord) + texture2D(CrTexture, texCoord1)*texture2D(CrTexture, texCoord2);"
                + "}";
    }

    @Override
    public String[] getAttributeNames(int type) {
        return new String[]{"vPosition", "vNormal", "vTexCoord"};
    }
}
