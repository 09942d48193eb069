// Stand-in for the Play services interface of this name (stubs/, see README).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
