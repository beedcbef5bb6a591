/*
 * Starts the serial-port service, binds to it through the inherited serviceConnection, then builds
 * solneTraInstruct from this kit and its callbackStub. solneTraInstruct is lateinit, so it must
 * not be read before startAndBindService has run.
 */
package solneTra.kit

import android.content.Context
import android.content.Intent
import com.dalmelia.annuorebot.SolneTraSerialPortService
import com.dalmelia.annuorebot.instruct.SolneTraInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl

/***
 * 安诺电机串口版本
 **/

class SolneTraSerialKit(TAG: String) : AbstractSerialPortKitImpl(TAG) {

    lateinit var solneTraInstruct: SolneTraInstruct

    override fun startAndBindService(context: Context) {
        //启动服务
        val intent =
            Intent(context, SolneTraSerialPortService::class.java)

        context.startService(intent)
        context.bindService(
            intent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )

        solneTraInstruct = SolneTraInstruct(this,callbackStub)
    }
}
