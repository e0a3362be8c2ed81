// A stand-in for XXPermissions (not available here), on the Android permission APIs: all granted -> onGranted(all, true) at once; otherwise an androidx activity asks the system (ActivityCompat.requestPermissions via its ActivityResultRegistry) and the answer comes back as onGranted(granted, false) and/or onDenied(denied, doNotAskAgain); a plain Activity is asked through ActivityCompat with no callback; any other context gets onDenied(denied, false).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(List<String> list) {
        permissions.addAll(list);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
        } else if (context instanceof ActivityResultRegistryOwner && context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ActivityResultRegistryOwner) context).getActivityResultRegistry().register(
                    "XXPermissions#" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        List<String> granted = new ArrayList<>();
                        List<String> refused = new ArrayList<>();
                        boolean doNotAskAgain = false;
                        for (String p : permissions) {
                            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                                granted.add(p);
                            } else {
                                refused.add(p);
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) doNotAskAgain = true;
                            }
                        }
                        if (!granted.isEmpty()) callback.onGranted(granted, refused.isEmpty());
                        if (!refused.isEmpty()) callback.onDenied(refused, doNotAskAgain);
                    });
            launcher[0].launch(denied.toArray(new String[0]));
        } else if (context instanceof Activity) {
            // A plain Activity gets no callback in this stub, unlike XXPermissions, which calls
            // back for any Activity.
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 1024);
        } else {
            callback.onDenied(denied, false);
        }
    }
}
