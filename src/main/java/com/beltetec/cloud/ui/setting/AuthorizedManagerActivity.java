/*
 * Lists device authorizations page by page and lets the user pick entries, then revoke them or
 * change their expiry. initData and loadMore set pageNo and ask AuthorizedViewModel for a page.
 * The list observer then either replaces mAccreditList or appends to it, and it switches between
 * the list and the empty-state view. Selection lives in each item's isSelect flag, which the
 * adapter, the item-click handler and the check-all box all read or write. Both dialogs collect
 * the server tokens of selected items and send them to the view model. The operation observer then
 * reloads from page 1, and onStart also reloads each time the screen becomes visible.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elvishew.xlog.XLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.AuthorizedManagerViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.data.model.AccreditList;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.databinding.ActivityAuthorizedManagerBinding;
import com.beltetec.cloud.viewModel.AuthorizedViewModel;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 设备授权-管理 activity
 */
public class AuthorizedManagerActivity extends BaseActivity {

    private AuthorizedViewModel authorizedViewModel;

    private ActivityAuthorizedManagerBinding binding;

    /**
     * Holds every loaded page; it is handed to the adapter at creation and again through setItems,
     * and the check-all handler walks it to set selection flags.
     */
    private List<AccreditList.Accredit> mAccreditList;

    private AuthorizedManagerViewAdapter myRecycleViewAdapter;

    /**
     * Total count reported by the server, compared with the loaded size to decide whether more
     * pages exist.
     */
    private Long total = 0L;

    /**
     * One-based page of the last request: initData resets it to 1, loadMore increments it, and a
     * failed response steps it back.
     */
    private Integer pageNo = 1;

    private Integer pageSize = 20;

    /**
     * Query parameter sent with every page request; initData sets it to an empty string and
     * loadMore reuses it.
     */
    private String instanceParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthorizedManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The right-hand text action opens the authorization history screen; @SingleClick drops
        // repeated quick taps.
        binding.toolbar.setLeftClickListener(v -> finish()).addAction(new TitleBar.TextAction(getString(R.string.title_authorization_record)){
            @Override
            @SingleClick
            public void performAction(View view) {
                Intent intent = new Intent(AuthorizedManagerActivity.this, AuthorizedHistoryActivity.class);
                startActivity(intent);
            }
        });

