/*
 * Base activity for screens built on a view binding. onCreate gets the binding from the subclass,
 * makes its root the content view, then calls initView and initData in that order. The remaining
 * methods manage fragments by tag through the support fragment manager, and each commits its own
 * transaction. Fragments added by the add and replace helpers are recorded in a list, so
 * hideFragment can later hide them together.
 */
package com.elrerio.vending.fieldtest.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.io.Serializable

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), Serializable {

    lateinit var binding: VB
    /**
     * Holds fragments added through showFragment, replaceFragment or reloadFragment. Both
     * removeFragment overloads drop entries from it, and hideFragment walks it.
     */
    private val fragmentList = ArrayList<Fragment>()
    var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set before setContentView and the init hooks, which may read binding; reading it
        // earlier throws UninitializedPropertyAccessException.
        binding = getViewBinding()

        setContentView(binding.root)

        initView()
        initData()
    }

    /**
     * There is no super call, so the back key neither finishes the activity nor pops the fragment
     * back stack.
     */
    override fun onBackPressed() {// 禁止掉带参的控制结束返回的逻辑
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    abstract fun getViewBinding(): VB

    abstract fun initView()

    abstract fun initData()

    fun showFragment(fragment: Fragment, id: Int, tag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val tempFragment = fragmentManager.findFragmentByTag(tag)
        // A new fragment is added only when it is not visible and nothing holds the tag. Otherwise
        // the tagged fragment, if there is one, is shown, for example one hidden by hideFragment.
        if (!fragment.isVisible && tempFragment == null) {
            fragmentTransaction.add(id, fragment, tag).commit()
            fragmentList.add(fragment)
        } else {
            if (tempFragment != null) {
                fragmentTransaction.show(tempFragment).commit()
            }
            Log.i(TAG, "Fragment " + tag + "  is showing")
        }
    }

    fun replaceFragment(fragment: Fragment, id: Int, tag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(id, fragment, tag).commit()
        fragmentList.add(fragment)
    }

    fun reloadFragment(fragment: Fragment, id: Int, tag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val tempFragment = fragmentManager.findFragmentByTag(tag)
        if (!fragment.isVisible && tempFragment == null) {
            fragmentTransaction.add(id, fragment, tag).commit()
            fragmentList.add(fragment)
        } else {
            // The removal and the re-add are two separate commits, so the tag is briefly empty and
            // the new instance gets a fresh view.
            if (tempFragment != null) {
                //先删掉当前fragment  再添加  实现刷新fragment的目的
                removeFragment(tempFragment)
                fragmentTransaction.add(id, fragment, tag).commit()
                fragmentList.add(fragment)
            }
        }
    }

    fun removeFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().remove(fragment).commit()
        //从集合中删除
        fragmentList.remove(fragment)
    }

    fun removeFragment(tag: String) {
        val fragmentManager = supportFragmentManager
        val tempFragment = fragmentManager.findFragmentByTag(tag)
        // Only a visible fragment is removed; a hidden one stays in place and only the log line is
        // written.
        if (tempFragment != null && tempFragment.isVisible) {
            //从集合中删除
            fragmentList.remove(tempFragment)
            // commitAllowingStateLoss lets the removal go ahead even after the activity's state
            // has been saved, where commit would throw.
            fragmentManager.beginTransaction().remove(tempFragment).commitAllowingStateLoss()
        } else {
            Log.i(TAG, "Fragment " + tag + "  is not add")
        }
    }

    fun showDialogFragment(mDialogFragment: DialogFragment, tag: String): Fragment? {
        var fragment: Fragment? = null
        val fragmentManager = supportFragmentManager
        val tempFragment = fragmentManager.findFragmentByTag(tag)
        // Returns null when it shows the dialog itself. It returns the existing fragment when the
        // tag is already taken, and null again if the dialog is visible but nothing holds the tag.
        if (!mDialogFragment.isVisible && tempFragment == null) {
            mDialogFragment.show(fragmentManager, tag)
        } else {
            fragment = tempFragment
            Log.i(TAG, "DialogFragment " + tag + "  is showing")
        }
        return fragment
    }

    /**
     * 隐藏所有子fragment
     */
    fun hideFragment() {
        // Each fragment gets its own transaction, and entries stay in the list, so showFragment
        // can bring them back by tag.
        for (fragment in fragmentList) {
            supportFragmentManager.beginTransaction().hide(fragment).commit()
        }
    }

    fun showFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val findFragment = fragmentManager.findFragmentByTag(tag)
        // Adds the fragment without a container id, so it is not placed in any layout container.
        if (!fragment.isVisible && !fragment.isAdded && findFragment == null) {
            fragmentTransaction.add(fragment, tag)
            fragmentTransaction.commit()
        } else {
            Log.i(TAG, "childFragment " + tag + "  is showing")
        }
    }

    companion object {
        private const val TAG = "BaseActivity"
    }
}
