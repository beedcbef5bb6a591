/*
 * Runs a serial-port test screen. The operator picks a port and baud rate, opens or closes the
 * port through SolneTraSerialCenter, then chooses one of eight listed items plus ice, cup and
 * sugar options. Those choices go out through ChannelUtil as four command/value pairs. Results of
 * opening and closing are emitted on isOpenSerialSuccessFlow, whose collector switches the
 * buttons. Status and serial text from two other flows are appended to a scrolling message view. A
 * "SUCCESS" status re-enables making and starts receiving through ChannelUtil.
 */
package com.elrerio.vending.fieldtest.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.elrerio.vending.fieldtest.adapter.SolneTraClassAdapter
import com.elrerio.vending.fieldtest.base.BaseFragment
import com.elrerio.vending.fieldtest.bean.MikeBean
import com.elrerio.vending.fieldtest.bean.channel.SolneTraSerialBean
import com.elrerio.vending.fieldtest.bean.channel.SendChannel
import com.elrerio.vending.fieldtest.center.SolneTraSerialCenter
import com.elrerio.vending.fieldtest.databinding.FragmentSolneTraBinding
import com.elrerio.vending.fieldtest.serial.SerialPortBaudRateDialog
import com.elrerio.vending.fieldtest.serial.SerialPortDialog
import com.elrerio.vending.fieldtest.serial.adapter.SerialAdapter
import com.elrerio.vending.fieldtest.util.ChannelUtil
import com.elrerio.vending.fieldtest.util.FragmentFlowUtil
import com.elrerio.vending.fieldtest.util.SerialFlowUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SolneTraFragment : BaseFragment<FragmentSolneTraBinding>() {

    companion object {
        const val TAG = "SolneTraFragment"
    }

    /**
     * Without replay or buffer, a value emitted while no collector is active is dropped. True
     * means the port opened; false means it is closed or failed to open.
     */
    val isOpenSerialSuccessFlow = MutableSharedFlow<Boolean>()
    /**
     * Holds the item list set in initData; its getType() supplies the number sent with the V10
     * command.
     */
    private val mikeAdapter = SolneTraClassAdapter()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSolneTraBinding = FragmentSolneTraBinding.inflate(inflater, container, false)

    override fun initView() {

        // Starts the collector before the initial false below is emitted, since an emit with no
        // subscriber is lost.
        initButtonState()

        // The starting false enables port selection and opening, and disables closing and making.
        CoroutineScope(Dispatchers.IO).launch {
            isOpenSerialSuccessFlow.emit(false)
        }

        binding.titleLayout.changeSerial.setOnClickListener {
            val dialog = SerialPortDialog(requireContext())
            dialog.setOnClickListener(object : SerialAdapter.SerialOnClick {
                override fun getSerialName(name: String) {
                    binding.titleLayout.serialValue.text = name
                    dialog.dismiss()
                }
            })
            dialog.show()
        }

        binding.titleLayout.openSerial.setOnClickListener {
            // The chosen port name is wrapped in a one-element list. The baud label must hold only
            // digits, or toInt throws NumberFormatException. The callback's Boolean result is
            // logged, then emitted so the buttons follow it.
            SolneTraSerialCenter.init(requireContext(), arrayListOf(binding.titleLayout.serialValue.text.toString()), binding.titleLayout.baudRateValue.text.toString().toInt()) {
                dealMessage("打开串口结果" + it)
                CoroutineScope(Dispatchers.IO).launch {
                    isOpenSerialSuccessFlow.emit(it)
                }
            }
        }

        binding.titleLayout.closeSerial.setOnClickListener {
            // Emitting false after stopping puts the buttons back into the port-selection state.
            SolneTraSerialCenter.stopSerial(requireContext())
            CoroutineScope(Dispatchers.IO).launch {
                isOpenSerialSuccessFlow.emit(false)
            }
            dealMessage("关闭串口")
        }

        binding.titleLayout.changeBaudRate.setOnClickListener {
            val dialog = SerialPortBaudRateDialog(requireContext())
            dialog.setOnClickListener(object : SerialAdapter.SerialOnClick {
                override fun getSerialName(name: String) {
                    binding.titleLayout.baudRateValue.text = name
                    dialog.dismiss()
                }
            })
            dialog.show()
        }

        // Resets the log to its header text; returning false leaves the long click unconsumed.
        binding.message.setOnLongClickListener {
            binding.message.text = "串口信息接口"
            false
        }

        binding.publicTitleLayout.back.setOnClickListener {
            // The port is stopped before the index screen is requested through FragmentFlowUtil.
            SolneTraSerialCenter.stopSerial(requireContext())
            CoroutineScope(Dispatchers.IO).launch {
                FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.IndexFragmentState())
            }
        }
    }

    override fun initData() {

        // Eight entries in a four-column grid fill two rows.
        val mikeList: ArrayList<MikeBean> = arrayListOf()
        mikeList.add(MikeBean("奶茶#1"))
        mikeList.add(MikeBean("奶茶#2"))
        mikeList.add(MikeBean("奶茶#3"))
        mikeList.add(MikeBean("奶茶#4"))
        mikeList.add(MikeBean("奶茶#5"))
        mikeList.add(MikeBean("奶茶#6"))
        mikeList.add(MikeBean("奶茶#7"))
        mikeList.add(MikeBean("奶茶#8"))

        mikeAdapter.mikeList = mikeList
        binding.mikeTeaList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.mikeTeaList.adapter = mikeAdapter

        binding.startMake.setOnClickListener {
            // Stays disabled until serialFlowState reports "SUCCESS", so a second order can't be
            // sent while one is pending.
            binding.startMake.isEnabled = false

            val mike = mikeAdapter.getType()

            // Each radio group maps its three buttons, in layout order, to 1, 2 and 3. No checked
            // button (id -1) falls to 1. Example: normal ice, small cup and no sugar give V1=#2,
            // V2=#3 and V3=#3.
            val ice = when (binding.flavorGroup1.checkedRadioButtonId) {
                binding.moreIce.id -> 1
                binding.normalIce.id -> 2
                binding.lessIce.id -> 3
                else -> 1
            }

            val glasses = when (binding.flavorGroup2.checkedRadioButtonId) {
                binding.big.id -> 1
                binding.normal.id -> 2
                binding.small.id -> 3
                else -> 1
            }

            val sugar = when (binding.flavorGroup3.checkedRadioButtonId) {
                binding.moreSugar.id -> 1
                binding.lessSugar.id -> 2
                binding.noSugar.id -> 3
                else -> 1
            }

            // Four beans are queued in the order V10, V1, V2, V3, each value prefixed with "#".
            val sendChannel = SendChannel()

            val list = sendChannel.solneTraSerialList

            list.add(SolneTraSerialBean().apply {
                command = "V10"
                value = "#${mike}"
            })
            list.add(SolneTraSerialBean().apply {
                command = "V1"
                value = "#${ice}"
            })
            list.add(SolneTraSerialBean().apply {
                command = "V2"
                value = "#${glasses}"
            })
            list.add(SolneTraSerialBean().apply {
                command = "V3"
                value = "#${sugar}"
            })
            ChannelUtil.sendChannel(sendChannel)
        }

        // Collected on IO with UI changes moved to Main. Every status is logged, and only the
        // exact string "SUCCESS" re-enables making and starts the receive channel.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SolneTraSerialCenter.serialFlowState.collect {
                    Log.i(TAG, it)
                    if (it == "SUCCESS") {
                        withContext(Dispatchers.Main) {
                            binding.startMake.isEnabled = true
                        }
                        ChannelUtil.startReceiveChannel()
                    }
                }
            }
        }

        // Each line from SerialFlowUtil is appended to the on-screen log.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SerialFlowUtil.serialValue.collect {
                    dealMessage(it)
                }
            }
        }

    }

    /**
     * Can be called from any thread, since it switches to Main before touching views. The 200 ms
     * delay lets the appended line be laid out before the scroll to the bottom, so the newest line
     * shows.
     */
    fun dealMessage(str: String) {
        CoroutineScope(Dispatchers.Main).launch {
            binding.message.text = binding.message.text.toString() + "\n" + str
            CoroutineScope(Dispatchers.IO).launch {
                delay(200)
                withContext(Dispatchers.Main) {
                    binding.messageLayout.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }
    }

    /**
     * True locks open, port and baud buttons and enables close and make. False does the reverse,
     * so only one of open and close is ever enabled.
     */
    private fun initButtonState() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                isOpenSerialSuccessFlow.collect {
                    if (it) {
                        withContext(Dispatchers.Main) {
                            binding.titleLayout.openSerial.isEnabled = false
                            binding.titleLayout.changeSerial.isEnabled = false
                            binding.titleLayout.changeBaudRate.isEnabled = false

                            binding.titleLayout.closeSerial.isEnabled = true
                            binding.startMake.isEnabled = true
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            binding.titleLayout.openSerial.isEnabled = true
                            binding.titleLayout.closeSerial.isEnabled = false
                            binding.titleLayout.changeSerial.isEnabled = true
                            binding.titleLayout.changeBaudRate.isEnabled = true
                            binding.startMake.isEnabled = false
                        }
                    }
                }
            }
        }
    }
}
