/*
 * Holds one pending send: its bytes, a type label, a reply callback and a delay that defaults to
 * 50.
 */
package com.dalmelia.serialport.bean

import com.dalmelia.serialport.IReceiveCallback

class QueueDataBean {
    /**
     * 返回接口
     */
    var callback: IReceiveCallback? = null
    /**
     * 需要发送的数据
     */
    var data: ByteArray = ByteArray(0)
    /**
     * 需要发送的数据类型(指令名)
     */
    var type: String = ""

    var delayTime: Int = 50
}
