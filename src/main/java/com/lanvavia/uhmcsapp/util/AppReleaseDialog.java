/*
 * Shows a dialog listing app releases fetched from the server. Once the user picks a release and
 * confirms, its download URL goes to UpdateAppUtils for download and install. show displays the
 * dialog with a loading indicator at once and starts an asynchronous request. bindReleases then
 * fills the list from the parsed response or shows the empty text. Tapping a row opens a
 * confirmation, and confirming dismisses the list dialog before startDownload configures and
 * launches the update. ReleaseAdapter renders each release with size, changelog and badges for the
 * installed or recommended version.
 */
package com.lanvavia.uhmcsapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.MobileConfig;
import com.lanvavia.uhmcsapp.bean.AppReleaseBean;
import com.lanvavia.uhmcsapp.bean.AppReleaseListResponse;
import com.lanvavia.uhmcsapp.http.OkHttpUtil;
import com.lanvavia.uhmcsapp.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * 展示可用版本列表，确认后调用 UpdateAppUtils 下载安装。
 */
public final class AppReleaseDialog {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AppReleaseDialog() {
    }

    public static void show(Activity activity) {
        // A finishing activity can no longer host a dialog, so the call does nothing then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_app_release, null);
        TextView tvCurrent = root.findViewById(R.id.tvCurrentVersion);
        ProgressBar progress = root.findViewById(R.id.progressLoading);
        TextView tvEmpty = root.findViewById(R.id.tvEmpty);
        ListView listView = root.findViewById(R.id.lvReleases);

        // Kept for the header and passed on so the adapter can mark the installed release.
        String currentVersion = Utils.getVersionName(activity);
        tvCurrent.setText(activity.getString(R.string.app_update_current, currentVersion));

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible. The
            // width is 72% of the screen, e.g. 720px on a 1000px wide display.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.72f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        root.findViewById(R.id.btnClose).setOnClickListener(v -> dialog.dismiss());
        // Shown before the request starts, so the loading indicator is visible while it runs.
        dialog.show();

        OkHttpUtil.getAsync(MobileConfig.APP_RELEASES_URL, activity, new OkHttpUtil.OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks switch to the UI thread before touching the dialog's views.
                activity.runOnUiThread(() -> bindReleases(activity, dialog, result, currentVersion,
                        progress, tvEmpty, listView));
            }

            @Override
            public void onFailure(IOException e) {
                activity.runOnUiThread(() -> {
                    progress.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    // The failure text includes the exception message.
                    tvEmpty.setText(activity.getString(R.string.app_update_failed, e.getMessage()));
                });
            }
        });
    }

    /**
     * Runs on the UI thread. It hides the loading indicator, then shows the empty text when
     * nothing usable was parsed, or fills the list.
     */
    private static void bindReleases(Activity activity, Dialog dialog, String json, String current,
                                     ProgressBar progress, TextView tvEmpty,
                                     ListView listView) {
        progress.setVisibility(View.GONE);
        List<AppReleaseBean> items = parseReleases(json);
        if (items.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ReleaseAdapter(activity, items, current));
        // items keeps adapter order, so position maps straight to the tapped release.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AppReleaseBean bean = items.get(position);
            // Rows without a download URL only get a toast and never reach the confirmation.
            if (bean == null || TextUtils.isEmpty(bean.download_url)) {
                Toast.makeText(activity, R.string.app_update_no_url, Toast.LENGTH_SHORT).show();
                return;
            }
            confirmDownload(activity, dialog, bean);
        });
    }

    /**
     * Never returns null: empty input, a parse error, a missing data or releases field, or a code
     * other than 0 all yield an empty list. Valid entries keep server order, and null entries or
     * ones with no download_url are dropped.
     */
    private static List<AppReleaseBean> parseReleases(String json) {
        List<AppReleaseBean> items = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return items;
        }
        try {
            AppReleaseListResponse response = new Gson().fromJson(json, AppReleaseListResponse.class);
            if (response == null || response.data == null || response.data.releases == null
                    || response.code != 0) {
                return items;
            }
            for (AppReleaseBean bean : response.data.releases) {
                if (bean != null && !TextUtils.isEmpty(bean.download_url)) {
                    items.add(bean);
                }
            }
        } catch (Exception ignored) {
        }
        return items;
    }

    private static void confirmDownload(Activity activity, Dialog dialog, AppReleaseBean bean) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_update_title)
                .setMessage(activity.getString(R.string.app_update_confirm, bean.version_name))
                .setPositiveButton(R.string.app_update_download, (d, which) -> {
                    // The list dialog is closed before the download UI appears.
                    dialog.dismiss();
                    startDownload(activity, bean);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void startDownload(Activity activity, AppReleaseBean bean) {
        // The file name joins a fixed prefix, version_name and a local timestamp to the second, so
        // downloading the same version twice gives different names.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
        String apkSaveName = "posvox-mobile-" + bean.version_name + "-" + format.format(new Date());

        // init is called with the activity on every download, before the shared instance is
        // configured.
        UpdateAppUtils.init(activity);
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setAlwaysShow(true);
        updateConfig.setAlwaysShowDownLoadDialog(true);
        updateConfig.setForce(false);
        updateConfig.setApkSaveName(apkSaveName);
        updateConfig.setApkSavePath(resolveApkSaveDir(activity).getAbsolutePath());
        updateConfig.setShowNotification(true);
        updateConfig.setShowDownloadingToast(true);
        updateConfig.setServerVersionName(bean.version_name);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setDownloadingBtnText(activity.getString(R.string.app_update_downloading));
        uiConfig.setUiType("PLENTIFUL");

        // An empty changelog falls back to a default text so the update dialog always has body
        // content.
        String content = TextUtils.isEmpty(bean.changelog)
                ? activity.getString(R.string.app_update_changelog_default)
                : bean.changelog;
        UpdateAppUtils.getInstance()
                .apkUrl(bean.download_url)
                .updateConfig(updateConfig)
                .uiConfig(uiConfig)
                .updateTitle(activity.getString(R.string.app_update_download_title, bean.version_name))
                .updateContent(content)
                .update();
    }

    private static File resolveApkSaveDir(Activity activity) {
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache is used then.
        File baseDir = activity.getExternalCacheDir();
        if (baseDir == null) {
            baseDir = activity.getCacheDir();
        }
        // APKs go to an apk_update subfolder, created on first use.
        File dir = new File(baseDir, "apk_update");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Adapter over the parsed releases; the installed version code is read once per adapter, not
     * per row.
     */
    private static final class ReleaseAdapter extends BaseAdapter {

        private final Activity activity;
        private final String currentVersion;
        private final int currentVersionCode;
        private final List<AppReleaseBean> items;

        ReleaseAdapter(Activity activity, List<AppReleaseBean> items, String currentVersion) {
            this.activity = activity;
            this.items = items;
            this.currentVersion = currentVersion;
            this.currentVersionCode = readVersionCode(activity);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public AppReleaseBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the release's own id field.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused and only a missing row is inflated. Every text and
                // visibility is set again below, so no state from a previous row carries over.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_app_release, parent, false);
            }
            AppReleaseBean bean = getItem(position);
            TextView tvName = convertView.findViewById(R.id.tvVersionName);
            TextView tvMeta = convertView.findViewById(R.id.tvVersionMeta);
            TextView tvChangelog = convertView.findViewById(R.id.tvChangelog);
            TextView tvRecommended = convertView.findViewById(R.id.tvBadgeRecommended);
            TextView tvCurrent = convertView.findViewById(R.id.tvBadgeCurrent);

            tvName.setText(bean.version_name);
            tvMeta.setText(activity.getString(R.string.app_update_meta,
                    bean.version_code, formatSize(bean.file_size)));

            boolean isCurrent = isCurrentVersion(bean);
            // The recommended badge is hidden on the installed release, so a row never shows both
            // badges.
            tvRecommended.setVisibility(bean.is_recommended && !isCurrent ? View.VISIBLE : View.GONE);
            tvCurrent.setVisibility(isCurrent ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(bean.changelog)) {
                tvChangelog.setVisibility(View.VISIBLE);
                tvChangelog.setText(bean.changelog);
            } else {
                tvChangelog.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Version codes are compared when both are positive; otherwise the names are compared
         * case-insensitively. For example, a release with code 0 against installed code 12 falls
         * back to the name.
         */
        private boolean isCurrentVersion(AppReleaseBean bean) {
            if (bean.version_code > 0 && currentVersionCode > 0) {
                return bean.version_code == currentVersionCode;
            }
            return !TextUtils.isEmpty(currentVersion)
                    && currentVersion.equalsIgnoreCase(bean.version_name);
        }

        private static int readVersionCode(Activity activity) {
            try {
                return activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0)
                        .versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // 0 makes isCurrentVersion fall back to comparing names.
                return 0;
            }
        }

        /**
         * Zero or negative sizes show a dash. Below 1 MiB the size is in KB with one decimal, e.g.
         * 512000 gives 500.0 KB; from 1 MiB up it is in MB with two decimals, e.g. 5242880 gives
         * 5.00 MB.
         */
        private static String formatSize(long bytes) {
            if (bytes <= 0) {
                return "—";
            }
            if (bytes < 1024 * 1024) {
                return String.format(Locale.getDefault(), "%.1f KB", bytes / 1024f);
            }
            return String.format(Locale.getDefault(), "%.2f MB", bytes / (1024f * 1024f));
        }
    }
}
