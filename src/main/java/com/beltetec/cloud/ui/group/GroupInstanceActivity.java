/*
 * Screen listing the instances of one group, passed in as a serializable Group extra, with
 * pull-to-refresh paging plus group rename and delete. onCreate builds the list and refresh
 * handlers, reads the group, registers LiveData observers and then loads page one; onResume loads
 * page one again. Each load goes through InstanceViewModel.getInstances. Its result observer
 * either replaces or extends mInstants depending on pageNo, and turns load-more on or off by
 * comparing the loaded count with total. Group edits and deletes go through GroupViewModel, and
 * its observer uses mOption to decide whether to retitle the toolbar or close the screen.
 */
package com.beltetec.cloud.ui.group;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.GroupInstanceViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.InstanceResult;
import com.beltetec.cloud.databinding.ActivityGroupInstanceBinding;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.dialog.AddGroupDialogFragment;
import com.beltetec.cloud.ui.dialog.GroupChangeDialogFragment;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.GroupViewModel;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class GroupInstanceActivity extends BaseActivity {

    private ActivityGroupInstanceBinding binding;

    /**
     * Group id sent with every instance query; it is empty when the Group has no id.
     */
    private String groupIds;

    private String outsideGroupIds;

    private InstanceViewModel homeViewModel;
    private GroupViewModel groupViewModel;
    /**
     * Backing list for the adapter. Page one replaces it with the returned list, and later pages
     * append to it, so it holds every item loaded since the last first-page load.
     */
    private List<Instants.Instant> mInstants;

    /**
     * Total item count reported by the last non-empty page. It is compared with the loaded count
     * to decide whether more pages exist.
     */
    private Long total = Long.valueOf(0);

    /**
     * 1-based index of the last requested page. initData and searchData reset it to 1, loadMore
     * raises it, and the result observer lowers it again when a later page fails.
     */
    private Integer pageNo = 1;

    private Integer pageSize = 20;

    /**
     * Filters sent by searchData and loadMore. initData clears both, so load-more pages after a
     * refresh match the unfiltered first page.
     */
    private String userInstanceName;
    private String instanceCode;

    /**
     * Sort order value passed unchanged to every getInstances call in this class.
     */
    private int orderby = 4;
    private GroupInstanceViewAdapter myRecycleViewAdapter;
    private AddGroupDialogFragment addGroupDialogFragment;

    private Group group = null;

    /**
     * True only when the Group has no id; it is passed to getInstances together with the empty
     * group id.
     */
    private boolean needGroup;

    /**
     * Pending group operation, "edit" or "del". It is set just before the matching dialog opens
     * and read by the group result observer to choose the follow-up.
     */
    private String mOption = "edit";
    /**
     * Current display name of the group. It starts as the resolved toolbar title and takes the new
     * name when a rename is submitted, so the observer can retitle the toolbar on success.
     */
    private String updateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupInstanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The adapter must exist before initViewModel registers observers that call setItems on
        // it. initExtra must also set groupIds before initData issues the first query.
        initViews();
        initExtra();
        initViewModel();
        initData();
    }

    private void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        homeViewModel.addContext(this);
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.addContext(this);


        homeViewModel.getInstanceResult().observe(this, new Observer<InstanceResult>() {
            @Override
            public void onChanged(InstanceResult instanceResult) {
                if (instanceResult == null) {
                    return;
                }
                // A failed request undoes a later page: if loadMore had raised pageNo from 2 to 3,
                // it drops back to 2, so the next load-more asks for page 3 again.
                if (instanceResult.getError() != null) {
                    XToastUtils.toast(instanceResult.getError(), Toast.LENGTH_SHORT);
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                }
                if (instanceResult.getSuccess() != null) {
                    Log.i("HomeFragment", "onChanged: " + instanceResult.getSuccess());
                    Instants instances = instanceResult.getSuccess().getInstances();
                    List<Instants.Instant> list = instances.getList();
                    // An empty or missing list does not clear mInstants. It hides the recycler
                    // view, shows the empty-state view (tapping it triggers a refresh) and
                    // disables load-more.
                    if(list != null && !list.isEmpty()){
                        total = instances.getTotal();
                        // Page one takes the returned list as the new mInstants; later pages
                        // append to it.
                        if(pageNo == 1){
                            mInstants = list;
                        }else{
                            mInstants.addAll(list);
                        }
                        myRecycleViewAdapter.setItems(mInstants);
                        binding.refreshLayout.resetNoMoreData();

                        binding.rvDeviceManager.setVisibility(View.VISIBLE);
                        binding.llStateful.setVisibility(View.GONE);

                        // Load-more stays enabled while the server total exceeds the loaded count.
                        // For example, total 45 with 40 loaded keeps it on, while 40 of 40 turns
                        // it off.
                        if(total > mInstants.size()){
                            binding.refreshLayout.setEnableLoadMore(true);
                        }else{
                            binding.refreshLayout.setEnableLoadMore(false);
                        }
                    }else{
                        binding.rvDeviceManager.setVisibility(View.GONE);
                        binding.llStateful.setVisibility(View.VISIBLE);
                        binding.llStateful.setOnClickListener(v -> {
                            binding.refreshLayout.autoRefresh();
                        });
                        binding.refreshLayout.setEnableLoadMore(false);
                    }


                }
            }
        });

        homeViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(ComOperationResult comOperationResult) {
                // The loading dialog is dismissed before the null check, so it closes on every
                // emission, including a null one.
                if(loading!=null){
                    loading.dismiss();
                }
                if (comOperationResult== null) {
                    return;
                }
                if (comOperationResult.getError() != null) {
                    XToastUtils.toast(comOperationResult.getError(), Toast.LENGTH_SHORT);
                }
                // A successful instance operation shows the returned message and reloads page one.
                if (comOperationResult.getSuccess() != null) {
                    XToastUtils.toast(comOperationResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    initData();
                }
            }
        });

        groupViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(ComOperationResult comOperationResult) {
                if(loading!=null){
                    loading.dismiss();
                }
                if (comOperationResult== null) {
                    return;
                }
                if (comOperationResult.getError() != null) {
                    XToastUtils.toast(comOperationResult.getError(), Toast.LENGTH_SHORT);
                }
                // On success the list is reloaded and mOption picks the follow-up. After a rename
                // the toolbar shows updateName; after a delete the screen closes.
                if (comOperationResult.getSuccess() != null) {
                    XToastUtils.toast(comOperationResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    initData();
                    if("edit".equals(mOption)){
                        binding.toolbar.setTitle(updateName);
                    }else if("del".equals(mOption)){
                        finish();
                    }
                }
            }
        });

    }

    private void initViews() {
        // A one-column grid acts as a vertical list, and the decoration adds 10dp spacing between
        // items.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 1);
        mGridLayoutManager.setAutoMeasureEnabled(true);
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(mGridLayoutManager);
        binding.rvDeviceManager.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10.0f), DensityUtils.dp2px(this, 10.0f)));
        mInstants = new ArrayList<Instants.Instant>();
        myRecycleViewAdapter = new GroupInstanceViewAdapter(this, mInstants);
        // Tapping an instance opens the group-change dialog. Its callback dismisses the dialog and
        // reloads page one so the change shows in the list.
        myRecycleViewAdapter.setOnItemClickListener(new GroupInstanceViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Instants.Instant instant) {
                GroupChangeDialogFragment groupChangeDialogFragment = new GroupChangeDialogFragment();
                groupChangeDialogFragment.setInstance(instant);
                groupChangeDialogFragment.setDialogCallBackListener(new GroupChangeDialogFragment.DialogCallBackListener() {
                    @Override
                    public void callback(GroupChangeDialogFragment bottomDialogFragment) {
                        bottomDialogFragment.dismiss();
                        initData();
                    }
                });

                groupChangeDialogFragment.show(getSupportFragmentManager(), "groupChangeDialogFragment");
            }
        });

        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);
        // Opens instance selection in "add2group" mode with the current Group; onResume reloads
        // the list when the user comes back.
        binding.btnAddInstance.setOnClickListener(v -> {
            Intent intent = new Intent(GroupInstanceActivity.this, ChooseInstanceActivity.class);
            intent.putExtra("type","add2group");
            intent.putExtra("group",group);
            startActivity(intent);
        });


        ViewUtils.setViewsFont(binding.refreshLayout);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Both refresh and load-more wait 400 ms before acting, then report completion to the
            // layout.
            refreshLayout.getLayout().postDelayed(() -> {
                initData();
                refreshLayout.finishRefresh();
            }, 400);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                // When the adapter already holds total or more items, for example 40 of 40, no
                // request is sent and the layout is told there is no more data.
                if (myRecycleViewAdapter.getItemCount() >= total) {
                    XToastUtils.toast(getString(R.string.common_data_loaded));
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    try {
                        loadMore();
                        // finishLoadMore runs as soon as loadMore returns; the new items are added
                        // later by the result observer.
                        refreshLayout.finishLoadMore();
                    } catch (Exception e) {
                        XToastUtils.error("加载更多失败：" + e.getMessage());
                    }
                }
            }, 400);
        });
    }

    private void initExtra() {
        Intent intent = getIntent();

        // On API 33 and later the typed getSerializableExtra is used; older versions use the
        // untyped call and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            group = intent.getSerializableExtra("group", Group.class);
        } else {
            group = (Group) intent.getSerializableExtra("group");
        }

        // Without a Group the screen shows an error and closes. The early return leaves the
        // toolbar title and groupIds unset.
        if (group == null) {
            XToastUtils.error(getString(R.string.group_not_found));
            finish();
            return;
        }

        String groupName;
        // A null or empty name falls back to the unnamed-group string, which also becomes the
        // starting updateName.
        if(TextUtils.isEmpty(group.getName())){
            groupName = getString(R.string.group_unnamed);
        }else{
            groupName = group.getName();
        }

        updateName = groupName;

        binding.toolbar
                .setLeftClickListener(v -> {
                    finish();
                })
                .setTitle(groupName)
                .addAction(new TitleBar.TextAction(getString(R.string.common_edit)) {
                    @Override
                    public void performAction(View view) {
                        showGroupEditDialog();
                    }
                });

        // A Group with no id is queried with an empty group id and needGroup set to true. The edit
        // and delete actions both refuse such a group.
        if(group.getId() == null){
            groupIds = "";
            needGroup = true;
        }else {
            groupIds = group.getId();
            needGroup = false;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open search view and consumes the key; otherwise normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.searchView.isSearchOpen()) {
            binding.searchView.closeSearch();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新数据
        initData();
    }


    /**
     * 页面数据初始化
     */
    public void initData() {
        //检查token
        if (!checkToken()) {
            // Without a saved token nothing is requested, and the list keeps its current contents.
            return;
        }
        //初始化页码
        pageNo = 1;
        userInstanceName = "";
        instanceCode = "";

        // Page one is requested without code or name filters, using pageSize 20 and the current
        // orderby.
        homeViewModel.getInstances(pageNo, pageSize, "", "", groupIds, null, needGroup,false, false, orderby);

    }

    public void searchData() {
        //检查token
        if (!checkToken()) {
            return;
        }
        //初始化页码
        pageNo = 1;
        // Unlike initData, this sends the current instanceCode and userInstanceName filters.
        homeViewModel.getInstances(pageNo, pageSize, instanceCode, userInstanceName, groupIds, null, needGroup,false,false, orderby);
    }

    //加载更多
    private void loadMore() {
        // The page number moves forward before the request; a failed page is rolled back.
        pageNo = pageNo + 1;
        // The same filters as the last refresh or search are reused, so the appended pages
        // continue that result set.
        homeViewModel.getInstances(pageNo, pageSize, instanceCode, userInstanceName, groupIds, null, needGroup,false,false, orderby);
    }

    //检测是否登录
    private boolean checkToken() {
        // TextUtils.isEmpty treats both null and "" as empty, so either counts as not logged in.
        if (TextUtils.isEmpty(TokenUtils.getToken())) {
            return false;
        } else {
            return true;
        }
    }

    private void showGroupEditDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);

        // Bottom sheet offering rename, delete and cancel actions for the group.
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_group_edit, null);

        TextView tvUpdate = dialog_view.findViewById(R.id.tv_update_group);
        TextView tvDel = dialog_view.findViewById(R.id.tv_del_group);
        TextView tvCancel = dialog_view.findViewById(R.id.tv_cancel);


        tvUpdate.setOnClickListener(v -> {
            // A group without an id cannot be renamed. An error is shown and the sheet stays open.
            if (group.getId() == null) {
                XToastUtils.error(getString(R.string.group_not_editable));
                return;
            }
            dialog.dismiss();
            // mOption is set before the dialog opens, so the group observer knows to retitle the
            // toolbar on success.
            mOption = "edit";
            showUpdateGroupDialog(group.getId(), updateName);
        });
        tvDel.setOnClickListener(v -> {
            if (group.getId() == null) {
                XToastUtils.error(getString(R.string.group_not_removable));
                return;
            }
            dialog.dismiss();
            // mOption "del" makes the group observer close this screen after a successful delete.
            mOption = "del";
            showDelGroupDialog(group.getId());
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });


        dialog.setContentView(dialog_view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WidgetUtils.transparentBottomSheetDialogBackground(dialog);


    }

    private void showUpdateGroupDialog(String id, String name) {
        addGroupDialogFragment = new AddGroupDialogFragment();
        addGroupDialogFragment.setGroupInfo(id, name);
        addGroupDialogFragment.setDialogButtonListener(new AddGroupDialogFragment.DialogButtonClickListener() {
            @Override
            public void leftOnClick(AddGroupDialogFragment bottomDialogFragment) {
                bottomDialogFragment.dismiss();
            }

            @Override
            public void rightOnClick(AddGroupDialogFragment bottomDialogFragment, String edName,String edId) {
                // An empty id from the dialog adds a new group named with the current updateName.
                // Otherwise updateName takes the edited name before updateGroup runs, so the
                // observer can show it as the title.
                if(loading!=null){
                    loading.show();
                }

                if(TextUtils.isEmpty(edId)){
                    groupViewModel.addGroup(updateName);
                }else{
                    updateName = edName;
                    groupViewModel.updateGroup(edId, updateName);
                }
                bottomDialogFragment.dismiss();
            }
        });
        addGroupDialogFragment.show(getSupportFragmentManager(), "addGroupDialogFragment");


    }

    private void showDelGroupDialog(String id) {

        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(getString(R.string.common_del_group_tips))
                .setTitle(getString(R.string.common_tips))
                .setNegtive(getString(R.string.common_cancel)).setPositive(getString(R.string.common_confirm))
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Confirming shows the loading dialog and sends the delete. The group
                        // observer later dismisses the loading dialog and, on success, finishes
                        // the activity.
                        dialog.dismiss();
                        if(loading!=null){
                            loading.show();
                        }
                        groupViewModel.delGroup(id);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();


    }
}
