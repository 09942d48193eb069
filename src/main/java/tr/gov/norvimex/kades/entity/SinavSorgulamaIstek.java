/*
 * Holds Sinavid, TCKimlikNo, Ad and Soyad, all Strings stored without checks. The four-argument
 * constructor takes them in that order, with lower-case parameter names for the last three.
 */
package tr.gov.norvimex.kades.entity;

public class SinavSorgulamaIstek {
    private String Sinavid;
    private String TCKimlikNo;
    private String Ad;
    private String Soyad;

    public SinavSorgulamaIstek() {
    }

    public SinavSorgulamaIstek(String Sinavid, String tckimlikNo, String ad, String soyad) {
        this.Sinavid = Sinavid;
        this.TCKimlikNo = tckimlikNo;
        this.Ad = ad;
        this.Soyad = soyad;
    }

    public String getSinavid() {
        return Sinavid;
    }

    public void setSinavid(String Sinavid) {
        this.Sinavid = Sinavid;
    }

    public String getTCKimlikNo() {
        return TCKimlikNo;
    }

    public void setTCKimlikNo(String tckimlikNo) {
        this.TCKimlikNo = tckimlikNo;
    }

    public String getAd() {
        return Ad;
    }

    public void setAd(String ad) {
        this.Ad = ad;
    }

    public String getSoyad() {
        return Soyad;
    }

    /**
     * The parameter has the same name as the field, so only the this. prefix makes the assignment
     * reach the field.
     */
    public void setSoyad(String Soyad) {
        this.Soyad = Soyad;
    }

}
