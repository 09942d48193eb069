/*
 * Holds the parsed reply of the notification list request. It carries the list of notifications, a
 * success flag that BildirimlerActivity checks before showing the list, and a message string. The
 * @SerializedName values give the JSON keys Gson maps to each field. The no-argument constructor
 * lets an instance exist before any field is filled.
 */
package tr.gov.norvimex.kades.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BildirimCevap {
    @SerializedName("Bildirimler")
    private List<BildirimCevapData> Bildirimler;
    @SerializedName("basariliMi")
    private boolean basariliMi;
    @SerializedName("mesaj")
    private String mesaj;

    public BildirimCevap() {
    }

    public List<BildirimCevapData> getBildirimler() {
        return Bildirimler;
    }

    public String getMesaj() {
        return mesaj;
    }

    public boolean isBasariliMi() {
        return basariliMi;
    }

    public void setBasariliMi(boolean basariliMi) {
        this.basariliMi = basariliMi;
    }

    public void setBildirimler(List<BildirimCevapData> bildirimler) {
        Bildirimler = bildirimler;
    }

    public void setMesaj(String mesaj) {
        this.mesaj = mesaj;
    }

    public BildirimCevap(List<BildirimCevapData> bildirimler, boolean basariliMi, String mesaj) {
        Bildirimler = bildirimler;
        this.basariliMi = basariliMi;
        this.mesaj = mesaj;
    }

}
