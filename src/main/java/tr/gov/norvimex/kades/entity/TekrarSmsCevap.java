/*
 * Holds mesaj, basariliMi and sonucDurum. The constructor order is message, success, status, which
 * is KayitCevap's order without the id.
 */
package tr.gov.norvimex.kades.entity;

public class TekrarSmsCevap {

    private String mesaj;
    private boolean basariliMi;
    private  String sonucDurum;

    public String getSonucDurum() {
        return sonucDurum;
    }

    public void setSonucDurum(String sonucDurum) {
        this.sonucDurum = sonucDurum;
    }
    public TekrarSmsCevap() {
    }

    public TekrarSmsCevap(String message, boolean success,String status) {
        this.mesaj = message;
        this.basariliMi = success;
        this.sonucDurum = status;
    }

    public String getMesaj() {
        return mesaj;
    }

    /**
     * The parameter is named message but writes the mesaj field; setBasariliMi below likewise
     * takes success and writes basariliMi.
     */
    public void setMesaj(String message) {
        this.mesaj = message;
    }

    public boolean isBasariliMi() {
        return basariliMi;
    }

    public void setBasariliMi(boolean success) {
        this.basariliMi = success;
    }

}
