/*
 * Shows the user's groups in a one-column pull-to-refresh list, lets them search by name, open a
 * group, and add or edit groups through a dialog. Toolbar actions, search submits,
 * pull-to-refresh, resume events and successful operations all call initData. initData asks
 * GroupViewModel for groups filtered by groupName. Results come back through two LiveData
 * observers registered in initViewModel. The group observer swaps in the new list or shows the
 * empty-state view. The operation observer hides the loading indicator, toasts the outcome and
 * reloads on success. initViewModel must run before any initData call, because initData uses
 * groupViewModel.
 */
package com.beltetec.cloud.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.GroupManagerViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.GroupResult;
import com.beltetec.cloud.databinding.ActivityGroupManagerBinding;
import com.beltetec.cloud.ui.dialog.AddGroupDialogFragment;
import com.beltetec.cloud.viewModel.GroupViewModel;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组管理界面
 */
public class GroupManagerActivity extends BaseActivity {

    private ActivityGroupManagerBinding binding;
    private GroupViewModel groupViewModel;
    /**
     * Replaced on every successful load and handed to the adapter through setItems, so the adapter
     * never sees later edits to an old list.
     */
    private List<Group> groupList;
    private GroupManagerViewAdapter myRecycleViewAdapter;
    /**
     * A fresh fragment is created each time the dialog opens, so this field only holds the most
     * recent one.
     */
    private AddGroupDialogFragment addGroupDialogFragment;

    /** The name searched for; empty for all groups. */
    private String groupName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The left button closes the screen. The add action passes null and an empty string, and
        // an empty content makes the dialog's confirm button add rather than update.
        binding.toolbar.setLeftClickListener(v -> finish()).addAction(
                new TitleBar.ImageAction(R.mipmap.ic_group_add) {
                    @Override
                    public void performAction(View view) {
                        showAddGroupDialog(null,"");
                    }
                }
        );
        // 搜索: the list is asked for again with the name searched for
        binding.toolbar.addAction(new TitleBar.ImageAction(R.drawable.icon_action_query) {
            @Override
            public void performAction(View view) {
                binding.searchView.showSearch();
            }
        });
        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is stored before reloading, so later refreshes and resumes keep the
                // same filter. No shown path resets it to the empty string.
                groupName = query;
                initData();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setAutoMeasureEnabled(true);

        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        binding.rvDeviceManager.setLayoutManager(gridLayoutManager);
        // Both 16dp spacings are converted to pixels for the current screen density.
        binding.rvDeviceManager.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 16f), DensityUtils.dp2px(this, 16f)));
        groupList = new ArrayList<>();
        myRecycleViewAdapter = new GroupManagerViewAdapter(this, groupList);
        myRecycleViewAdapter.setOnItemClickListener(new GroupManagerViewAdapter.OnItemClickListener() {
            @Override public void onItemClick(Group item) {
                Intent groupInstanceIntent = new Intent(GroupManagerActivity.this, GroupInstanceActivity.class);
                groupInstanceIntent.putExtra("group", item);
                startActivity(groupInstanceIntent);
            }
        });
        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);

        ViewUtils.setViewsFont(binding.refreshLayout);
        // Reloads after a 400 ms delay. The refresh animation ends as soon as the request is
        // issued, not when the result arrives.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            initData();
            refreshLayout.finishRefresh();
        }, 400));

        // Load-more fetches nothing; it only reports that all data is loaded and marks the list as
        // having no more data.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            XToastUtils.toast(getString(R.string.common_data_loaded));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }, 400));

        // Must come before initData, which calls methods on groupViewModel.
        initViewModel();
        initData();
    }



    @Override protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first launch requests the list twice. It
        // also reloads after returning from GroupInstanceActivity.
        initData();
    }


    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.addContext(this);
        // Observers are bound to this activity's lifecycle and only deliver while it is active.
        groupViewModel.getGroupResult().observe(this, new Observer<GroupResult>() {
            @Override
            public void onChanged( GroupResult groupResult) {
                if (groupResult == null) {
                    return;
                }
                // Error and success are checked independently, so a result carrying both shows the
                // toast and also updates the list.
                if (groupResult.getError() != null) {
                    XToastUtils.toast(groupResult.getError(),Toast.LENGTH_SHORT);
                }
                if (groupResult.getSuccess() != null) {
                    groupList = new ArrayList<>();
                    List<Group> tempList = groupResult.getSuccess().getGroups();
                    // A null or empty group list takes the else branch and shows the empty-state
                    // view instead of the list.
                    if (tempList!=null && !tempList.isEmpty()) {
                        groupList = tempList;
                        myRecycleViewAdapter.setItems(groupList);
                        // Clears the no-more-data flag that the load-more handler sets.
                        binding.refreshLayout.resetNoMoreData();
                        binding.rvDeviceManager.setVisibility(View.VISIBLE);
                        binding.llStateful.setVisibility(View.GONE);
                        binding.refreshLayout.setEnableLoadMore(false);
                    } else {
                        binding.rvDeviceManager.setVisibility(View.GONE);
                        binding.llStateful.setVisibility(View.VISIBLE);
                        // Tapping the empty state runs autoRefresh, which goes through the refresh
                        // listener and back into initData.
                        binding.llStateful.setOnClickListener(view -> binding.refreshLayout.autoRefresh());
                        binding.refreshLayout.setEnableLoadMore(false);
                    }

                }
            }
        });

        groupViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(ComOperationResult ComOperationResult) {
                // The indicator is dismissed before the null check, so it is hidden even when the
                // result is null.
                if (loading != null) {
                    loading.dismiss();
                }
                if (ComOperationResult == null) {
                    return;
                }
                if (ComOperationResult.getError() != null) {
                    XToastUtils.toast(ComOperationResult.getError(), Toast.LENGTH_SHORT);
                }
                if (ComOperationResult.getSuccess() != null) {
                    // The success payload's toString is shown, then the list is reloaded so the
                    // added or edited group appears.
                    XToastUtils.toast(ComOperationResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    initData();
                }
            }
        });
    }

    private void initData() {
        // Every reload passes the current groupName, so an active search filter stays applied
        // across refreshes.
        groupViewModel.getGroup(true, groupName);
    }

    /**
     * 弹出添加群组信息弹窗
     */
    private void showAddGroupDialog(String title,String content) {
        addGroupDialogFragment = new AddGroupDialogFragment();
        addGroupDialogFragment.setGroupInfo(title,content);
        addGroupDialogFragment.setDialogButtonListener(new AddGroupDialogFragment.DialogButtonClickListener() {
            @Override
            public void leftOnClick(AddGroupDialogFragment fg) {
                fg.dismiss();
            }

            @Override
            public void rightOnClick(AddGroupDialogFragment fg,String title,String content) {
                if (loading != null) {
                    loading.show();
                }
                // An empty content means add a group with this title. Otherwise updateGroup gets
                // the content first and the title second. The toolbar entry always passes an empty
                // content, so it always adds.
                if (TextUtils.isEmpty(content)) {
                    groupViewModel.addGroup(title);
                }else {
                    groupViewModel.updateGroup(content,title);
                }
                // The dialog closes right after the request is sent; the result arrives through
                // the getComOperationResult observer.
                fg.dismiss();
            }
        });
        addGroupDialogFragment.show(getSupportFragmentManager(),"addGroupDialogFragment");
    }
}
