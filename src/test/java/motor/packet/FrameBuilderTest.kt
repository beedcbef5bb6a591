/*
 * Checks that FrameBuilder.buildSendBean copies the requested slice of the source into the
 * payload, and checks the bytes the bean serializes to.
 */
package motor.packet

import com.elrerio.vending.fieldtest.AppHarness.hex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrameBuilderTest {

    @Test
    fun copiesTheSourceSliceIntoThePayloadItFrames() {
        val payload = ByteArray(4)
        val bean = FrameBuilder.buildSendBean(byteArrayOf(0xAA.toByte(), 0xBB.toByte(), 0xCC.toByte()), 1, payload, 1, 2, 0x33, 0x0A0B0C0D, 4, payload)
        // Source bytes 1..2 (BB CC) land at payload offsets 1..2, and payload bytes 0 and 3 stay
        // zero, as the middle of the expected hex shows.
        assertEquals("EE010A0B0C0D33000400BBCC008585", hex(bean.toProtocolByteArray()))
    }
}
