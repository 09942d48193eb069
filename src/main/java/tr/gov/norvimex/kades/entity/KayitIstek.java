/*
 * Holds eight String fields, filled either by the eight-argument constructor or by setters after
 * the no-argument one. The phone number has two accessor pairs,
 * getTelefonNumarasi/setTelefonNumarasi and getTelefonNo/setTelefonNo, and both read and write the
 * single telefonNo field, so a change through one name is seen through the other. dogumYili and
 * anketeKatilacakMi are Strings, so no numeric or boolean check happens here.
 */
package tr.gov.norvimex.kades.entity;

public class KayitIstek {

    private String kimlikNumarasi;
    private  String ad;
    private String dogumYili;
    private String soyad;
    private String telefonNo;
    private String ilAdi;
    private String secilenDil;
    private String anketeKatilacakMi;


    public KayitIstek() {
    }

    /**
     * All eight parameters are Strings, so passing them out of order still compiles. The order is
     * kimlikNumarasi, ad, dogumYili, soyad, telefonNo, ilAdi, secilenDil, anketeKatilacakMi.
     */
    public KayitIstek(String kimlikNumarasi, String ad, String dogumYili,String soyad,String telefonNo,String ilAdi,String secilenDil,String anketeKatilacakMi) {
        this.kimlikNumarasi = kimlikNumarasi;
        this.ad = ad;
        this.dogumYili = dogumYili;
        this.soyad = soyad;
        this.telefonNo = telefonNo;
        this.ilAdi = ilAdi;
        this.secilenDil = secilenDil;
        this.anketeKatilacakMi = anketeKatilacakMi;

    }

    public String getAnketeKatilacakMi() {
        return anketeKatilacakMi;
    }
    public void setAnketeKatilacakMi(String anketeKatilacakMi) {
        this.anketeKatilacakMi = anketeKatilacakMi;
    }
    /**
     * Reads the same telefonNo field as getTelefonNo further down.
     */
    public String getTelefonNumarasi() {

        return telefonNo;
    }

    /**
     * Writes the same field as setTelefonNo, so the last call of either one wins.
     */
    public void setTelefonNumarasi(String telefonNo) {
        this.telefonNo = telefonNo;
    }
    public String getKimlikNumarasi() {
        return kimlikNumarasi;
    }

    public void setKimlikNumarasi(String kimlikNumarasi) {
        this.kimlikNumarasi = kimlikNumarasi;
    }
    public String getTelefonNo() {
        return telefonNo;
    }

    public String getSecilenDil() {
        return secilenDil;
    }

    public void setTelefonNo(String telefonNo) {
        this.telefonNo = telefonNo;
    }

    public void setSecilenDil(String secilenDil) {
        this.secilenDil = secilenDil;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getDogumYili() {
        return dogumYili;
    }

    public void setDogumYili(String dogumYili) {
        this.dogumYili = dogumYili;
    }
    public String getSoyad() {
        return soyad;
    }

    public void setSoyad(String soyad) {
        this.soyad = soyad;
    }

    public String getIlAdi() {
        return ilAdi;
    }

    public void setIlAdi(String il) {
        this.ilAdi = il;
    }


}
