/*
 * An empty activity; the passbook buttons start it, one with a "type" extra it ignores.
 */
package com.zenvetec.rolexR777;

import androidx.appcompat.app.AppCompatActivity;

public class activitypassbook extends AppCompatActivity {
}
