package unnamed;

/**
 * Gives the base URL of the app's server. Neither the signature hash nor the encoded endpoint is
 * decoded: the base URL, ending in /, comes from the server.url setting (a system property),
 * which points the app at a server on this machine.
 */
public class UrlBuilder {

    public static String buildUrl(String signatureHash, String encoded) throws Exception {
        String url = System.getProperty("server.url");
        if (url == null) {
            throw new Exception("server.url is not set");
        }
        return url;
    }
}
