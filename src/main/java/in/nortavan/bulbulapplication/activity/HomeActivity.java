/*
 * Shows three swipeable pages (favourites, recommended, learning) with a tab strip whose icon for
 * the selected page switches to a focused version, and a header text that follows the page.
 * onCreate first starts SettingsActivity when the launching intent carries GO_TO_SETTINGS as true,
 * then builds the pager and tabs. Tab taps move the pager, and page changes reset every icon,
 * highlight the selected one and update the header. A tap on the lock area opens GrownUpActivity.
 * Back opens an exit dialog instead of leaving, and leaving happens only through onEventListener
 * with the yes id.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.adapters.ViewPagerAdapter;
import in.nortavan.bulbulapplication.fragments.FavouriteFragment;
import in.nortavan.bulbulapplication.fragments.LearningFragment;
import in.nortavan.bulbulapplication.fragments.RecommendedFragment;
import in.nortavan.bulbulapplication.interfaces.OnEventListener;
import in.nortavan.bulbulapplication.utils.MyDialog;
import in.nortavan.utils.NortavanUtils;

@SuppressWarnings("ResourceType")
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, OnEventListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    private ViewPager viewPager;
    private LinearLayout lockLL;
    private TabLayout tabLayout;
    private ViewPagerAdapter adapter;
    /**
     * Both icon arrays are indexed by tab position, so their order must match the fragment order
     * in setupViewPager. tabIcons.length also sets the adapter count and the offscreen page limit.
     */
    private int[] tabIcons = {R.drawable.favourite, R.drawable.recomonded, R.drawable.learning};
    private int[] tabIconsFocus = {R.drawable.favourite_f, R.drawable.recomonded_f, R.drawable.learning_f};
    private boolean homePageLaunch;
    private TextView headerText;
    private boolean goToSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        goToSettings = getIntent().getBooleanExtra("GO_TO_SETTINGS", false);
        if (goToSettings) {
            Intent intent = new Intent(HomeActivity.this, SettingsActivity.class);
            startActivity(intent);
        }

        // Boolean.parseBoolean gives true only for "true" in any letter case, and false for null
        // or any other stored text.
        homePageLaunch = Boolean.parseBoolean(NortavanUtils.getInstance().getFromSharedPreference(this, "HOME_PAGE_FIRST_LAUNCH"));
        headerText = (TextView) findViewById(R.id.headerText);
        lockLL = (LinearLayout) findViewById(R.id.lockLL);
        lockLL.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With a limit of 3 and only three pages, every fragment stays created while the user
        // swipes, so none is rebuilt on a page change.
        viewPager.setOffscreenPageLimit(tabIcons.length);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates the tabs from the adapter, so setupTabIcons must come after
        // it; before it, getTabAt has no tab to return.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
        // onPageSelected does not fire for the page shown at start, so tab 0 is given its focused
        // icon here by hand.
        tabLayout.getTabAt(0).setIcon(tabIconsFocus[0]);
    }

    /**
     * Puts the unfocused icon on every tab; onPageSelected then sets the focused icon on exactly
     * one.
     */
    private void setupTabIcons() {
        if (tabIcons.length > 0) {
            for (int i = 0; i < tabIcons.length; i++) {
                tabLayout.getTabAt(i).setIcon(tabIcons[i]);
            }
        }
    }

    /**
     * The order of addFragment calls fixes positions 0 to 2, which the icon arrays and
     * setHeaderText rely on.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), tabIcons.length);
        adapter.addFragment(new FavouriteFragment(), "ONE");
        adapter.addFragment(new RecommendedFragment(), "TWO");
        adapter.addFragment(new LearningFragment(), "THREE");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lockLL:
                Intent intent = new Intent(HomeActivity.this, GrownUpActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onEventListener(int type) {
        switch (type) {
            case R.id.yesLL:
                // super.onBackPressed skips this class's override, which would only reopen the
                // dialog, so the default Back handling runs and closes the activity.
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onEventListener(int type, Object object) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setupTabIcons();
        // Example: swiping to position 1 resets all three icons, puts recomonded_f on tab 1 and
        // sets the header to "Recommended".
        tabLayout.getTabAt(position).setIcon(tabIconsFocus[position]);
        setHeaderText(position);
    }

    private void setHeaderText(int position) {
        // A position outside 0 to 2 leaves the header text unchanged.
        switch (position) {
            case 0:
                headerText.setText("Favourites");
                break;
            case 1:
                headerText.setText("Recommended");
                break;
            case 2:
                headerText.setText("Learning");
                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // The activity is passed both as context and as the listener, so the dialog's answer comes
        // back through onEventListener.
        MyDialog.ExitDialog(this, this, "Are you sure do you want to exit?");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager here makes it call onPageSelected, which updates the icons and header;
        // the tab callbacks themselves do no drawing.
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
