package cz.belralix.teplutkomer.caldroid;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A day cell as high as it is wide (layout square_date_cell). It is a {@link CellView}, so it
 * carries the same date states.
 */
public class SquareTextView extends CellView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both sides.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
