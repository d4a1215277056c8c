/*
 * Supplies GLSL that moves positions through the projection, view and model matrices and passes
 * the texture coordinate on. Each fragment is the CrTexture sample at that coordinate tinted by
 * the uniform CrColor.
 */
package com.briridor.engine.extension.shader;

import com.briridor.engine.shader.ShaderSource;

public class TexturedShader implements ShaderSource {

	@Override
	public String getVertexSource(int groupIndex) {
		return "attribute vec4 vPosition;attribute vec4 vNormal;attribute vec2 vTexCoord;" +
				"uniform mat4 CrProjMatrix;uniform mat4 CrViewMatrix;uniform mat4 CrModelMatrix;" +
				"varying vec2 texCoord;" +
				"void main() {" +
				"\tgl_Position = CrProjMatrix * CrViewMatrix * CrModelMatrix * vPosition;" +
				"\ttexCoord = vTexCoord;" +
		   "}";
	}

	@Override
	public String getFragmentSource(int groupIndex) {
		// The texture sample is multiplied per component by CrColor; a CrColor of all ones leaves
		// it unchanged.
		return "precision mediump float;" +
				"uniform sampler2D CrTexture;uniform vec4 CrColor;"+
				"varying vec2 texCoord;" +
				"void main() {" +
				"\tgl_FragColor = texture2D(CrTexture, texCoord) * CrColor;" +
		   "}";
	}

	@Override
	public String[] getAttributeNames(int groupIndex) {
		return new String[]{"vPosition", "vNormal", "vTexCoord"};
	}

}
