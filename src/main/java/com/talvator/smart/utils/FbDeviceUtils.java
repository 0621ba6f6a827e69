/*
 * Maps a device's numeric type and subtype codes, its name and its id to an app-level type code
 * and a default display name, and offers small hex and binary string helpers. getDeviceType does
 * the main work: it reads the last two hex digits of the device id as a number, then nested
 * switches on the type code, the subtype, that number or substrings of the name pick the result.
 * Many names are read from string resources through TalvaTorSdk.getContext(), so those branches
 * need that call to return a usable context. isSwitchDevice then groups the type codes that
 * getDeviceType produces. HexString2Int uses HexStr2Byte to turn four hex digits into a 16-slot
 * bit array, and bytes2HexString turns raw bytes into hex text.
 */
package com.talvator.smart.utils;

import android.util.Log;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;

public class FbDeviceUtils {

    private static final String TAG = "FbDeviceUtils";
    static final int defZoneType = 255;

    /**
     * Reads the first four characters of dataString as a 16-bit value stored low byte first, and
     * returns its bits with outBuf[0] as the least significant bit; strings shorter than four
     * characters throw StringIndexOutOfBoundsException, and characters after the fourth are
     * ignored.
     */
    static public int[]  HexString2Int(String dataString){
        int[] outBuf = new int[16];
        // Swaps the two byte pairs so the high byte comes first: "0300" becomes "0003", which
        // parses to 3, and "0001" becomes "0100", which parses to 256.
        dataString = dataString.substring(2,4)+dataString.substring(0,2);
        // The binary text has no leading zeros, so its length depends on the value: 3 gives "11"
        // and 256 gives "100000000".
        String two = HexStr2Byte(dataString);
        int j =0;

        // 二进制串从低位到高位依次填入
        for(int i = (two.length()-1); i >=0;i--){
            // Each character is '0' or '1', so parseInt yields the bit itself. Four hex digits
            // give at most 16 binary digits, so j never goes past 15. For 3, slots 0 and 1 become
            // 1 and the other slots stay 0.
            outBuf[j] = Integer.parseInt(two.substring(i,i+1));
            j++;
        }
        Log.e(TAG, "HexString2Int: " +"");
        return outBuf;
    }
    /**
     * Result holder that getDeviceType fills through its setters; the fields are package-private
     * and have no defaults beyond 0 and null.
     */
    public static class DeviceType{
        int type;
        String defaultName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDefaultName() {
            return defaultName;
        }

        public void setDefaultName(String defaultName) {
            this.defaultName = defaultName;
        }
    }

