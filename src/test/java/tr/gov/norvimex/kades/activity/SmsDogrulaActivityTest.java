/*
 * Drives the SMS verification screen under Robolectric against SUNUCU. Each test registers a
 * person with vatandasKaydet and builds the activity. It then types a code or receives one, and
 * checks the next screen, the flags in PrefManager and SUNUCU.kisiler, and the text read back
 * through sonMesaj. An incoming SMS is assembled by hand as a raw PDU by sms and yediBit and sent
 * as a broadcast, so the code reaches the field through the broadcast, not by setting it.
 */
package tr.gov.norvimex.kades.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.gov.norvimex.kades.SunucuYardimcisi.SUNUCU;
import static tr.gov.norvimex.kades.SunucuYardimcisi.bekle;
import static tr.gov.norvimex.kades.SunucuYardimcisi.sonMesaj;
import static tr.gov.norvimex.kades.SunucuYardimcisi.vatandasKaydet;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import tr.gov.norvimex.kades.R;
import tr.gov.norvimex.kades.helper.PrefManager;

/** The SMS code, a new code after the countdown, and the code read from an SMS. */
@RunWith(RobolectricTestRunner.class)
public class SmsDogrulaActivityTest {
    private String id;
    private SmsDogrulaActivity activity;
    private EditText edtSms;

    @Before
    public void ac() {
        // The returned id keys SUNUCU.kisiler in every test. The false argument leaves the person
        // unverified, which the later dogrulandi check in shortOrWrongCodeIsRefused relies on.
        id = vatandasKaydet("10000000146", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        activity = Robolectric.buildActivity(SmsDogrulaActivity.class).setup().get();
        edtSms = activity.findViewById(R.id.edtSms);
    }

    @Test
    public void rightCodeVerifiesThePhoneAndOpensHelpScreen() {
        edtSms.setText(SUNUCU.kisiler.get(id).kod);
        activity.findViewById(R.id.smsDogrula).performClick();

        // The screen changes only after the server has answered, so the start is handed to bekle
        // and only then consumed with getNextStartedActivity.
        bekle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(YardimIsteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new PrefManager(activity).isWaitingForSms());
        assertTrue(SUNUCU.kisiler.get(id).dogrulandi);
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("10000000146")));
    }

    @Test
    public void shortOrWrongCodeIsRefused() {
        // A five-digit code is refused before any request is sent: the kodGir text is checked on
        // the next line with no bekle.
        edtSms.setText("12345");
        activity.findViewById(R.id.smsDogrula).performClick();
        assertEquals(activity.getString(R.string.kodGir), sonMesaj());

        String kod = SUNUCU.kisiler.get(id).kod;
        // Picks a six-digit code that surely differs from the real one, 000000 unless that is the
        // code, and 111111 if it is.
        edtSms.setText(kod.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.smsDogrula).performClick();
        bekle(() -> (activity.getString(R.string.kayitFalse) + " Doğrulama kodu hatalı.").equals(sonMesaj()));
        assertFalse(SUNUCU.kisiler.get(id).dogrulandi);
    }

    @Test
    public void newCodeCanBeAskedForAfterTheCountdown() {
        Button tekrar = activity.findViewById(R.id.btnTekrarSms);
        assertFalse(tekrar.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 seconds the remaining time must read 04:50 to 04:59, so the countdown began near
        // 05:00. Five more minutes then run it out and enable the button.
        assertTrue(((TextView) activity.findViewById(R.id.txtTimer)).getText().toString().matches("Yeni kod için kalan süre: 04:5\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(tekrar.isEnabled());

        String eskiKod = SUNUCU.kisiler.get(id).kod;
        tekrar.performClick();
        bekle(() -> "Yeni kodunuz gönderildi.".equals(sonMesaj()));
        assertNotEquals(eskiKod, SUNUCU.kisiler.get(id).kod);
    }

    @Test
    public void codeOfAnSmsFromThePoliceFillsTheField() throws Exception {
        // The sender BANKA must leave the field empty even though the text holds a code, so the
        // sender decides whether the code is used.
        activity.sendBroadcast(sms("BANKA", "Kod: 654321"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", edtSms.getText().toString());

        activity.sendBroadcast(sms("POLIS BILGI", "Kod: 123456"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456", edtSms.getText().toString());
    }

    /** An SMS_RECEIVED broadcast holding one GSM SMS-DELIVER PDU from an alphanumeric sender. */
    private static Intent sms(String gonderen, String metin) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The sender length is worked out from the name: for BANKA (5 × 7 + 3) / 4 = 9, and for
        // POLIS BILGI (77 + 3) / 4 = 20.
        pdu.write((gonderen.length() * 7 + 3) / 4);
        pdu.write(0xD0);
        pdu.write(yediBit(gonderen));
        pdu.write(new byte[]{0, 0, 0x62, 0x21, 0x71, 0x21, 0, 0, 0});
        // The length written is the character count, not the packed size: Kod: 654321 has 11
        // characters but packs into (77 + 7) / 8 = 10 bytes.
        pdu.write(metin.length());
        pdu.write(yediBit(metin));
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }

    /** GSM 7-bit packing; letters, digits, space and colon have their ASCII values there. */
    private static byte[] yediBit(String metin) {
        byte[] paket = new byte[(metin.length() * 7 + 7) / 8];
        for (int i = 0; i < metin.length(); i++) {
            int bit = i * 7;
            paket[bit / 8] |= (byte) (metin.charAt(i) << (bit % 8));
            // Character i starts at bit 7i and sits at offset 7i % 8 in its byte, and the cast
            // drops whatever passes bit 7. From offset 2 up, the top bits spill into the next
            // byte: for i = 2, bit 14 leaves 2 bits in byte 1 and 5 in byte 2.
            if (bit % 8 > 1)
                paket[bit / 8 + 1] |= (byte) (metin.charAt(i) >> (8 - bit % 8));
        }
        return paket;
    }
}
