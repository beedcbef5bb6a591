/*
 * Runs a firmware upgrade over a serial port. The user picks a port and baud rate and opens it,
 * then a .bin file from the Download folder is sent to the hardware in 128-byte packets. start()
 * opens the file and sends a launch command, and the board's replies arrive through the
 * SerialFlowUtil observers in initData, which chain the launch, ready, per-packet and finish
 * steps. Those observers share and advance mInputStream, mUpgradeFileSize, mLastUpgradeOrder and
 * mLastUpgradeData, so the next packet is read only when a reply comes back.
 * isOpenSerialSuccessFlow keeps the buttons in step with the port state, and dealMessage appends
 * serial text to the log view.
 */
package com.elrerio.vending.fieldtest.fragment

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import com.elrerio.vending.fieldtest.base.BaseFragment
import com.elrerio.vending.fieldtest.center.MotorSerialCenter
import com.elrerio.vending.fieldtest.databinding.FragmentHardUpdateBinding
import com.elrerio.vending.fieldtest.serial.SerialPortBaudRateDialog
import com.elrerio.vending.fieldtest.serial.SerialPortDialog
import com.elrerio.vending.fieldtest.serial.adapter.SerialAdapter
import com.elrerio.vending.fieldtest.util.CrcUtil
import com.elrerio.vending.fieldtest.util.FragmentFlowUtil
import com.elrerio.vending.fieldtest.util.SerialFlowUtil
import com.dalmelia.serialport.util.JavaUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment's lifetime bounds the upgrade: onDestroy cancels the timer and pending handler
 * messages and closes the file.
 */
class UpdateHardFragment : BaseFragment<FragmentHardUpdateBinding>() {

    companion object {
        const val TAG = "UpdateHardFragment"
        /**
         * Message codes posted to mHandler.
         */
        private const val CHECK_UPDATE_STATE = 1
        private const val GET_HARD_VERSION = 2
    }

    /**
     * Open/closed port state consumed by initButtonState; true comes only from the open callback's
     * result, and false is emitted at view setup and on close.
     */
    val isOpenSerialSuccessFlow = MutableSharedFlow<Boolean>()

    /**
     * Runs on the main looper, so the ready fallback writes upgradeReadySuccess from the main
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            CHECK_UPDATE_STATE -> {
                // Fires 15 s after start(). If no ready reply has set mHadReceiveReady by then,
                // writing 0 into upgradeReadySuccess drives the ready observer as if the board had
                // answered, so the first packet still goes out.
                if (mHadReceiveReady) {
                    Log.i(TAG,"已收到升级准备消息，忽略")
                } else {
                    Log.i(TAG,"没有收到升级准备消息，继续升级")
                    SerialFlowUtil.upgradeReadySuccess.value = 0
                }
            }
            else -> {}
        }
        // Returning true marks the message as handled.
        true
    }

    //升级指令发送异常自动计时
    private var errorTimer: Timer? = null //计时
    private var errorTimerTask: TimerTask? = null
    /**
     * Passed unchanged to every hard-instruct call; nothing in this class changes it from 0.
     */
    private var address = 0
    /**
     * Consecutive failure replies for the current packet; reset on each success reply.
     */
    private var errorCount = 0 //重试次数
    private var upgradeFilePath =
        Environment.getExternalStorageDirectory().absolutePath + "/Download/dalmelia.bin"
    /**
     * Frame last sent: two order bytes, up to 128 data bytes, then two CRC bytes. A failure reply
     * resends it exactly as it is.
     */
    private lateinit var mLastUpgradeData: ByteArray //储存上一次升级数据
    private var mInputStream: InputStream? = null
    private var mUpgradeFileSize: Int = 0 //升级文件总长度
    /**
     * Index of the packet most recently sent. Packet 0 goes out from the ready observer, and each
     * success reply advances it by one before the next read.
     */
    private var mLastUpgradeOrder: Int = 0
    /**
     * Set by the ready observer; the 15 s check reads it to decide whether to fake the ready step.
     */
    private var mHadReceiveReady = false
    /**
     * Restarts a one-hour (3600000 ms) timer whose task only logs. The ready observer cancels it
     * once the first packet is sent.
     */
    private fun startErrorTimer() {
        stopErrorTimer()
        errorTimer = Timer()
        errorTimerTask = object : TimerTask() {
            override fun run() {
                Log.i(TAG,"升级固件异常超时，自动退出")
            }
        }
        errorTimer!!.schedule(errorTimerTask!!, 3600000)
    }

