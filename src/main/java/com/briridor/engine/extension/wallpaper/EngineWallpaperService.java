package com.briridor.engine.extension.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.briridor.engine.core.Material;
import com.briridor.engine.core.SceneNode;
import com.briridor.engine.core.SceneRenderer;
import com.briridor.engine.camera.BaseCamera;
import com.briridor.engine.mesh.MeshManager;
import com.briridor.engine.shader.ProgramManager;
import com.briridor.engine.shader.ShaderProgram;
import com.briridor.engine.texture.TextureManager;
import com.briridor.engine.extension.wallpaper.preference.WallpaperPrefs;

/**
 * Replaces Android's {@link WallpaperService} by creating
 * a preset {@link WallpaperEngine} that uses a {@link EngineRenderer} 
 * to manage drawing to the GL Surface.
 * 
 * Simply extending this class provides the option to draw 2D or 3D content to 
 * an Android Wallpaper Service without needing to create a {@link WallpaperService} 
 * object, re-direct its surface view to a {@link GLSurfaceView} object
 * and create a new {@link GLSurfaceView.Renderer} object. 
 * 
 * When extending this class the user is required to implement {@link EngineWallpaperService#setup()}
 * which acts like the constructor of the service. 
 * 
 * Other required methods include:
 * 	updateOffsets():  	Corresponds to onOffsetsChanged() method from Android's {@link WallpaperService},
 * 						updating the horizontal and vertical offsets of the wallpaper surface.
 * 
 * 	onPreferenceChanged():	Called when the service is started with a "PREFERENCE_KEY" extra
 * 						naming the changed preference.
 * 
 * 	onVisible():		Called when the wallpaper becomes visible.
 * 	onHidden():			Called when the wallpaper becomes invisible.
 * 	onResume():			Called by the update method of the renderer. Used to update your data.
 * 	prepareNode():		Called by the renderer for a scene node with the camera.
 * 	drawMesh():			Called by the renderer to draw a mesh with its material and shader program.
 * 	resize(): 			Similar to the onSurfaceChanged() method of {@link GLSurfaceView.Renderer}
 * 						Used to change the current width or height whenever there is a
 * 						resize operation.
 * 	handleTouch():		Called when a touch event occurs. 
 * 	release():			Called when the wallpaper service is destroyed.
 *
 */
public abstract class EngineWallpaperService extends WallpaperService {

	GLSurfaceView cachedSurfaceView;
	/**
	 * Written by EngineRenderer.resize just before the subclass resize callback runs.
	 */
	int width;
	int height;
	ProgramManager programs;
	TextureManager textures;
	MeshManager meshes;
	SceneRenderer engine;
	/**
	 * The view of the engine that most recently became visible. WallpaperEngine pauses it when
	 * another engine becomes visible.
	 */
	GLSurfaceView surfaceView;
	private Context baseContext;
	private Handler handler;

	/**
	 * @return the context associated with this service object.
	 */
	public Context getContext(){
		// Falls back to the service itself when baseContext is null.
		return (this.baseContext==null)?this:this.baseContext;
	}
	
	/**
	 * The constructor of the {@link EngineWallpaperService} 
	 */
	public abstract void setup();
	
	/**
	 * @return the {@link SceneRenderer} object which is used to draw
	 * to the {@link GLSurfaceView} owned by the {@link WallpaperService}
	 */
	public SceneRenderer getEngine(){
		return this.engine;
	}
	
	/**
	 * @return the {@link SharedPreferences} associated with this service.
	 */
	public SharedPreferences getPreferences(){
		// Every call opens the same preferences file named by WallpaperPrefs.prefsName.
		return this.getContext().getSharedPreferences(WallpaperPrefs.prefsName, MODE_MULTI_PROCESS);
	}
	
	/**
	 * @param xOffset float: The new x offset.
	 * @param yOffset float: The new y offset.
	 */
	public abstract void updateOffsets(float xOffset, float yOffset);
	
	/**
	 * @param width int: The new width of the wallpaper surface.
	 * @param height int: The new height of the wallpaper surface.
	 */
	public abstract void resize(int width, int height);
	
	/**
	 * @param pref {@link SharedPreferences}: The shared preferences of this service.
	 * @param key String: The key of the changed preference.
	 */
	public abstract void onPreferenceChanged(SharedPreferences pref, String key);
	
	/**
	 * @param event {@link MotionEvent}: A generated touch event.
	 */
	public abstract void handleTouch(MotionEvent event);
	
	/**
	 * @param node {@link SceneNode}: The current scene node.
	 * @param camera {@link BaseCamera}: The render camera.
	 * @param parentMatrix float[]: World matrix of the node's parent, null for the root.
	 */
	public abstract void prepareNode(SceneNode node, BaseCamera camera, float[] parentMatrix);
	
	/**
	 * @param node SceneNode: The current scene node.
	 * @param material {@link Material}: The material used for drawing.
	 * @param program {@link ShaderProgram}: The shader program used for drawing.
	 * @param projMatrix float[]: Projection matrix passed on by the renderer.
	 * @param viewMatrix float[]: View matrix passed on by the renderer.
	 * @param modelMatrix float[]: Model matrix passed on by the renderer.
	 */
	public abstract void drawMesh(SceneNode node, Material material, ShaderProgram program,
			float[] projMatrix, float[] viewMatrix, float[] modelMatrix);
	
	/**
	 * Called when the renderer's {@link SceneRenderer#update()} method
	 * is run.
	 */
	public abstract void onResume();
	
	/**
	 * Called when the wallpaper becomes visible.
	 */
	public abstract void onVisible();
	
	/**
	 * Called when the wallpaper is no longer visible.
	 */
	public abstract void onHidden();
	
	/**
	 * Called when the wallpaper service is destroyed.
	 */
	public abstract void release();
	
	
	
	/**
	 * The renderer and its managers are built here once per service, before any engine or surface
	 * exists.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		// A Handler built with no arguments binds to the looper of the thread running onCreate.
		this.handler = new Handler();
		// The renderer must exist before the managers that take it. setup runs last, so subclasses
		// can rely on every manager being built.
		this.engine = new EngineRenderer(this, this.getContext());
		this.meshes = new MeshManager(this.engine);
		this.textures = new TextureManager(this.engine);
		this.programs = new ProgramManager(this.engine);
		
		this.setup();
	}

	@Override
	public Engine onCreateEngine() {
		// The system may ask for more than one engine. Each one gets its own WallpaperEngine,
		// while all of them share the single renderer.
		return new WallpaperEngine(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// release runs after the platform's own teardown in super.onDestroy.
		this.release();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent may be null, as when the system restarts the service. Only starts that carry
		// extras call onPreferenceChanged, and key is null if PREFERENCE_KEY is absent.
		if (intent!=null && intent.getExtras()!=null){
			String key = intent.getExtras().getString("PREFERENCE_KEY");
			this.onPreferenceChanged(this.getPreferences(), key);
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
