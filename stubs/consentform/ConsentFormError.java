// Stand-in for the consent service's form error (not served here).
package consentform;

public class ConsentFormError {
    private final int errorCode;
    private final String message;

    public ConsentFormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }
    public String getMessage() { return message; }
}
