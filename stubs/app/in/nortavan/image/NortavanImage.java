// Replacement for the maker's shared image library, which can't be had here: sets up Universal
// Image Loader and its display options.
package in.nortavan.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class NortavanImage {
    private static NortavanImage nortavanImage;

    public static synchronized NortavanImage getInstance() {
        if (nortavanImage == null) {
            nortavanImage = new NortavanImage();
        }
        return nortavanImage;
    }

    public void initImageLoader(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    /**
     * Shows placeholderResId while loading, for an empty URI and on failure. The app passes null or
     * empty text for the last two, and they are not used.
     */
    public DisplayImageOptions getDisplayImageOption(Context context, int placeholderResId, String first, String second) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageForEmptyUri(placeholderResId)
                .showImageOnFail(placeholderResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
