/*
 * Pairs each blend mode with the source and destination factors that SceneRenderer.setBlendMode
 * passes to glBlendFunc; the name before "$" is the source factor and the name after it is the
 * destination factor.
 */
package com.briridor.engine.core;

import static android.opengl.GLES20.GL_ONE;
import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

public enum BlendMode {
    /**
     * These zero factors are never used, because SceneRenderer.setBlendMode disables blending for
     * NONE instead.
     */
    NONE(0, 0),
    ONE$ONE_MINUS_SRC_ALPHA(GL_ONE, GL_ONE_MINUS_SRC_ALPHA),
    SRC_ALPHA$ONE_MINUS_SRC_ALPHA(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA),
    SRC_ALPHA$ONE(GL_SRC_ALPHA, GL_ONE);

    private final int srcFactor, dstFactor;
    private BlendMode(int srcFactor, int dstFactor) {
        this.srcFactor = srcFactor;
        this.dstFactor = dstFactor;
    }

    public int getSrcFactor() {
        return srcFactor;
    }

    public int getDstFactor() {
        return dstFactor;
    }
}
