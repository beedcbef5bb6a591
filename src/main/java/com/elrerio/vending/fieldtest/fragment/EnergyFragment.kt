/*
 * A field-test screen that drives an energy board over a serial port: the user picks a port and
 * baud rate, opens it through MotorSerialCenter, then sends heater, LED, compressor, temperature
 * and power commands. Open and close results go into isOpenSerialSuccessFlow, whose collector in
 * initButtonState enables the command buttons only while the port is open and the port-selection
 * buttons only while it is closed. Incoming serial text and local status notes both pass through
 * dealMessage, which appends them to the message view. Going back stops the port and emits an
 * index-screen state on FragmentFlowUtil.
 */
package com.elrerio.vending.fieldtest.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import com.elrerio.vending.fieldtest.base.BaseFragment
import com.elrerio.vending.fieldtest.center.MotorSerialCenter
import com.elrerio.vending.fieldtest.databinding.FragmentEnergyBinding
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

class EnergyFragment : BaseFragment<FragmentEnergyBinding>() {
    //LED亮度档位
    private var pwmLed = 0

    companion object {
        const val TAG: String = "EnergyFragment"
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentEnergyBinding {
        return FragmentEnergyBinding.inflate(inflater, container, false)
    }

    /**
     * A MutableSharedFlow built with defaults keeps no replay, so a value emitted while no
     * collector is subscribed is not delivered later; the collector started in initButtonState
     * must already be listening for an emit to change the buttons.
     */
    val isOpenSerialSuccessFlow = MutableSharedFlow<Boolean>();
    /**
     * Order matters: the button-state collector is started before false is emitted, so the screen
     * starts in the closed-port layout, and the click handlers are wired last.
     */
    override fun initView() {
        dealMessage("长按文本可以清空信息窗口")
        initButtonState()
        //默认为一定为关闭串口
        CoroutineScope(Dispatchers.IO).launch {
            isOpenSerialSuccessFlow.emit(false);
        }
        initClick()
    }

    /**
     * The collection runs on IO inside lifecycleScope, so it stops when that scope is cancelled;
     * dealMessage switches to Main itself, so calling it from IO is fine.
     */
    override fun initData() {

        //初始化监听函数
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                //串口监听函数
                SerialFlowUtil.serialValue.collect() {
                    dealMessage(it)
                }
            }
        }

    }


    private fun initClick() {
        binding.titleLayout.changeSerial.setOnClickListener {
            //弹出选择串口的按钮
            val serialDialog = SerialPortDialog(requireContext())
            // The chosen port name is stored only in the serialValue text, which the openSerial
            // handler reads back when opening.
            serialDialog.setOnClickListener(object : SerialAdapter.SerialOnClick {
                override fun getSerialName(name: String) {
                    binding.titleLayout.serialValue.text = name
                    serialDialog.dismiss()
                }
            })
            serialDialog.show()
        }

        binding.titleLayout.openSerial.setOnClickListener {
            // Passes a one-element port list and a baud rate parsed from the label text; toInt
            // throws NumberFormatException if that text is not an integer. The result callback is
            // logged and forwarded to the flow, which flips the button states.
            MotorSerialCenter.init(
                requireContext(), arrayListOf(binding.titleLayout.serialValue.text.toString()),
                binding.titleLayout.baudRateValue.text.toString().toInt()
            ) {
                dealMessage("打开串口结果" + it)
                CoroutineScope(Dispatchers.IO).launch {
                    isOpenSerialSuccessFlow.emit(it);
                }
            }
        }
        binding.titleLayout.closeSerial.setOnClickListener {
            // False is emitted right after stopSerial, without waiting for a result, so the
            // command buttons are disabled at once.
            MotorSerialCenter.stopSerial(requireContext())
            CoroutineScope(Dispatchers.IO).launch {
                isOpenSerialSuccessFlow.emit(false);
            }
            dealMessage("关闭串口")
        }
        binding.titleLayout.changeBaudRate.setOnClickListener {
            //弹出选择串口波特率的按钮
            val baudRateDialog = SerialPortBaudRateDialog(requireContext())
            baudRateDialog.setOnClickListener(object : SerialAdapter.SerialOnClick {
                override fun getSerialName(name: String) {
                    binding.titleLayout.baudRateValue.text = name
                    baudRateDialog.dismiss()
                }

            })
            baudRateDialog.show()
        }

        // Returning false leaves the long press unconsumed, so other touch handling on the view
        // may still run.
        binding.message.setOnLongClickListener {
            binding.message.text = "串口信息接口"
            false
        }

        binding.publicTitleLayout.back.setOnClickListener {
            // The port is stopped before navigating away, so leaving the screen does not leave it
            // open.
            MotorSerialCenter.stopSerial(requireContext())
            CoroutineScope(Dispatchers.IO).launch {
                FragmentFlowUtil.fragmentFlowState.emit(FragmentFlowUtil.FragmentState.IndexFragmentState())
            }
        }

        binding.openHeatGlasses.setOnClickListener {
            // Every energy command here passes 0 as its first argument; on this pair the second is
            // 1 for on and 0 for off. If getEnergyInstruct returns null, the safe call sends
            // nothing and reports no error.
            MotorSerialCenter.getEnergyInstruct()?.heatGlass(0, 1)
        }

        binding.closeHeatGlasses.setOnClickListener {
            MotorSerialCenter.getEnergyInstruct()?.heatGlass(0, 0)
        }

        binding.openLed.setOnClickListener {
            // The same on or off value is sent twice, once with second argument 1 and once with 2.
            MotorSerialCenter.getEnergyInstruct()?.ctlLed(0, 1, 1)
            MotorSerialCenter.getEnergyInstruct()?.ctlLed(0, 2, 1)
        }

        binding.closeLed.setOnClickListener {
            MotorSerialCenter.getEnergyInstruct()?.ctlLed(0, 1, 0)
            MotorSerialCenter.getEnergyInstruct()?.ctlLed(0, 2, 0)
        }

        binding.readTempState.setOnClickListener {
            MotorSerialCenter.getEnergyInstruct()?.getAllDeviceStatus(0)
        }

        // The set command passes mode 1 with value 10, while the read button below sends mode 0
        // with value 0.
        binding.setCompressorTemp.setOnClickListener {
            //置压缩机温度10度
            MotorSerialCenter.getEnergyInstruct()?.ctlTemp(0,1, 10)
        }

        binding.readCompressorTemp.setOnClickListener {
            //读取压缩机温度
            MotorSerialCenter.getEnergyInstruct()?.ctlTemp(0,0,0)
        }

        binding.setCompressorOpen.setOnClickListener {
            // Open and close differ only in the last argument, 1 or 0.
            MotorSerialCenter.getEnergyInstruct()?.ctrlCompressor(0, 1, 1)
        }

        binding.setCompressorClose.setOnClickListener {
            MotorSerialCenter.getEnergyInstruct()?.ctrlCompressor(0, 1, 0)
        }

        binding.electricVol.setOnClickListener {
            MotorSerialCenter.getEnergyInstruct()?.getEleInfo(0)
        }

        binding.clearPower.setOnClickListener {
            MotorSerialCenter.getEnergyInstruct()?.emptyBattery(0)
        }

        // Trace from pwmLed = 0: the first click takes the else branch, raises it to 1 and sends
        // 1; the second sends 1 and raises it to 2; later clicks send 2 through 9. At 10 the
        // modulo gives 0, so the else branch sends 1 again. Level 10 is never sent, and each level
        // goes out with second argument 1 and then 2.
        binding.ledPwm.setOnClickListener {
            pwmLed = pwmLed % 10
            if(pwmLed in 1 .. 10){
                MotorSerialCenter.getEnergyInstruct()?.ledBrightnessAdjustment(0,pwmLed,1)
                MotorSerialCenter.getEnergyInstruct()?.ledBrightnessAdjustment(0,pwmLed,2)
                pwmLed ++
            }else{
                pwmLed ++
                MotorSerialCenter.getEnergyInstruct()?.ledBrightnessAdjustment(0,pwmLed,1)
                MotorSerialCenter.getEnergyInstruct()?.ledBrightnessAdjustment(0,pwmLed,2)
            }

        }
    }


    /**
     * Runs on Main so callers on any thread can use it; each call appends a newline and the text,
     * then waits 200 ms on IO before scrolling messageLayout to the bottom back on Main, so the
     * scroll comes after the text change.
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

    //根据串口的状态，初始化按钮状态
    private fun initButtonState() {
        //初始化监听函数
        lifecycleScope.launch {
            // Collection runs on IO for as long as lifecycleScope lives; each view change is
            // switched to Main.
            withContext(Dispatchers.IO) {
                //串口打开状态监听
                isOpenSerialSuccessFlow.collect() {
                    // True disables open, port choice and baud choice and enables close plus all
                    // twelve command buttons.
                    if (it) {
                        withContext(Dispatchers.Main) {
                            binding.titleLayout.openSerial.isEnabled = false
                            binding.titleLayout.changeSerial.isEnabled = false
                            binding.titleLayout.changeBaudRate.isEnabled = false
                            binding.titleLayout.closeSerial.isEnabled = true

                            binding.openHeatGlasses.isEnabled = true
                            binding.closeHeatGlasses.isEnabled = true
                            binding.openLed.isEnabled = true
                            binding.closeLed.isEnabled = true
                            binding.ledPwm.isEnabled = true
                            binding.readTempState.isEnabled = true
                            binding.setCompressorTemp.isEnabled = true
                            binding.readCompressorTemp.isEnabled = true
                            binding.setCompressorOpen.isEnabled = true
                            binding.setCompressorClose.isEnabled = true
                            binding.electricVol.isEnabled = true
                            binding.clearPower.isEnabled = true

                        }
                    } else if (!it) {
                        // False reverses every setting from the true branch, so only opening the
                        // port and choosing a port or baud rate stay usable.
                        withContext(Dispatchers.Main) {
                            binding.titleLayout.openSerial.isEnabled = true
                            binding.titleLayout.closeSerial.isEnabled = false
                            binding.titleLayout.changeSerial.isEnabled = true
                            binding.titleLayout.changeBaudRate.isEnabled = true


                            binding.openHeatGlasses.isEnabled = false
                            binding.closeHeatGlasses.isEnabled = false
                            binding.openLed.isEnabled = false
                            binding.closeLed.isEnabled = false
                            binding.ledPwm.isEnabled = false
                            binding.readTempState.isEnabled = false
                            binding.setCompressorTemp.isEnabled = false
                            binding.readCompressorTemp.isEnabled = false
                            binding.setCompressorOpen.isEnabled = false
                            binding.setCompressorClose.isEnabled = false
                            binding.electricVol.isEnabled = false
                            binding.clearPower.isEnabled = false
                        }
                    }
                }
            }
        }
    }
}
