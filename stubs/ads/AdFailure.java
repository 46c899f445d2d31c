// Stand-in for the mobile ads SDK's full-screen show error (not served here).
package ads;

/**
 * Carries nothing, unlike the SDK's AdError, which has a code, domain and message.
 */
public class AdFailure {}
