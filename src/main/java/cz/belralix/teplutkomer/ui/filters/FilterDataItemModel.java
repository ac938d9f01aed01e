package cz.belralix.teplutkomer.ui.filters;

/**
 * Plain multi-select entry: the id is stored and the title shown.
 */
public class FilterDataItemModel implements FilterDataItem {

    private final long id;
    private final String title;

    public FilterDataItemModel(long id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
