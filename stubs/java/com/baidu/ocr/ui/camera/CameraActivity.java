// Stand-in for Baidu OCR's camera screen (com.baidu.ocr.ui.camera), a camera that can't be had
// here: the user types the card number into a field (ID_INPUT) and confirms with "确定"
// (ID_CONFIRM); the typed text is written, as UTF-8 text, to the file in extra "outputFilePath"
// (what OCR.recognizeBankCard then reads) and the result is RESULT_OK. Back gives RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CameraActivity extends Activity {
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
        title.setText("bankCard".equals(getIntent().getStringExtra("contentType")) ? "请输入银行卡号" : "请输入要识别的文字");
        title.setTextSize(18);
        final EditText input = new EditText(this);
        input.setId(ID_INPUT);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button confirm = new Button(this);
        confirm.setId(ID_CONFIRM);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(input.getText().toString());
            }
        });
        root.addView(title);
        root.addView(input);
        root.addView(confirm);
        setContentView(root);
    }

    private void save(String text) {
        String path = getIntent().getStringExtra("outputFilePath");
        if (path == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Toast.makeText(this, "无法保存：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
