/*
 * Static int constants for card background and shadow colors, read by name from other code.
 */
package cardview;

public final class CardViewColors {
    public static final int cardview_dark_background;
    public static final int cardview_light_background;
    public static final int cardview_shadow_end_color = 2131099704;
    public static final int cardview_shadow_start_color = 2131099705;

    static {
        // Set in the static block, so these two are not compile-time constants.
        cardview_dark_background = 2131099702;
        cardview_light_background = 2131099703;
    }
}
