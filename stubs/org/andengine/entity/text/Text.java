// Stand-in for AndEngine's Text: keeps its text.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mText = pText;
	}

	public CharSequence getText() {
		return this.mText;
	}

	/**
	 * Keeps text of any length, whereas AndEngine's Text throws OutOfCharactersException past its
	 * maximum character count.
	 */
	public void setText(final CharSequence pText) {
		this.mText = pText;
	}
}
