// Stand-in for AndEngine's Font; loading draws no glyphs.
package org.andengine.opengl.font;

public class Font {
	public void load() {
	}
}
