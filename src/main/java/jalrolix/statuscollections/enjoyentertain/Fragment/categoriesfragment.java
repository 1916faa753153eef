/*
 * Builds its whole view in code: a two-column RecyclerView whose adapter is given the shared list
 * Const.dataModels2 and the fragment's context. No layout file is inflated, so the returned
 * RecyclerView is the fragment's root view, and changes to the shared list are seen by every view
 * built from it.
 */
package jalrolix.statuscollections.enjoyentertain.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jalrolix.statuscollections.enjoyentertain.AllAds.Const;
import jalrolix.statuscollections.enjoyentertain.MyVideoAdapter;

/**
 * Every category of Const.dataModels2 in a grid; a tap opens the category as on the home screen.
 */
public class categoriesfragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(new MyVideoAdapter(Const.dataModels2, getContext()));
        return recyclerView;
    }
}
