/*
 * Collects shader programs in one growing array: addPrograms creates one program per key and
 * appends the batch, and loadAll later compiles and links every collected program in the order
 * added. Programs added after loadAll stay unloaded until loadAll runs again.
 */
package com.briridor.engine.shader;

import com.briridor.engine.core.SceneRenderer;

public class ProgramManager {

	private SceneRenderer renderer;
	private ShaderProgram[] programs = {};
	
	public ProgramManager(SceneRenderer renderer) {
		this.renderer = renderer;
	}

	public void loadAll() {
		
		for (int i = 0; i < programs.length; i++) {
			programs[i].load();
		}

	}

	public ShaderProgram[] addPrograms(ShaderSource source, int[] keys) {
		
		ShaderProgram[] newPrograms;
		
		if (keys != null) {
			
			newPrograms = new ShaderProgram[keys.length];
			
			for (int i = 0; i < keys.length; i++) {
				newPrograms[i] = new ShaderProgram(source, keys[i]);
			}
			
		} else {
			// Null keys means one program with key 0; an empty array adds none.
			newPrograms = new ShaderProgram[] { new ShaderProgram(source, 0) };
		}
		
		ShaderProgram[] oldPrograms = programs;
		programs = new ShaderProgram[oldPrograms.length + newPrograms.length];
		
		if (oldPrograms.length > 0) {
			System.arraycopy(oldPrograms, 0, programs, 0, oldPrograms.length);
		}
		
		System.arraycopy(newPrograms, 0, programs, oldPrograms.length, newPrograms.length);
		
		return newPrograms;
	}

}
