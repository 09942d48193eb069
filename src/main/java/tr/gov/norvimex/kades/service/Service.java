package tr.gov.norvimex.kades.service;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import tr.gov.norvimex.kades.Interface.VolleyCallback;
import tr.gov.norvimex.kades.Json.MyJsonParser;
import tr.gov.norvimex.kades.app.Config;

/**
 * Sends the app's requests with Volley to Config.ISTEK_URL followed by the method name. The text
 * of each answer goes to onSuccess. A failed request hands onSuccess the error body, or null, so
 * that the caller's own failure dialog shows and its waiting dialog closes.
 */
public class Service {
    private final RequestQueue kuyruk;
    private final MyJsonParser parser = new MyJsonParser();

    public Service(Context context) {
        kuyruk = Volley.newRequestQueue(context);
    }

    /**
     * Posts the request object as JSON.
     */
    public void ServisCagrisiYapJsonObject(Object istek, String metot, VolleyCallback callback) {
        gonder(Request.Method.POST, parser.toJsonObject(istek), metot, callback);
    }

    /**
     * The GET form: the method name alone says what is asked, so no body is sent.
     */
    public void ServisCagrisiYapJsonObjectGetli(Object istek, String metot, VolleyCallback callback) {
        gonder(Request.Method.GET, null, metot, callback);
    }

    private void gonder(int yontem, JSONObject govde, String metot, final VolleyCallback callback) {
        kuyruk.add(new JsonObjectRequest(yontem, Config.ISTEK_URL + metot, govde,
                cevap -> callback.onSuccess(cevap.toString()),
                hata -> callback.onSuccess(hata.networkResponse == null ? null
                        : new String(hata.networkResponse.data, StandardCharsets.UTF_8))));
    }
}
