/*
 * Builds the home screen from shared lists in Const and from stored flags. onCreate shows a banner
 * on alternate launches, asks for storage write permission, and builds a five-item popup menu
 * whose click positions follow the order the items are added. It fills a pager with up to ten
 * shuffled copies of entries from Const.dataModels, and a horizontal list of categories from
 * Const.dataModels2 handled by MyVideoAdapter. The pager and list both read Const.dataModels, so
 * they depend on it being filled before this activity is created.
 */
package jalrolix.statuscollections.enjoyentertain;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.ArrayList;
import java.util.Collections;

import jalrolix.statuscollections.enjoyentertain.Adapter.AdTemplateDesign;
import jalrolix.statuscollections.enjoyentertain.Adapter.FbTemplate;
import jalrolix.statuscollections.enjoyentertain.Adapter.PagerAdapter;
import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.AllAds.Policy_App;
import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;

public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    /**
     * Neither interstitial field is assigned or read anywhere in this class.
     */
    private InterstitialAd fbinterstitialAd2;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    private ShimmerFrameLayout mShimmerViewContainer1;
    RelativeLayout rel;
    /**
     * Holds the pager's items, built fresh in each onCreate from the head of the shuffled
     * Const.dataModels.
     */
    public ArrayList<AppDataModel> wallsdata;
    PowerMenu powerMenu;

    /**
     * The position passed in is the index in the order items are added to the builder in onCreate:
     * 0 Rate Us, 1 Share App, 2 More App, 3 Privacy Policy, 4 Exit From App.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            // The toast with the item title is shown for every item before its action runs,
            // including Exit.
            Toast.makeText(getBaseContext(), item.getTitle(), Toast.LENGTH_SHORT).show();

            switch (position) {
                case 0:
                    final String appPackageName = getPackageName();

                    try {
                        // The market: scheme needs an installed store app to handle it; without
                        // one startActivity throws ActivityNotFoundException, which becomes the
                        // long toast below.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                    break;

                case 1:
                    // Any exception while building or launching the chooser is caught and dropped,
                    // so a failed share shows nothing to the user.
                    try {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, "Hojo Status");

                        String shareText = "\nEnjoy Awesome Wallpaper and Video Status With \n\n";
                        shareText = shareText + "https://play.google.com/store/apps/details?id=jalrolix.statuscollections.enjoyentertain\n\n";
                        i.putExtra(Intent.EXTRA_TEXT, shareText);

                        startActivity(Intent.createChooser(i, "choose one"));
                    } catch (Exception e) {
                    }
                    break;

                case 2:
                    try {
                        // AppDetail.app_moreapp is parsed as a URI and opened with ACTION_VIEW;
                        // only a missing handler is caught, other failures propagate.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppDetail.app_moreapp)));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }

                    break;

                case 3:
                    startActivity(new Intent(MainActivity.this, Policy_App.class));
                    break;
                case 4:
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity; finish then also marks this one finished.
                    finishAffinity();
                    finish();
                    break;

            }
        }
    };

    /**
     * Returns true when storage writing is already granted, or on API levels below 23 where there
     * is no runtime grant. Otherwise it starts a request and returns false at once. The user's
     * answer comes later through request code
     * CategoryActivity.MY_PERMISSIONS_REQUEST_WRITE_STORAGE.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Android returns true here after the user has denied the request before without
                // choosing not to be asked again, so the explanation dialog is shown first.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    // The dialog has only a positive button; dismissing it by cancelling sends no
                    // request, and the method has already returned false.
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, CategoryActivity.MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();

                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, CategoryActivity.MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
                // Both request branches return false at once; a grant given later does not change
                // this return value.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainpage_activity);


        mShimmerViewContainer1 = findViewById(R.id.native_ad_container);
        // The shimmer starts before any ad loads; the banner helpers receive the container and rel
        // so they can act on them once loading ends.
        mShimmerViewContainer1.startShimmerAnimation();

        RelativeLayout bannerContainer = findViewById(R.id.adMobView);
        rel = findViewById(R.id.rel1);
        ImageView img = findViewById(R.id.popp);
        Button buttonCatall = findViewById(R.id.button_cat_all);

        // The banner is shown only on every other launch
        if (!Const.getPrefValue(MainActivity.this, Const.KEY_BANNER)) {
            // Hidden on this launch, and the flag is set to true so the next onCreate takes the
            // else branch and shows the banner.
            findViewById(R.id.forbanner).setVisibility(View.GONE);
            Const.setPrefValue(MainActivity.this, Const.KEY_BANNER, true);
        } else {
            findViewById(R.id.forbanner).setVisibility(View.VISIBLE);
            // Any value of Const.isadd other than "admob", compared ignoring case, makes the
            // banner come from the FB helper.
            if (Const.isadd.equalsIgnoreCase("admob")) {
                AdTemplateDesign.creteadadaptiveBanner(this, bannerContainer, AppDetail.ad_banner2, mShimmerViewContainer1, rel);
            } else {
                FbTemplate.createFBLoadBanner(this, bannerContainer, AppDetail.fb_banner2, mShimmerViewContainer1, rel);
            }
            // Resetting the flag to false makes the following launch hide the banner again, giving
            // the alternation.
            Const.setPrefValue(MainActivity.this, Const.KEY_BANNER, false);

        }


        buttonCatall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, CategoryActivity.class);
                startActivity(in);
            }
        });

        // The boolean result is not used here; the screen is built whether or not permission is
        // held.
        checkPermission();


        // Item order fixes the positions handled in onMenuItemClickListener, so adding or
        // reordering items means changing that switch too.
        powerMenu = new PowerMenu.Builder(MainActivity.this)
                .addItem(new PowerMenuItem("Rate Us", false)) // add an item.
                .addItem(new PowerMenuItem("Share App", false))
                .addItem(new PowerMenuItem("More App", false))
                .addItem(new PowerMenuItem("Privacy Policy", false))
                .addItem(new PowerMenuItem("Exit From App", false))
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setTextColor(ContextCompat.getColor(MainActivity.this, R.color.md_grey_800))
                .setTextGravity(Gravity.CENTER)
                .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary))
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();

//start popup menu
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showAtCenter places the menu centred on the tapped image view.
                powerMenu.showAtCenter(v);
            }
        });


        /*************** Category ************/

        recyclerView = findViewById(R.id.rv_home_cat);
        ArrayList<AppDataModel> dataModels = new ArrayList<>();

        EnchantedViewPager enchantedViewPager = findViewById(R.id.infinitViewPager);
        // The shuffle reorders the shared Const.dataModels in place, so every other reader of that
        // list sees the new order, including MyVideoAdapter's category filter.
        Collections.shuffle(Const.dataModels);
        wallsdata = new ArrayList<>();

        // Copies the first ten entries into new objects. If the shared list is shorter, get throws
        // IndexOutOfBoundsException, which is caught, so with 6 entries the pager gets 6 items and
        // the last four passes do nothing.
        for (int i = 0; i < 10; i++) {
            try {
                AppDataModel d = new AppDataModel();
                d.setName(Const.dataModels.get(i).getName());
                d.setImage(Const.dataModels.get(i).getImage());
                d.setVideo(Const.dataModels.get(i).getVideo());
                d.setVidcateid(Const.dataModels.get(i).getVidcateid());
                wallsdata.add(d);
            } catch (Exception e) {
            }
        }

        PagerAdapter pagerAdapter = new PagerAdapter(MainActivity.this, wallsdata);
        // wallsdata is shuffled a second time after the adapter is built but before it is attached
        // to the pager.
        Collections.shuffle(wallsdata);
        enchantedViewPager.setAdapter(pagerAdapter);
        enchantedViewPager.useScale();
        enchantedViewPager.useAlpha();


        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        // Const.dataModels2 supplies the category rows; each tap in the adapter filters
        // Const.dataModels by the row's category id.
        MyVideoAdapter myAdapter = new MyVideoAdapter(Const.dataModels2, this);
        recyclerView.setLayoutManager(linearLayoutManager1);
        recyclerView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();


    }
}
