/*
 * Holds basariliMi, mesaj and a list of IdKod entries. The constructor and setListe store the
 * given list reference itself, so later changes by the caller show through getListe, and a null
 * list stays null.
 */
package tr.gov.norvimex.kades.entity;

import java.util.ArrayList;

public class IdKodListesiCevap {

    private boolean basariliMi;
    private String mesaj;
    private ArrayList<IdKod> liste;

    public  IdKodListesiCevap(boolean success, String message, ArrayList<IdKod> liste)
    {
        this.basariliMi = success;
        this.mesaj = message;
        this.liste = liste;
    }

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

    public ArrayList<IdKod> getListe() {
        return liste;
    }

    public void setListe(ArrayList<IdKod> liste) {
        this.liste = liste;
    }
}
