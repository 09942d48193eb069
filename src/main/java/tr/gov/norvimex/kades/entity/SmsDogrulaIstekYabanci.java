/*
 * Same shape as SmsDogrulaIstek, but it carries belgeSeriNumarasi where that class has
 * kimlikNumarasi, and it has a single accessor pair for it.
 */
package tr.gov.norvimex.kades.entity;

public class SmsDogrulaIstekYabanci {


    private String id;
    private String kod;
    private String belgeSeriNumarasi;
    private String secilenDil;

    public SmsDogrulaIstekYabanci() {
    }

    /**
     * The order is id, kod, belgeSeriNumarasi, SecilenDil. All four are Strings stored without
     * checks, so swapped arguments are not caught here.
     */
    public SmsDogrulaIstekYabanci(String id, String kod, String belgeSeriNumarasi,String SecilenDil) {
        this.id = id;
        this.kod = kod;
        this.belgeSeriNumarasi = belgeSeriNumarasi;
        this.secilenDil = SecilenDil;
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
    public String getBelgeSeriNumarasi() {
        return belgeSeriNumarasi;
    }

    public void setBelgeSeriNumarasi(String belgeSeriNumarasi) {
        this.belgeSeriNumarasi = belgeSeriNumarasi;
    }


    public String getSecilenDil() {
        return secilenDil;
    }

    public void setSecilenDil(String secilenDil) {
        this.secilenDil = secilenDil;
    }
}
