/*
 * Holds public static int arrays that other code indexes by position. roomImages and smallIcons
 * are built from R.mipmap fields of com.talvator.smart.R; the other arrays are literal int values.
 * The arrays fall into groups of equal length: deviceIconArr and deviceIconArrPre have 55 entries
 * each, scenesSmallIcon and scenesSmallIconPre have 57, and smallIcons, executeSmallIcons and
 * homeSmallIcons have 14. An index that is valid in one array of a group is valid in the others.
 * The fields are neither final nor copied, so any write through them is seen by every reader.
 */
package com.talvator.smart.utils;

import com.talvator.smart.R;

public class FbImagesUtils {

    /**
     * Has 22 entries in the order of the icon_room_00 to icon_room_21 names, so valid indexes are
     * 0 to 21.
     */
    public static int[] roomImages = new int[]{
            R.mipmap.icon_room_00, R.mipmap.icon_room_01, R.mipmap.icon_room_02, R.mipmap.icon_room_03,
            R.mipmap.icon_room_04, R.mipmap.icon_room_05, R.mipmap.icon_room_06, R.mipmap.icon_room_07,
            R.mipmap.icon_room_08, R.mipmap.icon_room_09, R.mipmap.icon_room_10, R.mipmap.icon_room_11,
            R.mipmap.icon_room_12, R.mipmap.icon_room_13, R.mipmap.icon_room_14, R.mipmap.icon_room_15,
            R.mipmap.icon_room_16, R.mipmap.icon_room_17, R.mipmap.icon_room_18, R.mipmap.icon_room_19,
            R.mipmap.icon_room_20, R.mipmap.icon_room_21};

    /**
     * Has only 8 entries, so indexes above 7 throw ArrayIndexOutOfBoundsException.
     */
    public static int[] deviceImages = new int[]{
            2131558655, 2131558625, 2131558717, 2131558712, 2131558645, 2131558628,
            2131558672, 2131558661
    };

    /**
     * Has 55 entries, indexes 0 to 54, matching the length of deviceIconArr. Some values repeat,
     * so different indexes can give the same entry.
     */
    public static int[] deviceIconArrPre = new int[]{
            2131558625, 2131558717, 2131558712, 2131558601, 2131558866, 2131558645,
            2131558728, 2131558655, 2131558737, 2131558957, 2131558625, 2131558661,
            2131558542, 2131558542, 2131558457, 2131558457, 2131558710, 2131558976,
            2131558602, 2131558628, 2131558672, 2131558959, 2131559045, 2131558613,
            2131558588, 2131558625, 2131558524, 2131558964, 2131558527, 2131558615,
            2131558827, 2131558625, 2131558717, 2131558712, 2131558615, 2131559013,
            2131558547, 2131558545, 2131558457, 2131558638, 2131558687, 2131558457,
            2131558724, 2131558789, 2131558799, 2131558737, 2131558714, 2131558827,
            2131558737, 2131558985, 2131558628, 2131558625, 2131558625, 2131558625,
            2131558816
    };

    /**
     * Has 55 entries, the same length as deviceIconArrPre.
     */
    public static int[] deviceIconArr = new int[]{
            2131558624, 2131558716, 2131558711, 2131558600, 2131558865, 2131558644,
            2131558727, 2131558654, 2131558736, 2131558956, 2131558624, 2131558660,
            2131558538, 2131558538, 2131558456, 2131558456, 2131558709, 2131558975,
            2131558884, 2131558627, 2131558666, 2131558958, 2131559044, 2131558612,
            2131558587, 2131558624, 2131558523, 2131558963, 2131558526, 2131558614,
            2131558825, 2131558625, 2131558716, 2131558711, 2131558614, 2131559012,
            2131558546, 2131558544, 2131558456, 2131558637, 2131558686, 2131558456,
            2131558723, 2131558787, 2131558798, 2131558736, 2131558713, 2131558825,
            2131558736, 2131558984, 2131558627, 2131558624, 2131558624, 2131558624,
            2131558815
    };

