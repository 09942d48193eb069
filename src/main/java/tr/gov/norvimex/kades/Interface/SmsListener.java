/*
 * Callback that hands a single message text string to its implementer.
 */
package tr.gov.norvimex.kades.Interface;

public interface SmsListener {
    public void messageReceived(String messageText);
}
