// Stand-in for the Play services class of this name (stubs/, see README): the location stand-in
// never fails to connect, so no instance is ever handed to onConnectionFailed.
package com.google.android.gms.common;

public class ConnectionResult {
}
