/*
 * Ties a skeleton bone to its scene node and 16-float offset matrix.
 */
package com.briridor.engine.extension.model;

public class Bone {
    ModelNode node;
    float[] offsetMatrix = new float[16];
}
