package cz.belralix.teplutkomer.caldroid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cz.belralix.teplutkomer.R;

/**
 * A day cell (layout normal_date_cell). Besides the usual drawable states it carries the date
 * states of the DateState styleable (today, selected, disabled, day of the previous or next month),
 * so the cell's text colour and background selectors can draw them.
 */
public class CellView extends AppCompatTextView {

    private static final int[] NO_STATES = new int[0];

    /**
     * Still null while the super constructor runs, which already asks for the drawable state.
     */
    private int[] dateStates = NO_STATES;

    public CellView(Context context) {
        super(context);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the cell's date states and redraws it.
     */
    public void setDateStates(boolean today, boolean selected, boolean disabled, boolean prevNextMonth) {
        int[] states = new int[4];
        int count = 0;
        if (today) states[count++] = R.attr.state_date_today;
        if (selected) states[count++] = R.attr.state_date_selected;
        if (disabled) states[count++] = R.attr.state_date_disabled;
        if (prevNextMonth) states[count++] = R.attr.state_date_prev_next_month;
        int[] newStates = new int[count];
        System.arraycopy(states, 0, newStates, 0, count);
        dateStates = newStates;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] own = dateStates != null ? dateStates : NO_STATES;
        int[] drawableState = super.onCreateDrawableState(extraSpace + own.length);
        return mergeDrawableStates(drawableState, own);
    }
}
