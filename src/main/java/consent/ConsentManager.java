/*
 * Wraps ConsentService as a lazily created singleton. gatherConsent first asks the service to
 * refresh consent information and, only if that succeeds, to load and show the form when one is
 * required, ending in one listener call. The two boolean getters pass the service's answers
 * straight through.
 */
package consent;

import android.app.Activity;
import android.content.Context;

import consentform.ConsentFormError;
import consentform.ConsentService;

/**
 * One per application: has the consent service update consent information, shows its form when
 * one is required, and tells whether ads may be requested.
 */
public final class ConsentManager {
    private static ConsentManager instance;
    private final ConsentService consentService;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(ConsentFormError error);
    }

    private ConsentManager(Context context) {
        consentService = ConsentService.getInstance(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Later calls ignore
     * their context.
     */
    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * Calls the listener once, with the service's error or null.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        consentService.requestConsentInfoUpdate(activity, error -> {
            // An update error skips the form and goes straight to the listener.
            if (error != null) {
                listener.consentGatheringComplete(error);
                return;
            }
            consentService.loadAndShowFormIfRequired(activity, listener::consentGatheringComplete);
        });
    }

    public boolean canRequestAds() {
        return consentService.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentService.isPrivacyOptionsRequired();
    }
}
