/*
 * Supplies a fixed GLSL program pair that moves each vertex position through the projection, view
 * and model matrices, in that order, and fills every fragment with the one uniform colour CrColor.
 */
package com.briridor.engine.extension.shader;

import com.briridor.engine.shader.ShaderSource;

public class BasicShader implements ShaderSource {

	@Override
	public String getVertexSource(int groupIndex) {
		return "attribute vec4 vPosition;"+
				"attribute vec4 vNormal;"+
				"uniform mat4 CrProjMatrix;"+
				"uniform mat4 CrViewMatrix;"+
				"uniform mat4 CrModelMatrix;"+
				"void main() {"+
				"\tgl_Position = CrProjMatrix * CrViewMatrix * CrModelMatrix * vPosition;"+
		   "}";
	}

	@Override
	public String getFragmentSource(int groupIndex) {
		return "precision mediump float;"+
				"uniform vec4 CrColor;"+
				"void main() {"+
				"\tgl_FragColor = CrColor;"+
		   "}";
	}

	@Override
	public String[] getAttributeNames(int groupIndex) {
		// Names are returned as a new array on each call, in the order vPosition then vNormal.
		return new String[]{
				"vPosition",
				"vNormal"
		};
	}

}
