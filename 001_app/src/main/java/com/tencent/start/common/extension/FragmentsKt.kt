/*
 * Helpers that change which fragments an activity's support FragmentManager shows, each building
 * one transaction and committing it once; the switch variants show the target and hide the rest,
 * and return false without touching the manager when the target is missing.
 */
package com.tencent.start.common.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import e.l.a.j_2

/**
 * 往这个FragmentActivity中添加Fragment
 */
fun FragmentActivity.addFragments(containerId: Int, vararg fragment: Fragment) {
    // All fragments go into one transaction, so a single commit adds them together.
    supportFragmentManager.beginTransaction().apply {
        fragment.forEach {
            add(containerId, it)
        }
    }.commit()
}

/**
 * 用一个新的Fragment替代旧的Fragment
 */
fun FragmentActivity.replaceFragment(containerViewId: Int, to: Fragment) {
    supportFragmentManager.beginTransaction()
            .replace(containerViewId, to)
            .commit()
}

/**
 * 切换到某一个Fragment，并隐藏fragments中的其他Fragment
 * to 不在 fragments 中时返回 false.
 * <p>
 * 这个方法只是切换 Fragment 而已, Fragment 的生命周期依然是存在的.
 *
 */
fun FragmentActivity.switchFragment(fragments: Array<Fragment>, to: Fragment): Boolean {
    if (!fragments.contains(to)) {
        j_2.e("Fragment $to not in $fragments")
        return false
    }
    supportFragmentManager.beginTransaction().run {
        show(to)
        fragments.filter { it != to }.forEach {
            hide(it)
        }
        commit()
    }
    return true
}


/**
 * 根据tag切换到对应的Fragment，并隐藏其他Fragment
 */
fun FragmentActivity.switchFragment(fragmentTag: String): Boolean {
    val fragments = supportFragmentManager.fragments
    val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
    if (fragment == null) {
        j_2.e("Fragment $fragmentTag not found in $fragments")
        return false
    }
    supportFragmentManager.beginTransaction().run {
        show(fragment)
        // Hides every fragment this manager holds at top level, not only the ones the caller
        // switches between.
        fragments.filter { it != fragment }.forEach {
            hide(it)
        }
        // Unlike the array version, this commit does not throw once the activity state is saved,
        // but the change can be lost on restore.
        commitAllowingStateLoss()
    }
    return true
}
