/*
 * Lists cloud-drive files, each row showing the icon, file name, package, optional version and
 * size, plus one action button. A bind fills these from the CloudFile at that position. The button
 * text is R.string.common_install for file category 2 and R.string.common_push for any other
 * category. A tap on the button hands the bound file straight to the registered listener, and
 * setItems swaps the backing list and redraws it.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.CloudFileList;
import com.beltetec.cloud.databinding.CloudDdriveItemBinding;
import com.beltetec.cloud.util.FileSizeFormatter;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link CloudFileList.CloudFile}.
 */
public class CloudDriveViewAdapter extends RecyclerView.Adapter<CloudDriveViewAdapter.ViewHolder> {

    private List<CloudFileList.CloudFile> cloudFileList;
    private Context ctx;
    private OnItemClickListener listener;
    boolean isShowOpt = true;
    /**
     * Stores the caller's list reference; it must be non-null because getItemCount calls size on
     * it.
     */
    public CloudDriveViewAdapter(Context ctx, List<CloudFileList.CloudFile> cloudFileList) {
        this.ctx = ctx;
        this.cloudFileList = cloudFileList;
    }

    /**
     * Returns the same list object the adapter renders, not a copy.
     */
    public List<CloudFileList.CloudFile> getCloudFileList(){
        return this.cloudFileList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(CloudDdriveItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The button handler reads holder.mItem when tapped, so it acts on the file this recycled
        // holder shows now.
        holder.mItem = cloudFileList.get(position);

        // Both branches set the image so a reused row never keeps another file's icon. With no
        // icon the launcher image is set directly; otherwise the loader fetches it with the
        // launcher drawable as placeholder.
        if(holder.mItem.getIcon() != null){
            ImageLoader.get().loadImage(holder.ivAppIcon, holder.mItem.getIcon(), ResUtils.getDrawable(ctx, R.mipmap.ic_launcher), DiskCacheStrategyEnum.AUTOMATIC);
        }else{
            holder.ivAppIcon.setImageResource(R.mipmap.ic_launcher);
        }
        holder.tvAppName.setText(holder.mItem.getFileName());
        // Set unconditionally, so whatever getPackageName returns replaces the previous row's
        // text.
        holder.tvAppPackage.setText(holder.mItem.getPackageName());

        // Without a version the version text is cleared and the divider is hidden.
        if(!TextUtils.isEmpty(holder.mItem.getAppVersion())){
            // Prefixes the version with "V", so "2.1" shows as "V2.1". The divider is shown only
            // in this branch, next to a visible version.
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

        // Category 2 gets the install text and every other value gets the push text. Both branches
        // set the text because the button is reused across rows.
        if(holder.mItem.getFileCategory() == 2){
            holder.btnInstall.setText(ctx.getString(R.string.common_install));
        }else{
            holder.btnInstall.setText(ctx.getString(R.string.common_push));
        }

        // The button is the only view wired on bind. It passes the file without changing its
        // select flag and does nothing while no listener is set.
        holder.btnInstall.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder.mItem);
            }
        });
    }

    private void selectItem(CloudFileList.CloudFile inst){
        inst.setSelect(!inst.isSelect());
        //判断是否有选中项
        isShowOpt = true;
        for (CloudFileList.CloudFile ins : this.cloudFileList) {
            if (ins.isSelect()) {
                isShowOpt = false;
                break;
            }
        }
        //回调
        if (listener != null) {
            listener.onItemClick(inst);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and rebinds every row from it.
     */
    public void setItems(List<CloudFileList.CloudFile> cloudFileList){
        this.cloudFileList = cloudFileList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cloudFileList.size();
    }


    /**
     * Holds the row's views from the binding plus the file currently bound, which the button
     * handler reads.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivAppIcon;
        public final TextView tvAppName;
        public final TextView tvAppPackage;
        public final TextView tvAppVersionCode;
        public final TextView tvAppSize;
        public final Button btnInstall;
        public final View vLine;
        public CloudFileList.CloudFile mItem;

        public ViewHolder(CloudDdriveItemBinding binding) {
            super(binding.getRoot());
            ivAppIcon = binding.ivAppIcon;
            tvAppName = binding.tvAppName;
            tvAppPackage = binding.tvAppPackage;
            tvAppVersionCode = binding.tvAppVersionCode;
            tvAppSize = binding.tvAppSize;
            btnInstall = binding.btnInstall;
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
     * Replaces any earlier listener; null simply turns button taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
