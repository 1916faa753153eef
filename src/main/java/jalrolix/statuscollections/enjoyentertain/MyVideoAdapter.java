/*
 * Lists categories as a horizontal row of image and title. A tap copies every Const.dataModels
 * entry whose video category id matches the row's category id into the shared Const.dataModels3,
 * then opens CAtegoryDetailActivity to show them. If an interstitial is loaded, it is shown first
 * after a short delay, and the copy and navigation happen in that ad's close callback, which finds
 * the row through the pos field. If none is loaded, the tap starts a load, stores KEY_INTER as
 * true and navigates at once. The close callbacks set KEY_INTER back to false, so the next adapter
 * built does not preload an ad.
 */
package jalrolix.statuscollections.enjoyentertain;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import jalrolix.statuscollections.enjoyentertain.Adapter.CAtegoryDetailActivity;
import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;
import jalrolix.statuscollections.enjoyentertain.Model.Categorymodel;

public class MyVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The category rows shown, one per list entry; its size is the item count.
     */
    public ArrayList<Categorymodel> models;
    public ArrayList<AppDataModel> datamodel;
    /**
     * Overwritten on every bind, so it holds the name of the most recently bound row, not the
     * tapped one.
     */
    String categoryName;
    private InterstitialAd mInterstitialAd2;
    private com.facebook.ads.InterstitialAd fbinterstitialAd2;
    Boolean flag = false;

    ProgressDialog customprogress;
    /**
     * Index of the last tapped row. The ad close callbacks have no position of their own and read
     * this field, so it must be set before any ad is shown.
     */
    int pos;

    public MyVideoAdapter(ArrayList<Categorymodel> models, Context context) {
        this.models = models;
        this.context = context;
        // One progress dialog is shared by all rows; it covers the delay between a tap and the ad
        // appearing.
        customprogress = new ProgressDialog(this.context);
        customprogress.setMessage("Please Wait..");


        mInterstitialAd2 = new InterstitialAd(this.context);
        mInterstitialAd2.setAdUnitId(AppDetail.ad_inter2);

        // Both ad objects are always built whatever Const.isadd says; only the listener and the
        // load follow the chosen network.
        fbinterstitialAd2 = new com.facebook.ads.InterstitialAd(this.context, AppDetail.fb_inter2);


        // The close listeners that navigate are always attached, as a tap may load an ad later;
        // the ad itself is loaded here only when KEY_INTER is true as the adapter is constructed.
        if (Const.isadd.equalsIgnoreCase("admob")) {
            if (Const.getPrefValue(this.context, Const.KEY_INTER)) {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            }

            mInterstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdClosed() {


                    // Cleared first so the detail screen sees only the tapped category; the list
                    // is shared through Const, and the detail activity reads it after
                    // startActivity.
                    Const.dataModels3.clear();
                    Log.e("jgj", models.get(pos).getCateid());
                    for (int i = 0; i < Const.dataModels.size(); i++) {
                        // Every Const.dataModels entry needs a non-null category id, because
                        // equals is called on it. For a tapped category with id "3" and entries
                        // with ids "3", "1", "3", two copies are added.
                        if (Const.dataModels.get(i).getVidcateid().equals(models.get(pos).getCateid())) {

                            AppDataModel d=new AppDataModel();

                            Log.e("jgj1", Const.dataModels.get(i).getVidcateid());
                            d.setName(Const.dataModels.get(i).getName());
                            d.setImage(Const.dataModels.get(i).getImage());
                            d.setVideo(Const.dataModels.get(i).getVideo());
                            d.setVidcateid(Const.dataModels.get(i).getVidcateid());

                            Const.dataModels3.add(d);
                        }

                    }
                    context.startActivity(new Intent(context, CAtegoryDetailActivity.class));


                    // Cleared after the ad closes so the next adapter built skips the preload
                    // until another tap finds no ad ready.
                    Const.setPrefValue(context, Const.KEY_INTER, false);
                }
            });
        } else {
            // Any exception while attaching the listener or loading is caught and ignored, and the
            // adapter is still built.
            try {
                fbinterstitialAd2.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Dismissed here as well because the dialog may still be showing when the
                        // ad is closed.
                        customprogress.dismiss();
                        Const.dataModels3.clear();
                        Log.e("jgj", models.get(pos).getCateid());
                        for (int i = 0; i < Const.dataModels.size(); i++) {
                            if (Const.dataModels.get(i).getVidcateid().equals(models.get(pos).getCateid())) {

                                AppDataModel d=new AppDataModel();

                                Log.e("jgj1", Const.dataModels.get(i).getVidcateid());
                                d.setName(Const.dataModels.get(i).getName());
                                d.setImage(Const.dataModels.get(i).getImage());
                                d.setVideo(Const.dataModels.get(i).getVideo());
                                d.setVidcateid(Const.dataModels.get(i).getVidcateid());

                                Const.dataModels3.add(d);
                            }

                        }
                        context.startActivity(new Intent(context, CAtegoryDetailActivity.class));


                        Const.setPrefValue(context, Const.KEY_INTER, false);


                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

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
                });
                if (Const.getPrefValue(this.context, Const.KEY_INTER)) {
                    fbinterstitialAd2.loadAd();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        // Every row uses the same layout; viewType is only logged.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.testlay, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder holder2 = (ViewHolder) holder;
        Glide.with(context)
                .load(models.get(position).getImage())
                .into(holder2.Cate_thumb);


        categoryName = models.get(position).getCategoryname();
        holder2.Txt_Title.setText(categoryName);

        holder2.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value passed when this row was bound, captured by the listener
                // and copied into pos for the ad callbacks.
                pos = position;


                // The FB ad is checked first whatever Const.isadd says; an ad counts only when it
                // reports loaded.
                if (fbinterstitialAd2 != null && fbinterstitialAd2.isAdLoaded()) {
                    final Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        public void run() {
                            customprogress.dismiss();
                            fbinterstitialAd2.show();
                        }
                    };
                    // The progress dialog shows for 2000 ms, then the runnable dismisses it and
                    // shows the FB ad; navigation waits for onInterstitialDismissed.
                    handler.postDelayed(runnable, 2000);
                    customprogress.show();
                    Log.e("inter122", "disp");
                } else {

                    // AdMob path: the dialog shows for 1000 ms before the ad, and navigation waits
                    // for onAdClosed.
                    if (mInterstitialAd2.isLoaded()) {
                        customprogress.show();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mInterstitialAd2.show();
                                customprogress.dismiss();
                            }
                        }, 1000);

                    } else {
                        if (Const.isadd.equalsIgnoreCase("admob")) {
                            // With no ad ready, a load is started for the chosen network, and
                            // navigation below does not wait for it.
                            mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                        } else {
                            fbinterstitialAd2.loadAd();
                        }
                        // Once set true, the next adapter constructed loads an ad at once.
                        Const.setPrefValue(context, Const.KEY_INTER, true);


                        // Same filter as in the close callbacks, but it uses the bound position
                        // directly instead of pos.
                        Const.dataModels3.clear();
                        Log.e("jgj", models.get(position).getCateid());
                        for (int i = 0; i < Const.dataModels.size(); i++) {
                            if (Const.dataModels.get(i).getVidcateid().equals(models.get(position).getCateid())) {

                                AppDataModel d=new AppDataModel();

                                Log.e("jgj1", Const.dataModels.get(i).getVidcateid());
                                d.setName(Const.dataModels.get(i).getName());
                                d.setImage(Const.dataModels.get(i).getImage());
                                d.setVideo(Const.dataModels.get(i).getVideo());
                                d.setVidcateid(Const.dataModels.get(i).getVidcateid());

                                Const.dataModels3.add(d);
                            }

                        }
                        context.startActivity(new Intent(context, CAtegoryDetailActivity.class));
                        // Logs how many items were copied for the detail screen.
                        Log.e("sizedagg", "data" + Const.dataModels3.size());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Holds the row's thumbnail, title and clickable layout, looked up by id once when the row
     * view is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_Title;
        RoundedImageView Cate_thumb;
        RelativeLayout rowLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Cate_thumb = itemView.findViewById(R.id.iv_cat);
            Txt_Title = itemView.findViewById(R.id.tv_cat_title);
            rowLayout = itemView.findViewById(R.id.rl_cat);
        }
    }
}
