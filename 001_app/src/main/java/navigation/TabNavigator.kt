package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tencent.start.R
import com.tencent.start.pc.ui.ObnoDexHomeFragmentV2
import com.tencent.start.pc.ui.ObnoDexMineFragment
import com.tencent.start.pc.view.HomeTabLayout

/**
 * The cloud-PC main screen's tabs: the tab bar's two tabs (home, mine) and the fragment each shows
 * in the screen's tab content.
 */
class TabNavigator {
    private var current = -1

    /** The tab bar gets its tabs; fragments are not restored by the framework (the screen drops their state). */
    @Suppress("UNUSED_PARAMETER")
    fun restore(activity: FragmentActivity, savedInstanceState: Bundle?, tabLayout: HomeTabLayout?) {
        tabLayout?.setTabs(
            arrayOf(0, 1),
            arrayOf(R.string.main_tab_home, R.string.main_tab_mine),
            arrayOf(R.drawable.main_tab_home, R.drawable.main_tab_mine),
            arrayOf("", "")
        )
    }

    /** Shows the fragment of the tab at [position], made once and kept hidden while another tab shows. */
    fun switchTab(activity: FragmentActivity, position: Int, source: Int) {
        if (position == current) return
        current = position
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.forEach { transaction.hide(it) }
        val tag = "cloud_pc_tab_$position"
        val fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            val created: Fragment = if (position == 0) ObnoDexHomeFragmentV2() else ObnoDexMineFragment()
            created.arguments = Bundle().apply { putInt("source", source) }
            transaction.add(R.id.tab_content, created, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
    }
}
