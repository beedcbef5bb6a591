/*
 * Shows five fixed baud rates in a selectable list, reusing the serial port selection layout and
 * title view. The caller receives the tapped rate as text through the callback given to
 * setOnClickListener.
 */
package com.elrerio.vending.fieldtest.serial

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrerio.vending.fieldtest.base.BaseDialog
import com.elrerio.vending.fieldtest.databinding.DialogSerialPortSelectBinding
import com.elrerio.vending.fieldtest.serial.adapter.SerialAdapter

class SerialPortBaudRateDialog(context: Context) : BaseDialog<DialogSerialPortSelectBinding>(context) {

    private val serialAdapter = SerialAdapter()

    /**
     * Rates are stored as strings because the adapter holds and reports plain text, so the
     * receiver must parse the value it gets.
     */
    private val baudRateList = arrayListOf(
        "4800",
        "9600",
        "19200",
        "38400",
        "115200"
    )
    override fun getViewBinding(): DialogSerialPortSelectBinding {
        return DialogSerialPortSelectBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // Clearing first keeps the list at exactly these five entries even if initView runs more
        // than once.
        serialAdapter.serialList.clear()
        serialAdapter.serialList.addAll(baudRateList)
        binding.serialList.adapter = serialAdapter
        binding.serialList.layoutManager = LinearLayoutManager(context)

        binding.title.text = "波特率选择"

    }

    fun setOnClickListener(callback: SerialAdapter.SerialOnClick) {
        serialAdapter.serialCallBack = callback
    }
}
