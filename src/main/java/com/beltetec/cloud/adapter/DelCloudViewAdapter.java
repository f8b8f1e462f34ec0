/*
 * Lists cloud-drive files with a checkbox on each so the user can mark several, with no cap on how
 * many. A bind fills icon, checkbox, name, package, optional version and size from the CloudFile
 * at that position. Both the whole row and the checkbox are wired to selectItem, which flips the
 * file's own select flag, recomputes isShowOpt, tells the listener and rebinds all rows. Callers
 * read the marked files back from getCloudFileList, which returns the same list.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.CloudFileList;
import com.beltetec.cloud.databinding.CloudDelDriveItemBinding;
import com.beltetec.cloud.util.FileSizeFormatter;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link CloudFileList.CloudFile}.
 */
public class DelCloudViewAdapter extends RecyclerView.Adapter<DelCloudViewAdapter.ViewHolder> {

    private List<CloudFileList.CloudFile> cloudFileList;
    private Context ctx;
    private OnItemClickListener listener;
    /**
     * Recomputed by each toggle: true when no file in the list is selected, false once any is.
     */
    boolean isShowOpt = true;
    /**
     * Keeps the caller's list reference, so toggled flags are seen through it; the list must be
     * non-null for getItemCount.
     */
    public DelCloudViewAdapter(Context ctx, List<CloudFileList.CloudFile> cloudFileList) {
        this.ctx = ctx;
        this.cloudFileList = cloudFileList;
    }

    public List<CloudFileList.CloudFile> getCloudFileList(){
        return this.cloudFileList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(CloudDelDriveItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Handlers read holder.mItem when tapped, so they act on the file bound last to this
        // recycled holder.
        holder.mItem = cloudFileList.get(position);

        // Both branches set the image so a reused row never keeps another file's icon. The loader
        // gets the launcher drawable as placeholder.
        if(holder.mItem.getIcon() != null){
            ImageLoader.get().loadImage(holder.ivAppIcon, holder.mItem.getIcon(), ResUtils.getDrawable(ctx, R.mipmap.ic_launcher), DiskCacheStrategyEnum.AUTOMATIC);
        }else{
            holder.ivAppIcon.setImageResource(R.mipmap.ic_launcher);
        }
        // The box is always set from the model flag, not left as a previous row or tap left it.
        holder.cbChecked.setChecked(holder.mItem.isSelect());
        holder.tvAppName.setText(holder.mItem.getFileName());
        holder.tvAppPackage.setText(holder.mItem.getPackageName());

        // Without a version the version text is cleared and the divider is hidden.
        if(!TextUtils.isEmpty(holder.mItem.getAppVersion())){
            // Prefixes the version with "V", so "3.0" shows as "V3.0". The divider appears only
            // alongside a version.
            holder.tvAppVersionCode.setText("V" + holder.mItem.getAppVersion());
            holder.vLine.setVisibility(View.VISIBLE);
        }else{
            holder.tvAppVersionCode.setText("");
            holder.vLine.setVisibility(View.GONE);
        }

        // A null size clears the size text on this recycled holder.
        if(holder.mItem.getFileSize() != null){
            holder.tvAppSize.setText(FileSizeFormatter.format(holder.mItem.getFileSize()));
        }else{
            holder.tvAppSize.setText("");
        }

        // Row and checkbox taps share one toggle, so tapping either changes the same flag once.
        holder.rlSelectItem.setOnClickListener(view -> selectItem(holder.mItem));
        holder.cbChecked.setOnClickListener(view -> selectItem(holder.mItem));
    }

    /**
     * Toggles first, then scans the whole list, so isShowOpt reflects the state after this tap.
     */
    private void selectItem(CloudFileList.CloudFile inst){
        inst.setSelect(!inst.isSelect());
        //判断是否有选中项
        isShowOpt = true;
        // Breaks at the first selected file; an empty list or nothing selected leaves isShowOpt
        // true.
        for (CloudFileList.CloudFile ins : this.cloudFileList) {
            if (ins.isSelect()) {
                isShowOpt = false;
                break;
            }
        }
        //回调
        if (listener != null) {
            // The listener sees the file after its flag changed, so isSelect tells whether it was
            // just marked or cleared.
            listener.onItemClick(inst);
        }
        // A full rebind also resets a CheckBox that the tap flipped on its own back to the model
        // flag.
        notifyDataSetChanged();
    }

    /**
     * Swaps the reference; the new items' own flags decide which rows show as ticked.
     */
    public void setItems(List<CloudFileList.CloudFile> cloudFileList){
        this.cloudFileList = cloudFileList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cloudFileList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rlSelectItem;
        public final ImageView ivAppIcon;
        public final TextView tvAppName;
        public final TextView tvAppPackage;
        public final TextView tvAppVersionCode;
        public final TextView tvAppSize;
        public final CheckBox cbChecked;
        public final View vLine;
        public CloudFileList.CloudFile mItem;

        public ViewHolder(CloudDelDriveItemBinding binding) {
            super(binding.getRoot());
            rlSelectItem =  binding.rlSelectItem;
            ivAppIcon = binding.ivAppIcon;
            tvAppName = binding.tvAppName;
            tvAppPackage = binding.tvAppPackage;
            tvAppVersionCode = binding.tvAppVersionCode;
            tvAppSize = binding.tvAppSize;
            cbChecked = binding.cbChecked;
            vLine = binding.vLine;
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + tvAppName.getText() + "'";
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CloudFileList.CloudFile item);
    }

    /**
     * Null is allowed because selectItem checks before calling.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
