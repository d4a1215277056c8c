package com.cyrenor.android.wallpaper.christmassnow3d.render;

import com.briridor.engine.graphics.Image;
import com.briridor.engine.graphics.Mesh;
import com.briridor.engine.graphics.Renderable;
import com.briridor.engine.core.SceneNode;
import com.briridor.engine.mesh.MeshBuffers;
import com.briridor.engine.shader.ShaderProgram;

class FirstPassRenderer extends Renderable {
    final WallpaperService service;

    FirstPassRenderer(WallpaperService service, Image image, MeshBuffers buffers, ShaderProgram shader, Mesh mesh) {
        super(image, buffers, shader, mesh);
        this.service = service;
    }

    @Override
    protected void bindUniforms(SceneNode node, ShaderProgram shader, float[] nodeMatrix, float[] viewMatrix, float[] projMatrix) {
        service.starProgress.setValue(service.spinAngle, service.spinOffset);
    }
}