    /**
     * Chooses the type code and default name by the branch order below. deviceName must be
     * non-null for the branches that call contains (type 2 with subtype 1, 83 with subtype 258,
     * 512, 514 and 771). deviceType_sub is ignored by most top-level cases.
     */
    public static DeviceType getDeviceType(int deviceType, int deviceType_sub, String deviceName, String deviceId) {

        DeviceType deviceType_out = new DeviceType();
        // Every branch of the switch assigns type, so this starting value is never returned.
        int type = 2;
        // The name stays empty for unknown codes and for id suffixes that no name branch matches,
        // while type is still set.
        String defName = "";

        // The fallback gives number 0 when deviceId is null or has two or fewer characters;
        // because the check is "> 2", a two-character id is not used as the suffix.
        String suffix = "00";
        // 取地址最后两位，按十六进制解析
        if( deviceId != null &&  deviceId.length() > 2){
            suffix = deviceId.substring(deviceId.length() - 2 , deviceId.length());
        }

        // Throws NumberFormatException if the last two characters are not hex digits. An id ending
        // in "1A" gives 26.
        int number = Integer.parseInt(suffix,16);

        switch(deviceType) {
            // Codes 268 and 544 share one result, type 16.
            case 268:
            case 544:// 调光调色
                defName = "色温灯";
                type= 16;
                break ;
            case 269: // 灯带
                type = 15;
                defName = "灯带";
                break;
            case 528: // 彩灯
                type = 15;
                defName = "彩灯";
                break;
            case 779: // 小夜灯
                type = 20;
                // Branches that read R.string go through TalvaTorSdk.getContext(); branches with
                // literal names do not touch it.
                defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_night_light);
                break;
            case 1027:  //声光报警器
                type = 28;
                defName = "声光报警器";
                break;
            case 262:  // 照度传感器
                type = 43;
                defName = "光照度传感器";
                break;
            case 4: // 场景开关
                // Scene switches compare the id suffix with decimal 1 to 4. A suffix of "02"
                // selects the second name, while "10" parses to 16, matches nothing and leaves the
                // name empty.
                switch (deviceType_sub) {
                    case 1:
                        type = 55;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_one_scene_switch);
                        break;
                    case 2:
                        type = 36;
                        if (number == 1){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Two_scene_switch1);
                        }else if (number == 2){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Two_scene_switch2);
                        }
                        break;
                    case 3:
                        type = 50;
                        if (number == 1){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_three_scene_switch1);
                        }else if (number == 2){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_three_scene_switch2);
                        }else if (number == 3){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_three_scene_switch3);
                        }
                        break;
                    case 4:
                        type = 5;
                        if (number == 1){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch1);
                        }else if (number == 2){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch2);
                        }else if (number == 3){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch3);
                        }else if (number == 4){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch4);
                        }
                        break;
                    default:
                        // An unknown scene-switch subtype gives type 1 and an empty name.
                        type = 1;
                        break;
                }
                break;
            case 0: // 智能开关
                type = 1;
                defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_0);
                break;
            case 2:
                switch (deviceType_sub) {
                    case 1:
                        // The name checks run in order, so a name that contains both "ZSJ01" and
                        // "ZSG01" gets the valve result, type 30.
                        if (deviceName.contains("ZSJ01")){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_valve);
                            type = 30;
                        }else if (deviceName.contains("ZSG01")){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Gas_valve);
                            type = 35;
                        }else if (deviceName.contains("ZSW1G")){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_1);
                            type = 1;
                        } else {
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_0);
                            type = 1;
                        }
                        break;
                    case 2:
                        type = 2;
                        // Each key accepts two suffixes, 0x01 or 0x10 (decimal 1 or 16). An id
                        // ending in "11" parses to 17 and matches the second key. Any other suffix
                        // gets the generic two-key name.
                        if(number == 0x01 ||number == 0x10 ){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2_1);
                        }else if(number == 0x02 ||number == 0x11 ){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2_2);
                        }else {
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2);
                        }
                        break;
                    case 3:
                        type = 3;
                        if(number == 0x01 ||number == 0x10 ){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3_1);
                        }else if(number == 0x02 ||number == 0x11 ){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3_2);
                        }else if(number == 0x03 ||number == 0x12 ){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3_3);
                        }else {
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3);
                        }
                        break;
                    case 4:
                        type = 4;
                        // The checks run in the order 3, 2, 1, 4, but the pairs of values do not
                        // overlap, so the order does not change the result.
                        if(number == 0x03 ||number == 0x12 ){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_3);
                        }else if(number == 0x02 ||number == 0x11 ){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_2);
                        }else if(number == 0x01 ||number == 0x10 ){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_1);
                        }else  if(number == 0x04 ||number == 0x13 ){
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_4);
                        }else {
                            defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4);
                        }
                        break;
                    default:
                        type = 1;
                        break;
                }
                break;

            case 770: // 温湿度传感器
                defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sensor_temp);
                type = 18;
                break;
            case 9: // 插座
                switch (deviceType_sub) {
                    case 1:
                        type = 6;
                        defName = "五孔插座";
                        break;
                    case 2: // USB插座
                        type = 7;
                        // Names here mix literal text and a string resource, so only suffixes 0x02
                        // and 0x11 reach the context.
                        if(number == 0x01 ||number == 0x10 ){
                            defName = "开关移动智能插座";
                        }else if(number == 0x02 ||number == 0x11 ){
                            defName =  TalvaTorSdk.getContext().getResources().getString(R.string.device_smart_socket_usb);
                        }else {
                            defName = "移动智能插座";
                        }
                        break;
                    default:
                        type = 6;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smart_socket_not_usb);
                        break;
                }
                break;
            case 10:
                type = 8;
                defName = "门锁";
                break;
            case 81:
                type = 44;
                defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_metering_socket);
                break;
            case 83:
                // Subtype 258 picks a meter type from the name, with 49 when neither model string
                // is present. Subtype 0 gives type 10. Any other subtype gives type 1 with an
                // empty name.
                if (deviceType_sub == 258) {
                    if (deviceName.contains("WMT03")) {
                        type = 9;
                        defName = "冷水表";
                    } else if (deviceName.contains("WMT04")) {
                        type = 46;
                        defName = "热水表";
                    } else {
                        type = 49;
                        defName = "水表";
                    }
                } else if (deviceType_sub == 0) {
                    type = 10;
                    defName = "电表";
                } else {
                    type = 1;
                }
                break;
            case 256:
                type = 39;
                defName = "调光灯";
                break;
            case 257:
                type = 45;
                defName = "调光面板";
                break;
            case 337:
                type = 11;
                defName = "PA中继器";
                break;
            case 355:
                type = 12;
                defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_IR_blaster);
                break;
            case 512:
                // Type 42 needs both a subtype other than 2 and a name without "WPD01". Failing
                // either test gives type 41; for example, subtype 2 always gives 41.
                if (deviceType_sub != 2 && !deviceName.contains("WPD01")) {
                    type = 42;
                    defName = "彩灯200";
                } else {
                    type = 41;
                    defName = TalvaTorSdk.getContext().getResources().getString(R.string.Window_pusher);
                }
                break;
            case 514: // 窗帘
                // A name containing "CUR" selects types 37 or 38, and other names select 13 or 14.
                // Subtypes other than 1 and 2 reuse types 37 and 13 but read different string
                // resources than subtype 1.
                if (deviceType_sub == 1) {
                    Log.e(TAG, "getDeviceType: 窗帘" + deviceName);
                    if (deviceName.contains("CUR")) {
                        type = 37;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_single_track);
                    } else {
                        type = 13;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Curtain_motor_track);
                    }
                } else if (deviceType_sub == 2) {
                    if (deviceName.contains("CUR")) {
                        type = 38;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_double_track);
                    } else {
                        type = 14;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_double_track);
                    }
                } else {
                    if (deviceName.contains("CUR")) {
                        type = 37;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_track);
                    } else {
                        type = 13;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_track);
                    }
                }
                break;
            case 516:
                type = 40;
                defName = TalvaTorSdk.getContext().getResources().getString(R.string.Drying_rack);
                break;
            case 769:
                type = 17;
                defName = "温控器";
                break;
            case 771:
                if (deviceName.contains("ZSW2H")) {
                    type = 47;
                    defName = TalvaTorSdk.getContext().getResources().getString(R.string.Three_button_fresh_air_panel);
                } else {
                    type = 19;
                    defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_air_panel);
                }
                break;
            case 777:
                type = 31;
                defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_pm_2_5);
                break;
            case 778:
                type = 48;
                defName = TalvaTorSdk.getContext().getResources().getString(R.string.Intelligent_environment_detector);
                break;
            case 800:
                type = 29;
                defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_central_air);
                break;
            case 832:
                // This case switches on the id suffix, not the subtype: suffixes "08", "09" and
                // "0A" give types 52, 53 and 54, and any other suffix gives type 1 with an empty
                // name.
                switch (number) {
                    case 8:
                        type = 52;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_vrv_air_conditioner);
                        break;
                    case 9:
                        type = 53;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_vrv_floor_heating);
                        break;
                    case 10:
                        type = 54;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_vrv_air_panel);
                        break;
                    default:
                        type = 1;
                        break;
                }
                break;
            case 1026:
                switch (deviceType_sub){
                    case 13: // 人体
                        // Type 20 is also what code 779 returns, so the type alone does not tell
                        // these two devices apart.
                        type = 20;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_human_body);
                        break;
                    case 21: //门窗感应器
                        type = 21;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_door_sensor);
                        break;
                    case 40: // 烟雾感应器
                        type = 22;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smoke_detector);
                        break;
                    case 42: // 漏水感应器
                        type = 23;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_water_leakage_sensor);
                        break;
                    case 43: // 燃气泄漏感应器
                        type = 24;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_gas_leakage_sensor);
                        break;
                    case 44: // SOS按键
                        type = 25;
                        defName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sos);
                        break;
                    case 227:
                        type = 26;
                        defName = "安防遥控器";
                        break;
                    case 32769:
                        type = 27;
                        defName = "一氧化碳传感器";
                        break;
                    case 32770:
                        type = 51;
                        defName = "红外幕帘";
                        break;
                    default:
                        type = 1;
                        break;
                }
                break;
            default:
                type = 1;
                break;


        }
        // The holder is built fresh on each call, so callers can change it without affecting later
        // calls.
        deviceType_out.setType(type);
        deviceType_out.setDefaultName(defName);
        return deviceType_out;
    }

    /**
     * Returns 0 when no string resource of that name exists. The lookup uses package
     * "com.talvator.smart", not the package of the R class imported here.
     */
    public static int getStringId(String name) {
        return TalvaTorSdk.getContext().getResources().getIdentifier(name, "string", "com.talvator.smart");
    }

    /**
     * Builds uppercase hex with two digits per byte: {10, -1} becomes "0AFF". An empty array
     * returns "".
     */
    public static String bytes2HexString(byte[] b) {

        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255 before conversion; without it,
            // -1 would format as "ffffffff".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                // Single-digit results get a leading zero so each byte always takes exactly two
                // characters.
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }


    public static String HexStr2Byte(String strHex) {
        // An empty string returns null rather than throwing; a null argument throws on length().
        if (strHex.length() < 1)
            return null;
        // Values above 0x7FFFFFFF make parseInt throw. The output has no leading zeros, so "00"
        // gives "0" and "0A" gives "1010".
        return Integer.toBinaryString(Integer.parseInt(strHex,16));
    }

    /**
     * Convert char to byte
     *
     * @param c char
     * @return byte
     */
    private static byte toByte(char c) {
        // Only lowercase hex digits are found. 'A' or any non-hex character gives indexOf -1,
        // which casts to byte -1.
        return (byte) "0123456789abcdef".indexOf(c);
    }

    /**
     * 判断设备是否属于开关（面板）类
     */
    public static boolean isSwitchDevice(int type) {
        // Returns true for exactly 13 codes. These include the switch types 1 to 4, the socket
        // types 6 and 7, the lamp types 15, 16 and 39, and the types 28, 30, 35 and 44 from
        // getDeviceType. Other codes, such as 5 or 36, return false.
        boolean isSwitch = false;
        if (type == 1 ||
                type == 2 ||
                type == 3 ||
                type == 4 ||
                type == 6 ||
                type == 7 ||
                type == 15 ||
                type == 16 ||
                type == 28 ||
                type == 30 ||
                type == 35 ||
                type == 39 ||
                type == 44
                ) {
            isSwitch = true;
        }
        return isSwitch;
    }

}
