/*
 * Supplies GLSL that transforms positions by the projection, view and model matrices and passes a
 * per-vertex RGBA colour to the fragment stage, where it is multiplied by the uniform CrColor.
 */
package com.briridor.engine.extension.shader;

import com.briridor.engine.shader.ShaderSource;

public class VertexColorShader implements ShaderSource {

	@Override
	public String getVertexSource(int groupIndex) {
		return "attribute vec4 vPosition;attribute vec4 vNormal;attribute vec4 vColor;" +
				"uniform mat4 CrProjMatrix;uniform mat4 CrViewMatrix;uniform mat4 CrModelMatrix;" +
				"varying vec4 color;" +
				"void main() {" +
				"\tgl_Position = CrProjMatrix * CrViewMatrix * CrModelMatrix * vPosition;" +
				"\tcolor = vColor;" +
		   "}";
	}

	@Override
	public String getFragmentSource(int groupIndex) {
		// The product is per component, alpha included, so either colour can fade the fragment.
		return "precision mediump float;" +
				"uniform vec4 CrColor;varying vec4 color;" +
				"void main() {" +
				"\tgl_FragColor = CrColor*color;" +
		   "}";
	}

	@Override
	public String[] getAttributeNames(int groupIndex) {
		return new String[]{"vPosition", "vNormal", "vColor"};
	}

}
