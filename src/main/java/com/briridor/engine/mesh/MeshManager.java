/*
 * Keeps a growing list of every MeshBuffers it creates so that uploadAll can upload them together.
 * createMeshes wraps each given geometry id, or id 0 when the ids are null. It appends the new
 * meshes by copying into a larger array and returns only the new ones, without uploading them.
 */
package com.briridor.engine.mesh;

import com.briridor.engine.core.SceneRenderer;

public class MeshManager {
	
	private MeshBuffers[] meshes=new MeshBuffers[0];
	
	private SceneRenderer renderer;
	
	public MeshManager(SceneRenderer renderer) {
		this.renderer=renderer;
	}

	
	public void uploadAll(){
		
		for (int i = 0; i < meshes.length; i++) {
			meshes[i].upload();
		}
		
		
	}
	
	public MeshBuffers[] createMeshes(GeometrySource source,int[] geometryIds){
		
		MeshBuffers[] newMeshes;
		if(geometryIds!=null){
			 newMeshes=new MeshBuffers[geometryIds.length];
			for (int i = 0; i < geometryIds.length; i++) {
				newMeshes[i]=new MeshBuffers(source, geometryIds[i]);
			}
		}else{
			newMeshes=new MeshBuffers[1];
			newMeshes[0]=new MeshBuffers(source, 0);
		}
		
		MeshBuffers[] allMeshes=new MeshBuffers[meshes.length+newMeshes.length]; 
		
		if(meshes.length>0){
			System.arraycopy(meshes, 0, allMeshes, 0, meshes.length);
			
		}
		
		System.arraycopy(newMeshes, 0, allMeshes, meshes.length, newMeshes.length);
		
		meshes=allMeshes;
		
		return newMeshes;
		
	}
	

}
