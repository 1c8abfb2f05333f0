// Stand-in for AndEngine's PhysicsConnector: puts an entity's top-left where its body's centre puts it.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;

public class PhysicsConnector {
	private final Entity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition;

	/**
	 * pUpdateRotation is dropped, whereas AndEngine's connector also copies the body's angle to
	 * the entity's rotation.
	 */
	public PhysicsConnector(final Entity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mEntity = pEntity;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
	}

	void onUpdate() {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			this.mEntity.setPosition(position.x * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT - this.mEntity.getWidth() / 2,
					position.y * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT - this.mEntity.getHeight() / 2);
		}
	}
}
