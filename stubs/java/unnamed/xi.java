package unnamed;

/** Stand-in for the ad SDK's ad listener: c() is called when a shown interstitial closes. */
public interface xi {
    void c();
}
