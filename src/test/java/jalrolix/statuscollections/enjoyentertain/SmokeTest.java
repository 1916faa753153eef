package jalrolix.statuscollections.enjoyentertain;

import static org.junit.Assert.*;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalrolix.statuscollections.enjoyentertain.AllAds.Const;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_home_cat);
        System.out.println("cats " + rv.getAdapter().getItemCount() + " items " + Const.dataModels.size() + " children " + rv.getChildCount());
    }
}
