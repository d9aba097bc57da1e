/*
 * Binds the views of the fragment_mine layout into one object of typed, final references, so
 * callers reach each child without doing their own id lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind resolves the ids in a fixed order, stops at the first one that is
 * absent and throws. A binding that is returned therefore has every field set. The root must be a
 * NestedScrollView, because bind casts it to that type.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.MineItemView;

/**
 * Instances are made only by bind, through the private constructor. Each one therefore matches a
 * single inflated hierarchy, and its fields never change afterwards.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * The root of the inflated layout. It stays private and is exposed through getRoot, which
     * narrows the ViewBinding return type to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout csHistory;

    @NonNull
    public final FrameLayout csItem;

    @NonNull
    public final ConstraintLayout csRegister;

    @NonNull
    public final ConstraintLayout csTeenagerItem;

    /**
     * A ConstraintLayout Group draws nothing of its own. Visibility set on it carries over to
     * every view it references, so those views can be shown or hidden together.
     */
    @NonNull
    public final Group groupLogin;

    /**
     * Like groupLogin, this is a Group. Changing its visibility changes the views it references in
     * the layout.
     */
    @NonNull
    public final Group groupUser;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final LinearLayout llAttention;

    @NonNull
    public final LinearLayout llFens;

    @NonNull
    public final LinearLayout llUserAttention;

    @NonNull
    public final MineItemView mivTeenagerItemMessage;

    @NonNull
    public final MineItemView mivTeenagerItemQuestion;

    @NonNull
    public final MineItemView mivTeenagerItemSet;

    @NonNull
    public final MineItemView mivTeenagerItemShare;

    @NonNull
    public final RecyclerView rlvHistory;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvAttentionNum;

    @NonNull
    public final TextView tvFensNum;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvLoginRegister;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvRegisterTip;

    @NonNull
    public final TextView tvRegisterTip1;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final View viewLogin;

    @NonNull
    public final View viewLogout;

    /**
     * Private, so bind is the only way to build an instance. It stores views that bind has already
     * checked to be non-null, taking the arguments in the same order bind resolves them.
     */
    private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout csHistory,
            @NonNull FrameLayout csItem, @NonNull ConstraintLayout csRegister,
            @NonNull ConstraintLayout csTeenagerItem, @NonNull Group groupLogin, @NonNull Group groupUser,
            @NonNull ImageView imgArrow, @NonNull ImageView imgHead, @NonNull LinearLayout llAttention,
            @NonNull LinearLayout llFens, @NonNull LinearLayout llUserAttention,
            @NonNull MineItemView mivTeenagerItemMessage, @NonNull MineItemView mivTeenagerItemQuestion,
            @NonNull MineItemView mivTeenagerItemSet, @NonNull MineItemView mivTeenagerItemShare,
            @NonNull RecyclerView rlvHistory, @NonNull RecyclerView rvItems, @NonNull TextView tvAttentionNum,
            @NonNull TextView tvFensNum, @NonNull TextView tvHistory, @NonNull TextView tvLoginRegister,
            @NonNull TextView tvPhoneNumber, @NonNull TextView tvRegister, @NonNull TextView tvRegisterTip,
            @NonNull TextView tvRegisterTip1, @NonNull TextView tvTip, @NonNull TextView tvUserName,
            @NonNull View viewLogin, @NonNull View viewLogout) {
        this.rootView = rootView;
        this.csHistory = csHistory;
        this.csItem = csItem;
        this.csRegister = csRegister;
        this.csTeenagerItem = csTeenagerItem;
        this.groupLogin = groupLogin;
        this.groupUser = groupUser;
        this.imgArrow = imgArrow;
        this.imgHead = imgHead;
        this.llAttention = llAttention;
        this.llFens = llFens;
        this.llUserAttention = llUserAttention;
        this.mivTeenagerItemMessage = mivTeenagerItemMessage;
        this.mivTeenagerItemQuestion = mivTeenagerItemQuestion;
        this.mivTeenagerItemSet = mivTeenagerItemSet;
        this.mivTeenagerItemShare = mivTeenagerItemShare;
        this.rlvHistory = rlvHistory;
        this.rvItems = rvItems;
        this.tvAttentionNum = tvAttentionNum;
        this.tvFensNum = tvFensNum;
        this.tvHistory = tvHistory;
        this.tvLoginRegister = tvLoginRegister;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvRegister = tvRegister;
        this.tvRegisterTip = tvRegisterTip;
        this.tvRegisterTip1 = tvRegisterTip1;
        this.tvTip = tvTip;
        this.tvUserName = tvUserName;
        this.viewLogin = viewLogin;
        this.viewLogout = viewLogout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // Attaching is done here rather than by the inflater, so the root is already in parent
        // before bind runs. Passing attachToParent as true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id to report it.
        int id;
        missingId: {
            // Each step assigns id before the lookup. If the view is absent, id still holds that
            // view's id after the break, and the code after the block uses it to name the view.
            id = R.id.cs_history;
            // findChildViewById returns null when no view below rootView has the id. Its result is
            // typed by the variable it is assigned to, so a view of another class under this id
            // fails with ClassCastException rather than null.
            ConstraintLayout csHistory = ViewBindings.findChildViewById(rootView, id);
            if (csHistory == null) {
                break missingId;
            }

            id = R.id.cs_item;
            FrameLayout csItem = ViewBindings.findChildViewById(rootView, id);
            if (csItem == null) {
                break missingId;
            }

            id = R.id.cs_register;
            ConstraintLayout csRegister = ViewBindings.findChildViewById(rootView, id);
            if (csRegister == null) {
                break missingId;
            }

            id = R.id.cs_teenager_item;
            ConstraintLayout csTeenagerItem = ViewBindings.findChildViewById(rootView, id);
            if (csTeenagerItem == null) {
                break missingId;
            }

            // Group views take part in the lookup like any other child. A layout without this
            // Group fails here even if the views it would reference are present.
            id = R.id.group_login;
            Group groupLogin = ViewBindings.findChildViewById(rootView, id);
            if (groupLogin == null) {
                break missingId;
            }

            id = R.id.group_user;
            Group groupUser = ViewBindings.findChildViewById(rootView, id);
            if (groupUser == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ll_attention;
            LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
            if (llAttention == null) {
                break missingId;
            }

            id = R.id.ll_fens;
            LinearLayout llFens = ViewBindings.findChildViewById(rootView, id);
            if (llFens == null) {
                break missingId;
            }

            id = R.id.ll_user_attention;
            LinearLayout llUserAttention = ViewBindings.findChildViewById(rootView, id);
            if (llUserAttention == null) {
                break missingId;
            }

            id = R.id.miv_teenager_item_message;
            MineItemView mivTeenagerItemMessage = ViewBindings.findChildViewById(rootView, id);
            if (mivTeenagerItemMessage == null) {
                break missingId;
            }

            id = R.id.miv_teenager_item_question;
            MineItemView mivTeenagerItemQuestion = ViewBindings.findChildViewById(rootView, id);
            if (mivTeenagerItemQuestion == null) {
                break missingId;
            }

            id = R.id.miv_teenager_item_set;
            MineItemView mivTeenagerItemSet = ViewBindings.findChildViewById(rootView, id);
            if (mivTeenagerItemSet == null) {
                break missingId;
            }

            id = R.id.miv_teenager_item_share;
            MineItemView mivTeenagerItemShare = ViewBindings.findChildViewById(rootView, id);
            if (mivTeenagerItemShare == null) {
                break missingId;
            }

            id = R.id.rlv_history;
            RecyclerView rlvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rlvHistory == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tv_attention_num;
            TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAttentionNum == null) {
                break missingId;
            }

            id = R.id.tv_fens_num;
            TextView tvFensNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFensNum == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tv_login_register;
            TextView tvLoginRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginRegister == null) {
                break missingId;
            }

            // The id is spelled with a capital N, unlike the field name. The layout must declare
            // exactly tv_phone_Number for this lookup to succeed.
            id = R.id.tv_phone_Number;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_register_tip;
            TextView tvRegisterTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterTip == null) {
                break missingId;
            }

            id = R.id.tv_register_tip1;
            TextView tvRegisterTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // viewLogin and viewLogout are taken as plain View, so any view class under these two
            // ids is accepted.
            id = R.id.view_login;
            View viewLogin = ViewBindings.findChildViewById(rootView, id);
            if (viewLogin == null) {
                break missingId;
            }

            id = R.id.view_logout;
            View viewLogout = ViewBindings.findChildViewById(rootView, id);
            if (viewLogout == null) {
                break missingId;
            }

            // Reached only when all 29 lookups succeeded. The cast throws ClassCastException if
            // the root passed to bind is not a NestedScrollView.
            return new FragmentMineBinding((NestedScrollView) rootView, csHistory, csItem,
                    csRegister, csTeenagerItem, groupLogin, groupUser, imgArrow, imgHead,
                    llAttention, llFens, llUserAttention, mivTeenagerItemMessage,
                    mivTeenagerItemQuestion, mivTeenagerItemSet, mivTeenagerItemShare, rlvHistory,
                    rvItems, tvAttentionNum, tvFensNum, tvHistory, tvLoginRegister, tvPhoneNumber,
                    tvRegister, tvRegisterTip, tvRegisterTip1, tvTip, tvUserName, viewLogin,
                    viewLogout);
        }
        // Reached only through a break. id names the first absent view in lookup order, so a
        // layout lacking both cs_item and img_head reports only cs_item. getResourceName turns the
        // id into a name of the form package:id/cs_item.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means a caller never receives a partly filled binding. getResourceName itself
        // throws Resources.NotFoundException if the id has no name in the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
