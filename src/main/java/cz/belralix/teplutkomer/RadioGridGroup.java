package cz.belralix.teplutkomer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * Radio group laid out as a grid. One RadioButton at a time is checked among those it holds, at
 * any depth, and none checked is a valid state.
 */
public class RadioGridGroup extends GridLayout {

    private OnItemSelectListener onItemSelectListener;

    /**
     * A tapped button is already checked when its click arrives; the group then unchecks the
     * others. The buttons' own OnCheckedChangeListener is left free for the screens (CalcActivity
     * sets one).
     */
    private final OnClickListener onButtonClick = v -> select((RadioButton) v, true);

    public RadioGridGroup(Context context) {
        super(context);
    }

    public RadioGridGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every view added, from XML too, arrives here with its own children already inflated, so the
     * buttons inside nested layouts are found as well.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        for (RadioButton button : getRadioButtons(child)) {
            button.setOnClickListener(onButtonClick);
        }
    }

    /**
     * Checks the button with this id and unchecks the others. An id of no button held here
     * unchecks them all. The listener is not called: the screens set the info text themselves
     * when they check a stored value.
     */
    public void check(int id) {
        RadioButton target = null;
        for (RadioButton button : getRadioButtons(this)) {
            if (button.getId() == id) {
                target = button;
            }
        }
        select(target, false);
    }

    /**
     * @return id of the checked button, or -1 when none is checked
     */
    public int getCheckedRadioButtonId() {
        for (RadioButton button : getRadioButtons(this)) {
            if (button.isChecked()) {
                return button.getId();
            }
        }
        return View.NO_ID;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Unchecks every button but target, then checks target. With notify, the listener hears each
     * button that was unchecked and then the target, so the newly chosen one comes last.
     */
    private void select(RadioButton target, boolean notify) {
        for (RadioButton button : getRadioButtons(this)) {
            if (button != target && button.isChecked()) {
                button.setChecked(false);
                if (notify && onItemSelectListener != null) {
                    onItemSelectListener.onItemSelect(button);
                }
            }
        }
        if (target != null) {
            target.setChecked(true);
            if (notify && onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(target);
            }
        }
    }

    private static ArrayList<RadioButton> getRadioButtons(View view) {
        ArrayList<RadioButton> buttons = new ArrayList<>();
        if (view instanceof RadioButton) {
            buttons.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                buttons.addAll(getRadioButtons(group.getChildAt(i)));
            }
        }
        return buttons;
    }

    public interface OnItemSelectListener {
        void onItemSelect(View view);
    }
}
