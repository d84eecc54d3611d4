// Stand-in for EasyPermissions (pub.devrel.easypermissions), support-library era. It hands on to the platform:
// hasPermissions checks each permission; requestPermissions (from an activity or a support Fragment) shows the
// rationale first when the platform says so, asks the platform through a headless fragment, and tells the host's
// PermissionCallbacks which permissions were granted and which denied.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Checks on every API level, while the library returns true below Android 6.0 without
     * checking.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        final Activity activity = host instanceof Activity ? (Activity) host : ((android.support.v4.app.Fragment) host).getActivity();
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= activity.shouldShowRequestPermissionRationale(perm);
        }
        if (!showRationale) {
            ask(activity, host, requestCode, perms);
            return;
        }
        new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask(activity, host, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof PermissionCallbacks) {
                            List<String> denied = new ArrayList<>();
                            for (String perm : perms) {
                                denied.add(perm);
                            }
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode, denied);
                        }
                    }
                }).show();
    }

    /**
     * The library asks through the host and needs the host to forward the result to
     * EasyPermissions.onRequestPermissionsResult; here a headless fragment asks and takes the
     * result itself.
     */
    private static void ask(Activity activity, Object host, int requestCode, String[] perms) {
        RequestFragment fragment = new RequestFragment();
        fragment.host = host;
        fragment.requestCode = requestCode;
        fragment.perms = perms;
        activity.getFragmentManager().beginTransaction().add(fragment, "EasyPermissions").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        Object host;
        int requestCode;
        String[] perms;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (perms == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(perms, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!(host instanceof PermissionCallbacks)) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
            // Unlike the library, no @AfterPermissionGranted method on the host is run once all
            // are granted.
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) host).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) host).onPermissionsDenied(requestCode, denied);
            }
        }
    }
}
