// Stand-in for the smsverifycatcher library's interface of this name (stubs/, see README); that
// library is not served.
package com.stfalcon.smsverifycatcher;

public interface OnSmsCatchListener<T> {
    void onSmsCatch(T message);
}
