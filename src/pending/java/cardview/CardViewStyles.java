/*
 * Static int constants for the card view style variants.
 */
package cardview;

public final class CardViewStyles {
    public static final int Base_CardView = 2132082708;
    public static final int CardView;
    public static final int CardView_Dark = 2132082978;
    public static final int CardView_Light = 2132082979;

    static {
        // Set in the static block, so it is not a compile-time constant.
        CardView = 2132082977;
    }
}
