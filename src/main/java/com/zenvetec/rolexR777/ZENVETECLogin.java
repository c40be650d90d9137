/*
 * Signs a user in: a tap on login posts the typed mobile and password to the login endpoint and,
 * on a yes, stores the mobile and the returned token in preferences before opening the main screen
 * as a fresh task. A no toasts the backend's message, a network failure toasts the exception's
 * message, and an empty body does nothing.
 */
package com.zenvetec.rolexR777;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.rolexR777.api.RetrofitClient;
import com.zenvetec.rolexR777.api.api;
import com.zenvetec.rolexR777.model.DashboardResponse;
import com.zenvetec.rolexR777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECLogin extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText mobile = findViewById(R.id.mobile);
        EditText password = findViewById(R.id.password);
        // Each tap builds a new Retrofit client, so the current BASE_URL is used.
        findViewById(R.id.login).setOnClickListener(v -> RetrofitClient.getRetrofit().create(api.class)
                .login(mobile.getText().toString(), password.getText().toString())
                .enqueue(new Callback<DashboardResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DashboardResponse> call, @NonNull Response<DashboardResponse> response) {
                        // Retrofit leaves body() null for an HTTP error status, so such a reply
                        // changes nothing on screen.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isStatus()) {
                            // Both keys are saved before the main screen starts, since it reads
                            // the user from them.
                            ShareprefManager.setExamData("USERNAME", mobile.getText().toString(), ZENVETECLogin.this);
                            ShareprefManager.setExamData("TOKEN", response.body().getToken(), ZENVETECLogin.this);
                            Intent intent = new Intent(ZENVETECLogin.this, ZENVETECMain_Screen.class);
                            // Clearing the task takes this sign-in screen off the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Prefixing "" turns a null message into the text "null".
                            Toast.makeText(ZENVETECLogin.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DashboardResponse> call, @NonNull Throwable t) {
                        Toast.makeText(ZENVETECLogin.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
