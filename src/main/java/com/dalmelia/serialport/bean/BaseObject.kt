package com.dalmelia.serialport.bean

/**
 * @description: 通信包装的bean基类，用于外部开发一些Bean
 */
open class BaseObject
