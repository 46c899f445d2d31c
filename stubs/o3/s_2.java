// Stand-in for the mobile ads SDK's request configuration (not served here).
package o3;

public class s_2 {
    public static class a_2 {
        public s_2 a() { return new s_2(); }
    }
}
