/*
 * Holds typed references for the record_dialog_member_serv layout: a JBUIRoundLinearLayout root
 * and six children, among them a TabLayout and a ViewPager2. The inflate overloads build the tree
 * and pass its root to bind. bind resolves the six children by ID in a fixed order and builds the
 * binding when all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemberServDialogBinding implements ViewBinding {

  /**
   * bind casts the view it receives to this type, so a root of another class throws
   * ClassCastException.
   */
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView memberServButtonView;

  @NonNull
  public final ImageView memberServCloseView;

  /**
   * Declared as plain View, so bind accepts any view class under this ID without a cast.
   */
  @NonNull
  public final View memberServDividerView;

  @NonNull
  public final TabLayout memberServTabView;

  @NonNull
  public final TextView memberServTitleView;

  @NonNull
  public final ViewPager2 memberServViewPager;

  /**
   * Keeps the references as passed; nothing here checks them, so direct callers must supply
   * non-null views.
   */
  public MemberServDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView memberServButtonView, @NonNull ImageView memberServCloseView,
      @NonNull View memberServDividerView, @NonNull TabLayout memberServTabView,
      @NonNull TextView memberServTitleView, @NonNull ViewPager2 memberServViewPager) {
    this.rootView = rootView;
    this.memberServButtonView = memberServButtonView;
    this.memberServCloseView = memberServCloseView;
    this.memberServDividerView = memberServDividerView;
    this.memberServTabView = memberServTabView;
    this.memberServTitleView = memberServTitleView;
    this.memberServViewPager = memberServViewPager;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberServDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberServDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always sees the inflated root. A true attachToParent
    // requires a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.record_dialog_member_serv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberServDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.member_serv_button_view;
      JBUIRoundTextView memberServButtonView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (memberServButtonView == null) {
        break missingId;
      }

      id = R.id.member_serv_close_view;
      ImageView memberServCloseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (memberServCloseView == null) {
        break missingId;
      }

      id = R.id.member_serv_divider_view;
      View memberServDividerView = ViewBindings.findChildViewById(rootView, id);
      if (memberServDividerView == null) {
        break missingId;
      }

      id = R.id.member_serv_tab_view;
      // A view with this ID but another class makes the cast throw ClassCastException instead of
      // the missing-view error.
      TabLayout memberServTabView = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (memberServTabView == null) {
        break missingId;
      }

      id = R.id.member_serv_title_view;
      TextView memberServTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memberServTitleView == null) {
        break missingId;
      }

      id = R.id.member_serv_view_pager;
      ViewPager2 memberServViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (memberServViewPager == null) {
        break missingId;
      }

      // Only reached once all six lookups have returned non-null views.
      return new MemberServDialogBinding((JBUIRoundLinearLayout) rootView, memberServButtonView,
          memberServCloseView, memberServDividerView, memberServTabView, memberServTitleView,
          memberServViewPager);
    }
    // Example: if the close view is absent, the button lookup succeeds and the second lookup
    // breaks out. The message then names member_serv_close_view, and none of the later four
    // lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
