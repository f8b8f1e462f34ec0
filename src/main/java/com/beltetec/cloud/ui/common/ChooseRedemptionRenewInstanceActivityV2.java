/*
 * Lets the user pick instances for a redemption renewal and hands them to RedemptionRenewActivity.
 * Eligible groups come from a POST request, optionally filtered by a spec id. A bottom-sheet
 * picker fed by SpecViewModel chooses that spec, and a second request turns the spec name into its
 * id. Raw groups in apiGroups are reordered into orderedGroups by the current group sort mode, and
 * that same list object backs the left-hand group list. The right-hand list shows the instances of
 * currentGroupId, sorted by the instance sort mode. Checkbox state lives in selectedInstanceIds,
 * which the instance adapter writes directly, so selections survive switching groups until a
 * reload clears them.
 */
package com.beltetec.cloud.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.SpecTagViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.model.SpecGroup;
import com.beltetec.cloud.data.model.SpecItem;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.ui.setting.RedemptionRenewActivity;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.DateUtils;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.SpecViewModel;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.io.IOException;
import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.Call;

/**
 * Relies on the inherited loading dialog, which every network path null-checks before showing or
 * dismissing it.
 */
public class ChooseRedemptionRenewInstanceActivityV2 extends BaseActivity {

    /**
     * One shared Gson instance parses every response body; each call site supplies a TypeToken so
     * that Result.getData() comes back as the expected list or object.
     */
    private static final Gson GSON = new Gson();

    private RecyclerView rvGroups;
    private RecyclerView rvInstances;
    private TextView tvSelectedCount;
    private Button btConfirm;

    private TextView ivSpecFilter;
    private ImageView ivGroupSort;
    private ImageView ivInstanceSort;

    private GroupListAdapter groupListAdapter;
    private InstanceListAdapter instanceListAdapter;

    /**
     * Group sort menu item ids; they only need to be unique within the group popup menu built in
     * initActions.
     */
    private static final int MENU_GROUP_SORT_NAME_ASC = 1;
    private static final int MENU_GROUP_SORT_NAME_DESC = 2;
    private static final int MENU_GROUP_SORT_CUSTOM = 3;

    /**
     * Instance sort menu item ids, matched in the instance popup's click listener; any other id
     * returns false, so the sort mode stays unchanged.
     */
    private static final int MENU_INST_SORT_NAME_ASC = 101;
    private static final int MENU_INST_SORT_NAME_DESC = 102;
    private static final int MENU_INST_SORT_EXPIRE_ASC = 103;
    private static final int MENU_INST_SORT_EXPIRE_DESC = 104;

    private BottomSheetDialog specPickerDialog;
    private SpecViewModel specViewModel;
    private SpecTagViewAdapter dialogSpecTagAdapter;
    private TextView tvTitle;
    private Button btAllSpecs;
    private TabLayout tabSpecGroups;
    private RecyclerView rvSpecTag;
    private Button btCancel;
    private Button btConfirmDialog;

    /**
     * True only between openSpecPickerDialog and the dialog's dismissal. The spec observer drops
     * results delivered outside that window, because the dialog views it fills would be stale.
     */
    private boolean isSpecPickerShowing = false;

    /**
     * The spec filter that the current group list was loaded with. Both fields are replaced only
     * after a confirmed pick: cleared for all specs, or set once the spec lookup returns an id.
     */
    private Long currentSpecId = null;
    private String currentSpecName = null;

    /**
     * Working copy of the spec choice while the picker is open. It is copied from the current spec
     * on open and committed only when the dialog's confirm button is pressed; confirm branches on
     * the name alone.
     */
    private Long tempPickedSpecId = null;
    private String tempPickedSpecName = null;

    /**
     * Selected instance ids across all groups, not just the visible one. The instance adapter
     * holds this same set, so checkbox toggles land here without a copy. It is cleared on a spec
     * confirm and on any reload called with clearSelection true.
     */
    private final Set<Integer> selectedInstanceIds = new HashSet<>();

    /**
     * apiGroups keeps the server's order with null entries removed. orderedGroups is the display
     * order rebuilt from it, and is the very list the group adapter renders.
     */
    private final List<EligibleGroup> apiGroups = new ArrayList<>();
    private final List<EligibleGroup> orderedGroups = new ArrayList<>();

    /**
     * Long.MIN_VALUE means no group is selected. updateInstancesForCurrentGroup then shows an
     * empty instance list.
     */
    private long currentGroupId = Long.MIN_VALUE;

    private GroupSortMode groupSortMode = GroupSortMode.ApiOrder;
    private InstanceSortMode instanceSortMode = InstanceSortMode.None;

    /**
     * Null or empty means no custom order is known. In custom sort mode, non-empty groups then
     * keep their API order, still placed after the groups whose id is not positive.
     */
    private List<Long> serverCustomGroupOrderIds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be found before initAdapters attaches adapters to them. The intent's
        // preselection must be restored before loading, so the load can be told not to clear it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_redemption_renew_instance_v2);

        initViews();
        initSpecViewModel();
        initAdapters();
        initActions();

