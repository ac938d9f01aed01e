/*
 * Holds an int id and two resource ids, resId and drawableResId, set once in the constructor and
 * only read afterwards; unlike LekModel this class is not final.
 */
package cz.belralix.teplutkomer.model;

public class MedikaceModel {
    private final int drawableResId;
    private final int id;
    private final int resId;

    public MedikaceModel(int id, int resId, int drawableResId) {
        this.id = id;
        this.resId = resId;
        this.drawableResId = drawableResId;
    }

    public int getDrawableResId() {
        return this.drawableResId;
    }

    public int getId() {
        return this.id;
    }

    public int getResId() {
        return this.resId;
    }
}
