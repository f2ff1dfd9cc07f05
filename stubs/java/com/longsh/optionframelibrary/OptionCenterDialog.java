// Stand-in for OptionCenterDialog (com.longsh.optionframelibrary), which no registry serves here:
// a centred dialog listing the given strings; tapping one goes to the item-click listener, which
// decides whether to dismiss. For tests: the dialog is an android.app.AlertDialog whose
// getListView() holds the items.
package com.longsh.optionframelibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class OptionCenterDialog {
    private AlertDialog dialog;
    private AdapterView.OnItemClickListener itemClickListener;

    public void show(Context context, ArrayList<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        dialog = new AlertDialog.Builder(context).setAdapter(adapter, null).create();
        dialog.show();
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
