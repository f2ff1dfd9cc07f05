// Stand-in for zxing-simplify's CaptureActivity (com.github.shenyuanqing.zxingsimplify), a camera
// scanner that can't be had here: the user types the code's text into a field (ID_INPUT) and
// confirms with "确定" (ID_CONFIRM); the result is RESULT_OK with extra "barCode" = the text.
// Leaving with back also answers RESULT_OK, with "barCode" = the extra "type" the caller gave
// ("0" if none): the callers read "0" as a cancelled scan and "1" as back to the plate dialog.
package com.github.shenyuanqing.zxingsimplify.zxing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CaptureActivity extends Activity {
    public static final int ID_INPUT = 1;
    public static final int ID_CONFIRM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("扫一扫：请输入二维码内容");
        title.setTextSize(18);
        final EditText input = new EditText(this);
        input.setId(ID_INPUT);
        input.setSingleLine(true);
        Button confirm = new Button(this);
        confirm.setId(ID_CONFIRM);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(CaptureActivity.this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                answer(text);
            }
        });
        root.addView(title);
        root.addView(input);
        root.addView(confirm);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        String type = getIntent().getStringExtra("type");
        answer(type != null ? type : "0");
    }

    private void answer(String barCode) {
        setResult(RESULT_OK, new Intent().putExtra("barCode", barCode));
        finish();
    }
}
