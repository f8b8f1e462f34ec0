/*
 * Shows a bottom sheet that lists extension features and runs the tapped one against the instance
 * codes given to newInstance. onCreate reads those codes back from the arguments. onViewCreated
 * wires the views and registers observers for the list result and the operation result, then shows
 * the loading row and requests the list. The InstanceViewModel is shared with the host activity,
 * so the last operation result is cleared before observing and after it is handled. A successful
 * run toasts its message and closes the sheet; an error toasts and leaves it open for another
 * choice.
 */
package com.beltetec.cloud.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.ExtensionFeatureAdapter;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;

/**
 * 扩展功能底部弹框
 */
public class ExtensionFeatureBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Key shared by newInstance, which writes the code list, and onCreate, which reads it; the two
     * must stay in step.
     */
    private static final String KEY_INSTANCE_CODES = "instance_codes";

    private InstanceViewModel viewModel;
    private RecyclerView rvList;
    private ProgressBar progress;
    private TextView tvEmpty;
    private ExtensionFeatureAdapter adapter;
    /**
     * Not null after onCreate; it is an empty list when the arguments carried none.
     */
    private ArrayList<String> instanceCodes;

    /**
     * The codes travel in the arguments Bundle rather than a field, so they are still there when
     * the system recreates the fragment.
     */
    public static ExtensionFeatureBottomSheetFragment newInstance(ArrayList<String> instanceCodes) {
        ExtensionFeatureBottomSheetFragment fragment = new ExtensionFeatureBottomSheetFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_INSTANCE_CODES, instanceCodes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            instanceCodes = getArguments().getStringArrayList(KEY_INSTANCE_CODES);
        }
        // Covers missing arguments and a null list passed to newInstance, so executeExtension
        // always gets a list.
        if (instanceCodes == null) {
            instanceCodes = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extension_feature, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the dialog with the XUI bottom-sheet style; back press and a tap outside both
        // close it.
        Dialog dialog = new BottomSheetDialog(requireContext(), com.xuexiang.xui.R.style.XUITheme_BottomSheetDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The cast holds because onCreateDialog builds a BottomSheetDialog; it runs on each
            // start, when the dialog already exists.
            WidgetUtils.transparentBottomSheetDialogBackground((BottomSheetDialog) getDialog());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Activity scope lets the list and operation LiveData outlive this sheet, which is why the
        // stale operation result is cleared next, before observing; otherwise LiveData would
        // replay it at once and the new sheet would toast and close itself.
        viewModel = new ViewModelProvider(requireActivity()).get(InstanceViewModel.class);
        viewModel.addContext(requireContext());
        viewModel.clearComOperationResult();

        ImageView ivClose = view.findViewById(R.id.iv_close);
        rvList = view.findViewById(R.id.rv_list);
        progress = view.findViewById(R.id.progress);
        tvEmpty = view.findViewById(R.id.tv_empty);
        View llLoading = view.findViewById(R.id.ll_loading);

        ivClose.setOnClickListener(v -> dismiss());

        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ExtensionFeatureAdapter();
        // Items with a null or empty code are ignored, so nothing runs for them.
        adapter.setOnItemClickListener(item -> {
            if (item.getCode() != null && !item.getCode().isEmpty()) {
                viewModel.executeExtension(item.getCode(), instanceCodes);
            }
        });
        rvList.setAdapter(adapter);

        // Bound to the view lifecycle, so the callbacks stop once the sheet's view is destroyed.
        viewModel.getExtensionListResult().observe(getViewLifecycleOwner(), result -> {
            if (result == null) return;
            // Any non-null result ends loading, whether it is an error or a list.
            llLoading.setVisibility(View.GONE);
            if (result.getError() != null) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                tvEmpty.setText(result.getError());
                // The error text goes into the placeholder view, and the toast shows a fixed
                // load-failure string.
                XToastUtils.toast(getString(R.string.extension_load_fail), Toast.LENGTH_SHORT);
            } else if (result.getSuccess() != null) {
                // An empty list shows the placeholder text instead of a blank list.
                if (result.getSuccess().isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                    tvEmpty.setText(R.string.extension_list_empty);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    adapter.setList(result.getSuccess());
                }
            }
        });

        viewModel.getComOperationResult().observe(getViewLifecycleOwner(), result -> {
            if (result == null) return;
            // Only a success carrying a non-null object counts; a success with a null object and
            // no error changes nothing.
            if (result.getSuccess() != null && result.getSuccess().getObject() != null) {
                String info = result.getSuccess().getObject().toString();
                XToastUtils.toast(info, Toast.LENGTH_SHORT);
                // Cleared before dismissing so the activity-scoped LiveData does not hand this
                // result to the next sheet.
                viewModel.clearComOperationResult();
                dismiss();
            } else if (result.getError() != null) {
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                // The sheet stays open after an error so the user can try another feature.
                viewModel.clearComOperationResult();
            }
        });

        // Starting state for the request; the list observer hides the loading row when the result
        // arrives.
        llLoading.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        viewModel.listExtensionFeatures();
    }

    /**
     * Accepts a null manager and then does nothing; otherwise shows under a fixed tag.
     */
    public void show(@Nullable androidx.fragment.app.FragmentManager manager) {
        if (manager != null) {
            show(manager, "ExtensionFeatureBottomSheetFragment");
        }
    }
}
