/*
 * Dialog that uses one RecyclerView for one list at a time: the instances of the current group, or
 * the group list after the switch-group row is tapped. Each instance result from InstanceViewModel
 * installs a new instance adapter, highlights the row matching instanceCode and decides whether
 * the left and right arrows show and which is grey. Each group result from GroupViewModel installs
 * a new group adapter, and picking a group reloads instances with new filter fields. The arrows
 * move instanceCode through the loaded list and report each move to the DialogButtonClickListener
 * with isCheck false; a tapped instance row reports with isCheck true. setInstanceCode has to come
 * before the first instance result arrives, because that result reads it.
 */
package com.beltetec.cloud.ui.dialog;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.MenuGroupViewAdapter;
import com.beltetec.cloud.adapter.MenuInstanceViewAdapter;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.result.GroupResult;
import com.beltetec.cloud.data.result.InstanceResult;
import com.beltetec.cloud.viewModel.GroupViewModel;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MenuGroupFragment extends BaseDialogFragment {

    private RecyclerView recyclerView;
    private GroupViewModel groupViewModel;
    private InstanceViewModel homeViewModel;
    private MenuGroupViewAdapter menuGroupViewAdapter;
    private MenuInstanceViewAdapter menuInstanceViewAdapter;
    /**
     * Code of the current instance. The arrow handlers overwrite it as they step, and each
     * instance result looks it up to choose the highlighted row and the arrow state.
     */
    private String instanceCode;
    /**
     * Filter sent with needGroup to getInstancesByGroup. It starts null, so the first load sends
     * null; picking a group sets it to the group's id or to an empty string.
     */
    private String groupIds;
    /**
     * True while the group list is showing; in that state the close button reloads instances
     * instead of dismissing.
     */
    private boolean isCGroup;
    private List<Group> groups;
    /**
     * The last loaded instance page; the arrows search only this list for instanceCode, so a step
     * never leaves the page.
     */
    private List<Instants.Instant> instantList;
    private ImageView ivClose;
    /**
     * Reported server-side count of instances in the current group; the right arrow greying
     * compares positions against it, not against the loaded list size.
     */
    private Long total = 0L;
    /**
     * Neither value changes in this class, so every load asks for page 1 with 100 items.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 100;
    /**
     * Sent with groupIds; it becomes true only after the user picks a group whose id is null.
     */
    private boolean needGroup = false;
    private DialogButtonClickListener mListener;
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivRight;
    private TextView tvGroupName;
    private LinearLayout llSwitchGroup;
    private LinearLayout llLeft;
    private LinearLayout llRight;

    public void setInstanceCode(String instanceCode) {
        this.instanceCode = instanceCode;
    }

    public MenuGroupViewAdapter getMenuGroupViewAdapter() {
        return menuGroupViewAdapter;
    }

    @Override
    protected int getDialogLayoutResId() {
        // The layout is chosen once, when the dialog inflates, and both layouts must contain every
        // id that findView looks up.
        int orientation = getResources().getConfiguration().orientation;
        // Configuration.ORIENTATION_LANDSCAPE: 横屏
        // Configuration.ORIENTATION_PORTRAIT: 竖屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时要显示的布局
            return R.layout.fragment_dialog_group_h;
        } else {
            // 竖屏时要显示的布局
            return R.layout.fragment_dialog_group;
        }
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        findView(view);
        setListener();
    }

    private void findView(View view) {
        LinearLayout llMenuContent = view.findViewById(R.id.ll_menu_content);
        recyclerView = view.findViewById(R.id.group_list);
        ivClose = view.findViewById(R.id.iv_close);
        llSwitchGroup = view.findViewById(R.id.ll_switch_group);
        tvGroupName = view.findViewById(R.id.tv_group_name);
        llLeft = view.findViewById(R.id.ll_left);
        ivLeft = view.findViewById(R.id.iv_left);
        tvLeft = view.findViewById(R.id.tv_left);
        llRight = view.findViewById(R.id.ll_right);
        ivRight = view.findViewById(R.id.iv_right);
        tvRight = view.findViewById(R.id.tv_right);
    }

    /**
     * Starts with an empty group adapter so the list has an adapter before any result arrives;
     * both observers later replace the adapter rather than update it.
     */
    private void setListener() {
        groups = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);


        menuGroupViewAdapter = new MenuGroupViewAdapter(getContext(), groups);
        recyclerView.setAdapter(menuGroupViewAdapter);

        // Switches to group mode: it requests the groups, shows the select-group title and hides
        // both arrows. The tints go back to white so the arrows are not still grey when they show
        // again.
        llSwitchGroup.setOnClickListener(v -> {
            isCGroup = true;
            groupViewModel.getGroup(false, "");
            tvGroupName.setText(getString(R.string.group_select_group));
            ivLeft.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvLeft.setTextColor(getResources().getColor(R.color.white));
            ivRight.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvRight.setTextColor(getResources().getColor(R.color.white));
            llLeft.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
        });
        // In group mode, closing goes back to the instances of the previous filter, because
        // groupIds and needGroup are unchanged until a group is picked.
        ivClose.setOnClickListener(v -> {
            if (isCGroup) {
                homeViewModel.getInstancesByGroup(pageNo, pageSize, groupIds, needGroup);
                isCGroup = false;
            } else {
                dismiss();
            }
        });

        // Moves to the previous entry of the loaded list. The grey check also runs when no move
        // happens: at index 0, i - 1 is -1, so the arrow greys again, and a move from 1 to 0 gives
        // 0 and greys it as well.
        llLeft.setOnClickListener(v -> {
            ivLeft.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvLeft.setTextColor(getResources().getColor(R.color.white));
            ivRight.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvRight.setTextColor(getResources().getColor(R.color.white));
            // Without a current code or a loaded list there is nothing to step through, and both
            // arrows stay white.
            if (TextUtils.isEmpty(instanceCode) || CollectionUtils.isEmpty(this.instantList)) {
                return;
            }
            for (int i = 0; i < this.instantList.size(); i++) {
                Instants.Instant instant = instantList.get(i);
                if (instanceCode.equals(instant.getInstanceCode())) {
                    if (i > 0) {
                        instant = instantList.get(i - 1);
                        instanceCode = instant.getInstanceCode();
                        menuInstanceViewAdapter.setCurrentPosition(i - 1, true);
                        if (mListener != null) mListener.slItemOnClick(MenuGroupFragment.this, instant, false);
                    }
                    if (i - 1 <= 0) {
                        ivLeft.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                        tvLeft.setTextColor(getResources().getColor(R.color.gray));
                    }
                    break;
                }
            }
        });

        // Steps to the next instance; the bound uses the loaded list size, so with 5 loaded and the
        // current index 3 the move goes to 4 and the right arrow turns grey.
        llRight.setOnClickListener(v -> {
            ivLeft.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvLeft.setTextColor(getResources().getColor(R.color.white));
            ivRight.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvRight.setTextColor(getResources().getColor(R.color.white));
            if (TextUtils.isEmpty(instanceCode) || CollectionUtils.isEmpty(this.instantList)) {
                return;
            }
            for (int i = 0; i < this.instantList.size(); i++) {
                Instants.Instant instant = instantList.get(i);
                if (instanceCode.equals(instant.getInstanceCode())) {
                    if (i < this.instantList.size() - 1) {
                        instant = instantList.get(i + 1);
                        instanceCode = instant.getInstanceCode();
                        menuInstanceViewAdapter.setCurrentPosition(i + 1, true);
                        if (mListener != null) mListener.slItemOnClick(MenuGroupFragment.this, instant, false);
                    }
                    // When total is larger than the loaded list, for example 150 with 100 loaded,
                    // a step can stop at index 99 while 99 >= 149 is false, so the arrow stays
                    // white.
                    if (i + 1 >= total - 1) {
                        ivRight.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                        tvRight.setTextColor(getResources().getColor(R.color.gray));
                    }
                    break;
                }
            }
        });

        // Both view models are scoped to this dialog, but their results are observed with the
        // activity as owner, so the observers outlive a dismissed dialog; both observers check
        // isAdded for this reason.
        homeViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        homeViewModel.addContext(getActivity());
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.addContext(getActivity());
        // Each group result puts an "all groups" entry with id "-1" at the front of the list it
        // returns and installs a fresh adapter. Because it adds to that list, the list must be
        // mutable.
        groupViewModel.getGroupResult().observe(getActivity(), new Observer<GroupResult>() {

            @Override
            public void onChanged(@Nullable GroupResult result) {
                if (result == null) return;
                if (!isAdded() || getContext() == null) return;
                // An error is shown as a toast but does not skip the success branch, so a result
                // that carries both still updates the list.
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }

                if (result.getSuccess() != null) {
                    List<Group> groups = result.getSuccess().getGroups();
                    groups.add(0, new Group("-1", getString(R.string.group_all_groups), ""));
                    MenuGroupFragment.this.groups = groups;
                    menuGroupViewAdapter = new MenuGroupViewAdapter(getContext(), MenuGroupFragment.this.groups);
                    recyclerView.setAdapter(menuGroupViewAdapter);
                    menuGroupViewAdapter.setmListener(new MenuGroupViewAdapter.AdapterItemClickListener() {
                        @Override
                        public void itemOnClick(Group group) {
                            // Picking a group leaves group mode and turns its id into the filter.
                            // A null id gives empty groupIds with needGroup true, "-1" gives empty
                            // groupIds with needGroup false, and any other id is sent unchanged.
                            isCGroup = false;
                            if (group != null && group.getId() == null) {
                                groupIds = "";
                                needGroup = true;
                            } else if (group != null && !"-1".equals(group.getId())) {
                                needGroup = false;
                                groupIds = group.getId();
                            } else {
                                needGroup = false;
                                groupIds = "";
                            }
                            tvGroupName.setText(group.getName());
                            homeViewModel.getInstancesByGroup(pageNo, pageSize, groupIds, needGroup);
                        }
                    });
                }
            }
        });
        // Each instance result stores the page and total, sets the arrow state, installs a new
        // instance adapter and highlights the current row.
        homeViewModel.getInstanceResult().observe(getActivity(), new Observer<InstanceResult>() {

            @Override
            public void onChanged(@Nullable InstanceResult result) {
                if (result == null) return;
                if (!isAdded() || getContext() == null) return;
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }
                if (result.getSuccess() != null) {
                    Log.i("HomeFragment", "onChanged: " + result.getSuccess());
                    Instants instants = result.getSuccess().getInstances();
                    List<Instants.Instant> instantList = instants.getList();
                    total = instants.getTotal();
                    MenuGroupFragment.this.instantList = instantList;
                    List<String> instanceCodes = MenuGroupFragment.this.instantList.stream().map(Instants.Instant::getInstanceCode).collect(Collectors.toList());
                    // The arrows appear only when instanceCode is on this page and more than one
                    // instance exists in total; otherwise their visibility stays as it was.
                    if (instanceCodes.contains(instanceCode) && total > 1) {
                        llLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.VISIBLE);
                        int index = instanceCodes.indexOf(instanceCode);
                        // Only greying happens here; tints are not first reset to white, so an
                        // earlier grey remains until an arrow tap or the switch-group tap resets
                        // it.
                        if (index == 0) {
                            ivLeft.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                            tvLeft.setTextColor(getResources().getColor(R.color.gray));
                        }
                        // The int index is compared with the unboxed Long total minus one; for
                        // example total 3 and index 2 greys the right arrow.
                        if (index == total - 1) {
                            ivRight.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                            tvRight.setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                    menuInstanceViewAdapter = new MenuInstanceViewAdapter(getContext(), MenuGroupFragment.this.instantList);
                    recyclerView.setAdapter(menuInstanceViewAdapter);
                    // If the code is not on this page, no row is highlighted.
                    if (!TextUtils.isEmpty(instanceCode)) {
                        for (int i = 0; i < MenuGroupFragment.this.instantList.size(); i++) {
                            Instants.Instant instant = instantList.get(i);
                            if (instanceCode.equals(instant.getInstanceCode())) {
                                menuInstanceViewAdapter.setCurrentPosition(i, true);
                                break;
                            }
                        }
                    }
                    // A row tap reports the instance but does not update instanceCode, so the
                    // arrows keep stepping from the old code until setInstanceCode is called
                    // again.
                    menuInstanceViewAdapter.setmListener(new MenuInstanceViewAdapter.AdapterItemClickListener() {
                        @Override
                        public void itemOnClick(Instants.Instant instant) {
                            if (mListener != null) mListener.slItemOnClick(MenuGroupFragment.this, instant,true);
                        }
                    });
                }
            }
        });
        // The first load sends the initial filter: groupIds is still null and needGroup is false.
        homeViewModel.getInstancesByGroup(pageNo, pageSize, groupIds, needGroup);
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams layoutParams) {
        return super.getLayoutParams(layoutParams);
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return super.getCanceledOnTouchOutside();
    }

    @Override
    protected boolean getCancelable() {
        return super.getCancelable();
    }
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        show(fragmentManager, "MenuGroupFragment");
    }

    /**
     * isCheck is true for a tapped instance row and false for an arrow step.
     */
    public interface DialogButtonClickListener {
        void slItemOnClick(MenuGroupFragment fragment, Instants.Instant instant,boolean isCheck);
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }
}
