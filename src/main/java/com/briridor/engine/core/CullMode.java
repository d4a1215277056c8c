/*
 * Maps each culling choice to the face constant given to glCullFace; the zero for NONE is never
 * passed, since SceneRenderer.setCullMode disables face culling for it.
 */
package com.briridor.engine.core;

import static android.opengl.GLES20.GL_BACK;
import static android.opengl.GLES20.GL_FRONT;
import static android.opengl.GLES20.GL_FRONT_AND_BACK;

public enum CullMode {
    NONE(0),
    FRONT(GL_FRONT),
    BACK(GL_BACK),
    FRONT_AND_BACK(GL_FRONT_AND_BACK);
    
    private int glValue;
    private CullMode(int value) {
        glValue = value;
    }
    
    public int getGlValue() {
        return glValue;
    }
}
