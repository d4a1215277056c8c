package com.cyrenor.android.wallpaper.christmassnow3d.render;

import com.briridor.engine.core.ColorValue;
import com.briridor.engine.core.Material;
import com.briridor.engine.core.SceneRenderer;
import com.briridor.engine.core.SceneNode;
import com.briridor.engine.mesh.MeshBuffers;
import com.briridor.engine.shader.ShaderProgram;

class FirstPassRenderer extends Material {
    final WallpaperService service;

    FirstPassRenderer(WallpaperService service, SceneRenderer image, MeshBuffers buffers, ShaderProgram shader, ColorValue mesh) {
        super(image, buffers, shader, mesh);
        this.service = service;
    }

    @Override
    protected void bindUniforms(SceneNode node, ShaderProgram shader, float[] nodeMatrix, float[] viewMatrix, float[] projMatrix) {
        service.starProgress.setVec2(service.spinAngle, service.spinAngleReverse);
    }
}
