// Stand-in for the mobile ads SDK's init-complete listener (not served here).
package u3;

public interface c_2 {
    void a(adsinit.InitStatus status);
}
