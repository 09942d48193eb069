/*
 * Holds mesaj, basariliMi, id and sonucDurum. The accessors for mesaj and basariliMi are named
 * getMessage/setMessage and isSuccess/setSuccess, not after the fields, so code that looks for
 * getMesaj or isBasariliMi will not find them here.
 */
package tr.gov.norvimex.kades.entity;

public class KayitCevap {
    private String mesaj;
    private boolean basariliMi;
    private  String id;
    private String sonucDurum;

    public String getSonucDurum() {
        return sonucDurum;
    }

    public void setSonucDurum(String sonucDurum) {
        this.sonucDurum = sonucDurum;
    }

    public KayitCevap() {
    }

    /**
     * The argument order is message, success, id, status. Swapping the two String arguments id and
     * status still compiles but stores each value in the other's field.
     */
    public KayitCevap(String message, boolean success,String id, String status) {
        this.mesaj = message;
        this.basariliMi = success;
        this.id = id;
        this.sonucDurum = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return mesaj;
    }

    public void setMessage(String message) {
        this.mesaj = message;
    }

    public boolean isSuccess() {
        return basariliMi;
    }

    public void setSuccess(boolean success) {
        this.basariliMi = success;
    }

}
