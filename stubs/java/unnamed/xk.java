package unnamed;

/** Plain stand-in for the ad SDK's ad request; nothing is requested from a network. */
public class xk {

    public static class a {
        public xk a() {
            return new xk();
        }
    }
}
