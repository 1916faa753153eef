/*
 * Application entry point that prepares shared data before screens use it. On creation it loads
 * the bundled categories and items into Const and initialises the Facebook ad SDK. Outside the
 * SDK's own ad process, it then asks the remote service for this package's ad settings. The
 * asynchronous reply is parsed in responsedata, which copies the matching entry into AppDetail and
 * Const and starts an interstitial on the chosen network. Both interstitial listeners open
 * MainActivity when the ad is closed and then request the next ad.
 */
package jalrolix.statuscollections.enjoyentertain.AllAds;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import jalrolix.statuscollections.enjoyentertain.AdInterManager;
import jalrolix.statuscollections.enjoyentertain.MainActivity;
import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;
import jalrolix.statuscollections.enjoyentertain.Model.Categorymodel;
import jalrolix.statuscollections.enjoyentertain.R;

public class MyApp extends Application {

    public static final String TAG = "AppController";

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MyApp mInstance;

    public static Resources resources;

    public static int navAdPosition;

    Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run before any classes load from secondary dex files, which is why it comes right
        // after the base context is attached.
        MultiDex.install(this);
    }

    public static synchronized MyApp getInstance() {
        return mInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance and the static resources are ready before content or
        // ads load.
        mInstance = this;
        mContext = getApplicationContext();
        resources = getResources();
        loadContent();

        AudienceNetworkAds.initialize(this);
        // The SDK can start this class in a separate process for its ad screens; returning there
        // skips the network fetch, so the config loads only in the main process.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        getResponsead();
    }

    /**
     * Fills Const.dataModels2 (categories) and Const.dataModels (items) from the content file
     * shipped in res/raw, replacing what they held.
     */
    private void loadContent() {
        try {
            InputStream in = getResources().openRawResource(R.raw.content);
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // stream as one string.
            JSONObject content = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();

            // Clearing first makes a repeated load replace the entries rather than append. A
            // missing key throws and stops the fill partway, leaving the later entries out.
            Const.dataModels2.clear();
            JSONArray categories = content.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject jsonObject = categories.getJSONObject(i);
                Categorymodel c = new Categorymodel();
                c.setCateid(jsonObject.getString("cateid"));
                c.setCategoryname(jsonObject.getString("categoryname"));
                c.setImage(jsonObject.getString("image"));
                Const.dataModels2.add(c);
            }

            Const.dataModels.clear();
            JSONArray items = content.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject jsonObject = items.getJSONObject(i);
                AppDataModel d = new AppDataModel();
                d.setName(jsonObject.getString("name"));
                d.setImage(jsonObject.getString("image"));
                d.setVideo(jsonObject.getString("video"));
                d.setVidcateid(jsonObject.getString("vidcateid"));
                Const.dataModels.add(d);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponsead() {

        // The scalars converter returns the body as a plain String, which responsedata then
        // parses.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppDetail.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        CallServices apiService =
                retrofit.create(CallServices.class);
        Call<String> request = apiService.getad(getPackageName());
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread.
        request.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Non-2xx replies and network failures leave AppDetail and Const at their
                    // defaults and start no ad.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccessData", response.body());
                            responsedata(response.body());
                        } else {
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Expects an object holding an array named array, where each entry carries PackageName plus
     * placement IDs, isadd and isshow.
     */
    private void responsedata(String response) {


        try {
            JSONObject json = new JSONObject(response);
            JSONArray entries = json.getJSONArray("array");

            for (int i = 0; i < entries.length(); i++) {
                JSONObject jsonObject = entries.getJSONObject(i);

                // Every entry that matches this package overwrites the fields, so with duplicates
                // the last one wins. If none matches, the defaults stay and the network branch
                // below still runs.
                if (jsonObject.getString("PackageName").equals(getPackageName())) {

                    // getString throws on any missing key, which jumps to the outer catch and
                    // skips starting an ad.
                    AppDetail.fb_inter1 = jsonObject.getString("fbinter1");
                    AppDetail.fb_inter2 = jsonObject.getString("fbinter2");
                    AppDetail.fb_banner1 = jsonObject.getString("fbbanner1");
                    AppDetail.fb_banner2 = jsonObject.getString("fbbanner2");
                    AppDetail.fb_native1 = jsonObject.getString("fbnative1");
                    AppDetail.fb_native2 = jsonObject.getString("fbnative2");

                    AppDetail.ad_inter1 = jsonObject.getString("adinter1");
                    AppDetail.ad_inter2 = jsonObject.getString("adinter2");
                    AppDetail.ad_native1 = jsonObject.getString("adnative1");
                    AppDetail.ad_native2 = jsonObject.getString("adnative2");
                    AppDetail.ad_banner1 = jsonObject.getString("adbanner1");
                    AppDetail.ad_banner2 = jsonObject.getString("adbanner2");

                    AppDetail.appid = jsonObject.getString("appid");
                    Const.isadd = jsonObject.getString("isadd");

                    Const.isShow = jsonObject.getBoolean("isshow");

                    Log.e("hhhh", String.valueOf(Const.isShow));

                }
            }

            // Worked case: isadd set to AdMob or admob takes this branch, while facebook, an empty
            // string or any other value falls to the Facebook branch.
            if (Const.isadd.equalsIgnoreCase("admob")) {
                if (AppDetail.ad_inter1 != null) {
                    // Requestad is called here and again in onAdClosed, so a new request follows
                    // every closed ad.
                    final AdInterManager ad= new AdInterManager(MyApp.this);
                    ad.Requestad();
                    AdInterManager.Interad.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onAdClosed() {
                            Log.e("hhhhh", AppDetail.ad_inter1);

                            Intent push = new Intent(MyApp.this, MainActivity.class);
                            // Starting an activity from the application context rather than from
                            // an activity requires FLAG_ACTIVITY_NEW_TASK, or the system throws.
                            push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApp.this.startActivity(push);
                            ad.Requestad();

                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log.e("hhhh", String.valueOf(i));
                            Log.e("hhhhh", AppDetail.ad_inter1);

                            super.onAdFailedToLoad(i);
                        }
                    });
                }
            } else {

                if (AppDetail.fb_inter1 != null) {
                    try {
                        // The constructor already picks a placement and calls loadAd. The listener
                        // is attached to that static instance afterwards, and loadAd is issued
                        // once more below.
                        new FbAdManager(this);

                        FbAdManager.FbInterstial.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.e("ALlFinalSplash", adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // The flag is set before MainActivity starts, so it is already
                                // true when that screen is created.
                                Const.isShowadssplash=true;
                                Intent push = new Intent(MyApp.this, MainActivity.class);
                                push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.this.startActivity(push);
                                // Loads a fresh ad into the same instance and placement for the
                                // next show.
                                FbAdManager.FbInterstial.loadAd();
                            }
                        });
                        FbAdManager.FbInterstial.loadAd();
                    } catch (Exception ex) {
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
