/*
 * An Exception subclass that only passes its message to the base class.
 */
package com.dalmelia.motorserial.bean.exception

class ElePriceException(message: String) : Exception(message)
