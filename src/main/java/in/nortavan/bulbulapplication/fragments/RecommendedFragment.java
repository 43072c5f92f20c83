/*
 * Sets "DATA" in the no-argument constructor, which is also the one Android calls when it
 * recreates the fragment.
 */
package in.nortavan.bulbulapplication.fragments;

import android.os.Bundle;

/**
 * FavouriteFragment's list for the category "recommended".
 */
public class RecommendedFragment extends FavouriteFragment {

    public RecommendedFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "recommended");
        setArguments(bundle);
    }
}
