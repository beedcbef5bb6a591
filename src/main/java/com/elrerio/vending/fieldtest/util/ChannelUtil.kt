/*
 * Queues SendChannel requests and sends their serial commands one request at a time. A single
 * coroutine on the IO dispatcher takes requests from an unbounded channel. For each request it
 * passes every command/value pair to the instruct object from SolneTraSerialCenter, then sends one
 * fixed trailing command. The init block starts that coroutine the first time the object is used,
 * so the first sendChannel call also starts the draining.
 */
package com.elrerio.vending.fieldtest.util

import com.elrerio.vending.fieldtest.bean.channel.SendChannel
import com.elrerio.vending.fieldtest.center.SolneTraSerialCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object ChannelUtil {

    /**
     * With unlimited capacity, trySend never suspends and fails only on a closed channel, which
     * nothing here does.
     */
    private val solneTraSendChannel = Channel<SendChannel>(Channel.UNLIMITED)

    init {
        startReceiveChannel()
    }

    fun sendChannel(sendChannel: SendChannel) {
        // Queued on the caller's thread, so requests keep the order they were made in.
        solneTraSendChannel.trySend(sendChannel)
    }

    fun startReceiveChannel() {
        CoroutineScope(Dispatchers.IO).launch {
            // receive suspends while the queue is empty; the scope is not kept anywhere, so
            // nothing cancels this loop.
            while (true) {
                solneTraSendChannel.receive().apply {
                    dealSendChannel(this)
                }
            }
        }
    }

    private fun dealSendChannel(sendChannel: SendChannel) {
        for (solneTraSerialBean in sendChannel.solneTraSerialList){
            // When solneTraInstruct is null, these commands are dropped without error.
            SolneTraSerialCenter.getSolneTraInstruct()?.sendSolneTraCommand(solneTraSerialBean.command, solneTraSerialBean.value)
        }
        // Sent after every request, even one with an empty command list.
        SolneTraSerialCenter.getSolneTraInstruct()?.sendSolneTraCommand("V136",  "#1")
    }
}
