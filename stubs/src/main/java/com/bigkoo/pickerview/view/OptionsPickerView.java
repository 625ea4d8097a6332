/*
 * Stand-in for Android-PickerView 4.1.x's OptionsPickerView (com.bigkoo.pickerview, library not
 * served); written from the app's calls. show() lays a dimmed overlay over the builder's decor view
 * with a bottom sheet: cancel (tag "btnCancel"), title, confirm (tag "btnSubmit"), and three linked
 * NumberPicker columns (tags "options1".."options3"). Column 2 lists o2[sel1], column 3 lists
 * o3[sel1][sel2]; changing a column, by the user or by setValue, resets the columns after it.
 * Confirm reports the three positions and dismisses; cancel calls the cancel listener and
 * dismisses; a tap outside the sheet only dismisses.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final FrameLayout rootView;
    private final Column wheel1, wheel2, wheel3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消", builder.cancelColor, "btnCancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, "确定", builder.submitColor, "btnSubmit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.optionsSelectListener.onOptionsSelect(
                        wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
                dismiss();
            }
        });
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(submit);
        sheet.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        sheet.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new Column(context, "options1");
        wheel2 = new Column(context, "options2");
        wheel3 = new Column(context, "options3");
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sheet.addView(wheels);

        rootView.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * o2.get(i) holds the second-level items of o1.get(i), o3.get(i).get(j) the third-level items
     * of o2.get(i).get(j). The initial positions come from setSelectOptions, clamped to range.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options2 = options2Items;
        options3 = options3Items;
        wheel1.setItems(options1Items, builder.option1);
        wheel2.setItems(items2(), builder.option2);
        wheel3.setItems(items3(), builder.option3);
    }

    /**
     * The overlay is added at once with no enter animation, unlike the library's show, which
     * animates the sheet in.
     */
    public void show() {
        if (rootView.getParent() == null) {
            builder.decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Private here, and it removes the overlay without an exit animation, whereas the library's
     * dismiss() is public and animated, so app code has no call to close this picker.
     */
    private void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private List<T> items2() {
        int i = wheel1.getValue();
        return options2 != null && i < options2.size() ? options2.get(i) : null;
    }

    private List<T> items3() {
        int i = wheel1.getValue();
        int j = wheel2.getValue();
        if (options3 == null || i >= options3.size() || options3.get(i) == null || j >= options3.get(i).size()) {
            return null;
        }
        return options3.get(i).get(j);
    }

    private void onColumnChanged(Column column) {
        if (column == wheel1) {
            wheel2.setItems(items2(), 0);
            wheel3.setItems(items3(), 0);
        } else if (column == wheel2) {
            wheel3.setItems(items3(), 0);
        }
    }

    private TextView button(Context context, String text, int color, String tag) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setTag(tag);
        return button;
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One column. An empty or missing list shows a single blank row at position 0.
     */
    private class Column extends NumberPicker {

        Column(Context context, String tag) {
            super(context);
            setTag(tag);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            // Below API 29 NumberPicker has no text color or size setters, so textColorCenter and
            // contentTextSize are ignored there, unlike the library, which applies them on every
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setTextColor(builder.textColorCenter);
                setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            setOnValueChangedListener(new OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onColumnChanged(Column.this);
                }
            });
        }

        void setItems(List<?> items, int selected) {
            boolean empty = items == null || items.isEmpty();
            String[] labels = new String[empty ? 1 : items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = empty ? "" : String.valueOf(items.get(i));
            }
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(labels.length - 1);
            setDisplayedValues(labels);
            setWrapSelectorWheel(false);
            super.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            onColumnChanged(this);
        }
    }
}
