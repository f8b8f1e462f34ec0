/*
 * Pages the user's cloud phone instances onto the home screen and offers actions for each one. The
 * list can be filtered by group tab, name search and authorization flags, and ordered by a sort
 * code. Requests go out through three view models, and LiveData observers registered in
 * onCreateView write results into the shared instantList, the group tabs and the thumbnail map.
 * Paging lives in pageNo, total and userInstanceName: initData and searchData restart at page one,
 * loadMore advances it, and the observer merges pages ahead of a trailing add-device placeholder.
 * A timer running between onResume and onPause keeps re-requesting thumbnails through loadUrls.
 */
package com.beltetec.cloud.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.elvishew.xlog.XLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.InstanceGridViewAdapter;
import com.beltetec.cloud.adapter.SearchRecordTagAdapter;
import com.beltetec.cloud.base.BaseFragment;
import com.beltetec.cloud.base.db.entity.SearchRecord;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.component.CommonTimer;
import com.beltetec.cloud.component.LoadingDialog;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.custom.GalleryLayoutManager;
import com.beltetec.cloud.custom.HorizontalDecoration;
import com.beltetec.cloud.data.model.DeviceView;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.model.IpPort;
import com.beltetec.cloud.data.model.SpecItem;
import com.beltetec.cloud.data.model.ThumbnailRegion;
import com.beltetec.cloud.data.params.InstanceRegion;
import com.beltetec.cloud.data.params.ThumbnailRegionReq;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.GroupResult;
import com.beltetec.cloud.data.result.InstanceResult;
import com.beltetec.cloud.data.result.ThumbnailRegionResult;
import com.beltetec.cloud.databinding.FragmentHomeBinding;
import com.beltetec.cloud.ui.app.ChooseAppActivity;
import com.beltetec.cloud.ui.app.ChooseInstalledAppActivity;
import com.beltetec.cloud.ui.app.CloudDriveActivity;
import com.beltetec.cloud.ui.buy.BuyActivity;
import com.beltetec.cloud.ui.buy.RenewBuyActivity;
import com.beltetec.cloud.ui.common.RenewActivity;
import com.beltetec.cloud.ui.common.ReplaceDeviceActivity;
import com.beltetec.cloud.ui.dialog.AddGroupDialogFragment;
import com.beltetec.cloud.ui.dialog.BatchOperationFragment;
import com.beltetec.cloud.ui.dialog.ComBottomDialogFragment;
import com.beltetec.cloud.ui.dialog.DeviceViewFragment;
import com.beltetec.cloud.ui.dialog.ExtensionFeatureBottomSheetFragment;
import com.beltetec.cloud.ui.dialog.GroupFilterDialogFragment;
import com.beltetec.cloud.ui.dialog.InstanceSettingDialogFragment;
import com.beltetec.cloud.ui.dialog.UpdateSLNameDialogFragment;
import com.beltetec.cloud.ui.play.PlayActivity;
import com.beltetec.cloud.ui.setting.AuthorizedDeviceActivity;
import com.beltetec.cloud.ui.setting.AuthorizedManagerActivity;
import com.beltetec.cloud.ui.setting.FaultReportActivity;
import com.beltetec.cloud.ui.setting.RedemptionAddActivity;
import com.beltetec.cloud.ui.setting.RedemptionRenewActivity;
import com.beltetec.cloud.ui.setting.TransferDeviceActivity;
import com.beltetec.cloud.util.AsyncRequestUtil;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.DateUtils;
import com.beltetec.cloud.util.SettingSPUtils;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.AuthorizedViewModel;
import com.beltetec.cloud.viewModel.GroupViewModel;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xormlite.CheersuDataBaseRepository;
import com.xuexiang.xormlite.db.DBService;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.net.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimerTask;
import java.util.stream.Collectors;

import okhttp3.Call;

@Page(name = "云手机", anim = CoreAnim.none)
public class HomeFragment extends BaseFragment {

    /**
     * Created in onCreateView and set to null in onDestroyView, so code that reads it expects the
     * fragment's view to exist.
     */
    private FragmentHomeBinding binding;
    private RecyclerView recyclerView;

    //分隔符
    private SpacesItemDecoration itemDecoration;
    //RecyclView segmentation line
    private HorizontalDecoration horizontalDecoration;
    //RecycleView snap layout
    private SnapHelper mSnapHelper;
    //adapter 实例管道adapter
    private InstanceGridViewAdapter myRecycleViewAdapter;
    //载人loading动画
    private LoadingDialog loading;

    private InstanceViewModel homeViewModel;
    private GroupViewModel groupViewModel;
    private AuthorizedViewModel authorizedViewModel;

    private SearchRecordTagAdapter searchAdapter;
    /**
     * Search history store. Each distinct searched text gets one row, and its time column is
     * refreshed whenever that text is reused; the tag list under the search box shows these rows.
     */
    private DBService<SearchRecord> searchDBService;

    private String userInstanceName;
    /**
     * Total instance count reported by the server for the current query. Only a non-empty page
     * updates it, and it is compared against the loaded count minus the placeholder to decide
     * whether paging can continue.
     */
    private Long total = 0L;
    /**
     * Page index sent with every instance request. Page one replaces the list, later pages are
     * merged in, and a failed later page steps it back by one.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 20;
    private String instanceCode;
    /**
     * 要查询分组id
     */
    private String groupIds = "-999";
    /**
     * Sent with every instance request; the tab listener sets it true only for the tab at position
     * one and false for every other tab.
     */
    private boolean needGroup = false;
    /**
     * 查询未授权实例
     */
    private boolean unBeAuthorized = false;
    /**
     * 查询被授权实例
     */
    private boolean beAuthorized = false;
    /**
     * 排序规则 (2创建时间正序,3创建时间倒序,4名称正序,5名称倒序,6/7剩余时间)
     */
    private int orderby = 4;
    /**
     * 要查询的外层分组集合
     */
    private String outsideGroupIds;

    /**
     * Backs the adapter. After each processed instance result it ends with a placeholder whose id
     * is null, which the paging check, loadUrls and the thumbnail loop use to tell real instances
     * apart.
     */
    private List<Instants.Instant> instantList;
    private List<Group> groups;

    /**
     * Thumbnail URLs keyed by the instance id from the thumbnail response and looked up with each
     * instance's code. The map outlives page reloads, so a freshly loaded page shows the last
     * known images immediately.
     */
    private Map<String, String> urlMap;

    //是否强制刷新，一般为翻页
    private boolean isForceRefresh = false;

    //一行显示的数量
    private Integer lines = 1;
    /**
     * Column count before the latest change made in the device view dialog; setRecyclerViewSpace
     * compares it with lines to decide whether the adapter must be rebuilt.
     */
    private Integer oldLines = 0;
    // 其他 view
    private XUISimplePopup mGridPopup;

    /**
     * Thumbnail polling timer. It is non-null only between initLoadUrlTimer and the next onPause
     * or onDestroyView, and that null check is what keeps initLoadUrlTimer from scheduling a
     * second task.
     */
    private CommonTimer timer;
    private TimerTask timerTask;

    private CommonDialog permissionDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        XLog.i("HomeFragment onCreate....");
        super.onCreate(savedInstanceState);
        // View models and the search history table are prepared here, before any view exists, so
        // initViewModel can register observers as soon as onCreateView runs; each view model gets
        // the host activity through addContext. The report-frequency request starts once per
        // fragment creation.
        homeViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        homeViewModel.addContext(getActivity());
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.addContext(getActivity());
        authorizedViewModel = new ViewModelProvider(this).get(AuthorizedViewModel.class);
        authorizedViewModel.addContext(getActivity());

