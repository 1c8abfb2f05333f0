/*
 * Wraps one GoogleApiClient and passes itself as both of its callbacks, so each outcome of the
 * client goes straight on to the GameHelperListener. onStart and beginUserInitiatedSignIn make the
 * same connect call, onStop disconnects, and isSignedIn only reads the client's connected state.
 * The activity is kept only to build the client and to show dialogs.
 */
package ua.in.gvg.begemot.google.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds the Play Games client: connects while the activity is started, tells the listener whether
 * sign-in succeeded, and starts a sign-in when the user asks for one.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Activity mActivity;
	private final GameHelperListener mListener;
	private final GoogleApiClient mGoogleApiClient;

	public GameHelper(Activity activity, GameHelperListener listener) {
		mActivity = activity;
		mListener = listener;
		// Built once in the constructor, so the same client serves every start and stop of the
		// activity.
		mGoogleApiClient = new GoogleApiClient.Builder(activity, this, this).build();
	}

	public void onStart() {
		mGoogleApiClient.connect();
	}

	public void onStop() {
		mGoogleApiClient.disconnect();
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public void beginUserInitiatedSignIn() {
		mGoogleApiClient.connect();
	}

	/**
	 * Shows the dialog before returning it; the OK button has no listener, so pressing it only
	 * dismisses the dialog.
	 */
	public Dialog makeSimpleDialog(String text) {
		return new AlertDialog.Builder(mActivity).setMessage(text).setNeutralButton(android.R.string.ok, null).show();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		mListener.onSignInFailed();
	}
}
