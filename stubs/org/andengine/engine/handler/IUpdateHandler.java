// Stand-in for AndEngine's IUpdateHandler: called on every engine update with the seconds since the last one.
package org.andengine.engine.handler;

/**
 * Has no reset(), unlike AndEngine's IUpdateHandler, which declares it.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
