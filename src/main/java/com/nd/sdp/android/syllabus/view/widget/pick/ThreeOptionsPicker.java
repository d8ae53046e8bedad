/*
 * Shows three NumberPicker wheels side by side in an AlertDialog and reports the three chosen
 * indexes when OK is pressed; cancel reports nothing. Call setPicker before setSelectedOptions,
 * because a wheel's range comes from its list and setValue stays within that range. The wheels are
 * made once and reused, so their values carry over from one show to the next.
 */
package com.nd.sdp.android.syllabus.view.widget.pick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 三列选择器：一个对话框中的三个滚轮，确定后回调三列的选中位置
 */
public class ThreeOptionsPicker<T> {
    private final Context context;
    /**
     * Made once in the constructor; each show moves these same views into a new dialog.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private String title;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        /**
         * Each argument is an index into the list given to setPicker for that wheel.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public ThreeOptionsPicker(Context context) {
        this.context = context;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
        }
    }

    public void setPicker(List<T> options1, List<T> options2, List<T> options3) {
        setOptions(wheels[0], options1);
        setOptions(wheels[1], options2);
        setOptions(wheels[2], options3);
    }

    private void setOptions(NumberPicker wheel, List<T> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            // Labels come from String.valueOf, so T's toString supplies the text, for example
            // SimpleWeek's week name.
            names[i] = String.valueOf(options.get(i));
        }
        // Clearing the old labels first keeps NumberPicker from indexing an old, shorter label
        // array while the range changes.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // The range runs from 0 to size - 1, so a wheel's value is the list index of the chosen
        // option.
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectedOptions(int option1, int option2, int option3) {
        wheels[0].setValue(option1);
        wheels[1].setValue(option2);
        wheels[2].setValue(option3);
    }

    /** A cyclic wheel wraps around from its last option to its first. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        for (NumberPicker wheel : wheels) {
            // After an earlier show, a wheel is still inside that dialog's row. A view can have
            // only one parent, so it is detached before being added again.
            if (wheel.getParent() != null) {
                ((ViewGroup) wheel.getParent()).removeView(wheel);
            }
            // Zero width with weight 1 gives the three wheels equal shares of the row.
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The wheels are read at click time, so this reports what the user
                            // scrolled to, not what setSelectedOptions set.
                            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                        }
                    }
                })
                .show();
    }
}
