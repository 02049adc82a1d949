/*
 * Holds fixed drawing data for four tree kinds: string keys, size values, integer coordinate
 * arrays, two growth size sequences, and arrays of image addresses for fruit, ripe fruit, trees
 * and land. The class has no methods, so callers read the public static fields directly and choose
 * the array for a kind by its name prefix. Nothing here maps a key string to its arrays. Adding a
 * kind therefore means adding a matching member to each group. Only the size values, the key
 * strings and the two growth arrays are final; every other array field can be reassigned by any
 * code.
 */
package cn.beldaria.familytree.view.family;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * no state because every member is static.
 */
public class FarmTreeConstants {

    /**
     * These int values and the key strings below are compile-time constants, so Java copies them
     * into calling classes when they are compiled, and changing one needs those callers rebuilt.
     * Every copper coordinate below is under 200, and every apple, calabash and peach coordinate
     * is under 266 (the largest is 201, in PEACH_FRUIT_POSITIONS).
     */
    public static final int SIZE_TREE_BASE = 200;
    public static final int SIZE_TREE_APPLE = 266;
    public static final int SIZE_TREE_CALABASH = 266;
    public static final int SIZE_TREE_PEACH = 266;


    /**
     * Compare these keys with equals rather than ==, since a string built at run time is a
     * different object from the literal even when the text matches. TREE_BASE's text matches the
     * COPPER_ prefix, not the word "base".
     */
    public final static String TREE_BASE = "copper";
    public final static String TREE_APPLE = "apple";
    public final static String TREE_CALABASH = "calabash";
    public final static String TREE_PEACH = "peach";

    /**
     * Forty values, an even count. Each *_FRUIT_POSITIONS array holds forty (five levels of 2 to 6
     * x,y pairs), while each *_WORM_POSITIONS array holds thirty (three pairs per level), so
     * a loop bound taken from one array must not be used on another. The field is neither final
     * nor copied, so any write to an element is seen by every reader in the process.
     */
    public static int[] COPPER_FRUIT_POSITIONS = new int[]{
            81, 55, 114, 68, 104, 55, 78, 80, 113, 90, 67, 47, 99, 59, 72, 90, 120,
            96, 33, 55, 85, 42, 100, 73, 60, 108, 137, 98, 66, 42, 90, 64, 49,
            90, 120, 35, 130, 62, 114, 93
    };
    /**
     * Thirty values, an even count, so reading pairs at i and i + 1 for even i stays in range up
     * to i = 28. The trailing comma after the last value adds no element.
     */
    public static int[] COPPER_WORM_POSITIONS = new int[]{
            82, 21, 51, 68, 135, 62, 82, 21, 56, 92, 133, 55, 77, 12, 32, 76, 130,
            51, 67, 8, 53, 68, 124, 44, 76, 2, 16, 40, 145, 70,
    };
    /**
     * Forty values, the largest 186. Read as pairs from index 0, the last pair starts at index 38.
     */
    public static int[] APPLE_FRUIT_POSITIONS = new int[]{
            112, 153, 133, 172, 126, 120, 90, 163, 156, 163, 132, 91, 78, 103, 110, 123, 163,
            105, 144, 40, 76, 45, 130, 83, 55, 122, 186, 131, 52, 49, 150, 38, 92,
            85, 136, 79, 86, 134, 158, 136
    };
    /**
     * Thirty values, as in the other worm arrays. A loop over fruit pairs that reaches index 30 or
     * beyond throws ArrayIndexOutOfBoundsException here.
     */
    public static int[] APPLE_WORM_POSITIONS = new int[]{
            107, 135, 110, 177, 150, 181, 115, 99, 98, 129, 148, 128, 92, 61, 66, 124, 158,
            139, 98, 16, 40, 80, 178, 83, 86, 5, 31, 90, 183, 96,
    };
    /**
     * Written fifteen to a line rather than seventeen, but the total is still forty (15 + 15 +
     * 10), so pair reading lines up as in the other fruit arrays.
     */
    public static int[] CALABASH_FRUIT_POSITIONS = new int[]{
            133, 143, 125, 165, 121, 109, 141, 144, 113, 158, 99, 87, 137, 87, 129,
            54, 166, 133, 66, 94, 101, 48, 150, 61, 100, 110, 143, 154, 101, 33,
            148, 65, 86, 81, 111, 94, 157, 141, 131, 151
    };

