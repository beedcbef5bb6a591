/*
 * Connects a serial-port kit to the motor service. startAndBindService starts
 * MotorSerialPortService and binds to it through the base class's serviceConnection. It then
 * creates nine instruct objects, each given this kit and the same callbackStub, so they share one
 * kit and one callback stub.
 */
package motor.kit

import android.content.Context
import android.content.Intent
import com.dalmelia.motorserial.MotorSerialPortService
import com.dalmelia.motorserial.instruct.AgeInstruct
import com.dalmelia.motorserial.instruct.EnergyInstruct
import com.dalmelia.motorserial.instruct.HardWareInstruct
import com.dalmelia.motorserial.instruct.LiftInstruct
import com.dalmelia.motorserial.instruct.LockInstruct
import com.dalmelia.motorserial.instruct.MotorInstruct
import com.dalmelia.motorserial.instruct.NayaxInstruct
import com.dalmelia.motorserial.instruct.PaperCoinInstruct
import com.dalmelia.motorserial.instruct.WeightInstruct
import com.dalmelia.serialport.kit.AbstractSerialPortKitImpl

class MotorSerialKit(TAG: String) : AbstractSerialPortKitImpl(TAG) {
    /**
     * These lateinit fields are assigned only in startAndBindService; reading any of them before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var motorInstruct: MotorInstruct
    lateinit var energyInstruct: EnergyInstruct
    lateinit var liftInstruct: LiftInstruct
    lateinit var paperCoinInstruct: PaperCoinInstruct
    lateinit var hardWareInstruct: HardWareInstruct
    lateinit var nayaxInstruct: NayaxInstruct
    lateinit var ageInstruct: AgeInstruct
    lateinit var weightInstruct: WeightInstruct
    lateinit var lockInstruct: LockInstruct

    override fun startAndBindService(context: Context) {
        val intent = Intent(context, MotorSerialPortService::class.java)
        // Starting the service before binding keeps it running after the binding is released; with
        // BIND_AUTO_CREATE alone, its life would follow the connection.
        context.startService(intent)
        context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE)
        // Android completes the binding asynchronously, so these objects are created before
        // serviceConnection is connected.
        motorInstruct = MotorInstruct(this, callbackStub)
        energyInstruct = EnergyInstruct(this, callbackStub)
        liftInstruct = LiftInstruct(this, callbackStub)
        paperCoinInstruct = PaperCoinInstruct(this, callbackStub)
        hardWareInstruct = HardWareInstruct(this, callbackStub)
        nayaxInstruct = NayaxInstruct(this, callbackStub)
        ageInstruct = AgeInstruct(this, callbackStub)
        weightInstruct = WeightInstruct(this, callbackStub)
        lockInstruct = LockInstruct(this, callbackStub)

    }
}
