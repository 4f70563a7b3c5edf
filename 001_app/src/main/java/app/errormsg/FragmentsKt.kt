/*
 * Extension functions on a fragment-hosting activity that add, replace or switch the visible
 * fragment. Each builds one transaction on the support fragment manager and commits it. The two
 * show functions return false without touching the manager when the target is absent.
 */
package app.errormsg

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util2.Logger2

fun FragmentActivity.addFragments(containerId: Int, vararg fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    // Fragments are added in argument order to the same container, all in one transaction.
    for (item in fragment) {
        transaction.add(containerId, item)
    }
    transaction.commit()
}

fun FragmentActivity.replaceFragment(containerId: Int, to: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(containerId, to)
    transaction.commit()
}

fun FragmentActivity.showFragmentByTag(fragmentTag: String): Boolean {
    val fragments = supportFragmentManager.fragments
    val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
    if (fragment == null) {
        Logger2.warn("Fragment $fragmentTag not found in $fragments")
        return false
    }

    val transaction = supportFragmentManager.beginTransaction()
    transaction.show(fragment)
    // Hides every fragment the manager holds except the target, not only those in the same
    // container.
    for (fragment2 in fragments) {
        if (fragment2 == fragment) continue
        transaction.hide(fragment2)
    }
    // Unlike the other helpers, this commit does not throw if the activity's state has already
    // been saved.
    transaction.commitAllowingStateLoss()
    return true
}

fun FragmentActivity.showFragmentInArray(fragments: Array<Fragment>, to: Fragment): Boolean {
    if (!fragments.contains(to)) {
        Logger2.warn("Fragment $to not in $fragments")
        return false
    }
    val transaction = supportFragmentManager.beginTransaction()
    transaction.show(to)
    for (fragment in fragments) {
        if (fragment == to) continue
        transaction.hide(fragment)
    }
    transaction.commit()
    return true
}
