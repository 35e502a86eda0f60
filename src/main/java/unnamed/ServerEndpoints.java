/*
 * Holds two encoded hex-digit strings and two PHP page names as public static, non-final fields,
 * which any code can read or reassign at run time.
 */
package unnamed;

public class ServerEndpoints {
    public static String encodedPrimary = "650D9B826F75633768DCE00063A48259181CBC1656930E5EEAA6B0076C093C583FF33A5A430520FF5A9BF96ADAA1F456B12E326C02A06514F911BBD0D79CB5BC";
    public static String encodedSecondary = "650D9B826F75633768DCE00063A48259BE15A210D2416574539049D441179F4D3DCEFDD9B753E817F31936AC3B80FB6C99F085B7D23977CDD46B02FB07EE741A";

    public static String hotVideosPage = "hindi_hot_videos.php";
    public static String adPage = "hindi_onceagain_ad.php";
}