        // With a usable preselection the first load passes clearSelection false, which keeps those
        // ids selected. Without one the set is cleared, which for an empty set changes nothing.
        boolean preSelected = restorePreSelectedInstancesFromIntent();
        loadEligibleGroups(null, !preSelected);
        refreshSelectedCount();
    }

    /**
     * Reads the "selectedInstants" extra. It returns true only if at least one Instants.Instant
     * with a non-null id was found; other element types and null ids are skipped. The set is
     * cleared only once the list is known to be non-empty.
     */
    private boolean restorePreSelectedInstancesFromIntent() {
         Serializable s = getIntent().getSerializableExtra("selectedInstants");
         if (!(s instanceof List)) return false;
         List<?> list = (List<?>) s;
         if (list.isEmpty()) return false;

         selectedInstanceIds.clear();
         for (Object o : list) {
             if (!(o instanceof Instants.Instant)) continue;
             Instants.Instant ins = (Instants.Instant) o;
             if (ins == null || ins.getId() == null) continue;
             selectedInstanceIds.add(ins.getId());
         }
         return !selectedInstanceIds.isEmpty();
     }

    private void initViews() {
        TitleBar toolbar = findViewById(R.id.toolbar);
        // The title bar's left button simply finishes the activity and passes nothing back.
        toolbar.setLeftClickListener(v -> finish());

        rvGroups = findViewById(R.id.rv_groups);
        rvInstances = findViewById(R.id.rv_instances);
        tvSelectedCount = findViewById(R.id.tv_selected_count);
        btConfirm = findViewById(R.id.bt_confirm);

        ivSpecFilter = findViewById(R.id.iv_spec_filter);
        ivGroupSort = findViewById(R.id.iv_group_sort);
        ivInstanceSort = findViewById(R.id.iv_instance_sort);
    }

    /**
     * Observes spec groups for the picker dialog. Each delivered result rebuilds pickerSpecItems:
     * a synthetic "全部规格" item with id 0 comes first, then one item per spec group with a non-empty
     * name. Spec group items carry only a name (set as both spec name and system version) and no
     * id; the id is fetched later by resolveSpecIdByNameAndLoad.
     */
    private void initSpecViewModel() {
        specViewModel = new ViewModelProvider(this).get(SpecViewModel.class);
        specViewModel.addContext(this);

        specViewModel.getSpecGroupsResult().observe(this, result -> {
            if (!isSpecPickerShowing) return;
            if (result == null) return;
            if (result.getError() != null) {
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                return;
            }
            if (result.getSuccess() == null) return;

            List<SpecGroup> specGroups = result.getSuccess();

            pickerSpecItems = new ArrayList<>();
            SpecItem all = new SpecItem();
            all.setId(0L);
            all.setSpecName("全部规格");
            all.setSystemVersion("全部规格");
            // The all-specs item is preselected exactly when no spec name is being picked, so
            // opening the dialog with no filter shows it as active.
            all.setSelect(TextUtils.isEmpty(tempPickedSpecName));
            pickerSpecItems.add(all);

            for (SpecGroup g : specGroups) {
                if (g == null || TextUtils.isEmpty(g.getSpecName())) continue;
                SpecItem item = new SpecItem();
                item.setSpecName(g.getSpecName());
                item.setSystemVersion(g.getSpecName());
                // A named item is preselected when its name equals the working pick, so reopening
                // the dialog shows the committed spec as checked.
                item.setSelect(g.getSpecName().equals(tempPickedSpecName));
                pickerSpecItems.add(item);
            }

            runOnUiThread(() -> {
                // openSpecPickerDialog sets the adapter to null each time it opens, so the first
                // result after opening creates a fresh adapter for the newly inflated rvSpecTag.
                // Later results only swap the items in.
                if (dialogSpecTagAdapter == null) {
                    dialogSpecTagAdapter = new SpecTagViewAdapter(this, pickerSpecItems);
                    rvSpecTag.setAdapter(dialogSpecTagAdapter);
                    rvSpecTag.setLayoutManager(new GridLayoutManager(this, 3));
                } else {
                    dialogSpecTagAdapter.addItems(pickerSpecItems);
                }

                // Items are matched by system version, which was set to the spec name above.
                // Tapping the all-specs item, or unselecting a named one, clears the working pick;
                // only selecting a named item sets it. The working id is not touched here.
                dialogSpecTagAdapter.setmListener(item -> {
                    if (item == null) {
                        tempPickedSpecId = null;
                        tempPickedSpecName = null;
                        return;
                    }
                    if ("全部规格".equals(item.getSystemVersion())) {
                        tempPickedSpecId = null;
                        tempPickedSpecName = null;
                        return;
                    }
                    if (item.isSelect()) {
                        tempPickedSpecName = item.getSystemVersion();
                    } else {
                        tempPickedSpecId = null;
                        tempPickedSpecName = null;
                    }
                });
                dialogSpecTagAdapter.notifyDataSetChanged();
            });
        });
    }

    private void initAdapters() {
        // The group adapter is given orderedGroups itself, so applyGroupOrderAndRefresh calling
        // updateData(orderedGroups) takes the adapter's identity branch and just re-renders.
        rvGroups.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        groupListAdapter = new GroupListAdapter(orderedGroups);
        groupListAdapter.setOnGroupClickListener(groupId -> {
            currentGroupId = groupId;
            updateInstancesForCurrentGroup();
        });
        rvGroups.setAdapter(groupListAdapter);

        rvInstances.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Sharing selectedInstanceIds and passing refreshSelectedCount as the callback keeps the
        // counter and confirm button in step with every checkbox toggle.
        instanceListAdapter = new InstanceListAdapter(new ArrayList<>(), selectedInstanceIds, this::refreshSelectedCount);
        rvInstances.setAdapter(instanceListAdapter);
    }

    private void initActions() {
        ivSpecFilter.setOnClickListener(v -> openSpecPickerDialog());

         // The name sorts reorder the groups already loaded and try to keep the current group
         // selected. Custom sort sets the mode first, then waits for the server's order before
         // reapplying.
         ivGroupSort.setOnClickListener(v -> {
             PopupMenu pm = new PopupMenu(this, ivGroupSort);
             pm.getMenu().add(0, MENU_GROUP_SORT_NAME_ASC, 0, "分组名称升序");
             pm.getMenu().add(0, MENU_GROUP_SORT_NAME_DESC, 1, "分组名称降序");
            pm.getMenu().add(0, MENU_GROUP_SORT_CUSTOM, 2, "自定义排序");
             pm.setOnMenuItemClickListener(item -> {
                 int id = item.getItemId();
                 if (id == MENU_GROUP_SORT_NAME_ASC) {
                     groupSortMode = GroupSortMode.NameAscending;
                     applyGroupOrderAndRefresh(true);
                     return true;
                 } else if (id == MENU_GROUP_SORT_NAME_DESC) {
                     groupSortMode = GroupSortMode.NameDescending;
                     applyGroupOrderAndRefresh(true);
                     return true;
                } else if (id == MENU_GROUP_SORT_CUSTOM) {
                    groupSortMode = GroupSortMode.CustomOrderFromServer;
                    loadServerCustomSortAndApply();
                    return true;
                }
                return false;
            });
             pm.show();
         });

         // Each choice re-sorts only the visible group's instances. The mode is kept, so groups
         // opened later are sorted the same way.
         ivInstanceSort.setOnClickListener(v -> {
             PopupMenu pm = new PopupMenu(this, ivInstanceSort);
             pm.getMenu().add(0, MENU_INST_SORT_NAME_ASC, 0, "按云机名称升序排序");
             pm.getMenu().add(0, MENU_INST_SORT_NAME_DESC, 1, "按云机名称降序排序");
             pm.getMenu().add(0, MENU_INST_SORT_EXPIRE_ASC, 2, "按剩余时间升序排序");
             pm.getMenu().add(0, MENU_INST_SORT_EXPIRE_DESC, 3, "按剩余时间降序排序");
             pm.setOnMenuItemClickListener(item -> {
                 int id = item.getItemId();
                 if (id == MENU_INST_SORT_NAME_ASC) {
                     instanceSortMode = InstanceSortMode.NameAscending;
                 } else if (id == MENU_INST_SORT_NAME_DESC) {
                     instanceSortMode = InstanceSortMode.NameDescending;
                 } else if (id == MENU_INST_SORT_EXPIRE_ASC) {
                     instanceSortMode = InstanceSortMode.ExpireAscending;
                 } else if (id == MENU_INST_SORT_EXPIRE_DESC) {
                     instanceSortMode = InstanceSortMode.ExpireDescending;
                 } else {
                     return false;
                 }
                 updateInstancesForCurrentGroup();
                 return true;
             });
             pm.show();
         });

        // The confirmed list is rebuilt from the loaded groups, so a selected id that belongs to
        // no loaded group is not sent, even though the counter counts it. More than 50 instances
        // are refused. This activity stays in the back stack after starting the next screen.
        btConfirm.setOnClickListener(v -> {
            List<Instants.Instant> chosen = buildChooseInstantsByOrderedGroups();
            if (chosen.isEmpty()) {
                XToastUtils.toast(getString(R.string.common_select_device_tip), Toast.LENGTH_SHORT);
                return;
            }
            if (chosen.size() > 50) {
                XToastUtils.toast(getString(R.string.renew_redeem_max_tip), Toast.LENGTH_SHORT);
                return;
            }

            Intent intent = new Intent(this, RedemptionRenewActivity.class);
            intent.putExtra("chooseInstants", (Serializable) chosen);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
    }

    /**
     * Builds a new bottom sheet on every open unless one is already showing, and rebinds the
     * dialog view fields to the new layout. The all-specs button and the tab strip are hidden,
     * leaving the tag grid as the only chooser.
     */
    private void openSpecPickerDialog() {
        if (specPickerDialog != null && specPickerDialog.isShowing()) return;

        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_choose_phone_spec_v2, null, false);
        specPickerDialog = new BottomSheetDialog(this);
        specPickerDialog.setContentView(view);

        tvTitle = view.findViewById(R.id.tv_title);
        btAllSpecs = view.findViewById(R.id.bt_all_specs);
        tabSpecGroups = view.findViewById(R.id.tab_spec_group);
        rvSpecTag = view.findViewById(R.id.rv_spec_tag);
        btCancel = view.findViewById(R.id.bt_cancel);
        btConfirmDialog = view.findViewById(R.id.bt_confirm);

        tempPickedSpecId = currentSpecId;
        tempPickedSpecName = currentSpecName;

        btAllSpecs.setVisibility(View.GONE);
        tabSpecGroups.setVisibility(View.GONE);

        btCancel.setOnClickListener(v -> specPickerDialog.dismiss());
        // Confirming always clears the selection first, because instances chosen under the old
        // spec may not be eligible under the new one. An empty working name reloads unfiltered;
        // otherwise the name is resolved to an id before reloading.
        btConfirmDialog.setOnClickListener(v -> {
            selectedInstanceIds.clear();
            refreshSelectedCount();
            specPickerDialog.dismiss();
            if (TextUtils.isEmpty(tempPickedSpecName)) {
                currentSpecId = null;
                currentSpecName = null;
                loadEligibleGroups(null, true);
            } else {
                resolveSpecIdByNameAndLoad(tempPickedSpecName);
            }
        });

        // The flag must be true before getSpecGroups is called, or the observer would discard the
        // result. Resetting the adapter and the item list makes the observer bind a new adapter to
        // this dialog's RecyclerView.
        isSpecPickerShowing = true;

        pickerSpecItems = new ArrayList<>();
        dialogSpecTagAdapter = null;
        rvSpecTag.setAdapter(null);
        specViewModel.getSpecGroups();

        // Dismissal by cancel, confirm or outside touch clears the flag, so later spec results are
        // ignored.
        specPickerDialog.setOnDismissListener(dialog -> isSpecPickerShowing = false);
        specPickerDialog.show();
    }

    /**
     * Items shown in the spec picker, rebuilt by the observer on each result and handed to the tag
     * adapter.
     */
    private List<SpecItem> pickerSpecItems = new ArrayList<>();

    /**
     * Looks up a spec by name with a GET request and takes the id of the first returned item. Only
     * then does it commit the name and load groups filtered by that id. The loading dialog opened
     * here is left up on success, because loadEligibleGroups shows it again and dismisses it. With
     * no token it returns before showing anything.
     */
    private void resolveSpecIdByNameAndLoad(String specName) {
        String tenantId = SpUtils.getString(this, "tenantId");
        String accessToken = TokenUtils.getToken();
        if (TextUtils.isEmpty(accessToken)) return;
        if (loading != null) {
            loading.setMessage(getString(R.string.common_loading));
            loading.show();
        }
        BaseOkHttpClient.newBuilder()
                .tenantId(tenantId)
                .token(accessToken)
                .get()
                .url("/saas/phone-spec/getPhoneSpecList")
                .addParam("specName", specName)
                .build()
                .enqueue(new BaseCallBack() {
                    @Override
                    public void onSuccess(Object tag) {
                        Result res = GSON.fromJson(tag.toString(), new TypeToken<Result<List<SpecItem>>>() {}.getType());
                        // An error response, an unsuccessful result or an empty list all end here
                        // with a toast, and no reload is made.
                        if (res == null || !res.isSucess() || res.getData() == null || ((List<?>) res.getData()).isEmpty()) {
                            if (loading != null) loading.dismiss();
                            XToastUtils.toast("该规格暂无可用数据", Toast.LENGTH_SHORT);
                            return;
                        }
                        List<SpecItem> items = (List<SpecItem>) res.getData();
                        SpecItem item = items.get(0);
                        currentSpecId = item == null ? null : item.getId();
                        if (currentSpecId == null) {
                            if (loading != null) loading.dismiss();
                            XToastUtils.toast("规格ID获取失败", Toast.LENGTH_SHORT);
                            return;
                        }
                        currentSpecName = specName;
                        loadEligibleGroups(currentSpecId, true);
                    }

                    @Override
                    public void onError(int httpStatus) {
                        if (loading != null) loading.dismiss();
                        XToastUtils.toast(getString(R.string.common_request_fail) + httpStatus, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (loading != null) loading.dismiss();
                        XToastUtils.toast(getString(R.string.common_network_fail), Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Fetches the groups eligible for renewal. specId is sent only when it is positive, so null or
     * 0 means unfiltered. On success it replaces apiGroups and reorders them with
     * keepCurrentSelected false, so the first group in display order becomes current. Errors leave
     * the previously shown groups in place.
     */
    private void loadEligibleGroups(Long specId, boolean clearSelection) {
        // The selection is cleared before the request is sent, so it stays cleared even if the
        // request then fails.
        if (clearSelection) {
            selectedInstanceIds.clear();
            refreshSelectedCount();
        }

        if (loading != null) {
            loading.setMessage(getString(R.string.common_loading));
            loading.show();
        }

        String tenantId = SpUtils.getString(this, "tenantId");
        String accessToken = TokenUtils.getToken();
        if (TextUtils.isEmpty(accessToken)) {
            if (loading != null) loading.dismiss();
            return;
        }

        String url = "/user/instance/renewal/eligible-groups";
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .tenantId(tenantId)
                .token(accessToken)
                .post()
                .url(url);

        // instanceParam is always sent, as an empty string.
        builder.addParam("instanceParam", "");
        if (specId != null && specId > 0L) {
            builder.addParam("specId", specId);
        }

        builder.build().enqueue(new BaseCallBack() {
            @Override
            public void onSuccess(Object tag) {
                if (loading != null) loading.dismiss();

                Result result = GSON.fromJson(tag.toString(), new TypeToken<Result<List<EligibleGroup>>>() {}.getType());
                if (result == null || !result.isSucess()) {
                    // A 401 code opens the token-expired dialog instead of a toast, and leaves the
                    // lists as they were.
                    if (result != null && result.getCode() != null && result.getCode() == 401) {
                        CommonUtil.tokenExpireDialog(ChooseRedemptionRenewInstanceActivityV2.this);
                        return;
                    }
                    XToastUtils.toast(result == null ? "error" : result.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }

                apiGroups.clear();
                apiGroups.addAll(result.getData() == null ? Collections.emptyList() : (List<EligibleGroup>) result.getData());
                // Nulls are removed here, so later passes over apiGroups and orderedGroups mostly
                // meet non-null groups.
                apiGroups.removeIf(g -> g == null);
                applyGroupOrderAndRefresh(false);
            }

            @Override
            public void onError(int httpStatus) {
                if (loading != null) loading.dismiss();
                XToastUtils.toast(getString(R.string.common_request_fail) + httpStatus, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (loading != null) loading.dismiss();
                XToastUtils.toast(getString(R.string.common_network_fail), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Rebuilds orderedGroups from apiGroups in the current sort mode, refreshes the group adapter,
     * picks the current group and reloads its instances. With keepCurrentSelected true the current
     * group survives if it is still present; otherwise the first group is chosen.
     */
    private void applyGroupOrderAndRefresh(boolean keepCurrentSelected) {
        orderedGroups.clear();
        // No groups: both lists are emptied and confirm is disabled. currentGroupId is left
        // unchanged on this path.
        if (apiGroups.isEmpty()) {
            groupListAdapter.updateData(orderedGroups);
            instanceListAdapter.updateInstances(Collections.emptyList());
            btConfirm.setEnabled(false);
            return;
        }

        // Captured before the lists change, so the old selection can be looked for again after
        // reordering.
        long keep = currentGroupId;

        if (groupSortMode == GroupSortMode.ApiOrder) {
            orderedGroups.addAll(apiGroups);
        } else {
            // In every sorted mode, groups whose id is zero or negative go into a bucket placed
            // ahead of the rest. A group with a null id counts as a normal group.
            List<EligibleGroup> noGroup = new ArrayList<>();
            List<EligibleGroup> normal = new ArrayList<>();
            for (EligibleGroup g : apiGroups) {
                if (g == null) continue;
                if (g.groupId != null && g.groupId <= 0L) {
                    noGroup.add(g);
                } else {
                    normal.add(g);
                }
            }

            if (groupSortMode == GroupSortMode.NameAscending) {
                // Case-insensitive name order with null names treated as "". List.sort is stable,
                // so groups with equal names keep their API order in both directions.
                normal.sort(Comparator.comparing(g -> g == null || g.groupName == null ? "" : g.groupName, String.CASE_INSENSITIVE_ORDER));
            } else if (groupSortMode == GroupSortMode.NameDescending) {
                normal.sort(Comparator.comparing((EligibleGroup g) -> g == null || g.groupName == null ? "" : g.groupName, String.CASE_INSENSITIVE_ORDER).reversed());
            } else if (groupSortMode == GroupSortMode.CustomOrderFromServer) {
                // Groups are placed in the server's id order, skipping ids that are null, unknown
                // or repeated. The remaining groups follow in API order. Example: server ids [7,
                // 3] and normal groups [3, 5, 7] give [7, 3, 5]. Groups with a null id are not
                // carried into this result.
                if (serverCustomGroupOrderIds != null && !serverCustomGroupOrderIds.isEmpty()) {
                    Map<Long, EligibleGroup> mapById = normal.stream()
                            .filter(g -> g != null && g.groupId != null)
                            .collect(Collectors.toMap(g -> g.groupId, g -> g, (a, b) -> a));

                    List<EligibleGroup> ordered = new ArrayList<>();
                    Set<Long> used = new HashSet<>();
                    for (Long gid : serverCustomGroupOrderIds) {
                        if (gid == null) continue;
                        EligibleGroup g = mapById.get(gid);
                        if (g == null) continue;
                        if (used.add(gid)) ordered.add(g);
                    }
                    for (EligibleGroup g : normal) {
                        if (g == null || g.groupId == null) continue;
                        if (!used.contains(g.groupId)) ordered.add(g);
                    }
                    normal = ordered;
                }
            }

            orderedGroups.addAll(noGroup);
            orderedGroups.addAll(normal);
        }

        if (orderedGroups.isEmpty()) {
            groupListAdapter.updateData(Collections.emptyList());
            instanceListAdapter.updateInstances(Collections.emptyList());
            currentGroupId = Long.MIN_VALUE;
            btConfirm.setEnabled(false);
            refreshSelectedCount();
            return;
        }

        groupListAdapter.updateData(orderedGroups);

        // keep is a primitive long, so g.groupId == keep unboxes and compares values rather than
        // object identity.
        if (keepCurrentSelected) {
            boolean exists = false;
            for (EligibleGroup g : orderedGroups) {
                if (g == null || g.groupId == null) continue;
                if (g.groupId == keep) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                currentGroupId = keep;
            } else {
                EligibleGroup first = orderedGroups.get(0);
                // A first group without an id yields Long.MIN_VALUE, which leaves the instance
                // list empty until another group is tapped.
                currentGroupId = first == null || first.groupId == null ? Long.MIN_VALUE : first.groupId;
            }
        } else {
            EligibleGroup first = orderedGroups.get(0);
            currentGroupId = first == null || first.groupId == null ? Long.MIN_VALUE : first.groupId;
        }

        groupListAdapter.setSelectedGroupId(currentGroupId);
        updateInstancesForCurrentGroup();
        // Ends by re-evaluating the confirm button from the selection, which overrides the disable
        // done on the empty paths of earlier calls.
        refreshSelectedCount();
    }

    /**
     * Fetches the user's custom group order. On an unsuccessful result, missing data, an HTTP
     * error or a network failure it forgets any earlier order and reapplies the sort, which falls
     * back to API order after the non-positive-id groups. A 401 instead shows the token-expired
     * dialog and leaves the current order on screen.
     */
    private void loadServerCustomSortAndApply() {
        String tenantId = SpUtils.getString(this, "tenantId");
        String accessToken = TokenUtils.getToken();
        if (TextUtils.isEmpty(accessToken)) return;

        if (loading != null) {
            loading.setMessage(getString(R.string.common_loading));
            loading.show();
        }

        BaseOkHttpClient.newBuilder()
                .tenantId(tenantId)
                .token(accessToken)
                .get()
                .url("/user/group/custom-sort/get")
                .build()
                .enqueue(new BaseCallBack() {
                    @Override
                    public void onSuccess(Object tag) {
                        if (loading != null) loading.dismiss();

                        Result res = GSON.fromJson(tag.toString(), new TypeToken<Result<CustomSortResp>>() {}.getType());
                        if (res == null || !res.isSucess() || res.getData() == null) {
                            if (res != null && res.getCode() != null && res.getCode() == 401) {
                                CommonUtil.tokenExpireDialog(ChooseRedemptionRenewInstanceActivityV2.this);
                                return;
                            }
                            serverCustomGroupOrderIds = null;
                            applyGroupOrderAndRefresh(true);
                            return;
                        }

                        CustomSortResp data = (CustomSortResp) res.getData();
                        // groupIds may itself be null, which applyGroupOrderAndRefresh treats the
                        // same as having no custom order.
                        serverCustomGroupOrderIds = data.groupIds;
                        applyGroupOrderAndRefresh(true);
                    }

                    @Override
                    public void onError(int httpStatus) {
                        if (loading != null) loading.dismiss();
                        serverCustomGroupOrderIds = null;
                        applyGroupOrderAndRefresh(true);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (loading != null) loading.dismiss();
                        serverCustomGroupOrderIds = null;
                        applyGroupOrderAndRefresh(true);
                    }
                });
    }

    /**
     * Finds the current group in orderedGroups by value comparison of its id. It shows that
     * group's instances sorted for display; a missing group or the sentinel shows an empty list.
     */
    private void updateInstancesForCurrentGroup() {
        if (currentGroupId == Long.MIN_VALUE) {
            instanceListAdapter.updateInstances(Collections.emptyList());
            return;
        }

        for (EligibleGroup g : orderedGroups) {
            if (g == null || g.groupId == null) continue;
            if (g.groupId == currentGroupId) {
                List<Instants.Instant> instances = g.instances == null ? Collections.emptyList() : g.instances;
                instances = sortInstancesForDisplay(instances);
                instanceListAdapter.updateInstances(instances);
                return;
            }
        }

        instanceListAdapter.updateInstances(Collections.emptyList());
    }

    /**
     * Sorts a copy, so the group's own list keeps server order; buildChooseInstantsByOrderedGroups
     * reads that order. In None mode the copy is returned unsorted.
     */
    private List<Instants.Instant> sortInstancesForDisplay(List<Instants.Instant> instances) {
        if (instances == null || instances.isEmpty()) return Collections.emptyList();
        List<Instants.Instant> list = new ArrayList<>(instances);
        if (instanceSortMode == InstanceSortMode.None) return list;

        Comparator<Instants.Instant> nameCmp = (a, b) -> compareNaturalName(getDisplayName(a), getDisplayName(b));

        // A missing expire time counts as Long.MAX_VALUE, so such instances sort last in ascending
        // order and first in descending order.
        Comparator<Instants.Instant> expireCmp = Comparator.comparingLong(ins ->
                (ins == null || ins.getExpireTime() == null) ? Long.MAX_VALUE : ins.getExpireTime());

        if (instanceSortMode == InstanceSortMode.NameAscending) {
            list.sort(nameCmp);
        } else if (instanceSortMode == InstanceSortMode.NameDescending) {
            list.sort(nameCmp.reversed());
        } else if (instanceSortMode == InstanceSortMode.ExpireAscending) {
            list.sort(expireCmp);
        } else if (instanceSortMode == InstanceSortMode.ExpireDescending) {
            list.sort(expireCmp.reversed());
        }

        return list;
    }

    /**
     * The user-given name is preferred; otherwise the part of the instance code after its last
     * hyphen is used, matching what the instance rows display.
     */
    private String getDisplayName(Instants.Instant ins) {
        if (ins == null) return "";
        String name = ins.getUserInstanceName();
        if (!TextUtils.isEmpty(name)) return name;
        return safeGetInstanceCodeSuffix(ins.getInstanceCode());
    }

    /**
     * Natural order: runs of digits compare by numeric value, and other runs compare with a
     * Chinese-locale Collator. Example: "node2" vs "node10" gives equal "node" runs, then "2" vs
     * "10" differ in length (1 vs 2), so "node2" sorts first. Each pass consumes at least one
     * character, so the loop always ends.
     */
    private int compareNaturalName(String a, String b) {
        String s1 = a == null ? "" : a;
        String s2 = b == null ? "" : b;
        Collator collator = Collator.getInstance(Locale.CHINA);
        int i = 0;
        int j = 0;
        while (i < s1.length() && j < s2.length()) {
            char c1 = s1.charAt(i);
            char c2 = s2.charAt(j);
            boolean d1 = Character.isDigit(c1);
            boolean d2 = Character.isDigit(c2);
            if (d1 && d2) {
                int si = i;
                while (i < s1.length() && Character.isDigit(s1.charAt(i))) i++;
                int sj = j;
                while (j < s2.length() && Character.isDigit(s2.charAt(j))) j++;
                // Leading zeros are stripped and an all-zero run becomes "0". Comparing by length
                // first, then character by character, orders numbers of any length without parsing
                // overflow. "007" and "7" count as equal here, and the comparison moves on.
                String n1 = s1.substring(si, i).replaceFirst("^0+", "");
                String n2 = s2.substring(sj, j).replaceFirst("^0+", "");
                if (n1.isEmpty()) n1 = "0";
                if (n2.isEmpty()) n2 = "0";
                if (n1.length() != n2.length()) return n1.length() - n2.length();
                int c = n1.compareTo(n2);
                if (c != 0) return c;
                continue;
            }

            // When exactly one side is at a digit, that side's run here is empty, and an empty
            // string collates before a non-empty one. Example: "1x" vs "x" compares "" with "x",
            // so a name that starts with a digit comes first.
            int si = i;
            while (i < s1.length() && !Character.isDigit(s1.charAt(i))) i++;
            int sj = j;
            while (j < s2.length() && !Character.isDigit(s2.charAt(j))) j++;
            int cmp = collator.compare(s1.substring(si, i), s2.substring(sj, j));
            if (cmp != 0) return cmp;
        }
        // When one string runs out, the one with fewer characters left sorts first, so "a" comes
        // before "a1"; identical remainders give 0.
        return (s1.length() - i) - (s2.length() - j);
    }

    /**
     * The count covers every selected id, including ids from other groups and preselected ids not
     * present in the loaded data. Confirm is enabled exactly when that set is non-empty.
     */
    private void refreshSelectedCount() {
        tvSelectedCount.setText(String.format(Locale.getDefault(), getString(R.string.common_selected_device), selectedInstanceIds.size()));
        btConfirm.setEnabled(!selectedInstanceIds.isEmpty());
    }

    /**
     * Walks the groups in display order and each group's instances in server order, not in display
     * sort order. An instance listed under two groups is added once for each group.
     */
    private List<Instants.Instant> buildChooseInstantsByOrderedGroups() {
        List<Instants.Instant> result = new ArrayList<>();
        if (orderedGroups.isEmpty()) return result;

        for (EligibleGroup g : orderedGroups) {
            if (g == null || g.instances == null) continue;
            for (Instants.Instant ins : g.instances) {
                if (ins == null || ins.getId() == null) continue;
                if (selectedInstanceIds.contains(ins.getId())) {
                    result.add(ins);
                }
            }
        }
        return result;
    }

    /**
     * Returns the text after the last hyphen, e.g. "x-7" gives "7". With no hyphen, or a hyphen as
     * the last character, the whole code is returned; an empty or null code gives "".
     */
    private String safeGetInstanceCodeSuffix(String instanceCode) {
        if (TextUtils.isEmpty(instanceCode)) return "";
        int idx = instanceCode.lastIndexOf("-");
        if (idx < 0 || idx >= instanceCode.length() - 1) return instanceCode;
        return instanceCode.substring(idx + 1);
    }

    /**
     * ApiOrder is the starting mode and the only one that keeps groups with non-positive ids in
     * place; the other three move those groups to the front.
     */
    private enum GroupSortMode {
         ApiOrder,
         NameAscending,
         NameDescending,
        CustomOrderFromServer
    }

    private enum InstanceSortMode {
        None,
        NameAscending,
        NameDescending,
        ExpireAscending,
        ExpireDescending
    }

    private interface OnGroupClickListener {
        void onGroupClick(long groupId);
    }

    /**
     * Filled by Gson from the eligible-groups response. A non-positive groupId puts the group in
     * the leading bucket when sorting. eligibleCount is shown in parentheses after the name.
     * instances feed both the right-hand list and the confirmed result.
     */
    public static class EligibleGroup implements Serializable {
        public Long groupId;
        public String groupName;
        public Long eligibleCount;
        public List<Instants.Instant> instances;
    }

    /**
     * groupIds lists group ids in the user's custom order, as returned by the custom sort request.
     */
    public static class CustomSortResp implements Serializable {
        public List<Long> groupIds;
    }

    /**
     * data is the activity's orderedGroups list itself, not a copy. selectedGroupId only drives
     * the row highlight, while the activity's currentGroupId drives which instances are shown.
     */
    private class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupHolder> {
        private final List<EligibleGroup> data;
        private OnGroupClickListener onGroupClickListener;
        private long selectedGroupId = Long.MIN_VALUE;

        GroupListAdapter(List<EligibleGroup> data) {
            this.data = data;
        }

        /**
         * The identity check is needed because data and groups are usually the same list; clearing
         * data first would also empty groups before addAll could copy it.
         */
        void updateData(List<EligibleGroup> groups) {
            if (groups == data) {
                notifyDataSetChanged();
                return;
            }
            data.clear();
            if (groups != null) {
                data.addAll(groups);
            }
            notifyDataSetChanged();
        }

        void setSelectedGroupId(long groupId) {
            this.selectedGroupId = groupId;
            notifyDataSetChanged();
        }

        void setOnGroupClickListener(OnGroupClickListener listener) {
            this.onGroupClickListener = listener;
        }

        @NonNull
        @Override
        public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renewal_group_select, parent, false);
            return new GroupHolder(view);
        }

        /**
         * Rows read "name(count)", with a null name shown as empty and a null count as 0. The
         * selected row is tinted. A group without an id maps to Long.MIN_VALUE, so tapping it
         * shows an empty instance list.
         */
        @Override
        public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
            EligibleGroup g = data.get(position);
            if (g == null) return;

            String name = g.groupName == null ? "" : g.groupName;
            long count = g.eligibleCount == null ? 0L : g.eligibleCount;
            holder.tvGroupName.setText(name + "(" + count + ")");

            final long gid = g.groupId == null ? Long.MIN_VALUE : g.groupId;
            boolean selected = gid == selectedGroupId;
            holder.itemView.setBackgroundColor(Color.parseColor(selected ? "#FFF3E8" : "#FFFFFF"));

            // The tap updates the highlight and currentGroupId, then the activity's listener sets
            // currentGroupId again and reloads the instance list.
            holder.itemView.setOnClickListener(v -> {
                selectedGroupId = gid;
                currentGroupId = gid;
                notifyDataSetChanged();
                if (onGroupClickListener != null) {
                    onGroupClickListener.onGroupClick(gid);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class GroupHolder extends RecyclerView.ViewHolder {
            TextView tvGroupName;

            GroupHolder(@NonNull View itemView) {
                super(itemView);
                tvGroupName = itemView.findViewById(R.id.tv_group_name);
            }
        }
    }

    /**
     * selectedIds is the activity's selection set, shared by reference, and selectionChanged is
     * refreshSelectedCount. The instance list is swapped by reference on each update and only
     * read.
     */
    private class InstanceListAdapter extends RecyclerView.Adapter<InstanceListAdapter.InstanceHolder> {
        private List<Instants.Instant> instances;
        private final Set<Integer> selectedIds;
        private final Runnable selectionChanged;

        InstanceListAdapter(List<Instants.Instant> instances, Set<Integer> selectedIds, Runnable selectionChanged) {
            this.instances = instances == null ? new ArrayList<>() : instances;
            this.selectedIds = selectedIds == null ? new HashSet<>() : selectedIds;
            this.selectionChanged = selectionChanged;
        }

        /**
         * Keeps the given list rather than copying it; callers pass either a freshly sorted list
         * or an immutable empty list.
         */
        void updateInstances(List<Instants.Instant> instances) {
            this.instances = instances == null ? new ArrayList<>() : instances;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public InstanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renewal_instance_select, parent, false);
            return new InstanceHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull InstanceHolder holder, int position) {
            Instants.Instant ins = instances.get(position);
            if (ins == null) return;

            final Integer id = ins.getId();
            String name = TextUtils.isEmpty(ins.getUserInstanceName()) ? safeGetInstanceCodeSuffix(ins.getInstanceCode()) : ins.getUserInstanceName();
            holder.tvInstanceName.setText(name);

            // 规格名称展示
            String specName = ins.getSpecName();
            if (TextUtils.isEmpty(specName)) {
                holder.tvInstanceSpecName.setVisibility(View.GONE);
            } else {
                holder.tvInstanceSpecName.setVisibility(View.VISIBLE);
                holder.tvInstanceSpecName.setText(specName);
            }

            String expireText = formatExpireTime(ins.getExpireTime() == null ? 0L : ins.getExpireTime());
            holder.tvInstanceExpireTime.setText(expireText);

            // The old listener is removed before setChecked. Otherwise binding a recycled row
            // would fire the previous item's listener and change the selection for the wrong id.
            boolean checked = id != null && selectedIds.contains(id);
            holder.cbSelect.setOnCheckedChangeListener(null);
            holder.cbSelect.setChecked(checked);

            holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (id == null) return;
                if (isChecked) {
                    selectedIds.add(id);
                } else {
                    selectedIds.remove(id);
                }
                if (selectionChanged != null) selectionChanged.run();
            });

            // Tapping anywhere on the row flips the checkbox, and the checkbox listener then
            // updates the set and the counter.
            holder.itemView.setOnClickListener(v -> {
                if (id == null) return;
                boolean next = !selectedIds.contains(id);
                holder.cbSelect.setChecked(next);
            });
        }

        /**
         * Zero or negative times give an empty label. The day threshold is tested before the hour
         * threshold, so each time span gets exactly one of the three precision arguments passed to
         * DateUtils.getFitTimeSpanByNow.
         */
        private String formatExpireTime(long expire) {
            if (expire <= 0L) return "";
            // 时间跨度单位：86400000 为一天，3600000 为一小时
            if (DateUtils.getTimeSpanByNow(expire, 86400000) > 1) {
                return "剩余" + DateUtils.getFitTimeSpanByNow(expire, 2);
            }
            if (DateUtils.getTimeSpanByNow(expire, 3600000) > 1) {
                return "剩余" + DateUtils.getFitTimeSpanByNow(expire, 3);
            }
            return "剩余" + DateUtils.getFitTimeSpanByNow(expire, 4);
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, although the constructor and updateInstances already
            // swap null for an empty list.
            return instances == null ? 0 : instances.size();
        }

        class InstanceHolder extends RecyclerView.ViewHolder {
            TextView tvInstanceName;
            TextView tvInstanceSpecName;
            TextView tvInstanceExpireTime;
            CheckBox cbSelect;

            InstanceHolder(@NonNull View itemView) {
                super(itemView);
                tvInstanceName = itemView.findViewById(R.id.tv_instance_name);
                tvInstanceSpecName = itemView.findViewById(R.id.tv_instance_spec_name);
                tvInstanceExpireTime = itemView.findViewById(R.id.tv_instance_expire_time);
                cbSelect = itemView.findViewById(R.id.cb_select);
            }
        }
    }
}
