/*
 * Carries one help request of a foreign national as ten text fields, set by the constructor and
 * never changed here.
 */
package tr.gov.norvimex.kades.entity;

/**
 * Counterpart of YardimIsteIstek for a foreign national: belgeSeriNumarasi where that class has
 * kimlikNumarasi, and the nationality id.
 */
public class YardimIsteIstekYabanci {
    private String id;
    private String enlem;
    private String boylam;
    private String adres;
    private String ilAdi;
    private String ilceAdi;
    private String belgeSeriNumarasi;
    private String secilenDil;
    private String canliTakip;
    private String uyrukId;

    /**
     * Follows YardimIsteIstek's parameter order, with the document number in the seventh slot and
     * uyrukId added last; all ten are Strings, so a misplaced argument compiles without error.
     */
    public YardimIsteIstekYabanci(String id, String enlem, String boylam, String adres, String ilAdi, String ilceAdi, String belgeSeriNumarasi, String secilenDil, String canliTakip, String uyrukId) {
        this.id = id;
        this.enlem = enlem;
        this.boylam = boylam;
        this.adres = adres;
        this.ilAdi = ilAdi;
        this.ilceAdi = ilceAdi;
        this.belgeSeriNumarasi = belgeSeriNumarasi;
        this.secilenDil = secilenDil;
        this.canliTakip = canliTakip;
        this.uyrukId = uyrukId;
    }
}
