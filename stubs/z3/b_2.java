// Stand-in for the mobile ads SDK's interstitial load callback (not served here).
package z3;

public abstract class b_2 {
    public void a(adsapi.AdLoadError error) {}
    public void b(a_2 ad) {}
}
