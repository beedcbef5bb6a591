/*
 * AlertDialog base using the translucent_dialog theme. On creation it takes the view binding from
 * the subclass, sets its root as content, and runs initView then initData.
 */
package com.elrerio.vending.fieldtest.base

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.elrerio.vending.fieldtest.R

abstract class BaseDialog<VB : ViewBinding>(context: Context) : AlertDialog(context, R.style.translucent_dialog) {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = getViewBinding()

        setContentView(binding.root)

        initView()
        initData()

        // This runs after the init hooks, so it overrides any cancelable setting they make, and
        // back presses and outside touches won't dismiss the dialog.
        setCancelable(false)
    }



    abstract fun getViewBinding(): VB

    abstract fun initView()

    abstract fun initData()


}
