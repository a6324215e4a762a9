/*
 * Wraps the inflated record_activity_backdoor_view layout so callers reach its eighteen child
 * views as typed final fields instead of calling findViewById themselves. Either inflate overload
 * inflates the layout and passes the root to bind, and bind can also be used on a view inflated
 * elsewhere. bind looks up each child by resource ID, then passes all of them and the root, cast
 * to LinearLayout, to the constructor. A missing child ends bind with an exception naming its
 * resource, so a binding returned by bind has every field set.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class RecordActivityBackdoorViewBinding implements ViewBinding {
  /**
   * Root of the layout, the same view that was handed to bind, kept so getRoot can return it typed
   * as LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 设备ID
   */
  @NonNull
  public final TextView backdoorAndroidId;

  /**
   * 设备ID-容器
   */
  @NonNull
  public final LinearLayout backdoorAndroidIdContainer;

  /**
   * 渠道值
   */
  @NonNull
  public final TextView backdoorChannelValue;

  /**
   * Debug模式开关
   */
  @NonNull
  public final JBUIRoundLinearLayout backdoorDebugSwitch;

  /**
   * 日志Toast开关
   */
  @NonNull
  public final JBUIRoundLinearLayout backdoorDebugToastSwitch;

  /**
   * 日志文本导出
   */
  @NonNull
  public final JBUIRoundLinearLayout backdoorExportLogger;

  /**
   * 文件浏览器
   */
  @NonNull
  public final JBUIRoundLinearLayout backdoorFileExplore;

  /**
   * 日志详情
   */
  @NonNull
  public final TextView backdoorLoggerDetail;

  /**
   * OAID代码
   */
  @NonNull
  public final TextView backdoorOaidCode;

  /**
   * OAID代码-容器
   */
  @NonNull
  public final LinearLayout backdoorOaidCodeContainer;

  /**
   * 重置足迹
   */
  @NonNull
  public final JBUIRoundLinearLayout backdoorResetTrail;

  /**
   * 签名容器
   */
  @NonNull
  public final JBUIRoundLinearLayout backdoorSignatureContainer;

  /**
   * 签名文本
   */
  @NonNull
  public final TextView backdoorSignatureView;

  /**
   * Declared as plain View, so bind accepts a view of any class under backdoor_status_bar, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View backdoorStatusBar;

  @NonNull
  public final JBUIAlphaImageView backdoorTitleBack;

  @NonNull
  public final TextView backdoorTitleView;

  /**
   * 版本号
   */
  @NonNull
  public final TextView backdoorVersionCode;

  /**
   * 版本名称
   */
  @NonNull
  public final TextView backdoorVersionName;

  public RecordActivityBackdoorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backdoorAndroidId,
      @NonNull LinearLayout backdoorAndroidIdContainer, @NonNull TextView backdoorChannelValue,
      @NonNull JBUIRoundLinearLayout backdoorDebugSwitch,
      @NonNull JBUIRoundLinearLayout backdoorDebugToastSwitch,
      @NonNull JBUIRoundLinearLayout backdoorExportLogger,
      @NonNull JBUIRoundLinearLayout backdoorFileExplore, @NonNull TextView backdoorLoggerDetail,
      @NonNull TextView backdoorOaidCode, @NonNull LinearLayout backdoorOaidCodeContainer,
      @NonNull JBUIRoundLinearLayout backdoorResetTrail,
      @NonNull JBUIRoundLinearLayout backdoorSignatureContainer,
      @NonNull TextView backdoorSignatureView, @NonNull View backdoorStatusBar,
      @NonNull JBUIAlphaImageView backdoorTitleBack, @NonNull TextView backdoorTitleView,
      @NonNull TextView backdoorVersionCode, @NonNull TextView backdoorVersionName) {
    this.rootView = rootView;
    this.backdoorAndroidId = backdoorAndroidId;
    this.backdoorAndroidIdContainer = backdoorAndroidIdContainer;
    this.backdoorChannelValue = backdoorChannelValue;
    this.backdoorDebugSwitch = backdoorDebugSwitch;
    this.backdoorDebugToastSwitch = backdoorDebugToastSwitch;
    this.backdoorExportLogger = backdoorExportLogger;
    this.backdoorFileExplore = backdoorFileExplore;
    this.backdoorLoggerDetail = backdoorLoggerDetail;
    this.backdoorOaidCode = backdoorOaidCode;
    this.backdoorOaidCodeContainer = backdoorOaidCodeContainer;
    this.backdoorResetTrail = backdoorResetTrail;
    this.backdoorSignatureContainer = backdoorSignatureContainer;
    this.backdoorSignatureView = backdoorSignatureView;
    this.backdoorStatusBar = backdoorStatusBar;
    this.backdoorTitleBack = backdoorTitleBack;
    this.backdoorTitleView = backdoorTitleView;
    this.backdoorVersionCode = backdoorVersionCode;
    this.backdoorVersionName = backdoorVersionName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which holds because bind casts the root
   * to LinearLayout before constructing the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's XML layout params are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static RecordActivityBackdoorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityBackdoorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout params, while attachToRoot stays false so
    // inflate returns the layout root itself rather than the parent; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.record_activity_backdoor_view, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static RecordActivityBackdoorViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below it. Each id
    // is assigned before its lookup, so after a break id holds the resource that was not found.
    // Example: if backdoor_android_id and backdoor_android_id_container exist but
    // backdoor_channel_value does not, the block exits with id equal to
    // R.id.backdoor_channel_value.
    missingId: {
      id = R.id.backdoor_android_id;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID. The generic result is cast to the declared type, so a view of
      // another class under this ID throws ClassCastException instead of the missing-ID message.
      TextView backdoorAndroidId = ViewBindings.findChildViewById(rootView, id);
      if (backdoorAndroidId == null) {
        break missingId;
      }

      id = R.id.backdoor_android_id_container;
      LinearLayout backdoorAndroidIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (backdoorAndroidIdContainer == null) {
        break missingId;
      }

      id = R.id.backdoor_channel_value;
      TextView backdoorChannelValue = ViewBindings.findChildViewById(rootView, id);
      if (backdoorChannelValue == null) {
        break missingId;
      }

      id = R.id.backdoor_debug_switch;
      JBUIRoundLinearLayout backdoorDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backdoorDebugSwitch == null) {
        break missingId;
      }

      id = R.id.backdoor_debug_toast_switch;
      JBUIRoundLinearLayout backdoorDebugToastSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backdoorDebugToastSwitch == null) {
        break missingId;
      }

      id = R.id.backdoor_export_logger;
      JBUIRoundLinearLayout backdoorExportLogger = ViewBindings.findChildViewById(rootView, id);
      if (backdoorExportLogger == null) {
        break missingId;
      }

      id = R.id.backdoor_file_explore;
      JBUIRoundLinearLayout backdoorFileExplore = ViewBindings.findChildViewById(rootView, id);
      if (backdoorFileExplore == null) {
        break missingId;
      }

      id = R.id.backdoor_logger_detail;
      TextView backdoorLoggerDetail = ViewBindings.findChildViewById(rootView, id);
      if (backdoorLoggerDetail == null) {
        break missingId;
      }

      id = R.id.backdoor_oaid_code;
      TextView backdoorOaidCode = ViewBindings.findChildViewById(rootView, id);
      if (backdoorOaidCode == null) {
        break missingId;
      }

      id = R.id.backdoor_oaid_code_container;
      LinearLayout backdoorOaidCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (backdoorOaidCodeContainer == null) {
        break missingId;
      }

      id = R.id.backdoor_reset_trail;
      JBUIRoundLinearLayout backdoorResetTrail = ViewBindings.findChildViewById(rootView, id);
      if (backdoorResetTrail == null) {
        break missingId;
      }

      id = R.id.backdoor_signature_container;
      JBUIRoundLinearLayout backdoorSignatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (backdoorSignatureContainer == null) {
        break missingId;
      }

      id = R.id.backdoor_signature_view;
      TextView backdoorSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (backdoorSignatureView == null) {
        break missingId;
      }

      id = R.id.backdoor_status_bar;
      View backdoorStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (backdoorStatusBar == null) {
        break missingId;
      }

      id = R.id.backdoor_title_back;
      JBUIAlphaImageView backdoorTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (backdoorTitleBack == null) {
        break missingId;
      }

      id = R.id.backdoor_title_view;
      TextView backdoorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (backdoorTitleView == null) {
        break missingId;
      }

      id = R.id.backdoor_version_code;
      TextView backdoorVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (backdoorVersionCode == null) {
        break missingId;
      }

      id = R.id.backdoor_version_name;
      TextView backdoorVersionName = ViewBindings.findChildViewById(rootView, id);
      if (backdoorVersionName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast needs the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new RecordActivityBackdoorViewBinding((LinearLayout) rootView, backdoorAndroidId,
          backdoorAndroidIdContainer, backdoorChannelValue, backdoorDebugSwitch,
          backdoorDebugToastSwitch, backdoorExportLogger, backdoorFileExplore,
          backdoorLoggerDetail, backdoorOaidCode, backdoorOaidCodeContainer, backdoorResetTrail,
          backdoorSignatureContainer, backdoorSignatureView, backdoorStatusBar, backdoorTitleBack,
          backdoorTitleView, backdoorVersionCode, backdoorVersionName);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so
    // in the example above the message ends in id/backdoor_channel_value.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; callers that want to handle a lookup failure must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
