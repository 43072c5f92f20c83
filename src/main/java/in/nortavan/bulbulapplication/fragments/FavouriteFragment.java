/*
 * Shows a paged list of favourite video items for the category passed in the "DATA" argument,
 * loading pages through GetFavouriteAsyncTask and drawing them with FavouriteAdapter. onCreateView
 * builds the Request, handles first-launch preferences, wires the list and starts the first load
 * when no saved list was restored. onScroll asks for more items when the end of the list comes
 * into view, and onResultListener merges each page into favouriteList. A REFRESH_SCREEN broadcast
 * repeats the request at the current offset, and tapping an item's image opens YouTubeActivity
 * with that item.
 */
package in.nortavan.bulbulapplication.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.nortavan.bulbulapplication.BulBulApplication;
import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.activity.YouTubeActivity;
import in.nortavan.bulbulapplication.adapters.FavouriteAdapter;
import in.nortavan.bulbulapplication.asynctask.GetFavouriteAsyncTask;
import in.nortavan.bulbulapplication.bean.Favourite;
import in.nortavan.bulbulapplication.bean.Request;
import in.nortavan.bulbulapplication.bean.ResultObject;
import in.nortavan.bulbulapplication.interfaces.OnEventListener;
import in.nortavan.bulbulapplication.interfaces.ResultCallBack;
import in.nortavan.bulbulapplication.utils.MyDialog;
import in.nortavan.bulbulapplication.utils.SwipeDetector;
import in.nortavan.bulbulapplication.utils.Utils;
import in.nortavan.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.List;

public class FavouriteFragment extends Fragment implements ResultCallBack, OnEventListener, AbsListView.OnScrollListener, View.OnClickListener {

