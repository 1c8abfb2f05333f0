// Stand-in for AndEngine's TimerHandler: calls its callback each time timerSeconds have passed while
// auto-reset is on, and once when it is off; a callback that switches auto-reset decides what follows.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private boolean mAutoReset;
	private boolean mFinished;
	private float mSecondsElapsed;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mTimerCallback = pTimerCallback;
	}

	/**
	 * There is no reset() here, so a one-shot timer that has fired stays spent; AndEngine's
	 * TimerHandler can be rearmed with reset().
	 */
	public void setAutoReset(final boolean pAutoReset) {
		this.mAutoReset = pAutoReset;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mFinished) {
			return;
		}
		this.mSecondsElapsed += pSecondsElapsed;
		while (!this.mFinished && this.mSecondsElapsed >= this.mTimerSeconds) {
			this.mSecondsElapsed -= this.mTimerSeconds;
			this.mTimerCallback.onTimePassed(this);
			this.mFinished = !this.mAutoReset;
		}
	}
}
