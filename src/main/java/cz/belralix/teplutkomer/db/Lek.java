/*
 * Builds the fixed catalogue of medicine types, each pairing a numeric type id with a view id and
 * a drawable. It also looks one type up by id, falling back to an empty ZADNY entry when no id
 * matches.
 */
package cz.belralix.teplutkomer.db;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.model.LekModel;

import java.util.ArrayList;

/** Pomocna trida pro usnadneni prace s typy leku
 */
public class Lek {
    /**
     * Each id doubles the one before it, so every type is a distinct power of two: 1, 2, 4, 8 up
     * to TOBOLKA = 256, with ZADNY = 0 matching none of them.
     */
    private static final int INHALATOR = 1;
    private static final int INJEKCE = INHALATOR * 2;
    private static final int KAPACKA = INJEKCE * 2;
    private static final int KAPKY = KAPACKA * 2;
    private static final int MAST = KAPKY * 2;
    public static final int PRASEK_KULATY = MAST * 2;
    private static final int PRASEK_OVALNY = PRASEK_KULATY * 2;
    private static final int SIRUP = PRASEK_OVALNY * 2;
    private static final int TOBOLKA = SIRUP * 2;
    public static final int ZADNY = 0;

    /**
     * Matches by exact equality, so a combined value such as 3 (INHALATOR plus INJEKCE) finds no
     * entry and falls through to the default.
     */
    public static  LekModel getLek(int typ) {
        for(LekModel lek : getListLeky()) {
            if(lek.getId() == typ) {
                return lek;
            }
        }
        return new LekModel(ZADNY,0,0);
    }

    /**
     * A new list is built on every call, so callers may modify it freely.
     */
    public static ArrayList<LekModel> getListLeky() {
        ArrayList<LekModel> leky = new ArrayList<>();
        leky.add(new LekModel(INHALATOR, R.id.cure_inhalator, R.drawable.lek_inhalator));
        leky.add(new LekModel(INJEKCE, R.id.cure_injekce, R.drawable.lek_injekce));
        leky.add(new LekModel(KAPACKA, R.id.cure_kapacka, R.drawable.lek_kapacka));
        leky.add(new LekModel(KAPKY, R.id.cure_kapky, R.drawable.lek_kapky));
        leky.add(new LekModel(MAST, R.id.cure_mast, R.drawable.lek_mast));
        leky.add(new LekModel(PRASEK_KULATY, R.id.cure_prasek_kulaty, R.drawable.lek_prasek_kulaty));
        leky.add(new LekModel(PRASEK_OVALNY, R.id.cure_prasek_ovalny, R.drawable.lek_prasek_ovalny));
        leky.add(new LekModel(SIRUP, R.id.cure_sirup, R.drawable.lek_sirup));
        leky.add(new LekModel(TOBOLKA, R.id.cure_tobolka, R.drawable.lek_tobolka));
        return leky;
    }
}
