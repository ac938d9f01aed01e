/*
 * Builds fixed catalogues of fever-lowering measures as SrazeniModel lists, one for physical
 * methods and one for medication, and looks entries up by numeric id. Each id is a distinct power
 * of two, so ids stay unique within a list and can be OR-ed into one int. Every call rebuilds its
 * list from new objects, and each lookup walks that list linearly, so the results of one call
 * share no state with another.
 */
package cz.belralix.teplutkomer.db;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.model.SrazeniModel;

import java.util.ArrayList;

public class Srazeni {
    /**
     * Physical-method ids are private, so callers reach them only through the models returned
     * below.
     */
    private static final int ZABAL_KONCETIN = 1;
    private static final int ZABAL_TELA = 2;
    private static final int LEDOVANI = 4;
    private static final int SPRCHA = 8;
    private static final int KOUPEL = 16;
    private static final int TELO_NA_TELO = 32;
    private static final int OTIRANI = 64;
    private static final int OBKLADY_NA_HLAVU = 128;

    /**
     * Medication ids are public and, like the physical ids, powers of two, here from 1 to 8.
     */
    public static final int IBUPROFEN = 1;
    public static final int PARACETAMOL = 2;
    public static final int ACYLPYRIN = 4;
    public static final int VLASTNI_LEK = 8;

    public static ArrayList<SrazeniModel> getListSrazeniFyzikalni() {
        ArrayList<SrazeniModel> result = new ArrayList<>();
        // Physical entries fill only the id, view id, icon and content description; the three
        // trailing zeros leave the medication-only fields empty.
        result.add(new SrazeniModel(ZABAL_KONCETIN, R.id.zabal_koncetin,
                R.drawable.ic_srazeni_zabal_koncetin, R.string.zabal_koncetin_content_description, 0, 0, 0));
        result.add(new SrazeniModel(ZABAL_TELA, R.id.zabal_tela,
                R.drawable.ic_srazeni_zabal_tela, R.string.zabal_tela_content_description, 0, 0, 0));
        result.add(new SrazeniModel(LEDOVANI, R.id.ledovani,
                R.drawable.ic_srazeni_ledovani, R.string.ledovani_content_description, 0, 0, 0));
        result.add(new SrazeniModel(SPRCHA, R.id.sprcha,
                R.drawable.ic_srazeni_sprcha, R.string.sprcha_content_description, 0, 0, 0));
        result.add(new SrazeniModel(KOUPEL, R.id.koupel,
                R.drawable.ic_srazeni_koupel, R.string.koupel_content_description, 0, 0, 0));
        result.add(new SrazeniModel(TELO_NA_TELO, R.id.telo_na_telo,
                R.drawable.ic_srazeni_telo_na_telo, R.string.telo_na_telo_content_description, 0, 0, 0));
        result.add(new SrazeniModel(OTIRANI, R.id.otirani,
                R.drawable.ic_srazeni_otirani, R.string.otirani_content_description, 0, 0, 0));
        result.add(new SrazeniModel(OBKLADY_NA_HLAVU, R.id.obklady_na_hlavu,
                R.drawable.ic_srazeni_obklady_na_hlavu, R.string.obklady_na_hlavu_content_description, 0, 0, 0));

        return result;
    }

    public static ArrayList<SrazeniModel> getListSrazeniMedikaci() {
        ArrayList<SrazeniModel> result = new ArrayList<>();
        result.add(new SrazeniModel(IBUPROFEN, R.id.ibuprofen,
                R.drawable.ic_srazeni_ibuprofen, R.string.ibuprofen_title, R.string.ibuprofen_description, R.string.pref_drugs_description_ibuprofen_key, R.drawable.ic_graf_ibu));
        result.add(new SrazeniModel(PARACETAMOL, R.id.paracetamol,
                R.drawable.ic_srazeni_paracetamol, R.string.paracetamol_title, R.string.paracetamol_description, R.string.pref_drugs_description_paracetamol_key, R.drawable.ic_graf_par));
        result.add(new SrazeniModel(ACYLPYRIN, R.id.acylpyrin,
                R.drawable.ic_srazeni_acylpyrin, R.string.acylpyrin_title, R.string.acylpyrin_description, R.string.pref_drugs_description_acylpyrin_key, R.drawable.ic_graf_acy));
        // The custom drug has no description resource, so it passes 0 there while still having a
        // preference key and a graph icon.
        result.add(new SrazeniModel(VLASTNI_LEK, R.id.vlastni_srazeni_medikaci,
                R.drawable.ic_srazeni_medikaci_vlastni, R.string.vlastni_srazeni_medikaci_title, 0, R.string.pref_drugs_description_vlastni_lek_key, R.drawable.ic_graf_lek));

        return result;
    }

    /**
     * Returns the physical method whose id equals id exactly. A combined value such as 3 (1 | 2)
     * matches no entry, and neither does 0, so the caller gets a model of all zeros rather than
     * null.
     */
    public static SrazeniModel getSrazeniFyzikalni(int id) {
        for (SrazeniModel item : getListSrazeniFyzikalni()) {
            if (item.getId() == id) {
                return item;
            }
        }
        return new SrazeniModel(0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Same exact-match lookup over the medication list; for example 8 returns the custom drug,
     * while 16 falls through to the all-zero model.
     */
    public static SrazeniModel getSrazeniMedikaci(int id) {
        for (SrazeniModel item : getListSrazeniMedikaci()) {
            if (item.getId() == id) {
                return item;
            }
        }
        return new SrazeniModel(0, 0, 0, 0, 0, 0, 0);
    }
}
