/*
 * Shared static state: the in-memory content lists that MyApp fills, switches that control ad
 * display, and a pair of helpers that store and read boolean flags in one private preferences
 * file.
 */
package jalrolix.statuscollections.enjoyentertain.AllAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;
import jalrolix.statuscollections.enjoyentertain.Model.Categorymodel;

public class Const {

    public static ArrayList<AppDataModel> dataModels = new ArrayList<>();
    public static ArrayList<Categorymodel> dataModels2 = new ArrayList<>();
    public static ArrayList<AppDataModel> dataModels3 = new ArrayList<>();

    public static int randomno;


    public static SharedPreferences sharedPreferences;


    public static boolean isShowadssplash;

    /**
     * Selects the ad network. MyApp replaces it from the remote config, and any value other than
     * admob (ignoring case) takes the Facebook path.
     */
    public  static String isadd="facebook";

    public static boolean isShow = true;

    public static String KEY_INTER = "chatAd";
    public static String KEY_NATIVE = "chatNtv";
    public static String KEY_BANNER = "chatBanner";

    public  static void setPrefValue(Context context, String key, Boolean value) {
        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, and its success result is not checked.
        editor.commit();
        Log.e("WWWee", key + "--Va--" + value);

    }

    public  static Boolean getPrefValue(Context context, String key) {
        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        // A key that was never written reads as true, so every flag starts enabled.
        return sharedPreferences.getBoolean(key, true);
    }


}
