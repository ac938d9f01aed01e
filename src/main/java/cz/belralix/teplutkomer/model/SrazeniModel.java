/*
 * Describes one entry with resource ids for its texts, drawables and a preference key, and builds
 * display text from them on demand. A resource id of 0 means that part is absent. fullInfo and
 * getDescription assemble strings the same way, except that fullInfo leads with the title and
 * returns "" without one. Both add the text from SettingsActivity.getDrugsDescription in
 * parentheses when the preference key is set and that text is not empty.
 */
package cz.belralix.teplutkomer.model;

import android.content.Context;

import cz.belralix.teplutkomer.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SrazeniModel {
    private final int id;
    private final int resId;
    private final int drawableResId;
    private final int titleResId;
    private final int descriptionResId;
    private final int prefKeyResId;
    private final int graphDrawableResId;

    public SrazeniModel(int id, int resId, int drawableResId, int titleResId, int descriptionResId, int prefKeyResId, int graphDrawableResId) {
        this.id = id;
        this.resId = resId;
        this.drawableResId = drawableResId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.prefKeyResId = prefKeyResId;
        this.graphDrawableResId = graphDrawableResId;
    }

    @NotNull
    public final String fullInfo(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if(titleResId == 0){
            return "";
        }

        // Example: title "A", description "B" and preference text "C" give "A - B (C)"; with no
        // description the result is "A (C)".
        String description = context.getString(titleResId);

        if(descriptionResId != 0){
            description += " - " + context.getString(descriptionResId);
        }

        if(prefKeyResId != 0){
            String drugsDescription = SettingsActivity.getDrugsDescription(context, prefKeyResId);
            if(!"".equals(drugsDescription)){
                description += " (" + drugsDescription + ")";
            }
        }

        return description;
    }

    public final int getDrawableResId() {
        return this.drawableResId;
    }

    public final int getGraphDrawableResId() {
        return this.graphDrawableResId;
    }

    public final int getId() {
        return this.id;
    }

    public final int getResId() {
        return this.resId;
    }

    @NotNull
    public final String getDescription(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // With neither a description nor a non-empty preference text the result is ""; with only
        // the preference text it starts with a space, as " (C)".
        String description = "";
        if(descriptionResId != 0){
            description += context.getString(descriptionResId);
        }

        if(prefKeyResId != 0){
            String drugsDescription = SettingsActivity.getDrugsDescription(context, prefKeyResId);
            if(!"".equals(drugsDescription)){
                description += " (" + drugsDescription + ")";
            }
        }

        return description;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }
}