    /**
     * Thirty values over two lines (16 + 14), the largest 182, which is under 266.
     */
    public static int[] CALABASH_WORM_POSITIONS = new int[]{
            119, 126, 148, 163, 115, 182, 135, 108, 118, 182, 150, 168, 147, 64, 142, 121,
            114, 157, 66, 70, 158, 36, 136, 121, 59, 46, 157, 38, 123, 100,
    };

    /**
     * Holds 199 at index 24 and 201 at index 38, the two largest values in any fruit array. Both
     * sit at even indexes, so with pairs read from index 0 they are the first value of their pair.
     */
    public static int[] PEACH_FRUIT_POSITIONS = new int[]{
            137, 139, 108, 154, 105, 140, 127, 152, 113, 172, 85, 103, 109, 127, 89, 156, 169,
            139, 86, 77, 141, 74, 90, 117, 199, 105, 170, 138, 116, 20, 94, 64, 36,
            82, 178, 64, 141, 91, 201, 116
    };
    /**
     * Thirty values split 12 + 13 + 5 across lines. The count matches the other worm arrays even
     * though the line layout differs.
     */
    public static int[] PEACH_WORM_POSITIONS = new int[]{
            110, 124, 90, 173, 149, 165, 113, 121, 83, 150, 145, 142,
            126, 82, 60, 140, 131, 125, 119, 46, 58, 86, 130, 99, 79,
            1, 66, 82, 164, 97,
    };

    //小果实的生长变化
    public static final int[] growthSizesA = {14, 14, 20, 30, 30};
    /**
     * Both sequences have five entries, the same count as the tree and land image arrays, so an
     * index 0 to 4 fits all of them. A is 14, 14, 20, 30, 30 and B is 14, 20, 25, 35, 35, so
     * neither ever shrinks and each repeats its last step. Being final fixes only the array
     * reference; its elements can still be overwritten.
     */
    public static final int[] growthSizesB = {14, 20, 25, 35, 35};

    /**
     * A single entry, so index 0 is the only valid one. The same holds for the other copper,
     * calabash and peach fruit arrays.
     */
    public static String[] COPPER_FRUIT_IMAGES = new String[]{
            "https://images.example/photos/common/20230222/4d320afe-c2a1-4d8d-a1d4-de478e211c9c.png"
    };

    public static String[] COPPER_RIPE_FRUIT_IMAGES = new String[]{
            "https://images.example/photos/common/20230105/8ec50231-9f45-424f-a987-a6d1c841fe1f.png"
    };
    /**
     * Six entries, as in APPLE_RIPE_FRUIT_IMAGES, while the tree and land arrays hold five. An index
     * sized for the five-entry arrays never reaches the last entry here.
     */
    public static String[] APPLE_FRUIT_IMAGES = new String[]{
            "https://images.example/photos/common/20230105/bdad4aa4-b578-4657-aef7-b84f96a17449.png",
            "https://images.example/photos/common/20230105/68f2a287-b8b6-4f89-a1a9-8a816c1d69c5.png",
            "https://images.example/photos/common/20230105/12a06f91-508f-49ce-8bba-81bd5e779d34.png",
            "https://images.example/photos/common/20230105/b529811b-0b8b-4cd2-a299-37d75490f4c1.png",
            "https://images.example/photos/common/20230105/b6fb8635-058c-4438-9706-e7f85c2c9b84.png",
            "https://images.example/photos/common/20230105/e809e9aa-acb3-4eb6-9b3c-8e53c6bb35e8.png"
    };

