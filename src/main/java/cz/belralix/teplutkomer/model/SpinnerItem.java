package cz.belralix.teplutkomer.model;

/**
 * One choice of a selection list: an id, the name shown and the value it stands for (minutes,
 * days).
 */
public class SpinnerItem {
    private final int id;
    private final String name;
    private final int value;

    public SpinnerItem(int id, String name, int value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * An ArrayAdapter shows its items through toString, so the item reads as its name.
     */
    @Override
    public String toString() {
        return name;
    }
}
