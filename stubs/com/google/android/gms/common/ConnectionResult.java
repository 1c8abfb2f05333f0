// Stand-in for Play services' ConnectionResult: a failed connection; the game reads nothing from it.
package com.google.android.gms.common;

public final class ConnectionResult {
}
