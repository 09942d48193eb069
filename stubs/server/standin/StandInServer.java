// Stand-in for the app's server (stubs/, see README), which can't be had here. A small HTTP server
// on this machine that does each method the app calls for real and keeps its state while it runs.
// It "sends" an SMS by printing the phone number and "Kod: <code>" to its output. The countries
// and the notifications come from ulkeler.json and bildirimler.json beside this folder.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** A registered person: her request, her identity number and her latest SMS code. */
    public static class Kisi {
        public final JsonObject kayit;
        public final String kimlik;
        public String kod;
        public boolean dogrulandi;
        public String anketeKatilacakMi;

        Kisi(JsonObject kayit, String kimlik) {
            this.kayit = kayit;
            this.kimlik = kimlik;
        }
    }

    /** A help request and the live-tracking fixes sent for it. */
    public static class Ihbar {
        public final JsonObject istek;
        public final List<JsonObject> konumlar = new ArrayList<>();

        Ihbar(JsonObject istek) {
            this.istek = istek;
        }
    }

    public final Map<String, Kisi> kisiler = new ConcurrentHashMap<>();
    public final Map<String, Ihbar> ihbarlar = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonArray ulkeler;
    private final JsonArray bildirimler;
    private final HttpServer http;
    private int sonId;

    public StandInServer(int port) throws IOException {
        Path veri = Paths.get("stubs", "server");
        ulkeler = JsonParser.parseString(Files.readString(veri.resolve("ulkeler.json"))).getAsJsonArray();
        bildirimler = JsonParser.parseString(Files.readString(veri.resolve("bildirimler.json"))).getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::karsila);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Starts the server on 127.0.0.1, on the port given (8080 if none). */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void karsila(HttpExchange exchange) throws IOException {
        String yol = exchange.getRequestURI().getPath();
        String govde = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject istek = govde.isBlank() ? new JsonObject() : JsonParser.parseString(govde).getAsJsonObject();
        JsonObject cevap = cevapla(yol.substring(yol.lastIndexOf('/') + 1), istek);
        byte[] cikti = (cevap == null ? cevap(false, "Bilinmeyen metot") : cevap).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(cevap == null ? 404 : 200, cikti.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(cikti);
        }
    }

    public synchronized JsonObject cevapla(String metot, JsonObject istek) {
        switch (metot) {
            case "SahisKaydiOlustur":
                return kaydet(istek, yazi(istek, "kimlikNumarasi"), onBirHane(yazi(istek, "kimlikNumarasi")));
            case "SahisKaydiOlusturYabanci":
                return kaydetYabanci(istek);
            case "SmsDogrula":
                return dogrula(istek, "kimlikNumarasi");
            case "SmsDogrulaYabanci":
                return dogrula(istek, "belgeSeriNumarasi");
            case "YenidenSmsGonderimiOlustur":
                return yeniKod(istek, "kimlikNumarasi");
            case "YenidenSmsGonderimiOlusturYabanci":
                return yeniKod(istek, "belgeSeriNumarasi");
            case "IhbarKaydiOlustur":
            case "IhbarKaydiOlusturYabanci":
                return ihbarKaydet(istek);
            case "IhbarKonumGuncelle":
                return konumEkle(istek);
            case "AnketeKatilmaIstegiGuncelle":
                return anketGuncelle(istek);
            case "UlkeKodlariGetir":
                JsonObject liste = cevap(true, null);
                liste.add("liste", ulkeler);
                return liste;
            case "BildirimlerGetir":
                if (!kisiler.containsKey(yazi(istek, "KullaniciId")))
                    return cevap(false, "Kullanıcı bulunamadı.");
                JsonObject cevap = cevap(true, null);
                cevap.add("Bildirimler", bildirimler);
                return cevap;
            default:
                return null;
        }
    }

    private JsonObject kaydet(JsonObject istek, String kimlik, boolean kimlikGecerli) {
        if (!kimlikGecerli || !onBirHane(yazi(istek, "telefonNo")))
            return cevap(false, "Kimlik ya da telefon numarası geçersiz.");
        String id = String.valueOf(++sonId);
        Kisi kisi = new Kisi(istek, kimlik);
        kisiler.put(id, kisi);
        smsGonder(kisi);
        JsonObject cevap = cevap(true, "Kaydınız oluşturuldu.");
        cevap.addProperty("id", id);
        return cevap;
    }

    /** An 11-digit number that doesn't start with 99 is a Turkish identity number. */
    private JsonObject kaydetYabanci(JsonObject istek) {
        String belgeSeriNo = yazi(istek, "BelgeSeriNo");
        if (onBirHane(belgeSeriNo) && !belgeSeriNo.startsWith("99")) {
            JsonObject cevap = cevap(false, "T.C. kimlik numarası ile vatandaş kaydı yapınız.");
            cevap.addProperty("sonucDurum", "29082021");
            return cevap;
        }
        JsonObject uyruk = istek.has("Uyruk") && istek.get("Uyruk").isJsonObject() ? istek.getAsJsonObject("Uyruk") : null;
        boolean ulkeVar = false;
        for (int i = 0; uyruk != null && i < ulkeler.size(); i++)
            ulkeVar |= ulkeler.get(i).getAsJsonObject().get("Id").equals(uyruk.get("Id"));
        return kaydet(istek, belgeSeriNo, ulkeVar && belgeSeriNo.matches("[A-Z0-9]+"));
    }

    private Kisi bul(JsonObject istek, String kimlikAlani) {
        Kisi kisi = kisiler.get(yazi(istek, "id"));
        return kisi != null && kisi.kimlik.equals(yazi(istek, kimlikAlani)) ? kisi : null;
    }

    private JsonObject dogrula(JsonObject istek, String kimlikAlani) {
        Kisi kisi = bul(istek, kimlikAlani);
        if (kisi == null)
            return cevap(false, "Kayıt bulunamadı.");
        if (!kisi.kod.equals(yazi(istek, "kod")))
            return cevap(false, "Doğrulama kodu hatalı.");
        kisi.dogrulandi = true;
        return cevap(true, "Telefon numaranız doğrulandı.");
    }

    private JsonObject yeniKod(JsonObject istek, String kimlikAlani) {
        Kisi kisi = bul(istek, kimlikAlani);
        if (kisi == null)
            return cevap(false, "Kayıt bulunamadı.");
        smsGonder(kisi);
        return cevap(true, "Yeni kodunuz gönderildi.");
    }

    private JsonObject ihbarKaydet(JsonObject istek) {
        Kisi kisi = kisiler.get(yazi(istek, "id"));
        if (kisi == null || !kisi.dogrulandi)
            return cevap(false, "Doğrulanmış kayıt bulunamadı.");
        String ihbarId = String.valueOf(++sonId);
        ihbarlar.put(ihbarId, new Ihbar(istek));
        JsonObject cevap = cevap(true, "Yardım isteğiniz alınmıştır.");
        cevap.addProperty("ihbarId", ihbarId);
        return cevap;
    }

    private JsonObject konumEkle(JsonObject istek) {
        Ihbar ihbar = ihbarlar.get(yazi(istek, "ihbarId"));
        if (ihbar == null)
            return cevap(false, "İhbar bulunamadı.");
        ihbar.konumlar.add(istek);
        return cevap(true, null);
    }

    private JsonObject anketGuncelle(JsonObject istek) {
        Kisi kisi = kisiler.get(yazi(istek, "KullaniciId"));
        if (kisi == null)
            return cevap(false, "Kullanıcı bulunamadı.");
        kisi.anketeKatilacakMi = yazi(istek, "anketeKatilacakMi");
        return cevap(true, null);
    }

    private void smsGonder(Kisi kisi) {
        kisi.kod = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        System.out.println("SMS to " + yazi(kisi.kayit, "telefonNo") + ": Kod: " + kisi.kod);
    }

    private static boolean onBirHane(String sayi) {
        return sayi.matches("[0-9]{11}");
    }

    private static String yazi(JsonObject nesne, String alan) {
        return nesne.has(alan) && !nesne.get(alan).isJsonNull() ? nesne.get(alan).getAsString() : "";
    }

    private static JsonObject cevap(boolean basariliMi, String mesaj) {
        JsonObject cevap = new JsonObject();
        cevap.addProperty("basariliMi", basariliMi);
        cevap.addProperty("mesaj", mesaj);
        cevap.addProperty("sonucDurum", basariliMi ? "1" : "0");
        return cevap;
    }
}
