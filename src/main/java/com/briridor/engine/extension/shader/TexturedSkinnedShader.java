/*
 * Builds textured skinning GLSL at call time: boneCount sizes the bone matrix array, and
 * influenceCount sets how many weighted bone terms are summed with a leftover model-matrix term.
 * The texture coordinate is passed on so the fragment stage can tint the texture sample by
 * CrColor.
 */
package com.briridor.engine.extension.shader;

import com.briridor.engine.shader.ShaderSource;

public class TexturedSkinnedShader implements ShaderSource {

	/**
	 * Becomes the array length in the boneMats declaration.
	 */
	private int boneCount = 0;
	/**
	 * Count of pos terms and weight subtractions that are generated.
	 */
	private int influenceCount = 0;
	
	public TexturedSkinnedShader(int boneCount, int influenceCount){
		this.boneCount = boneCount;
		this.influenceCount = influenceCount;
	}
	
	@Override
	public String getVertexSource(int groupIndex) {
		String src = "attribute vec4 vPosition;attribute vec4 vNormal;attribute vec2 vTexCoord;"+
				"attribute vec4 vBoneIndices;attribute vec4 vBoneWeights;"+
				"uniform mat4 CrProjMatrix;uniform mat4 CrViewMatrix;uniform mat4 CrModelMatrix;"+
				"uniform mat4 boneMats["+boneCount+"];"+
				"varying vec2 texCoord;"+
				"void main() {";
		
		for (int i=0; i<influenceCount; i++){
			// Term i uses component i of vBoneIndices, cast to int, to pick its matrix from
			// boneMats.
			src += "\tvec4 pos"+(i+1)+" = vBoneWeights["+i+"] * boneMats[int(vBoneIndices["+i+"])] * vPosition;";
		}
		
		// The weight left over after all bone influences goes to the unskinned position.
		src += "\tvec4 pos = (1.0 ";
		
		// Two influences give "(1.0 - vBoneWeights[0]- vBoneWeights[1])".
		for (int i=0; i<influenceCount; i++){
			src += "- vBoneWeights["+i+"]";
		}
		
		src += ") * CrModelMatrix * vPosition;";
		
		src += "\tgl_Position = CrProjMatrix * CrViewMatrix * (";
		// Each term is emitted with a trailing plus, so closing with pos keeps the sum well
		// formed; zero influences leave only (pos).
		for (int i=0; i<influenceCount; i++){
			src += "pos"+(i+1)+"+";
		}
		
		src += "pos);";
		// The texture coordinate is copied after gl_Position is set, just before main closes.
		src += "\ttexCoord = vTexCoord;";
		src += "}";
				
		return src;
	}

	@Override
	public String getFragmentSource(int groupIndex) {
		return "precision mediump float;" +
				"uniform sampler2D CrTexture;uniform vec4 CrColor;"+
				"varying vec2 texCoord;" +
				"void main() {" +
				"\tgl_FragColor = texture2D(CrTexture, texCoord) * CrColor;" +
		   "}";
	}

	@Override
	public String[] getAttributeNames(int groupIndex) {
		return new String[]{
				"vPosition", 
				"vNormal", 
				"vTexCoord",
				"vBoneIndices",
				"vBoneWeights"
		};
	}

}
