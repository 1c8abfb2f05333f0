// Stand-in for AndEngine's TextureManager; nothing is uploaded to a GPU.
package org.andengine.opengl.texture;

public class TextureManager {
}
