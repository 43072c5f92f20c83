/*
 * Shows the fables category as a paged list built with FavouriteAdapter, loading pages of 10
 * through GetFavouriteAsyncTask. refreshApi resets paging and requests page 1, and onScroll
 * requests the next page when the end of the list comes into view. onResultListener replaces the
 * list on page 1 and appends on later pages. Tapping a row opens a YouTube watch URL built from
 * the item's url in whatever app handles it.
 */
package in.nortavan.bulbulapplication.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.adapters.FavouriteAdapter;
import in.nortavan.bulbulapplication.asynctask.GetFavouriteAsyncTask;
import in.nortavan.bulbulapplication.bean.Favourite;
import in.nortavan.bulbulapplication.bean.Request;
import in.nortavan.bulbulapplication.bean.ResultObject;
import in.nortavan.bulbulapplication.interfaces.OnEventListener;
import in.nortavan.bulbulapplication.interfaces.ResultCallBack;
import in.nortavan.bulbulapplication.utils.MyDialog;
import in.nortavan.bulbulapplication.utils.Utils;
import in.nortavan.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.List;

public class LearningFragment extends Fragment implements ResultCallBack,
      AdapterView.OnItemClickListener, AbsListView.OnScrollListener, OnEventListener {

   private ListView learningListView;
   private TextView learningTV;
   private List<Favourite> favouriteList = new ArrayList<Favourite>();
   private Request request;
   /**
    * Adapter size that last triggered a page load, or -1 before the first one.
    */
   private int totalItemCount = -1;
   /**
    * The page number, from 1. Page 1 replaces the list, and later pages append.
    */
   private int page = 1;

   public static LearningFragment newInstance() {
      return new LearningFragment();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_learning, container,
            false);
      request = new Request();
      learningTV = (TextView) view.findViewById(R.id.learningTV);
      learningListView = (ListView) view.findViewById(R.id.learningListView);
      learningListView.setAdapter(new FavouriteAdapter(getActivity(), 1000,
            favouriteList, this));
      learningListView.setOnItemClickListener(this);
      learningListView.setOnScrollListener(this);
      // Each new view reloads from page 1.
      refreshApi();
      return view;
   }

   /**
    * Reloads the learning list.
    */
   public void refreshApi() {
      setDetails();
      // Resetting totalItemCount lets the next end-of-list scroll load page 2 even when the row
      // count equals the one seen before the refresh.
      page = 1;
      totalItemCount = -1;
      makeRequest(true, page);
   }

   private void setDetails() {
      request.setLabel("Tv");
      request.setCategory("fables");
      String age = NortavanUtils.getInstance().getFromSharedPreference(
            getActivity(), "AGE");
      // The stored AGE preference maps "0" to 0-3, "1" to 4-7 and "2" to All; any other value, or
      // none, sends a null age group.
      if (age != null && age.equalsIgnoreCase("0")) {
         request.setAge_group("0-3");
      } else if (age != null && age.equalsIgnoreCase("1")) {
         request.setAge_group("4-7");
      } else if (age != null && age.equalsIgnoreCase("2")) {
         request.setAge_group("All");
      } else {
         request.setAge_group(null);
      }
      request.setOffset(1);
      request.setCount(10);
   }

   /**
    * Example: page 3 with the count of 10 from setDetails sends offset 20, and page 1 sends 0.
    */
   private void makeRequest(boolean showProgress, int page) {
      // The offset set in setDetails is replaced by the items of the pages before this one.
      request.setOffset((page - 1) * request.getCount());
      GetFavouriteAsyncTask learningAsyncTask = new GetFavouriteAsyncTask(
            getActivity(), this, request, showProgress);
      // Offline, no request is made and no message is shown.
      if (Utils.isNetworkAvailable(getActivity())) {
         learningAsyncTask.execute();
      }
   }

   @Override
   public void onResultListener(Object result) {
      if (result instanceof ResultObject) {
         ResultObject resultObject = (ResultObject) result;
         // A null or empty first page hides the list and shows learningTV. A later page with no
         // items leaves the list as it is.
         if (resultObject != null && resultObject.getResult() != null && resultObject.getResult().size() > 0) {
            List<Favourite> listlearn = resultObject.getResult();
            // Reads the field page, which onScroll has already advanced, so each result is placed
            // by the page most recently requested.
            if (page == 1) {
               favouriteList.clear();
            }
            favouriteList.addAll(listlearn);
            if (favouriteList.size() > 0) {
               learningListView.setVisibility(View.VISIBLE);
               learningTV.setVisibility(View.GONE);
               FavouriteAdapter learningAdapter = (FavouriteAdapter) learningListView
                     .getAdapter();
               learningAdapter.setFavouriteArrayList(favouriteList);
               learningAdapter.notifyDataSetChanged();
            } else {
               learningTV.setVisibility(View.VISIBLE);
               learningListView.setVisibility(View.GONE);
            }
         } else if (page == 1) {
            learningTV.setVisibility(View.VISIBLE);
            learningListView.setVisibility(View.GONE);
         }
      }
   }

   @Override
   public void onResultListener(Object object, int tag) {
   }

   @Override
   public void onErrorListener(Object error) {
      if (error != null) {
         MyDialog.makeToast(getActivity(), error.toString());
      }
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position,
                           long id) {
      // The item comes from the adapter, so it is the one FavouriteAdapter currently holds at that
      // position.
      Favourite data = (Favourite) parent.getAdapter().getItem(position);
      if (!TextUtils.isEmpty(data.getUrl())) {
         // The thumbnail path computed here is dropped; the watch URL below appends the item's url
         // value as its v parameter.
         Utils.getYouTubeImagePath(data.getUrl());
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + data.getUrl()));
         intent.putExtra("force_fullscreen", true);
         startActivity(intent);
      }
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount) {
      // Same trigger as in FavouriteFragment, but it advances page instead: 10 rows lead to page 2
      // at offset 10, and 20 rows lead to page 3 at offset 20.
      if (totalItemCount >= 10
            && firstVisibleItem + visibleItemCount >= totalItemCount
            && this.totalItemCount != totalItemCount) {
         this.totalItemCount = totalItemCount;
         page++;
         makeRequest(true, page);
      }
   }

   @Override
   public void onEventListener(int event) {
   }

   /**
    * Thumbnail taps from FavouriteAdapter arrive here and are ignored; rows open through
    * onItemClick.
    */
   @Override
   public void onEventListener(int eventId, Object object) {
   }

}
