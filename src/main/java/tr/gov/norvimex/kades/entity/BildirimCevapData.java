/*
 * One notification as received from the server, with the keys "Resim", "Baslik", "Icerik" and
 * "Tarih" mapped to its fields by Gson.
 */
package tr.gov.norvimex.kades.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BildirimCevapData implements Serializable {
    /**
     * Carries the image as a Base64 string that BildirimlerActivity decodes with Base64.DEFAULT
     * into a bitmap. A null or malformed value makes opening that notification fail with a toast.
     */
    @SerializedName("Resim")
    private String Resim;
    @SerializedName("Baslik")
    private String Baslik;
    @SerializedName("Icerik")
    private String Icerik;
    /**
     * Passed along as the "tarih" extra when the detail screen opens.
     */
    @SerializedName("Tarih")
    private String Tarih;

    public BildirimCevapData() {
    }

    public String getBaslik() {
        return Baslik;
    }

    public String getIcerik() {
        return Icerik;
    }

    public String getResim() {
        return Resim;
    }

    public String getTarih() {
        return Tarih;
    }

    public void setBaslik(String baslik) {
        Baslik = baslik;
    }

    public void setIcerik(String icerik) {
        Icerik = icerik;
    }

    public void setResim(String resim) {
        Resim = resim;
    }

    public void setTarih(String tarih) {
        Tarih = tarih;
    }

    public BildirimCevapData(String resim, String baslik, String icerik, String tarih) {
        Resim = resim;
        Baslik = baslik;
        Icerik = icerik;
        Tarih = tarih;
    }
}
