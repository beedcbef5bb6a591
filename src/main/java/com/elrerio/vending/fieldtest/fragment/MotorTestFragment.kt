/*
 * Runs a test screen that sends commands over a serial port through MotorSerialCenter. The title
 * bar picks a port and baud rate through dialogs, then opens or closes the port. Each open result
 * and each close is pushed into isOpenSerialSuccessFlow, whose one collector switches which
 * buttons are enabled. Command buttons fetch the motor or lift instruction object and call it with
 * fixed or typed arguments. Text from SerialFlowUtil.serialValue, plus local status lines, is
 * appended to a scrolling message view by dealMessage.
 */
package com.elrerio.vending.fieldtest.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import com.elrerio.vending.fieldtest.base.BaseFragment
import com.elrerio.vending.fieldtest.center.MotorSerialCenter
import com.elrerio.vending.fieldtest.databinding.FragmentMotorBinding
import com.elrerio.vending.fieldtest.serial.SerialPortBaudRateDialog
import com.elrerio.vending.fieldtest.serial.SerialPortDialog
import com.elrerio.vending.fieldtest.serial.adapter.SerialAdapter
import com.elrerio.vending.fieldtest.util.FragmentFlowUtil
import com.elrerio.vending.fieldtest.util.SerialFlowUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MotorTestFragment : BaseFragment<FragmentMotorBinding>() {

    /**
     * Carries the port-open state with no replay. Producers are initView (false), the open
     * callback (its result) and the close button (false); initButtonState is the only collector.
     */
    private val isOpenSerialSuccessFlow = MutableSharedFlow<Boolean>()

    /**
     * Passing false for attachToRoot leaves attaching the view to the fragment.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMotorBinding {
        return FragmentMotorBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        dealMessage("长按文本可以清空信息窗口")
        // Launches the button-state collector before the initial false is emitted. A flow without
        // replay drops any value emitted while no collector is subscribed.
        initButtonState()

        // emit suspends, so it needs a coroutine. This first false puts the screen in the
        // port-closed state.
        CoroutineScope(Dispatchers.IO).launch {
            isOpenSerialSuccessFlow.emit(false)
        }
        initClick()
    }

    private fun initClick() {
        binding.titleLayout.changeSerial.setOnClickListener {
            //选择串口
            val dialog = SerialPortDialog(requireContext())
            // The picked name is written into serialValue, which the open button later reads as
            // the port to open.
            dialog.setOnClickListener(object : SerialAdapter.SerialOnClick {
                override fun getSerialName(name: String) {
                    binding.titleLayout.serialValue.text = name
                    dialog.dismiss()
                }

            })
            dialog.show()
        }

        // Opens a one-element port list built from serialValue, with the baud text parsed to Int.
        // The lambda receives the open result.
        binding.titleLayout.openSerial.setOnClickListener {
            //初始化
            MotorSerialCenter.init(requireContext(),
                arrayListOf(binding.titleLayout.serialValue.text.toString()),
                binding.titleLayout.baudRateValue.text.toString().toInt(),
                {
                    // Logs the result, then forwards it so the button states follow whether the
                    // port opened.
                    dealMessage("打开串口结果$it")
                    CoroutineScope(Dispatchers.IO).launch {
                        isOpenSerialSuccessFlow.emit(it)
                    }
                })
        }

        // Emits false even without checking stopSerial, so the UI always returns to the
        // port-closed layout.
        binding.titleLayout.closeSerial.setOnClickListener {
            //关闭串口
            MotorSerialCenter.stopSerial(requireContext())
            CoroutineScope(Dispatchers.IO).launch {
                isOpenSerialSuccessFlow.emit(false)
            }
            dealMessage("关闭串口")
        }

        binding.titleLayout.changeBaudRate.setOnClickListener {
            //切换波特率
            val dialog = SerialPortBaudRateDialog(requireContext())
            // Reuses the serial picker callback interface; the chosen string becomes the baud text
            // that the open button parses.
            dialog.setOnClickListener(object : SerialAdapter.SerialOnClick {
                override fun getSerialName(name: String) {
                    binding.titleLayout.baudRateValue.text = name
                    dialog.dismiss()
                }

            })
            dialog.show()
        }

        // Resets the log to its header line. Returning false leaves the long click unconsumed, so
        // other long-click handling may still run.
        binding.message.setOnLongClickListener {
            binding.message.text = "串口信息接口"
            false
        }

        // Stops the port, then emits IndexFragmentState on the shared fragment flow for whatever
        // collects it.
        binding.publicTitleLayout.back.setOnClickListener {
            MotorSerialCenter.stopSerial(requireContext())
            CoroutineScope(Dispatchers.IO).launch {
                FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.IndexFragmentState())
            }
        }

        binding.motorTest.setOnClickListener {
            val cmdText = binding.ctrlCmd.text.toString()
            val addressText = binding.ctrlAddress.text.toString()
            // An empty field becomes 0, so leaving both fields blank sends address 0 and command
            // 0.
            val cmd = if (cmdText == "") 0 else cmdText.toInt()
            val address = if (addressText == "") 0 else addressText.toInt()
            MotorSerialCenter.apply {
                // Arguments go in the order address, command, then a fixed 0. If getMotorInstruct
                // returns null, nothing is sent.
                getMotorInstruct()?.setShipments(address, cmd, 0)
            }
        }

        binding.openInfrared.setOnClickListener {
            // The open and close infrared buttons differ only in the second argument: open passes
            // 1 and close passes 0.
            MotorSerialCenter.getMotorInstruct()?.apply {
                setInfraredState(0, 1)
            }
        }

        binding.closeInfrared.setOnClickListener {
            MotorSerialCenter.getMotorInstruct()?.apply {
                setInfraredState(0, 0)
            }
        }

        binding.searchInfrared.setOnClickListener {
            MotorSerialCenter.getMotorInstruct()?.apply {
                queryInfrared(0)
            }
        }

        binding.readHardVersion.setOnClickListener {
            MotorSerialCenter.getMotorInstruct()?.apply {
                getVersion(0)
            }
        }

        binding.scanDoorLayer.setOnClickListener {
            // The buttons from here on use the lift instruction object instead of the motor one,
            // and each is skipped when it is null.
            MotorSerialCenter.getLiftInstruct()?.apply {
                resetDoor(0,1,1)
            }
        }

        binding.searchPickUp.setOnClickListener {
            MotorSerialCenter.getLiftInstruct()?.apply {
                inquirePickUp(0)
            }
        }

        binding.openPickUpDoor.setOnClickListener {
            MotorSerialCenter.getLiftInstruct()?.apply {
                openLock(0,15,60,0)
            }
        }

        binding.resetHardware.setOnClickListener {
            MotorSerialCenter.getLiftInstruct()?.apply {
                resetCtrlIdle(0)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun dealMessage(str: String) {
        // Appends on the main thread, so dealMessage can be called from IO collectors and serial
        // callbacks.
        CoroutineScope(Dispatchers.Main).launch {
            binding.message.text = "${binding.message.text}\n$str"

            // Waits 200 ms before scrolling, so the appended text has been laid out and fullScroll
            // reaches the new bottom.
            CoroutineScope(Dispatchers.IO).launch {
                delay(200)
                withContext(Dispatchers.Main) {
                    binding.messageLayout.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }
    }

    override fun initData() {
        // Collects for as long as lifecycleScope lives. Each serial string is appended through
        // dealMessage, which switches back to Main itself.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SerialFlowUtil.serialValue.collect {
                    dealMessage(it)
                }
            }
        }
    }

    private fun initButtonState() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // For true, the port, baud and open controls are locked and close plus every
                // command button is enabled. For false, the reverse applies.
                isOpenSerialSuccessFlow.collect {
                    if (it) {
                        withContext(Dispatchers.Main) {
                            binding.titleLayout.openSerial.isEnabled = false
                            binding.titleLayout.changeSerial.isEnabled = false
                            binding.titleLayout.changeBaudRate.isEnabled = false
                            binding.titleLayout.closeSerial.isEnabled = true
                            binding.motorTest.isEnabled = true
                            binding.closeInfrared.isEnabled = true
                            binding.openInfrared.isEnabled = true
                            binding.searchInfrared.isEnabled = true
                            binding.readHardVersion.isEnabled = true
                            binding.scanDoorLayer.isEnabled = true
                            binding.searchPickUp.isEnabled = true
                            binding.resetHardware.isEnabled = true
                            binding.openPickUpDoor.isEnabled = true
                        }
                    } else if (!it) {
                        withContext(Dispatchers.Main) {
                            binding.titleLayout.openSerial.isEnabled = true
                            binding.titleLayout.closeSerial.isEnabled = false
                            binding.titleLayout.changeSerial.isEnabled = true
                            binding.titleLayout.changeBaudRate.isEnabled = true
                            binding.motorTest.isEnabled = false
                            binding.closeInfrared.isEnabled = false
                            binding.openInfrared.isEnabled = false
                            binding.searchInfrared.isEnabled = false
                            binding.readHardVersion.isEnabled = false
                            binding.scanDoorLayer.isEnabled = false
                            binding.searchPickUp.isEnabled = false
                            binding.resetHardware.isEnabled = false
                            binding.openPickUpDoor.isEnabled = false
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "MotorFragment"
    }

}
