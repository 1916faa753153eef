/*
 * Hosts the categories fragment and asks for write-storage permission on creation. It also shows a
 * banner ad only on alternate creations, using the KEY_BANNER preference flag. On back it closes
 * the whole task.
 */
package jalrolix.statuscollections.enjoyentertain;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.InterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;

import jalrolix.statuscollections.enjoyentertain.Adapter.AdTemplateDesign;
import jalrolix.statuscollections.enjoyentertain.Adapter.FbTemplate;
import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.Fragment.categoriesfragment;

public class CategoryActivity extends AppCompatActivity {

    /**
     * Request code passed with the storage-permission request so the result can be matched to it.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;
    private ShimmerFrameLayout mShimmerViewContainer1;
    RelativeLayout rel;
    private InterstitialAd fbinterstitialAd2;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    LinearLayout ads;
    RelativeLayout rel1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categories_activity);
        checkPermission();

        // The shimmer placeholder starts before any ad loads, and both banner helpers receive it
        // together with rel.
        mShimmerViewContainer1 = findViewById(R.id.native_ad_container);
        mShimmerViewContainer1.startShimmerAnimation();

        RelativeLayout adContainer = findViewById(R.id.adMobView);
        rel = findViewById(R.id.rel1);

        categoriesfragment fragment = new categoriesfragment();
        // The fragment replaces whatever is in frame_lay and is added to the back stack, which
        // onBackPressed bypasses through finishAffinity.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_lay, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();


        // Alternates the banner: with the flag false the banner stays hidden and the flag becomes
        // true; with it true the banner loads and the flag returns to false. So false, true, false
        // gives hidden, shown, hidden. Imageviewactivity flips the same key, so the pattern runs
        // across both screens.
        if (!Const.getPrefValue(CategoryActivity.this,Const.KEY_BANNER)){
            findViewById(R.id.forbanner).setVisibility(View.GONE);
            Const.setPrefValue(CategoryActivity.this,Const.KEY_BANNER,true);

        }else {
            findViewById(R.id.forbanner).setVisibility(View.VISIBLE);
            // Const.isadd equal to "admob", ignoring case, selects the AdMob adaptive banner; any
            // other value falls through to the Facebook banner.
            if (Const.isadd.equalsIgnoreCase("admob"))
            {
                AdTemplateDesign.creteadadaptiveBanner(CategoryActivity.this, adContainer, AppDetail.ad_banner1, mShimmerViewContainer1, rel);
            }else {
                FbTemplate.createFBLoadBanner(CategoryActivity.this, adContainer, AppDetail.fb_banner1, mShimmerViewContainer1, rel);
            }
            Const.setPrefValue(CategoryActivity.this,Const.KEY_BANNER,false);
        }


    }

    //this method is used for getting storage permission for the application to save downloaded images and video
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission() {

        // Runtime permission checks apply only from Android M; older versions grant the permission
        // at install, so the method returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(CategoryActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
// Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(CategoryActivity.this);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(CategoryActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(CategoryActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
                // The request completes asynchronously, so false here means the permission was not
                // granted when the method returned.
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }


    @Override
    public void onBackPressed() {
        // super may pop the fragment back-stack entry, but finishAffinity then finishes this
        // activity and those below it in the task, so back always leaves.
        super.onBackPressed();
        finishAffinity();
        finish();
    }
}
