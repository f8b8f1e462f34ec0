/*
 * Shows the user's groups in a single-column list so the instances passed in the "instanceIds"
 * extra can be moved into one of them. On start the activity asks GroupViewModel for the groups,
 * and the group-result observer turns each returned Group into a GroupTreeInfo row. Tapping a row
 * opens a confirm dialog, and confirming sends that group's id and every instance id to the view
 * model. A second observer watches that operation, shows its message, and closes the screen when
 * it succeeds.
 */
package com.beltetec.cloud.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.ChooseGroupViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.component.LoadingDialog;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.data.model.GroupTreeInfo;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.GroupResult;
import com.beltetec.cloud.databinding.ActivityChooseGroupBinding;
import com.beltetec.cloud.viewModel.GroupViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分组界面
 */
public class ChooseGroupActivity extends BaseActivity {

    /**
     * Inflated in onCreate; its root becomes the content view, and its toolbar and list are wired
     * before any data is requested.
     */
    private ActivityChooseGroupBinding binding;

    private RecyclerView recyclerView;
    /**
     * Rows handed to the adapter; a fresh list replaces this one each time a successful group
     * result arrives.
     */
    private List<GroupTreeInfo> groupTreeInfos;
    private ChooseGroupViewAdapter myRecycleViewAdapter;
    private LoadingDialog loading;
    private GroupViewModel groupViewModel;
    /**
     * Ids read from the launching intent; their count fills the dialog message and the whole list
     * goes out with the add-to-group request.
     */
    private ArrayList<Integer> instanceIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChooseGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setLeftClickListener(v -> finish());
        this.recyclerView = binding.list;
        // A span count of 1 makes the grid a plain one-column vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        this.groupTreeInfos = new ArrayList<>();
        this.myRecycleViewAdapter = new ChooseGroupViewAdapter(this, groupTreeInfos);
        myRecycleViewAdapter.setOnItemClickListener(new ChooseGroupViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupTreeInfo groupTreeInfo) {
                showInstanceAddGroupDialog(groupTreeInfo);
            }
        });
        recyclerView.setAdapter(myRecycleViewAdapter);

        // Scoped to this activity, so both observers below watch the same view model that initData
        // and the dialog call into.
        this.groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.addContext(this);
        // Error and success are checked separately, so a result carrying both shows the toast and
        // also rebuilds the list.
        groupViewModel.getGroupResult().observe(this, new Observer<GroupResult>() {
            @Override
            public void onChanged(@Nullable GroupResult groupResult) {
                if (groupResult == null) {
                    return;
                }
                if (groupResult.getError() != null) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    XToastUtils.toast(groupResult.getError(), Toast.LENGTH_SHORT);
                }
                if (groupResult.getSuccess() != null) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    groupTreeInfos = new ArrayList<>();
                    List<Group> tempGroups = groupResult.getSuccess().getGroups();
                    if (tempGroups != null && !tempGroups.isEmpty()) {
                        for (Group group : tempGroups) {
                            // The count falls back to 0 for null or non-positive values: null
                            // gives 0, -2 gives 0, 5 stays 5.
                            Integer instanceCount = 0;
                            if (group.getInstanceCount() != null && group.getInstanceCount() > 0) {
                                instanceCount = group.getInstanceCount();
                            }
                            // Apart from id, name and count, every group gets the same fixed
                            // constructor arguments.
                            GroupTreeInfo jsonNode = new GroupTreeInfo(group.getId(), group.getName(), instanceCount, "", true, 0);
                            groupTreeInfos.add(jsonNode);
                        }
                    }
                    // When success carries null or empty groups, the adapter gets an empty list,
                    // which clears any rows shown before.
                    myRecycleViewAdapter.setItems(groupTreeInfos);
                }
            }
        });

        // Reports the result of the add-to-group request sent from the confirm dialog; only a
        // success closes the screen, so after an error the user can pick again.
        this.groupViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(@Nullable ComOperationResult result) {
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }
                if (result.getSuccess() != null) {
                    XToastUtils.toast(result.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    finish();
                }
            }
        });

        Intent intent = getIntent();
        // Read after the observers are registered and before the first request; it is null when
        // the extra is absent.
        this.instanceIds = (ArrayList<Integer>) intent.getIntegerArrayListExtra("instanceIds");

        initData();
    }

    /**
     * Starts the group request; rows appear only when the group-result observer above receives the
     * answer.
     */
    private void initData() {
        if (this.loading != null) {
            this.loading.show();
        }

        this.groupViewModel.getGroup(false, "");
    }

    private void showInstanceAddGroupDialog(GroupTreeInfo groupTreeInfo) {
        CommonDialog dialog = new CommonDialog(this);
        // The tip string takes the instance count first and the group name second, so three ids
        // and group "Office" fill those two placeholders in that order.
        dialog.setMessage(String.format(getString(R.string.common_title_change_group_tip), this.instanceIds.size(), groupTreeInfo.getName()))
                .setTitle(getString(R.string.common_tips))
                .setNegtive(getString(R.string.common_cancel))
                .setPositive(getString(R.string.common_confirm))
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // The dialog is dismissed before the request, and this screen stays open
                        // until the operation observer sees a success.
                        groupViewModel.instanceAddGroup(groupTreeInfo.getId(), instanceIds);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }
}
