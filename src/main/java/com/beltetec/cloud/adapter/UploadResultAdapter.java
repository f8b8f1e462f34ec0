/*
 * Shows a numbered list of upload result strings, one row per string, using the platform's
 * single-line list item layout.
 */
package com.beltetec.cloud.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class UploadResultAdapter extends RecyclerView.Adapter<UploadResultAdapter.UploadResultViewHolder> {

    private List<String> uploadResults;

  public UploadResultAdapter(List<String> uploadResults) {
    this.uploadResults = uploadResults;
  }

  @NonNull
  @Override
  public UploadResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
              .inflate(android.R.layout.simple_list_item_1, parent, false);
      return new UploadResultViewHolder(view);
  }

  @Override
  public void onBindViewHolder(UploadResultViewHolder holder, int position) {
      String fileSummary = uploadResults.get(position);
      // Keeps the text from the last slash onward, slash included, so "dir/app.apk" becomes
      // "/app.apk".
      fileSummary = fileSummary.substring(fileSummary.lastIndexOf("/"));
      // The int sum is evaluated before the string concatenation, so position 0 is shown as "1:
      // /app.apk".
      holder.textView.setText(position + 1 + ": " + fileSummary);
  }

  @Override
  public int getItemCount() {
    return uploadResults.size();
  }

  static class UploadResultViewHolder extends RecyclerView.ViewHolder {
      TextView textView;

      public UploadResultViewHolder(View itemView) {
          super(itemView);
          // text1 is the id of the TextView inside android.R.layout.simple_list_item_1.
          textView = itemView.findViewById(android.R.id.text1);
      }
  }
}
