/*
 * Shows a bottom sheet of batch actions in a four-column grid, plus a close icon and rows for
 * adding and renewing. A grid tap is routed by the option's id to another screen, and then the
 * optional host listener is told the id. Most actions open ChooseInstanceActivity with a "type"
 * extra equal to the id. Upload and renew first ask AsyncRequestUtil whether the user has a
 * device, and they show a buy prompt when there is none. mContext must be set before the view is
 * built, because setListener reads it to load labels; newInstance or onAttach sets it.
 */
package com.beltetec.cloud.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.BatchOptionViewAdapter;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.BatchOption;
import com.beltetec.cloud.ui.app.CloudDriveActivity;
import com.beltetec.cloud.ui.buy.BuyActivity;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.common.ChooseRenewInstanceActivity;
import com.beltetec.cloud.ui.group.GroupManagerActivity;
import com.beltetec.cloud.ui.setting.RedemptionAddActivity;
import com.beltetec.cloud.util.AsyncRequestUtil;
import com.beltetec.cloud.util.CommonUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchOperationFragment extends BottomSheetDialogFragment {

    /**
     * Created in setListener each time the view is built, so getBatchOptionViewAdapter returns
     * null before that.
     */
    private BatchOptionViewAdapter batchOptionViewAdapter;

    private RecyclerView recyclerView;
    private ImageView ivClose;
    private LinearLayout llBatchAdd;
    private LinearLayout llBatchRenew;
    /**
     * Set by newInstance, or from the host in onAttach when the system recreates the fragment.
     */
    private Context mContext;

    private List<BatchOption> batchOptions;

    /**
     * Optional host callback. It receives this fragment and the tapped option's id after that tap
     * has been routed.
     */
    private DialogButtonClickListener mListener;

    public BatchOptionViewAdapter getBatchOptionViewAdapter() {
        return batchOptionViewAdapter;
    }

    /**
     * The context goes into a field, not the empty arguments Bundle; after recreation onAttach
     * supplies the host instead.
     */
    public static BatchOperationFragment newInstance(Context context) {
        Bundle args = new Bundle();
        BatchOperationFragment fragment = new BatchOperationFragment();
        fragment.mContext = context;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the sheet;
     * mContext is then null until onAttach.
     */
    public BatchOperationFragment() {}

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps a context already given to newInstance; only an instance with a null field takes
        // the host.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the dialog hosts the returned view.
        View view = inflater.inflate(R.layout.fragment_batch_operation, container, false);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Must stay a BottomSheetDialog, because onStart casts getDialog() back to that type.
        Dialog dialog = new BottomSheetDialog(getContext(), com.xuexiang.xui.R.style.XUITheme_BottomSheetDialog);
        // Both the back key and a tap outside the sheet close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart, so its bottom-sheet background can be made transparent
        // here on every start.
        WidgetUtils.transparentBottomSheetDialogBackground((BottomSheetDialog) getDialog());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before setListener, which uses the list, the close icon and both
        // rows.
        findView(view);
        setListener();
    }

    private void findView(View view) {
        recyclerView = view.findViewById(R.id.batch_list);
        ivClose = view.findViewById(R.id.iv_close);
        llBatchAdd = view.findViewById(R.id.ll_batch_option_add);
        llBatchRenew = view.findViewById(R.id.ll_batch_option_renew);
    }

    private void setListener() {
        // Rebuilt on every view creation. The first argument is the id that the click switch
        // matches through getId, the second the label text and the third the icon resource.
        batchOptions = new ArrayList<>();
        batchOptions
            .add(new BatchOption("upload", mContext.getString(R.string.common_batch_app_manager), R.mipmap.ic_batch_upload));
        batchOptions.add(new BatchOption("reboot", mContext.getString(R.string.common_batch_reboot), R.mipmap.ic_batch_reboot));
        batchOptions
            .add(new BatchOption("authorize", mContext.getString(R.string.common_batch_authorize), R.mipmap.ic_batch_authorize));
        batchOptions.add(new BatchOption("category", mContext.getString(R.string.common_batch_group), R.mipmap.ic_batch_group));
        batchOptions
            .add(new BatchOption("transfer", mContext.getString(R.string.common_batch_transfer), R.mipmap.ic_batch_transfer));
        batchOptions
            .add(new BatchOption("restore", mContext.getString(R.string.common_batch_restore), R.mipmap.ic_batch_restore));
        batchOptions
            .add(new BatchOption("modelset", getString(R.string.common_batch_modelset), R.mipmap.ic_batch_modelset));
        batchOptions.add(new BatchOption("extension", getString(R.string.common_extension_feature), R.mipmap.ic_batch_extension));

        // Four columns, so the eight options fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // Auto-measure lets the list take the height of its rows inside the sheet.
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Spacing for a four-span grid, with 17 dp and 26 dp converted to pixels for the screen
        // density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(4, DensityUtils.dp2px(getContext(), 17f), DensityUtils.dp2px(getContext(), 26f)));

        batchOptionViewAdapter = new BatchOptionViewAdapter(getContext(), batchOptions);
        recyclerView.setAdapter(batchOptionViewAdapter);
        batchOptionViewAdapter.setmListener(new BatchOptionViewAdapter.AdapterItemClickListener() {
            @Override
            public void itemOnClick(BatchOption batchOption) {
                // Routes on the option id. Each instance-based action passes that same id to
                // ChooseInstanceActivity as "type", so the chooser can tell which batch action
                // started it.
                switch (batchOption.getId()) {
                    case "authorize": {
                        Intent intent = new Intent(getContext(), ChooseInstanceActivity.class);
                        intent.putExtra("type", "authorize");
                        startActivity(intent);
                        break;
                    }
                    // Grouping opens the group manager directly, with no extra.
                    case "category": {
                        Intent intent = new Intent(getContext(), GroupManagerActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case "upload": {
                        // Built before the asynchronous check so that the callback can start it
                        // later.
                        Intent intent = new Intent(getActivity(), CloudDriveActivity.class);
                        // The result arrives later through a message. When what == 1, a buy prompt
                        // appears instead of the drive screen. The stored context is used because
                        // the sheet may be gone by then.
                        AsyncRequestUtil.checkHasDevice(getActivity(), (message-> {
                            if (message.what == 1) {
                                CommonUtil.showToBuyDialog(mContext, mContext.getString(R.string.common_upload_no_device_tips));
                            } else {
                                mContext.startActivity(intent);
                            }
                            return false;
                        }));
                        break;
                    }
                    case "reboot": {
                        Intent intent = new Intent(getContext(), ChooseInstanceActivity.class);
                        intent.putExtra("type", "reboot");
                        startActivity(intent);
                        break;
                    }
                    case "replace": {
                        Intent intent = new Intent(getContext(), ChooseInstanceActivity.class);
                        intent.putExtra("type", "replace");
                        startActivity(intent);
                        break;
                    }
                    case "transfer": {
                        Intent intent = new Intent(getContext(), ChooseInstanceActivity.class);
                        intent.putExtra("type", "transfer");
                        startActivity(intent);
                        break;
                    }
                    case "restore": {
                        Intent intent = new Intent(getContext(), ChooseInstanceActivity.class);
                        intent.putExtra("type", "restore");
                        startActivity(intent);
                        break;
                    }
                    case "modelset": {
                        Intent intent = new Intent(getContext(), ChooseInstanceActivity.class);
                        intent.putExtra("type", "modelset");
                        startActivity(intent);
                        break;
                    }
                    case "extension": {
                        Intent intent = new Intent(getContext(), ChooseInstanceActivity.class);
                        intent.putExtra("type", "extension");
                        startActivity(intent);
                        break;
                    }
                    default:
                        XToastUtils.toast(mContext.getString(R.string.common_coupon), Toast.LENGTH_SHORT);
                        break;
                }
                // Runs for every tapped option once the switch has finished, including upload,
                // whose device check may still be pending.
                if (mListener != null) {
                    mListener.itemOnClick(BatchOperationFragment.this, batchOption.getId());
                }
            }
        });

        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        llBatchAdd.setOnClickListener(v-> {
            // The sheet is dismissed before either screen opens. A supported pay channel leads to
            // the purchase screen; otherwise the redemption screen opens.
            dismiss();
            if (CommonUtil.isSupportPayChannel(getContext())) {
                startActivity(new Intent(getContext(), BuyActivity.class));
            } else {
                startActivity(new Intent(getContext(), RedemptionAddActivity.class));
            }
        });

        llBatchRenew.setOnClickListener(v-> {
            dismiss();
            // The callback may run after the dismiss, when this fragment is detached, so it uses
            // the stored context rather than getContext().
            AsyncRequestUtil.checkHasDevice(getActivity(), (message-> {
                if (message.what == 1) {
                    CommonUtil.showToBuyDialog(mContext, mContext.getString(R.string.common_renew_no_device_tips));
                } else {
                    // The renew screen gets "renew-buy" or "renew-redeem", decided by the same
                    // pay-channel check as the add row.
                    Intent intent = new Intent(mContext, ChooseRenewInstanceActivity.class);
                    if (CommonUtil.isSupportPayChannel(mContext)) {
                        intent.putExtra("type", "renew-buy");
                    } else {
                        intent.putExtra("type", "renew-redeem");
                    }
                    mContext.startActivity(intent);
                }
                return false;
            }));
        });
    }

    public void show(FragmentManager fragmentManager) {
        // A null manager is ignored, so callers need not check it; otherwise the sheet is added
        // under a fixed tag.
        if (fragmentManager == null) {
            return;
        }
        show(fragmentManager, "BatchOperationFragment");
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Host callback; type is the id of the tapped BatchOption.
     */
    public interface DialogButtonClickListener {
        void itemOnClick(BatchOperationFragment dialog, String type);
    }
}
