/*
 * Request holder shaped like the identity-number variant, but carrying a document serial number
 * alongside the id and chosen language. Each field is a nullable String with one getter and
 * setter.
 */
package tr.gov.norvimex.kades.entity;

public class TekrarSmsIstekYabanci {

    private String id, belgeSeriNumarasi, secilenDil;

    public TekrarSmsIstekYabanci() {
    }

    /**
     * The arguments are taken in the order id, serial number, language, and each is stored
     * unchanged.
     */
    public TekrarSmsIstekYabanci(String id, String belgeSeriNumarasi, String secilenDil) {
        this.id = id;
        this.belgeSeriNumarasi = belgeSeriNumarasi;
        this.secilenDil = secilenDil;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
