/*
 * Supplies pages to a pager through FragmentPagerAdapter. The titles list sets both the page count
 * and the labels, and each page is a SportCounterFragment built by newInstance from its position.
 */
package adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melmevio.lesiter.fragment.SportCounterFragment;

import java.util.List;

public class TitledFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private int tabCount;

    public TitledFragmentAdapter(FragmentManager fragmentManager, List<String> titles, int tabCount) {
        super(fragmentManager);
        this.titles = titles;
        this.tabCount = tabCount;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the list throws inside get, is caught, and gives an empty title; with
        // no list, the superclass title is used.
        if (titles != null) {
            try {
                return titles.get(position);
            } catch (Exception unused) {
            }
            return "";
        }
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int pos) {
        // The base adapter calls this only when the FragmentManager holds no fragment for the
        // position yet, so pages are not rebuilt on every swipe.
        return SportCounterFragment.newInstance(pos);
    }
}
