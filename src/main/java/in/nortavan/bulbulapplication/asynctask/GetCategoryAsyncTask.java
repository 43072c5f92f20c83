/*
 * Fetches the TV category list from the server's categories endpoint on a background thread and
 * reports it to a ResultCallBack on the UI thread. onPreExecute can show a progress dialog, and
 * doInBackground performs the GET through the RestTemplate from NortavanRestTemplate.
 * onPostExecute dismisses the dialog, then calls either onResultListener with the response or
 * onErrorListener with a retry message.
 */
package in.nortavan.bulbulapplication.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.bulbulapplication.bean.CategoryResponse;
import in.nortavan.bulbulapplication.interfaces.ResultCallBack;
import in.nortavan.bulbulapplication.utils.MyDialog;
import in.nortavan.rest.NortavanRestTemplate;
import in.nortavan.utils.Api;

import org.springframework.web.client.RestTemplate;

public class GetCategoryAsyncTask extends AsyncTask<Void, Void, CategoryResponse> {
   private Context context;
   private ResultCallBack resultCallBack;
   private ProgressDialog mdialog;
   private boolean showProgress;

   public GetCategoryAsyncTask(Context context, ResultCallBack resultCallBack, boolean showProgress) {
      this.context = context;
      this.resultCallBack = resultCallBack;
      this.showProgress = showProgress;
   }

   @Override
   protected void onPreExecute() {
      if (showProgress) {
         mdialog = MyDialog.showProgress(context);
      }
   }

   @Override
   protected CategoryResponse doInBackground(Void... params) {
      CategoryResponse response = null;
      try {
         RestTemplate template = NortavanRestTemplate.getInstance(null, null).getRestTemplate(context);
         // Any exception, whether from the network or from parsing, is printed and leaves response
         // null, which onPostExecute treats as an error.
         response = template.getForObject(Api.getBaseUrl() + "/api/v1/categories/list/Tv/0/100", CategoryResponse.class);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return response;
   }

   @Override
   protected void onPostExecute(CategoryResponse response) {
      if (mdialog != null && mdialog.isShowing()) {
         mdialog.dismiss();
      }

      // Success needs both a parsed response and an error code of 200 in its body; a null response
      // or any other code ends in the same generic message.
      if (response != null && response.getErrorCode() == 200) {
         resultCallBack.onResultListener(response);
      } else {
         resultCallBack.onErrorListener("Please try again...");
      }
   }

}
