/*
 * Shows wallpaper images from Const.dataModels3 as a vertical, one-page-at-a-time list, with a
 * native ad row inserted at every fourth position. Each image row has a download button and a
 * share button. Both enqueue a DownloadManager request into Downloads/hojo status/<name>.png and
 * record the download id, the title and the mode in fragment fields. A completion receiver is
 * registered when the adapter is built and unregistered in onDestroyView. That receiver reads
 * those same fields, and in share mode it offers the saved file through a FileProvider Uri and a
 * share chooser. onCreateView must run before the pager listener fires, because the listener reads
 * mRecyclerView and mLayoutManager.
 */
package jalrolix.statuscollections.enjoyentertain.Fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import jalrolix.statuscollections.enjoyentertain.Adapter.FbTemplate;
import jalrolix.statuscollections.enjoyentertain.Adapter.NativeTemplateStyle;
import jalrolix.statuscollections.enjoyentertain.Adapter.TemplateView;
import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;
import jalrolix.statuscollections.enjoyentertain.R;

public class wallfragment extends Fragment {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder to choose between an image row and an ad row.
     */
    private static final int CONTENT_TYPE = 1;
    private static final int AD_TYPE = 2;
    private  RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    private MyAdapter mAdapter;
    ListView savelist;
    SwipeRefreshLayout swipe_list;
    LinearLayout ads;
    private ShimmerFrameLayout mShimmerViewContainer;
    RelativeLayout rel;
    DownloadManager downloadManager;
    ImageView videoView;
    public static ArrayList<String> listVieo = new ArrayList<>();
    String sVideoTitle;
    /**
     * True after a download-button tap and false after a share-button tap; the completion receiver
     * reads it to decide whether to open a share chooser.
     */
    boolean downloadOnly = true;
    /**
     * Holds the id returned by the most recent enqueue call, and the receiver compares each
     * completion broadcast against it.
     */
    long downloadID = -1;
    private KProgressHUD kProgressHUD;

