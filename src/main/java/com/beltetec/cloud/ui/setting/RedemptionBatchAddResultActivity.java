/*
 * Shows the outcome of a batch redemption. The result list comes from the "exchangeBatchResults"
 * intent extra. It counts entries whose status text matches a fixed success string and shows that
 * count in a formatted header. Every entry, successful or not, is listed in a vertical
 * RecyclerView with dividers.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.RedemptionResultAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.RedeemResult;
import com.beltetec.cloud.databinding.ActivityRedemptionBatchAddResultBinding;

import java.util.ArrayList;
import java.util.List;

public class RedemptionBatchAddResultActivity extends BaseActivity {

    private ActivityRedemptionBatchAddResultBinding binding;
    /**
     * The initial empty list is replaced by the intent extra in initData.
     */
    private List<RedeemResult> results = new ArrayList<>();
    private RedemptionResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRedemptionBatchAddResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());
        // initData must run first, because setupRecyclerView builds the adapter from the list that
        // initData assigns.
        initData();
        setupRecyclerView();
    }

    private void initData() {
        Intent intent = getIntent();
        // 获取批量兑换结果
        results = (List<RedeemResult>) intent.getSerializableExtra("exchangeBatchResults");
        // 统计成功兑换的数量
        List<RedeemResult> successResults = new ArrayList<>();
        // Needs the extra to be present, because the loop iterates the list directly.
        for (RedeemResult result : results) {
            // The match is exact string equality on the status text. For example, three entries of
            // which two carry that text give a count of 2, while all three still appear in the
            // list.
            if (result.getStatusText().equals("兑换成功")) {
                successResults.add(result);
            }
        }
        // The success count fills the format placeholder in redemption_batch_success_cnt_tips.
        binding.tvRedemptionBatchSuccessCnt.setText(String.format(getString(R.string.redemption_batch_success_cnt_tips), successResults.size()));
    }

    private void setupRecyclerView() {
        adapter = new RedemptionResultAdapter(results);
        binding.rvRedeemResult.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRedeemResult.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        binding.rvRedeemResult.addItemDecoration(dividerItemDecoration);
    }
}
