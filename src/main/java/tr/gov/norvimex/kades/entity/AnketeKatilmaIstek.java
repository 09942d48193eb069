/*
 * Holds the KullaniciId and anketeKatilacakMi values, both Strings set by the constructor and
 * changeable through setters. No value is checked for null or format, so whatever the caller
 * passes is carried unchanged.
 */
package tr.gov.norvimex.kades.entity;

public class AnketeKatilmaIstek {
    private String KullaniciId;
    private String anketeKatilacakMi;

    public AnketeKatilmaIstek(String kullaniciId, String anketeKatilacakMi) {
        KullaniciId = kullaniciId;
        this.anketeKatilacakMi =anketeKatilacakMi;
    }

    public String getKullaniciId() {
        return KullaniciId;
    }

    public void setKullaniciId(String kullaniciId) {
        KullaniciId = kullaniciId;
    }

    public String getAnketeKatilacakMi() {
        return anketeKatilacakMi;
    }

    public void setAnketeKatilacakMi(String anketeKatilacakMi) {
        this.anketeKatilacakMi = anketeKatilacakMi;
    }


}
