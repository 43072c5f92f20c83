/*
 * Binds a list of Favourite items to rows of R.layout.home_screen_item for a ListView. Each row
 * shows the item's trimmed description with web links made clickable, and a thumbnail loaded
 * through the universal image loader from the path Utils.getYouTubeImagePath derives from the
 * item's url. Rows are read from the adapter's own favouriteArrayList, so callers that replace the
 * list call setFavouriteArrayList and then notifyDataSetChanged. A tap on a row's image reaches
 * the OnEventListener given at construction, with the image view's id and the Favourite it shows,
 * but only when that item has a non-empty video link.
 */
package in.nortavan.bulbulapplication.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.bean.Favourite;
import in.nortavan.bulbulapplication.interfaces.OnEventListener;
import in.nortavan.bulbulapplication.utils.Utils;
import in.nortavan.image.AnimateFirstDisplayListener;
import in.nortavan.image.NortavanImage;

import java.util.ArrayList;
import java.util.List;

public class FavouriteAdapter extends ArrayAdapter<Favourite> {
   private Activity context;
   private OnEventListener onEventListener;
   private List<Favourite> favouriteArrayList = new ArrayList<>();
   private AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();
   private DisplayImageOptions options;
   private LayoutInflater inflater;
   private String categoryName;

   public FavouriteAdapter(Activity context, int textViewResourceId, List<Favourite> objects, OnEventListener onEventListener) {
      super(context, textViewResourceId, objects);
      this.context = context;
      this.onEventListener = onEventListener;
      // getCount and getItem below read this field, so the rows shown follow whichever list was
      // last set here.
      this.favouriteArrayList = objects;
      options = NortavanImage.getInstance().getDisplayImageOption(context, R.drawable.header_img, null, null);
      inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   public List<Favourite> getFavouriteArrayList() {
      return favouriteArrayList;
   }

   public void setFavouriteArrayList(List<Favourite> favouriteArrayList) {
      this.favouriteArrayList = favouriteArrayList;
   }

   @Override
   public long getItemId(int position) {
      // The position itself is the id, so an item's id changes whenever items before it are added
      // or removed.
      return position;
   }

   @Override
   public Favourite getItem(int position) {
      return favouriteArrayList.get(position);
   }

   public String getCategoryName() {
      return categoryName;
   }

   public void setCategoryName(String categoryName) {
      this.categoryName = categoryName;
   }

   @Override
   public int getCount() {
      return favouriteArrayList.size();
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      Favourite favourite = getItem(position);
      ViewHolder holder;

      // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when a
      // row is first inflated.
      if (convertView == null) {
         holder = new ViewHolder();
         convertView = inflater.inflate(R.layout.home_screen_item, parent, false);
         holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
         holder.textView = (TextView) convertView.findViewById(R.id.textView);
         holder.imageViewLL = (LinearLayout) convertView.findViewById(R.id.imageViewLL);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
      }

      // The else branch matters because a recycled row would otherwise keep the previous item's
      // description.
      if (!TextUtils.isEmpty(favourite.getDescription())) {
         holder.textView.setText(favourite.getDescription() != null ? favourite.getDescription().trim() : "");
         Linkify.addLinks(holder.textView, Linkify.WEB_URLS);
      } else {
         holder.textView.setText("");
      }

      // With no url, the pending load for this recycled ImageView is cancelled first, so a late
      // image from an earlier item cannot replace the default image.
      if (!TextUtils.isEmpty(favourite.getUrl())) {
         ImageLoader.getInstance().displayImage(Utils.getYouTubeImagePath(favourite.getUrl()), holder.imageView, NortavanImage.getInstance()
               .getDisplayImageOption(context, R.drawable.defaultimage, "", ""), animateFirstListener);
      } else {
         ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
         holder.imageView.setImageResource(R.drawable.defaultimage);
      }

      // The click listener reads the item back from this tag rather than capturing position, so a
      // recycled row reports the item it currently shows.
      holder.imageView.setTag(favourite);

      holder.imageView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Favourite data = (Favourite) v.getTag();
            // Items without a video link ignore the tap; otherwise the listener gets
            // R.id.imageView as the event id, which FavouriteFragment checks before opening the
            // player.
            if (!TextUtils.isEmpty(data.getVideo_link())) {
               onEventListener.onEventListener(v.getId(), data);
            }
         }
      });

      return convertView;
   }

   /**
    * Child views of one row, looked up once at inflation and kept in the row's tag.
    */
   private class ViewHolder {
      private ImageView imageView;
      private TextView textView;
      private LinearLayout imageViewLL;
   }
}
