/*
 * Pairs a root node with a camera; draw renders the root's whole tree with that camera and no
 * parent matrix, so the root's local matrix becomes its world matrix.
 */
package com.briridor.engine.core;

import com.briridor.engine.camera.BaseCamera;

public class World {
    private BaseCamera camera;
    private SceneNode root;
    private String name = "Unnamed world";

    public World() {
    }

    public void setCamera(BaseCamera camera) {
        this.camera = camera;
    }

    public void draw(SceneRenderer renderer, boolean visOnly) {
        root.renderTree(renderer, visOnly, camera, null);
    }

    public void setRoot(SceneNode node) {
        root = node;
    }
}
