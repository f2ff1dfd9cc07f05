package com.galralin.cartwash.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Picks one of a list of strings: the items in a single-choice list, the chosen one ticked. A tap
 * ticks an item and reports it to the OnItemSelectedListener.
 */
public class WheelView extends ListView {

    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(position, (String) getItemAtPosition(position));
                }
            }
        });
    }

    /** Shows the items with the one at initialIndex ticked. */
    public void setItems(List<String> items, int initialIndex) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        if (initialIndex >= 0 && initialIndex < items.size()) {
            setItemChecked(initialIndex, true);
            setSelection(initialIndex);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }
}
