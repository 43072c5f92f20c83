/*
 * Lets the user pick one of three age levels, stored in the "AGE" shared preference as "0", "1" or
 * "2", and marks the current choice by showing only its image view. On open it reads the stored
 * value and marks that row. A tap on a row saves the new value, moves the mark and finishes with
 * RESULT_OK so the calling screen can react.
 */
package in.nortavan.bulbulapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.nortavan.bulbulapplication.R;
import in.nortavan.utils.NortavanUtils;

public class AgeLevelActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout allKindsRL, upToThreeRL, upToSevenRL;
    private TextView headerTextView;
    private ImageView allKindImageView, upToThreeImageView, upToSevenImageView;
    private String ageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_level);
        setHeader("Home Screen Age Level");
        allKindsRL = (RelativeLayout) findViewById(R.id.allKindsRL);
        upToThreeRL = (RelativeLayout) findViewById(R.id.upToThreeRL);
        upToSevenRL = (RelativeLayout) findViewById(R.id.upToSevenRL);

        allKindImageView = (ImageView) findViewById(R.id.allKindImageView);
        upToThreeImageView = (ImageView) findViewById(R.id.upToThreeImageView);
        upToSevenImageView = (ImageView) findViewById(R.id.upToSevenImageView);

        allKindsRL.setOnClickListener(this);
        upToThreeRL.setOnClickListener(this);
        upToSevenRL.setOnClickListener(this);

        // A null or unrecognised value matches none of the branches below, so the image views keep
        // whatever visibility the layout gives them.
        ageType = NortavanUtils.getInstance().getFromSharedPreference(this, "AGE");

        if (ageType != null && ageType.equalsIgnoreCase("0")) {
            refreshLayout(R.id.upToThreeImageView);
        } else if (ageType != null && ageType.equalsIgnoreCase("1")) {
            refreshLayout(R.id.upToSevenImageView);
        } else if (ageType != null && ageType.equalsIgnoreCase("2")) {
            refreshLayout(R.id.allKindImageView);
        }


    }

    /**
     * imageViewId must be the id of one of the three image views. All are hidden first so only
     * that one shows.
     */
    private void refreshLayout(int imageViewId) {
        upToThreeImageView.setVisibility(View.GONE);
        upToSevenImageView.setVisibility(View.GONE);
        allKindImageView.setVisibility(View.GONE);
        findViewById(imageViewId).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The base class handles only the header back area, so for the three rows this call does
        // nothing and the switch below decides.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.allKindsRL:
                // The stored codes are "2" for all kinds, "0" for up to three and "1" for up to
                // seven, matching the checks in onCreate.
                NortavanUtils.getInstance().saveToSharedPreference(this, "AGE", "2");
                refreshLayout(R.id.allKindImageView);
                goToHome();
                break;
            case R.id.upToThreeRL:
                NortavanUtils.getInstance().saveToSharedPreference(this, "AGE", "0");
                refreshLayout(R.id.upToThreeImageView);
                goToHome();
                break;
            case R.id.upToSevenRL:
                NortavanUtils.getInstance().saveToSharedPreference(this, "AGE", "1");
                refreshLayout(R.id.upToSevenImageView);
                goToHome();
                break;
        }
    }

    private void goToHome() {
        // RESULT_OK is set before finish so it reaches an activity that started this one for a
        // result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // This goes to BaseActivity.onBackPressed, which also sets RESULT_OK before finishing, so
        // backing out gives the caller the same result code as choosing a row.
        super.onBackPressed();
    }
}
