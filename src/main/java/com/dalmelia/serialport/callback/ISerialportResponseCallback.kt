package com.dalmelia.serialport.callback

import com.dalmelia.serialport.bean.ReceiverBean

/**
 * @description: 串口下行数据返回的回调接口
 */
interface ISerialportResponseCallback {
    /**
     * 根据实现类的bean对象返回实例化对象
     * @param protocolBean ReceiverBean对象.
     */
    fun onResponse(protocolBean: ReceiverBean,devicePath:String)
}
