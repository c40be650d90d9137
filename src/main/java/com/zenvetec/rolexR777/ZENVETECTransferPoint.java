/*
 * Shows the string from the intent's "list" extra in a text view made in code; without that extra
 * the view stays empty.
 */
package com.zenvetec.rolexR777;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ZENVETECTransferPoint extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("list"));
        setContentView(text);
    }
}
