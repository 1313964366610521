/*
 * Stand-in for the aggregator SDK's quit confirmation (see ElritraZzSDK): a message and two buttons,
 * confirm (android.R.id.button1) and cancel (android.R.id.button2).
 */
package com.elritra.elritra.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameExitDialog extends Dialog {

    private final Button positive;
    private final Button negative;

    public GameExitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        TextView message = new TextView(context);
        message.setText("确定退出游戏吗？");
        root.addView(message);
        positive = addButton(root, android.R.id.button1, "退出", Color.rgb(0xC6, 0x28, 0x28));
        negative = addButton(root, android.R.id.button2, "取消", Color.rgb(0x61, 0x61, 0x61));
        setContentView(root);
    }

    private static Button addButton(LinearLayout root, int id, String text, int color) {
        Button button = new Button(root.getContext());
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        root.addView(button);
        return button;
    }

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
    }

    public void setNegativeOnClickListener(View.OnClickListener listener) {
        negative.setOnClickListener(listener);
    }
}
