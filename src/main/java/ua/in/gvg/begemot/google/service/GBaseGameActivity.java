/*
 * Keeps one GameHelper per activity instance, made in onCreate and connected and disconnected by
 * onStart and onStop, so getGameHelper returns null if called before onCreate has run.
 */
package ua.in.gvg.begemot.google.service;

import android.os.Bundle;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * The engine's game activity with Play Games sign-in: the helper connects while the activity is
 * started and reports the outcome to onSignInSucceeded or onSignInFailed.
 */
public abstract class GBaseGameActivity extends BaseGameActivity implements GameHelper.GameHelperListener {

	private GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is both the context and the listener, so every subclass must implement
		// onSignInSucceeded and onSignInFailed.
		mHelper = new GameHelper(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHelper.onStop();
	}

	public GameHelper getGameHelper() {
		return mHelper;
	}
}
