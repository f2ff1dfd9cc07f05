// Stand-in for Sobot's chat screen (com.sobot.chat), a chat service that can't be had here: it
// shows "在线客服暂不可用" and nothing else.
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class SobotChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("在线客服暂不可用");
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }
}
