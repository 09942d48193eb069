/*
 * Holds id, kod, kimlikNumarasi and secilenDil. getKimlikNo/setKimlikNo and
 * getKimlikNumarasi/setKimlikNumarasi all use the one kimlikNumarasi field, so the two names can
 * be used interchangeably.
 */
package tr.gov.norvimex.kades.entity;

public class SmsDogrulaIstek {

    private String id;
    private String kod;
    private String kimlikNumarasi;
    private String secilenDil;

    public SmsDogrulaIstek() {
    }

    /**
     * The order is id, kod, kimlikNumarasi, SecilenDil. All four are Strings, so a misordered call
     * still compiles, and the capitalised SecilenDil parameter is stored in the lower-case
     * secilenDil field.
     */
    public SmsDogrulaIstek(String id, String kod, String kimlikNumarasi,String SecilenDil) {
        this.id = id;
        this.kod = kod;
        this.kimlikNumarasi = kimlikNumarasi;
        this.secilenDil = SecilenDil;
    }
    public String getKimlikNo() {
        return kimlikNumarasi;
    }

    public void setKimlikNo(String kimlikNumarasi) {
        this.kimlikNumarasi = kimlikNumarasi;
    }
    public String getKimlikNumarasi() {
        return kimlikNumarasi;
    }

    public void setKimlikNumarasi(String kimlikNumarasi) {
        this.kimlikNumarasi = kimlikNumarasi;
    }

    public String getSecilenDil() {
        return secilenDil;
    }

    public void setSecilenDil(String secilenDil) {
        this.secilenDil = secilenDil;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }
}
