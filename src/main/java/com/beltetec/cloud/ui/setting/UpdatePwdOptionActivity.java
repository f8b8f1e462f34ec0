/*
 * Offers two ways to change the password: one row opens UpdatePwdActivity, where the old password
 * is entered, and the other opens SmsUpdatePwdActivity. The toolbar's left button closes the
 * screen.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beltetec.cloud.databinding.ActivityUpdatePwdOptionBinding;

public class UpdatePwdOptionActivity extends AppCompatActivity {

    private ActivityUpdatePwdOptionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePwdOptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        // This screen stays in the back stack, so Back returns here from either flow.
        binding.rlOldPwdUpdate.setOnClickListener(v -> {
            Intent intent = new Intent(UpdatePwdOptionActivity.this, UpdatePwdActivity.class);
            startActivity(intent);
        });

        binding.rlSmsPwdUpdate.setOnClickListener(v -> {
            Intent intent = new Intent(UpdatePwdOptionActivity.this, SmsUpdatePwdActivity.class);
            startActivity(intent);
        });

    }
}
