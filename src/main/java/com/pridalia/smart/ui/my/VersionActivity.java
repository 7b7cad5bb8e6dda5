/*
 * Reads the installed version name in initView, then in initData asks the server for the latest
 * release and compares the two with SystemUtils.compareVersions. Only a strictly newer server
 * version opens the update dialog. Confirming the dialog hands the release to download, which
 * saves the package file and reports the outcome by toast. The versionName field carries the
 * installed version from initView to that comparison, so the comparison relies on initView having
 * filled it first.
 */
package com.pridalia.smart.ui.my;

import android.content.pm.PackageManager;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityVersionBinding;
import com.pridalia.smart.net.bean.account.AppVersionResponse;
import com.pridalia.smart.ui.view.pop.VersionUpdateDialog;
import com.pridalia.smart.utils.DownLoadUtils;
import com.pridalia.smart.utils.RetrofitUtil;
import com.pridalia.smart.utils.SdCardUtil;
import com.pridalia.smart.utils.SystemUtils;

/**
 * Shows the app version and checks getLastVersion: a newer release is offered through
 * VersionUpdateDialog and downloaded on confirm, else the app is said to be up to date.
 */
public class VersionActivity extends BaseActivity<ActivityVersionBinding> {

    /**
     * Filled by initView; it keeps its empty default if the package info lookup throws.
     */
    private String versionName = "";

    @Override
    protected ActivityVersionBinding getBinding() {
        return ActivityVersionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.tvTitle.setText(R.string.title_version);
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.tvVersion.setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        ServerCall.run(this, RetrofitUtil.getApiService().getLastVersion(), response -> {
            AppVersionResponse.AppVersion last = response.getData();
            // A positive result means the server release is newer; an equal or older one falls
            // through to the up-to-date toast.
            if (SystemUtils.compareVersions(last.getVersion(), versionName) > 0) {
                // The dialog text puts the V-prefixed version on the first line and the release
                // notes below it.
                VersionUpdateDialog dialog = new VersionUpdateDialog(this, "V" + last.getVersion() + "\n" + last.getContent());
                dialog.setOnSelectListener(new VersionUpdateDialog.OnAppVersionListener() {
                    @Override
                    public void onConfirm() {
                        download(last);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.showStart();
            } else {
                showToast(getString(R.string.version_latest));
            }
        });
    }

    private void download(AppVersionResponse.AppVersion last) {
        // The file name joins the package name and the release version, so a release 1.2.0 gives a
        // name ending in -1.2.0.apk, appended to the SD card path for index 2.
        String path = SdCardUtil.getSdCardPath(2) + getPackageName() + "-" + last.getVersion() + ".apk";
        DownLoadUtils.downloadFile(last.getUrl(), path, new DownLoadUtils.DownloadCallback() {
            @Override
            public void onSuccess() {
                // The toast is posted with runOnUiThread so that it shows on the main thread,
                // whichever thread DownLoadUtils calls back on.
                runOnUiThread(() -> showToast(getString(R.string.download_success)));
            }

            @Override
            public void onFailed() {
                runOnUiThread(() -> showToast(getString(R.string.download_failed)));
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
