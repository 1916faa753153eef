/*
 * Builds one full-size image page per model when the pager asks for it. instantiateItem makes an
 * ImageView, fills it through Glide, makes a tap open Imageviewactivity with the image URL under
 * the "Imgurl" extra, and returns the view itself as the page key. isViewFromObject relies on that
 * identity, and destroyItem removes that same view.
 */
package jalrolix.statuscollections.enjoyentertain.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jalrolix.statuscollections.enjoyentertain.Imageviewactivity;
import jalrolix.statuscollections.enjoyentertain.Model.AppDataModel;
import jalrolix.statuscollections.enjoyentertain.R;

/**
 * Home pager: each page shows an item's image; a tap opens it in Imageviewactivity.
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    Context context;
    /**
     * Public and read on every call, so the page count follows the list's size. After a change to
     * the list, the pager sees it only once notifyDataSetChanged is called.
     */
    public ArrayList<AppDataModel> models;

    public PagerAdapter(Context context, ArrayList<AppDataModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder colour shows until Glide delivers the image, and it stays if the load
        // fails.
        page.setBackgroundColor(ContextCompat.getColor(context, R.color.placeholder));
        Glide.with(context).load(models.get(position).getImage()).into(page);

        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Imageviewactivity.class);
                // position is the one captured when the page was built, so a tap opens the item
                // that page was made for.
                intent.putExtra("Imgurl", models.get(position).getImage());
                context.startActivity(intent);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
