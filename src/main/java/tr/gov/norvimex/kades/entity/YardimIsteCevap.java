/*
 * Response holder that pairs a success flag with a message, a result status string and an ihbarId.
 * It can be built empty and filled through setters, or built in one call.
 */
package tr.gov.norvimex.kades.entity;

public class YardimIsteCevap {

    private boolean basariliMi;
    private String mesaj;

    private String sonucDurum;
    private String ihbarId;

    /**
     * Leaves basariliMi false and the three strings null until they are set.
     */
    public YardimIsteCevap() {
    }

    public YardimIsteCevap(boolean basariliMi, String mesaj, String sonucDurum, String ihbarId) {
        this.basariliMi = basariliMi;
        this.mesaj = mesaj;
        this.sonucDurum = sonucDurum;
        this.ihbarId = ihbarId;
    }

    public String getIhbarId() {
        return ihbarId;
    }

    public void setIhbarId(String ihbarId) {
        this.ihbarId = ihbarId;
    }

    public String getSonucDurum() {
        return sonucDurum;
    }

    public void setSonucDurum(String sonucDurum) {
        this.sonucDurum = sonucDurum;
    }

    /**
     * The boolean getter uses the is prefix, so the bean-style property name is basariliMi.
     */
    public boolean isBasariliMi() {
        return basariliMi;
    }

    public void setBasariliMi(boolean basariliMi) {
        this.basariliMi = basariliMi;
    }

    public String getMesaj() {
        return mesaj;
    }

    public void setMesaj(String mesaj) {
        this.mesaj = mesaj;
    }
}