    /**
     * Has 57 entries, the same length as scenesSmallIconPre. Many positions hold the same value.
     */
    public static int[] scenesSmallIcon = new int[]{
            2131558893, 2131558947, 2131558941, 2131558600, 2131558906, 2131558906,
            2131558916, 2131558904, 2131558953, 2131558584, 2131558893, 2131558914,
            2131558850, 2131558893, 2131558919, 2131558919, 2131558935, 2131558910,
            2131558854, 2131558908, 2131558921, 2131558933, 2131558951, 2131558856,
            2131558852, 2131558893, 2131558897, 2131558862, 2131558899, 2131558949,
            2131558926, 2131558893, 2131558947, 2131558941, 2131558893, 2131558945,
            2131558902, 2131558893, 2131558919, 2131558848, 2131558928, 2131558919,
            2131558912, 2131558785, 2131558924, 2131558953, 2131558937, 2131558926,
            2131558893, 2131558893, 2131558908, 2131558893, 2131558893, 2131558893,
            2131558887, 2131558943, 2131558895
    };

    /**
     * Has 57 entries, the same length as scenesSmallIcon.
     */
    public static int[] scenesSmallIconPre = new int[]{
            2131558894, 2131558948, 2131558942, 2131558601, 2131558907, 2131558907,
            2131558917, 2131558905, 2131558954, 2131558585, 2131558894, 2131558915,
            2131558851, 2131558894, 2131558920, 2131558920, 2131558936, 2131558911,
            2131558855, 2131558909, 2131558922, 2131558934, 2131558952, 2131558857,
            2131558853, 2131558894, 2131558898, 2131558863, 2131558900, 2131558950,
            2131558927, 2131558894, 2131558894, 2131558894, 2131558894, 2131558946,
            2131558903, 2131558894, 2131558920, 2131558849, 2131558929, 2131558920,
            2131558913, 2131558786, 2131558925, 2131558954, 2131558938, 2131558927,
            2131558894, 2131558894, 2131558894, 2131558894, 2131558894, 2131558894,
            2131558888, 2131558944, 2131558896
    };

    /**
     * Has 14 entries, in the order of the icon_scene_small_00 to icon_scene_small_13 names; the
     * trailing comma adds no element.
     */
    public static int smallIcons[] = new int[]{
            R.mipmap.icon_scene_small_00, R.mipmap.icon_scene_small_01, R.mipmap.icon_scene_small_02,
            R.mipmap.icon_scene_small_03, R.mipmap.icon_scene_small_04, R.mipmap.icon_scene_small_05,
            R.mipmap.icon_scene_small_06, R.mipmap.icon_scene_small_07, R.mipmap.icon_scene_small_08,
            R.mipmap.icon_scene_small_09, R.mipmap.icon_scene_small_10, R.mipmap.icon_scene_small_11,
            R.mipmap.icon_scene_small_12, R.mipmap.icon_scene_small_13,
    };

    /**
     * Has 14 entries, the same length as smallIcons.
     */
    public static int executeSmallIcons[] = new int[]{
            2131558775, 2131558770, 2131558780, 2131558774, 2131558773, 2131558776,
            2131558779, 2131558772, 2131558769, 2131558777, 2131558771, 2131558782,
            2131558778, 2131558781,
    };

    /**
     * Has 14 entries, the same length as smallIcons and executeSmallIcons.
     */
    public static int homeSmallIcons[] = new int[]{
            2131558652, 2131558623, 2131558689, 2131558715, 2131558642, 2131558745,
            2131558688, 2131558640, 2131558622, 2131558678, 2131558629, 2131558680,
            2131558683, 2131558703,
    };

    /**
     * Declared as a non-static inner class, so creating one needs an FbImagesUtils instance; its
     * fields and constructor are package-private.
     */
    class DeviceImage {
        int type;
        int image;
        int imagePre;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }

        public int getImagePre() {
            return imagePre;
        }

        public void setImagePre(int imagePre) {
            this.imagePre = imagePre;
        }
    }
}
