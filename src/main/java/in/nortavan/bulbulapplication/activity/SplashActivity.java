package in.nortavan.bulbulapplication.activity;

import android.content.Intent;
import android.os.Bundle;

import in.nortavan.bulbulapplication.BulBulApplication;
import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.asynctask.GetCategoryAsyncTask;
import in.nortavan.bulbulapplication.bean.CategoryResponse;
import in.nortavan.bulbulapplication.interfaces.ResultCallBack;
import in.nortavan.bulbulapplication.utils.MyDialog;
import in.nortavan.bulbulapplication.utils.Utils;
import in.nortavan.utils.NortavanUtils;

/**
 * Loads the categories, then opens the age choice on the first run and the code login after it.
 * Without network or on an error it stays until BaseActivity's "REFRESH_SCREEN" receiver asks
 * again.
 */
public class SplashActivity extends BaseActivity implements ResultCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeCategoryRequest();
    }

    public void makeCategoryRequest() {
        if (Utils.isNetworkAvailable(this)) {
            new GetCategoryAsyncTask(this, this, false).execute();
        } else {
            MyDialog.makeToast(this, getResources().getString(R.string.no_network));
        }
    }

    @Override
    public void onResultListener(Object result) {
        // A second answer, after a refresh, must not open the next screen twice.
        if (isFinishing()) {
            return;
        }
        BulBulApplication.getInstance().setCategoryList(((CategoryResponse) result).getResult());
        if (NortavanUtils.getInstance().getFromSharedPreference(this, "AGE") == null) {
            startActivity(new Intent(this, SelectAgeActivity.class));
        } else {
            startActivity(new Intent(this, RandomLoginActivity.class));
        }
        finish();
    }

    @Override
    public void onResultListener(Object result, int requestType) {
    }

    @Override
    public void onErrorListener(Object error) {
        MyDialog.makeToast(this, error.toString());
    }
}
