/*
 * Hands the pager its fragments in the order they were added, one per tab.
 */
package in.nortavan.bulbulapplication.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of HomeActivity's tabs. The tabs show icons only, so pages have no title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * getCount returns this fixed number, not the list size, so addFragment must have been called
     * that many times before the pager asks for a page, or getItem throws
     * IndexOutOfBoundsException.
     */
    private final int numberOfTabs;

    public ViewPagerAdapter(FragmentManager manager, int numberOfTabs) {
        super(manager);
        this.numberOfTabs = numberOfTabs;
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
