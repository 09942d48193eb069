/*
 * Plain request holder for three strings: a record id, an identity number and the chosen language,
 * filled either through the three-argument constructor or through setters.
 */
package tr.gov.norvimex.kades.entity;

public class TekrarSmsIstek {

    private String id, kimlikNumarasi, secilenDil;

    public TekrarSmsIstek() {
    }

    /**
     * The parameter order is id, identity number, language; the assignment order inside has no
     * effect.
     */
    public TekrarSmsIstek(String id, String kimlikNumarasi, String secilenDil) {
        this.kimlikNumarasi = kimlikNumarasi;
        this.secilenDil = secilenDil;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * getKimlikNo/setKimlikNo and getKimlikNumarasi/setKimlikNumarasi read and write the same
     * field, so a value set through either pair is returned by both getters.
     */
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
}
