// Stand-in for the smsverifycatcher library's class of this name (stubs/, see README); that library
// is not served. The app only makes one and sets its sender filter, and never starts it: the code
// of an SMS reaches the screen through receiver.SmsReceiver.
package com.stfalcon.smsverifycatcher;

import android.app.Activity;

public class SmsVerifyCatcher {
    private final Activity activity;
    private final OnSmsCatchListener<String> listener;
    private String phoneNumberFilter;

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setPhoneNumberFilter(String phoneNumberFilter) {
        this.phoneNumberFilter = phoneNumberFilter;
    }
}
