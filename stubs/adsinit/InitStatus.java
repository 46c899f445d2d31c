// Stand-in for the mobile ads SDK's initialization status (not served here).
package adsinit;

/**
 * Empty, unlike the SDK's InitializationStatus, which maps adapters to their status.
 */
public class InitStatus {}
