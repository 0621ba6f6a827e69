/*
 * Checks FbDeviceUtils under Robolectric, so the default names come from the app's string
 * resources. getDeviceType turns a device id, zone type, name and uuid into a type code and a
 * default name, isSwitchDevice classifies type codes, and the hex helpers convert between hex
 * strings, bytes and bit arrays. The cases cover how the last two characters of the uuid pick a
 * key or unit, and how name markers and zone types split one device id. They also cover the
 * fallback to type 1 with an empty name for unknown input.
 */
package com.talvator.smart.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FbDeviceUtilsTest {

    /**
     * Checks the type code and the default name together.
     */
    private static void assertType(int type, String name, FbDeviceUtils.DeviceType deviceType) {
        assertEquals(type, deviceType.getType());
        assertEquals(name, deviceType.getDefaultName());
    }

    /** A device is named from its type codes, address and name through the app's strings. */
    @Test
    public void namesDevicesFromTheirCodes() {
        assertType(20, "小夜灯", FbDeviceUtils.getDeviceType(779, 0, "", "00158D000001"));
        assertType(54, "VRV新风面板", FbDeviceUtils.getDeviceType(832, 0, null, "00158D00000A"));
        assertType(2, "双键开关1", FbDeviceUtils.getDeviceType(2, 2, null, "00158D000010"));
        // An unknown device id with no name and no uuid falls back to type 1 and an empty name.
        assertType(1, "", FbDeviceUtils.getDeviceType(4242, 0, null, null));
        assertTrue(FbDeviceUtils.isSwitchDevice(FbDeviceUtils.getDeviceType(2, 2, null, "00158D000010").getType()));
        // getStringId maps a resource name to its R.string id.
        assertEquals(com.talvator.smart.R.string.device_air, FbDeviceUtils.getStringId("device_air"));
    }

    @Test
    public void addressSuffixPicksTheKeyOrUnit() {
        // With device id 2 and zone type 2, suffixes 10 and 11 give keys 1 and 2, and suffix 05
        // gives the unnumbered name.
        assertType(2, "双键开关2", FbDeviceUtils.getDeviceType(2, 2, null, "00158D000011"));
        assertType(2, "双键开关", FbDeviceUtils.getDeviceType(2, 2, null, "00158D000005"));
        // An id of two characters or fewer reads as suffix "00".
        assertType(2, "双键开关", FbDeviceUtils.getDeviceType(2, 2, null, "01"));
        assertType(50, "三键场景开关3", FbDeviceUtils.getDeviceType(4, 3, null, "00158D000003"));
        // Zone type 4 turns the same device id into type 4, with suffix 10 giving key 1 and suffix
        // 13 giving key 4.
        assertType(4, "四键开关1", FbDeviceUtils.getDeviceType(2, 4, null, "00158D000010"));
        assertType(4, "四键开关4", FbDeviceUtils.getDeviceType(2, 4, null, "00158D000013"));
        // Device id 4 with zone type 2 gives type 36 and an empty name, while zone type 3 gave
        // type 50.
        assertType(36, "", FbDeviceUtils.getDeviceType(4, 2, null, "00158D000003"));
        assertType(52, "VRV空调", FbDeviceUtils.getDeviceType(832, 0, null, "00158D000008"));
        assertType(53, "VRV地暖", FbDeviceUtils.getDeviceType(832, 0, null, "00158D000009"));
        // For device id 832, suffixes 08, 09 and 0A give types 52, 53 and 54, while 0B falls back
        // to type 1.
        assertType(1, "", FbDeviceUtils.getDeviceType(832, 0, null, "00158D00000B"));
    }

    @Test
    public void nameMarkersAndSubtypesSplitATypeCode() {
        // The name decides between these two types for device id 2 with zone type 1.
        assertType(30, "水阀", FbDeviceUtils.getDeviceType(2, 1, "ZSJ01-ZSG01", null));
        assertType(1, "智能开关", FbDeviceUtils.getDeviceType(2, 1, "other", null));
        assertType(46, "热水表", FbDeviceUtils.getDeviceType(83, 258, "WMT04", null));
        // The WMT04 name with zone type 258 gives type 46, while zone type 7 falls back to type 1.
        assertType(1, "", FbDeviceUtils.getDeviceType(83, 7, "WMT04", null));
        assertType(41, "推窗器", FbDeviceUtils.getDeviceType(512, 2, null, null));
        assertType(38, "双轨窗帘面板", FbDeviceUtils.getDeviceType(514, 2, "CUR-2", null));
        assertType(20, "人体感应器", FbDeviceUtils.getDeviceType(1026, 13, null, null));
        // Device id 1026 splits by zone type: 13 gives type 20 and 32770 gives type 51.
        assertType(51, "红外幕帘", FbDeviceUtils.getDeviceType(1026, 32770, null, null));
        // Type 20 is not a switch, while type 2 above is.
        assertFalse(FbDeviceUtils.isSwitchDevice(20));
    }

    @Test
    public void hexAndBinaryHelpers() {
        // The two bytes are swapped: "0180" is 0x8001, bits 0 and 15.
        assertArrayEquals(new int[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1}, FbDeviceUtils.HexString2Int("0180"));
        // "0300" swaps to 0x0003, so bits 0 and 1 are set.
        assertArrayEquals(new int[]{1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, FbDeviceUtils.HexString2Int("0300"));
        // Each byte becomes two upper-case hex digits. -1 is written as FF, and an empty array
        // gives an empty string.
        assertEquals("0AF0", FbDeviceUtils.bytes2HexString(new byte[]{0x0A, (byte) 0xF0}));
        assertEquals("FF", FbDeviceUtils.bytes2HexString(new byte[]{-1}));
        assertEquals("", FbDeviceUtils.bytes2HexString(new byte[0]));
        // HexStr2Byte gives the binary digits of the value without leading zeros, so 0x0003
        // becomes 11. An empty string gives null.
        assertEquals("11", FbDeviceUtils.HexStr2Byte("0003"));
        assertNull(FbDeviceUtils.HexStr2Byte(""));
        // An unknown resource name gives 0.
        assertEquals(0, FbDeviceUtils.getStringId("no_such_string"));
    }
}
