/*
 * Holds the views of activity_main in final fields, and stores four of them a second time under
 * other names, so code using either name reaches the same view object. The constructor only
 * assigns; it does no lookups.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** The views of layout activity_main that MainActivity and its listeners use. */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final RelativeLayout adBreakLayout;
    public final SearchView folderSearch;
    public final Toolbar folderToolbar;
    public final ProgressBar progressBar;
    public final ImageView searchBackBtn;
    public final RelativeLayout searchContainer;
    public final SmartTabLayout tabLayout;
    public final TextView tvAdBreak;
    public final ViewPager viewpager;
    // The same views under the names some listeners read them by.
    public final RelativeLayout container;
    public final RelativeLayout searchLayout;
    public final Toolbar toolbar;
    public final SearchView searchView;

    /**
     * No argument is checked for null, and the final fields cannot be repointed, so a new set of
     * views needs a new binding.
     */
    public ActivityMainBinding(ConstraintLayout root, RelativeLayout adBreakLayout, SearchView folderSearch,
            Toolbar folderToolbar, ProgressBar progressBar, ImageView searchBackBtn, RelativeLayout searchContainer,
            SmartTabLayout tabLayout, TextView tvAdBreak, ViewPager viewpager) {
        this.root = root;
        this.adBreakLayout = adBreakLayout;
        this.folderSearch = folderSearch;
        this.folderToolbar = folderToolbar;
        this.progressBar = progressBar;
        this.searchBackBtn = searchBackBtn;
        this.searchContainer = searchContainer;
        this.tabLayout = tabLayout;
        this.tvAdBreak = tvAdBreak;
        this.viewpager = viewpager;
        // Each alias is assigned from the same argument as its id-named field: container from
        // adBreakLayout, searchLayout from searchContainer, toolbar from folderToolbar, searchView
        // from folderSearch. Changing one argument therefore changes both fields of its pair.
        this.container = adBreakLayout;
        this.searchLayout = searchContainer;
        this.toolbar = folderToolbar;
        this.searchView = folderSearch;
    }
}
