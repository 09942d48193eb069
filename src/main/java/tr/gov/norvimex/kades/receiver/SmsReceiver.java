/*
 * Broadcast receiver that takes the PDUs of incoming SMS messages, cuts a six-character code out
 * of each body and, for the one sender name it accepts, re-broadcasts the code within the app as
 * an "otp" intent.
 */
package tr.gov.norvimex.kades.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

public class SmsReceiver extends BroadcastReceiver {

    final SmsManager sms = SmsManager.getDefault();

    @Override
    public void onReceive(Context context, Intent intent) {

        final Bundle bundle = intent.getExtras();

        if (bundle != null) {
            try {
                // Each entry of the "pdus" extra is one raw PDU. A long SMS can arrive as several
                // entries, and each is handled on its own.
                Object[] pdusObj = (Object[]) bundle.get("pdus");
                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String phoneNumber = currentMessage.getDisplayOriginatingAddress();

                    String message = currentMessage.getDisplayMessageBody();

                    // Takes the text after the first colon and before the next one, trims it and
                    // keeps its first 6 characters. Example: "Kod: 123456 ..." gives "123456". A
                    // body with no colon, or with fewer than 6 characters there, throws, and the
                    // catch below ends the loop.
                    message = message.split(":")[1].trim().substring(0, 6);

                    Log.i("SmsReceiver", "senderNum: " + phoneNumber);

                    // The code is cut before the sender is checked, so a message from any sender
                    // that throws above also stops later PDUs from being handled.
                    if (phoneNumber.equals("POLIS BILGI")) {
                        // The local broadcast reaches only receivers registered in this app for
                        // the "otp" action, with the code in the "message" extra.
                        Intent otpIntent = new Intent("otp");
                        otpIntent.putExtra("message", message);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
                    }

                }
            } catch (Exception e) {
                Log.e("SmsReceiver", "Exception smsReceiver" +e);
            }
        }
    }
}
