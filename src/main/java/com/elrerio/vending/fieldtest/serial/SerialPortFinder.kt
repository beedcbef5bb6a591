package com.elrerio.vending.fieldtest.serial

import java.io.File

/**
 * Lists this machine's serial ports: the /dev nodes of each tty driver that /proc/tty/drivers
 * marks as serial.
 */
class SerialPortFinder {

    fun getAllDevicesPath(): ArrayList<String> {
        val devices = ArrayList<String>()
        val drivers = File("/proc/tty/drivers")
        if (!drivers.canRead()) return devices
        for (line in drivers.readLines()) {
            val fields = line.trim().split(Regex(" +"))
            if (fields.size < 5 || fields.last() != "serial") continue
            val root = fields[1]
            File("/dev").listFiles()?.map { it.absolutePath }?.filter { it.startsWith(root) }?.sorted()
                ?.let { devices.addAll(it) }
        }
        return devices
    }
}
