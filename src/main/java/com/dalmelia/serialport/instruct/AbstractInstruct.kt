package com.dalmelia.serialport.instruct

/**
 * @description: 处理SerialportBinder业务逻辑的父类，供外部继承实现逻辑
 */
abstract class AbstractInstruct{

}