    /**
     * A field that is already null is skipped, so this can run before any timer exists.
     */
    private fun stopErrorTimer() {
        if (null != errorTimer) {
            errorTimer!!.cancel()
            errorTimer = null
        }
        if (null != errorTimerTask) {
            errorTimerTask!!.cancel()
            errorTimerTask = null
        }
    }


    /**
     * Validates the file, resets per-attempt state and sends the launch command. It also arms the
     * 15 s fallback that forces the ready step.
     */
    private fun start(){
        val file = File(upgradeFilePath)
        if (!file.exists()) {
            Log.i(TAG,"升级文件不存在")
            return
        }
        Log.i(TAG,"文件大小" + file.length())

        // Odd sizes are refused: a 1025-byte file stops here, while a 1024-byte file passes.
        val isEvenNum = file.length() % 2 == 0L
        if (!isEvenNum) {
            Log.i(TAG,"文件检验失败，文件大小不是2的倍数")
            return
        }
        Log.i(TAG,"升级文件存在，开始升级")
        // Closes any stream left from an earlier attempt, so packet reads start again at byte 0.
        mInputStream?.close()
        mInputStream = FileInputStream(file)
        mUpgradeFileSize = file.length().toInt()
        mLastUpgradeOrder = 0
        // Cleared so the 15 s check below reflects only a ready reply for this attempt.
        mHadReceiveReady = false

        // Launch carries the total size; the reply is handled by the upgradeLaunchSuccess
        // observer.
        MotorSerialCenter.getHardInstruct()?.upgradeLaunch(address, mUpgradeFileSize)
        mHandler.sendEmptyMessageDelayed(CHECK_UPDATE_STATE,15 * 1000L)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHardUpdateBinding {
        return FragmentHardUpdateBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Announces the port as closed on the flow that initButtonState collects.
        CoroutineScope(Dispatchers.IO).launch {
            isOpenSerialSuccessFlow.emit(false)
        }
        initButtonState()
        initClick()
        // The timer starts before start(), so it is armed even when start() returns early on a
        // missing or odd-sized file.
        binding.startUpdate.setOnClickListener {
            startErrorTimer()
            start()
        }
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
            // Opens the port named in the title bar at the baud rate shown; parseInt throws if
            // that text is not a number. The callback's result t is logged and fed to
            // isOpenSerialSuccessFlow.
            MotorSerialCenter.init(
                requireContext(),
                arrayListOf<String>(binding.titleLayout.serialValue.text.toString()),
                Integer.parseInt(binding.titleLayout.baudRateValue.text.toString())
            ) { t ->
                dealMessage("打开串口结果" + t)
                CoroutineScope(Dispatchers.IO).launch {
                    isOpenSerialSuccessFlow.emit(t)
                }
            }
        }

        binding.titleLayout.closeSerial.setOnClickListener {
            // Closing also emits false, which disables the start button again.
            MotorSerialCenter.stopSerial(requireContext())
            CoroutineScope(Dispatchers.IO).launch {
                isOpenSerialSuccessFlow.emit(false)
            }
            dealMessage("关闭串口")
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
        //设置长按复位
        binding.message.setOnLongClickListener {
            binding.message.text = "串口信息接口"
            false
        }
        binding.publicTitleLayout.back.setOnClickListener {
            // Leaving the screen closes the port before switching back to the index fragment.
            MotorSerialCenter.stopSerial(requireContext())
            CoroutineScope(Dispatchers.IO).launch {
                FragmentFlowUtil.fragmentFlowState.emit(
                    FragmentFlowUtil.FragmentState.IndexFragmentState()
                )
            }
        }
    }

    override fun initData() {
        // Collects raw serial text for as long as lifecycleScope is active; dealMessage moves to
        // Main on its own.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SerialFlowUtil.serialValue.collect {
                    dealMessage(it)
                }
            }
        }

        SerialFlowUtil.upgradeIngSuccess.observe(this) {
            Log.i(TAG,"onUpgradeIngEvent:" + it)
            try {
                // A reply of 1 means the last frame failed. The unchanged frame is resent for the
                // first and second failures, and the third consecutive failure closes the stream
                // and ends the attempt.
                if (it?.equals(1) == true) {
                    errorCount++
                    if (errorCount >= 3) {
                        Log.i(TAG,"升级重试失败超过3次，结束此次升级")
                        dealMessage("升级重试失败超过3次，结束此次升级")
                        mInputStream?.close()
                        mInputStream = null
                        return@observe
                    }
                    MotorSerialCenter.getHardInstruct()?.upgradeIng(address, mLastUpgradeData)
                } else if (it >= 0) {
                    // Any other non-negative reply is treated as success for the packet with index
                    // mLastUpgradeOrder.
                    errorCount = 0 //升级成功后，重置重试次数
                    mLastUpgradeOrder++
                    val progress =
                        ((mLastUpgradeOrder * 128 * 100.0 / mUpgradeFileSize).toInt())
                    Log.i(TAG,"onUpgradeIngEvent progress【$progress】----")
                    binding.progress.progress = progress
                    binding.progressText.text = String.format("%s%%", progress)

                    val packet = ByteArray(128)
                    // Reads up to 128 bytes. At end of file read returns -1, and nothing more is
                    // sent here.
                    val len = mInputStream!!.read(packet)
                    if (len != -1) {
                        //获取校验
                        val crc = CrcUtil.crc16CCITTFalse(packet,0,len)
                        // Only a short final packet changes the frame size; for example, 100
                        // remaining bytes give a 104-byte frame.
                        if (mLastUpgradeData.size != len + 4) {
                            mLastUpgradeData = ByteArray(len + 4)
                        }
                        //记录单包发送系数
                        val orderBytes = JavaUtils.int2Byte(mLastUpgradeOrder)
                        //设置单包发送系数
                        mLastUpgradeData[0] = orderBytes[0]
                        mLastUpgradeData[1] = orderBytes[1]
                        //填充中间数据
                        System.arraycopy(packet, 0, mLastUpgradeData, 2, len)
                        //设置校验位
                        mLastUpgradeData[mLastUpgradeData.size - 2] = crc[0]
                        mLastUpgradeData[mLastUpgradeData.size - 1] = crc[1]
                        MotorSerialCenter.getHardInstruct()?.upgradeIng(address, mLastUpgradeData)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG,e.toString())
            }
        }
        // A ready reply of 0, real or forced by the 15 s check, sends packet 0. The stream is
        // reopened if a retry failure or finish closed it.
        SerialFlowUtil.upgradeReadySuccess.observe(this) {
            Log.i(TAG,"onUpgradeReadyEvent:" + it)
            try {
                if (it == 0) {
                    mHadReceiveReady = true
                    if (mInputStream == null) {
                        mInputStream = FileInputStream(File(upgradeFilePath))
                        mUpgradeFileSize = File(upgradeFilePath).length().toInt()
                        mLastUpgradeOrder = 0
                    }
                    //发送升级申请
                    MotorSerialCenter.getHardInstruct()?.upgradeReady(
                        address, JavaUtils.int2Byte(
                            mUpgradeFileSize
                        )
                    )
                    // Blocks the calling thread for 2 s between the ready command and packet 0.
                    SystemClock.sleep(2000)
                    val packet = ByteArray(128)
                    val len = mInputStream!!.read(packet)
                    if (len != -1) {
                        // Packet 0 carries order bytes 0x00 0x00, and its CRC covers only the data
                        // bytes.
                        mLastUpgradeData = ByteArray(4 + len)
                        mLastUpgradeData[0] = 0x00
                        mLastUpgradeData[1] = 0x00
                        System.arraycopy(packet, 0, mLastUpgradeData, 2, len)
                        //设置校验
                        val crc = CrcUtil.crc16CCITTFalse(packet,0,len)
                        mLastUpgradeData[mLastUpgradeData.size - 2] = crc[0]
                        mLastUpgradeData[mLastUpgradeData.size - 1] = crc[1]
                        MotorSerialCenter.getHardInstruct()?.upgradeIng(address, mLastUpgradeData)
                    }
                    // Once packet 0 is sent, the one-hour timer is no longer needed.
                    stopErrorTimer()
                }
            } catch (e: Exception) {
                Log.e(TAG,e.toString())
            }
        }
        // A finish reply of 0 forces the display to 100%, resets the packet index and releases the
        // file.
        SerialFlowUtil.upgradeFinishSuccess.observe(this) {
            Log.i(TAG,"onUpgradeFinishEvent:" + it)
            if (it == 0) {
                binding.progress.progress = 100
                binding.progressText.text = "100"
                mLastUpgradeOrder = 0
                CoroutineScope(Dispatchers.IO).launch {
                    delay(2000)
                    withContext(Dispatchers.Main) {
                        //TODO 这边封装获取板子数据的接口到 MotorSerialCenter
                    }
                }
                try {
                    if (mInputStream != null) {
                        mInputStream!!.close()
                        mInputStream = null
                    }
                } catch (e: Exception) {
                    Log.e(TAG,e.toString())
                }
                //升级完成后获取板子版本号
                Log.i(TAG,"获取固件版本信息")
                mHandler.sendEmptyMessageDelayed(GET_HARD_VERSION, 10000)
            }
        }
        // A launch reply of 0 opens the file if needed, shows the progress bar at 0 and answers
        // with the ready command carrying the size.
        SerialFlowUtil.upgradeLaunchSuccess.observe(this) {
            Log.i(TAG,"onUpgradeLaunchEvent:" + it);
            if (it == 0) {
                try {
                    if (mInputStream == null) {
                        mInputStream = FileInputStream(File(upgradeFilePath))
                        mUpgradeFileSize = File(upgradeFilePath).length().toInt()
                        mLastUpgradeOrder = 0
                    }
                    binding.progress.visibility = View.VISIBLE
                    binding.progress.progress = 0
                    binding.progressText.text = "0"
                } catch (e: Exception) {
                    Log.e(TAG,e.toString())
                }
                // Logs the packet count; for example, a 1000-byte file gives ceil(1000/128.0) =
                // 8.0.
                Log.i(TAG,
                    "文件长度【" + mUpgradeFileSize + "】，单包大小【128】，包数量【" + ceil(
                        mUpgradeFileSize / 128.0
                    ) + "】"
                );
                MotorSerialCenter.getHardInstruct()?.upgradeReady(
                    address, JavaUtils.int2Byte(
                        mUpgradeFileSize
                    )
                )
            }
        }
    }

    /**
     * Appends one line to the message view on Main, then scrolls to the bottom 200 ms later, after
     * the new text has been set.
     */
    fun dealMessage(text: String) {
        CoroutineScope(Dispatchers.Main).launch {
            binding.message.text = binding.message.text.toString() + "\n" + text
            CoroutineScope(Dispatchers.IO).launch {
                delay(200)
                withContext(Dispatchers.Main) {
                    binding.messageLayout.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        stopErrorTimer()
        mHandler.removeCallbacksAndMessages(null)
        mInputStream?.close()
        // Clears the shared upgrade flows so that a later instance does not act on stale replies.
        SerialFlowUtil.reset()
    }

    /**
     * Maps each port-state value to a button layout. While the port is open only close and start
     * are enabled; while it is closed, start and close are disabled and the selection buttons
     * return.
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

                            binding.startUpdate.isEnabled = true
                        }
                    } else if (!it) {
                        withContext(Dispatchers.Main) {
                            binding.titleLayout.openSerial.isEnabled = true
                            binding.titleLayout.closeSerial.isEnabled = false

                            binding.titleLayout.changeSerial.isEnabled = true
                            binding.titleLayout.changeBaudRate.isEnabled = true

                            binding.startUpdate.isEnabled = false
                        }
                    }
                }
            }
        }

    }

}
