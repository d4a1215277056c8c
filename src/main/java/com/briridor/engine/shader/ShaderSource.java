/*
 * Supplies vertex source, fragment source and attribute names for each program key.
 */
package com.briridor.engine.shader;

public interface ShaderSource {
	
	public String getVertexSource(int key);
	public String getFragmentSource(int key);
	public String[] getAttributeNames(int key);

}
