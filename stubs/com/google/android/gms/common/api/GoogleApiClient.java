// Stand-in for Play services' GoogleApiClient: a sign-in service, not rebuilt. Connecting succeeds only when
// the device holds a Google account, and the outcome reaches the callbacks later on the main looper.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle pConnectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult pResult);
	}

	private final Context mContext;
	private final ConnectionCallbacks mConnectionCallbacks;
	private final OnConnectionFailedListener mOnConnectionFailedListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mConnected;

	private GoogleApiClient(final Context pContext, final ConnectionCallbacks pConnectionCallbacks,
			final OnConnectionFailedListener pOnConnectionFailedListener) {
		this.mContext = pContext;
		this.mConnectionCallbacks = pConnectionCallbacks;
		this.mOnConnectionFailedListener = pOnConnectionFailedListener;
	}

	/**
	 * Each call posts a new attempt, so a call while connected reports onConnected again; in Play
	 * services, connect does nothing when the client is already connected or connecting.
	 */
	public void connect() {
		this.mHandler.post(() -> {
			if (AccountManager.get(this.mContext).getAccountsByType("com.google").length > 0) {
				this.mConnected = true;
				this.mConnectionCallbacks.onConnected(null);
			} else {
				this.mOnConnectionFailedListener.onConnectionFailed(new ConnectionResult());
			}
		});
	}

	public void disconnect() {
		this.mHandler.removeCallbacksAndMessages(null);
		this.mConnected = false;
	}

	public boolean isConnected() {
		return this.mConnected;
	}

	public static final class Builder {
		private final GoogleApiClient mGoogleApiClient;

		public Builder(final Context pContext, final ConnectionCallbacks pConnectionCallbacks,
				final OnConnectionFailedListener pOnConnectionFailedListener) {
			this.mGoogleApiClient = new GoogleApiClient(pContext, pConnectionCallbacks, pOnConnectionFailedListener);
		}

		public GoogleApiClient build() {
			return this.mGoogleApiClient;
		}
	}
}
