/*
 * Immutable holder of an int id and two resource ids, resId and drawableResId, all set once in the
 * constructor and only read afterwards; the class cannot be subclassed.
 */
package cz.belralix.teplutkomer.model;

public final class LekModel {
    private final int id;
    private final int resId;
    private final int drawableResId;

    public LekModel(int id, int resId, int drawableResId) {
        this.id = id;
        this.resId = resId;
        this.drawableResId = drawableResId;
    }

    public final int getDrawableResId() {
        return this.drawableResId;
    }

    public final int getId() {
        return this.id;
    }

    public final int getResId() {
        return this.resId;
    }
}
