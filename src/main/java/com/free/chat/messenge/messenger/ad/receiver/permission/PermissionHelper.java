/*
 * Drives the usage-access grant flow for an Activity. requestUsageAccess shows a dialog only when
 * MyStatisticService reports that the device has a usage-access settings screen but the app lacks
 * the permission. The dialog's ENABLE button opens that system screen with startActivityForResult
 * and request code 0x1000. The Activity must forward its onActivityResult here; on API 23 and
 * later, if access is still missing, the dialog is shown again, so the prompt repeats until access
 * is granted. onRequestPermissionsResult uses the same request code and only logs a denial.
 */
package com.free.chat.messenge.messenger.ad.receiver.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.free.chat.messenge.messenger.receivers.ui.MyStatisticService;

public final class PermissionHelper {
    private static final String TAG = PermissionHelper.class.getSimpleName();
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null permissions array returns at once. grantResults is indexed in step with
        // permissions, so both arrays must be the same length.
        if (permissions==null) return;
        switch (requestCode) {
            case 0x1000:
                // Stops at the first permission that was not granted and logs once, so three
                // denials still produce a single log line.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Log.v(TAG, "被拒");
                        break;
                    }
                }
                break;
        }
    }

    public static void requestUsageAccess(Activity activity) {
        try {
            // All three checks must hold: API 21 or later, a usage-access screen present, and no
            // permission yet; otherwise nothing is shown. Any exception from the checks or the
            // dialog is caught and printed, so callers never see it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                    && MyStatisticService.hasUsageAccessSettings(activity)
                    && !MyStatisticService.hasUsageStatsPermission(activity)) {
                // One listener serves both buttons. It acts only on BUTTON_POSITIVE, so DISABLE
                // just closes the dialog.
                DialogInterface.OnClickListener goSettingsListener = new UsageAccessListener(activity);
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("Permission Needed")
                        .setMessage("Messenger needs permission to help you track your messenger open rates")
                        .setNegativeButton("DISABLE", goSettingsListener)
                        .setPositiveButton("ENABLE", goSettingsListener)
                        .create();
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // Only results for 0x1000, the code used when the usage-access screen is opened, are
        // handled, and only on API 23 or later.
        if (requestCode == 0x1000 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!MyStatisticService.hasUsageStatsPermission(activity)) {
                // Still not granted, so the dialog is re-shown; each return from settings without
                // granting brings it back.
                requestUsageAccess(activity);
            } else {
                Log.i(TAG, "onActivityResult granted");
            }
        }
    }


    /**
     * 数据分析权限
     */
    static class UsageAccessListener implements DialogInterface.OnClickListener {

        /**
         * This Activity supplies the package name and starts the settings screen, so the result
         * comes back to that same Activity.
         */
        private Activity activity;

        public UsageAccessListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    final Intent usageAccess = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    // Passes this app's package name as the "package" extra alongside the settings
                    // action.
                    usageAccess.putExtra("package", activity.getPackageName());
                    activity.startActivityForResult(usageAccess, 0x1000);
                    break;
            }
        }
    }
}