    /**
     * Six entries, the same length as APPLE_FRUIT_IMAGES, so an index valid in one is valid in the
     * other. An index taken modulo the length of a one-entry array for another kind always gives
     * 0.
     */
    public static String[] APPLE_RIPE_FRUIT_IMAGES = new String[]{
            "https://images.example/photos/common/20230105/1c469eb8-2b1d-4f44-b770-8caaa733d697.png",
            "https://images.example/photos/common/20230105/aaf1777a-968e-48cb-bfcd-bd497ab30d1c.png",
            "https://images.example/photos/common/20230105/28134ce3-974b-4044-b10c-88df110cdf46.png",
            "https://images.example/photos/common/20230105/4f788995-4a46-440a-a6a4-053251c7338c.png",
            "https://images.example/photos/common/20230105/1f384732-e382-47d0-9aec-4555d4899554.png",
            "https://images.example/photos/common/20230105/8b897c6a-a023-4643-9668-c1cbe2814d00.png"
    };

    public static String[] CALABASH_FRUIT_IMAGES = new String[]{
            "https://images.example/photos/common/20230222/951977fc-d03b-4d01-bc75-edde0d93d5f6.png"
    };

    public static String[] CALABASH_RIPE_FRUIT_IMAGES = new String[]{
            "https://images.example/photos/common/20230222/a6f04cde-6708-4c6e-937a-211f00c78700.png"
    };

    public static String[] PEACH_FRUIT_IMAGES = new String[]{
            "https://images.example/photos/common/20230105/2e71a8a9-137c-49b6-bbe4-f17b6bce5497.png"};

    /**
     * Single entry, like PEACH_FRUIT_IMAGES. Any index other than 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] PEACH_RIPE_FRUIT_IMAGES = new String[]{
            "https://images.example/photos/common/20230105/d6d8ed4c-e0f8-4eb3-8f29-25677432f197.png"
    };
    /**
     * Five entries, like each tree URL, tree image and land image array, so the valid indexes are
     * 0 to 4. Nothing in this class ties an index here to the same index in COPPER_TREE_IMAGES or
     * COPPER_LAND_IMAGES; any pairing comes from how callers index them.
     */
    public static String[] COPPER_TREE_URLS = new String[]{
            "https://images.example/photos/common/20230104/736f3509-ac2c-4a26-ab72-82883faabf70.png",
            "https://images.example/photos/common/20230104/90c8f802-4e27-40dd-8269-f14c2321b3ce.png",
            "https://images.example/photos/common/20230104/5bf1c3d3-cf6d-4842-9278-27ffa8a19021.png",
            "https://images.example/photos/common/20230104/4016963d-5799-4cfc-a66d-774bcc5e1e93.png",
            "https://images.example/photos/common/20230104/f7876739-363e-471e-8b67-444ac21b9a22.png"
    };

    /**
     * The trailing comma adds no element, so the length stays five, as with PEACH_TREE_URLS and
     * COPPER_TREE_IMAGES.
     */
    public static String[] APPLE_TREE_URLS = new String[]{
            "https://images.example/photos/common/20230104/08242cb5-e18c-4717-9a1a-085705651b63.png",
            "https://images.example/photos/common/20230104/c622d725-9958-4c14-a1e6-ada24dce101b.png",
            "https://images.example/photos/common/20230104/0f44aca4-0bd5-4986-96ac-e23f481f9bb9.png",
            "https://images.example/photos/common/20230104/952ecea7-2829-4034-b5f4-86eca32314a9.png",
            "https://images.example/photos/common/20230104/ed245991-7238-4ceb-ad21-a4555cf809dd.png",

    };
    /**
     * Five entries with no trailing comma. The length matches APPLE_TREE_URLS and PEACH_TREE_URLS,
     * which do have one.
     */
    public static String[] CALABASH_TREE_URLS = new String[]{
            "https://images.example/photos/common/20230104/4aa60db3-75bb-4c9d-bea8-5f512bf58602.png",
            "https://images.example/photos/common/20230104/3a152a42-3c7d-4485-93cd-b91c3f42c7f6.png",
            "https://images.example/photos/common/20230104/f5b34b3b-f8e3-4d00-b997-a347fdfdf422.png",
            "https://images.example/photos/common/20230104/b80cb65c-b63a-4dd0-85aa-5a7dada41659.png",
            "https://images.example/photos/common/20230104/2127eca7-e0e9-4e5e-a5a9-adabdc3fde4c.png"
    };