    /**
     * Stores the two values in the argument bundle under the keys "someInt" and "someTitle", so
     * they are kept when the system recreates the fragment.
     */
    public static wallfragment newInstance(int someInt, String someTitle) {
        wallfragment myFragment = new wallfragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Must be called after onCreateView has built mLayoutManager, because it attaches the page
     * callbacks to that manager.
     */
    private void initListener() {

        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete");
                // getChildAt returns null when no child is attached yet, and the resulting
                // exception is swallowed here so that the first layout does not crash.
                try {
                    playVideo(0);
                }catch (Exception e){

                }

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("onPageRelease","isNext"+position);
                Log.e("isNext","isNext"+isNext);
                // Moving forward releases the first attached child (index 0), and moving back
                // releases the second (index 1).
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "onPageSelected" + position + "  rrrrrr:" + isBottom);
                try {
                    playVideo(0);
                }catch (Exception e){

                }

            }
        });
    }

    String TAG="hello";
    /**
     * The position argument is not read; the method always takes the wallimage view of the first
     * attached child and stores it in videoView.
     */
    private void playVideo(int position) {

        videoView = mRecyclerView.getChildAt(0).findViewById(R.id.wallimage);
    }

    /**
     * Fades the thumbnail to fully opaque and the play icon to transparent on the given attached
     * child. The try block swallows the failure when those views are absent, for example on an ad
     * row.
     */
    private void releaseVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        videoView = itemView.findViewById(R.id.video_view);

        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        try {
            imgThumb.animate().alpha(1).start();
            imgPlay.animate().alpha(0f).start();
        }catch (Exception  e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_view_pager_layout_manager, container, false);

        // The progress HUD is configured once per view here; the completion receiver only ever
        // dismisses it.
        kProgressHUD = KProgressHUD.create(getContext());
        kProgressHUD.setLabel("DOWNLOADING");
        kProgressHUD.setMaxProgress(100);
        kProgressHUD.setCornerRadius(14f);
        kProgressHUD.setAutoDismiss(false);
        kProgressHUD.setAnimationSpeed(2);
        kProgressHUD.setCancellable(true);
        kProgressHUD.setDimAmount(0.5f);
        mRecyclerView = view.findViewById(R.id.recycler);
        // The vertical ViewPagerLayoutManager snaps one item per page and drives the
        // onInitComplete, onPageSelected and onPageRelease callbacks.
        mLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        // Building the adapter registers a new receiver on getContext(), so every view created
        // here needs the matching unregister in onDestroyView.
        mAdapter = new MyAdapter(Const.dataModels3, getContext());

        mRecyclerView.setLayoutManager(mLayoutManager);
        Collections.shuffle(Const.dataModels);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same receiver instance on the same context it was registered with, which
        // leaves one registration for each created view.
        mAdapter.context.unregisterReceiver(mAdapter.receiver);
    }

    private void initView() {

    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Every fourth list position, starting at 4, is an ad slot.
         */
        private static final int LIST_AD_DELTA = 4;

        // Returns the list position without the ads.
        private int getRealPosition(int position) {
            // Worked example: positions 0 to 3 map to models 0 to 3, positions 5 to 7 map to
            // models 4 to 6, and position 9 maps to model 7.
            return position - position / LIST_AD_DELTA;
        }

        /**
         * Used for Glide loads and toasts, and as the context on which the receiver is registered
         * and later unregistered.
         */
        Context context;
        final wallpaperBrodecast receiver = new wallpaperBrodecast();
        Boolean flag = false;
        public ArrayList<AppDataModel> models;
        public MyAdapter(ArrayList<AppDataModel> models, Context context) {
            this.models = models;
            this.context = context;
            // Each new adapter registers its own download-complete receiver on this context,
            // until the fragment's view is destroyed.
            this.context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            Log.d("TAG", "onCreateViewHolder: " + viewType);
            // Any view type other than CONTENT_TYPE gets the native ad layout.
            if (viewType == CONTENT_TYPE) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pageimagewall, parent, false));

            } else {
                return new TypeNativeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nativepage, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // Ad rows are skipped because their ad is loaded once in the holder's constructor and
            // there is nothing to bind.
            if (getItemViewType(position) == CONTENT_TYPE) {
                // Computed once per bind and captured by both click listeners, so each tap acts on
                // the model that was shown when the row was bound.
                final int pos = getRealPosition(position);
                final ViewHolder viewHolder = (ViewHolder) holder;

                Glide.with(context).load(models.get(pos).getImage()).into(viewHolder.wallImage);
                // Each tap below sets sVideoTitle to its own item. DownloadDatashare uses it as
                // the download title and file name, and the receiver uses it to rebuild the saved
                // path.


                viewHolder.cardDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This directory is made at the external storage root and the mkdir result
                        // is only printed; the file itself is saved under Downloads/hojo status by
                        // DownloadDatashare.
                        File dir = new File(Environment.getExternalStorageDirectory() + "/hojo status/");
                        try {
                            if (dir.mkdir()) {
                                System.out.println("Directory created");
                            } else {
                                System.out.println("Directory is not created");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Set before the request is enqueued, so the receiver sees download-only
                        // mode when this download finishes.
                        downloadOnly = true;
                        sVideoTitle = models.get(pos).getName();
                        downloadID = DownloadDatashare(Uri.parse(models.get(pos).getImage()));

                    }
                });


                viewHolder.cardShare.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        File dir = new File(Environment.getExternalStorageDirectory() + "/hojo status/");
                        try {
                            if (dir.mkdir()) {
                                System.out.println("Directory created");
                            } else {
                                System.out.println("Directory is not created");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // False tells the completion receiver to open a share chooser for the
                        // saved file.
                        downloadOnly = false;
                        sVideoTitle = models.get(pos).getName();
                        downloadID = DownloadDatashare(Uri.parse(models.get(pos).getImage()));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Ad slots sit at positions 4, 8, 12 and so on: four models come before the first
            // and three before each next one. For example, 10 models give 10 + 8/3 = 12 rows,
            // with ads at positions 4 and 8, and 11 give 14. This must stay consistent with
            // getItemViewType and getRealPosition, or model indexes will drift.
            return models.size() + (models.size() - 2) / (LIST_AD_DELTA - 1);

        }




        @Override
        public int getItemViewType(int position) {

            // Position 0 is excluded even though 0 % 4 == 0, so positions 4, 8, 12 and so on are
            // ads and positions 0 to 3, 5 and similar are content.
            if (position > 0 && position % LIST_AD_DELTA == 0) {
                return AD_TYPE;
            }
            return CONTENT_TYPE;
        }

        @SuppressLint("WrongConstant")
        private long DownloadDatashare(Uri uri) {
            String destination = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
            destination += "/hojo status";

            File direct = new File(destination);

            // Creates Downloads/hojo status and any missing parents only when it does not exist
            // yet.
            if (!direct.exists()) {
                direct.mkdirs();
            }

            // getActivity() requires the fragment to be attached when the button is tapped.
            downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // Allows Wi-Fi or mobile data but not roaming, shows a notification after completion
            // and saves to Downloads/hojo status/<title>.png, the same path that the receiver
            // rebuilds.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false).setTitle(sVideoTitle)
                    .setDescription(sVideoTitle).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "hojo status/" + sVideoTitle + ".png");

            final long downloadID = downloadManager.enqueue(request);

            // The toast confirms only that the request was queued; completion is reported by the
            // receiver.
            Toast.makeText(context, "Download Started Successfully", Toast.LENGTH_SHORT).show();

            return downloadID;
        }


        /**
         * The ad is requested once, in the constructor, so a recycled ad holder keeps showing the
         * ad it already loaded.
         */
        public class TypeNativeViewHolder extends RecyclerView.ViewHolder {

            View llad;

            public TypeNativeViewHolder(View itemView) {
                super(itemView);

                LinearLayout linearLayout = itemView.findViewById(R.id.linear);
                NativeAdLayout fbNativeAdLayout = itemView.findViewById(R.id.native_ad_container33);
                // These are fragment fields, so every new ad holder overwrites them. The AdMob
                // callback therefore looks up this holder's own views when the ad arrives.
                rel = itemView.findViewById(R.id.rel2);
                // Shimmer runs as a loading placeholder until an ad arrives and stops it.
                mShimmerViewContainer = itemView.findViewById(R.id.native_ad_container1);
                mShimmerViewContainer.startShimmerAnimation();

                // The comparison ignores case: "admob" selects AdMob, and any other value of
                // Const.isadd takes the Facebook branch.
                if (Const.isadd.equalsIgnoreCase("admob")) {
                    // The Facebook container is hidden so that only the AdMob template can show.
                    fbNativeAdLayout.setVisibility(View.GONE);
                    AdLoader.Builder builder = new AdLoader.Builder(getContext(), AppDetail.ad_native2);
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        // OnUnifiedNativeAdLoadedListener implementation.
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            ((ShimmerFrameLayout) itemView.findViewById(R.id.native_ad_container1)).stopShimmerAnimation();
                            // The rel2 placeholder is hidden once the ad has loaded, and the
                            // template is filled with the ad.
                            itemView.findViewById(R.id.rel2).setVisibility(View.GONE);
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().build();
                            TemplateView template = itemView.findViewById(R.id.nmu_tmp);
                            template.setStyles(styles);
                            template.setNativeAd(unifiedNativeAd);
                        }
                    }).build().loadAd(new AdRequest.Builder().build());


                } else {
                    // The AdMob template is hidden so that only the Facebook container is used.
                    TemplateView template = itemView.findViewById(R.id.nmu_tmp);
                    template.setVisibility(View.GONE);

                    // nextInt(1000) yields a value from 0 to 999; even values pick fb_native2 and
                    // odd ones fb_native1, which splits the choice about evenly.
                    if (new Random().nextInt(1000) % 2 == 0) {
                        // rel and mShimmerViewContainer were just assigned in this constructor, so
                        // at this moment they point to this holder's views.
                        FbTemplate.loadNativeAd(getContext(), fbNativeAdLayout, AppDetail.fb_native2, mShimmerViewContainer, rel, linearLayout);
                    } else {
                        FbTemplate.loadNativeAd(getContext(), fbNativeAdLayout, AppDetail.fb_native1, mShimmerViewContainer, rel, linearLayout);
                    }
                }
            }

        }


        /**
         * Binding uses wallImage, cardDownload and cardShare; img_thumb and img_play share their
         * ids with the views that releaseVideo fades.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView likes;
            ImageView img_play, img_thumb;
            ProgressBar progress;
            RelativeLayout rootView;
            ImageView wallImage, imgLike;
            LinearLayout cardDownload, cardShare,cardprofile;


            public ViewHolder(View itemView) {
                super(itemView);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                wallImage = itemView.findViewById(R.id.wallimage);
                img_play = itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
                cardDownload = itemView.findViewById(R.id.cardDownload);
                cardShare = itemView.findViewById(R.id.cardShare);
                progress = itemView.findViewById(R.id.progress);
                likes =itemView.findViewById(R.id.likes);
            }
        }
    }

    /**
     * An inner receiver, so it reads the fragment's downloadID, downloadOnly, sVideoTitle and
     * kProgressHUD as they stand when a broadcast arrives.
     */
    class wallpaperBrodecast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to -1 when the broadcast carries no download id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Only the download tapped last on this page is answered here.
            if (id != downloadID) {
                return;
            }
            // Only the share button sets downloadOnly to false. In that case the completed download
            // is also offered through a share chooser.
            if (!downloadOnly) {
                // Rebuilds the destination set in DownloadDatashare from the current sVideoTitle,
                // so a tap on another row before completion changes this path.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/hojo status/" + sVideoTitle + ".png";
                Log.e("path", path);
                // The authority is the package name plus ".provider", which has to match a
                // FileProvider declared with that authority; the content Uri is then shared with a
                // read grant.
                Uri fileUri = FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext().getPackageName() + ".provider", new File(path));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    // Wraps the send intent in a chooser, and a toast is shown instead if no
                    // activity can handle it.
                    context.startActivity(Intent.createChooser(share, "Share Video using"));
                } catch (ActivityNotFoundException e) {

                    Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show();
                }
                kProgressHUD.dismiss();

            }

            // Runs in both modes, so the HUD is dismissed and the completion toast appears whether
            // or not a chooser was opened.
            kProgressHUD.dismiss();
            Toast.makeText(context,sVideoTitle+" Download Complete",Toast.LENGTH_SHORT).show();

        }
    }


}
