/*
 * Holds Message, Sonuc and Success under capitalised field names. The no-argument constructor
 * leaves Message and Sonuc null and Success false, and the three-argument one takes them in that
 * order.
 */
package tr.gov.norvimex.kades.entity;

public class SinavSorgulamaCevap {
    private String Message;
    private String Sonuc;
    private boolean Success;

    public SinavSorgulamaCevap() {
    }

    public SinavSorgulamaCevap(String Message, String Sonuc, boolean Success) {
        this.Message = Message;
        this.Sonuc = Sonuc;
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getSonuc() {
        return Sonuc;
    }

    public void setSonuc(String Sonuc) {
        this.Sonuc = Sonuc;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}