        searchDBService = CheersuDataBaseRepository.getInstance().getDataBase(SearchRecord.class);

        AsyncRequestUtil.getReportFrequencyApp(getActivity());
    }

    @Override
    protected int getLayoutId() {
        XLog.i("HomeFragment getLayoutId....");
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        XLog.i("HomeFragment onCreateView....");
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        // A fresh empty list is created on every view creation. The adapter built by initLines
        // receives this list, and the first instance result replaces it.
        instantList = new ArrayList<>();
        recyclerView = binding.list;
        mSnapHelper = new PagerSnapHelper();

        loading = new LoadingDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_loading)).create();
        // Order matters here. Observers must be registered before any request goes out, and
        // initLines must build the adapter before initData's result reaches the observer. The tab
        // listener from initTabLayout must be attached before initGroup in onStart fills the tabs.
        initViewModel();
        initViewControllers();
        initLines();
        initTabLayout();
        initData(false);
        return root;
    }

    @Override
    public void initViews() {
        XLog.i("HomeFragment initViews....");

    }

    private void initViewControllers() {
        binding.bvGridType.setOnClickListener(v -> {
            DeviceViewFragment deviceViewFragment = new DeviceViewFragment();
            //设置按钮监听器
            deviceViewFragment.setDialogButtonListener(new DeviceViewFragment.DialogButtonClickListener() {
                @Override
                public void itemOnClick(DeviceViewFragment fragment, DeviceView deviceView) {
                    // Saving the old value before lines is overwritten lets setRecyclerViewSpace
                    // see a switch between one column and several. For example, 1 to 3 rebuilds
                    // the adapter, while 3 to 4 only updates its column count.
                    oldLines = lines;
                    lines = deviceView.getId();
                    setRecyclerViewSpace(false);
                    myRecycleViewAdapter.setLines(lines);
                    binding.bvGridType.setText(deviceView.getName());
                    //保存viewId
                    SpUtils.putInt(getContext(), "HomeFragment_lines", lines);
                }
            });
            // The dialog is told the current column count so it can mark the active option. The
            // chosen value is stored under HomeFragment_lines, the key initLines reads on the next
            // view creation.
            deviceViewFragment.setCurrentId(lines);
            deviceViewFragment.show(getActivity().getSupportFragmentManager(), "deviceViewFragment");
        });
        ViewUtils.setViewsFont(binding.refreshLayout);

        //刷新列表
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // Pull-to-refresh reloads page one after a 400 ms post on the refresh layout. The
            // refresh animation ends right after the request is sent, not when the result arrives.
            initData(true);
            refreshLayout.finishRefresh();
        }, 400));

        //加载下一页的实例数据
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // 判断是否还有更多的数据
            if (myRecycleViewAdapter.getItemCount() - 1 >= total) {
                // The minus one leaves out the trailing add-device placeholder. For example, 20
                // instances plus the placeholder give 21 items, so with a total of 20 nothing more
                // is fetched and the footer shows that no more data exists.
                XToastUtils.toast(getString(R.string.common_data_loaded));
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                try {
                    // loadMore only sends the request, and the instance observer merges the
                    // result. An exception while sending is logged, and the load-more state is
                    // left unfinished.
                    loadMore();
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {
                    XLog.e("加载更多数据失败：" + e);
                }
            }
        }, 400));

        binding.ivBatch.setOnClickListener(v -> {
            BatchOperationFragment batchOperationFragment = BatchOperationFragment.newInstance(getActivity());
            batchOperationFragment.setDialogButtonListener(new BatchOperationFragment.DialogButtonClickListener() {
                @Override
                public void itemOnClick(BatchOperationFragment fragment, String code) {
                    // The selected code is not used here; the batch dialog is only dismissed.
                    fragment.dismiss();
                }
            });
            batchOperationFragment.show(getActivity().getSupportFragmentManager(), "batchOperationFragment");
        });
        binding.bvRefresh.setOnClickListener(v -> {
            // autoRefresh runs the same refresh listener as a pull gesture, so the list reloads
            // from page one.
            binding.refreshLayout.autoRefresh();
        });
        //添加为空提示按钮
        binding.btnAdd.setOnClickListener(v -> {
            // Pay channel support decides between the purchase screen and the redemption screen.
            // The experience button and both renew paths make the same choice.
            if (CommonUtil.isSupportPayChannel(getActivity())) {
                startActivity(new Intent(getActivity(), BuyActivity.class));
            } else {
                startActivity(new Intent(getActivity(), RedemptionAddActivity.class));
            }
        });

        binding.recyclerSearch.setLayoutManager(CommonUtil.getFlexboxLayoutManager(getContext()));
        searchAdapter = new SearchRecordTagAdapter();
        binding.recyclerSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchRecord>() {
            @Override
            public void onItemClick(View itemView, SearchRecord item, int position) {
                KeyboardUtils.hideSoftInput(itemView);
                binding.llSearch.setVisibility(View.GONE);
                try {
                    // Refreshing the time column moves the tapped tag forward the next time
                    // refreshRecord runs. A failed update is only printed, and the search still
                    // runs.
                    searchDBService.updateData(item.setTime(DateUtils.getNowMills()));
                } catch (SQLException sqlException) {
                    sqlException.printStackTrace();
                }
                userInstanceName = item.getContent();
                // searchData keeps the tag's content as the name filter, unlike initData, which
                // clears it.
                searchData();
            }
        });

        //搜索框
        binding.ivSearch.setOnClickListener(v -> {
            binding.llSearch.setVisibility(View.VISIBLE);
            // The history is reloaded each time the search panel opens, so tags recorded by
            // earlier searches appear.
            refreshRecord();
            //编辑框获取焦点，并显示软件盘
            binding.searchValue.setFocusable(true);
            binding.searchValue.setFocusableInTouchMode(true);
            binding.searchValue.requestFocus();
            KeyboardUtils.showSoftInput(binding.searchValue);
        });
        binding.ivSearchBack.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            binding.llSearch.setVisibility(View.GONE);
            binding.searchValue.setText("");
            // Clearing the name and searching again brings back the first page without a name,
            // keeping the current group, flags and sort code.
            userInstanceName = "";
            searchData();
        });

        binding.searchBtn.setOnClickListener((v -> {
            KeyboardUtils.hideSoftInput(v);
            binding.llSearch.setVisibility(View.GONE);
            // Only non-empty text is recorded in history, but the search below runs either way. An
            // empty name is sent the same way initData sends it.
            if (!TextUtils.isEmpty(binding.searchValue.getText())) {
                onQueryResult(binding.searchValue.getText().toString());
            }

            userInstanceName = binding.searchValue.getText().toString();
            searchData();

            //可以清空，也可以不清空
            binding.searchValue.setText("");
        }));

        binding.ivSearchDel.setOnClickListener((v -> {
            try {
                // Removes every history row and empties the tag list. If the delete fails, the
                // tags are still cleared from the screen.
                searchDBService.deleteAll();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            searchAdapter.clear();
        }));

        //我的分组
        binding.ivGroupManager.setOnClickListener(v -> {
            GroupFilterDialogFragment groupFilterDialogFragment = new GroupFilterDialogFragment();
            //传参数以及监听器
            groupFilterDialogFragment.setSelectGroupId(groupIds);
            groupFilterDialogFragment.setGroupList(groups);
            groupFilterDialogFragment.setDialogButtonListener(new GroupFilterDialogFragment.DialogButtonClickListener() {
                @Override
                public void itemOnClick(GroupFilterDialogFragment fragment, Group group) {
                    groupIds = group.getId();
                    groupFilterDialogFragment.dismiss();
                    // Selecting the matching tab fires onTabSelected, which sets groupIds and
                    // needGroup from the tab position and requests page one. If that tab is
                    // already selected, TabLayout reports a reselection, which is ignored, so only
                    // the initData call below reloads.
                    for (int n = 0; n < groups.size(); n++) {
                        if (groups.get(n).getId().equals(group.getId())) {
                            binding.tabGroup.selectTab(binding.tabGroup.getTabAt(n));
                            break;
                        }
                    }
                    initData(true);
                }

                @Override
                public void actionOnClick(GroupFilterDialogFragment fragment, String key) {
                    fragment.dismiss();
                    // Only the add-group action is handled. showAddGroupDialog gets an empty id,
                    // so its confirm button adds a group rather than renaming one.
                    if ("add-group".equals(key)) {
                        showAddGroupDialog(null, "");
                    }
                }
            });
            //显示一个dialog
            groupFilterDialogFragment.show(getActivity().getSupportFragmentManager(), "groupFilterDialogFragment");
        });

        //列表排序
        binding.bvOrderBy.setOnClickListener((v -> {
            showOrderByBottomDialog();
        }));
        // 领取体验机
        binding.ivExperience.setOnClickListener(new View.OnClickListener() {
            // SingleClick applies the library's repeated-click guard to this button.
            @SingleClick
            @Override
            public void onClick(View v) {
                if (CommonUtil.isSupportPayChannel(getContext())) {
                    Intent intent = new Intent(getContext(), BuyActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), RedemptionAddActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Builds the sort panel from scratch on each call. All three options start in the normal color
     * with their tips hidden, and then the option matching orderby is highlighted with an arrow
     * and a tip.
     */
    private void showOrderByBottomDialog() {
        // 创建BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        // 设置布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_order_by, null);
        RelativeLayout rlOrderByName = view.findViewById(R.id.rl_order_by_name);
        RelativeLayout rlOrderByRemainingTime = view.findViewById(R.id.rl_order_by_remaining_time);
        RelativeLayout rlOrderByAddTime = view.findViewById(R.id.rl_order_by_add_time);

        ImageView ivClose = view.findViewById(R.id.iv_close);

        TextView tvOrderByName = view.findViewById(R.id.tv_order_by_name);
        TextView tvOrderByRemainingTime = view.findViewById(R.id.tv_order_by_remaining_time);
        TextView tvOrderByAddTime = view.findViewById(R.id.tv_order_by_add_time);

        tvOrderByName.setTextColor(getResources().getColor(R.color.font_primary));
        tvOrderByRemainingTime.setTextColor(getResources().getColor(R.color.font_primary));
        tvOrderByAddTime.setTextColor(getResources().getColor(R.color.font_primary));

        TextView tvOrderByNameTip = view.findViewById(R.id.tv_order_by_name_tip);
        TextView tvOrderByRemainingTimeTip = view.findViewById(R.id.tv_order_by_remaining_time_tip);
        TextView tvOrderByAddTimeTip = view.findViewById(R.id.tv_order_by_add_time_tip);
        tvOrderByNameTip.setVisibility(View.GONE);
        tvOrderByRemainingTimeTip.setVisibility(View.GONE);
        tvOrderByAddTimeTip.setVisibility(View.GONE);

        tvOrderByName.setText(getString(R.string.home_order_by_name));
        tvOrderByAddTime.setText(getString(R.string.home_order_by_add_time));
        tvOrderByRemainingTime.setText(getString(R.string.home_order_by_remaining_time));
        ivClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        rlOrderByName.setOnClickListener(v -> {
            // Tapping the active criterion flips its direction; tapping another criterion starts
            // it at that pair's lower code. With orderby 4, a tap on name gives 5 and a tap on
            // remaining time gives 6. Each choice closes the panel and reloads page one.
            if (orderby == 4) {
                orderby = 5;
            } else if (orderby == 5) {
                orderby = 4;
            } else {
                orderby = 4;
            }
            bottomSheetDialog.dismiss();
            initData(true);
        });

        rlOrderByRemainingTime.setOnClickListener(v -> {
            if (orderby == 6) {
                orderby = 7;
            } else if (orderby == 7) {
                orderby = 6;
            } else {
                orderby = 6;
            }
            bottomSheetDialog.dismiss();
            initData(true);
        });

        rlOrderByAddTime.setOnClickListener(v -> {
            if (orderby == 2) {
                orderby = 3;
            } else if (orderby == 3) {
                orderby = 2;
            } else {
                orderby = 2;
            }
            bottomSheetDialog.dismiss();
            initData(true);
        });

        // Codes 2 and 3 mark add time, 4 and 5 mark name, and 6 and 7 mark remaining time; the
        // lower code of each pair shows the up arrow. Any other value leaves every option
        // unhighlighted.
        switch (orderby) {
            case 2:
                tvOrderByAddTimeTip.setVisibility(View.VISIBLE);
                tvOrderByAddTime.setTextColor(getResources().getColor(R.color.color_primary));
                tvOrderByAddTime.setText(getString(R.string.home_order_by_add_time) + " ↑");
                tvOrderByAddTimeTip.setText(getString(R.string.home_old_to_new));
                break;
            case 3:
                tvOrderByAddTimeTip.setVisibility(View.VISIBLE);
                tvOrderByAddTime.setTextColor(getResources().getColor(R.color.color_primary));
                tvOrderByAddTime.setText(getString(R.string.home_order_by_add_time) + " ↓");
                tvOrderByAddTimeTip.setText(getString(R.string.home_new_to_old));
                break;
            case 4:
                tvOrderByNameTip.setVisibility(View.VISIBLE);
                tvOrderByName.setTextColor(getResources().getColor(R.color.color_primary));
                tvOrderByName.setText(getString(R.string.home_order_by_name) + " ↑");
                tvOrderByNameTip.setText(getString(R.string.home_a_to_z));
                break;
            case 5:
                tvOrderByNameTip.setVisibility(View.VISIBLE);
                tvOrderByName.setTextColor(getResources().getColor(R.color.color_primary));
                tvOrderByName.setText(getString(R.string.home_order_by_name) + " ↓");
                tvOrderByNameTip.setText(getString(R.string.home_z_to_a));
                break;
            case 6:
                tvOrderByRemainingTimeTip.setVisibility(View.VISIBLE);
                tvOrderByRemainingTime.setTextColor(getResources().getColor(R.color.color_primary));
                tvOrderByRemainingTime.setText(getString(R.string.home_order_by_remaining_time) + " ↑");
                tvOrderByRemainingTimeTip.setText(getString(R.string.home_many_to_few));
                break;
            case 7:
                tvOrderByRemainingTimeTip.setVisibility(View.VISIBLE);
                tvOrderByRemainingTime.setTextColor(getResources().getColor(R.color.color_primary));
                tvOrderByRemainingTime.setText(getString(R.string.home_order_by_remaining_time) + " ↓");
                tvOrderByRemainingTimeTip.setText(getString(R.string.home_few_to_many));
                break;
        }

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        bottomSheetDialog.show();
        WidgetUtils.transparentBottomSheetDialogBackground(bottomSheetDialog);
    }

    /**
     * Fills the tag list from the history table, ordered on the time column that every search and
     * tag tap updates. A query failure is printed and leaves the tags as they were.
     */
    private void refreshRecord() {
        try {
            searchAdapter.refresh(searchDBService.queryAllOrderBy("time", false));
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Records a search. An existing row with the same content only gets its time refreshed, so
     * repeated searches never add duplicate tags; new content is inserted. The tag list is
     * reloaded afterwards in both cases.
     */
    private void onQueryResult(String content) {
        try {
            SearchRecord record = searchDBService.queryForColumnFirst("content", content);
            if (record == null) {
                SearchRecord searchRecord = new SearchRecord().setContent(content).setTime(DateUtils.getNowMills());
                searchDBService.insert(searchRecord);
            } else {
                record.setTime(DateUtils.getNowMills());
                searchDBService.updateData(record);
            }
            refreshRecord();

        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * 初始化 viewmodal
     */
    private void initViewModel() {
        //Add Observer
        homeViewModel.getInstanceResult().observe(getViewLifecycleOwner(), new Observer<InstanceResult>() {
            @Override
            public void onChanged(@Nullable InstanceResult result) {
                // Every instance result closes the loading dialog, which is null after
                // onDestroyView.
                if (loading != null) loading.dismiss();
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                    // A failed later page undoes the increment from loadMore, so the next
                    // load-more asks for the same page again. Page one is never decremented.
                    if (pageNo > 1) {
                        --pageNo;
                    }
                }
                if (result.getSuccess() != null) {
                    Log.i("HomeFragment", "onChanged: " + result.getSuccess());
                    // Placeholder entry with null ids and the add-device label. Its null id is how
                    // every other step recognises it as not being a real instance.
                    Instants.Instant ins = new Instants.Instant(null, null, getString(R.string.home_add_device));
                    Instants instants = result.getSuccess().getInstances();
                    List<Instants.Instant> pageInstants = instants.getList();
                    if (pageInstants != null && !pageInstants.isEmpty()) {
                        // total changes only when a page has items; an empty page keeps the
                        // previous value.
                        total = instants.getTotal();
                        binding.refreshLayout.setVisibility(View.VISIBLE);
                        binding.llItem.setVisibility(View.GONE);
                        // Page one replaces the list, and later pages go in front of the
                        // placeholder. For example, with 20 instances plus the placeholder, a page
                        // of 5 is inserted at index 20, giving 25 instances with the placeholder
                        // at index 25.
                        if (pageNo == 1) {
                            instantList = pageInstants;
                        } else {
                            instantList.addAll(instantList.size() - 1, pageInstants);
                        }
                        //刷新缩略图缓存
                        if (urlMap != null && !urlMap.isEmpty()) {
                            // Thumbnails already known from earlier polling are applied right
                            // away, so the new page does not wait for the next thumbnail result.
                            // The null id check skips the placeholder.
                            for (Instants.Instant instant : instantList) {
                                if (instant.getId() != null) {
                                    String url = urlMap.get(instant.getInstanceCode());
                                    if (!TextUtils.isEmpty(url)) {
                                        instant.setScreenshortUrl(url);
                                    }
                                }
                            }
                        }
                        if (instantList == null || instantList.isEmpty()) {
                            instantList.add(ins);
                        } else {
                            // The placeholder is appended only when the last entry is a real
                            // instance, so a page inserted before an existing placeholder does not
                            // add a second one.
                            if (instantList.get(instantList.size() - 1).getId() != null) {
                                instantList.add(ins);
                            }
                        }
                        myRecycleViewAdapter.setmValues(instantList);
                        // Thumbnails for the new page are requested at once instead of waiting for
                        // the next timer tick.
                        loadUrls();
                        binding.refreshLayout.resetNoMoreData();
                        binding.llStateful.showContent();
                        String phone = SpUtils.getString(getActivity(), "phone");
                        // Once any instance has been listed for the stored phone number, the
                        // first-experience flag for it is cleared, so the empty prompt below no
                        // longer replaces the list for that number.
                        SettingSPUtils.getInstance().setIsFirstExperience(phone, false);
                        // More pages exist while total exceeds the real instances loaded. With a
                        // total of 25 and 25 instances plus the placeholder, 25 > 25 is false, so
                        // load-more is switched off.
                        if (total > (instantList.size() - 1)) {
                            binding.refreshLayout.setEnableLoadMore(true);
                        } else {
                            binding.refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // An empty first page resets the list. For a phone still flagged as first
                        // experience, the list is hidden and the empty prompt with its add button
                        // is shown instead. An empty later page keeps what was loaded, and in
                        // every empty case load-more is switched off.
                        if (pageNo == 1) {
                            instantList = new ArrayList<>();
                            String phone = SpUtils.getString(getActivity(), "phone");
                            boolean isFirstExperience = SettingSPUtils.getInstance().isFirstExperience(phone);
                            if (isFirstExperience) {
                                binding.refreshLayout.setVisibility(View.GONE);
                                binding.llItem.setVisibility(View.VISIBLE);
                            }
                        }
                        if (instantList == null || instantList.isEmpty()) {
                            instantList.add(ins);
                        } else {
                            if (instantList.get(instantList.size() - 1).getId() != null) {
                                instantList.add(ins);
                            }
                        }
                        myRecycleViewAdapter.setmValues(instantList);
                        binding.llStateful.showContent();
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });

        // Thumbnail results come from loadUrls, both after each instance page and on every timer
        // tick.
        homeViewModel.getThumbnailRegionResult().observe(getViewLifecycleOwner(), new Observer<ThumbnailRegionResult>() {
            @Override
            public void onChanged(ThumbnailRegionResult result) {
                if (loading != null) loading.dismiss();
                if (result == null) {
                    return;
                }
                if (result.getSuccess() != null) {
                    Log.i("HomeFragment", "onChanged: " + result.getSuccess());
                    // Entries without an instance id are dropped and a null URL becomes an empty
                    // string. When two entries share an id the first is kept, so toMap does not
                    // throw on duplicate keys.
                    List<ThumbnailRegion> newUrls = result.getSuccess();
                    //按instanceId建立映射
                    urlMap = newUrls.stream()
                            // 过滤掉id为空的元素
                            .filter(item -> item.getInstanceId() != null)
                            // 将id作为key，url作为value，如果有重复key，保留已存在的一个
                            .collect(Collectors.toMap(
                                    ThumbnailRegion::getInstanceId,  // key
                                    item -> item.getUrl() != null ? item.getUrl() : "",      // value
                                    (existing, replacement) -> existing   // 合并函数，保留已存在的值
                            ));
                    // Map keys come from the response's instance id, but lookups use each
                    // instance's code, the same value loadUrls sent. Empty URLs are skipped, so an
                    // image already shown is not cleared.
                    for (Instants.Instant instant : instantList) {
                        String url = urlMap.get(instant.getInstanceCode());
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        instant.setScreenshortUrl(url);
                        // Passes the payload "1" with the row's index, so the adapter can update
                        // that row partially instead of doing a plain full rebind.
                        myRecycleViewAdapter.notifyItemChanged(myRecycleViewAdapter.getItemIndex(instant), "1");
                    }
                }
            }
        });

        // Results of rename, reboot and reset requests. Errors are toasted; on success the
        // server's message is toasted and page one is reloaded so the list shows the change.
        homeViewModel.getComOperationResult().observe(getViewLifecycleOwner(), new Observer<ComOperationResult>() {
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
                    initData(true);
                }
            }
        });

        // Result of cancelling an authorization. It is handled like the instance operations, but
        // it also closes the loading dialog.
        authorizedViewModel.getAccreditResult().observe(getViewLifecycleOwner(), new Observer<ComOperationResult>() {
            @Override
            public void onChanged(@Nullable ComOperationResult result) {
                if (loading != null) loading.dismiss();
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }
                if (result.getSuccess() != null) {
                    XToastUtils.toast(result.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    initData(true);
                }
            }
        });

        // The view model returns a screenshot URL, which is downloaded on a separate thread into
        // the public Pictures directory under a millisecond-stamped name. The loading dialog shown
        // when the action was chosen is closed on every outcome.
        homeViewModel.getScreenShortResult().observe(getViewLifecycleOwner(), result -> {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                if (loading != null) loading.dismiss();
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
            }
            if (result.getSuccess() != null) {
                // A success without a URL is treated as a failed screenshot.
                if (result.getSuccess() != null && !TextUtils.isEmpty(result.getSuccess().getUrl())) {
                    final String imageUrl = result.getSuccess().getUrl();
                    // Run the OkHttp request on a background thread
                    new Thread(() -> {
                        try {
                            // Generate a unique filename
                            String fileName = "screenshot_" + System.currentTimeMillis() + ".png";

                            // Use FileCallBack to download the file
                            OkHttpUtils
                                    .get()
                                    .url(imageUrl)
                                    .build()
                                    .execute(new FileCallBack(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), fileName) {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            XLog.e("onScreenshot download failed: " + e.getMessage());
                                            XToastUtils.toast(getString(R.string.home_download_failed));
                                            if (loading != null) loading.dismiss();
                                        }

                                        @Override
                                        public void onResponse(File response, int id) {
                                            if (loading != null) loading.dismiss();
                                            XToastUtils.toast(getString(R.string.home_screenshot_success), Toast.LENGTH_SHORT);
                                            // Notify the system that the file has been downloaded
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            // The media scanner broadcast makes the saved file
                                            // visible to gallery apps.
                                            intent.setData(Uri.fromFile(response));
                                            getActivity().sendBroadcast(intent);
                                            XLog.i("onScreenshot download success: " + response.getAbsolutePath());
                                        }
                                    });
                        } catch (Exception e) {
                            // Failures while building or starting the download land here,
                            // separately from download errors reported through onError.
                            XLog.e("onScreenshot   " + e.getMessage());
                            XToastUtils.toast(getString(R.string.home_screenshot_and_save_failed));
                            if (loading != null) loading.dismiss();
                        }
                    }).start(); // Start the background thread
                } else {
                    XToastUtils.toast(getString(R.string.home_screenshot_failed));
                    if (loading != null) loading.dismiss();
                }
            }
        });
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        //viewModel绑定
        groupViewModel.getGroupResult().observe(getViewLifecycleOwner(), new Observer<GroupResult>() {
            @Override
            public void onChanged(@Nullable GroupResult result) {
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }
                if (result.getSuccess() != null) {
                    // The server's group list is used in place, with the default group inserted at
                    // index zero. Tab positions and list indexes therefore stay aligned for the
                    // tab listener and the group filter dialog.
                    groups = result.getSuccess().getGroups();
                    // 对传入的数据进行备份
                    String tempGroupIds = groupIds;
                    // groupIds was copied just before this, so the group selected before the
                    // reload can still be found after the tabs are rebuilt.
                    binding.tabGroup.removeAllTabs();

                    //添加默认分组
                    Group defaultGroup = new Group();
                    // The default group uses the same id that groupIds starts with and that the
                    // first tab writes. Its count is the total from the latest instance result.
                    defaultGroup.setId("-999");
                    defaultGroup.setName(getString(R.string.home_default_group));
                    defaultGroup.setInstanceCount(total.intValue());
                    groups.add(0, defaultGroup);
                    for (int n = 0; n < groups.size(); n++) {
                        Group group = groups.get(n);
                        // Groups without an id get a fixed substitute, so the equals calls during
                        // tab matching never hit a null id.
                        if (group.getId() == null) {
                            group.setId("-998");
                        }
                        // Tabs are added unselected, so rebuilding them does not trigger a reload
                        // by itself.
                        binding.tabGroup.addTab(binding.tabGroup.newTab().setText(group.getName()), n, false);
                    }
                    // 核心处理：设置默认 Tab
                    new Handler().postDelayed(() -> {
                        // After 100 ms the tab whose group matches the saved id is selected,
                        // falling back to the first tab. That selection fires onTabSelected, which
                        // reloads page one for the group.
                        int index = 0;
                        for (int n = 0; n < groups.size(); n++) {
                            if (groups.get(n).getId().equals(tempGroupIds)) {
                                index = n;
                                break;
                            }
                        }
                        binding.tabGroup.selectTab(binding.tabGroup.getTabAt(index));
                    }, 100);
                }
            }
        });

        groupViewModel.getComOperationResult().observe(getViewLifecycleOwner(), new Observer<ComOperationResult>() {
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
                    // Successful group adds and renames reload the groups, which rebuilds the tabs
                    // and keeps the current selection.
                    initGroup();
                }
            }
        });

        //设置分组切换监听器
        binding.tabGroup.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position zero is the default group and clears needGroup; position one sets
                // needGroup; every other position filters by that group's id alone. Each selection
                // reloads page one.
                if (tab.getPosition() == 0) {
                    groupIds = "-999";
                    needGroup = false;
                } else if (tab.getPosition() == 1) {
                    groupIds = groups.get(tab.getPosition()).getId();
                    needGroup = true;
                } else {
                    groupIds = groups.get(tab.getPosition()).getId();
                    needGroup = false;
                }
                initData(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
        WidgetUtils.setTabLayoutTextFont(binding.tabGroup);
    }

    /**
     * Reloads the group list; the tab observer rebuilds the tabs from the result.
     */
    private void initGroup() {
        //查询分组
        groupViewModel.getGroup(false, "");
    }

    /**
     * 初始化 实例列表数量 viewAdapter
     */
    private void initLines() {
        // Restores the saved column count, defaulting to 1, and maps 1 to 5 onto label indexes 0
        // to 4. Any other stored value shows label 0 while lines keeps that value.
        lines = SpUtils.getInt(getContext(), "HomeFragment_lines", 1);
        int index = 0;
        switch (lines) {
            case 1:
                index = 0;
                break;
            case 2:
                index = 1;
                break;
            case 3:
                index = 2;
                break;
            case 4:
                index = 3;
                break;
            case 5:
                index = 4;
                break;
            default:
        }
        String[] typeName = getResources().getStringArray(R.array.spinner_lines_option);
        binding.bvGridType.setText(typeName[index]);

        // isInit forces the adapter to be built here, once per view creation.
        setRecyclerViewSpace(true);

    }

    /**
     * many lines GridView Adapter setting
     */
    private void initViewAdapter() {

        // The adapter receives instantList as it stands now. Later lists reach it through
        // setmValues in the instance observer.
        myRecycleViewAdapter = new InstanceGridViewAdapter(getContext(), instantList);
        myRecycleViewAdapter.setLines(lines);

        // 设置监听器
        myRecycleViewAdapter.setmListener(new InstanceGridViewAdapter.AdapterItemClickListener() {

            @Override
            public void settingOnClick(Instants.Instant instant) {
                //实例设置弹窗
                InstanceSettingDialogFragment instanceSettingDialogFragment = InstanceSettingDialogFragment.newInstance();
                instanceSettingDialogFragment.setInstanceInfo(instant);
                //设置按钮监听器
                instanceSettingDialogFragment.setDialogButtonListener(new InstanceSettingDialogFragment.DialogButtonClickListener() {
                    @Override
                    public void itemOnClick(InstanceSettingDialogFragment fragment, Instants.Instant instant, String key) {
                        // Each key from the settings dialog opens a screen or sends a request for
                        // this single instance. The dialog is dismissed after the switch, except
                        // when a case returns early.
                        switch (key) {
                            case "edit":
                                UpdateSLNameDialogFragment updateSLNameDialogFragment = new UpdateSLNameDialogFragment();
                                updateSLNameDialogFragment.setInstantInfo(instant.getUserInstanceName());
                                updateSLNameDialogFragment.setDialogButtonListener(new UpdateSLNameDialogFragment.DialogButtonClickListener() {
                                    @Override
                                    public void leftOnClick(UpdateSLNameDialogFragment fragment) {
                                        fragment.dismiss();
                                    }

                                    @Override
                                    public void rightOnClick(UpdateSLNameDialogFragment fragment, String content) {
                                        // Renaming identifies the instance by its bind id, unlike
                                        // reboot and reset, which send the instance code.
                                        ArrayList<Integer> ids = new ArrayList<>();
                                        ids.add(instant.getBindId());
                                        homeViewModel.changeInstanceName(content, ids);
                                        fragment.dismiss();
                                    }
                                });
                                //显示一个dialog
                                updateSLNameDialogFragment.show(getActivity().getSupportFragmentManager(), "updateSLNameDialogFragment");
                                break;

                            case "modelset":
                                Intent modelSetIntent = new Intent(getActivity(), RenewActivity.class);
                                // Screens that handle several instances receive a one-element
                                // serializable list under chooseInstants.
                                List<Instants.Instant> instantList = new ArrayList<>();
                                instantList.add(instant);
                                modelSetIntent.putExtra("chooseInstants", (Serializable) instantList);
                                startActivity(modelSetIntent);
                                break;
                            //续费
                            case "renew":
                                // The spec fields are copied from the instance so the renewal
                                // screen receives its current spec; renewOnClick builds the same
                                // extras.
                                SpecItem renewSpecItem = new SpecItem();
                                renewSpecItem.setId(instant.getSpecId());
                                renewSpecItem.setSpecName(instant.getSpecName());
                                renewSpecItem.setCpuCore(instant.getSpecCpuCore());
                                renewSpecItem.setMemory(instant.getSpecMemory());
                                renewSpecItem.setStorage(instant.getSpecStorage());
                                renewSpecItem.setSystemVersion(instant.getSpecSystemVersion());
                                renewSpecItem.setSpecIcon(instant.getSpecIcon());
                                List<Instants.Instant> renewInstantList = new ArrayList<>();
                                renewInstantList.add(instant);
                                Intent renewIntent;
                                if (CommonUtil.isSupportPayChannel(getContext())) {
                                    renewIntent = new Intent(getContext(), RenewBuyActivity.class);
                                } else {
                                    renewIntent = new Intent(getContext(), RedemptionRenewActivity.class);
                                }
                                renewIntent.putExtra("chooseInstants", (Serializable) renewInstantList);
                                renewIntent.putExtra("selectSpecItem", renewSpecItem);
                                startActivity(renewIntent);
                                break;
                            //云端驱动
                            case "upload":
                                Intent uploadIntent = new Intent(getActivity(), CloudDriveActivity.class);
                                List<Instants.Instant> uploadInstantList = new ArrayList<>();
                                uploadInstantList.add(instant);
                                uploadIntent.putExtra("chooseInstants", (Serializable) uploadInstantList);
                                startActivity(uploadIntent);
                                break;
                            //安装应用
                            case "install":
                                Intent installIntent = new Intent(getActivity(), ChooseAppActivity.class);
                                // Without a user name, the label is the part of the instance code
                                // after its last hyphen, so ab-12 gives 12. A code with no hyphen
                                // is used whole, because lastIndexOf returns -1.
                                String chooseName = TextUtils.isEmpty(instant.getUserInstanceName())
                                        ? instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1)
                                        : instant.getUserInstanceName();
                                ArrayList<String> chooseIds = new ArrayList<>();
                                chooseIds.add(instant.getInstanceCode());
                                installIntent.putStringArrayListExtra("chooseIds", chooseIds);
                                installIntent.putExtra("chooseNames", chooseName);
                                startActivity(installIntent);
                                break;
                            //卸载应用
                            case "uninstall":
                                Intent uninstallIntent = new Intent(getActivity(), ChooseInstalledAppActivity.class);
                                uninstallIntent.putExtra("instant", instant);
                                uninstallIntent.putExtra("type", "uninstall");
                                startActivity(uninstallIntent);
                                break;
                            //重新启动实例
                            case "reboot":
                                // Reboot and reset run only after the confirmation sheet returns
                                // their action key; any other key just closes the sheet.
                                ComBottomDialogFragment rebootFragment = new ComBottomDialogFragment();
                                rebootFragment.initDialog("reboot", getString(R.string.home_reboot_cloud_phone),
                                        getString(R.string.home_reboot_cloud_phone_tips), getString(R.string.home_reboot_cloud_phone));
                                rebootFragment.setDialogButtonListener(new ComBottomDialogFragment.DialogButtonClickListener() {
                                    @Override
                                    public void btnOnClick(ComBottomDialogFragment fragment, String key) {
                                        switch (key) {
                                            case "reboot":
                                                ArrayList<String> instances = new ArrayList<>();
                                                instances.add(instant.getInstanceCode());
                                                homeViewModel.rebootInstance(instances);
                                                break;
                                            default:
                                        }
                                        fragment.dismiss();
                                    }
                                });
                                rebootFragment.show(getChildFragmentManager(), "ComBottomDialogFragment-reboot");
                                break;
                            //恢复出厂设置
                            case "restore":
                                ComBottomDialogFragment resetFragment = new ComBottomDialogFragment();
                                resetFragment.initDialog(key, getString(R.string.home_factory_restoration),
                                        getString(R.string.home_factory_restoration_tips), getString(R.string.home_factory_restoration));
                                resetFragment.setDialogButtonListener(new ComBottomDialogFragment.DialogButtonClickListener() {
                                    @Override
                                    public void btnOnClick(ComBottomDialogFragment fragment, String key) {
                                        switch (key) {
                                            case "restore":
                                                ArrayList<String> instances = new ArrayList<>();
                                                instances.add(instant.getInstanceCode());
                                                homeViewModel.resetInstance(instances);
                                                break;
                                            default:
                                        }
                                        fragment.dismiss();
                                    }
                                });
                                resetFragment.show(getChildFragmentManager(), "ComBottomDialogFragment-restore");
                                break;
                            //替换设备
                            case "replace":
                                // Instances granted to this user cannot be replaced. Returning
                                // here skips the dismiss below, so the settings dialog stays open
                                // behind the toast.
                                if (instant.isBeAccreditStatus()) {
                                    XToastUtils.toast(getString(R.string.home_be_accredit_device_not_support_replace), Toast.LENGTH_SHORT);
                                    return;
                                }
                                Intent replaceIntent = new Intent(getActivity(), ReplaceDeviceActivity.class);
                                List<Instants.Instant> replaceInstantList = new ArrayList<>();
                                replaceInstantList.add(instant);
                                replaceIntent.putExtra("chooseInstants", (Serializable) replaceInstantList);
                                startActivity(replaceIntent);
                                break;
                            //转移设备
                            case "transfer":
                                Intent transferIntent = new Intent(getActivity(), TransferDeviceActivity.class);
                                List<Instants.Instant> transferInstantList = new ArrayList<>();
                                transferInstantList.add(instant);
                                transferIntent.putExtra("chooseInstants", (Serializable) transferInstantList);
                                startActivity(transferIntent);
                                break;
                            //故障报修
                            case "fault":
                                Intent faultIntent = new Intent(getActivity(), FaultReportActivity.class);
                                faultIntent.putExtra("type", "fault");
                                faultIntent.putExtra("instant", instant);
                                startActivity(faultIntent);
                                break;
                            //截屏
                            case "screenshot":
                                // The loading dialog stays up until the screenshot observer or its
                                // download callbacks close it.
                                if (loading != null) loading.show();
                                homeViewModel.getSignScreenshot(instant.getInstanceCode());
                                break;
                            //扩展功能
                            case "extension":
                                //指定设备
                                ArrayList<String> instanceIds = new ArrayList<>();
                                // The extension panel opens for this instance's code only.
                                instanceIds.add(instant.getInstanceCode());
                                //显示扩展功能面板
                                ExtensionFeatureBottomSheetFragment.newInstance(instanceIds)
                                        .show(getChildFragmentManager());
                                break;

                            //授权
                            case "authorize":
                                // Only an instance that is neither granted to this user nor
                                // already authorized opens the authorize-device screen. Any other
                                // state goes to authorization management.
                                boolean notAuthorized = !instant.isAccreditStatus();
                                if (!instant.isBeAccreditStatus() && notAuthorized) {
                                    //授权指定设备
                                    Intent accreditIntent = new Intent(getActivity(), AuthorizedDeviceActivity.class);
                                    List<Instants.Instant> uploadAccreditList = new ArrayList<>();
                                    uploadAccreditList.add(instant);
                                    accreditIntent.putExtra("chooseInstants", (Serializable) uploadAccreditList);
                                    startActivity(accreditIntent);
                                } else {
                                    //授权管理
                                    startActivity(new Intent(getActivity(), AuthorizedManagerActivity.class));
                                }
                                break;
                            //取消授权
                            case "unauthorize":
                                // Cancelling identifies the grant by the instance's server token.
                                // The result reaches the accredit observer, which reloads page one
                                // on success.
                                List<String> cancelTokens = new ArrayList<>();
                                cancelTokens.add(instant.getServerToken());
                                authorizedViewModel.cancelAccredit(cancelTokens);
                                break;
                            //垃圾清理
                            case "cleaning":
                                Intent cleaningIntent = new Intent(getActivity(), ChooseInstalledAppActivity.class);
                                cleaningIntent.putExtra("instant", instant);
                                cleaningIntent.putExtra("type", "cleaning");
                                startActivity(cleaningIntent);
                                break;
                            // Unknown keys only show a toast.
                            default:
                                XToastUtils.toast(getString(R.string.common_coupon), Toast.LENGTH_SHORT);
                                break;
                        }
                        //调用隐藏方法
                        fragment.dismiss();
                    }
                });
                //显示对话框
                instanceSettingDialogFragment.show(getChildFragmentManager(), "InstanceSettingDialogFragment");
            }

            // Lets the adapter ask for a reload of page one with the current filters.
            @Override
            public void refreshList() {
                initData(false);
            }

            @Override
            public void itemClick(Instants.Instant instant) {
                // The mobile-data warning appears only off Wi-Fi and only until the user has once
                // chosen to continue. That choice is saved, so later taps open the player
                // directly; cancelling leaves the flag unset.
                if (!NetworkUtils.isWifi() && !SettingSPUtils.getInstance().isToastWifi()) {
                    CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setMessage(getString(R.string.common_no_wifi_tips_content))
                            .setTitle(getString(R.string.common_no_wifi_tips))
                            .setNegtive(getString(R.string.common_cancel)).setPositive(getString(R.string.common_enter)).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                    SettingSPUtils.getInstance().setIsToastWifi(true);
                                    toPlayActivity(instant);
                                }

                                @Override
                                public void onNegtiveClick() {
                                    dialog.dismiss();
                                }
                            }).show();

                } else {
                    toPlayActivity(instant);
                }
            }

            // Renewal from the card itself, with the same spec copy and pay-channel choice as the
            // renew key in the settings dialog.
            @Override
            public void renewOnClick(Instants.Instant instant) {
                SpecItem specItem = new SpecItem();
                specItem.setId(instant.getSpecId());
                specItem.setSpecName(instant.getSpecName());
                specItem.setCpuCore(instant.getSpecCpuCore());
                specItem.setMemory(instant.getSpecMemory());
                specItem.setStorage(instant.getSpecStorage());
                specItem.setSystemVersion(instant.getSpecSystemVersion());
                specItem.setSpecIcon(instant.getSpecIcon());
                List<Instants.Instant> instantList = new ArrayList<>();
                instantList.add(instant);
                if (CommonUtil.isSupportPayChannel(getContext())) {
                    Intent intent = new Intent(getContext(), RenewBuyActivity.class);
                    intent.putExtra("chooseInstants", (Serializable) instantList);
                    intent.putExtra("selectSpecItem", specItem);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), RedemptionRenewActivity.class);
                    intent.putExtra("chooseInstants", (Serializable) instantList);
                    intent.putExtra("selectSpecItem", specItem);
                    startActivity(intent);
                }
            }
        });

        recyclerView.setAdapter(myRecycleViewAdapter);

    }

    /**
     * Opens the player with the whole instance plus, when present, only the first address mapping.
     * A null or empty list sends no address extras.
     */
    private void toPlayActivity(Instants.Instant instant) {
        Intent intent = new Intent(getContext(), PlayActivity.class);
        //传参到下层
        intent.putExtra("instant", instant);

        List<IpPort> ipPortList = instant.getIpPortList();
        if (ipPortList != null) {
            if (!ipPortList.isEmpty()) {
                IpPort i = ipPortList.get(0);
                intent.putExtra("sourceIp", i.getSourceIp());
                intent.putExtra("sourcePort", i.getSourcePort());
                intent.putExtra("mappingIp", i.getMappingIp());
                intent.putExtra("mappingPort", i.getMappingPort());
            }
        }
        startActivity(intent);
    }

    /**
     * Applies the layout for the current column count. The adapter is rebuilt on init or on a
     * switch between one column and several; for example, 2 to 1 rebuilds it, while 2 to 5 keeps
     * it and relies on setLines.
     */
    private void setRecyclerViewSpace(boolean isInit) {
        // 单列与多列之间切换时需要重建adapter
        if (isInit || (!Objects.equals(lines, oldLines) &&
                (lines == 1 || oldLines == 1))) {
            initViewAdapter();
        }
        // Old decorations are removed first so that repeated switches do not stack spacing.
        if (recyclerView != null && itemDecoration != null) {

            recyclerView.removeItemDecoration(itemDecoration);
        }
        if (recyclerView != null && horizontalDecoration != null) {

            recyclerView.removeItemDecoration(horizontalDecoration);
        }
        // Child views are dropped and the scroll listener detached, so the next layout starts
        // clean and the listener is never added twice.
        recyclerView.removeAllViews();
        recyclerView.removeOnScrollListener(scrollListener);
        // One column shows a horizontal gallery with page snapping and a 5 dp gap between cards.
        // The snap helper is detached again for grids.
        if (lines == 1) {
            binding.llStateful.setGravity(Gravity.CENTER);
            GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(galleryLayoutManager);
            mSnapHelper.attachToRecyclerView(recyclerView);
            horizontalDecoration = new HorizontalDecoration(CommonUtil.dip2px(getContext(), 5));
            recyclerView.addItemDecoration(horizontalDecoration);
            recyclerView.addOnScrollListener(scrollListener);
        } else {
            binding.llStateful.setGravity(Gravity.LEFT);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), lines);
            gridLayoutManager.setAutoMeasureEnabled(true);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            mSnapHelper.attachToRecyclerView(null);
            // Grid spacing shrinks as columns grow: 10, 8, 6 and 4 dp for 2 to 5 columns, and 0
            // for any other count. The same value is passed for both spacing arguments.
            int space = DensityUtils.dp2px(getContext(), 0);
            if (lines == 2) {
                space = DensityUtils.dp2px(getContext(), 10);
            } else if (lines == 3) {
                space = DensityUtils.dp2px(getContext(), 8);
            } else if (lines == 4) {
                space = DensityUtils.dp2px(getContext(), 6);
            } else if (lines == 5) {
                space = DensityUtils.dp2px(getContext(), 4);
            }

            itemDecoration = new SpacesItemDecoration(lines, space, space);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("CloudPhone", "HomeFragment onStart...");
        // Groups are reloaded on every start, so the tabs reflect changes made on other screens.
        initGroup();
    }

    @Override
    public void onDestroyView() {
        Log.i("CloudPhone", "HomeFragment onDestroyView...");
        super.onDestroyView();
        // loading is set to null because observers and download callbacks check it before
        // dismissing. The timer is cancelled here as well as in onPause.
        binding = null;
        loading = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onPause() {
        Log.i("CloudPhone", "HomeFragment onPause...");
        super.onPause();
        // Cancelling the timer while paused ends thumbnail polling; onResume creates a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        Log.i("CloudPhone", "HomeFragment onResume...");
        super.onResume();
        // Starts thumbnail polling; the null check inside prevents a second timer.
        initLoadUrlTimer();
    }

    /**
     * 初始化数据
     *
     * @param isForceRefresh 是否强制刷新，一般为翻页
     */
    public void initData(boolean isForceRefresh) {
        // No request is sent without a stored token. The name filter is cleared and page one
        // requested with an empty name, so group, tab and sort changes always show the list
        // without a name filter.
        if (!checkToken()) return;
        this.isForceRefresh = isForceRefresh;
        pageNo = 1;
        userInstanceName = "";
        homeViewModel.getInstances(pageNo, pageSize, instanceCode, "", groupIds, outsideGroupIds, needGroup, unBeAuthorized, beAuthorized, orderby);
    }

    /**
     * Sends the same request as initData but keeps userInstanceName, so the list is filtered by
     * the searched name.
     */
    private void searchData() {
        if (!checkToken()) return;
        this.isForceRefresh = true;
        pageNo = 1;
        homeViewModel.getInstances(pageNo, pageSize, instanceCode, userInstanceName, groupIds, outsideGroupIds, needGroup, unBeAuthorized, beAuthorized, orderby);
    }

    /**
     * Requests the next page with the same filters, including the searched name. The token is not
     * checked here, and the observer rolls back a failed page.
     */
    private void loadMore() {
        ++pageNo;
        this.isForceRefresh = true;
        homeViewModel.getInstances(pageNo, pageSize, instanceCode, userInstanceName, groupIds, outsideGroupIds, needGroup, unBeAuthorized, beAuthorized, orderby);
    }

    /*查询实例缩略图*/
    private void loadUrls() {
        // Builds a thumbnail request for every real instance in the list. The placeholder has a
        // null id and is skipped, so a list holding only the placeholder sends nothing.
        if (instantList != null && !instantList.isEmpty()) {
            ThumbnailRegionReq thumbnailRegionReq = new ThumbnailRegionReq();
            List<InstanceRegion> instanceRegionList = instantList.stream()
                    // Filter out elements with null id
                    .filter(item -> item.getId() != null)
                    .map(item -> new InstanceRegion(item.getInstanceCode()))
                    .collect(Collectors.toList());
            if (instanceRegionList.isEmpty()) return;
            thumbnailRegionReq.setInstanceRegions(instanceRegionList);
            // Quality is fixed at 50, and the size follows the column count: 360x640 for one or
            // two columns, 240x427 for three, 180x320 for four and 180x256 for five. Any other
            // count leaves the size unset.
            thumbnailRegionReq.setQuality(50);
            if (lines == 1) {
                thumbnailRegionReq.setWidth(360);
                thumbnailRegionReq.setHeight(640);
            } else if (lines == 2) {
                thumbnailRegionReq.setWidth(360);
                thumbnailRegionReq.setHeight(640);
            } else if (lines == 3) {
                thumbnailRegionReq.setWidth(240);
                thumbnailRegionReq.setHeight(427);
            } else if (lines == 4) {
                thumbnailRegionReq.setWidth(180);
                thumbnailRegionReq.setHeight(320);
            } else if (lines == 5) {
                thumbnailRegionReq.setWidth(180);
                thumbnailRegionReq.setHeight(256);
            }
            homeViewModel.getThumbnailRegion(thumbnailRegionReq);
        }
    }

    /**
     * 初始化定时器
     */
    private void initLoadUrlTimer() {
        // Schedules loadUrls with no initial delay. It repeats every 2000 ms when the
        // cloud_real_monitor setting is on, which is its default, and every 60000 ms when it is
        // off.
        if (timer == null) {
            timer = new CommonTimer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    loadUrls();
                }
            };
            boolean isRealMonitor = SpUtils.getBoolean(getContext(), "cloud_real_monitor", true);
            int space = 2000;
            if (!isRealMonitor) {
                space = 60000;
            }
            timer.scheduleRepeatedly(0, space, timerTask);
        }
    }

    /**
     * A request is made only while a non-empty token is stored.
     */
    private boolean checkToken() {
        return !TextUtils.isEmpty(TokenUtils.getToken());
    }

    /**
     * Attached only in one-column mode and detached on every layout change; it adds nothing beyond
     * the base callback.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    /**
     * Shared dialog for adding or renaming a group. The result comes back through the group
     * operation observer, which reloads the tabs.
     */
    private void showAddGroupDialog(String groupName, String groupId) {
        AddGroupDialogFragment dialog = new AddGroupDialogFragment();
        dialog.setGroupInfo(groupName, groupId);
        dialog.setDialogButtonListener(new AddGroupDialogFragment.DialogButtonClickListener() {
            @Override
            public void leftOnClick(AddGroupDialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightOnClick(AddGroupDialogFragment dialog, String content, String id) {
                // An empty id means a new group; otherwise the group with that id is renamed to
                // the entered text.
                if (TextUtils.isEmpty(id))
                    groupViewModel.addGroup(content);
                else
                    groupViewModel.updateGroup(id, content);
                dialog.dismiss();
            }
        });
        //显示对话框
        dialog.show(getActivity().getSupportFragmentManager(), "addGroupDialogFragment-home");
    }

}
