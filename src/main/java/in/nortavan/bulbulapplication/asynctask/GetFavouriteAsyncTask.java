/*
 * Posts a Request to the asset search endpoint on a background thread and hands the ResultObject
 * back to a ResultCallBack on the UI thread. Both fragments here build the Request, set its offset
 * for the page they want, and run this task. The progress dialog opened in onPreExecute is
 * dismissed in onPostExecute before either callback runs.
 */
package in.nortavan.bulbulapplication.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.bulbulapplication.bean.Request;
import in.nortavan.bulbulapplication.bean.ResultObject;
import in.nortavan.bulbulapplication.interfaces.ResultCallBack;
import in.nortavan.bulbulapplication.utils.MyDialog;
import in.nortavan.rest.NortavanRestTemplate;
import in.nortavan.utils.Api;

import org.springframework.web.client.RestTemplate;

/**
 * Async task to post the Get Favourite request.
 */
public class GetFavouriteAsyncTask extends AsyncTask<Void, Void, ResultObject> {
   private Context context;
   private ResultCallBack resultCallBack;
   private Request request;
   private ProgressDialog mdialog;
   private boolean showProgress;

   /**
    * The Boolean is unboxed into showProgress, so passing null throws a NullPointerException here.
    */
   public GetFavouriteAsyncTask(Context context, ResultCallBack resultCallBack, Request request, Boolean showProgress) {
      this.context = context;
      this.resultCallBack = resultCallBack;
      this.request = request;
      this.showProgress = showProgress;
   }

   @Override
   protected void onPreExecute() {
      if (showProgress) {
         mdialog = MyDialog.showProgress(context);
      }
   }

   @Override
   protected ResultObject doInBackground(Void... params) {
      ResultObject resultObject = null;
      try {
         RestTemplate template = NortavanRestTemplate.getInstance(null, null).getRestTemplate(context);
         // The return value of Api.toJson is dropped; the body sent is the request object itself,
         // converted by the RestTemplate.
         Api.toJson(request);
         resultObject = template.postForObject(Api.getBaseUrl() + "/api/v1/search/asset", request, ResultObject.class);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return resultObject;
   }

   @Override
   protected void onPostExecute(ResultObject result) {
      if (mdialog != null && mdialog.isShowing()) {
         mdialog.dismiss();
      }
      // An exception leaves result null, and a null result or a status code other than 200
      // produces the generic retry message instead of a result.
      if (result != null && result.getStatusCode() == 200) {
         resultCallBack.onResultListener(result);
      } else {
         resultCallBack.onErrorListener("Please try again...");
      }
   }
}
