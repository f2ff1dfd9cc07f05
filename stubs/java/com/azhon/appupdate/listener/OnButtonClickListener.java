// Stand-in for AppUpdate 2.x (com.azhon.appupdate), which no registry serves here: told which
// update-dialog button was pressed (UPDATE 0, CANCEL 1).
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
