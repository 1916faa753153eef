/*
 * Shows a single image from the "Imgurl" intent extra using Glide, with the same alternating
 * banner ad as the category screen. The save button queues a system download of the image URL. The
 * share button fetches the image as a bitmap on a background thread and, if decoding succeeds,
 * sets it as the device wallpaper. The shared bitmap field carries the image from the background
 * task to the main-thread callback.
 */
package jalrolix.statuscollections.enjoyentertain;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import jalrolix.statuscollections.enjoyentertain.Adapter.AdTemplateDesign;
import jalrolix.statuscollections.enjoyentertain.Adapter.FbTemplate;
import jalrolix.statuscollections.enjoyentertain.AllAds.AppDetail;
import jalrolix.statuscollections.enjoyentertain.AllAds.Const;

public class Imageviewactivity extends AppCompatActivity {

    DownloadManager downloadManager;
    /**
     * Written by ConvertUrlToBitmap on its worker thread and read in onPostExecute on the main
     * thread.
     */
    Bitmap bitmap;
    private ShimmerFrameLayout mShimmerViewContainer1;
    /**
     * Holds 36 characters, so each random character has 36 equally likely choices.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";
    RelativeLayout rel;
    /**
     * The result is used as a file name: 5 characters give 36^5 = 60,466,176 possible names, and
     * nothing prevents a repeat from colliding with an earlier file.
     */
    private static String getRandomString(final int sizeOfRandomString) {
        final Random random = new Random();
        final StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }
    private long DownloadDatashare(Uri uri) {
         String fileDestDir = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));

        // Creates Downloads/hojo status if it is absent, so the destination below has a parent
        // directory; the mkdirs result is not checked.
        File directory = new File(fileDestDir + "/hojo status");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        String random = getRandomString(5);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download may use Wi-Fi or mobile data but not roaming, and its notification stays
        // visible through completion. The file is always named with a .png extension, whatever
        // format the URL serves.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(random)
                .setDescription(random)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "hojo status/" + random + ".png");
        long downloadId = downloadManager.enqueue(request);
        // The toast fires once the download is queued, before it has succeeded.
        Toast.makeText(Imageviewactivity.this, "Download Started Successfully", Toast.LENGTH_SHORT).show();
        return downloadId;
    }

    /**
     * Blocks on network I/O, so it must run off the main thread. It returns null on an IOException
     * or when the stream does not decode to a bitmap.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageviewactivity);

        final ImageView imageset = findViewById(R.id.src_in);
        mShimmerViewContainer1 = findViewById(R.id.native_ad_container);
        mShimmerViewContainer1.startShimmerAnimation();

        RelativeLayout adContainer = findViewById(R.id.adMobView);
        rel = findViewById(R.id.rel1);



        // Uses the same KEY_BANNER toggle as CategoryActivity, so the two screens share the
        // every-other-time banner pattern.
        if (!Const.getPrefValue(Imageviewactivity.this, Const.KEY_BANNER)) {
            findViewById(R.id.forbanner).setVisibility(View.GONE);
            Const.setPrefValue(Imageviewactivity.this, Const.KEY_BANNER, true);

        } else {
            findViewById(R.id.forbanner).setVisibility(View.VISIBLE);
            if (Const.isadd.equalsIgnoreCase("admob")) {
                AdTemplateDesign.creteadadaptiveBanner(Imageviewactivity.this, adContainer, AppDetail.ad_banner1, mShimmerViewContainer1, rel);
            } else {
                FbTemplate.createFBLoadBanner(Imageviewactivity.this, adContainer, AppDetail.fb_banner1, mShimmerViewContainer1, rel);
            }
            Const.setPrefValue(Imageviewactivity.this, Const.KEY_BANNER, false);

        }



        final String imageUrl = getIntent().getStringExtra("Imgurl");
        Glide.with(getApplicationContext())
                .load(imageUrl)
                .into(imageset);

        LinearLayout save = findViewById(R.id.cardDownload);
        LinearLayout share = findViewById(R.id.cardShare);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a separate "hojo status" directory at the external storage root,
                // distinct from the one under Downloads. mkdir returns false if the directory
                // already exists or its parent is missing, and the result is only printed.
                final File hojo_status = new File(Environment.getExternalStorageDirectory() + "/hojo status/");
                try {
                    boolean success = hojo_status.mkdir();
                    if (success) {
                        System.out.println("Directory created");
                    } else {
                        System.out.println("Directory is not created");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DownloadDatashare(Uri.parse(imageUrl));

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            Bitmap image;

            @Override
            public void onClick(View v) {
                // A new task is created on each tap, since an AsyncTask instance can execute only
                // once.
                new ConvertUrlToBitmap().execute(imageUrl);
            }
        });
    }

    /**
     * doInBackground opens and decodes the URL off the main thread. onPostExecute then runs on the
     * main thread, where it can show toasts and set the wallpaper.
     */
    private class ConvertUrlToBitmap extends AsyncTask<String, Long, Boolean> {
        @Override
        protected Boolean doInBackground(String... urls) {
            boolean success = false;

            try {
                // Only the first URL argument is used.
                URL url = new URL(urls[0]);
                // success means the stream opened and its data decoded to a bitmap.
                InputStream input = url.openConnection().getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();

                success = bitmap != null;
            } catch (Exception e) {
                // Any failure, including a malformed URL or a network error, reports false and
                // leads to the error toast.
                success = false;
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                WallpaperManager wMgr = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // Replaces the current wallpaper with the decoded bitmap; an IOException from
                    // the wallpaper service shows the same error toast as a failed download.
                    wMgr.setBitmap(bitmap);
                    Toast.makeText(Imageviewactivity.this, "Wallpaper set!", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    Toast.makeText(Imageviewactivity.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(Imageviewactivity.this, "Error!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
