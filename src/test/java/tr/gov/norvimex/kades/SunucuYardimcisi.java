package tr.gov.norvimex.kades;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import tr.gov.norvimex.kades.helper.PrefManager;

/**
 * What the tests that talk to the server share: the stand-in server on a free port of 127.0.0.1,
 * which kades.istekUrl points the app at before Config is first read.
 */
public final class SunucuYardimcisi {
    public static final StandInServer SUNUCU = baslat();

    private static StandInServer baslat() {
        try {
            StandInServer sunucu = new StandInServer(0);
            System.setProperty("kades.istekUrl", "http://127.0.0.1:" + sunucu.getPort() + "/");
            return sunucu;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the paused main looper, where Volley hands its answers, until the condition holds. */
    public static void bekle(BooleanSupplier kosul) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (kosul.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no answer in time");
    }

    /** Registers a citizen on the server and stores her login as MainActivity does; returns her id. */
    public static String vatandasKaydet(String kimlikNo, boolean dogrula) {
        JsonObject istek = new JsonObject();
        istek.addProperty("kimlikNumarasi", kimlikNo);
        istek.addProperty("telefonNo", "05321234567");
        String id = SUNUCU.cevapla("SahisKaydiOlustur", istek).get("id").getAsString();
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        pref.createLogin("Ayşe", "Yılmaz", kimlikNo, "1990", "05321234567", id, "tr", "false", null, "false", null, null);
        if (dogrula) {
            SUNUCU.kisiler.get(id).dogrulandi = true;
            pref.setIsWaitingForSms(false);
        }
        return id;
    }

    /** The text of the newest dialog's message. */
    public static String sonMesaj() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView mesaj = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return mesaj == null ? null : mesaj.getText().toString();
    }

    /** The first view of the given type under root. */
    public static <T extends View> T bul(View root, Class<T> tur) {
        if (tur.isInstance(root))
            return tur.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T bulunan = bul(((ViewGroup) root).getChildAt(i), tur);
            if (bulunan != null)
                return bulunan;
        }
        return null;
    }
}
