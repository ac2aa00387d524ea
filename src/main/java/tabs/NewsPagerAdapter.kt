/*
 * Supplies the news tab's ViewPager2 with a new fragment for each page position, numbered by the
 * companion's constants.
 */
package tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.cse.news.NewsCseFragment
import jaltebex.scroll.NewsHeadlinesFragment
import ui.news.bimplimarketing.BimpliMarketingFragment

/** The news tab's pages, in the order of its tab titles: headlines, marketing, works-council offers. */
class NewsPagerAdapter(fragment: Fragment, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 3

    /**
     * Every position other than 0 and 1, CSE's 2 included, falls to NewsCseFragment, so a fourth
     * page needs both a new branch and a higher count.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        HEADLINES -> NewsHeadlinesFragment()
        MARKETING -> BimpliMarketingFragment()
        else -> NewsCseFragment()
    }

    companion object {
        const val HEADLINES = 0
        const val MARKETING = 1
        const val CSE = 2
    }
}
