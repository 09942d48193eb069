/*
 * Request body for the "BildirimlerGetir" call, holding the user id that BildirimlerActivity takes
 * from the session's "kisiId".
 */
package tr.gov.norvimex.kades.entity;

public class BildirimIstek {
    private String KullaniciId;

    public BildirimIstek(String kullaniciId) {
        KullaniciId = kullaniciId;
    }

    public String getKullaniciId() {
        return KullaniciId;
    }

    public void setKullaniciId(String kullaniciId) {
        KullaniciId = kullaniciId;
    }
}
