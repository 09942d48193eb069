/*
 * Carries one help request of a Turkish citizen as nine text fields that the constructor sets
 * once; there are no getters or setters, so nothing here changes them afterwards.
 */
package tr.gov.norvimex.kades.entity;

/**
 * Help request of a citizen: who asks, where she is and whether live tracking is on.
 */
public class YardimIsteIstek {
    private String id;
    private String enlem;
    private String boylam;
    private String adres;
    private String ilAdi;
    private String ilceAdi;
    private String kimlikNumarasi;
    private String secilenDil;
    private String canliTakip;

    /**
     * All nine parameters are Strings, so swapping two arguments still compiles without any error.
     */
    public YardimIsteIstek(String id, String enlem, String boylam, String adres, String ilAdi, String ilceAdi, String kimlikNumarasi, String secilenDil, String canliTakip) {
        this.id = id;
        this.enlem = enlem;
        this.boylam = boylam;
        this.adres = adres;
        this.ilAdi = ilAdi;
        this.ilceAdi = ilceAdi;
        this.kimlikNumarasi = kimlikNumarasi;
        this.secilenDil = secilenDil;
        this.canliTakip = canliTakip;
    }
}
