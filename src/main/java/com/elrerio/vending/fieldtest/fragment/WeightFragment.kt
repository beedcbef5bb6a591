/*
 * Lets a tester choose a serial port and baud rate, open or close it through MotorSerialCenter,
 * and send weight-module and lock commands built from numbers typed on screen. Port state travels
 * as Boolean values emitted into isOpenSerialSuccessFlow. The collector in initButtonState copies
 * each value into isOpenSerialSuccess on the main thread and enables or disables the command
 * buttons to match. Incoming serial text from SerialFlowUtil.serialValue and local status lines
 * both pass through dealMessage, which appends them to the message view. Pressing back stops the
 * port and emits the index fragment state to FragmentFlowUtil.
 */
package com.elrerio.vending.fieldtest.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.elrerio.vending.fieldtest.base.BaseFragment
import com.elrerio.vending.fieldtest.center.MotorSerialCenter
import com.elrerio.vending.fieldtest.databinding.FragmentWeightDoorBinding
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

class WeightFragment : BaseFragment<FragmentWeightDoorBinding>() {

    companion object {
        const val TAG = "WeightFragment"

    }

    /**
     * Created with default arguments, so it has no replay: a collector only receives values
     * emitted after it has subscribed.
     */
    private val isOpenSerialSuccessFlow = MutableSharedFlow<Boolean>()
    /**
     * Holds the last value collected from the flow and is written only on the main thread inside
     * initButtonState; the open and close handlers read it to decide whether to act.
     */
    private var isOpenSerialSuccess = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWeightDoorBinding {
        return FragmentWeightDoorBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        dealMessage("长按文本可以清空信息窗口")
        initButtonState()
        // Emitting false pushes the buttons into the closed-port layout through the collector that
        // initButtonState started just above.
        CoroutineScope(Dispatchers.IO).launch {
            isOpenSerialSuccessFlow.emit(false)
        }
        initClick()
    }

    private fun initClick() {
        binding.titleLayout.changeSerial.setOnClickListener {
            val serialDialog = SerialPortDialog(requireContext())
            serialDialog.setOnClickListener(object : SerialAdapter.SerialOnClick {
                override fun getSerialName(name: String) {
                    binding.titleLayout.serialValue.text = name
                    serialDialog.dismiss()
                }

            })
            serialDialog.show()
        }

        binding.titleLayout.openSerial.setOnClickListener {
            if (isOpenSerialSuccess) {
                dealMessage("串口已经打开")
            } else {
                // The chosen port name is passed as a one-item list, and the baud rate label must
                // hold an integer string because it is parsed with toInt().
                MotorSerialCenter.init(
                    requireContext(),
                    arrayListOf(binding.titleLayout.serialValue.text.toString()),
                    binding.titleLayout.baudRateValue.text.toString().toInt()
                ) {
                    // The callback's Boolean result is both logged and emitted, so the button
                    // state follows the actual open result rather than the click.
                    dealMessage("打开串口结果$it")
                    CoroutineScope(Dispatchers.IO).launch {
                        isOpenSerialSuccessFlow.emit(it)
                    }
                }
            }
        }

        binding.titleLayout.closeSerial.setOnClickListener {
            // When the port is not recorded as open, this click does nothing and logs nothing.
            if (isOpenSerialSuccess) {
                MotorSerialCenter.stopSerial(requireContext())
                CoroutineScope(Dispatchers.IO).launch {
                    isOpenSerialSuccessFlow.emit(false)
                }
                dealMessage("关闭串口")
            }
        }

        binding.titleLayout.changeBaudRate.setOnClickListener {
            val serialDialog = SerialPortBaudRateDialog(requireContext())
            serialDialog.setOnClickListener(object : SerialAdapter.SerialOnClick {
                override fun getSerialName(name: String) {
                    binding.titleLayout.baudRateValue.text = name
                    serialDialog.dismiss()
                }

            })
            serialDialog.show()
        }

        // Returning false reports the long press as not consumed.
        binding.message.setOnLongClickListener {
            binding.message.text = "串口信息接口"
            return@setOnLongClickListener false
        }

        binding.publicTitleLayout.back.setOnClickListener {
            // The port is stopped before navigating, whether or not isOpenSerialSuccess is true.
            MotorSerialCenter.stopSerial(requireContext())
            CoroutineScope(Dispatchers.IO).launch {
                FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.IndexFragmentState())
            }
        }

