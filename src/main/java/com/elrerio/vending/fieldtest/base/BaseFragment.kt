/*
 * Base fragment that inflates its view binding in onCreateView and calls initView then initData
 * once the view exists. It also has tag-keyed helpers that add, replace or remove nested fragments
 * on the child fragment manager.
 */
package com.elrerio.vending.fieldtest.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    /**
     * Reads and writes the fragment's arguments directly, so a value set here is restored with the
     * arguments when the fragment is recreated.
     */
    var bundle: Bundle?
        get() = arguments
        set(bundle) {
            arguments = bundle
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Rebuilt on every onCreateView, so after the view is destroyed and recreated, binding
        // points at the new views.
        binding = getViewBinding(inflater,container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hooks run after the view is attached, so they can use binding and
        // viewLifecycleOwner.
        initView()
        initData()
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()


    companion object {
        const val TAG = "BaseFragment"
    }

    fun showFragment(fragment: Fragment, id: Int, tag: String) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val tempFragment = fragmentManager.findFragmentByTag(tag)
        // Unlike the activity version, this uses replace, so any child in container id is removed.
        // An existing fragment under the tag is left as it is, not shown.
        if (!fragment.isVisible && tempFragment == null) {
            fragmentTransaction.replace(id, fragment, tag).commit()
        } else {
            Log.i(TAG, "Fragment " + tag + "  is showing")
        }
    }


    fun removeFragment(tag: String) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val tempFragment = fragmentManager.findFragmentByTag(tag)
        if (tempFragment != null) {
            // Removes the fragment whether or not it is visible, unlike the activity's
            // removeFragment(tag), and uses plain commit, which throws if state is already saved.
            fragmentTransaction.remove(tempFragment).commit()
        } else {
            Log.i(TAG, "Fragment " + tag + "  not found")
        }
    }


    fun showFragment(fragment: Fragment, tag: String) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val findFragment = fragmentManager.findFragmentByTag(tag)
        // Added without a container, so nothing is placed in the layout. All three checks must
        // pass, or only the log line is written.
        if (!fragment.isVisible && !fragment.isAdded && findFragment == null) {
            fragmentTransaction.add(fragment, tag)
            fragmentTransaction.commit()
        } else {
            Log.i(TAG, "childFragment " + tag + "  is showing")
        }
    }
}
