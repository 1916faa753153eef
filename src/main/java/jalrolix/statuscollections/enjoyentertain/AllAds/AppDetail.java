/*
 * Process-wide mutable settings: the service base URL, the store and policy links, and ad
 * placement IDs that start empty until MyApp copies in the remote ad config, after which
 * FbAdManager and the ad listeners read them.
 */
package jalrolix.statuscollections.enjoyentertain.AllAds;

import org.json.JSONObject;

public class AppDetail {

    /**
     * Used as the Retrofit base URL in MyApp.getResponsead.
     */
    public static String BASE_URL = "https://api.example";

    public static String app_moreapp = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    public static String app_policy = "https://policy.example/privacy.html";

    public static JSONObject jsonObject;

    public static String appid="";

    public static String ad_inter1="";
    public static String ad_inter2="";
    public static String ad_native1="";
    public static String ad_native2="";
    public static String ad_banner1="";
    public static String ad_banner2="";


    public static String fb_inter1="";
    public static String fb_inter2="";
    public static String fb_inter3="";
    public static String fb_inter4="";
    public static String fb_native1="";
    public static String fb_native2="";
    public static String fb_banner1="";
    public static String fb_banner2="";

}
