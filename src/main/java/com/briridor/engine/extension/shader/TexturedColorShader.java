/*
 * Supplies GLSL that takes a three-component position, a texture coordinate and a per-vertex RGB
 * colour. It passes the last two to the fragment stage, which multiplies the texture sample by the
 * uniform colour and the vertex colour.
 */
package com.briridor.engine.extension.shader;

import com.briridor.engine.shader.ShaderSource;

public class TexturedColorShader implements ShaderSource {

	@Override
	public String getVertexSource(int groupIndex) {
		// vPosition is a vec3 here, so it is widened with w = 1.0 before the matrix product.
		return "attribute vec3 vPosition;attribute vec2 vTexCoord;attribute vec3 vColor;" +
				"uniform mat4 CrProjMatrix;uniform mat4 CrViewMatrix;uniform mat4 CrModelMatrix;" +
				"varying vec2 texCoord;varying vec3 color;" +
				"void main() {" +
				"\tgl_Position = CrProjMatrix * CrViewMatrix * CrModelMatrix * vec4(vPosition, 1.0);" +
				"\ttexCoord = vTexCoord;" +
				"\tcolor = vColor;" +
		   "}";
	}

	@Override
	public String getFragmentSource(int groupIndex) {
		// Vertex colour gets alpha 1.0, so only the texture and CrColor affect alpha.
		return "precision mediump float;" +
				"uniform sampler2D CrTexture;uniform vec4 CrColor;" +
				"varying vec2 texCoord;varying vec3 color;" +
				"void main() {" +
				"\tgl_FragColor = texture2D(CrTexture, texCoord) * CrColor * vec4(color, 1.0);" +
		   "}";
	}

	@Override
	public String[] getAttributeNames(int groupIndex) {
		return new String[]{"vPosition", "vNormal", "vTexCoord", "vColor"};
	}

}
