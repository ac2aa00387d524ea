/*
 * An Observer that returns elements by index from the binding's elements array, which is read
 * afresh on each call.
 */
package app.codec;

public final class IndexedSource extends Observer {
    public final RecipeDetailsBinding source;

    public IndexedSource(RecipeDetailsBinding recipeDetailsBinding) {
        super(recipeDetailsBinding);
        this.source = recipeDetailsBinding;
    }

    @Override
    public final Object elementAt(int i) {
        Object[] elements = this.source.elements;
        // A null array throws NullPointerException here; a bad index throws
        // ArrayIndexOutOfBoundsException on the next line.
        elements.getClass();
        return elements[i];
    }
}
