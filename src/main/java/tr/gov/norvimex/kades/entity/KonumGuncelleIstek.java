package tr.gov.norvimex.kades.entity;

/**
 * One live-tracking fix of a help request, sent by LocationUpdateService.
 */
public class KonumGuncelleIstek {
    private String ihbarId;
    private String enlem;
    private String boylam;

    public KonumGuncelleIstek(String ihbarId, String enlem, String boylam) {
        this.ihbarId = ihbarId;
        this.enlem = enlem;
        this.boylam = boylam;
    }
}
