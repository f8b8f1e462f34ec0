/*
 * Gives typed access to the child views of the fragment_home layout so callers can use them
 * without their own id lookups. Both inflate overloads build the tree from R.layout.fragment_home
 * and pass its root to bind. bind looks up each of the 25 required child ids under that root and
 * only then calls the private constructor, so an instance exists only when every child was found.
 * An instance holds nothing but these final references, and getRoot hands back the root view. If
 * an id is absent, binding stops with a NullPointerException that names the id.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.beltetec.cloud.component.GalleryRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view that bind received, narrowed to ConstraintLayout. It stays private and is reached
   * through getRoot, while the child views below are public fields that callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView btnAdd;

  @NonNull
  public final ButtonView bvGridType;

  @NonNull
  public final ButtonView bvOrderBy;

  @NonNull
  public final ButtonView bvRefresh;

  /**
   * Typed as ButtonView despite its iv prefix. The view with the iv_batch id must therefore be a
   * ButtonView, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ButtonView ivBatch;

  @NonNull
  public final ImageView ivExperience;

  @NonNull
  public final AppCompatImageView ivGroupManager;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSearchBack;

  @NonNull
  public final AppCompatImageView ivSearchDel;

  @NonNull
  public final AppCompatImageView ivSearchG;

  /**
   * Held as the project's GalleryRecyclerView rather than a plain RecyclerView, so callers can use
   * that subclass's members without casting.
   */
  @NonNull
  public final GalleryRecyclerView list;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llRecycler;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBatch;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final EditText searchValue;

  @NonNull
  public final TabLayout tabGroup;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores the references and does no checks of its own.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView btnAdd,
      @NonNull ButtonView bvGridType, @NonNull ButtonView bvOrderBy, @NonNull ButtonView bvRefresh,
      @NonNull ButtonView ivBatch, @NonNull ImageView ivExperience,
      @NonNull AppCompatImageView ivGroupManager, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivSearchBack, @NonNull AppCompatImageView ivSearchDel,
      @NonNull AppCompatImageView ivSearchG, @NonNull GalleryRecyclerView list,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llItem, @NonNull LinearLayout llRecycler,
      @NonNull LinearLayout llSearch, @NonNull StatefulLayout llStateful,
      @NonNull RecyclerView recyclerSearch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBatch, @NonNull RelativeLayout rlGroup,
      @NonNull RelativeLayout rlMenu, @NonNull Button searchBtn, @NonNull EditText searchValue,
      @NonNull TabLayout tabGroup) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.bvGridType = bvGridType;
    this.bvOrderBy = bvOrderBy;
    this.bvRefresh = bvRefresh;
    this.ivBatch = ivBatch;
    this.ivExperience = ivExperience;
    this.ivGroupManager = ivGroupManager;
    this.ivSearch = ivSearch;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchDel = ivSearchDel;
    this.ivSearchG = ivSearchG;
    this.list = list;
    this.llContent = llContent;
    this.llItem = llItem;
    this.llRecycler = llRecycler;
    this.llSearch = llSearch;
    this.llStateful = llStateful;
    this.recyclerSearch = recyclerSearch;
    this.refreshLayout = refreshLayout;
    this.rlBatch = rlBatch;
    this.rlGroup = rlGroup;
    this.rlMenu = rlMenu;
    this.searchBtn = searchBtn;
    this.searchValue = searchValue;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind was given. The return type narrows ViewBinding's View to
    // ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater creates no parent-derived layout parameters for the
    // root and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater uses parent only to build layout parameters for
    // the root. Attaching happens separately just below, under the caller's flag.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. If attachToParent is true and parent is null,
      // this call throws a NullPointerException before any binding runs.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id can throw while the root is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each check stores its id in id before searching, so after a break, id still holds the id
    // that failed. Example: if btn_add and bv_grid_type are found but bv_order_by is not, the
    // break leaves id equal to R.id.bv_order_by and the message names it. Checks run in the order
    // written, so only the first absent view is reported even when several are missing.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the views below the root, not the root itself. Its generic
      // result is cast to the declared type at this assignment, so a view with this id but a
      // different class throws a ClassCastException instead of breaking out of the block.
      ButtonView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.bv_grid_type;
      ButtonView bvGridType = ViewBindings.findChildViewById(rootView, id);
      if (bvGridType == null) {
        break missingId;
      }

      id = R.id.bv_order_by;
      ButtonView bvOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (bvOrderBy == null) {
        break missingId;
      }

      id = R.id.bv_refresh;
      ButtonView bvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bvRefresh == null) {
        break missingId;
      }

      id = R.id.iv_batch;
      ButtonView ivBatch = ViewBindings.findChildViewById(rootView, id);
      if (ivBatch == null) {
        break missingId;
      }

      id = R.id.iv_experience;
      ImageView ivExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivExperience == null) {
        break missingId;
      }

      id = R.id.iv_group_manager;
      AppCompatImageView ivGroupManager = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupManager == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      AppCompatImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_search_del;
      AppCompatImageView ivSearchDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDel == null) {
        break missingId;
      }

      id = R.id.iv_search_g;
      AppCompatImageView ivSearchG = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchG == null) {
        break missingId;
      }

      id = R.id.list;
      GalleryRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_recycler;
      LinearLayout llRecycler = ViewBindings.findChildViewById(rootView, id);
      if (llRecycler == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_stateful;
      StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      id = R.id.recycler_search;
      RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_batch;
      RelativeLayout rlBatch = ViewBindings.findChildViewById(rootView, id);
      if (rlBatch == null) {
        break missingId;
      }

      id = R.id.rl_group;
      RelativeLayout rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_value;
      EditText searchValue = ViewBindings.findChildViewById(rootView, id);
      if (searchValue == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view. The cast of rootView to ConstraintLayout
      // happens here, after the lookups, so a root of another type fails with a ClassCastException
      // only once every child has been found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnAdd, bvGridType, bvOrderBy,
          bvRefresh, ivBatch, ivExperience, ivGroupManager, ivSearch, ivSearchBack, ivSearchDel,
          ivSearchG, list, llContent, llItem, llRecycler, llSearch, llStateful, recyclerSearch,
          refreshLayout, rlBatch, rlGroup, rlMenu, searchBtn, searchValue, tabGroup);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // which makes the message readable. This local String can share the label's name because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