   private ListView favouriteListView;
   private TextView favouriteTV;
   private List<Favourite> favouriteList;
   private Request request;
   /**
    * Adapter size that last triggered a paged load; starting at -1 lets the first qualifying
    * scroll through, and the equality test blocks repeat loads while the size stays the same.
    */
   private int totalItemCount = -1;
   /**
    * Offset of the next request; zero means the result replaces favouriteList, and any other value
    * appends to it.
    */
   private int offSet = 0;
   private boolean isHomePageLaunch;
   private int mLastFirstVisibleItem;
   private RelativeLayout tutorialRL;
   private String categoryName;
   private boolean homePageLaunch;
   private static FavouriteFragment fragmentFirst;
   /**
    * Repeats the request at the current offset with a progress dialog; at offset 0 the result
    * replaces the list, otherwise its items are appended.
    */
   private BroadcastReceiver myReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         makeRequest(true, offSet);
      }
   };

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Restores the list saved in onSaveInstanceState; only non-empty lists are saved, so a
      // missing entry leads to a fresh empty list and a reload in onCreateView.
      if (savedInstanceState != null) {
         favouriteList = (ArrayList<Favourite>) savedInstanceState.getSerializable("LIST");
      }
      if (favouriteList == null) {
         favouriteList = new ArrayList<>();
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_favourite, container, false);
      // The receiver is registered on the host activity and removed from it in onDestroy.
      registerReceiver();
      request = new Request();
      Bundle bundle = getArguments();
      if (bundle != null) {
         categoryName = bundle.getString("DATA");
      }
      // A missing or empty category leaves the request's category unset here.
      if (!TextUtils.isEmpty(categoryName)) {
         request.setCategory(categoryName);
      }
      favouriteTV = (TextView) view.findViewById(R.id.favouriteTV);
      tutorialRL = (RelativeLayout) view.findViewById(R.id.tutorialRL);

      // parseBoolean gives false for a missing preference, so the first launch turns on sound
      // effects and background music, starts the music and records that the app has launched.
      homePageLaunch = Boolean.parseBoolean(NortavanUtils.getInstance().getFromSharedPreference(getActivity(), "APP_LAUNCH_FIRST_TIME"));

      if (!homePageLaunch) {
         NortavanUtils.getInstance().saveToSharedPreference(getActivity(), "SOUND_EFFECTS", true);
         NortavanUtils.getInstance().saveToSharedPreference(getActivity(), "BG_MUSIC", true);
         BulBulApplication.getInstance().playBackGroundAudioFile();
         NortavanUtils.getInstance().saveToSharedPreference(getActivity(), "APP_LAUNCH_FIRST_TIME", true);
      }
      favouriteListView = (ListView) view.findViewById(R.id.favouriteListView);
      // The adapter shares favouriteList with this fragment, so clear and addAll in
      // onResultListener change its rows directly; rows are inflated from home_screen_item inside
      // the adapter, not from the 1000 passed here.
      favouriteListView.setAdapter(new FavouriteAdapter(getActivity(), 1000, favouriteList, this));
      favouriteListView.setOnScrollListener(this);
      tutorialRL.setOnClickListener(this);
      favouriteListView.setOnTouchListener(new SwipeDetector() {
         @Override
         public void onSwipeTop() {
            BulBulApplication.getInstance().playAudioFile(getActivity(), R.raw.swipe_up);
         }

         @Override
         public void onSwipeBottom() {
            BulBulApplication.getInstance().playAudioFile(getActivity(), R.raw.swipe_down);
         }
      });
      // A restored list skips the network call; an empty one triggers the first load.
      if (favouriteList.size() == 0) {
         refreshApi();
      }
      return view;
   }

   private void registerReceiver() {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("REFRESH_SCREEN");
      getActivity().registerReceiver(myReceiver, intentFilter);
   }

   private void setDetails() {
      request.setLabel("Tv");
      String age = NortavanUtils.getInstance().getFromSharedPreference(getActivity(), "AGE");
      // The stored AGE preference maps "0" to 0-3, "1" to 4-7 and "2" to All; any other value, or
      // none, clears the age group, which makeRequest then fills with "2".
      if (age != null && age.equalsIgnoreCase("0")) {
         request.setAge_group("0-3");
      } else if (age != null && age.equalsIgnoreCase("1")) {
         request.setAge_group("4-7");
      } else if (age != null && age.equalsIgnoreCase("2")) {
         request.setAge_group("All");
      } else {
         request.setAge_group(null);
      }
      // makeRequest replaces this offset with the one passed to it.
      request.setOffset(1);
      request.setCount(10);
   }

   /**
    * Refresh api for favourites.
    */
   public void refreshApi() {
      setDetails();
      // Loads only once the first-launch flag is stored; onCreateView stores it on first launch
      // before it can reach here.
      homePageLaunch = Boolean.parseBoolean(NortavanUtils.getInstance().getFromSharedPreference(getActivity(),
            "APP_LAUNCH_FIRST_TIME"));
      if (homePageLaunch) {
         makeRequest(true, offSet);
      }
   }

   private void makeRequest(boolean showProgress, int offset) {
      // A null or empty age group is sent as "2" rather than left out.
      if (TextUtils.isEmpty(request.getAge_group())) {
         request.setAge_group("2");
      }
      request.setOffset(offset);
      GetFavouriteAsyncTask async = new GetFavouriteAsyncTask(getActivity(), this, request, showProgress);
      // Offline, the task never runs and the no-network string is shown as a toast through
      // onErrorListener.
      if (Utils.isNetworkAvailable(getActivity())) {
         async.execute();
      } else {
         onErrorListener(getResources().getString(R.string.no_network));
      }
   }

   @Override
   public void onResultListener(Object result) {
      if (result instanceof ResultObject) {
         ResultObject resultObject = (ResultObject) result;
         if (resultObject != null && resultObject.getResult() != null && resultObject.getResult().size() > 0) {
            List<Favourite> listFav = resultObject.getResult();
            // At offset 0 a non-empty result replaces the list; later offsets append. Example: the
            // first 10 items replace the list, then scrolling to the end sets offSet to 10 and the
            // next items are added after them.
            if (offSet == 0) {
               favouriteList.clear();
            }
            favouriteList.addAll(listFav);
            if (favouriteList.size() > 0) {
               favouriteListView.setVisibility(View.VISIBLE);
               favouriteTV.setVisibility(View.GONE);
               FavouriteAdapter favouritesAdapter = (FavouriteAdapter) favouriteListView.getAdapter();
               favouritesAdapter.setFavouriteArrayList(favouriteList);
               favouritesAdapter.setCategoryName(categoryName);
               favouritesAdapter.notifyDataSetChanged();
            } else {
               favouriteTV.setVisibility(View.VISIBLE);
               favouriteListView.setVisibility(View.GONE);
            }
         } else if (resultObject != null && resultObject.getResult() == null) {
            favouriteTV.setVisibility(View.VISIBLE);
            favouriteListView.setVisibility(View.GONE);
         }
      }
   }

   @Override
   public void onResultListener(Object object, int requestType) {
   }

   @Override
   public void onErrorListener(Object error) {
      // Errors are shown only as a toast; the list and its visibility stay as they are.
      if (error != null) {
         MyDialog.makeToast(getActivity(), error.toString());
      }
   }

   @Override
   public void onEventListener(int type) {

   }

   @Override
   public void onEventListener(int eventId, Object object) {
      // Only taps on the thumbnail open the player; background music is paused first, and the item
      // travels in the intent as "DATA" with the category under "fables".
      if (eventId == R.id.imageView && object != null) {
         BulBulApplication.getInstance().pauseBackGroundMusic();
         Favourite favourite = (Favourite) object;
         Intent intent = new Intent(getActivity(), YouTubeActivity.class);
         intent.putExtra("force_fullscreen", true);
         intent.putExtra("fables", categoryName);
         intent.putExtra("DATA", favourite);
         getActivity().startActivity(intent);
      }
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount) {
      // Fires when at least 10 rows exist, the last row is visible, and the row count differs from
      // the one that triggered the previous load. Example: with 10 rows and rows 4 to 9 visible, 4
      // + 6 >= 10, so offSet becomes 10 and more items are requested; later scroll events at 10
      // rows are ignored until the count changes.
      if (totalItemCount >= 10 && firstVisibleItem + visibleItemCount >= totalItemCount && this.totalItemCount != totalItemCount) {
         this.totalItemCount = totalItemCount;
         offSet = this.totalItemCount;
         makeRequest(true, offSet);
      }
   }

   @Override
   public void onClick(View v) {
      // Tapping the tutorial overlay hides it and calls refreshApi again.
      switch (v.getId()) {
         case R.id.tutorialRL:
            tutorialRL.setVisibility(View.GONE);
            homePageLaunch = Boolean.parseBoolean(NortavanUtils.getInstance().getFromSharedPreference(getActivity(),
                  "APP_LAUNCH_FIRST_TIME"));
            refreshApi();
            break;
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outstate) {
      super.onSaveInstanceState(outstate);
      // An empty list is not saved, so restoring it leads to a reload rather than an empty screen.
      if (favouriteList.size() > 0) {
         outstate.putSerializable("LIST", (ArrayList<Favourite>) favouriteList);
      }
   }

   @Override
   public void onDestroy() {
      // Unregisters from the same activity that registerReceiver used in onCreateView.
      if (myReceiver != null) {
         getActivity().unregisterReceiver(myReceiver);
      }
      super.onDestroy();
   }
}
