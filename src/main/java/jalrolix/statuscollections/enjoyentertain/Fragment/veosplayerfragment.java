/*
 * Shows a vertically paged feed of video rows from Const.dataModels3, with a native ad row at
 * every fourth position after the first, and plays only the page at the top of the list. The
 * layout manager's page callbacks drive playVideo and releaseVideo, which look up the VideoView
 * inside an attached child rather than keeping per-row state. The download and share buttons write
 * the tapped item's title, mode and DownloadManager id into fragment fields. The Brodecast
 * receiver reads those same fields when a download completes, and in share mode it shares the
 * saved file. The adapter registers that receiver when it is built in onCreateView, and
 * onDestroyView unregisters it from the same context.
 */
package jalrolix.statuscollections.enjoyentertain.Fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import jalrolix.statuscollections.enjoyentertain.Adapter.VideoListAdapter;
import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;
import jalrolix.statuscollections.enjoyentertain.R;

public class veosplayerfragment extends Fragment {
    private RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    private MyAdapter mAdapter;
    /**
     * Holds whichever VideoView playVideo or releaseVideo looked up last; setUserVisibleHint
     * returns early while it is null and onResume swallows the resulting exception.
     */
    VideoView mvideoview;
    ListView savelist;
    VideoView videoView;
    RelativeLayout rel;
    private ShimmerFrameLayout mShimmerViewContainer;
    SwipeRefreshLayout swipe_list;
    private KProgressHUD kProgressHUD;
    LinearLayout ads;
    DownloadManager downloadManager;
    /**
     * Read again only when the receiver handles the download whose id is in downloadReference,
     * which the same tap sets, so title and id always come from one tap.
     */
    String sVideoTitle;

