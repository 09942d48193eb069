/*
 * Holds basariliMi, mesaj and sonucDurum. The flag's accessors are spelled
 * isBasarilimi/setBasarilimi with a lower-case m, unlike BaseCevap's isBasariliMi, so code written
 * against one class does not compile against the other.
 */
package tr.gov.norvimex.kades.entity;

public class SmsDogrulaCevap {
    private boolean basariliMi;
    private String mesaj;
    private String sonucDurum;

    public String getSonucDurum() {
        return sonucDurum;
    }

    public void setSonucDurum(String sonucDurum) {
        this.sonucDurum = sonucDurum;
    }

    public SmsDogrulaCevap() {
    }

    /**
     * The boolean comes first here (success, message, status), while KayitCevap's constructor
     * takes the message first.
     */
    public SmsDogrulaCevap(boolean success, String message, String status) {
        this.basariliMi = success;
        this.mesaj = message;
        this.sonucDurum = status;
    }
    public boolean isBasarilimi() {
        return basariliMi;
    }

    public void setBasarilimi(boolean basariliMi) {
        this.basariliMi = basariliMi;
    }

    public String getMesaj() {
        return mesaj;
    }

    public void setMesaj(String mesaj) {
        this.mesaj = mesaj;
    }
}
