package com.elrerio.vending.fieldtest

import java.net.HttpURLConnection
import java.net.URL

suspend fun MainActivity.uploadLatestLog(url: String) {
    try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        connection.setRequestProperty("Content-Type", "application/x-ndjson")
        connection.setRequestProperty("X-Vending-App", "fieldtest")
        // The whole log file is read into memory and sent as a single request body.
        connection.outputStream.use { it.write(logFile.readBytes()) }
        // This blocks until the server replies, for up to the 10 second read timeout.
        val code = connection.responseCode
        log(if (code in 200..299) "INFO" else "ERROR", "upload", "POST result code=$code")
        connection.disconnect()
    } catch (e: Exception) {
        log("ERROR", "upload", e.message ?: e.javaClass.simpleName)
    }
}