    /**
     * Stores both values in the argument Bundle under the keys someInt and someTitle, which the
     * framework keeps when it recreates the fragment.
     */
    public static veosplayerfragment newInstance(int someInt, String someTitle) {
        veosplayerfragment fragmentFirst = new veosplayerfragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    String TAG = "hello";


    private void initListener() {

        // Both onInitComplete and onPageSelected start child 0, so playback follows the page that
        // sits first among the attached children; exceptions there, such as from no child being
        // attached yet, are dropped.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete");
                try {
                    playVideo(0);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {


                Log.e("onPageRelease", "isNext" + position);
                Log.e("isNext", "isNext" + isNext);
                // When moving forward the page being released is taken as child 0, and when moving
                // back as child 1; the position argument is only logged.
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
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * The position argument is not read: the page played is always child 0 of the RecyclerView.
     * The listeners set here replace those from the bind step, so once the player reports info it
     * loops and the thumbnail fades out over 200 ms, and once prepared the spinner hides.
     */
    private void playVideo(int position) {
        View itemView = mRecyclerView.getChildAt(0);
        mvideoview = itemView.findViewById(R.id.video_view);
        final ImageView imgPlay = itemView.findViewById(R.id.img_play);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        final ProgressBar progressBar = itemView.findViewById(R.id.progress);


        final RelativeLayout rootView = itemView.findViewById(R.id.root_view);
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];

        mvideoview.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mediaPlayer[0] = mp;
                mp.setLooping(true);
                imgThumb.animate().alpha(0).setDuration(200).start();
                // Returning false reports the info event as not handled by this listener.
                return false;
            }
        });
        mvideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
            }
        });


        // Toggles on the VideoView's own isPlaying state: pausing shows the play icon, resuming
        // fades it back out.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                if (mvideoview.isPlaying()) {
                    imgPlay.animate().alpha(1).start();
                    mvideoview.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0).start();
                    mvideoview.start();
                    isPlaying = true;

                }
            }
        });
        // Starts playback straight away; if the video is still preparing, VideoView begins once it
        // is ready.
        mvideoview.start();
    }


    /**
     * Also points mvideoview at the released view, so a later setUserVisibleHint or onResume acts
     * on it until playVideo runs again. Stopping playback drops the player, the thumbnail is shown
     * again over the video and the play icon is hidden.
     */
    private void releaseVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        mvideoview = itemView.findViewById(R.id.video_view);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        try {
            mvideoview.stopPlayback();
            imgThumb.animate().alpha(1).start();
            imgPlay.animate().alpha(0).start();
        } catch (Exception e) {

        }


    }

    /**
     * Starts or pauses the current mvideoview as the fragment becomes visible or hidden; before
     * any video has been looked up it does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mvideoview == null) {
            return;
        }
        if (isVisibleToUser) {
            mvideoview.start();
        } else {
            mvideoview.pause();
        }
    }

    /**
     * Pauses on every resume, so returning to the fragment leaves the current video paused until
     * the play icon is tapped or a page change calls playVideo; the try absorbs the null case
     * before any video has been looked up.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            mvideoview.pause();
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_view_pager_layout_manager, container, false);

        // The HUD is configured here and dismissed by the receiver: it is not auto-dismissed at
        // 100 of 100, the user can cancel it, and the background dims by half.
        kProgressHUD = KProgressHUD.create(getContext());
        kProgressHUD.setLabel("DOWNLOADING");
        kProgressHUD.setMaxProgress(100);
        kProgressHUD.setCornerRadius(14);
        kProgressHUD.setAutoDismiss(false);
        kProgressHUD.setAnimationSpeed(2);
        kProgressHUD.setCancellable(true);
        kProgressHUD.setDimAmount(0.5f);

        mRecyclerView = view.findViewById(R.id.recycler);
        mLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        mAdapter = new MyAdapter(Const.dataModels3, getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        Collections.shuffle(Const.dataModels);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The listener is attached after the layout manager is set on the RecyclerView, since its
        // callbacks look up children of mRecyclerView.
        initListener();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters through the same context the adapter registered with; mAdapter is created in
        // onCreateView, so this relies on that having run.
        mAdapter.context.unregisterReceiver(mAdapter.receiver);
    }


    private void initView() {


    }


    /**
     * Interleaves video rows and ad rows over one model list, mapping adapter positions to model
     * indexes with getRealPosition; it also owns the completion receiver and the DownloadManager
     * call.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // Every fourth row (after the first) is a native ad
        private static final int LIST_AD_DELTA = 4;

        /**
         * Video rows use item_view_pager; any other view type gets the native ad layout, whose
         * holder starts loading its ad as soon as it is created.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            Log.d("TAG", "onCreateViewHolder: " + viewType);
            if (viewType == CONTENT_TYPE) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false));
            } else {
                return new TypeNativeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nativepage, parent, false));
            }
        }

        /**
         * Ad rows need no binding, since their holder loaded its ad in its constructor; a recycled
         * ad holder keeps the ad it already shows. For a video row the adapter position is mapped
         * to a model index, the thumbnail task is started with the video URL, and a blank or
         * missing URL falls back to a fixed default video.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            if (getItemViewType(position) == CONTENT_TYPE) {

                int pos = getRealPosition(position);
                final ViewHolder Dataholder = (ViewHolder) holder;

                new VideoListAdapter.DownloadImage(Dataholder.img_thumb).execute(models.get(pos).getVideo());

                if ((models.get(pos).getVideo() == null) || (models.get(pos).getVideo().trim().isEmpty())) {
                    Dataholder.videoView.setVideoURI(Uri.parse("http://media.example//vidstatusimages/shiva5.mp4"));
                } else {
                    Dataholder.videoView.setVideoURI(Uri.parse(models.get(pos).getVideo()));
                }


                Dataholder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Dataholder.progress.setVisibility(View.GONE);
                    }
                });
                // Each tap below sets sVideoTitle to its own item: the download name, the share
                // path and the completion toast are taken from it.

                Dataholder.cardDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/hojo status/");
                        try {
                            // Only the result of making this folder in the storage root is logged;
                            // the file itself is saved under the public Downloads folder, which
                            // DownloadDatashare creates.
                            if (wallpaperDirectory.mkdir()) {
                                System.out.println("Directory created");
                            } else {
                                System.out.println("Directory is not created");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Download mode: the receiver skips sharing for this id.
                        downloadOnly = true;
                        sVideoTitle = models.get(pos).getName();
                        // Keeping the returned id lets the receiver match the completion broadcast
                        // to this tap.
                        downloadReference = DownloadDatashare(Uri.parse(models.get(pos).getVideo()));
                    }
                });

                Dataholder.cardShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/hojo status/");
                        try {
                            if (wallpaperDirectory.mkdir()) {
                                System.out.println("Directory created");
                            } else {
                                System.out.println("Directory is not created");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Share the file once the download completes
                        downloadOnly = false;
                        sVideoTitle = models.get(pos).getName();
                        downloadReference = DownloadDatashare(Uri.parse(models.get(pos).getVideo()));
                    }
                });
            }


        }

        /**
         * With fewer than two models the added term, (0 - 2) / 3 or (1 - 2) / 3, truncates to 0 in
         * Java integer division, so no ad rows are added.
         */
        @Override
        public int getItemCount() {
            // Ads take rows 4, 8, 12 and so on, as getItemViewType decides: four videos come
            // before the first ad and three before each next one, so 10 models give 10 + 8/3 = 12
            // rows and 11 give 11 + 9/3 = 14.
            return models.size() + (models.size() - 2) / (LIST_AD_DELTA - 1);
        }

        /**
         * Subtracts one for every ad row at or before the position: row 3 maps to model 3, row 5
         * to 5 - 1 = 4, and row 9 to 9 - 2 = 7. It is only meaningful for content rows.
         */
        private int getRealPosition(int position) {
            return position - position / LIST_AD_DELTA;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_thumb;
            VideoView videoView;
            ImageView img_play;
            RelativeLayout rootView;
            LinearLayout cardDownload, cardShare, cardprofile;
            ProgressBar progress;
            ImageView imgLike;
            TextView likes;

            public ViewHolder(View itemView) {
                super(itemView);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                img_play = itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
                cardDownload = itemView.findViewById(R.id.cardDownload);
                cardShare = itemView.findViewById(R.id.cardShare);
                progress = itemView.findViewById(R.id.progress);
                likes = itemView.findViewById(R.id.likes);
            }
        }

        private static final int AD_TYPE = 2;
        private static final int CONTENT_TYPE = 1;

        /**
         * Row 0 is excluded even though 0 % 4 is 0, so the feed always opens on a video.
         */
        @Override
        public int getItemViewType(int position) {
            if (position > 0 && position % LIST_AD_DELTA == 0) {
                // Ad Type.
                return AD_TYPE;
            }
            return CONTENT_TYPE;
        }


        public ArrayList<AppDataModel> models;
        Context context;
        /**
         * One receiver per adapter; onDestroyView unregisters this exact instance.
         */
        final Brodecast receiver = new Brodecast();

        public MyAdapter(ArrayList<AppDataModel> models, Context context) {
            this.models = models;
            this.context = context;
            // Every adapter instance registers its own completion receiver on the given context,
            // until the fragment's view is destroyed.
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        /**
         * Enqueues the download into Downloads/hojo status, creating that folder first if absent.
         * The file name is the last path segment of sVideoTitle, so the title clips/Sunrise is
         * saved as hojo status/Sunrise.mp4, and a null title gives hojo status/null.mp4 through
         * string concatenation. getActivity() must be non-null, so this needs the fragment to be
         * attached.
         */
        @SuppressLint("WrongConstant")
        private long DownloadDatashare(Uri uri) {
            String destinationPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
            File direct = new File(destinationPath + "/hojo status");

            if (!direct.exists()) {
                direct.mkdirs();
            }

            downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            String name = videoFileName(sVideoTitle);

            // Requests may use Wi-Fi or mobile data but not roaming, and the system notification
            // stays visible after completion.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setTitle(sVideoTitle)
                    .setDescription(sVideoTitle)
                    .setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "hojo status/" + name + ".mp4");

            // enqueue returns the id later sent as EXTRA_DOWNLOAD_ID in the completion broadcast.
            long downloadReference = downloadManager.enqueue(request);

            Toast.makeText(context, "Download Started Successfully", Toast.LENGTH_SHORT).show();

            return downloadReference;
        }

        /**
         * Loads one native ad per created holder, from AdMob when Const.isadd equals admob
         * ignoring case and from the Facebook helper otherwise, hiding the other network's view.
         * The shimmer placeholder runs until an ad arrives.
         */
        public class TypeNativeViewHolder extends RecyclerView.ViewHolder {

            View llad;

            public TypeNativeViewHolder(View itemView) {
                super(itemView);
                // Locate the ad_container LinearLayout. This will be the container of the Facebook
                // ad unit.

                LinearLayout adContainer = itemView.findViewById(R.id.linear);

                NativeAdLayout nativeAdLayout = itemView.findViewById(R.id.native_ad_container33);
                // rel and mShimmerViewContainer are fragment fields, so each new ad holder
                // overwrites them; the Facebook branch passes their values at this moment, while
                // the AdMob callback looks its views up again from its own itemView.
                rel = itemView.findViewById(R.id.rel2);
                mShimmerViewContainer = itemView.findViewById(R.id.native_ad_container1);
                mShimmerViewContainer.startShimmerAnimation();
                if (Const.isadd.equalsIgnoreCase("admob")) {

                    nativeAdLayout.setVisibility(View.GONE);
                    AdLoader adLoader = new AdLoader.Builder(getContext(), AppDetail.ad_native1)
                            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                                    ((ShimmerFrameLayout) itemView.findViewById(R.id.native_ad_container1)).stopShimmerAnimation();
                                    itemView.findViewById(R.id.rel2).setVisibility(View.GONE);
                                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                    TemplateView template = itemView.findViewById(R.id.nmu_tmp);
                                    template.setStyles(styles);
                                    template.setNativeAd(ad);
                                }
                            })
                            .build();

                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    TemplateView template = itemView.findViewById(R.id.nmu_tmp);
                    template.setVisibility(View.GONE);

                    // nextInt(1000) gives 500 even and 500 odd values, so each of the two Facebook
                    // placements is picked about half the time.
                    if ((new Random().nextInt(1000)) % 2 == 0) {
                        FbTemplate.loadNativeAd(getContext(), nativeAdLayout, AppDetail.fb_native2, mShimmerViewContainer, rel, adContainer);
                    } else {
                        FbTemplate.loadNativeAd(getContext(), nativeAdLayout, AppDetail.fb_native1, mShimmerViewContainer, rel, adContainer);
                    }
                }
            }
        }


    }

    private Boolean flag = false;

    /**
     * new File(title).getName() keeps only the text after the last separator, so a title such as
     * clips/Sunrise becomes Sunrise; both the download destination and the share path use it,
     * which keeps them pointing at the same file.
     */
    private static String videoFileName(String title) {
        return title == null ? null : new File(title).getName();
    }

    /**
     * Completion receiver registered by the adapter; it reads the fragment's downloadReference,
     * downloadOnly and sVideoTitle as the last tap left them.
     */
    class Brodecast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Only the download tapped last on this page is answered here.
            if (reference != downloadReference) {
                return;
            }

            // Sharing happens only after the share button has cleared downloadOnly. A plain download
            // only dismisses the HUD and shows the toast.
            if (!downloadOnly) {
                // Rebuilds the destination DownloadDatashare used, Downloads/hojo status/name.mp4,
                // from the same title and helper.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/hojo status/" + videoFileName(sVideoTitle) + ".mp4";
                Log.e("path", path);

                // The authority is the package name plus .provider, so it must match a
                // FileProvider declared with that authority whose paths cover this folder;
                // otherwise getUriForFile throws IllegalArgumentException.
                Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(path));

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // Lets the chosen app read the content URI without storage permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    // If no app can take the chooser intent, a toast says so instead of the
                    // exception escaping.
                    context.startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show();
                }
                kProgressHUD.dismiss();

            }
            kProgressHUD.dismiss();
            Toast.makeText(context, sVideoTitle + " " + "Download Complete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True for the download button and false for share; each tap sets it before calling
     * DownloadDatashare, so the receiver sees the mode of the last tap.
     */
    boolean downloadOnly = true;
    /**
     * Id of the last enqueued download, -1 until one is started.
     */
    long downloadReference = -1;



    public static ArrayList<String> listVieo = new ArrayList<>();
}