    public static String[] PEACH_TREE_URLS = new String[]{
            "https://images.example/photos/common/20230104/7cf1b27e-15b1-4de8-be1d-a524700619de.png",
            "https://images.example/photos/common/20230104/41a9aef8-48d5-47f5-ba83-966feb7beaf0.png",
            "https://images.example/photos/common/20230104/f250eb4d-6096-4ff0-bd0c-f686cf4a20f7.png",
            "https://images.example/photos/common/20230104/739707f8-d897-4237-ac30-a6fa1a3380d8.png",
            "https://images.example/photos/common/20230104/833c4d4d-577c-4cae-b6f7-31eac8d03857.png",

    };
    /**
     * A separate array from COPPER_TREE_URLS with the same length. Code that picks one of the two
     * for a kind must use the matching group for that kind as well.
     */
    public static String[] COPPER_TREE_IMAGES = new String[]{
            "https://images.example/photos/common/20230222/29670a59-1386-4792-833d-36fc931327b1.png",
            "https://images.example/photos/common/20230222/1ddeff51-d04a-4ea1-8bf4-fa2a82c12fc9.png",
            "https://images.example/photos/common/20230222/b8e0fa8e-7e18-4eb6-8909-e3d445afe07b.png",
            "https://images.example/photos/common/20230222/c6f4f746-c6d9-45fc-8558-d4f4457995bf.png",
            "https://images.example/photos/common/20230222/5fbae54e-19b7-4869-8247-ca4b164d59b0.png",

    };

    /**
     * Five entries, the same range as APPLE_TREE_URLS and APPLE_LAND_IMAGES.
     */
    public static String[] APPLE_TREE_IMAGES = new String[]{
            "https://images.example/photos/common/20230222/4f704381-fdcc-4d9a-b431-0c97e528820a.png",
            "https://images.example/photos/common/20230222/d9b948ce-01c1-4d75-9dd7-83fd618f181c.png",
            "https://images.example/photos/common/20230222/35e7b966-dcb9-40fc-adeb-40f930631efd.png",
            "https://images.example/photos/common/20230222/7e7de8fe-2dad-4eb5-a53e-f9a825a18147.png",
            "https://images.example/photos/common/20230222/acc25443-7a76-495c-9433-e7bcc9afbe9f.png"
    };

    /**
     * The blank line before the closing brace adds no element, so the length is five.
     */
    public static String[] CALABASH_TREE_IMAGES = new String[]{
            "https://images.example/photos/common/20230105/a7d35985-2549-4cd9-8519-2ad65b3fd172.png",
            "https://images.example/photos/common/20230105/30392203-22a9-4a91-925a-9f9891f9e7ca.png",
            "https://images.example/photos/common/20230105/b21ee8c8-26ef-4dd3-a50e-0a2f46d7ff92.png",
            "https://images.example/photos/common/20230105/ef3e7e00-bb77-4581-8749-75c4e4ee37ff.png",
            "https://images.example/photos/common/20230105/70ed9822-710e-4711-befd-9b58594a8ecc.png"

    };

