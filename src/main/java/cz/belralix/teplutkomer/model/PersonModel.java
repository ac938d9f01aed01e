/*
 * Holds one person's data as a mutable object with a fixed numeric id and a string key exposed
 * through getKey for BaseModelKeyInterface. The string fields checked by Intrinsics must never be
 * null: the full constructor and the matching setters throw on a null argument before assigning
 * anything. The mask constructor substitutes defaults for chosen arguments and then delegates to
 * the full constructor. The no-argument constructor uses it to build a person made entirely of
 * defaults.
 */
package cz.belralix.teplutkomer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PersonModel implements BaseModelKeyInterface {
    private String name;
    private long birth;
    /**
     * Set only through the constructor; no setter exists, so the key stays fixed for the object's
     * life.
     */
    private String strKey;
    private boolean deleted;
    private long lastUpdate;
    private int color;
    @NotNull
    private String icon;
    private boolean isMy;
    @NotNull
    private String fromKey;
    @NotNull
    private String fromName;
    private int fromWriteEnabled;
    private boolean isMale;
    private final long id;

    public final long getBirth() {
        return this.birth;
    }

    public final void setBirth(long birth) {
        this.birth = birth;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final boolean getDeleted() {
        return this.deleted;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @NotNull
    public final String getFromKey() {
        return this.fromKey;
    }

    public final void setFromKey(@NotNull String fromKey) {
        // Throws on null; "<set-?>" is the parameter name the check reports.
        Intrinsics.checkNotNullParameter(fromKey, "<set-?>");
        this.fromKey = fromKey;
    }

    @NotNull
    public final String getFromName() {
        return this.fromName;
    }

    public final void setFromName(@NotNull String fromName) {
        Intrinsics.checkNotNullParameter(fromName, "<set-?>");
        this.fromName = fromName;
    }

    public final int getFromWriteEnabled() {
        return this.fromWriteEnabled;
    }

    public final void setFromWriteEnabled(int fromWriteEnabled) {
        this.fromWriteEnabled = fromWriteEnabled;
    }

    @NotNull
    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(@NotNull String icon) {
        Intrinsics.checkNotNullParameter(icon, "<set-?>");
        this.icon = icon;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public String getKey() {
        return this.strKey;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public final boolean isMale() {
        return this.isMale;
    }

    public final void setMale(boolean isMale) {
        this.isMale = isMale;
    }

    public final boolean isMy() {
        return this.isMy;
    }

    public final void setMy(boolean isMy) {
        this.isMy = isMy;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public PersonModel(long id, boolean isMale, @NotNull String name, long birthDate, @NotNull String strKey, boolean isDeleted, long lastUpdate, int color, @NotNull String icon, boolean isMy, @NotNull String fromKey, @NotNull String fromName, int fromWriteEnabled) {
        super();
        // All five checks run before any field is set, so a null argument fails without leaving a
        // half-filled object.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(strKey, "strKey");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(fromKey, "fromKey");
        Intrinsics.checkNotNullParameter(fromName, "fromName");
        this.id = id;
        this.isMale = isMale;
        this.name = name;
        this.birth = birthDate;
        this.strKey = strKey;
        this.deleted = isDeleted;
        this.lastUpdate = lastUpdate;
        this.color = color;
        this.icon = icon;
        this.isMy = isMy;
        this.fromKey = fromKey;
        this.fromName = fromName;
        this.fromWriteEnabled = fromWriteEnabled;
    }

    // Uses default values for the arguments whose bits are set in mask
    public PersonModel(long id, boolean isMale, String name, long birth, String strKey, boolean deleted, long lastUpdate, int color, String icon, boolean isMy, String fromKey, String fromName, int fromWriteEnabled, int mask, DefaultConstructorMarker marker) {
        // Each bit of mask, from 1 for id up to 4096 for fromWriteEnabled, replaces one argument
        // with its default; the marker is not read. Example: mask 5 (1|4) gives id -1 and name ""
        // while every other argument passes through, and a null string whose bit is clear still
        // fails the null check.
        this((mask & 1) != 0 ? -1L : id, (mask & 2) != 0 ? true : isMale, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? 0L : birth, (mask & 16) != 0 ? "" : strKey, (mask & 32) != 0 ? false : deleted, (mask & 64) == 0 ? lastUpdate : 0L, (mask & 128) != 0 ? 0 : color, (mask & 256) != 0 ? "" : icon, (mask & 512) != 0 ? true : isMy, (mask & 1024) != 0 ? "" : fromKey, (mask & 2048) != 0 ? "" : fromName, (mask & 4096) != 0 ? 0 : fromWriteEnabled);
    }

    public PersonModel() {
        // 8191 sets all thirteen bits (1+2+...+4096), so the nulls here are replaced: id -1,
        // isMale and isMy true, strings "", numbers 0 and deleted false.
        this(0L, false, null, 0L, null, false, 0L, 0, null, false, null, null, 0, 8191, null);
    }
}
