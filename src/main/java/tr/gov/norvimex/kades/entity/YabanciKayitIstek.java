/*
 * Registration request holder with a document serial number, an IdKod nationality value, a phone
 * number and the chosen language. All four fields are nullable and set through the constructor or
 * setters.
 */
package tr.gov.norvimex.kades.entity;

public class YabanciKayitIstek {

    /**
     * These two fields start with a capital letter, so the constructor and setters can assign them
     * without this. because the parameters differ only in the case of the first letter.
     */
    private String BelgeSeriNo;
    private IdKod Uyruk;
    private String telefonNo;

    private String secilenDil;

    public YabanciKayitIstek(String belgeSeriNo, IdKod uyruk, String telefonNo, String secilenDil) {
        BelgeSeriNo = belgeSeriNo;
        Uyruk = uyruk;
        this.telefonNo = telefonNo;
        this.secilenDil = secilenDil;
    }

    /**
     * Leaves all four fields null.
     */
    public YabanciKayitIstek() {

    }

    public String getBelgeSeriNo() {
        return BelgeSeriNo;
    }

    public void setBelgeSeriNo(String belgeSeriNo) {
        BelgeSeriNo = belgeSeriNo;
    }

    public IdKod getUyruk() {
        return Uyruk;
    }

    public void setUyruk(IdKod uyruk) {
        Uyruk = uyruk;
    }

    public String getTelefonNo() {
        return telefonNo;
    }

    public void setTelefonNo(String telefonNo) {
        this.telefonNo = telefonNo;
    }

    public String getSecilenDil() {
        return secilenDil;
    }

    public void setSecilenDil(String secilenDil) {
        this.secilenDil = secilenDil;
    }
}
