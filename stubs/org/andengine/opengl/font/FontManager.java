// Stand-in for AndEngine's FontManager; nothing is uploaded to a GPU.
package org.andengine.opengl.font;

public class FontManager {
}
