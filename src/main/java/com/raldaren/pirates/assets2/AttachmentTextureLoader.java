/*
 * Builds Spine attachments for a skeleton whose images are separate PNG files rather than atlas
 * regions. Region attachments all get one shared 1x1 blank region. Mesh attachments load the file
 * named by the attachment and wrap the whole texture in a region. Loaded textures are kept in a
 * static map keyed by file path, so each file is read once per map. Bounding-box and path
 * attachments carry no image and are created bare.
 */
package com.raldaren.pirates.assets2;

import com.esotericsoftware.spine.attachments.AttachmentLoader;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.PathAttachment;
import com.esotericsoftware.spine.Skin;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.chat.bus.EventBus;

import java.util.HashMap;

public class AttachmentTextureLoader implements AttachmentLoader {
	/**
	 * Static, so the prefix from the most recently built loader is the one every instance uses
	 * when it forms texture paths.
	 */
	private static String pathPrefix;
	
	private TextureRegion blankRegion = null;
	
	/**
	 * Maps a full texture path such as "data/hero/arm.png" to its loaded texture, so repeated
	 * attachments with one name reuse a single texture.
	 */
	private static HashMap<String,Texture> textureCache; 
	private static HashMap<String,TextureRegion> regionCache;
	private static HashMap<String,RegionAttachment> attachmentCache;
	
	private String skinName;

    /**
     * Each construction replaces the static maps with empty ones, so textures cached by an earlier
     * loader are no longer found through them.
     */
    public AttachmentTextureLoader(String pathPrefix,String skinName) {
    	AttachmentTextureLoader.pathPrefix = pathPrefix;
    	textureCache = new HashMap<String,Texture>();
    	regionCache = new HashMap<String, TextureRegion>();
    	attachmentCache = new HashMap<String, RegionAttachment>();
    	this.skinName = skinName;
    	
    	EventBus.register(this);
    }

    @Override
    public BoundingBoxAttachment newBoundingBoxAttachment (Skin skin, String name) 
    {
        return new BoundingBoxAttachment(name);
    }

    @Override
    public RegionAttachment newRegionAttachment (Skin skin, String name, String path) 
    {
        // The path argument is ignored; every region attachment shows the blank placeholder
        // instead of an image.
        RegionAttachment attachment = new RegionAttachment(name);
        attachment.setRegion(getBlankRegion());
        return attachment;
    }

    /** Used as a placeholder when an attachment can not be loaded. */
    public TextureRegion getBlankRegion () 
    {
            // Created lazily on first use and reused by later calls on the same instance; the
            // pixmap can be disposed right away because the texture keeps its own copy of the
            // pixels.
            if (blankRegion == null) {
                    Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.Alpha);
                    blankRegion = new TextureRegion(new Texture(pixmap));
                    pixmap.dispose();
            }
            return blankRegion;
    }

    @Override
    public MeshAttachment newMeshAttachment (Skin skin, String name, String path) 
    {
    	
    	// The path argument is ignored and the file comes from the attachment name. For example,
    	// prefix "data/hero/" and name "arm" give "data/hero/arm.png".
    	final String texturePath = pathPrefix + name + ".png";
    	
    	if(!textureCache.keySet().contains(texturePath))
    	{
    		Texture t = new Texture(texturePath);
    		textureCache.put(texturePath, t);
    	}
    	
    	Texture texture = textureCache.get(texturePath);
    	// The linear filter is set again on every call, including when the texture came from the
    	// cache.
    	texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    	// The region spans the full texture, from (0,0) to its width and height, so each PNG holds
    	// exactly one attachment image.
    	TextureRegion region = new TextureRegion(texture,0,0,texture.getWidth(),texture.getHeight());

        MeshAttachment attachment = new MeshAttachment(name);
        attachment.setRegion(region);
        return attachment;
    }

    public MeshAttachment newSkinnedMeshAttachment (Skin skin, String name, String path) 
    {
    	
    	final String texturePath = pathPrefix + name + ".png";
    	
    	if(!textureCache.keySet().contains(texturePath))
    	{
    		Texture t = new Texture(texturePath);
    		// Here the filter is set only when the texture is first loaded; cached hits keep
    		// whatever filter the texture already has.
    		t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    		textureCache.put(texturePath, t);
    	}
    	
    	Texture texture = textureCache.get(texturePath);
    	TextureRegion region = new TextureRegion(texture,0,0,texture.getWidth(),texture.getHeight());

        MeshAttachment attachment = new MeshAttachment(name);
        attachment.setRegion(region);
        return attachment;
    }

    @Override
    public PathAttachment newPathAttachment (Skin skin, String name)
    {
        return new PathAttachment(name);
    }
}
