/*
 * Serializable pair of an int Id and a String Kod. toString returns only Kod, so anything that
 * prints an IdKod shows the code text, and a null Kod yields null.
 */
package tr.gov.norvimex.kades.entity;

import java.io.Serializable;
import java.util.Objects;

public class IdKod implements Serializable
{
    private int Id;
    private String Kod;

    public IdKod(int id, String ad)
    {
        this.Id = id;
        this.Kod = ad;
    }

    public IdKod()
    {

    }
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getKod() {
        return Kod;
    }

    public void setKod(String ad) {
        Kod = ad;
    }

    @Override
    public String toString() {
        return Kod;
    }

    /**
     * Two instances are equal only when both Id and Kod match, and Objects.equals lets two null
     * Kod values count as equal. For example, (1, "TR") equals (1, "TR") but not (2, "TR").
     */
    @Override
    public boolean equals(Object o)
    {
        if ((o instanceof IdKod) && Objects.equals(((IdKod) o).getKod(), this.getKod()) && ((IdKod) o).getId()==this.Id)
            return true;
        return false;
    }
}