        binding.readWeight.setOnClickListener {
            // Blank or non-numeric ctrlCmd text becomes 0. When getWeightInstruct() returns null,
            // nothing is sent; the next three handlers follow the same rules.
            MotorSerialCenter.getWeightInstruct()?.readModuleWeight(binding.ctrlCmd.text.toString().toIntOrNull() ?: 0)
        }

        binding.shellingWeight.setOnClickListener {
            MotorSerialCenter.getWeightInstruct()?.tare(binding.ctrlCmd.text.toString().toIntOrNull() ?: 0)
        }

        binding.calibrationWeight.setOnClickListener {
            MotorSerialCenter.getWeightInstruct()?.adjust(
                binding.ctrlCmd.text.toString().toIntOrNull() ?: 0,
                binding.calibrationWeightValue.text.toString().toIntOrNull() ?: 0
            )
        }

        binding.nixieTube.setOnClickListener {
            MotorSerialCenter.getWeightInstruct()?.setElePrice(
                binding.ctrlCmd.text.toString().toIntOrNull() ?: 0,
                binding.nixieTubeValue.text.toString().toIntOrNull() ?: 0
            )
        }

        binding.readMoreWeight.setOnClickListener {
            val startCmd = binding.startReadCmdValue.text.toString().toIntOrNull() ?: 0
            val readNum = binding.readNumValue.text.toString().toIntOrNull() ?: 0
            // The count is passed before the start value: a start of 3 and a count of 5 give
            // multiReadModuleWeight(5, 3).
            MotorSerialCenter.getWeightInstruct()?.multiReadModuleWeight(readNum, startCmd)
        }

        binding.openDoor.setOnClickListener {
            // Unlike the weight fields, an empty or non-numeric door number falls back to 1, not
            // 0.
            val doorNum = binding.openDoorNum.text.toString().toIntOrNull() ?: 1
            MotorSerialCenter.getLockInstruct()?.unlock(doorNum, 0)
        }

        binding.askOpenDoor.setOnClickListener {
            val doorNum = binding.openDoorNum.text.toString().toIntOrNull() ?: 1
            MotorSerialCenter.getLockInstruct()?.getLockStatus(doorNum)
        }

    }

    /**
     * Safe to call from any thread because it switches to Main before touching the view, and each
     * call adds a new line under the existing text.
     */
    private fun dealMessage(str: String) {
        CoroutineScope(Dispatchers.Main).launch {
            binding.message.text = "${binding.message.text}\n${str}"
            // Scroll to the bottom once the new text has been laid out
            CoroutineScope(Dispatchers.IO).launch {
                // The 200 ms pause runs on IO, so the main thread stays free, and only fullScroll
                // returns to Main.
                delay(200)
                withContext(Dispatchers.Main) {
                    binding.messageLayout.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    /**
     * Collection runs in lifecycleScope, so it stops when that scope is cancelled, and each string
     * received is routed through dealMessage.
     */
    override fun initData() {
        initButtonState()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SerialFlowUtil.serialValue.collect {
                    dealMessage(it)
                }
            }
        }
    }

    /**
     * A SharedFlow never completes, so this collector keeps running until lifecycleScope is
     * cancelled.
     */
    private fun initButtonState() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                isOpenSerialSuccessFlow.collect {
                    // True disables the open button and enables close plus every command button;
                    // false reverses that layout.
                    if (it) {
                        withContext(Dispatchers.Main) {
                            isOpenSerialSuccess = true
                            binding.titleLayout.openSerial.isEnabled = false
                            binding.titleLayout.closeSerial.isEnabled = true
                            binding.readWeight.isEnabled = true
                            binding.shellingWeight.isEnabled = true
                            binding.calibrationWeight.isEnabled = true
                            binding.nixieTube.isEnabled = true
                            binding.readMoreWeight.isEnabled = true
                            binding.askOpenDoor.isEnabled = true
                            binding.openDoor.isEnabled = true
                        }
                    } else if (!it) {
                        withContext(Dispatchers.Main) {
                            isOpenSerialSuccess = false
                            binding.titleLayout.openSerial.isEnabled = true
                            binding.titleLayout.closeSerial.isEnabled = false

                            binding.readWeight.isEnabled = false
                            binding.shellingWeight.isEnabled = false
                            binding.calibrationWeight.isEnabled = false
                            binding.calibrationWeight.isEnabled = false
                            binding.readMoreWeight.isEnabled = false
                            binding.askOpenDoor.isEnabled = false
                            binding.openDoor.isEnabled = false
                            binding.nixieTube.isEnabled = false
                        }
                    }

                }
            }
        }
    }
}
