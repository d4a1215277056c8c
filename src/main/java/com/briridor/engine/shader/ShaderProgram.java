/*
 * Builds one GL program from a ShaderSource key: load compiles the vertex and fragment sources,
 * links them with attribute names bound to locations 0 to n-1, and resolves cached uniform
 * locations. getUniform hands out one Uniform per name, so uniforms should be requested before
 * load, or they keep location 0 until load runs again. use makes the program current, and every GL
 * call here needs a current GL context.
 */
package com.briridor.engine.shader;

import android.opengl.GLES20;

import java.util.HashMap;

public class ShaderProgram {
	
	/**
	 * Slot 0 holds the vertex shader, 1 the fragment shader and 2 the linked program.
	 */
	int[] handles = new int[3];
	ShaderSource source;
	int index;
	int attributeCount;

	private HashMap<String, Uniform> uniforms = new HashMap<String, Uniform>();
	
	public ShaderProgram(ShaderSource source, int index) {
		this.source = source;
		this.index = index;
	}
	
	private static int linkProgram(int vertexShaderId, int fragmentShaderId, String[] attributes) {
		
		int programId = GLES20.glCreateProgram();
		
		if (programId != 0) {
			
			GLES20.glAttachShader(programId, vertexShaderId);
			GLES20.glAttachShader(programId, fragmentShaderId);
			
			// Attribute i gets location i, e.g. {position, uv} gives position 0 and uv 1; binding
			// must come before glLinkProgram to take effect.
			for (int i = 0; i < attributes.length; i++) {
				GLES20.glEnableVertexAttribArray(i);
				GLES20.glBindAttribLocation(programId, i, attributes[i]);
			}
			
			GLES20.glLinkProgram(programId);
			
			int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
			// On link failure the log is printed, the program deleted and a RuntimeException
			// thrown; compileShader handles a failed compile the same way.
			if (linkStatus[0] == 0) {
				System.out.println(">>>>>>>>>>>" + GLES20.glGetProgramInfoLog(programId));
				GLES20.glDeleteProgram(programId);
				programId = 0;
			}
		}
		
		if (programId == 0) {
			throw new RuntimeException("Error creating shader program.");
		}
		
		return programId;
	}

	private static int compileShader(String shaderCode, int shaderType) {
		
		int shaderId = GLES20.glCreateShader(shaderType);
		
		if (shaderId != 0) {
			
			GLES20.glShaderSource(shaderId, shaderCode);
			GLES20.glCompileShader(shaderId);
			
			int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			if (compileStatus[0] == 0) {
				System.out.println(">>>>>>>>>>>" + GLES20.glGetShaderInfoLog(shaderId));
				GLES20.glDeleteShader(shaderId);
				shaderId = 0;
			}
		}
		
		if (shaderId == 0) {
			throw new RuntimeException("Error creating shader.");
		}
		
		return shaderId;
	}
	
	public Uniform getUniform(String name) {
		
		Uniform uniform = uniforms.get(name);
		
		if (uniform == null) {
			uniform = new Uniform(name);
			uniforms.put(name, uniform);
		}
		
		return uniform;
	}
	
	void load() {
		
		String[] attributeNames = source.getAttributeNames(index);
		// Kept so callers know how many attribute locations this program uses.
		attributeCount = attributeNames.length;

		handles[0] = compileShader(source.getVertexSource(index), GLES20.GL_VERTEX_SHADER);
		handles[1] = compileShader(source.getFragmentSource(index), GLES20.GL_FRAGMENT_SHADER);
		handles[2] = linkProgram(handles[0], handles[1], attributeNames);
		// The linked program keeps its shaders; deleting them here frees them together with it.
		GLES20.glDeleteShader(handles[0]);
		GLES20.glDeleteShader(handles[1]);
		
		// Resolve the locations of all uniforms requested so far.
		for (Uniform uniform : uniforms.values()) {
			uniform.setLocation(GLES20.glGetUniformLocation(handles[2], uniform.getName()));
		}
	}

	public void use() {
		GLES20.glUseProgram(handles[2]);
	}

	public int getAttributeCount() {
		return attributeCount;
	}

}
