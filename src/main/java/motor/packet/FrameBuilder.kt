package motor.packet

import com.dalmelia.motorserial.bean.MotorSendBean

object FrameBuilder {

    /**
     * Copies length bytes of src from srcPos into dest at destPos, then returns the frame bean of
     * that command and address carrying dataLength bytes of dataByte.
     */
    fun buildSendBean(
        src: ByteArray?, srcPos: Int, dest: ByteArray, destPos: Int, length: Int,
        cmd: Int, address: Int, dataLength: Int, dataByte: ByteArray
    ): MotorSendBean {
        System.arraycopy(src, srcPos, dest, destPos, length)
        val sendBean = MotorSendBean(cmd)
        sendBean.address = address
        sendBean.dataLength = dataLength
        sendBean.dataByte = dataByte
        return sendBean
    }
}
