/*
 * Keeps the login session and user profile in the private "Kabis" SharedPreferences file. One
 * Editor is created in the constructor and shared by every write method. Each method commits
 * before it returns, so a later read through pref sees the new value. Login writes all profile
 * keys at once. clearSession removes everything. getUserDetails reads the stored profile back into
 * a map.
 */
package tr.gov.norvimex.kades.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefManager {

    SharedPreferences pref;

    /**
     * Reused across calls: anything put and not yet committed would be written by the next commit,
     * but every method here commits at its end.
     */
    SharedPreferences.Editor editor;

    Context _context;

    int PRIVATE_MOD = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "Kabis";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    private static final String KEY_IS_WAITING_FOR_SMS = "isWaitingForSms";

    private static final String KEY_TC = "kimlikNo";
    private static final String KEY_AD = "ad";
    private static final String KEY_SOYAD = "soyad";
    private static final String KEY_DOGUM_YILI = "dogumYili";
    private static final String KEY_CEP = "cepTelefonu";

    private static final String KEY_ID = "kisiId";

    private static final String KEY_ANKETE_KATILACAK_MI = "anketeKatilacakMi";
    private static final String KEY_CANLI_TAKIP_MI = "canliTakip";

    private static final String KEY_DIL = "Dil";

    private static final String KEY_YABANCIMI = "yabanciMi";
    private static final String KEY_BELGESERINO = "belgeSeriNo";
    private static final String KEY_UYRUKID = "uyrukId";

    public PrefManager(Context context) {
        this._context = context;
        // Opening the same name and mode from another instance gives the same stored data, so
        // separate PrefManager objects see each other's committed writes.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MOD);
        editor = pref.edit();
    }


    public void setIsWaitingForSms(boolean isWaiting) {

        editor.putBoolean(KEY_IS_WAITING_FOR_SMS, isWaiting);
        // commit writes synchronously on the calling thread and returns only when the write
        // finishes.
        editor.commit();
    }

    public boolean isWaitingForSms() {
        // Returns false when the key was never written or the session was cleared.
        return pref.getBoolean(KEY_IS_WAITING_FOR_SMS, false);
    }

    public void setCepTelefonu(String cepTelefonu) {
        editor.putString(KEY_CEP, cepTelefonu);
        editor.commit();
    }

    public void setAnketeKatilacakMi(String anketeKatilacakMi) {
        editor.putString(KEY_ANKETE_KATILACAK_MI, anketeKatilacakMi);
        editor.commit();
    }

    public void setCanliTakipMi(String canliTakipMi) {
        editor.putString(KEY_CANLI_TAKIP_MI, canliTakipMi);
        editor.commit();
    }

    public String getCepTelefonu() {
        // Returns null until a phone number has been stored.
        return pref.getString(KEY_CEP, null);
    }

    /**
     * Marks the user as logged in and as waiting for an SMS. It also writes the three keys that
     * createLoginSMS leaves alone: the survey flag, the live tracking flag and yabanciMi.
     */
    public void createLogin(String ad, String soyad, String tc, String dogumYili, String cepTel, String kisiId, String dil, String anketeKatilacakMi, String canliTakip,String yabanciMi, String belgeSeriNo, String uyrukId) {

        editor.putString(KEY_AD, ad);
        editor.putString(KEY_SOYAD, soyad);
        editor.putString(KEY_TC, tc);
        editor.putString(KEY_DOGUM_YILI, dogumYili);
        editor.putString(KEY_CEP, cepTel);
        editor.putString(KEY_ID, kisiId);
        editor.putString(KEY_DIL, dil);
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        editor.putBoolean(KEY_IS_WAITING_FOR_SMS, true);
        editor.putString(KEY_ANKETE_KATILACAK_MI, anketeKatilacakMi);
        editor.putString(KEY_CANLI_TAKIP_MI, canliTakip);
        editor.putString(KEY_YABANCIMI,yabanciMi);
        editor.putString(KEY_BELGESERINO, belgeSeriNo);
        editor.putString(KEY_UYRUKID, uyrukId);
        editor.commit();
    }


    /**
     * Same as createLogin except that the SMS-wait flag is written false, and the survey, live
     * tracking and yabanciMi keys are not written. Those three keep whatever value an earlier
     * createLogin stored, or stay absent.
     */
    public void createLoginSMS(String ad, String soyad, String tc, String dogumYili, String cepTel, String kisiId, String dil, String belgeSeriNo, String uyrukId) {

        editor.putString(KEY_AD, ad);
        editor.putString(KEY_SOYAD, soyad);
        editor.putString(KEY_TC, tc);
        editor.putString(KEY_DOGUM_YILI, dogumYili);
        editor.putString(KEY_CEP, cepTel);
        editor.putString(KEY_ID, kisiId);
        editor.putString(KEY_DIL, dil);
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        editor.putBoolean(KEY_IS_WAITING_FOR_SMS, false);
        editor.putString(KEY_BELGESERINO, belgeSeriNo);
        editor.putString(KEY_UYRUKID, uyrukId);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void clearSession() {
        // Clears every key in the file, including the login and SMS-wait flags, so isLoggedIn and
        // isWaitingForSms return false afterwards.
        editor.clear();
        editor.commit();
    }

    /**
     * The map keys equal the stored key names except the phone number, which is put under "cepTel"
     * rather than "cepTelefonu". Missing values come back as null, except yabanciMi, which
     * defaults to the string "false".
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_AD, pref.getString(KEY_AD, null));
        user.put(KEY_SOYAD, pref.getString(KEY_SOYAD, null));
        user.put(KEY_TC, pref.getString(KEY_TC, null));
        user.put(KEY_DOGUM_YILI, pref.getString(KEY_DOGUM_YILI, null));
        user.put("cepTel", pref.getString(KEY_CEP, null));
        user.put(KEY_ID, pref.getString(KEY_ID, null));
        user.put(KEY_DIL, pref.getString(KEY_DIL, null));
        user.put(KEY_ANKETE_KATILACAK_MI, pref.getString(KEY_ANKETE_KATILACAK_MI, null));
        user.put(KEY_CANLI_TAKIP_MI, pref.getString(KEY_CANLI_TAKIP_MI, null));
        user.put(KEY_BELGESERINO, pref.getString(KEY_BELGESERINO, null));
        user.put(KEY_UYRUKID, pref.getString(KEY_UYRUKID, null));
        user.put(KEY_YABANCIMI, pref.getString(KEY_YABANCIMI, "false"));
        return user;
    }

}
