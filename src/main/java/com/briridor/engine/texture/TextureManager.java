/*
 * Owns every Texture in one growing array and records which texture is bound on each of eight
 * units, so Texture.bind can skip repeated GL binds. addTextures registers textures; uploadAll
 * clears the record and uploads them all in the order added.
 */
package com.briridor.engine.texture;

import com.briridor.engine.core.SceneRenderer;

public class TextureManager {

	private SceneRenderer renderer;
	/**
	 * Indexed by unit; a unit above 7 throws ArrayIndexOutOfBoundsException.
	 */
	private Texture[] units = new Texture[8];
	private Texture[] textures = new Texture[0];

	public TextureManager(SceneRenderer renderer) {
		this.renderer = renderer;
	}

	public Texture getBoundTexture(int unit) {
		return units[unit];
	}

	public void uploadAll() {
		
		for (int i = 0; i < units.length; i++) {
			units[i] = null;
		}
		
		for (int i = 0; i < textures.length; i++) {
			textures[i].upload();
		}
	}

	public void setBoundTexture(int unit, Texture texture) {
		units[unit] = texture;
	}

	public Texture[] addTextures(TextureSource source, int[] sourceKeys) {
		
		Texture[] newTextures;
		
		if (sourceKeys != null) {
			
			newTextures = new Texture[sourceKeys.length];
			
			for (int i = 0; i < sourceKeys.length; i++) {
				newTextures[i] = new Texture(this, source, sourceKeys[i]);
			}
			
		} else {
			newTextures = new Texture[] { new Texture(this, source, 0) };
		}

		// The source sees only this latest batch; an earlier batch for the same source is replaced
		// there.
		source.textures = newTextures;
		
		Texture[] old = textures;
		
		textures = new Texture[old.length + newTextures.length];
		if (old.length > 0) {
			System.arraycopy(old, 0, textures, 0, old.length);
		}
		
		System.arraycopy(newTextures, 0, textures, old.length, newTextures.length);
		
		return newTextures;
	}
}
