/*
 * Shows installed apps as a RecyclerView list in which the user ticks up to five. Each bind fills
 * a row from the InstalledApp at that position and wires the row and its checkbox to selectItem.
 * selectItem flips that item's own select flag, enforces the limit, tells the registered listener
 * and rebinds every row. Because the selection lives on the objects in the shared list, callers
 * read it back through getInstalledApps, and setItems swaps in another list.
 */
package com.beltetec.cloud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.InstalledApp;
import com.beltetec.cloud.databinding.ChooseAppItemBinding;
import com.beltetec.cloud.util.FileSizeFormatter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.ArrayList;
import java.util.List;

public class ChooseInstallAppViewAdapter extends RecyclerView.Adapter<ChooseInstallAppViewAdapter.ViewHolder> {

    private List<InstalledApp> installedApps = new ArrayList<>();
    private OnItemClickListener listener;
    private Context mContext;
    /**
     * Recomputed after each accepted toggle: true while no item in the list is selected, false
     * once any is.
     */
    boolean isShowOpt = true;

    /**
     * Keeps the caller's list itself rather than a copy, so select flags changed here show to
     * anyone holding that list. It must be non-null because getItemCount calls size on it.
     */
    public ChooseInstallAppViewAdapter(Context mContext, List<InstalledApp> installedApps) {
        this.mContext = mContext;
        this.installedApps = installedApps;
    }

    public List<InstalledApp> getInstalledApps() {
        return installedApps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ChooseAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The click handlers read holder.mItem when tapped, so they act on whatever item this
        // recycled holder was bound to last.
        holder.mItem = installedApps.get(position);
        holder.tvAppName.setText(holder.mItem.getAppName());
        // A null size clears the size text on this recycled holder.
        if(holder.mItem.getApkSize() != null) {
            holder.tvAppSize.setText(FileSizeFormatter.format(holder.mItem.getApkSize()));
        }else {
            holder.tvAppSize.setText("");
        }
        // Both branches set the image because holders are reused. A missing icon puts the launcher
        // image in directly; otherwise the loader fetches the icon with the launcher drawable as
        // placeholder.
        if(holder.mItem.getIcon() != null){
            ImageLoader.get().loadImage(holder.ivAppIcon, holder.mItem.getIcon(), ResUtils.getDrawable(mContext, R.mipmap.ic_launcher), DiskCacheStrategyEnum.AUTOMATIC);
        }else{
            holder.ivAppIcon.setImageResource(R.mipmap.ic_launcher);
        }
        holder.cbAapCheck.setChecked(holder.mItem.isSelect());
        holder.llGpItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is passed along but selectItem does not use it.
                selectItem(holder.mItem, position);
            }
        });
        // A tap flips the CheckBox's own state before this runs. The rebind at the end of
        // selectItem sets it from the model flag again, which also unticks the box when the limit
        // rejects the tap.
        holder.cbAapCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(holder.mItem, position);
            }
        });
    }

    /**
     * Toggles first and counts afterwards over the whole list. With five apps ticked, tapping a
     * sixth gives a count of six, which is above five, so the toast shows and neither the listener
     * nor isShowOpt is touched.
     */
    private void selectItem(InstalledApp app, Integer position){
        app.setSelect(!app.isSelect());
        if(getInstalledApps().stream().filter(InstalledApp::isSelect).count() > 5){
            XToastUtils.toast(mContext.getString(R.string.app_cloud_max_app_num), Toast.LENGTH_SHORT);
            // Only a fresh selection can push the count over five, so forcing false undoes exactly
            // that toggle; the rows are refreshed and the listener is skipped.
            app.setSelect(false);
            notifyDataSetChanged();
            return;
        }
        //判断是否有选中项
        isShowOpt = true;
        for (InstalledApp apps : installedApps) {
            if (apps.isSelect()) {
                isShowOpt = false;
                break;
            }
        }
        //回调
        if (listener != null) {
            // The listener gets the item after its flag changed, so isSelect on it tells whether
            // this tap selected or cleared it.
            listener.onItemClick(app);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<InstalledApp> installedApps) {
        this.installedApps = installedApps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return installedApps.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout llGpItem;
        public final RadiusImageView ivAppIcon;
        public final TextView tvAppName;
        public final TextView tvAppSize;
        public final CheckBox cbAapCheck;
        public InstalledApp mItem;

        public ViewHolder(ChooseAppItemBinding binding) {
            super(binding.getRoot());
            llGpItem = binding.llGpItem;
            ivAppIcon = binding.ivAppIcon;
            tvAppName = binding.tvAppName;
            tvAppSize = binding.tvAppSize;
            cbAapCheck = binding.cbAapCheck;
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + tvAppName.getText() + "'";
        }
    }

    /**
     * Called only for toggles that stay within the five-app limit.
     */
    public interface OnItemClickListener {
        void onItemClick(InstalledApp item);
    }

    /**
     * Replaces any earlier listener. Null is accepted and just silences callbacks, since
     * selectItem checks for it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