        // initViews must run first because the list observer registered in initViewModel calls
        // myRecycleViewAdapter, which initViews creates.
        initViews();
        initViewModel();
    }

    private void initViewModel() {

        authorizedViewModel = new ViewModelProvider(this).get(AuthorizedViewModel.class);
        authorizedViewModel.addContext(this);

        // 监听
        authorizedViewModel.getAccreditListResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
                // Undoes the increment made by loadMore so the same page is requested again next
                // time: if loading page 3 fails, pageNo returns to 2. A failed first page stays at
                // 1.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
            }
            if (result.getSuccess() != null) {
                AccreditList list = result.getSuccess();
                List<AccreditList.Accredit> mList = list.getList();
                // Any empty page, first or later, hides the list and bottom bar; tapping the state
                // view triggers autoRefresh, which runs the refresh listener and so initData.
                if (mList == null || mList.isEmpty()) {
                    // 设备列表为空
                    binding.rvDeviceManager.setVisibility(View.GONE);
                    binding.llStateful.setVisibility(View.VISIBLE);
                    binding.rlBottom.setVisibility(View.GONE);
                    binding.llStateful.setOnClickListener(v -> binding.refreshLayout.autoRefresh());
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    // 设备列表不为空
                    total = list.getTotal();
                    // Page 1 replaces the held list with the one from the server; later pages are
                    // appended to it, and setItems then hands the combined list to the adapter.
                    if (pageNo == 1) {
                        mAccreditList = mList;
                    } else {
                        mAccreditList.addAll(mList);
                    }
                    myRecycleViewAdapter.setItems(mAccreditList);
                    binding.cbCheckAll.setChecked(false);
                    binding.refreshLayout.resetNoMoreData();
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    binding.llStateful.setVisibility(View.GONE);
                    binding.rlBottom.setVisibility(View.VISIBLE);
                    // With a total of 45 and a page size of 20, load-more stays enabled after 20
                    // and 40 items, and is switched off once all 45 are loaded.
                    if (total > mAccreditList.size()) {
                        binding.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });

        authorizedViewModel.getAccreditResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(ComOperationResult loginResponse) {
                // The spinner is dismissed before the null check, so it closes for every emitted
                // result, whichever dialog showed it.
                if (loading != null) {
                    loading.dismiss();
                }
                if (loginResponse == null) {
                    return;
                }
                if (loginResponse.getError() != null) {
                    XToastUtils.toast(loginResponse.getError(), Toast.LENGTH_SHORT);
                }
                if (loginResponse.getSuccess() != null) {
                    // The success payload's text is shown, then the list is reloaded from page 1
                    // so revoked or extended entries show the server's state; pages beyond the
                    // first are dropped.
                    XToastUtils.toast(loginResponse.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    initData();
                }
            }
        });
    }

    private void initViews() {
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // 使布局根据内容自适应大小
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // 设置LayoutManager
        binding.rvDeviceManager.setLayoutManager(gridLayoutManager);
        // 创建Adapter并设置给RecyclerView
        mAccreditList = new ArrayList<>();
        myRecycleViewAdapter = new AuthorizedManagerViewAdapter(this, mAccreditList);

        myRecycleViewAdapter.setOnItemClickListener(new AuthorizedManagerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AccreditList.Accredit accredit) {
                // Re-reads every item's flag after each click. Both buttons are enabled only while
                // at least one item is selected, and check-all is ticked only when all loaded
                // items are selected; for example, 20 of 20 ticks it and 19 of 20 does not.
                List<AccreditList.Accredit> list = myRecycleViewAdapter
                        .getAccreditList()
                        .stream()
                        .filter(m -> m.isSelect())
                        .collect(Collectors.toList());

                if (list.isEmpty()) {
                    binding.btnCancelAuthorized.setEnabled(false);
                    binding.btnAuthorizedOvertime.setEnabled(false);
                    binding.cbCheckAll.setChecked(false);
                } else {
                    binding.btnCancelAuthorized.setEnabled(true);
                    binding.btnAuthorizedOvertime.setEnabled(true);
                    binding.cbCheckAll.setChecked(list.size() == mAccreditList.size());
                }
            }
        });

        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);

        binding.cbCheckAll.setOnClickListener(v -> {
            // The click has already toggled the box, so its new state is copied to every loaded
            // item; notifyDataSetChanged then redraws the rows.
            for (AccreditList.Accredit item : mAccreditList) {
                item.setSelect(binding.cbCheckAll.isChecked());
            }
            if (!binding.cbCheckAll.isChecked()) {
                binding.btnCancelAuthorized.setEnabled(false);
                binding.btnAuthorizedOvertime.setEnabled(false);
            } else {
                binding.btnCancelAuthorized.setEnabled(true);
                binding.btnAuthorizedOvertime.setEnabled(true);
            }
            myRecycleViewAdapter.notifyDataSetChanged();
        });

        // 下拉刷新上拉加载
        ViewUtils.setViewsFont(binding.refreshLayout);
        // After a 400 ms delay the list is reloaded from page 1; the refresh animation ends right
        // away, without waiting for the network result.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            initData();
            refreshLayout.finishRefresh();
        }, 400));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // Once the adapter holds as many items as total, the footer shows no more data instead
            // of sending another request.
            if (myRecycleViewAdapter.getItemCount() >= total) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                try {
                    loadMore();
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {
                    // An exception from starting the request is only logged.
                    XLog.e("加载更多失败：" + e.getMessage());
                }
            }
        }, 400));

        binding.btnAuthorizedOvertime.setOnClickListener(v -> {
            // This tests whether any items are loaded; selection is gated by the button's enabled
            // state, which the item and check-all handlers set.
            if (myRecycleViewAdapter.getAccreditList().isEmpty()) {
                XToastUtils.toast(getString(R.string.authorized_toast_select_overtime_device));
            } else {
                showAuthorizedOvertimeDialog();
            }
        });

        binding.btnCancelAuthorized.setOnClickListener(v -> {
            if (myRecycleViewAdapter.getAccreditList().isEmpty()) {
                XToastUtils.toast(getString(R.string.authorized_toast_select_cancel_device));
            } else {
                showCancelAuthorizedDialog();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page 1 whenever the screen becomes visible, for example when returning from
        // the history screen.
        this.initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        this.pageNo = 1;
        this.instanceParam = "";
        this.authorizedViewModel.getAccreditList(this.pageNo, this.pageSize, this.instanceParam);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // pageNo is advanced before the request; the error branch of the list observer reverses
        // this.
        this.pageNo = pageNo + 1;
        this.authorizedViewModel.getAccreditList(this.pageNo, this.pageSize, this.instanceParam);
    }

    private void showCancelAuthorizedDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(getString(R.string.authorized_toast_cancel_authorized))
                .setTitle(getString(R.string.common_tips))
                .setNegtive(getString(R.string.common_cancel))
                .setPositive(getString(R.string.common_confirm))
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The loading spinner shown here is dismissed by the operation observer
                        // when the revoke result arrives.
                        dialog.dismiss();
                        if (loading != null) {
                            loading.show();
                        }
                        // Selected entries are identified to the server by their server tokens.
                        List<String> list = myRecycleViewAdapter
                                .getAccreditList()
                                .stream()
                                .filter(AccreditList.Accredit::isSelect)
                                .map(AccreditList.Accredit::getServerToken)
                                .collect(Collectors.toList());

                        authorizedViewModel.cancelAccredit(list);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showAuthorizedOvertimeDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // The view is inflated with no parent because setContentView on the bottom sheet attaches
        // it later.
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_dialog_authorized_overtime, null);

        // 初始化视图控件
        EditText overtimeEdit = view.findViewById(R.id.et_overtime_name);
        Button btnCancel = view.findViewById(R.id.bt_left);
        Button btnOK = view.findViewById(R.id.bt_right);

        // 当布局加载完成后，设置焦点并显示键盘
        overtimeEdit.setFocusable(true);
        overtimeEdit.setFocusableInTouchMode(true);
        // Focus and the soft keyboard are requested up front so the user can type the value as
        // soon as the sheet opens.
        overtimeEdit.requestFocus();
        KeyboardUtils.showSoftInput(overtimeEdit);

        btnCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());

        btnOK.setOnClickListener(v -> {
            // Blank input is rejected before any loading or request starts.
            if (TextUtils.isEmpty(overtimeEdit.getText().toString())) {
                XToastUtils.toast(getString(R.string.authorized_toast_input_overtime));
                return;
            }

            if (loading != null) {
                loading.show();
            }

            // 获取选择为 true 的 ServerToken
            List<String> list = myRecycleViewAdapter
                    .getAccreditList()
                    .stream()
                    .filter(AccreditList.Accredit::isSelect)
                    .map(AccreditList.Accredit::getServerToken)
                    .collect(Collectors.toList());

            // The entered text is parsed as an int and sent with the selected tokens to
            // accredChangeExpireDate.
            int value = Integer.parseInt(overtimeEdit.getText().toString());

            authorizedViewModel.accredChangeExpireDate(list, value);

            // The sheet closes as soon as the request is sent; the spinner stays until the
            // operation observer receives the result.
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.setContentView(view);

        // 设置窗口属性以支持键盘弹出
        Window window = bottomSheetDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // ADJUST_RESIZE lets the sheet resize above the keyboard instead of being covered by it.
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.setAttributes(attributes);

        // 设置状态、显示对话框等
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
        WidgetUtils.transparentBottomSheetDialogBackground(bottomSheetDialog);
    }
}
