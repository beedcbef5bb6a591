/*
 * Lists the serial device paths reported by SerialPortFinder so the user can pick one.
 * setOnClickListener passes the caller's callback to the adapter, which reports the tapped path as
 * a string.
 */
package com.elrerio.vending.fieldtest.serial

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrerio.vending.fieldtest.base.BaseDialog
import com.elrerio.vending.fieldtest.databinding.DialogSerialPortSelectBinding
import com.elrerio.vending.fieldtest.serial.adapter.SerialAdapter

class SerialPortDialog(context: Context) : BaseDialog<DialogSerialPortSelectBinding>(context) {

    val serialAdapter = SerialAdapter()

    override fun getViewBinding(): DialogSerialPortSelectBinding {
      return DialogSerialPortSelectBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // The device list is read again on each initView call, so it shows the devices present at
        // that moment. An empty result gives an empty list.
        val serialList = SerialPortFinder().getAllDevicesPath()
        serialAdapter.serialList.clear()
        serialAdapter.serialList.addAll(serialList)
        binding.serialList.adapter = serialAdapter
        binding.serialList.layoutManager = LinearLayoutManager(context)
    }

    fun setOnClickListener(callback: SerialAdapter.SerialOnClick){
        serialAdapter.serialCallBack = callback
    }

}
