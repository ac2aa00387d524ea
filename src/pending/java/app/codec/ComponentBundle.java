/*
 * Holds three components taken from a Builder's first, second and third fields and cast to their
 * specific types; a mismatched type fails in the constructor.
 */
package app.codec;

import bundle.Builder;

public final class ComponentBundle {
    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;
    public final TertiaryComponent tertiary;

    public ComponentBundle(Builder builder) {
        this.primary = (PrimaryComponent) builder.first;
        this.secondary = (SecondaryComponent) builder.second;
        this.tertiary = (TertiaryComponent) builder.third;
    }
}
