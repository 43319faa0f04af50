/*
 * A base dialog that can inflate a layout, marks itself destroyed between onStop and the next
 * onStart, and logs exceptions thrown by show or dismiss instead of passing them on. It creates a
 * loading dialog lazily through the overridable createDialog and reuses it for every later show
 * and hide.
 */
package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.common.DialogUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class CustomDialog extends Dialog {

    /**
     * 页面是否销毁,显示loadingDialog使用
     */
    private boolean destroyed;

    protected Activity activity;

    protected View mView;

    private int layoutResId;

    public CustomDialog(Context context) {
        this(context, R.style.SceneSdkCustomDialog, 0);
    }

    public CustomDialog(Context context, int layoutResId) {
        this(context, R.style.SceneSdkCustomDialog, layoutResId);
    }

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layoutResId of 0, as the one-argument constructor passes, skips inflation; a subclass
        // can then call setContentView itself, and the override still records the view in mView.
        if (layoutResId > 0) {
            mView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            setContentView(mView);
        }
    }

    @Override
    protected void onStart() {
        // The flag starts false, so it is true only after onStop has run and before the next
        // onStart.
        destroyed = false;
        super.onStart();
    }

    @Override
    protected void onStop() {
        destroyed = true;
        super.onStop();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);

        mView = view;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            LogUtils.logd("CustomDialog", e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils.loge("CustomDialog", e);
        }
    }

    public View getContentView() {
        return mView;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    /**
     * 正在加载中弹窗
     */
    protected Dialog loadingDialog;

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(activity);
    }

    /**
     * 显示正在加载中弹窗
     */
    public void showLoadingDialog() {
        // After onStop this returns without creating or showing anything.
        if (isDestroy()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        // This check stops the loading dialog from being shown a second time while it is already
        // visible.
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏正在加载中弹窗
     */
    public void hideLoadingDialog() {
        // The loading dialog is dismissed but kept, so the next showLoadingDialog reuses it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }
}
