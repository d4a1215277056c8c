/*
 * Forms a tree of transformable nodes, each holding materials to draw. renderTree walks the tree
 * depth-first. A visible node runs its update hook, lets the renderer prepare it and computes its
 * world matrix as parent world times local. It then renders each material with the camera's
 * matrices and recurses into its children with its own world matrix. The child and material lists
 * are arrays, replaced by a larger or smaller copy on each change, and each node keeps a parent
 * link so that adding it elsewhere detaches it first.
 */
package com.briridor.engine.core;

import android.opengl.Matrix;

import com.briridor.engine.camera.BaseCamera;

public class SceneNode {
    /**
     * Column-major identity matrix, used for projection and view when no camera is set.
     */
    private static final float[] identityMatrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

    protected SceneRenderer scene;
    protected SceneNode[] children;
    public float[] localMatrix;
    private float[] worldMatrix;
    protected boolean visible;
    protected Material materials[];
    protected SceneNode parent;
    private String name;

    public SceneNode(SceneRenderer scene, String name) {
        this.scene = scene;
        this.name = name;
        visible = true;

        localMatrix = new float[16];
        worldMatrix = new float[16];

        Matrix.setIdentityM(localMatrix, 0);
    }

    /**
     * Pre-order depth-first search: checks this node before its children, returns the first match,
     * or returns null if no node matches.
     */
    public SceneNode findByName(String name) {
        if (name.equals(this.name)) return this;

        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                SceneNode node = children[i].findByName(name);
                if (node != null) return node;
            }
        }

        return null;
    }

    protected void onUpdate() {
    }

    public void translate(float x, float y, float z) {
        Matrix.translateM(localMatrix, 0, x, y, z);
    }

    void renderTree(SceneRenderer scene, boolean visOnly, BaseCamera camera, float[] parentMatrix) {
        // A hidden node skips its whole subtree, including its own update hook and those of its
        // descendants.
        if (visible) {
            onUpdate();
            scene.prepareNode(this, camera, parentMatrix);

            if (parentMatrix != null) {
                // worldMatrix = parent × local, so the local transform is applied first, in the
                // node's own frame.
                Matrix.multiplyMM(worldMatrix, 0, parentMatrix, 0, localMatrix, 0);
            } else {
                // A root node's world matrix is a copy of its local matrix.
                System.arraycopy(localMatrix, 0, worldMatrix, 0, 16);
            }

            if (materials != null) for (int i = 0; i < materials.length; i++) {
                float[] projMatrix = camera != null ? camera.getProjectionMatrix() : identityMatrix;
                float[] viewMatrix = camera != null ? camera.getViewMatrix() : identityMatrix;

                materials[i].render(scene, visOnly, this, projMatrix, viewMatrix, worldMatrix);
            }

            if (children != null) for (int i = 0; i < children.length; i++) {
                children[i].renderTree(scene, visOnly, camera, worldMatrix);
            }
        }
    }

    /**
     * Materials render in the order they were added.
     */
    public void addMaterial(Material material) {
        int materialCount = materials == null ? 0 : materials.length;
        Material newMaterials[] = new Material[materialCount + 1];
        if (materialCount > 0) System.arraycopy(materials, 0, newMaterials, 0, materials.length);
        newMaterials[materialCount] = material;
        materials = newMaterials;
    }

    public void addChild(SceneNode node) {
        // Removing the node from its old parent first keeps it in only one children array at a
        // time.
        if (node.parent != null) node.parent.removeChild(node);
        node.parent = this;

        int childrenCount = children == null ? 0 : children.length;
        SceneNode newChildren[] = new SceneNode[childrenCount + 1];
        if (childrenCount > 0) System.arraycopy(children, 0, newChildren, 0, children.length);
        newChildren[childrenCount] = node;
        children = newChildren;
    }

    public void setVisible(boolean visibility) {
        visible = visibility;
    }

    public void setLocalMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, localMatrix, 0, 16);
    }

    public void resetMatrix() {
        Matrix.setIdentityM(localMatrix, 0);
    }

    public void scale(float x, float y, float z) {
        Matrix.scaleM(localMatrix, 0, x, y, z);
    }

    /**
     * Clears the child's parent link even when the child is not found in this node's children.
     */
    public void removeChild(SceneNode child) {
        child.parent = null;

        int idx = -1;

        for (int i = 0, length = children.length; i < length; i++) {
            if (children[i] == child) {
                idx = i;
                break;
            }
        }

        if (idx >= 0) {
            // Copies the elements before and after idx; e.g. removing index 1 of four keeps 0,
            // then 2 and 3.
            SceneNode newChildren[] = new SceneNode[children.length - 1];
            System.arraycopy(children, 0, newChildren, 0, idx);
            System.arraycopy(children, idx + 1, newChildren, idx, children.length - idx - 1);
            children = newChildren;
        }
    }

    /**
     * Reflects the node's last renderTree pass; translate and scale do not update it.
     */
    public float[] getWorldMatrix() {
        return worldMatrix;
    }

    @Override
    public String toString() {
        return "CrNode: " + name;
    }

    public SceneNode[] getChildren() {
        return children;
    }

    public Material[] getMaterials() {
        return materials;
    }
}
