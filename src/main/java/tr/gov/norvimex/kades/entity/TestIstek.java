/*
 * Mutable holder for one nullable Integer, set through the constructor or the setter.
 */
package tr.gov.norvimex.kades.entity;

public class TestIstek {

    private Integer deger;

    public TestIstek() {

    }

    public Integer getDeger() {
        return deger;
    }

    public TestIstek(Integer deger) {
        this.deger = deger;
    }

    public void setDeger(Integer deger) {
        this.deger = deger;
    }

}
