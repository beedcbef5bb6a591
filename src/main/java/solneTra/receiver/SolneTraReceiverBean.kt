/*
 * Keeps the received bytes and decodes them as UTF-8 into data; empty input returns false and
 * leaves data unchanged.
 */
package solneTra.receiver

import com.dalmelia.serialport.bean.ReceiverBean

class SolneTraReceiverBean: ReceiverBean() {

    override fun toProtocolBean(bytes: ByteArray): Boolean {
        dataByte = bytes
        if(bytes.isEmpty()) return false
        data = String(dataByte,Charsets.UTF_8)
        return true
    }
}
