/*
 * Maps each depth-test choice to the comparison constant that SceneRenderer.setDepthFunc passes to
 * glDepthFunc; that method turns the depth test off for NONE instead of using its zero value.
 */
package com.briridor.engine.core;

import static android.opengl.GLES20.GL_ALWAYS;
import static android.opengl.GLES20.GL_GEQUAL;
import static android.opengl.GLES20.GL_GREATER;
import static android.opengl.GLES20.GL_LEQUAL;
import static android.opengl.GLES20.GL_LESS;

public enum DepthFunc {
    NONE(0),
    LESS(GL_LESS),
    LEQUAL(GL_LEQUAL),
    GREATER(GL_GREATER),
    GEQUAL(GL_GEQUAL),
    ALWAYS(GL_ALWAYS);
    
    private int glValue;
    private DepthFunc(int value) {
        glValue = value;
    }
    
    public int getGlValue() {
        return glValue;
    }
}
