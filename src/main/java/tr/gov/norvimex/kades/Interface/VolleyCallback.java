/*
 * Callback with two hooks: a result string and an integer progress status.
 */
package tr.gov.norvimex.kades.Interface;

public interface VolleyCallback
{
        void onSuccess(String result);
        void onProgressStatus(int status);
}
