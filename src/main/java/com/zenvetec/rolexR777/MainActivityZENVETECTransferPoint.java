/*
 * Lists the message of every notice handed in the intent's "list" extra, each followed by a
 * newline, in a text view made in code instead of a layout.
 */
package com.zenvetec.rolexR777;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.rolexR777.model.DashboardResponse;

import java.util.List;

public class MainActivityZENVETECTransferPoint extends AppCompatActivity {
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The cast is unchecked, hence the suppression on onCreate.
        for (DashboardResponse.Notice notice : (List<DashboardResponse.Notice>) getIntent().getSerializableExtra("list")) {
            text.append(notice.getMessage() + "\n");
        }
        setContentView(text);
    }
}
