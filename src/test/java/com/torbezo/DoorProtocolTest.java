/*
 * Tests the door protocol pieces one at a time, with no Bluetooth: the hex and 3DES helpers with
 * zero padding, the checksum, the 161 key door's challenge exchange, and the command layouts of
 * the 171 beacon and ZY protocols. StubDoorController.des3 and checksum serve as the door-side
 * check of what the SDK builds.
 */
package com.torbezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meltavel.sc.stubs.door.StubDoorController;
import com.torbezo.bean.BeaconKey;
import com.torbezo.core.protocol.ProtocolUtil;
import com.torbezo.core.protocol.impl.BeaconProtocol_161;
import com.torbezo.core.protocol.impl.BeaconProtocol_171;
import com.torbezo.core.protocol.impl.ZYOpenDoorProtocol;
import com.torbezo.util.BeaconUtils;
import com.torbezo.util.ByteUtil;
import com.torbezo.util.ThreeDes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The door protocol's encoding and the reading of the door's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorProtocolTest {

    @Test
    public void hexAndTripleDesFollowTheDoorsFormat() {
        // Each byte becomes two lowercase hex digits, with no sign extension for 0xFF or 0x80.
        assertEquals("00ff7f80", BeaconUtils.bytesToHexString(new byte[]{0, (byte) 0xFF, 0x7F, (byte) 0x80}));
        // An odd-length hex string is padded on the left, so 1e3 becomes the bytes 01 E3.
        assertArrayEquals(new byte[]{0x01, (byte) 0xE3}, BeaconUtils.HexStringToByteArray("1e3"));
        // Two-key 3DES with K1 = K2 is plain DES: the classic DES vector.
        byte[] cipher = ThreeDes.encryptMode(BeaconUtils.HexStringToByteArray("0123456789ABCDEF0123456789ABCDEF"),
                BeaconUtils.HexStringToByteArray("4E6F772069732074"));
        assertEquals("3fa40e8a984d4815", BeaconUtils.bytesToHexString(cipher));
        // The last argument picks the side: false pads zeros on the right, true on the left, up to
        // the given length.
        assertEquals("12340000", ByteUtil.addZeroForNum("1234", 8, false));
        assertEquals("00001234", ByteUtil.addZeroForNum("1234", 8, true));
        // 0012345678 parses as an int; a leading letter makes parsing fail.
        assertTrue(ByteUtil.canParseInt("0012345678"));
        assertFalse(ByteUtil.canParseInt("A012345678"));
    }

    @Test
    public void checksumIsTheLowestByteOfTheSum() {
        // 0xCC + 0x12 + 0x34 = 0x112, whose lowest byte is 0x12; in the second case, four times
        // 0x70 plus 0x23 gives 0x1E3.
        assertEquals((byte) 0x12, ProtocolUtil.caculateCheckSum(new byte[]{(byte) 0xCC, 0x12, 0x34}));
        // 0x1E3: an odd number of hex digits still gives its lowest byte.
        assertEquals((byte) 0xE3, ProtocolUtil.caculateCheckSum(new byte[]{0x70, 0x70, 0x70, 0x70, 0x23}));
    }

    @Test
    public void keyDoorAnswersTheChallengeAndReadsTheVerdict() {
        String key = "00112233445566778899AABBCCDDEEFF";
        // A 161 door with a 16-byte key; its discover command is the single byte 0xBB.
        BeaconProtocol_161 protocol = new BeaconProtocol_161(new BeaconKey("d1", "d1", key, 0, "COMMON"), "00:11:22:33:44:55");
        assertArrayEquals(new byte[]{(byte) 0xBB}, protocol.discoverCmd());

        byte[] challenge = {1, 2, 3, 4, 5, 6, 7, 8};
        // The door's challenge message is 0xBB, one byte left at 0, then the 8-byte challenge
        // starting at offset 2.
        byte[] fromDoor = new byte[10];
        fromDoor[0] = (byte) 0xBB;
        System.arraycopy(challenge, 0, fromDoor, 2, 8);
        // A challenge does not yet end the exchange.
        assertFalse(protocol.checkIsDone(fromDoor));
        // The reply is 0xCC followed by the challenge encrypted under the door's key, checked
        // against StubDoorController.des3.
        byte[] reply = protocol.characteristicChangedCmd(fromDoor);
        assertEquals((byte) 0xCC, reply[0]);
        assertArrayEquals(StubDoorController.des3(BeaconUtils.HexStringToByteArray(key), challenge),
                Arrays.copyOfRange(reply, 1, reply.length));

        // A 0xCC message whose second byte is 0 ends the exchange as done.
        assertTrue(protocol.checkIsDone(new byte[]{(byte) 0xCC, 0}));
        // A refusal is not done and has no next command, so the exchange ends as a failure.
        assertFalse(protocol.checkIsDone(new byte[]{(byte) 0xCC, 1}));
        assertNull(protocol.characteristicChangedCmd(new byte[]{(byte) 0xCC, 1}));
        // A door without a key cannot be answered.
        assertNull(new BeaconProtocol_161(new BeaconKey("d1", "d1", "", 0, "COMMON"), "x").characteristicChangedCmd(fromDoor));
    }

    @Test
    public void beaconAndZyCommandsCarryIdTimeAndChecksum() {
        // The 171 beacon command is 10 bytes: header 0xCC, the five bytes of the hex serial, three
        // more bytes, and a final checksum byte that the door side accepts.
        byte[] cmd = new BeaconProtocol_171(new BeaconKey("1234567890", "1234567890", null, 0, "BEACON"), "x").discoverCmd();
        assertEquals(1 + 5 + 3 + 1, cmd.length);
        assertEquals((byte) 0xCC, cmd[0]);
        assertArrayEquals(BeaconUtils.HexStringToByteArray("1234567890"), Arrays.copyOfRange(cmd, 1, 6));
        assertTrue(StubDoorController.checksum(cmd));

        // The ZY command starts 06 02, then five code bytes and a checksum; the code is 12345678 +
        // 11131216 = 23476894, prefixed with 00 and read as hex.
        byte[] zy = new ZYOpenDoorProtocol("0012345678", "x").discoverCmd();
        assertEquals(0x06, zy[0]);
        assertEquals(0x02, zy[1]);
        // code + 11131216, as "00" + decimal digits read as hex
        assertArrayEquals(BeaconUtils.HexStringToByteArray("0023476894"), Arrays.copyOfRange(zy, 2, 7));
        assertTrue(StubDoorController.checksum(zy));
    }
}
