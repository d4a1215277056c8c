/*
 * Adapts the scene renderer's callbacks to the owning wallpaper service: update, resize, node
 * preparation and mesh drawing are each passed straight to the service with the same arguments.
 */
package com.briridor.engine.extension.wallpaper;

import android.content.Context;

import com.briridor.engine.core.Material;
import com.briridor.engine.core.SceneNode;
import com.briridor.engine.core.SceneRenderer;
import com.briridor.engine.camera.BaseCamera;
import com.briridor.engine.shader.ShaderProgram;

class EngineRenderer extends SceneRenderer{

	/**
	 * Owning service that receives every forwarded callback.
	 */
	final EngineWallpaperService service;
	
	EngineRenderer(EngineWallpaperService service, Context baseContext) {
		super(baseContext);
		this.service = service;
	}

	@Override
	public void update() {
		// A renderer update runs the service's onResume hook.
		service.onResume();
	}

	@Override
	public void resize(int width, int height) {
		// The size is stored on the service before its resize hook runs, so the hook sees the new
		// values.
		service.width = width;
		service.height = height;
		service.resize(width, height);
	}

	@Override
	public void prepareNode(SceneNode current, BaseCamera camera,
			float[] parentMatrix) {
		service.prepareNode(current, camera, parentMatrix);
	}

	@Override
	public void drawMesh(SceneNode current, Material mat, ShaderProgram shader,
			float[] projMatrix, float[] viewMatrix,
			float[] modelMatrix) {
		service.drawMesh(current, mat, shader, projMatrix, viewMatrix, modelMatrix);
	}
	
}
