// Stand-in for the consent service (not served here): no form is ever required.
package consentform;

import android.app.Activity;
import android.content.Context;

public class ConsentService {
    private static ConsentService instance;
    private volatile boolean updated;

    public static synchronized ConsentService getInstance(Context context) {
        if (instance == null) instance = new ConsentService();
        return instance;
    }

    public interface OnComplete {
        void onComplete(ConsentFormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, OnComplete done) {
        updated = true;
        done.onComplete(null);
    }

    public void loadAndShowFormIfRequired(Activity activity, OnComplete done) {
        done.onComplete(null);
    }

    public boolean canRequestAds() { return updated; }
    public boolean isPrivacyOptionsRequired() { return false; }
}
