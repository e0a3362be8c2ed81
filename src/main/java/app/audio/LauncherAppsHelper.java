/*
 * Returns a JSON array string of the apps that have a launcher activity and are not flagged as
 * system apps. Each element holds packageName and appName, the label from PackageManager. The
 * launcher query uses ACTION_MAIN with CATEGORY_LAUNCHER, isSystemApp filters the results, and the
 * rest are serialized. Any exception lands in the outer catch, so callers get "" on failure and
 * "[]" when no app qualifies.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherAppsHelper {
    public static String getLaunchableAppsJson(Context context) {
        try {
            // 创建一个意图，用于查询可启动的应用
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
            JSONArray jsonArray = new JSONArray();

            // queryIntentActivities returns one ResolveInfo per matching activity, so an app with
            // two launcher activities appears twice with the same packageName.
            for (ResolveInfo app : apps) {
                ActivityInfo activityInfo = app.activityInfo;
                // 过滤系统应用
                if (!isSystemApp(app)) {
                    try {
                        JSONObject appInfo = new JSONObject();
                        appInfo.put("packageName", activityInfo.applicationInfo.packageName);
                        appInfo.put("appName", pm.getApplicationLabel(activityInfo.applicationInfo));
                        jsonArray.put(appInfo);
                    } catch (JSONException e) {
                        // The rethrown exception is caught by the outer handler, which drops the
                        // entries built so far and returns "".
                        throw new RuntimeException(e);
                    }
                }
            }

            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 判断是否为系统应用
     */
    public static boolean isSystemApp(ResolveInfo resolveInfo) {
        // Tests the FLAG_SYSTEM bit of the owning application, so the result depends on the app
        // rather than on the individual activity.
        return (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

}
