/*
 * Holds a basariliMi flag, which is false until set, and a mesaj string, which is null until set.
 * Only the implicit no-argument constructor exists.
 */
package tr.gov.norvimex.kades.entity;

public class BaseCevap
{
    private boolean basariliMi;
    private String mesaj;

    public boolean isBasariliMi() {
        return basariliMi;
    }

    public void setBasariliMi(boolean basariliMi) {
        this.basariliMi = basariliMi;
    }

    public String getMesaj() {
        return mesaj;
    }

    public void setMesaj(String mesaj) {
        this.mesaj = mesaj;
    }
}