    /**
     * Five entries, ending the tree image group. Each tree image array is the same length as its
     * kind's tree URL array.
     */
    public static String[] PEACH_TREE_IMAGES = new String[]{
            "https://images.example/photos/common/20230105/20fb0341-cd57-4aa6-97a3-869ab1333dac.png",
            "https://images.example/photos/common/20230105/5c4009a5-819b-488b-9e2a-e3c3124d9783.png",
            "https://images.example/photos/common/20230105/58338eee-f97f-443f-9ade-47727bea9198.png",
            "https://images.example/photos/common/20230105/1b908940-b241-43f2-a1eb-b5bc43d8b62b.png",
            "https://images.example/photos/common/20230105/1c8e05fa-ef15-4001-8885-7f97e1b33dd4.png"
    };

    /**
     * Five entries, matching the five-step growth arrays and the tree arrays. A stage index from 0
     * to 4 is valid in all of them.
     */
    public static String[] COPPER_LAND_IMAGES = new String[]{
            "https://images.example/photos/common/20230106/8c3c38a8-67fb-4781-bf66-22bbd0e1656a.png",
            "https://images.example/photos/common/20230106/adbcf26b-87ad-4213-9d52-4b607d8a58a3.png",
            "https://images.example/photos/common/20230106/211a2946-5040-4c08-b65a-a5399ff110f9.png",
            "https://images.example/photos/common/20230106/6dd4ade4-4505-4016-9397-0a576aa65092.png",
            "https://images.example/photos/common/20230106/858abe70-e5c8-4293-928a-b15cd02482fd.png"
    };
    /**
     * Five entries, one fewer than APPLE_FRUIT_IMAGES, so a fruit index of 5 does not fit here.
     */
    public static String[] APPLE_LAND_IMAGES = new String[]{
            "https://images.example/photos/common/20230106/706a18dc-98de-4542-bb22-b2fd91d5aae9.png",
            "https://images.example/photos/common/20230106/8aa97675-7ea8-4fbe-903f-c53ddace2ab6.png",
            "https://images.example/photos/common/20230106/051aaf77-a37e-495c-8164-0ea41afddb0c.png",
            "https://images.example/photos/common/20230106/b3cf4c9a-5cb9-4b0b-9c5b-12713555b390.png",
            "https://images.example/photos/common/20230106/8fc3d874-2153-4e21-9137-e30e6d95297b.png"
    };
    /**
     * Five entries for the calabash kind, the same length as CALABASH_TREE_URLS and
     * CALABASH_TREE_IMAGES.
     */
    public static String[] CALABASH_LAND_IMAGES = new String[]{
            "https://images.example/photos/common/20230106/eb8a5922-c285-4076-96cc-e4752db2e934.png",
            "https://images.example/photos/common/20230106/d589c35d-e86c-4dae-9941-2b0460ee8715.png",
            "https://images.example/photos/common/20230106/12d017db-db07-444b-985b-a9ab56a6c8af.png",
            "https://images.example/photos/common/20230106/90d761c9-4d34-43af-8976-81efbca5bb3d.png",
            "https://images.example/photos/common/20230106/d7c69562-c20e-46df-8113-d417552b91e6.png"
    };
    /**
     * Five entries. The field is not final, so assigning a new array here changes what every later
     * reader gets.
     */
    public static String[] PEACH_LAND_IMAGES = new String[]{
            "https://images.example/photos/common/20230222/d979a324-021c-42fe-9508-370d952da7f3.png",
            "https://images.example/photos/common/20230222/83e0db50-77c1-4967-a05b-d7a094ae17b8.png",
            "https://images.example/photos/common/20230222/cef4b0f1-f2ac-4940-8bf8-f185bace4c1b.png",
            "https://images.example/photos/common/20230222/854cdcc3-e08a-4aae-9552-9937499667b4.png",
            "https://images.example/photos/common/20230222/2b9e8da8-b90a-4373-83ae-a0c5bd025fed.png"
    };

}
