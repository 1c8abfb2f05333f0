// Stand-in for Play services' ConnectionResult: why a connection failed.
package com.google.android.gms.common;

public final class ConnectionResult {
	public static final int SIGN_IN_REQUIRED = 4;

	private final int mErrorCode;

	public ConnectionResult(final int pErrorCode) {
		this.mErrorCode = pErrorCode;
	}

	public int getErrorCode() {
		return this.mErrorCode;
	}
}
