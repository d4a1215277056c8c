/*
 * Material whose only per-draw work is to feed the star shader's progress uniform from two values
 * the wallpaper service keeps.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import com.briridor.engine.core.ColorValue;
import com.briridor.engine.core.Material;
import com.briridor.engine.core.SceneRenderer;
import com.briridor.engine.core.SceneNode;
import com.briridor.engine.mesh.MeshBuffers;
import com.briridor.engine.shader.ShaderProgram;

class StarMaterial extends Material {
    final WallpaperService service;

    StarMaterial(WallpaperService service, SceneRenderer renderer, MeshBuffers buffers, ShaderProgram shader, ColorValue color) {
        super(renderer, buffers, shader, color);
        this.service = service;
    }

    @Override
    protected void bindUniforms(SceneNode node, ShaderProgram shader, float[] projMatrix, float[] viewMatrix, float[] modelMatrix) {
        // Read fresh at every bind, so each draw uses the service's latest spinAngle as x and
        // spinAngleReverse as y.
        service.starProgress.setVec2(service.spinAngle, service.spinAngleReverse);
    }
}
