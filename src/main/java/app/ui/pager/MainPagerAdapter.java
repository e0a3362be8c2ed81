/*
 * Serves the BaseFragment list passed in as ViewPager pages: getCount is the list's size and
 * getItem returns the fragment at that index.
 */
package app.ui.pager;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prinorio.lb_common.base.BaseFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {


    public List<BaseFragment> pages;


    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list makes get throw IndexOutOfBoundsException.
        return pages.get(position);
    }
}
